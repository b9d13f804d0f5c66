/*
 * Sends WeChat payment and mini-program launch requests through one process-wide API handle. init
 * must run after AppIdHolder.setAppId; until then the handle is null and both send methods return
 * silently. pay stores the caller's callback in a static field, where getCallback can read it and
 * where launchMiniProgram also reports a missing WeChat app. detach clears that callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxPayManager {
    private static IWXAPI api;
    /**
     * Set by pay and cleared by detach; it stays set between those calls.
     */
    public static PayCallback callback;

    public static void init(Context context) {
        String appId = AppIdHolder.getInstance().getAppId();
        if (!TextUtils.isEmpty(appId)) {
            api = WXAPIFactory.createWXAPI(context, appId);
            api.registerApp(appId);
        }
    }

    public static void pay(PayReq req, PayCallback payCallback) {
        // A null request or a handle that was never created makes this a no-op, and the callback
        // is not stored.
        if (req != null && api != null) {
            callback = payCallback;
            // The install check runs on the calling thread; only sendReq goes to the light pool.
            if (isWxInstalled(api)) {
                ThreadPoolManager.getLightPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        api.sendReq(req);
                    }
                });
            } else {
                if (callback != null)  {
                    callback.onWxNotInstalled();
                }
            }
        }
    }

    /**
     * 拉起微信小程序
     */
    public static void launchMiniProgram(WXLaunchMiniProgram.Req req) {
        // This never changes callback, so a missing WeChat app is reported to whatever callback
        // the last pay left, or to none.
        if(req != null  && api != null) {
            if (isWxInstalled(api)) {
                ThreadPoolManager.getLightPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        api.sendReq(req);
                    }
                });
            }else {
                if (callback != null)  {
                    callback.onWxNotInstalled();
                }
            }
        }
    }

    public static boolean isWxInstalled(IWXAPI api) {
        return api.isWXAppInstalled();
    }

    public static PayCallback getCallback() {
        return callback;
    }

    public static IWXAPI getApi() {
        return api;
    }

    public static void detach() {
        // The callback is cleared even when no handle exists.
        callback = null;
        if (api != null) {
            api.detach();
        }
    }
}
