package unnamed;

/** A PK / anchor-link message of the live stream, as JSON. */
public class StreamMessageEvent {
    public String json;

    public StreamMessageEvent(String json) {
        this.json = json;
    }
}
