package unnamed;

/**
 * Where a chat is opened from, passed as the conversation index of the chat screen: a chat opened
 * from outside the conversation list has no index there.
 */
public class ChatSource {
    public static final int CHAT_SOURCE = -1;

    private ChatSource() {
    }
}
