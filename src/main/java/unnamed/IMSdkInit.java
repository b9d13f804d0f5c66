/*
 * Starts the Tencent IM SDK through TIMManager, optionally setting its log level first. After init
 * it always turns off auto reporting and recent contacts, whatever init returned.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;

/**
 * init to use腾讯IM SDK
 */
public class IMSdkInit {
    private IMSdkInit() {
    }

    private static final String TAG = "dxd";

    public static void init2(Context context) {
        initIMSdk(context);
    }

    public static void initWithLogLevel(Context context, int logLevel) {
        // logLevel is used as an ordinal into TIMLogLevel.values(). A value outside that range
        // throws ArrayIndexOutOfBoundsException before init runs.
        TIMManager.getInstance().setLogLevel(TIMLogLevel.values()[logLevel]);
        initIMSdk(context);
    }

    public synchronized static boolean initIMSdk(Context context) {
        boolean ret = TIMManager.getInstance().init(context);
        TIMManager.getInstance().disableAutoReport();
        TIMManager.getInstance().disableRecentContact();
        Log.d("LogToILVE", "------initIMsdk-----" + ret);
        return ret;
    }
}
