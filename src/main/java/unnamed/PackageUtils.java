package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.michat.impush.IMEventService;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;

/**
 * App and package helpers: installed apps, version, process, notification channel, starting and
 * leaving the app, and the check that asks for a bound phone number before a limited action.
 */
public class PackageUtils {

    /** Channel id the app's notifications are posted to. */
    public static final String CHANNEL_ID = "yonghuxiaoxi";

    private static Context app() {
        return MiChatApplication.getInstance();
    }

    // ---- installed apps ----

    public static boolean isAppInstalled(Context context, String packageName) {
        return UserActionUtils.isAppInstalled(context, packageName);
    }

    public static boolean isAppAvailable(Context context, String packageName) { return isAppInstalled(context, packageName); }

    /** Whether Alipay is installed. */
    public static boolean isAppInstalled(Context context) { return isAlipayInstalled(context); }

    public static boolean isPackageInstalled(Context context, String packageName) { return isAppInstalled(context, packageName); }
    public static boolean isInstalled(Context context, String packageName) { return isAppInstalled(context, packageName); }

    public static boolean isAlipayInstalled(Context context) {
        return isAppInstalled(context, "com.eg.android.AlipayGphone");
    }

    // ---- this app ----

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
            Logger.e("PackageUtils", "getMetaData " + key + ": " + e);
        }
        return "";
    }

    public static String getChannelName() {
        return getMetaData(app(), "UMENG_CHANNEL");
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppName(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName() {
        return getAppName(app());
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getColor(int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** Name of the process this code runs in. */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return android.app.Application.getProcessName();
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            byte[] buf = new byte[256];
            int n = in.read(buf);
            int len = 0;
            while (len < n && buf[len] != 0) {
                len++;
            }
            if (len > 0) {
                return new String(buf, 0, len, "UTF-8").trim();
            }
        } catch (Exception ignored) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        Context context = app();
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo p : list) {
                    if (p.pid == android.os.Process.myPid()) {
                        return p.processName;
                    }
                }
            }
        }
        return "";
    }

    public static String getTopActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
                return tasks.get(0).topActivity.getClassName();
            }
        } catch (Exception ignored) {
        }
        Activity top = ActivityStackManager.getInstance().getLastActivity();
        return top == null ? "" : top.getClass().getName();
    }

    public static boolean isServiceRunning(Context context, String className) {
        return ServiceUtils.isServiceRunning(context, className);
    }

    /** Keeps the IM event service running before a call invitation is handled. */
    public static void prepareService() {
        if (!isServiceRunning(app(), IMEventService.class.getName())) {
            ServiceUtils.startService(app(), IMEventService.class);
        }
    }

    /** True while the app's process is alive and has at least one activity. */
    public static boolean isAppAlive(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo p : list) {
                if (context.getPackageName().equals(p.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAppRunning(Context context) {
        return ActivityStackManager.getInstance().getLastActivity() != null;
    }

    public static boolean isAppInForeground(Context context) {
        return ActivityForegroundTracker.getInstance().isForeground();
    }

    public static boolean isCallActivityClosed() {
        ActivityStackManager stack = ActivityStackManager.getInstance();
        return !stack.isActivityRunning(CallVideoActivity.class.getName())
                && !stack.isActivityRunning(CallAudioActivity.class.getName());
    }

    // ---- starting and leaving ----

    private static Intent launchIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.setPackage(context.getPackageName());
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void launchApp(Context context) {
        context.startActivity(launchIntent(context));
    }

    public static void bringAppToFront() {
        Intent intent = launchIntent(app());
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        app().startActivity(intent);
    }

    public static void restartApp(Context context) {
        // The process stays: take up the active account as a start does (reinitDatabase on a change
        // of account: its keys, session and message database), the database opened anew.
        String activeUserId = AccountUtils.getInstance().getActivateUserId(context);
        if (!StringUtils.isEmpty(activeUserId)) {
            AccountUtils.getInstance().initAccountSwitch(activeUserId);
            if (ChatRecordManager.dbHelper != null) ChatRecordManager.dbHelper.close();
            ChatRecordManager.db = null;
            ChatRecordManager.dbHelper = null;
            ChatRecordManager.init(context);
        }
        Intent intent = launchIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void restartApp() {
        restartApp(app());
    }

    public static void exitApp() {
        ActivityStackManager.getInstance().exitApp();
    }

    public static void enableLogPrint() {
        Logger.init(true);
    }

    public static void initNotificationChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getAppName(), NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }

    public static void createNotificationChannel() {
        initNotificationChannel();
    }

    public static void initForAndroidO() {
        initNotificationChannel();
    }

    // ---- messages and login ----

    public static void showMessage(String text) {
        ToastUtil.postShortToast(text);
    }

    /** A server notice with a type; the type is handled by CommonMsgHandler, the text is shown. */
    public static void showTypedMessage(String type, String text) {
        showMessage(text);
    }

    public static void showLoginDialog(Context context) {
        jumpToLogin(context);
    }

    public static void jumpToLogin(Context context) {
        IntentNavigator.openLogin(context, "", UserSession.getSex());
    }

    public static void openBindPhone(Context context) {
        DeepLinkRouter.handleUri("in://bindmobile", context);
    }

    // ---- actions that need a bound phone number ----

    /**
     * True (and the bind-phone page is opened for the scene) when the system setting asks for a
     * bound phone number before this action and the user has none. The setting (cmccBindMobile,
     * kept in MiChatApplication.userStatusCode) is "1"/"Y" for every action or a comma list of
     * scenes.
     */
    public static boolean interceptAction(Context context, String scene) {
        String conf = MiChatApplication.userStatusCode;
        if (conf == null || conf.length() == 0) {
            return false;
        }
        boolean all = "1".equals(conf) || "Y".equalsIgnoreCase(conf);
        if (!all && !Arrays.asList(conf.split(",")).contains(scene)) {
            return false;
        }
        if (!StringUtils.isEmpty(UserSession.getBindPhonenumber())) {
            return false;
        }
        DeepLinkRouter.handleUri("in://bindmobile?type=" + scene, context);
        return true;
    }

    public static boolean isPermissionDenied(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean isBlocked(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean isRestricted(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean isBanned(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean shouldIntercept(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean isActionBlocked(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean isFunctionLimited(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean isIntercepted(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean isBusy(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean checkFrequency(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean isRateLimited(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean shouldBlock(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean isKeyActive(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean isFastClick(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean isFlagSet(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean hasFeature(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean checkInProgress(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean checkAuth(Context c, String scene) { return interceptAction(c, scene); }
    public static boolean checkAuthRequired(Context c, String scene) { return interceptAction(c, scene); }
}
