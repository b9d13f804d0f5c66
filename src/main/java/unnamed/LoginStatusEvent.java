package unnamed;

/** IM login status: 0 means logged in, any other value is the code of a failed login. */
public class LoginStatusEvent {
    private int status;

    public LoginStatusEvent() {
    }

    public LoginStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
