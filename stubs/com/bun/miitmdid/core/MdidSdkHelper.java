// Stand-in for the MSA OAID SDK (com.bun.miitmdid.core.MdidSdkHelper), which is not served.
// No vendor id service is reached: the ids are made from the device (its ANDROID_ID and package
// name, hashed), reported as supported, and handed to the listener before InitSdk returns.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.security.MessageDigest;
import java.util.UUID;

public class MdidSdkHelper {
    public static final int INIT_OK = 0;
    public static final int INIT_ERROR_PARAM = 1008615;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (context == null || listener == null) {
            return INIT_ERROR_PARAM;
        }
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        if (androidId == null) {
            androidId = "";
        }
        String pkg = context.getPackageName();
        final String oaid = id("oaid:" + androidId);
        final String vaid = id("vaid:" + androidId + ":" + pkg);
        final String aaid = id("aaid:" + androidId + ":" + pkg + ":app");
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getVAID() {
                return vaid;
            }

            @Override
            public String getAAID() {
                return aaid;
            }
        });
        return INIT_OK;
    }

    private static String id(String seed) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
            long hi = 0, lo = 0;
            for (int i = 0; i < 8; i++) {
                hi = (hi << 8) | (d[i] & 0xff);
                lo = (lo << 8) | (d[i + 8] & 0xff);
            }
            return new UUID(hi, lo).toString();
        } catch (Exception e) {
            return UUID.nameUUIDFromBytes(seed.getBytes()).toString();
        }
    }
}
