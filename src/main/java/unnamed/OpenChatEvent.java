package unnamed;

/** Opens the chat with the given user. */
public class OpenChatEvent {
    public String userId;

    public OpenChatEvent(String userId) {
        this.userId = userId;
    }
}
