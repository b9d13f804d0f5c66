/*
 * Keeps each account's data apart in a multi-account messaging app by tagging a fixed set of
 * preference keys, the session store name and the message database file name with a user id, and
 * decides at start-up whether stored files belong to a fresh install, the same user or another
 * one. Two ids drive that choice: the id of the session loaded in UserSession and the
 * "ActivateUserId" entry in the package-named SharedPreferences; reinitDatabase and applyAccount
 * compare or set them, then call initAccountSwitch and ChatRecordManager.init. getAccountList and
 * getAccountBeans scan the database directory for message databases and rebuild saved accounts
 * from the matching session stores. loadSysParam and loadSysParams fetch server configuration and
 * copy it into preferences and into AppConfig and MiChatApplication statics. Everything a switch
 * changes is static, so it takes effect process-wide at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.AccountListBean;
import com.mm.michat.personal.model.SysParamBean;

import java.io.File;
import java.util.ArrayList;

/**
 * Reached through getInstance; the only instance state is sysParam, the last parsed configuration,
 * while everything else it changes lives in static fields of other classes.
 */
public class AccountUtils {
    private static String TAG = "AccountUtils";
    public static AccountUtils instance;
    /**
     * Set by either loader's handler before any field is read, so it holds the latest bean even
     * when later parsing throws.
     */
    private SysParamBean sysParam;

    /**
     * Lazily creates the shared instance; the second null check inside the class lock keeps two
     * threads that both saw null from each building one.
     */
    public static AccountUtils getInstance() {
        if (instance == null) {
            synchronized (AccountUtils.class) {
                if (instance == null) {
                    instance = new AccountUtils();
                }
            }
        }
        return instance;
    }

    public static String placeholder = "";

    /**
     * Joins a base name and a user id in preference keys, the session name, the database file name
     * and the session store names rebuilt in getAccountBeans; updateSuffix finds the current
     * suffix from the last occurrence of it.
     */
    public static String SEPARATOR = "_";

    /**
     * Returns the id of the session currently loaded in UserSession; reinitDatabase and
     * hasUserMessageDb compare it against the activated id, and an empty value counts as no user.
     */
    public String getOldUserId() {
        String oldUserId = UserSession.getUserid();
        Logger.i(TAG, "getOldUserId " + oldUserId);
        return oldUserId;
    }

    public boolean isDatabaseExists(Context context) {
        try {

            // dbFileName is rewritten per user by setDatabaseName, so the answer refers to
            // whichever account was last switched to; any exception from the lookup yields false.
            String path = context.getDatabasePath(ImDatabaseHelper.dbFileName).getPath();
            File file = new File(path);
            if (file.exists()) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            e.toString();
            return false;
        }
    }

