// Stand-in for an internal class of the ShanYan one-key-login SDK (obfuscated name, not served), as
// ShanYanAuthManager and LoginStatusReporter call it: the SDK's logger.
package unnamed;

import android.util.Log;

public class azd {

    /** Error-level log. */
    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** Debug-level log. */
    public static void c(String tag, String msg) {
        Log.d(tag, msg);
    }
}
