package unnamed;

/** The host went offline unexpectedly during a call; carries the JSON of the notice. */
public class HostExceptionOfflineEvent {
    private String json;

    public String getJson() {
        return json;
    }
}