    /**
     * True only when the loaded session has an id that StringUtils.isEmpty does not treat as
     * empty.
     */
    public boolean hasUserId() {
        String userid = getOldUserId();
        if (!StringUtils.isEmpty(userid)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Order matters: updateSuffix renames the keys and reloads the session, then setDatabaseName
     * points dbFileName at the same user. An exception in either step is swallowed, so one thrown
     * by updateSuffix leaves the database name on the previous user.
     */
    public void initAccountSwitch(String userid) {
        try {
            Logger.i(TAG, "accountSwitchInit = " + userid);
            updateSuffix(userid);
            setDatabaseName(userid);
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Length 7 is taken to mean isFirstKey still has no user suffix, so each of the six names gets
     * SEPARATOR plus the id appended; a longer key already carries one, which is swapped only when
     * it differs. Example: a 7-character key K becomes K_42 for user 42; a later call with 57
     * reads the text after the last separator, "42", and turns K_42 into K_57. A key shorter than
     * 7, or a longer one with no separator after position 0, is left unchanged.
     */
    public void updateSuffix(String userid) {
        if (PreferenceHelper.isFirstKey.length() == 7) {
            PreferenceHelper.isFirstKey = PreferenceHelper.isFirstKey + SEPARATOR + userid;
            PreferenceHelper.defaultMessageKey = PreferenceHelper.defaultMessageKey + SEPARATOR + userid;
            PreferenceHelper.sysSettingKey = PreferenceHelper.sysSettingKey + SEPARATOR + userid;
            CommonConfig.SYSTEM_SETTING_KEY = CommonConfig.SYSTEM_SETTING_KEY + SEPARATOR + userid;
            CommonConfig.USER_INFO_BY_SEND_CALL = CommonConfig.USER_INFO_BY_SEND_CALL + SEPARATOR + userid;
            // PREF_NAME has to be renamed before loadSession so the session is read from the new
            // user's store.
            UserSession.PREF_NAME = UserSession.PREF_NAME + SEPARATOR + userid;
            UserSession.loadSession();
            Logger.d("getSysParam");
        } else if (PreferenceHelper.isFirstKey.length() > 7) {
            int index = PreferenceHelper.isFirstKey.lastIndexOf(SEPARATOR);
            if (index > 0) {
                String oldsuffix = PreferenceHelper.isFirstKey.substring(index + 1, PreferenceHelper.isFirstKey.length());
                if (!oldsuffix.equals(userid)) {
                    // Each name is rewritten with String.replace, which substitutes every
                    // occurrence of the old suffix text; the old suffix is read from isFirstKey
                    // only, so all six names are assumed to carry the same one.
                    PreferenceHelper.isFirstKey = PreferenceHelper.isFirstKey.replace(oldsuffix, userid);
                    PreferenceHelper.defaultMessageKey = PreferenceHelper.defaultMessageKey.replace(oldsuffix, userid);
                    PreferenceHelper.sysSettingKey = PreferenceHelper.sysSettingKey.replace(oldsuffix, userid);
                    CommonConfig.SYSTEM_SETTING_KEY = CommonConfig.SYSTEM_SETTING_KEY.replace(oldsuffix, userid);
                    CommonConfig.USER_INFO_BY_SEND_CALL = CommonConfig.USER_INFO_BY_SEND_CALL.replace(oldsuffix, userid);
                    UserSession.PREF_NAME = UserSession.PREF_NAME.replace(oldsuffix, userid);
                    UserSession.loadSession();
                    Logger.d("getSysParam");
                }
            }
        }
    }

    /**
     * Example: for user 42 the name becomes dbNamePrefix + "_42" + dbSuffix; hasUserMessageDb and
     * getAccountBeans rebuild or parse exactly this form to recognise the file.
     */
    public void setDatabaseName(String userid) {
        ImDatabaseHelper.dbFileName = ImDatabaseHelper.dbNamePrefix + SEPARATOR + userid + ImDatabaseHelper.dbSuffix;
    }

    //按激活的用户id重新初始化数据库。
    public void reinitDatabase(Context context) {
        // Nothing runs on a fresh install, where isNewUserOrUninstall finds no message database.
        // Otherwise the names are switched to the activated id when it differs from the session
        // id, except when the session has an id and no id is activated; in that case and when both
        // match, the current names are kept.
        Logger.i(TAG, "dataBaseReInit");
        if (!isNewUserOrUninstall(context)) {
            boolean changeUserId = false;
            if (!StringUtils.isEmpty(getOldUserId()) && StringUtils.isEmpty(getActivateUserId(context))) {
                changeUserId = false;
                Logger.i(TAG, "dataBaseReInit 0000");
            } else if (!getOldUserId().equals(getActivateUserId(context))) {
                if (StringUtils.isEmpty(getOldUserId()) && StringUtils.isEmpty(getActivateUserId(context))) {
                    changeUserId = true;
                    Logger.i(TAG, "dataBaseReInit 0003");
                    initAccountSwitch(getActivateUserId(context));
                } else {
                    if (getOldUserId().equals(getActivateUserId(context))) {
                        changeUserId = false;
                    } else {
                        initAccountSwitch(getActivateUserId(context));
                        changeUserId = true;
                        Logger.i(TAG, "dataBaseReInit 0004");
                    }
                }
            } else {
                changeUserId = false;
                Logger.i(TAG, "dataBaseReInit 0002");
            }
            // When no switch happened and the matching user's suffixed file exists, only the
            // database name is set; the preference keys are left as they are.
            if (hasUserMessageDb(context) && changeUserId == false) {
                Logger.i(TAG, "dataBaseReInit 0005");
                setDatabaseName(getActivateUserId(context));
            }
            // Called last on every non-fresh path, after dbFileName has its final value for this
            // pass.
            ChatRecordManager.init(context);
        }
    }

    //当前用户已登录并且其消息数据库文件存在。
    public boolean hasUserMessageDb(Context context) {
        // Both ids must be non-empty and equal; only then is the directory of the current database
        // listed, without descending into subfolders, and a file looked for whose name is exactly
        // dbNamePrefix + SEPARATOR + id + dbSuffix.
        if (!StringUtils.isEmpty(getOldUserId()) && !StringUtils.isEmpty(getActivateUserId(context))
                && getOldUserId().equals(getActivateUserId(context))) {

            // Resolved through the application instance rather than the passed context; the path
            // is cut at its last "/" below, so only its directory is used.
            String path = MiChatApplication.getInstance().getDatabasePath(ImDatabaseHelper.dbFileName).getPath();
            if (!StringUtils.isEmpty(path)) {
                path = path.substring(0, path.lastIndexOf("/"));
                ArrayList<String> dbFileNameList = searchFiles(path, ".db", false, new ArrayList<>());
                for (int i = 0; i < dbFileNameList.size(); i++) {
                    if (new File(dbFileNameList.get(i)).getName().equals(ImDatabaseHelper.dbNamePrefix + SEPARATOR + getActivateUserId(context) + ImDatabaseHelper.dbSuffix)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //存在用户数据库文件就认为不是新用户。
    public boolean isNewUserOrUninstall(Context context) {
        // Starts from true and turns false on the first .db file in the database directory whose
        // path contains "im_message"; an empty directory, a failed listing or any exception leaves
        // true. Only the directory is used, so the answer does not depend on which user dbFileName
        // currently names.
        boolean result = true;
        try {
            String path = context.getDatabasePath(ImDatabaseHelper.dbFileName).getPath();
            if (!StringUtils.isEmpty(path)) {
                path = path.substring(0, path.lastIndexOf("/"));
                ArrayList<String> dbFileNameList = searchFiles(path, ".db", false, new ArrayList<>());
                for (int i = 0; i < dbFileNameList.size(); i++) {
                    if (dbFileNameList.get(i).contains("im_message")) {
                        result = false;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }

        Logger.i(TAG, "isNewUserOrUninstall result = " + result);
        return result;
    }

    /**
     * Writes each name containing "im_message" to both the file log and the regular log; other
     * entries are skipped.
     */
    public void logMessageDatabases(ArrayList<String> dbFileNameList) {
        for (int i = 0; i < dbFileNameList.size(); i++) {
            if (dbFileNameList.get(i).contains("im_message")) {
                FileLogger.writeLogIfEnabled("testDatabese", "数据库名称" + dbFileNameList.get(i));
                Logger.d("testDatabese", "数据库名称" + dbFileNameList.get(i));
            }
        }
    }

    //applyuserid
    public void applyAccount(Context context, String userid) {
        // On a fresh install the id is applied at once: the names are switched,
        // ChatRecordManager.init runs only after that, and the id is recorded as the first one
        // applied. The activated id is stored in every case, so the next reinitDatabase compares
        // the session against it.
        if (isNewUserOrUninstall(context)) {
            //新用户
            initAccountSwitch(userid);
            ChatRecordManager.init(context);
            setFirstApplyUserId(context, userid);
        }
        setActivateUserId(context, userid);
    }

    /**
     * Adds to result the paths of files in folder whose last keyword.length() characters equal
     * keyword ignoring case, and returns that list. Example: keyword ".db" matches
     * ".../im_message_42.DB" because the tail ".DB" lowercases to ".db". With dp true it recurses
     * into subfolders whose path contains no "/." segment, so hidden folders are skipped. It
     * returns null, not an empty list, when listFiles gives null, as it does for a path that is
     * not a directory.
     */
    public ArrayList<String> searchFiles(String folder, final String keyword, boolean dp, ArrayList<String> result) {
        File[] subFolders = new File(folder).listFiles();

        if (subFolders == null) return null;
        for (int i = 0; i < subFolders.length; i++) {
            File file = subFolders[i];
            if (file.isFile()) {
                String currExt = file.getPath();
                // Keeps only the tail of the path as long as the keyword, which makes the test a
                // case-insensitive endsWith.
                currExt = currExt.substring(file.getPath().length() - keyword.length());
                if (keyword.toLowerCase().equals(currExt.toLowerCase())) {
                    result.add(file.getPath());
                    Logger.i(TAG, "searchFiles currExt = " + file.getPath());
                }
            } else if (dp && (file.isDirectory() && file.getPath().indexOf("/.") == -1)) {
                result = searchFiles(file.getPath(), keyword, dp, result);
            }
        }
        return result;
    }

    public String getFirstApplyUserId(Context context) {
        // Both ids live in a SharedPreferences file named after the package with mode 0 (private),
        // apart from the per-user stores, so they survive account switches; a missing entry reads
        // as "".
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), 0);
        String firstApplyUserId = settings.getString("FirstApplyUserId", "");
        Logger.i(TAG, "FirstApplyUserId :" + firstApplyUserId);
        return firstApplyUserId;
    }

    /**
     * commit writes synchronously, so the value is stored before applyAccount goes on.
     */
    public void setFirstApplyUserId(Context context, String userid) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("FirstApplyUserId", userid);
        editor.commit();
    }

    /**
     * Read and logged on every call; reinitDatabase calls it several times in one pass.
     */
    public String getActivateUserId(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), 0);
        String activateUserId = settings.getString("ActivateUserId", "");
        Logger.i(TAG, "getActivateUserId :" + activateUserId);
        return activateUserId;
    }

    /**
     * Same store and write mode as setFirstApplyUserId; reinitDatabase later reads this value to
     * decide whether to switch.
     */
    public void setActivateUserId(Context context, String userid) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("ActivateUserId", userid);
        editor.commit();
    }

    /*info Session*/
    public void logUserSession() {
        // Logs the id and masked credentials of the unsuffixed "user_session" store, the first
        // applied id, and the same fields from a store whose name carries the fixed suffix shown;
        // each read opens a fresh PreferenceHelper.
        Logger.i(TAG, "userid = " + new PreferenceHelper("user_session").getString("userid"));
        Logger.i(TAG, "usersig = " + maskSecret(new PreferenceHelper("user_session").getString("usersig")));
        Logger.i(TAG, "password = " + maskSecret(new PreferenceHelper("user_session").getString("password")));
        Logger.i(TAG, "getFirstApplyUserId = " + getFirstApplyUserId(MiChatApplication.getInstance()));
        Logger.i(TAG, "userid ----= " + new PreferenceHelper("user_session" + "_" + 1000000).getString("userid"));
        Logger.i(TAG, "usersig----- = " + maskSecret(new PreferenceHelper("user_session" + "_" + 1000000).getString("usersig")));
        Logger.i(TAG, "password ----- = " + maskSecret(new PreferenceHelper("user_session" + "_" + 1000000).getString("password")));
    }

    //敏感信息不写入日志
    private static String maskSecret(String value) {
        // Returns the input unchanged when empty, so the log shows whether a value is set without
        // showing it; any non-empty value becomes six asterisks.
        return StringUtils.isEmpty(value) ? value : "******";
    }

    //获取系统配置 包括各种接口 短信通道等
    public void loadSysParam(Context context, SimpleCallback callback) {
        // Results reach the caller only through callback, which may be null: onFailed with the
        // server's code on a request failure, onFailed with code 1200 when parsing throws,
        // onSuccess after everything is stored. A null bean returns without either call.
        SystemApi systemApi = new SystemApi();
        Logger.d("getSysParam");
        systemApi.loadSysParams(true, new LoadCallback() {
            @Override
            public void onSuccess(Object o) {
                // The result is cast to SysParamBean here, outside the try block in
                // handleSysParam, so a different type throws ClassCastException instead of
                // reaching the parse-failure path.
                handleSysParam((SysParamBean) o);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFailed(errCode, errMsg);
                }
            }

            public void handleSysParam(SysParamBean bean) {
                if (bean == null)
                    return;
                try {
                    // Values are written one by one and not rolled back, so an exception midway
                    // leaves earlier entries stored and later ones untouched.
                    sysParam = bean;
                    // commonKey is not renamed by updateSuffix, so these entries are shared, while
                    // the sysSettingKey entries below go under a name that carries the current
                    // user suffix.
                    new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.smsNumKey, sysParam.config.sms_num);
                    new PreferenceHelper(PreferenceHelper.commonKey).putString("protocol_url", sysParam.config.protocol_url);
                    new PreferenceHelper(PreferenceHelper.commonKey).putString("privacy_policy_url", sysParam.config.privacy_policy_url);
                    new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.hostListKey, sysParam.config.dList);
                    new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.ipListKey, sysParam.config.iList);
                    new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.privacyContentKey, sysParam.config.protocolPrivacyAlert);
                    new PreferenceHelper(PreferenceHelper.commonKey).putString("live_app_id", sysParam.appid);
                    new PreferenceHelper(PreferenceHelper.commonKey).putString("live_app_app", sysParam.key);
                    new PreferenceHelper(PreferenceHelper.commonKey).putString("zego_init_domain_name", sysParam.zego_init_domain_name);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("ranking_help", sysParam.config.ranking_help);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("trends_help", sysParam.config.trends_help);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("pay_help", sysParam.config.pay_help);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("systemuser", sysParam.config.systemUser);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("wxappid", sysParam.config.wx_appid);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("wxappsecret", sysParam.config.wx_appsecret);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("qqappid", sysParam.config.qq_appid);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("qqappkey", sysParam.config.qq_appsecret);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("wxtixianappid", sysParam.config.wx_tixianappid);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("wxtixianappsecret", sysParam.config.wx_tixianappsecret);
                    // Server values win only when both id and secret are non-empty; otherwise
                    // AppConfig picks its own pair. Example: an id sent with an empty secret is
                    // ignored as a whole.
                    if (!StringUtils.isEmpty(bean.config.qq_appid) && !StringUtils.isEmpty(bean.config.qq_appsecret)) {
                        AppConfig.vendorAppIdCandidate = bean.config.qq_appid;
                        AppConfig.vendorAppSecretCandidate = bean.config.qq_appsecret;
                    } else {
                        AppConfig.selectVendorCredentials(MiChatApplication.getInstance());
                    }
                    if (!StringUtils.isEmpty(bean.config.wx_appid) && !StringUtils.isEmpty(bean.config.wx_appsecret)) {
                        AppConfig.shareAppId = bean.config.wx_appid;
                        AppConfig.shareAppSecret = bean.config.wx_appsecret;

                    } else {
                        AppConfig.selectShareCredentials(MiChatApplication.getInstance());
                    }
                    if (!StringUtils.isEmpty(bean.config.wx_tixianappid) && !StringUtils.isEmpty(bean.config.wx_tixianappsecret)) {
                        AppConfig.bannerAppId = bean.config.wx_tixianappid;
                        AppConfig.bannerAppSecret = bean.config.wx_tixianappsecret;
                    } else {
                        AppConfig.selectBannerCredentials(MiChatApplication.getInstance());
                    }
                    // voiceadapter is read without a null check, so a missing one throws and ends
                    // in the parse-failure path.
                    PreferenceHelper.saveSettingInt(PreferenceHelper.speakAudioModeConfTypeKey, bean.voiceadapter.v3);
                    PreferenceHelper.saveSettingInt(PreferenceHelper.speakAudioRouteKey, bean.voiceadapter.v4);
                    PreferenceHelper.saveSettingInt(PreferenceHelper.insideAudioModeConfTypeKey, bean.voiceadapter.v11);
                    PreferenceHelper.saveSettingInt(PreferenceHelper.insideAudioRouteKey, bean.voiceadapter.v12);
                    // These three entries are written only when the server sends text, so an empty
                    // value keeps the previous one.
                    if (!StringUtils.isEmpty(bean.config.help_text)) {
                        new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("quickreplymessage", bean.config.help_text);
                    }
                    if (!StringUtils.isEmpty(bean.config.video_chat_tips)) {
                        new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("videochat_tips", bean.config.video_chat_tips);
                    }
                    if (!StringUtils.isEmpty(bean.config.print_log)) {
                        new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("print_log", bean.config.print_log);
                    }
                    PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.defaultMessageKey);
                    // Every greeting not already in recentSearchWords is added to it, but only the
                    // first three are stored. A list of five new greetings stores items 0–2 and
                    // adds all five.
                    for (int i = 0; i < bean.defaultmessage.hi_message.size(); i++) {
                        if (!MiChatApplication.recentSearchWords.contains(bean.defaultmessage.hi_message.get(i)))
                            MiChatApplication.recentSearchWords.add(bean.defaultmessage.hi_message.get(i));
                        if (i == 0) {
                            preferenceHelper.putString("defaultone", bean.defaultmessage.hi_message.get(i));
                        }
                        if (i == 1) {
                            preferenceHelper.putString("defaulttwo", bean.defaultmessage.hi_message.get(i));
                        }
                        if (i == 2) {
                            preferenceHelper.putString("defaultthree", bean.defaultmessage.hi_message.get(i));
                        }
                    }
                    // Only the first three refusal texts are saved under fixed keys; extra ones
                    // are ignored, and with fewer than three the remaining keys keep their older
                    // values.
                    PreferenceHelper refusehelper = new PreferenceHelper("refusemessage");
                    for (int i = 0; i < bean.defaultmessage.refuse_message.size(); i++) {
                        if (i == 0) {
                            refusehelper.putString("refuseone", bean.defaultmessage.refuse_message.get(i));
                        }
                        if (i == 1) {
                            refusehelper.putString("refusetwo", bean.defaultmessage.refuse_message.get(i));
                        }
                        if (i == 2) {
                            refusehelper.putString("refusethree", bean.defaultmessage.refuse_message.get(i));
                        }
                    }
                    // The static list is replaced only by a non-empty server list, so an empty
                    // reply keeps the earlier one.
                    if (bean.reportlist != null && bean.reportlist.size() > 0) {
                        MiChatApplication.blockedUserIds = bean.reportlist;
                    }
                    // Each non-empty label list replaces its static and is also stored joined with
                    // "|", so ["a", "b"] is saved as "a|b". A null girl or boy list throws and
                    // ends in the parse-failure path.
                    if (bean.label != null) {
                        if (bean.label.girl.size() > 0) {
                            MiChatApplication.followedUserIds = bean.label.girl;
                            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString(PreferenceHelper.girlLabelKey, StringUtils.join("|", bean.label.girl));
                        }
                        if (bean.label.boy.size() > 0) {
                            MiChatApplication.groupIdCache = bean.label.boy;
                            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString(PreferenceHelper.boyLabelKey, StringUtils.join("|", bean.label.boy));
                        }
                    }
                    // An empty goldName keeps the current static value.
                    if (!StringUtils.isEmpty(bean.config.goldName))
                        MiChatApplication.goldName = bean.config.goldName;
                    // Reached only when every step above ran without an exception.
                    if (callback != null) callback.onSuccess();
                } catch (Exception e) {
                    // A parse error is reported with the fixed code 1200 and a message meaning
                    // parse failed; values already written stay in place.
                    if (callback != null)
                        callback.onFailed(1200, "解析失败");
                }
            }
        });
    }

