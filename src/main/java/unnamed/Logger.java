package unnamed;

import android.util.Log;

import java.util.List;

/**
 * The app's log facade over android.util.Log. One-argument calls log under the default tag;
 * two-argument calls take (tag, message). init(false) turns printing off; PackageUtils.enableLogPrint
 * turns it on again when the "print_log" setting is "Y".
 */
public class Logger {

    private static final String TAG = "michat";
    private static boolean enabled = true;

    public static void init(boolean printLog) {
        enabled = printLog;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    private static void println(int priority, String tag, Object msg) {
        if (!enabled) {
            return;
        }
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(msg));
    }

    private static void println(int priority, String tag, Object[] msg) {
        if (msg == null || msg.length != 1) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; msg != null && i < msg.length; i++) {
                sb.append(i == 0 ? "" : " ").append(msg[i]);
            }
            println(priority, tag, (Object) sb.toString());
        } else {
            println(priority, tag, msg[0]);
        }
    }

    /** Logs where it was called from. */
    public static void d() {
        StackTraceElement[] st = new Throwable().getStackTrace();
        d(st.length > 1 ? st[1].toString() : "");
    }

    public static void d(Object msg) { println(Log.DEBUG, TAG, msg); }
    public static void d(String tag, Object... msg) { println(Log.DEBUG, tag, msg); }
    public static void debug(Object msg) { d(msg); }
    public static void debug(String tag, Object... msg) { d(tag, msg); }
    public static void log(Object msg) { d(msg); }
    public static void log(String tag, Object... msg) { d(tag, msg); }
    public static void print(Object msg) { d(msg); }
    public static void logMessage(Object msg) { d(msg); }
    public static void result(Object msg) { d(msg); }
    public static void trace(Object msg) { println(Log.VERBOSE, TAG, msg); }
    public static void logHttp(Object msg) { println(Log.DEBUG, "http", msg); }

    public static void i(Object msg) { println(Log.INFO, TAG, msg); }
    public static void i(String tag, Object... msg) { println(Log.INFO, tag, msg); }
    public static void info(Object msg) { i(msg); }
    public static void info(String tag, Object... msg) { i(tag, msg); }

    public static void w(Object msg) { println(Log.WARN, TAG, msg); }
    public static void w(String tag, Object... msg) { println(Log.WARN, tag, msg); }
    public static void warn(Object msg) { w(msg); }

    public static void e(Object msg) { println(Log.ERROR, TAG, msg); }
    public static void e(String tag, Object... msg) { println(Log.ERROR, tag, msg); }
    /** Logs where it was called from, as an error. */
    public static void error() {
        StackTraceElement[] st = new Throwable().getStackTrace();
        e(st.length > 1 ? st[1].toString() : "");
    }

    public static void error(Object msg) { e(msg); }
    public static void error(String tag, Object... msg) { e(tag, msg); }
    public static void logError(Object msg) { e(msg); }

    public static void logObject(List<?> list) {
        if (list == null) {
            d("null");
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            d("[" + i + "] " + list.get(i));
        }
    }
}
