package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ login for one screen. Given a view, a click on it starts the login; without one the login
 * starts at once. The result reaches the QqLoginCallback: the token and open id on success, or
 * an error or cancel.
 */
public class QqLoginHelper {

    private Activity activity;
    private LoginCallback loginCallback;
    private QqLoginCallback qqLoginCallback;
    private Tencent tencent;

    private final IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (qqLoginCallback == null) {
                return;
            }
            try {
                JSONObject json = (JSONObject) response;
                String token = json.getString("access_token");
                String expires = json.getString("expires_in");
                String openId = json.getString("openid");
                if (StringUtils.isEmpty(token) || StringUtils.isEmpty(openId)) {
                    qqLoginCallback.onError();
                    return;
                }
                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);
                qqLoginCallback.onLoginSuccess(token, openId, tencent);
            } catch (Exception e) {
                Logger.e("QqLoginHelper", e.getMessage());
                qqLoginCallback.onError();
            }
        }

        @Override
        public void onError(UiError e) {
            Logger.e("QqLoginHelper", e == null ? "error" : e.errorDetail);
            if (qqLoginCallback != null) {
                qqLoginCallback.onError();
            }
        }

        @Override
        public void onCancel() {
            if (qqLoginCallback != null) {
                qqLoginCallback.onCancel();
            }
        }
    };

    public QqLoginHelper(Activity activity, View loginView, QqLoginCallback qqLoginCallback) {
        this(activity, loginView, null, qqLoginCallback);
    }

    public QqLoginHelper(Activity activity, View loginView, LoginCallback loginCallback, QqLoginCallback qqLoginCallback) {
        init(activity, loginCallback, qqLoginCallback);
        if (loginView != null) {
            loginView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    login();
                }
            });
        }
    }

    /** Starts the login at once. */
    public QqLoginHelper(Activity activity, LoginCallback loginCallback, QqLoginCallback qqLoginCallback) {
        init(activity, loginCallback, qqLoginCallback);
        login();
    }

    private void init(Activity activity, LoginCallback loginCallback, QqLoginCallback qqLoginCallback) {
        this.activity = activity;
        this.loginCallback = loginCallback;
        this.qqLoginCallback = qqLoginCallback;
        String appId = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString(PreferenceHelper.qqAppIdKey, "");
        tencent = Tencent.createInstance(appId, activity.getApplicationContext());
    }

    private void login() {
        if (activity == null || tencent == null) {
            return;
        }
        if (loginCallback != null) {
            loginCallback.onLoginClick(true, "QQ");
        }
        tencent.login(activity, "all", uiListener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
    }

    public void releaseResource() {
        if (tencent != null) {
            tencent.releaseResource();
        }
        activity = null;
        loginCallback = null;
        qqLoginCallback = null;
    }
}
