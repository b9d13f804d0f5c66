package unnamed;

import android.app.Activity;

/**
 * Status bar helper of the screens: whether the status bar shows dark icons (for a light page) or
 * light ones. It is ActivityHelper's status-bar job; the names below are the other names screens
 * call it by, each handing on to ActivityHelper.setStatusBarLightMode.
 */
public class StatusBarHelper extends ActivityHelper {

    public static void setLightStatusBar(Activity activity, boolean darkIcons) {
        setStatusBarLightMode(activity, darkIcons);
    }

    public static void setLightMode(Activity activity, boolean darkIcons) {
        setStatusBarLightMode(activity, darkIcons);
    }

    public static void setStatusBarStyle(Activity activity, boolean darkIcons) {
        setStatusBarLightMode(activity, darkIcons);
    }

    public static void setTransparent(Activity activity, boolean darkIcons) {
        setStatusBarLightMode(activity, darkIcons);
    }

    public static void setStatusBarTransparent(Activity activity, boolean darkIcons) {
        setStatusBarLightMode(activity, darkIcons);
    }

    public static void setStatusBarTextDark(Activity activity, boolean darkIcons) {
        setStatusBarLightMode(activity, darkIcons);
    }

    public static void setDarkMode(Activity activity, boolean darkIcons) {
        setStatusBarLightMode(activity, darkIcons);
    }

    public static void applyTransparent(Activity activity, boolean darkIcons) {
        setStatusBarLightMode(activity, darkIcons);
    }

    public static void applyStatusBar(Activity activity, boolean darkIcons) {
        setStatusBarLightMode(activity, darkIcons);
    }
}
