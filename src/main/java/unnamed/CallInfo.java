package unnamed;

public class CallInfo {
    public int eventType;
    public int callId;
    public String message;

    /**
     * Groups an event type, a call id and a message text into one immutable-looking payload.
     */
    public CallInfo(int eventType, int callId, String message) {
        this.eventType = eventType;
        this.callId = callId;
        this.message = message;
    }
}
