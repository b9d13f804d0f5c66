package unnamed;

/**
 * Callback of a login: the platform login buttons report the press with the platform ("WX" or
 * "QQ"), and the call SDK logins report success or an error code.
 */
public abstract class LoginCallback {

    /** A platform login button was pressed; hands on to onLoginPlatform unless overridden. */
    public void onLoginClick(boolean fromButton, String type) {
        onLoginPlatform(fromButton, type);
    }

    public void onLoginPlatform(boolean fromButton, String type) {
    }

    public void onSuccess() {
    }

    public void onError(int code, String msg) {
    }
}
