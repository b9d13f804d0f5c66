package unnamed;

/** A switch of the own profile changed: type "1"/"0" says which switch, value "1"/"0" its new state. */
public class OnlineStatusEvent {
    private String type;
    private String value;

    public OnlineStatusEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getStatus() {
        return value;
    }

    public String getState() {
        return value;
    }
}
