/*
 * Reads the signals gathered by InputModeTracker and ShakeDetector2, decides whether a message
 * looks suspicious, and writes these values to an action log through FileLogger, along with
 * installed-app lists and an emulator flag. The upload path starts in startHandUpload: it reads
 * the blacklist JSON saved by HandLogFile and passes its version to UserApi2.checkVersion. On
 * success, uploadHandLog saves any newer list, logs installed, filtered and installed blacklisted
 * apps, and hands the log file to uploadUserAction. Log lines are fields joined by SEPARATOR and
 * ended with CRLF, and each list sits between MSG start and end markers. Shared state is the last
 * computed UserActionBean and the blacklist bean last read from the file.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonMsgBean;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.defense.bean.BlackListAppBean;
import com.mm.michat.defense.bean.UserActionBean;
import com.mm.michat.utils.FileUtil;
import com.snail.antifake.jni.EmulatorDetectUtil;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 打印用户行为
 */
public class UserActionUtils {


    /**
     * Marker lines written around each app list, or in place of it when it is empty, so a reader
     * of the log can find where a list begins and ends.
     */
    public static String MSG_NO_INSTALL_LIST = "no system install app list";
    public static String MSG_INSTALL_LIST_START = "system install app list start";
    public static String MSG_INSTALL_LIST_END = "system install app list end";

    public static String MSG_ATTACK_LIST_START = "attack app list start";
    public static String MSG_NO_ATTACK_LIST = "no attack app list";
    public static String MSG_ATTACK_LIST_END = "attack app list end";

    public static String MSG_BLACKLIST_START = "blacklist app list_start";
    public static String MSG_BLACKLIST_END = "blacklist app list_end";

    /**
     * Last bean filled by checkSuspicious; it is reused and overwritten on every call and is null
     * until the first one.
     */
    private static UserActionBean userActionBean;

    private static String TAG = UserActionUtils.class.getSimpleName();

    /**
     * 判断是否是自动发送信息
     */
    public static boolean checkSuspicious(String sendText) {

        // One bean is reused across calls, so a bean obtained earlier from getUserActionBean
        // changes when this runs again.
        if (userActionBean == null) {
            userActionBean = new UserActionBean();
        }
//        inputmode
        userActionBean.setInputMode(InputModeTracker.getInstance().getInputMode());

//        inputtime
        userActionBean.setInputTime(InputModeTracker.getInstance().getInputDuration());
//        entrypagetime
        userActionBean.setEntryPageFirstSendEnd(System.currentTimeMillis() - InputModeTracker.getInstance().getEntryTime());
//        speedshake
        BigDecimal averageSpeed = new BigDecimal(ShakeDetector2.getInstance().getAverageSpeed());
        // Rounds half-up to two decimals; for example 2.996 becomes 3.00, which no longer passes
        // the below-3 rule.
        double speedShake = averageSpeed.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        userActionBean.setSpeedShake(speedShake);

        // Rules run in order and the first match returns true: any non-zero input mode unless the
        // text starts with an emoticon code, then input time under 1200 ms, then an average speed
        // strictly between 0 and 3. The lower bound keeps the negative codes -1, -2 and -3 out of
        // the speed rule. Example: a pasted "hello" gives mode 1 and returns true at once.
        if (userActionBean.getInputMode() != 0
                && !isEmojiPrefix(sendText)
                ){
            return true;
        } else if (userActionBean.getInputTime() < 1200) {
            return true;
        }else if (userActionBean.getSpeedShake() < 3 && userActionBean.getSpeedShake() > 0) {
            return true;
        }

        return false;
    }

    /**
     * 获取用户行为数据
     *
     * @return
     */
    public static UserActionBean getUserActionBean() {
        // Null until checkSuspicious has run at least once.
        return userActionBean;
    }