    /**
     * Lists the parent directory of the current database path and returns the bare names of .db
     * files whose path contains "im_message". dirIndex comes from the database path, and each
     * listed path starts with that same directory, so substring(dirIndex + 1) leaves just the
     * name. Any exception yields the names collected so far, which is empty if the listing itself
     * fails.
     */
    public ArrayList getAccountList(Context context) {
        ArrayList userList = new ArrayList();
        try {
            String path = context.getDatabasePath(ImDatabaseHelper.dbFileName).getPath();
            if (!StringUtils.isEmpty(path)) {
                int dirIndex = path.lastIndexOf("/");
                path = path.substring(0, dirIndex);
                ArrayList<String> dbFileNameList = searchFiles(path, ".db", false, new ArrayList<>());
                for (int i = 0; i < dbFileNameList.size(); i++) {
                    if (dbFileNameList.get(i).contains("im_message") && dbFileNameList.get(i).lastIndexOf("/") >= 0) {
                        userList.add(dbFileNameList.get(i).substring(dirIndex + 1, dbFileNameList.get(i).length()));  //accountName
                    }
                }
            }
        } catch (Exception e) {
            e.toString();
        }
        return userList;
    }

    /**
     * Turns each message database name into an account: the unsuffixed name maps to the
     * "user_session" store with index "0", and a suffixed one to the store named "user_session" +
     * SEPARATOR + its suffix with index "1". An account is kept only when userid, usersig and
     * password are all non-empty; head, nickname and number may be empty.
     */
    public ArrayList<AccountListBean> getAccountBeans(Context context) {
        ArrayList userList = getAccountList(context);
        ArrayList<AccountListBean> accountlist = new ArrayList<>();

        for (int i = 0; i < userList.size(); i++) {
            String userid = "";
            String usersig = "";
            String password = "";
            String headphp = "";
            String nickname = "";
            String usernum = "";
            // The unsuffixed database only counts while a session user is loaded; its account is
            // read from the base store.
            if (((String) userList.get(i)).equals(ImDatabaseHelper.dbNamePrefix + ImDatabaseHelper.dbSuffix)) {
                if (!StringUtils.isEmpty(getOldUserId())) {
                    userid = new PreferenceHelper("user_session").getString("userid");
                    usersig = new PreferenceHelper("user_session").getString("usersig");
                    password = new PreferenceHelper("user_session").getString("password");
                    headphp = new PreferenceHelper("user_session").getString("headpho");
                    nickname = new PreferenceHelper("user_session").getString("nickname");
                    usernum = new PreferenceHelper("user_session").getString("usernum");
                    if (!(StringUtils.isEmpty(userid) || StringUtils.isEmpty(usersig) || StringUtils.isEmpty(password))) {
                        AccountListBean bean = new AccountListBean();
                        bean.setUserid(userid);
                        bean.setUsersig(usersig);
                        bean.setPassword(password);
                        bean.setHeadphp(headphp);
                        bean.setNickname(nickname);
                        bean.setUsernum(usernum);
                        bean.setIndex("0");
                        accountlist.add(bean);
                    }
                }
            } else {
                // Example: for dbNamePrefix + "_42" + dbSuffix, removing dbSuffix leaves
                // dbNamePrefix + "_42", the text after the last separator is "42", and the store
                // read is "user_session_42". A name with no separator, or one ending in it, gives
                // an empty suffix and is skipped.
                String fileName = (String) userList.get(i);
                fileName = fileName.replace(ImDatabaseHelper.dbSuffix, "");
                int preIndex = (fileName.lastIndexOf(SEPARATOR));
                String suffix = "";
                if (preIndex >= 0) {
                    suffix = fileName.substring(preIndex + 1, fileName.length());
                }
                if (!StringUtils.isEmpty(suffix)) {
                    String userSessionName = "user_session" + SEPARATOR + suffix;
                    userid = new PreferenceHelper(userSessionName).getString("userid");
                    usersig = new PreferenceHelper(userSessionName).getString("usersig");
                    password = new PreferenceHelper(userSessionName).getString("password");
                    headphp = new PreferenceHelper(userSessionName).getString("headpho");
                    nickname = new PreferenceHelper(userSessionName).getString("nickname");
                    usernum = new PreferenceHelper(userSessionName).getString("usernum");
                    if (!(StringUtils.isEmpty(userid) || StringUtils.isEmpty(usersig) || StringUtils.isEmpty(password))) {
                        AccountListBean bean = new AccountListBean();
                        bean.setUserid(userid);
                        bean.setUsersig(usersig);
                        bean.setPassword(password);
                        bean.setHeadphp(headphp);
                        bean.setNickname(nickname);
                        bean.setIndex("1");
                        bean.setUsernum(usernum);
                        accountlist.add(bean);
                    }
                }

            }
        }
        return accountlist;
    }

