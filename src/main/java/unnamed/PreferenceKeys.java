package unnamed;

/** Keys under which SystemApi caches the system and personal parameters: their urls. */
public class PreferenceKeys {

    public static class Setting {
        public static String sysParamUrl = ApiConfig.SettingUrls.sysParamUrl;
        public static String myParamUrl = ApiConfig.SettingUrls.myParamUrl;
    }
}
