package unnamed;

/** The gift list kinds, appended to the gift list url as its cache key: the live room's and the blind date room's. */
public class GiftListType {
    public static final String NORMAL = AppConstants.LIVE_TYPE;
    public static final String BLIND_DATE = AppConstants.DATING_TYPE;
}
