package unnamed;

/** The own user unfollowed userId; the follower lists mark that user. */
public class RefreshFollowerEvent {
    public String userId;

    public RefreshFollowerEvent(String userId) {
        this.userId = userId;
    }
}
