package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.app.MiChatApplication;

/**
 * Screen size and dp/sp/px conversions. The other names callers use for these helpers
 * (DensityUtils, DensityUtil, DimenUtils, ...) extend this class.
 */
public class ScreenUtil {

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(Context context, double dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dpToPx(Context context, double dp) { return dp2px(context, dp); }
    public static int dip2px(Context context, double dp) { return dp2px(context, dp); }
    public static int dipToPx(Context context, double dp) { return dp2px(context, dp); }
    public static int toPx(Context context, double dp) { return dp2px(context, dp); }
    public static int dp(Context context, double dp) { return dp2px(context, dp); }

    public static int sp2px(Context context, double sp) {
        return (int) (sp * metrics(context).scaledDensity + 0.5f);
    }

    public static int px2dp(Context context, double px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** The screen width in dp (inDp) or in px. */
    public static int getScreenWidthInUnit(Context context, boolean inDp) {
        int px = getScreenWidth(context);
        return inDp ? px2dp(context, px) : px;
    }

    /** Screen height divided by width. */
    public static double getScreenRatio(Context context) {
        DisplayMetrics m = metrics(context);
        return m.widthPixels == 0 ? 0 : (double) m.heightPixels / m.widthPixels;
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Gives the view wrap-content layout params when it has none, so that measure(0, 0) works. */
    public static void prepareMeasure(View view) {
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public static boolean isScreenLocked() {
        Context context = MiChatApplication.getInstance();
        KeyguardManager km = context == null ? null : (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.inKeyguardRestrictedInputMode();
    }
}
