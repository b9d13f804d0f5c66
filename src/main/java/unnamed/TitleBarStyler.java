package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * Title bar and avatar helpers of the marriage, VIP and rank screens.
 */
public class TitleBarStyler {

    public static int getStatusBarHeight(Activity activity) {
        return StatusBarUtil.getStatusBarHeight(activity);
    }

    /**
     * The title in the title bar's centre view is shown bold.
     */
    public static void apply(View centerView) {
        if (centerView instanceof TextView) {
            ((TextView) centerView).setTypeface(Typeface.DEFAULT_BOLD);
        } else if (centerView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) centerView;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i));
            }
        }
    }

    public static void styleCenterView(View centerView) {
        apply(centerView);
    }

    public static void applyStyle(View centerView) {
        apply(centerView);
    }

    public static void applyCenterStyle(View centerView) {
        apply(centerView);
    }

    public static void styleCenter(View centerView) {
        apply(centerView);
    }

    public static void style(View centerView) {
        apply(centerView);
    }

    /**
     * The default avatar of a user of that sex ("2" is a woman).
     */
    public static int getAvatarRes(String sex) {
        return "2".equals(sex) ? R.drawable.shanlian_default_woman : R.drawable.shanlian_default_man;
    }

    public static int getSexIcon(String sex) {
        return getAvatarRes(sex);
    }

    public static int getSexPlaceholder(String sex) {
        return getAvatarRes(sex);
    }
}
