package unnamed;

/**
 * Event posted when the profile of a user has been fetched and cached: carries the user id.
 */
public class UserIdWrapper {

    public String userId;

    public UserIdWrapper(String userId) {
        this.userId = userId;
    }
}
