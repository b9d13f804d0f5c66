package unnamed;

/** A message was revoked. */
public class MessageRevokedEvent {
    public ImMessage message;

    public MessageRevokedEvent(ImMessage message) {
        this.message = message;
    }
}
