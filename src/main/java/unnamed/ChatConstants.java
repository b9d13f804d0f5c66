package unnamed;

public class ChatConstants {
    /**
     * These are mutable statics, not final, so code anywhere can reassign them.
     */
    public static int FIRST_TYPE = 0x1;
    public static int SECOND_TYPE = 0x2;
    /** Record type of a private chat in ChatHistory. */
    public static String CHAT_TYPE_PRIVATE = "private";
}
