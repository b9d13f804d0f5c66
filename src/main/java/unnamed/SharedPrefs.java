package unnamed;

/**
 * The preference helper under the name some screens use: the same files and calls as
 * PreferenceHelper. Every file name below is the system settings file, where PreferenceHelper
 * keeps the same keys.
 */
public class SharedPrefs extends PreferenceHelper {

    public static final String PREF_NAME = PreferenceHelper.sysSettingKey;
    public static final String PREFS_NAME = PreferenceHelper.sysSettingKey;
    public static final String DEFAULT_FILE = PreferenceHelper.sysSettingKey;
    public static final String PREF_LOCATION = PreferenceHelper.sysSettingKey;

    public SharedPrefs(String filename) {
        super(filename);
    }

    /** Saves a first-run / setting flag, as PreferenceHelper.saveSettingBoolean does. */
    public static void putBoolean(String key, boolean value) {
        PreferenceHelper.saveSettingBoolean(key, value);
    }

    public void put(String key, String value) {
        putString(key, value);
    }
}
