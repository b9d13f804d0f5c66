package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen and window helpers of the video screens: sizes, status bar height and brightness.
 */
public class StatusBarUtil {

    private static Context brightnessContext;

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Full-screen window that stays lit while the screen is shown.
     */
    public static void setupWindow(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Sets the window's brightness, 0..1 (a negative value follows the system setting).
     */
    public static void setBrightness(Activity activity, float brightness) {
        brightnessContext = activity.getApplicationContext();
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : Math.min(1f, brightness);
        window.setAttributes(lp);
    }

    /**
     * Turns the system's automatic brightness off (for the context of the last setBrightness), so
     * the window brightness holds; without the permission to write settings nothing changes.
     */
    public static void disableAutoBrightness() {
        if (brightnessContext == null) {
            return;
        }
        try {
            Settings.System.putInt(brightnessContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Exception e) {
            // no WRITE_SETTINGS permission
        }
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
