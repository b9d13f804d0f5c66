/*
 * Reads what is in the foreground from the system ActivityManager, which each method fetches
 * through the application instance on every call. isTopActivity and getTopActivityName take the
 * top activity of the most recent task from getRunningTasks(1). getTopActivityInfo does the same
 * before Lollipop, but from Lollipop on it uses the first entry of getRunningAppProcesses and
 * fills only packageName. Each method logs its result under TAG.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.List;

import com.mm.michat.app.MiChatApplication;

public class TopActivityHelper {

    private static String TAG="ejo";
    /**
     * On Lollipop and later, className is always "", and both fields stay "" when the first
     * process is not IMPORTANCE_FOREGROUND.
     */
    public String packageName = "";
    public String className = "";
    public static boolean isTopActivity() {
        ActivityManager am = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        ComponentName componentInfo = taskInfo.get(0).topActivity;
        Log.i(TAG,"isTopActivity = "+componentInfo.getClassName());

        // Matches by substring: the result is true when the top activity's class name contains the
        // TAG string anywhere.
        boolean isTop = componentInfo.getClassName().contains(TAG);
        Log.i(TAG,"isTop = "+isTop);

        return isTop;
    }

    public static TopActivityHelper getTopActivityInfo() {
        ActivityManager am = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        TopActivityHelper topActivityInfo = new TopActivityHelper() ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
            // Only the first listed process is checked; its processName becomes packageName.
            ActivityManager.RunningAppProcessInfo info = pids.get(0);
            if (info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                topActivityInfo.packageName =  info.processName;
                topActivityInfo.className = "";
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get(0).topActivity;

            topActivityInfo.packageName = componentInfo.getPackageName();
            topActivityInfo.className = componentInfo.getClassName();
        }
        Log.i(TAG,"TopActivityInfo = "+topActivityInfo.className);

        return topActivityInfo;
    }

    public static String getTopActivityName() {
        ActivityManager am = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        ComponentName componentInfo = taskInfo.get(0).topActivity;
        Log.i(TAG,"getTopActivityName = "+componentInfo.getClassName());

        return componentInfo.getClassName();
    }

}
