package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login through the WeChat SDK. A press on the attached view (or startLogin) sends an
 * authorization request; WeChat answers through WXEntryActivity, which posts the code as a
 * VerifyCode event. Screens then compare the id of the view that started the request with their
 * own button, since every subscribed screen receives the event.
 */
public class WxLoginManager {

    private static final String SCOPE = "snsapi_userinfo";
    private static final String STATE = "michat_wx_login";
    private static volatile WxLoginManager instance;

    private IWXAPI api;
    private Activity activity;
    private LoginCallback callback;
    private int currentViewId = View.NO_ID;

    private WxLoginManager() {
    }

    public static WxLoginManager getInstance() {
        if (instance == null) {
            synchronized (WxLoginManager.class) {
                if (instance == null) {
                    instance = new WxLoginManager();
                }
            }
        }
        return instance;
    }

    /** A press on the view starts a WeChat login; the callback hears of the press first. */
    public void attach(final Activity activity, View loginView, final LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
        if (loginView == null) {
            return;
        }
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLogin(activity, v, callback);
            }
        });
    }

    public void attach(Activity activity, View loginView) {
        attach(activity, loginView, null);
    }

    public void bind(Activity activity, View loginView, LoginCallback callback) {
        attach(activity, loginView, callback);
    }

    /** Sends the authorization request now, remembering which view started it. */
    public void startLogin(Activity activity, View loginView, LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
        currentViewId = loginView != null ? loginView.getId() : View.NO_ID;
        if (callback != null) {
            callback.onLoginClick(true, "WX");
        }
        sendAuth(activity, AppConfig.shareAppId);
    }

    /** Sends an authorization request under another WeChat app id (binding a payout account). */
    public void login(Context context, String appId) {
        currentViewId = View.NO_ID;
        sendAuth(context, appId);
    }

    private void sendAuth(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            return;
        }
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            Logger.d("WxLoginManager", "WeChat is not installed");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE;
        req.state = STATE;
        api.sendReq(req);
    }

    public int getCurrentViewId() {
        return currentViewId;
    }

    public int getLoginViewId() {
        return getCurrentViewId();
    }

    public int getPendingViewId() {
        return getCurrentViewId();
    }

    public int getTriggerViewId() {
        return getCurrentViewId();
    }

    public void detach() {
        if (api != null) {
            api.detach();
            api = null;
        }
        activity = null;
        callback = null;
    }
}
