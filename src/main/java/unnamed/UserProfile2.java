/*
 * Holds a nickname and user id, both settable; the constructor runs after the empty-string
 * initializers, so null arguments stay null.
 */
package unnamed;

public class UserProfile2 {

    public UserProfile2(String nickname, String userid) {
        this.nickname = nickname;
        this.userid = userid;
    }

    private String nickname = "";

    private String userid = "";

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
