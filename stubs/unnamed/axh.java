// Stand-in for an internal class of the ShanYan one-key-login SDK (obfuscated name, not served), as
// ShanYanAuthManager calls it: the SDK's flow controller and reporter. The operator's authorization (phone
// number pre-fetch and page) is a sign-in service and is not rebuilt: a(...) answers at once that no token could be
// had, through ShanYanAuthManager, and frees the login state so that it can be tried again.
package unnamed;

import android.os.SystemClock;
import android.util.Log;

public class axh {
    private static final axh INSTANCE = new axh();

    public static axh a() {
        return INSTANCE;
    }

    /** A login step begins: the page request is no longer pending. */
    public void c() {
        axg.x_3.set(false);
    }

    /** Starts the operator's authorization of the given type for the operator (null: the SIM's). */
    public void a(int type, String operator, long startUptime, long startMillis) {
        String op = operator == null ? "Unknown_Operator" : operator;
        axg.x_3.set(false);
        axg.s_2.set(true);
        ShanYanAuthManager.getInstance().dispatchResult(1003, op,
                ayw.a(1003, "SDK获取token失败", "SDK获取token失败"), type, "1003", "SDK获取token失败",
                SystemClock.uptimeMillis(), startUptime, startMillis);
    }

    /** Reports a finished attempt. */
    public void b(int code, String operator, int type, String step, String flag, String msg, String time,
                  long uptime, long millis, String innerCode, String innerDesc, boolean finished, boolean report) {
        Log.d("ShanYanReport", code + " " + operator + " " + type + " " + step + " " + msg + " " + innerCode + " "
                + innerDesc);
    }
}
