package unnamed;

/** Follow state changed; type names the list to refresh ("follow", "all"...). */
public class FollowEvent {
    private String type;

    public FollowEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