    /**
     * Same parsing as the handler in loadSysParam, but with no callback: request failures are
     * ignored, a parse exception is swallowed, and nothing signals completion. Values written
     * before an exception stay in place.
     */
    public void loadSysParams() {
        SystemApi systemApi = new SystemApi();
        systemApi.loadSysParams(true, new LoadCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSysParam((SysParamBean) o);
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }

            public void handleSysParam(SysParamBean bean) {
                if (bean == null)
                    return;
                try {
                    // As in loadSysParam, sysParam is replaced before parsing, commonKey entries
                    // are shared and sysSettingKey entries follow the current user suffix.
                    sysParam = bean;
                    new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.smsNumKey, sysParam.config.sms_num);
                    new PreferenceHelper(PreferenceHelper.commonKey).putString("protocol_url", sysParam.config.protocol_url);
                    new PreferenceHelper(PreferenceHelper.commonKey).putString("privacy_policy_url", sysParam.config.privacy_policy_url);
                    new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.hostListKey, sysParam.config.dList);
                    new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.ipListKey, sysParam.config.iList);
                    new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.privacyContentKey, sysParam.config.protocolPrivacyAlert);
                    new PreferenceHelper(PreferenceHelper.commonKey).putString("live_app_id", sysParam.appid);
                    new PreferenceHelper(PreferenceHelper.commonKey).putString("live_app_app", sysParam.key);
                    new PreferenceHelper(PreferenceHelper.commonKey).putString("zego_init_domain_name", sysParam.zego_init_domain_name);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("ranking_help", sysParam.config.ranking_help);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("trends_help", sysParam.config.trends_help);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("pay_help", sysParam.config.pay_help);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("systemuser", sysParam.config.systemUser);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("wxappid", sysParam.config.wx_appid);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("wxappsecret", sysParam.config.wx_appsecret);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("qqappid", sysParam.config.qq_appid);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("qqappkey", sysParam.config.qq_appsecret);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("wxtixianappid", sysParam.config.wx_tixianappid);
                    new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("wxtixianappsecret", sysParam.config.wx_tixianappsecret);
                    // Same pairing rule: server credentials are used only when both id and secret
                    // are non-empty, else AppConfig chooses its own.
                    if (!StringUtils.isEmpty(bean.config.qq_appid) && !StringUtils.isEmpty(bean.config.qq_appsecret)) {
                        AppConfig.vendorAppIdCandidate = bean.config.qq_appid;
                        AppConfig.vendorAppSecretCandidate = bean.config.qq_appsecret;
                    } else {
                        AppConfig.selectVendorCredentials(MiChatApplication.getInstance());
                    }
                    if (!StringUtils.isEmpty(bean.config.wx_appid) && !StringUtils.isEmpty(bean.config.wx_appsecret)) {
                        AppConfig.shareAppId = bean.config.wx_appid;
                        AppConfig.shareAppSecret = bean.config.wx_appsecret;
                    } else {
                        AppConfig.selectShareCredentials(MiChatApplication.getInstance());
                    }
                    if (!StringUtils.isEmpty(bean.config.wx_tixianappid) && !StringUtils.isEmpty(bean.config.wx_tixianappsecret)) {
                        AppConfig.bannerAppId = bean.config.wx_tixianappid;
                        AppConfig.bannerAppSecret = bean.config.wx_tixianappsecret;
                    } else {
                        AppConfig.selectBannerCredentials(MiChatApplication.getInstance());
                    }
                    // A missing voiceadapter throws here and the exception is swallowed, leaving
                    // every later setting unwritten.
                    PreferenceHelper.saveSettingInt(PreferenceHelper.speakAudioModeConfTypeKey, bean.voiceadapter.v3);
                    PreferenceHelper.saveSettingInt(PreferenceHelper.speakAudioRouteKey, bean.voiceadapter.v4);
                    PreferenceHelper.saveSettingInt(PreferenceHelper.insideAudioModeConfTypeKey, bean.voiceadapter.v11);
                    PreferenceHelper.saveSettingInt(PreferenceHelper.insideAudioRouteKey, bean.voiceadapter.v12);
                    if (!StringUtils.isEmpty(bean.config.help_text)) {
                        new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("quickreplymessage", bean.config.help_text);
                    }
                    if (!StringUtils.isEmpty(bean.config.video_chat_tips)) {
                        new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("videochat_tips", bean.config.video_chat_tips);
                    }
                    if (!StringUtils.isEmpty(bean.config.print_log)) {
                        new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("print_log", bean.config.print_log);
                    }
                    // As in loadSysParam, every greeting not already in recentSearchWords is
                    // appended to it, while only the first three are stored.
                    PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.defaultMessageKey);
                    for (int i = 0; i < bean.defaultmessage.hi_message.size(); i++) {
                        if (!MiChatApplication.recentSearchWords.contains(bean.defaultmessage.hi_message.get(i)))
                            MiChatApplication.recentSearchWords.add(bean.defaultmessage.hi_message.get(i));
                        if (i == 0) {
                            preferenceHelper.putString("defaultone", bean.defaultmessage.hi_message.get(i));
                        }
                        if (i == 1) {
                            preferenceHelper.putString("defaulttwo", bean.defaultmessage.hi_message.get(i));
                        }
                        if (i == 2) {
                            preferenceHelper.putString("defaultthree", bean.defaultmessage.hi_message.get(i));
                        }
                    }
                    // Only the first three refusal texts are stored; with fewer, the unused keys
                    // keep older values.
                    PreferenceHelper refusehelper = new PreferenceHelper("refusemessage");
                    for (int i = 0; i < bean.defaultmessage.refuse_message.size(); i++) {
                        if (i == 0) {
                            refusehelper.putString("refuseone", bean.defaultmessage.refuse_message.get(i));
                        }
                        if (i == 1) {
                            refusehelper.putString("refusetwo", bean.defaultmessage.refuse_message.get(i));
                        }
                        if (i == 2) {
                            refusehelper.putString("refusethree", bean.defaultmessage.refuse_message.get(i));
                        }
                    }
                    // Replaced only by a non-empty list, so an empty reply keeps the earlier one.
                    if (bean.reportlist != null && bean.reportlist.size() > 0) {
                        MiChatApplication.blockedUserIds = bean.reportlist;
                    }
                    // Non-empty label lists replace their statics and are stored joined with "|";
                    // a null girl or boy list ends the handler silently.
                    if (bean.label != null) {
                        if (bean.label.girl.size() > 0) {
                            MiChatApplication.followedUserIds = bean.label.girl;
                            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString(PreferenceHelper.girlLabelKey, StringUtils.join("|", bean.label.girl));
                        }
                        if (bean.label.boy.size() > 0) {
                            MiChatApplication.groupIdCache = bean.label.boy;
                            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString(PreferenceHelper.boyLabelKey, StringUtils.join("|", bean.label.boy));
                        }
                    }
                    // Replaced only by non-empty text, so an empty goldName keeps the current
                    // value.
                    if (!StringUtils.isEmpty(bean.config.goldName))
                        MiChatApplication.goldName = bean.config.goldName;
                } catch (Exception e) {
                }
            }
        });
    }

}
