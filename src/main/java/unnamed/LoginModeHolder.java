/*
 * Mutable holder for a login mode string. The "" initializer is always replaced by the constructor
 * argument, which may be null.
 */
package unnamed;

public class LoginModeHolder {
    private String loginmode = "";

    public LoginModeHolder(String loginmode) {
        this.loginmode = loginmode;
    }

    public String getLoginmode() {
        return loginmode;
    }

    public void setLoginmode(String loginmode) {
        this.loginmode = loginmode;
    }

    public static class LoginModeDefaults {

    }
}
