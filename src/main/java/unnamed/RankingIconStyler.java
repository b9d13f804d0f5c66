/*
 * Decorates a ranking badge with a gender-specific icon on the left, padding that depends on
 * whether a rank value is present, and a fixed background colour. Any exception, such as a
 * background that is not a GradientDrawable, is caught and printed.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class RankingIconStyler {

    public static void applyRankingIcon(Context context, RoundButton rankingTv, String gender, String sort) {
        try {
            Drawable top;
            // Only "1" selects the man icon; null or any other value gets the lady icon.
            if (TextUtils.equals("1", gender)) {
                top = context.getResources().getDrawable(R.drawable.ranking_age_man_icon);
            } else {
                top = context.getResources().getDrawable(R.drawable.ranking_age_lady_icon);
            }
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());

            // Right padding of 5 only when sort is non-empty and not "0".
            if (!StringUtils.isEmpty(sort) && !sort.equals("0")) {
                rankingTv.setPadding(5, 0, 5, 0);
            } else {
                rankingTv.setPadding(5, 0, 0, 0);
            }
            rankingTv.setCompoundDrawables(top,null, null, null);
            GradientDrawable  drawable = (GradientDrawable) rankingTv.getBackground();
            drawable.setColor(context.getResources().getColor(R.color.rankinfomanagebg));
             rankingTv. setBackground(drawable);
        } catch (Exception exptipon) {
            exptipon.printStackTrace();
        }
    }
}
