// Stand-in for the OPPO/Heytap push SDK (com.heytap.msp.push.HeytapPushManager), not served.
// No push server is reached: registering with a key and secret reports code 0 and a register id
// made from the device (ANDROID_ID and package name); without them it reports an error code.
package com.heytap.msp.push;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    public static final int CODE_ERROR_PARAM = -2;

    private static Context context;
    private static ICallBackResultService callback;

    public static void init(Context ctx, boolean debug) {
        context = ctx;
    }

    /** Supported once init has been given a context. */
    public static boolean isSupportPush() {
        return context != null;
    }

    public static void register(Context ctx, String appKey, String appSecret, ICallBackResultService cb) {
        callback = cb;
        if (cb == null) {
            return;
        }
        if (ctx == null || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            cb.onRegister(CODE_ERROR_PARAM, "missing app key or secret");
            return;
        }
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = UUID.nameUUIDFromBytes(("oppo:" + androidId + ":" + ctx.getPackageName() + ":" + appKey).getBytes()).toString();
        cb.onRegister(0, id);
    }

    public static void unRegister() {
        if (callback != null) {
            callback.onUnRegister(0);
        }
    }
}
