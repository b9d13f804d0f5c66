package unnamed;

import android.content.Context;

/**
 * Entry point of the carrier one-key login. The carrier gateway is not part of this build, so
 * one-key login is never available: starting it, prefetching a number and opening the
 * authorization page all answer NOT_AVAILABLE through the listener passed, and the app falls back
 * to its phone-code login. No token is ever issued here.
 */
public class OneKeyAuthManager {

    /** Code reported for every request (neither 1022 "ready" nor 1000 "page opened"). */
    public static final int NOT_AVAILABLE = -1;
    public static final String MSG_NOT_AVAILABLE = "one-key login is not available";

    private static volatile OneKeyAuthManager instance;

    private Context context;
    private String appId;
    private AuthPageConfig authPageConfig;

    private OneKeyAuthManager() {
    }

    public static OneKeyAuthManager getInstance() {
        if (instance == null) {
            synchronized (OneKeyAuthManager.class) {
                if (instance == null) {
                    instance = new OneKeyAuthManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String appId, OneKeyLoginListener listener) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
        if (listener != null) {
            listener.onResult(NOT_AVAILABLE, MSG_NOT_AVAILABLE);
        }
    }

    public void setPreGetNumberListener(PreGetNumberListener listener) {
        if (listener != null) {
            listener.onPreGetNumber(NOT_AVAILABLE, MSG_NOT_AVAILABLE);
        }
    }

    public void setAuthPageConfig(AuthPageConfig config) {
        this.authPageConfig = config;
    }

    /**
     * Opens the authorization page and asks for a login token: the page cannot open, which the
     * page listener hears; the token callback is never called.
     */
    public void requestLoginToken(boolean autoFinish, AuthPageListener pageListener, TokenCallback tokenCallback) {
        if (pageListener != null) {
            pageListener.onPageStatus(NOT_AVAILABLE, MSG_NOT_AVAILABLE);
        }
    }

    /** No page is ever open, so there is nothing to close. */
    public void dismissAuthPage() {
    }
}
