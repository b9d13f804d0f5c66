/*
 * Names the SharedPreferences keys the app uses and wraps reading and writing them. The static
 * helpers keep int settings in the file named by sysSettingKey and boolean settings in the file
 * named by isFirstKey, opening that file through the application instance on every call. An
 * instance opens its file once in private mode and holds both the SharedPreferences and an Editor.
 * Reads go to the SharedPreferences, putString takes a fresh editor for each write, and the typed
 * put, remove and clear reuse the held editor. Every write is committed at once, so it reaches
 * storage before the call returns.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import com.mm.michat.app.MiChatApplication;

import java.util.Map;

/**
 * Key constants and preference helpers. Static helpers open their own files by name; an instance
 * binds to the file given to the constructor.
 */
public class PreferenceHelper {

    /**
     * Entries are found by these exact strings, so changing a value here leaves data saved under
     * the old string unread.
     */
    public static String newMessageVibrateKey = "NEW_MESSAGE_VIRBRATOR"; // 消息震动开关
    public static String newCallVoiceKey = "NEW_CALL_VOICE";
    public static String newCallVibrateKey = "NEW_CALL_VIRBRATOR";
    public static String newMessageDetailKey = "NEW_MESSAGE_DETAIL";
    public static String speakAudioModeConfTypeKey = "speakAudioModeConfType"; // 声音模式
    public static String speakAudioRouteKey = "speakAudioRoute"; // 声音路由
    public static String insideAudioModeConfTypeKey = "insideAudioModeConfType"; // 声音模式
    public static String insideAudioRouteKey = "insideAudioRoute"; // 声音播放方式
    public static String lockEnabledKey = "islock"; //应用锁是否设置
    public static String lockPasswordKey = "lockpassword"; //应用锁密码

    public static final String giftPriceKey = "giftprice";
    public static final String demandPhoneKey = "demandpho";
    public static final String demandPhoneSwitchKey = "demandphoswitch";
    public static final String ladyCallHintSwitchKey = "ladycallhintswitch";
    public static final String showLocationKey = "showLocation"; //显示位置
    public static final String newMyMenuKey = "newmymenu";
    public static final String rankingHelpKey = "ranking_help";
    public static final String trendsHelpKey = "trends_help";
    public static final String payHelpKey = "pay_help";
    public static final String giftTagUrlKey = "gifttag_url";
    public static final String systemUserKey = "systemuser";
    public static final String quickReplyMessageKey = "quickreplymessage";
    public static final String latitudeKey = "latitude";
    public static final String longitudeKey = "longitude";
    public static final String provinceKey = "Province";
    public static final String cityKey = "City";
    /**
     * Also serves as the file name for the static boolean helpers. It holds the same string as
     * isFirstFlagKey, so the two constants address the same entry or file.
     */
    public static String isFirstKey = "isfrist";
    public static String defaultMessageKey = "defaultmessage";
    /**
     * Serves as the file name for saveSettingInt and getSettingInt. Since it is not final,
     * assigning it a new value at runtime sends those calls to another file.
     */
    public static String sysSettingKey = "sys_setting"; //系统参数
    public static String commonKey = "common";
    public static String adolescentModelKey = "adolescentmodel";
    public static String currentHostKey = "currentHost";
    public static String hostListKey = "hostList";
    public static String ipListKey = "IpList";

    public static final String protocolUrlKey = "protocol_url";
    public static final String privacyPolicyUrlKey = "privacy_policy_url";
    public static String privacyContentKey = "privacycontent";
    public static String smsNumKey = "smsnum";
    public static final String tailorGiftUrlKey = "tailorgift_url";
    public static final String prefixListKey = "prefix_list";
    public static final String lastReportLocationTimeKey = "last_reportlocation_time";
    public static final String isFirstFlagKey = "isfrist";
    public static final String helpsUrlKey = "helps_url";
    /**
     * The one key for which getSettingBoolean returns false when nothing is stored.
     */
    public static final String settingParamKey = "SettingParam";
    public static String allNewMessageVoiceKey = "ALL_NEW_MESSAGE_VOICE";
    public static String newMessageVoiceKey = "NEW_MESSAGE_VOICE";
    public static final String isAgreePrivacyAlertKey = "isagree_privacyalert";
    public static final String authVideoLocalPathKey = "KEY_AUTHVIDEO_LOCALPATH";//身份验证视频的本地路径
    public static final String authVideoLocalImageKey = "KEY_AUTHVIDEO_LOCALIMAGE";//身份验证视频封面本地路径


    public static final String oncePermissionKey = "KEY_ONCE_PERMISSION";
    public static final String onceGetFreeKey = "KEY_ONCE_GETFREE";
    public static final String onceTimelineKey = "KEY_ONCE_TIMELINE";
    public static final String isRejectPermissionKey = "isreject_permission";//是否拒绝了挂的权限
    public static final String isRejectPriceKey = "isreject_price";
    public static final String districtKey = "District";
    public static final String streetKey = "Street";
    public static final String wxTixianAppIdKey = "wxtixianappid";
    public static final String wxTixianAppSecretKey = "wxtixianappsecret";
    public static final String wxAppIdKey = "wxappid";
    public static final String wxAppSecretKey = "wxappsecret";
    public static final String qqAppIdKey = "qqappid";
    public static final String qqAppSecretKey = "qqappkey";

    public static String pushTokenKey = "push_token"; //登录pushtoken

