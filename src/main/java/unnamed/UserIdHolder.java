package unnamed;

/**
 * Holds one user id string in a public, reassignable field.
 */
public class UserIdHolder {
    public String userId;

    public UserIdHolder(String userId) {
        this.userId = userId;
    }
}
