/*
 * Paints colour behind translucent system bars. For each translucent bar, it adds a plain view to
 * the window's decor view in that bar's place and lets callers set its colour, drawable, alpha and
 * visibility. The constructor decides translucency from the theme attributes and the window flags.
 * It then builds a SystemBarConfig, which measures bar sizes from framework dimension resources
 * and the display. The tint views are added only in the constructor, so the window has to be
 * translucent before the manager is created. Each tint and alpha setter does nothing for a bar
 * that was not translucent at construction, since that bar has no view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class SystemBarTintManager {
    private final SystemBarConfig config;
    private boolean statusBarTintEnabled;
    private boolean navBarTintEnabled;
    private View statusBarView;
    private View navBarView;
    private boolean statusBarTranslucent;
    private boolean navBarTranslucent;
    /**
     * Read once by reflection from android.os.SystemProperties. It stays null below API 19 or if
     * the lookup fails, and hasNavigationBar uses "1" and "0" to override the framework setting.
     */
    private static String mainKeysProperty;
    /**
     * Black at alpha 0x99 (153 of 255), the starting background of both tint views.
     */
    public static final int SHADOW_COLOR = 0x99000000;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class clazz = Class.forName("android.os.SystemProperties");
                Method method = clazz.getDeclaredMethod("get", String.class);
                method.setAccessible(true);

                // Invoked with a null target because get is static.
                mainKeysProperty = (String) method.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                mainKeysProperty = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SystemBarTintManager(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
        // A bar counts as translucent if either the theme attribute or the window flag says so;
        // the flags catch a window made translucent in code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TypedArray a = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                statusBarTranslucent = a.getBoolean(0, false);
                navBarTranslucent = a.getBoolean(1, false);
            } finally {
                // The recycle call sits in finally, so the TypedArray is released even if reading
                // it throws.
                a.recycle();
            }
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                statusBarTranslucent = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                navBarTranslucent = true;
            }
        }

        config = new SystemBarConfig(activity, statusBarTranslucent, navBarTranslucent);
        // A translucent navigation flag with no navigation bar to cover is ignored, so no
        // navigation view is added.
        if (!config.hasNavBar()) {
            navBarTranslucent = false;
        }

        // Views are added only here, so a bar made translucent after construction gets no view.
        if (statusBarTranslucent) {
            addStatusBarView(activity, decorViewGroup);
        }
        if (navBarTranslucent) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    /**
     * Records the flag even when the status bar is not translucent, but it only shows or hides a
     * view when one exists. The views start hidden, so this must be called with true before any
     * tint is visible.
     */
    @SuppressWarnings("unused")
    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        if (statusBarTranslucent) {
            statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressWarnings("unused")
    public void setNavBarTintEnabled(boolean enabled) {
        navBarTintEnabled = enabled;
        if (navBarTranslucent) {
            navBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Tints both bars; each half does nothing for a bar without a view.
     */
    @SuppressWarnings("unused")
    public void setTintColor(int color) {
        setStatusBarTintColor(color);
        setNavBarTintColor(color);
    }

    public void setTintResource(int res) {
        setStatusBarTintResource(res);
        setNavBarTintResource(res);
    }

    @SuppressWarnings("unused")
    public void setTintDrawable(Drawable drawable) {
        setStatusBarTintDrawable(drawable);
        setNavBarTintDrawable(drawable);
    }

    @SuppressWarnings("unused")
    public void setTintAlpha(float alpha) {
        setStatusBarAlpha(alpha);
        setNavBarAlpha(alpha);
    }

    @SuppressWarnings("unused")
    public void setStatusBarTintColor(int color) {
        if (statusBarTranslucent) {
            statusBarView.setBackgroundColor(color);
        }
    }

    @SuppressWarnings("unused")
    public void setStatusBarTintResource(int res) {
        if (statusBarTranslucent) {
            statusBarView.setBackgroundResource(res);
        }
    }

    @SuppressWarnings("unused")
    public void setStatusBarTintDrawable(Drawable drawable) {
        if (statusBarTranslucent) {
            // setBackgroundDrawable is the form that exists on every API level.
            statusBarView.setBackgroundDrawable(drawable);
        }
    }

    @SuppressWarnings("unused")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setStatusBarAlpha(float alpha) {
        // setAlpha exists only from API 11, hence the version check alongside the translucency
        // check.
        if (statusBarTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarView.setAlpha(alpha);
        }
    }

    @SuppressWarnings("unused")
    public void setNavBarTintColor(int color) {
        if (navBarTranslucent) {
            navBarView.setBackgroundColor(color);
        }
    }

    @SuppressWarnings("unused")
    public void setNavBarTintResource(int res) {
        if (navBarTranslucent) {
            navBarView.setBackgroundResource(res);
        }
    }

    @SuppressWarnings("unused")
    public void setNavBarTintDrawable(Drawable drawable) {
        if (navBarTranslucent) {
            navBarView.setBackgroundDrawable(drawable);
        }
    }

    @SuppressWarnings("unused")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setNavBarAlpha(float alpha) {
        if (navBarTranslucent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navBarView.setAlpha(alpha);
        }
    }

    @SuppressWarnings("unused")
    public SystemBarConfig getConfig() {
        return config;
    }

    @SuppressWarnings("unused")
    public boolean isStatusBarTintEnabled() {
        return statusBarTintEnabled;
    }

    @SuppressWarnings("unused")
    public boolean isNavBarTintEnabled() {
        return navBarTintEnabled;
    }

    /**
     * The status view spans the top of the decor at the framework status bar height. When the
     * navigation bar sits on the right (isTablet false), its width is taken off as a right margin
     * so the two views do not overlap.
     */
    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        if (navBarTranslucent && !config.isTablet()) {
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(SHADOW_COLOR);
        statusBarView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarView);
    }

    /**
     * When isTablet is true, the navigation view goes along the bottom at the navigation bar
     * height; otherwise it goes along the right edge at the bar's width. For example, a 360dp-wide
     * phone in landscape gets the right-edge view.
     */
    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarView = new View(context);
        FrameLayout.LayoutParams params;
        if (config.isTablet()) {
            params = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(
                    config.getNavBarWidth(), LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarView.setLayoutParams(params);
        navBarView.setBackgroundColor(SHADOW_COLOR);
        navBarView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarView);
    }

    /**
     * Measures bars and screen once, when created. Its fields are final and do not follow later
     * rotations.
     */
    public static class SystemBarConfig {

        private static final String STATUS_BAR_HEIGHT_RES_NAME = "status_bar_height";
        private static final String NAV_BAR_HEIGHT_RES_NAME = "navigation_bar_height";
        private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME = "navigation_bar_height_landscape";
        private static final String NAV_BAR_WIDTH_RES_NAME = "navigation_bar_width";
        private static final String SHOW_NAV_BAR_RES_NAME = "config_showNavigationBar";

        private final boolean portrait;
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean navBarPresent;
        private final float smallestWidthDp;
        private final boolean translucentStatus;
        private final boolean translucentNav;

        private SystemBarConfig(Activity activity, boolean translucentStatusBar,
                                boolean traslucentNavBar) {
            Resources res = activity.getResources();
            int orientation = res.getConfiguration().orientation;
            // portrait is set first because computeNavBarHeight reads it to choose the landscape
            // resource name.
            portrait = (orientation == Configuration.ORIENTATION_PORTRAIT);

            smallestWidthDp = computeSmallestWidthDp(activity);
            statusBarHeight = getInternalDimensionSize(res, STATUS_BAR_HEIGHT_RES_NAME);
            actionBarHeight = computeActionBarHeight(activity);
            navBarHeight = computeNavBarHeight(activity);
            navBarWidth = computeNavBarWidth(activity);
            // The navigation bar counts as present only if its height resource gave a positive
            // size.
            navBarPresent = navBarHeight > 0;
            translucentStatus = translucentStatusBar;
            translucentNav = traslucentNavBar;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int computeActionBarHeight(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                // Resolves the theme's actionBarSize and converts that complex dimension to whole
                // pixels at the current display density.
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                return TypedValue.complexToDimensionPixelSize(
                        tv.data, context.getResources().getDisplayMetrics());
            }
            return 0;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int computeNavBarHeight(Context context) {
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && hasNavigationBar(context)) {
                String key;
                if (portrait) {
                    key = NAV_BAR_HEIGHT_RES_NAME;
                } else {
                    key = NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME;
                }
                return getInternalDimensionSize(res, key);
            }
            return 0;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int computeNavBarWidth(Context context) {
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && hasNavigationBar(context)) {
                return getInternalDimensionSize(res, NAV_BAR_WIDTH_RES_NAME);
            }
            return 0;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean hasNavigationBar(Context context) {
            Resources res = context.getResources();
            // A zero id means the framework has no config_showNavigationBar resource. In that
            // case, a device without a permanent menu key is assumed to have a navigation bar.
            int id = res.getIdentifier(SHOW_NAV_BAR_RES_NAME, "bool", "android");
            if (id != 0) {
                boolean hasNav = res.getBoolean(id);
                // The system property overrides the resource: "1" means no navigation bar, "0"
                // means one, and any other value keeps the resource's answer.
                if ("1".equals(mainKeysProperty)) {
                    hasNav = false;
                } else if ("0".equals(mainKeysProperty)) {
                    hasNav = true;
                }
                return hasNav;
            } else {
                return !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
        }

        private int getInternalDimensionSize(Resources res, String key) {
            int result = 0;
            int resourceId = res.getIdentifier(key, "dimen", "android");
            // getIdentifier returns 0 for a missing resource, so an unknown key yields a size of
            // 0.
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
            return result;
        }

        @SuppressLint("NewApi")
        private float computeSmallestWidthDp(Activity activity) {
            DisplayMetrics dm = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // getRealMetrics includes the system bars and so gives the full screen; before API
                // 16 the plain display metrics are used instead.
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            // Dividing by density gives dp. For example, 1080x1920 px at density 3.0 gives 360x640
            // dp and a smallest width of 360.
            float widthDp = dm.widthPixels / dm.density;
            float heightDp = dm.heightPixels / dm.density;
            return Math.min(widthDp, heightDp);
        }

        @SuppressWarnings("unused")
        public boolean isTablet() {
            // True for a smallest width of 600dp or more, or for any portrait screen. This decides
            // whether the navigation bar is treated as running along the bottom (true) or the
            // right edge (false).
            return (smallestWidthDp >= 600) || portrait;
        }

        @SuppressWarnings("unused")
        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        @SuppressWarnings("unused")
        public int getActionBarHeight() {
            return actionBarHeight;
        }

        @SuppressWarnings("unused")
        public boolean hasNavBar() {
            return navBarPresent;
        }

        @SuppressWarnings("unused")
        public int getNavBarHeight() {
            return navBarHeight;
        }

        @SuppressWarnings("unused")
        public int getNavBarWidth() {
            return navBarWidth;
        }

        @SuppressWarnings("unused")
        public int getPixelInsetTop(boolean withActionBar) {
            // For example, with a translucent 72 px status bar and a 168 px action bar, the inset
            // is 240 px with the action bar and 72 px without it.
            return (translucentStatus ? statusBarHeight : 0) + (withActionBar ? actionBarHeight : 0);
        }

        @SuppressWarnings("unused")
        public int getPixelInsetBottom() {
            // The bottom inset applies only when the navigation bar is translucent and along the
            // bottom; otherwise getPixelInsetRight reports its width instead.
            if (translucentNav && isTablet()) {
                return navBarHeight;
            } else {
                return 0;
            }
        }

        @SuppressWarnings("unused")
        public int getPixelInsetRight() {
            if (translucentNav && !isTablet()) {
                return navBarWidth;
            } else {
                return 0;
            }
        }

    }

}