    public static String boyLabelKey = "boylabel"; //男标签
    public static String girlLabelKey = "grillabel"; //女标签
    public static String searchAgeKey = "search_age";//搜索年龄
    public static String searchLabelKey = "search_label";//搜索标签

    public static String showFreeTipsKey = "show_free_tips";

    public static String moneyPayKey = "moneypay";
    public static String showFirstLayerGuideKey = "show_first_layer_guide";
    public static final String videoChatTipsKey = "videochat_tips";
    public static final String printLogKey = "print_log"; //是否打印log
    public static final String uploadHeadPhoSwitchKey = "uploadheadphoswitch";
    public static final String uploadHeadPhoPromptKey = "uploadheadphoprompt";
    public static final String setMatchVideoHintKey = "setmatchvideohint";
    public static final String umAppKey = "umappkey";
    public static final String liveAppIdKey = "live_app_id";
    public static final String liveAppAppKey = "live_app_app";
    public static final String zegoInitDomainNameKey = "zego_init_domain_name";
    public static final String getMessageTimeKey = "getmessagetime";
    /**
     * Created in the constructor and replaced by every putString call; the typed put, remove and
     * clear methods write through whichever editor is current.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    public static void saveSettingInt(String key, int value) {
        // Mode 0 is private mode; commit writes synchronously and its success result is ignored.
        SharedPreferences prefs = MiChatApplication.getInstance().getSharedPreferences(sysSettingKey, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    public static int getSettingInt(String key) {
        SharedPreferences prefs = MiChatApplication.getInstance().getSharedPreferences(sysSettingKey, 0);
        // Returns 1, not 0, when the key has never been saved.
        return prefs.getInt(key,1);
    }

    public static void saveSettingBoolean(String key, Boolean value) {
        // Booleans live in a different file from the ints, so a key saved here is invisible to
        // getSettingInt, and the reverse is also true.
        SharedPreferences prefs = MiChatApplication.getInstance().getSharedPreferences(isFirstKey, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    /**
     * Defaults differ by key: a missing settingParamKey reads false and any other missing key
     * reads true. A null key throws NullPointerException from equals.
     */
    public static  boolean getSettingBoolean(String key) {
        SharedPreferences prefs = MiChatApplication.getInstance().getSharedPreferences(isFirstKey, 0);
        boolean res;
        if(key.equals(settingParamKey)){
            res = prefs.getBoolean(key,false);
        }else{
            res = prefs.getBoolean(key,true);
        }
        return res;
    }

    public PreferenceHelper(String filename) {
        // One instance is tied to one file for its whole life; use another instance to reach
        // another file.
        prefs = MiChatApplication.getInstance().getSharedPreferences(filename, Application.MODE_PRIVATE);
        editor = prefs.edit();
        // Committing an empty edit writes nothing; it only leaves the editor ready for the put
        // methods.
        editor.commit();
    }

    /**
     * put string preferences with key/value pair
     */
    public boolean putString(String key, String val) {
        // Returns commit's result, true when the write reached storage. The new editor replaces
        // the held one, so later typed puts go through it.
        editor = prefs.edit();
        return editor.putString(key, val).commit();
    }

    /**
     * get string preferences by key
     */
    public String getString(String key) {
        // Null when the key is absent.
        return getString(key, null);
    }

    /**
     * get string preferences key/value pair
     */
    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * put int preferences with key/value pair
     */
    public void put(String key, int val) {
        // Like every typed put, this ignores commit's boolean, so a failed write is not reported
        // to the caller.
        editor.putInt(key, val).commit();
    }

    /**
     * get int preferences by key
     */
    public int getInt(String key) {
        // Returns -1 for a missing key, which cannot be told apart from a stored -1; use contains
        // when the difference matters.
        return getInt(key, -1);
    }

    /**
     * get int preferences key/value pair
     */
    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    /**
     * put long preferences with key/value pair
     */
    public void put(String key, long val) {
        editor.putLong(key, val).commit();
    }

    /**
     * get long preferences by key, and default value is -1
     */
    public long getLong(String key) {
        // As with getInt, a stored -1 and a missing key both return -1.
        return getLong(key, -1l);
    }

    /**
     * get long preferences key/value pair
     */
    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * put float preferences with key/value pair
     */
    public void put(String key, float val) {
        editor.putFloat(key, val).commit();
    }

    /**
     * get float preferences by key, and default value is -1
     */
    public float getFloat(String key) {
        // A stored -1f and a missing key read the same.
        return getFloat(key, -1f);
    }

    /**
     * get float preferences key/value pair
     */
    public float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    /**
     * put boolean preferences with key/value pair
     */
    public void put(String key, boolean val) {
        editor.putBoolean(key, val).commit();
    }

    /**
     * get boolean preferences by key, and default value is false
     */
    public boolean getBoolean(String key) {
        // A stored false and a missing key both read false.
        return getBoolean(key, false);
    }

    /**
     * get boolean preferences key/value pair
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * get all preferences
     */
    public Map<String, ?> getAll() {
        // Returns every entry of this instance's file keyed by name, each value in the type it was
        // stored with.
        return prefs.getAll();
    }

    /**
     * remove key/value pair by specific key
     */
    public void remove(String key) {
        // Removing an absent key still commits and leaves the file unchanged.
        editor.remove(key).commit();
    }

    /**
     * verify if contain specific value key
     */
    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * clear all preferences
     */
    public void clear() {
        // Deletes every entry in this instance's file only. The static helpers' files are
        // untouched unless this instance was opened on one of them.
        editor.clear().commit();
    }

}
