package unnamed;

/** Gift-list modes and sources of the chat screen and the live playback screen. */
public class GiftConstants extends AppConstants {
    public static String SOURCE_CHAT = MESSAGE_KEY;
    public static String LIST_TYPE_CHAT = MESSAGE_NEW_KEY;
    public static String LIST_TYPE_DEFAULT = MESSAGE_NEW_KEY;
    public static String LIST_MODE = LIVE_PLAYBACK_TYPE;
    public static String SEND_SCENE = LIVE_PLAYBACK_TYPE;
}
