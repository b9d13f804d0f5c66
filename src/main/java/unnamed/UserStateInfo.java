/*
 * Pairs a user id with a checked flag. With no setters, only the constructor or same-package code
 * sets them.
 */
package unnamed;

public class UserStateInfo {
    String userid;
    boolean checked;

    public UserStateInfo(String userid, boolean checked) {
        this.userid = userid;
        this.checked = checked;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isChecked() {
        return checked;
    }
}
