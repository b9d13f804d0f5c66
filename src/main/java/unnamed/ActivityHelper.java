package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Status bar helpers for activities. The (Activity, boolean) forms all set whether the status bar
 * shows dark icons (for a light page) or light ones; they are one job under the names callers use.
 */
public class ActivityHelper {

    /** Dark status bar icons when darkIcons is true (Android 6+), light ones otherwise. */
    public static void setStatusBarLightMode(Activity activity, boolean darkIcons) {
        if (activity == null || Build.VERSION.SDK_INT < 23) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarLight(Activity a, boolean darkIcons) { setStatusBarLightMode(a, darkIcons); }
    public static void setStatusBarDarkMode(Activity a, boolean darkIcons) { setStatusBarLightMode(a, darkIcons); }
    public static void setStatusBarMode(Activity a, boolean darkIcons) { setStatusBarLightMode(a, darkIcons); }
    public static void setStatusBar(Activity a, boolean darkIcons) { setStatusBarLightMode(a, darkIcons); }
    public static void setup(Activity a, boolean darkIcons) { setStatusBarLightMode(a, darkIcons); }
    public static void init(Activity a, boolean darkIcons) { setStatusBarLightMode(a, darkIcons); }
    public static void configure(Activity a, boolean darkIcons) { setStatusBarLightMode(a, darkIcons); }
    public static void initWindowStyle(Activity a, boolean darkIcons) { setStatusBarLightMode(a, darkIcons); }
    public static void initActivity(Activity a, boolean darkIcons) { setStatusBarLightMode(a, darkIcons); }
    public static void setTranslucentStatus(Activity a, boolean darkIcons) { setStatusBarLightMode(a, darkIcons); }
    public static void setTranslucent(Activity a, boolean darkIcons) { setStatusBarLightMode(a, darkIcons); }
    public static void setStatusBarTranslucent(Activity a, boolean darkIcons) { setStatusBarLightMode(a, darkIcons); }
    public static void setFullScreen(Activity a, boolean darkIcons) { setStatusBarLightMode(a, darkIcons); }

    /** Lays the page out under a transparent status bar. */
    public static void applyFullScreen(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Hides the soft keyboard of a page that leaves the screen. */
    public static void onActivityStop(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
