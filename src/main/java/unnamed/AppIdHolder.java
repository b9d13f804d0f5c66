/*
 * Process-wide holder for an app id, created on first getInstance call; WxPayManager.init reads
 * the id from it.
 */
package unnamed;

public final class AppIdHolder {
    private String appId;
    private static AppIdHolder instance;

    private AppIdHolder() {
    }

    public static AppIdHolder getInstance() {
        // The instance is created lazily on the first call and reused after that.
        if (instance == null) instance = new AppIdHolder();
        return instance;
    }


    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getAppId() {
        return appId;
    }
}
