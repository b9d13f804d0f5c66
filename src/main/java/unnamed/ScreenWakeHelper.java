/*
 * Wakes the screen for an activity and controls how bright it stays. acquireWakeLock adds window
 * flags that show the activity over the lock screen and turn the screen on. It then creates a
 * bright wake lock held for at most five seconds and keeps it in static fields. releaseWakeLock
 * frees that lock if still held and clears the fields, so the next acquire builds a new one. The
 * remaining methods change one window's brightness and keep-screen-on flag.
 */
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.view.WindowManager;

import com.mm.michat.app.MiChatApplication;

public class ScreenWakeHelper {
    public static PowerManager.WakeLock wakeLock = null;
    public static boolean wakeLockHeld = false;
    public static PowerManager powerManager;//电源管理对象

    /**
     * Each call creates a fresh keyguard lock and disables the keyguard through it; the lock
     * object is not stored.
     */
    public static void disableKeyguard2() {
        KeyguardManager km = (KeyguardManager) MiChatApplication.getInstance().
                getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardlock = km.newKeyguardLock("unLock");
        keyguardlock.disableKeyguard();
    }


    //释放设备电源锁

    public static void releaseWakeLock() {
        try {
            if (wakeLock != null) {
                // A lock whose 5-second timeout has run out is no longer held and is not released.
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                wakeLockHeld = false;
                wakeLock = null;
            }
            if (powerManager != null) {
                powerManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //电源锁
    public static void acquireWakeLock(Activity activity) {

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (null == powerManager) {
            powerManager
                    = (PowerManager) MiChatApplication.getInstance().getApplicationContext() .getSystemService(Context.POWER_SERVICE);
        }
        // Only a newly created lock is acquired. A repeated call before releaseWakeLock keeps the
        // existing lock and does not renew its timeout.
        if (null == wakeLock) {
            wakeLock = powerManager.newWakeLock(
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "TAG");
            if (!wakeLockHeld) {
                wakeLock.acquire(5000);// 5秒
            }
            wakeLockHeld = true;
        }
    }


    //设置屏幕亮度
    public static void setScreenBrightness(Activity activity, float brightness) {
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            // Window brightness is a fraction of full, so 0.5 requests half brightness; the
            // keep-screen-on flag is set so the screen stays on at that level.
            params.screenBrightness = brightness;
            activity.getWindow().setAttributes(params);
        }
    }

    public static void dimScreen(Activity activity) {
        if (activity != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            // 0.001 of full brightness, close to the bottom of the 0-to-1 range, with the screen
            // still kept on.
            params.screenBrightness = 0.001f;
            activity.getWindow().setAttributes(params);
        }
    }


    public static void clearKeepScreenOn(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
