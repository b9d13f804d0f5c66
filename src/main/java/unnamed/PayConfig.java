package unnamed;

/**
 * The WeChat pay app id, kept in AppIdHolder, where WxPayManager reads it.
 */
public class PayConfig {

    public static AppIdHolder getInstance() {
        return AppIdHolder.getInstance();
    }
}