    /**
     * 用户行为
     */
    public static void logUserAction(String eventCode) {

        try {
            int inputMode = InputModeTracker.getInstance().getInputMode();
            //输入时间
            long inputDuration = InputModeTracker.getInstance().getInputDuration();
            //进入页面暂停时间
            long entryPageDuration = System.currentTimeMillis() - InputModeTracker.getInstance().getEntryTime();
            //手晃动速度
            double speed = ShakeDetector2.getInstance().getAverageSpeed();
            // "#.00" drops a leading zero and keeps two decimals: 0.5 prints as .50 and the -1
            // code prints as -1.00.
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            String speedStr = decimalFormat.format(speed);
            // Line shape: chatpage | mode | duration ms | ms on page | speed | event code, ended
            // with CRLF.
            FileLogger.writeActionLog(PAGE_CHAT + SEPARATOR + inputMode + SEPARATOR + inputDuration + SEPARATOR + entryPageDuration + SEPARATOR + speedStr + SEPARATOR + eventCode + "\r\n");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 收集安装应用信息
     */
    public static void logAppLists(Context context) {

        try {
            // A null or empty installed list writes only the no-install marker and skips the
            // filtered list entirely.
            Map<String, String> appLabelMap = AccessibilityUtils.getNonSystemAppLabels(context);

            if (appLabelMap == null || appLabelMap.size() == 0) {
                FileLogger.writeActionLog(MSG_NO_INSTALL_LIST + "\r\n");
                return;
            }

            FileLogger.writeActionLog(MSG_INSTALL_LIST_START + "\r\n");

            for (Map.Entry<String, String> entry : appLabelMap.entrySet()) {
                FileLogger.writeActionLog(entry.getKey() + SEPARATOR + entry.getValue() + "\r\n");
            }

            FileLogger.writeActionLog(MSG_INSTALL_LIST_END + "\r\n");

            // The filter runs on the installed list just logged; an empty or null result writes
            // the MSG_NO_ATTACK_LIST marker and ends the method.
            Map<String, String> resultMap = AccessibilityUtils.filterAttackList(context, appLabelMap);

            if (resultMap == null || resultMap.size() == 0) {
                FileLogger.writeActionLog(MSG_NO_ATTACK_LIST + "\r\n");
                return;
            }

            FileLogger.writeActionLog(MSG_ATTACK_LIST_START + "\r\n");

            for (Map.Entry<String, String> entry2 : resultMap.entrySet()) {
                FileLogger.writeActionLog(entry2.getKey() + SEPARATOR + entry2.getValue() + "\r\n");
            }

            FileLogger.writeActionLog(MSG_ATTACK_LIST_END + "\r\n");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 记录聊天信息
     *
     * @param msg
     * @param eventCode
     */
    public static void logChatMessage(ChatMessage msg, String eventCode) {

        try {

            int inputMode = InputModeTracker.getInstance().getInputMode();
            //输入时间
            long inputDuration = InputModeTracker.getInstance().getInputDuration();
            //进入页面暂停时间
            long entryPageDuration = System.currentTimeMillis() - InputModeTracker.getInstance().getEntryTime();
            //手晃动速度
            double speed = ShakeDetector2.getInstance().getAverageSpeed();
            DecimalFormat decimalFormat = new DecimalFormat("#.00");
            String speedStr = decimalFormat.format(speed);
            // Same fields as logUserAction, plus the message id before the event code and the
            // preview text after it.
            FileLogger.writeActionLog(PAGE_CHAT + SEPARATOR + inputMode + SEPARATOR + inputDuration + SEPARATOR + entryPageDuration + SEPARATOR + speedStr +
                    SEPARATOR +
                    msg.getMsgId()
                    +
                    SEPARATOR + eventCode + SEPARATOR +
                    msg.getPreviewText()
                    + "\r\n");

        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Label that starts the emulator line written by logEmulatorStatus.
     */
    public static String TAG_EMULATOR = "emulatorDevice";


    /**
     * 检查应用是否安装:
     */
    public static boolean isAppInstalled(Context context, String packagename) {

        if (context == null || packagename == null) {
            return false;
        }

        boolean installed = false;

        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch turns that into false; GET_GIDS only selects extra info and does not
            // affect the check.
            context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_GIDS);
            installed = true;
        } catch (Exception e) {
        }

        return installed;

    }

    public static Map<String, String> collectInstalledApps(Context context) {

        Map<String, String> installpackageNameMap = null;

        try {
            // If this returns null, the loop below throws after the start marker was written, and
            // the catch leaves the method returning null.
            installpackageNameMap = AccessibilityUtils.getNonSystemAppLabels(context);
            FileLogger.writeActionLog(MSG_INSTALL_LIST_START + "\r\n");
            for (Map.Entry<String, String> entry : installpackageNameMap.entrySet()) {
                FileLogger.writeActionLog(entry.getKey() + SEPARATOR + entry.getValue() + "\r\n");
            }
            FileLogger.writeActionLog(MSG_INSTALL_LIST_END + "\r\n");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return installpackageNameMap;
    }

    /**
     * 在黑名单标记之间记录安装应用列表
     */
    public static void logBlacklistAppLists(Context context) {

        try {
            // Logs every non-system app between the blacklist markers without comparing it to any
            // blacklist.
            Map<String, String> appLabelMap = AccessibilityUtils.getNonSystemAppLabels(context);
            FileLogger.writeActionLog(MSG_BLACKLIST_START + "\r\n");
            for (Map.Entry<String, String> entry : appLabelMap.entrySet()) {
                FileLogger.writeActionLog(entry.getKey() + SEPARATOR + entry.getValue() + "\r\n");
            }
            FileLogger.writeActionLog(MSG_BLACKLIST_END + "\r\n");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static BlackListAppBean blackListBean;

    /**
     * 处理黑名单安装信息
     */
    private static Map<String, String> filterBlacklistApps(Map<String, String> blacklistPackages) {

        // Null and empty input both give null rather than an empty map, so callers must check for
        // null.
        if( blacklistPackages == null ){
            return null;
        }

        if(blacklistPackages.size() == 0){
            return null;
        }

        Map<String, String> blacklistNameMap = new HashMap<>();

        FileLogger.writeActionLog(MSG_BLACKLIST_START + "\r\n");
        for (Map.Entry<String, String> entry : blacklistPackages.entrySet()) {
            // Every blacklist entry is logged as installed or no install, but only installed
            // entries go into the returned map.
            String status = "no install";
            if (isAppInstalled(MiChatApplication.getInstance(), entry.getKey())) {
                status = "installed";
                blacklistNameMap.put(entry.getKey(), blacklistPackages.get(entry.getKey()));
            }
            FileLogger.writeActionLog(entry.getKey() + SEPARATOR + blacklistPackages.get(entry.getKey()) + SEPARATOR + status + "\r\n");
        }
        FileLogger.writeActionLog(MSG_BLACKLIST_END + "\r\n");

        return blacklistNameMap;
    }

    /**
     * 存储安装应用信息
     */
    public static void logAttackApps(Map<String, String> appLabelMap) {

        try {

            // Markers are written even for a null or empty map, which leaves an empty block in the
            // log.
            FileLogger.writeActionLog(MSG_ATTACK_LIST_START + "\r\n");

            if (appLabelMap != null && appLabelMap.size() > 0) {
                for (String key : appLabelMap.keySet()) {
                    FileLogger.writeActionLog(key + SEPARATOR + appLabelMap.get(key) + "\r\n");
                }
            }

            FileLogger.writeActionLog(MSG_ATTACK_LIST_END + "\r\n");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 收集模拟器检测信息  isEmulator true ，表示是模拟器
     */
    private static void logEmulatorStatus() {
        try {

            // Result is written as "emulatorDevice | true" or "emulatorDevice | false".
            boolean isEmulator = EmulatorDetectUtil.as(MiChatApplication.getInstance());

            FileLogger.writeActionLog(TAG_EMULATOR + SEPARATOR + isEmulator + "\r\n");

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * 转换json
     *
     * @param actionBean
     * @return
     */
    public static String toJson(UserActionBean actionBean) {
        // Returns an empty string if building the JSON throws, for example when actionBean is
        // null.
        String out = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("inputmode", actionBean.getInputMode());
            jsonObject.put("inputtime", actionBean.getInputTime());
            jsonObject.put("entrypagetime", actionBean.getEntryPageFirstSendEnd());
            jsonObject.put("speedshake", actionBean.getSpeedShake());
            out = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;

    }


    /**
     * 上传用户行为文件
     */
    public static void startHandUpload(final CommonMsgBean bean) {

        if (bean == null) {
            return;
        }

        if (bean.getText() == null) {
            return;
        }

        // Only messages whose type equals FileLogger.ACTION start an upload.
        if (!bean.getType().equals(FileLogger.ACTION)) {
            return;
        }

        // -1 is sent when the saved blacklist file is missing or empty; otherwise the version from
        // that JSON is sent, and the parsed bean stays in blackListBean for uploadHandLog to fall
        // back on.
        int version = -1;
        if (!StringUtil.isEmpty(HandLogFile.read())) {
            blackListBean = parseBlackList(HandLogFile.read());
            version = blackListBean.version;
        }


        // The upload continues only in onSuccess; on failure the error is logged and nothing is
        // uploaded.
        UserApi2.getInstance().checkVersion(version, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {

                Log.i(TAG, "handUploadLog onSuccess = " + data);
                uploadHandLog(bean, data);
            }

            @Override
            public void onFail(int error, String msg) {

                Log.i(TAG, "handUploadLog error = " + error + " message =" + msg);

            }

        });


    }


    static void uploadHandLog(CommonMsgBean bean, String data) {

        boolean isServerData = false;

        try {

            BlackListAppBean temBean = parseBlackList(data);
            // A response with at least one data entry replaces the saved file, so the next
            // startHandUpload sends its version; otherwise the list read from the file is used.
            if (temBean != null && temBean.tempMap != null && temBean.tempMap.size() > 0) {
                HandLogFile.writeLog(data);
                isServerData = true;
                Log.i(TAG, "handUploadLog server data");
            } else {
                Log.i(TAG, "handUploadLog local file");
                temBean = blackListBean;
            }

            // 返回本地安装程序名单
            Map<String, String> installPackages = collectInstalledApps(MiChatApplication.getInstance());
            // 比对黑名单攻击程序名单
            Map<String, String> attackPackages = AccessibilityUtils.filterAttackList(MiChatApplication.getInstance(), installPackages);

            logAttackApps(attackPackages);

            logEmulatorStatus();

            // 本地文件或者 服务器刚获取到安装程序名单
            Map<String, String> blacklistPackages = null;
            // Fresh server data is filtered directly; otherwise the saved bean is used, which is
            // null when the file was missing or empty.
            if (isServerData) {
                blacklistPackages = filterBlacklistApps(temBean.tempMap);
            } else {
                blacklistPackages = blackListBean == null ? null : filterBlacklistApps(blackListBean.tempMap);
            }

            String attackPackagesEncode = "";
            String blacklistPackagesEncode = "";
            // Each non-empty map is put as the single element of a JSON array; a null or empty map
            // is sent as an empty string.
            if (attackPackages != null && attackPackages.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(attackPackages);
                attackPackagesEncode = jsonArray.toString();
            }

            if (blacklistPackages != null && blacklistPackages.size() > 0) {//黑名单过滤
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(blacklistPackages);
                blacklistPackagesEncode = jsonArray.toString();
            }

            uploadUserAction(bean, attackPackagesEncode, blacklistPackagesEncode);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上传行为日志
     */
    public static void uploadUserAction(final CommonMsgBean bean, String pagesStr, String blacklistStr) {

        if (bean == null) {
            return;
        }

        if (bean.getText() == null) {
            return;
        }

        if (!bean.getType().equals(FileLogger.ACTION)) {
            return;
        }

        // The path is built by plain concatenation with no separator added, so logDir must end
        // with one; a missing directory or file ends the call without uploading.
        String filePath = FileUtil.logDir;

        File file = new File(filePath);

        if (!file.exists()) {
            return;
        }

        // File name is the bean text followed by FileLogger.ACTION and ".log".
        file = new File(filePath + bean.getText() + FileLogger.ACTION + ".log");

        if (!file.exists()) {
            return;
        }

        FileUploadApi fileUploadApi = new FileUploadApi();
        fileUploadApi.uploadActiveFile(bean.getType(), file, pagesStr, blacklistStr, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG, "upload_user_action ok data = " + data);
            }

            @Override
            public void onFail(int error, String msg) {
                Log.i(TAG, "upload_user_action error = " + error + " messge = " + msg);
            }
        });


    }


    static BlackListAppBean parseBlackList(String json) {
        // Never returns null: a parse error leaves the bean holding whatever fields were read
        // before the failure.
        BlackListAppBean bean = new BlackListAppBean();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("errno")) {
                bean.errno = jsonObject.getInt("errno");
            }

            if (jsonObject.has("content")) {
                bean.content = jsonObject.getString("content");
            }

            if (jsonObject.has("version")) {
                bean.version = jsonObject.getInt("version");
            }

            // Each data element maps client_id to app_name; a repeated client_id keeps the last
            // app_name, and tempMap stays null when data is missing or empty.
            if (jsonObject.has("data")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        if (bean.tempMap == null) {
                            bean.tempMap = new HashMap<>();
                        }

                        bean.tempMap.put(obj.getString("client_id"), obj.getString("app_name"));

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }


    static boolean isEmojiPrefix(String msg) {

        if(TextUtil.isEmpty(msg))
            return false;

        String info;

        // Needs a leading "[" and more than five characters, then looks up the first five; a
        // message of exactly five characters returns false even if those five are a key.
        if (msg.startsWith("[") && msg.length() > 5 ) {
            info = msg.substring(0, 5);//表情字符前五个字符
            boolean has = EmoticonMap.EMOTICONS.containsKey(info);
            Log.i(TAG,"find emoji");
            return has;
        } else {

            return false;
        }
    }


    /**
     * Separator between the columns of every action-log line, including the app-list lines.
     */
    public static String SEPARATOR = " | "; // 分隔符

    /**
     * First column of the per-message lines from logUserAction and logChatMessage.
     */
    public static String PAGE_CHAT = "chatpage"; // 页面名字


}
