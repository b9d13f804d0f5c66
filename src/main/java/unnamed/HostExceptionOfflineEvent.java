package unnamed;

/** The host went offline unexpectedly during a call; carries the JSON of the notice. */
public class HostExceptionOfflineEvent {
    private String json;

    public HostExceptionOfflineEvent() {
    }

    public HostExceptionOfflineEvent(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
