package unnamed;

import android.content.Context;

/** Values the one-key login keeps for itself, in its own "shanyan_share_data" preferences. */
public class SpHelper {

    private static final String PREFS = "shanyan_share_data";

    public static String getString(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
