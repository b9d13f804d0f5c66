// Stand-in for the QQ SDK entry point (com.tencent.tauth.Tencent), which is not served.
// QQ sign-in is not rebuilt: every request answers "not available" through the listener it was
// given, so the app falls back to its own phone-code login. Nothing signs a user in here.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;

public class Tencent {
    /** Error code reported for every request: QQ sign-in is not available in this build. */
    public static final int ERROR_NOT_AVAILABLE = -6;
    public static final String MSG_NOT_AVAILABLE = "QQ sign-in is not available";

    private final QQToken token;
    private Context context;

    private Tencent(String appId, Context context) {
        this.token = new QQToken(appId);
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    /** Starts QQ sign-in: answers at once that it is not available. */
    public int login(Activity activity, String scope, IUiListener listener) {
        notAvailable(listener);
        return ERROR_NOT_AVAILABLE;
    }

    /** Handles the result of a sign-in screen: none was started, so the request counts as cancelled. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }

    public void handleLoginData(Intent data, IUiListener listener) {
        handleResultData(data, listener);
    }

    /**
     * Takes only the request codes of this SDK (sign-in and shares) and reports them cancelled;
     * any other activity result is left to the caller and false is returned.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN && requestCode != Constants.REQUEST_QQ_SHARE
                && requestCode != Constants.REQUEST_QZONE_SHARE) {
            return false;
        }
        return handleResultData(data, listener);
    }

    public void releaseResource() {
        context = null;
    }

    public static void notAvailable(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, MSG_NOT_AVAILABLE, MSG_NOT_AVAILABLE));
        }
    }
}
