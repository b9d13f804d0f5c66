// Stand-in for an internal class of the ShanYan one-key-login SDK (obfuscated name, not served), as
// ShanYanAuthManager and LoginStatusReporter call it: the SDK's stored settings.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class azj {
    private static final String PREFS = "shanyan_share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String b(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static int b(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void a(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
