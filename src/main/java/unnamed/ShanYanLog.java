package unnamed;

import android.util.Log;

/**
 * Log lines of the one-key login code, tagged by task.
 */
public class ShanYanLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
