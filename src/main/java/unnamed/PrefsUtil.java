package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

/** Writes one value into a preferences file (applied in the background). */
public class PrefsUtil {

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static void putStringSet(SharedPreferences prefs, String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }
}
