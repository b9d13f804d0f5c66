package unnamed;

/** Gift-list modes, gift sources and scene names passed between the gift and call screens. */
public class ExtraKeys extends AppConstants {
    /** Gift list shown from a user's page: the message list, sent from the "message" source. */
    public static String GIFT_TYPE = MESSAGE_NEW_KEY;
    public static String GIFT_TYPE_KEY = MESSAGE_NEW_KEY;
    public static String LIST_SUFFIX = MESSAGE_NEW_KEY;
    public static String GIFT_SOURCE = MESSAGE_KEY;
    public static String SEND_TYPE = MESSAGE_KEY;
    /** Gift mode of the common gift dialog: the normal list or the bag (knapsack). */
    public static String MODE_NORMAL = MESSAGE_TYPE_KEY;
    public static String MODE_BAG = MESSAGE_KNAPSACK_KEY;
    /** Arguments of the gift shop: its list mode and its source. */
    public static String URL_KEY = STORE_NEW_KEY;
    public static String TITLE_KEY = STORE_KEY;
    /** Call scene of a call started from video matching. */
    public static String SCENE_MATCH_VIDEO = FAST_KEY;
}
