package unnamed;

/** Where a gift is sent from: a one-to-one chat or a live room (the gift API's mode values). */
public class GiftScene {
    public static final String CHAT = AppConstants.MESSAGE_TYPE_KEY;
    public static final String LIVE_ROOM = AppConstants.LIVE_TYPE;
}
