package unnamed;

/** Asks the follower list of the given type to reload. */
public class RefreshFollowListEvent {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
