package unnamed;

/**
 * Keys in the settings file (CommonConfig.SYSTEM_SETTING_KEY): a gift list is cached under the
 * gift-list url joined with its mode, the system parameters under their url (see GiftApi2,
 * SystemApi).
 */
public class PrefKeys extends AppConstants {

    public static class GIFT_LIST {
        public static String PREFIX = ApiConfig.GiftUrls.giftListUrl;
    }

    public static class Gift {
        public static String GIFT_LIST_KEY = ApiConfig.GiftUrls.giftListUrl;
    }

    public static class GiftKeys {
        public static String CACHE_KEY_PREFIX = ApiConfig.GiftUrls.giftListUrl;
    }

    public static class SysKeys {
        public static String PARAM_JSON = ApiConfig.SettingUrls.sysParamUrl;
    }
}
