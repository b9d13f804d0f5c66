package unnamed;

import com.tencent.tauth.Tencent;

/**
 * Result of a QQ login started by QqLoginHelper.
 */
public abstract class QqLoginCallback {

    /** Login succeeded with the access token and open id; hands on to onSuccess unless overridden. */
    public void onLoginSuccess(String accessToken, String openId, Tencent tencent) {
        onSuccess(accessToken, openId, tencent);
    }

    public void onSuccess(String accessToken, String openId, Tencent tencent) {
    }

    public void onError() {
    }

    public void onCancel() {
    }
}
