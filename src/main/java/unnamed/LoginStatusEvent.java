package unnamed;

/** IM login status: 0 means the login is gone (kicked out). */
public class LoginStatusEvent {
    private int status;

    public int getStatus() {
        return status;
    }
}
