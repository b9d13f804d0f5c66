package unnamed;

/**
 * The AES IVs that order, profile and gift data are encrypted or decrypted with: the app's one
 * IV (AppConfig.configValue025) under the names these callers use. The WeChat pay app id is
 * AppConfig.shareAppId.
 */
public class PayConstants {
    public static final String iv = AppConfig.configValue025;
    public static final String AES_IV = AppConfig.configValue025;
    public static final String SVGA_KEY = AppConfig.configValue025;
}
