package unnamed;

/** Result of a login (or of unlocking the account). */
public class LoginEvent {
    private boolean success;

    public LoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
