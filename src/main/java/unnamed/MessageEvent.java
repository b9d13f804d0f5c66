package unnamed;

/** A message for the live room input or the gift sheet. */
public class MessageEvent {
    private String message;
    private Object data;

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
