/*
 * Sets the text of a RoundButton badge and, through LayoutParamsUtils, its layout parameters. The
 * text picks the first size argument: 19 when the text is empty or exactly "0" (the text is then
 * cleared), 39 when it has more than two characters, and 32 otherwise. 16 is passed as the second
 * size in every case. The varargs overload goes through applyRelativeRules with the given verbs;
 * the other goes through applyLayoutParams.
 */
package unnamed;

import android.content.Context;

import com.mm.framework.widget.RoundButton;

public class BadgeUtils {

    public static void setBadgeText(Context context, RoundButton roundButton, String text, int marginLeftDp, int marginTopDp, int marginRightDp, int marginBottomDp, int... verbs){
        if(StringUtils.isEmpty(text) || text.equals("0")){
            roundButton.setText("");
            LayoutParamsUtils.applyRelativeRules(roundButton, context, 19, 16, marginLeftDp, marginTopDp, marginRightDp, marginBottomDp, verbs);
        }else{
            // Length decides the branch: "99" has two characters and gets 32, while "100" has
            // three and gets 39.
            if(text.length() > 2){
                LayoutParamsUtils.applyRelativeRules(roundButton, context, 39, 16, marginLeftDp, marginTopDp, marginRightDp, marginBottomDp, verbs);
            }else{
                LayoutParamsUtils.applyRelativeRules(roundButton, context, 32, 16, marginLeftDp, marginTopDp, marginRightDp, marginBottomDp, verbs);
            }
            roundButton.setText(text + "");
        }
    }

    public static void setBadgeText(Context context, RoundButton roundButton, String text, int marginLeftDp, int marginTopDp, int marginRightDp, int marginBottomDp){
        if(StringUtils.isEmpty(text) || text.equals("0")){
            roundButton.setText("");
            LayoutParamsUtils.applyLayoutParams(roundButton, context, 19, 16, marginLeftDp, marginTopDp, marginRightDp, marginBottomDp);
        }else{
            if(text.length() > 2){
                LayoutParamsUtils.applyLayoutParams(roundButton, context, 39, 16, marginLeftDp, marginTopDp, marginRightDp, marginBottomDp);
            }else{
                LayoutParamsUtils.applyLayoutParams(roundButton, context, 32, 16, marginLeftDp, marginTopDp, marginRightDp, marginBottomDp);
            }
            roundButton.setText(text + "");
        }
    }
}
