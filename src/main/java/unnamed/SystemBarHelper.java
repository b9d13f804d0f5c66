/*
 * Makes an activity's status bar translucent on API 19 and above and places a tinted view behind
 * it through SystemBarTintManager. The constructor must run after the activity has set its content
 * view. It reads the first child of the content frame and makes that child fit system windows, so
 * the content starts below the bar. The tint methods then colour that view through the shared
 * tintManager.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class SystemBarHelper {

    private Activity activity;
    /**
     * Stays null below API 19, so the tint methods here need API 19 or higher.
     */
    public SystemBarTintManager tintManager = null;

    public SystemBarHelper(Activity _activity) {
        activity = _activity;

        // Moves content below status bar when translucent bars are enabled
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // This returns null before setContentView, and the next call then throws.
        ViewGroup rootContent = (ViewGroup) content.getChildAt(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            rootContent.setFitsSystemWindows(true);
            rootContent.setClipToPadding(true);

            setupTranslucency(activity);
        }
    }

    private void setupTranslucency(Activity _activity) {

        if (Build.VERSION.SDK_INT >= 19) {
            // Sets Translucent attribute in KITKAT
            setWindowTranslucentFlag(_activity, true);
        }

        // Created after the flag is set, because the manager's constructor reads
        // FLAG_TRANSLUCENT_STATUS to decide whether to add the status view. Without the flag, or
        // the theme attribute, the tint calls change nothing.
        tintManager = new SystemBarTintManager(_activity);
        tintManager.setStatusBarTintEnabled(true);
    }

    @TargetApi(19)
    private static void setWindowTranslucentFlag(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    public SystemBarTintManager getTintManager() {
        return tintManager;
    }

    /**
     * setTintColor also tints the navigation view, but only when the navigation bar is
     * translucent, which this class does not set itself.
     */
    public void setTintBlue() {
        tintManager.setTintColor(Color.parseColor("#3CA5E6"));
    }

    public void setTintBlack() {
        tintManager.setTintColor(Color.parseColor("#000000"));
    }

    public void setStatusBarColor(Activity activity, int color) {
        tintManager.setStatusBarTintColor(color);
    }


    public void setStatusBarResource (Activity activity, int resource) {
        tintManager.setStatusBarTintResource(resource);
    }

}
