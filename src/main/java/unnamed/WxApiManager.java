/*
 * Keeps one process-wide WeChat API handle, created and registered with the given app id, separate
 * from the handle in WxPayManager.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxApiManager {
    private static IWXAPI api;

    public static void init(Context context, String appId) {
        // An empty app id leaves the previous handle, or null, in place.
        if (!TextUtils.isEmpty(appId)) {
            api = WXAPIFactory.createWXAPI(context, appId);
            api.registerApp(appId);
        }
    }

    public static boolean isWxInstalled(IWXAPI api) {
        return api.isWXAppInstalled();
    }

    public static IWXAPI getApi() {
        return api;
    }

    /**
     * Does nothing when init never created a handle.
     */
    public static void detach() {
        if (api != null) {
            api.detach();
        }
    }
}
