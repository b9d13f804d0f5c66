package unnamed;

/**
 * The live SDK's app ids and sign keys. The app ships none: ZegoManager.applyEncryptedConfig
 * writes the values it decrypts from the server's config into these fields before the SDK is
 * initialised, so until then the ids are 0 and the keys are zero bytes (placeholders, as in
 * AppConfig).
 */
public class ZegoConfigHolder {

    /** Length of a sign key of the live SDK. */
    private static final int SIGN_KEY_LENGTH = 32;

    public static long liveAppId = 0L;
    public static long sdkAppId = 0L;
    public static long videoAppId = 0L;

    public static byte[] liveSignKey = new byte[SIGN_KEY_LENGTH];
    public static byte[] sdkSignKey = new byte[SIGN_KEY_LENGTH];
    public static byte[] videoSignKey = new byte[SIGN_KEY_LENGTH];

    /** The sign key that belongs to appId; the SDK's own key for an id it does not know. */
    public static byte[] deriveKey(long appId) {
        if (appId == liveAppId) {
            return liveSignKey;
        }
        if (appId == videoAppId) {
            return videoSignKey;
        }
        return sdkSignKey;
    }
}
