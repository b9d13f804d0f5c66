// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk.MiPushClient), which is not served.
// No push server is reached: registering with an app id and key keeps a registration id made
// from the device (ANDROID_ID and package name); unregistering clears it.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class MiPushClient {
    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        regId = UUID.nameUUIDFromBytes(("mi:" + androidId + ":" + context.getPackageName() + ":" + appId).getBytes()).toString();
    }

    public static void unregisterPush(Context context) {
        regId = null;
    }
}
