// Stand-in for the vivo push SDK (com.vivo.push.PushClient), which is not served.
// No push server is reached: turning push on succeeds at once and the registration id is made
// from the device (ANDROID_ID and package name); turning it off clears the id.
package com.vivo.push;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class PushClient {
    private static PushClient instance;
    private final Context context;
    private boolean initialized;
    private String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public boolean isSupport() {
        return true;
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        int state;
        if (!initialized) {
            state = 1;
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            regId = UUID.nameUUIDFromBytes(("vivo:" + androidId + ":" + context.getPackageName()).getBytes()).toString();
            state = 0;
        }
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public void turnOffPush(IPushActionListener listener) {
        regId = null;
        if (listener != null) {
            listener.onStateChanged(0);
        }
    }

    public String getRegId() {
        return regId;
    }
}
