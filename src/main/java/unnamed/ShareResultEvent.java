package unnamed;

/** Result of a WeChat share: type "add" (share started), "success" or "fail"; key is the share transaction. */
public class ShareResultEvent {
    private String type;
    private String key;

    public ShareResultEvent(String type, String key) {
        this.type = type;
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getEventKey() {
        return key;
    }

    public String getMessage() {
        return key;
    }
}
