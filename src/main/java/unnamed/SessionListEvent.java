package unnamed;

/** The session list was synced: "allcache", "sessionlist" or "chattingrecords". */
public class SessionListEvent {
    public String type;

    public SessionListEvent(String type) {
        this.type = type;
    }
}
