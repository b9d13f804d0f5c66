// Stand-in for Tencent iLive's com.tencent.ilivesdk.core.ILiveLog: logs through android.util.Log.
package com.tencent.ilivesdk.core;

import android.util.Log;

public class ILiveLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
