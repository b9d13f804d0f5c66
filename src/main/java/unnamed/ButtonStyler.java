package unnamed;

import android.content.Context;

import com.mm.framework.widget.RoundButton;

/**
 * The age badge of a user under another name: it is {@link BadgeUtils#setBadgeText}, which sizes the
 * badge to its text and sets the margins (dp) given.
 */
public class ButtonStyler {

    public static void apply(Context context, RoundButton button, String text, int marginLeftDp, int marginTopDp,
                             int marginRightDp, int marginBottomDp) {
        BadgeUtils.setBadgeText(context, button, text, marginLeftDp, marginTopDp, marginRightDp, marginBottomDp);
    }
}
