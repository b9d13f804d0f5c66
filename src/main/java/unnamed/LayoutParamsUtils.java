/*
 * Replaces a view's layout params with new ones of its parent's type, passing width, height and
 * margins through ScreenUtil.dp2px, and can also add RelativeLayout rules. The first method
 * handles RelativeLayout and LinearLayout parents, and the two rule methods handle only
 * RelativeLayout parents. Views under any other parent are left unchanged, and every exception is
 * swallowed silently.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class LayoutParamsUtils {

    /**
     * The parent type picks the LayoutParams subclass. Existing params such as weight or gravity
     * are replaced, not merged.
     */
    public static void applyLayoutParams(View view, Context context, int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        try {
            ViewGroup.LayoutParams layoutParams = null;
            if (view.getParent() instanceof RelativeLayout) {
                layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.dp2px(context, width), ScreenUtil.dp2px(context, height));
                ((RelativeLayout.LayoutParams) layoutParams).setMargins(ScreenUtil.dp2px(context, leftMargin), ScreenUtil.dp2px(context, topMargin), ScreenUtil.dp2px(context, rightMargin), ScreenUtil.dp2px(context, bottomMargin));
                view.setLayoutParams(layoutParams);
            }
            if (view.getParent() instanceof LinearLayout) {
                layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dp2px(context, width), ScreenUtil.dp2px(context, height));
                ((LinearLayout.LayoutParams) layoutParams).setMargins(ScreenUtil.dp2px(context, leftMargin), ScreenUtil.dp2px(context, topMargin), ScreenUtil.dp2px(context, rightMargin), ScreenUtil.dp2px(context, bottomMargin));
                view.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置相对布局
     *
     * @param params 只有一个值时作为单个规则添加；
     *               偶数个值时按 (规则, 锚点) 成对添加
     */
    public static void applyRelativeRules(View view, Context context, int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin, int... params) {
        // A single value is added as a standalone rule such as CENTER_IN_PARENT. An even count is
        // read as verb/anchor pairs, so {RIGHT_OF, idA, BELOW, idB} adds RIGHT_OF idA and BELOW
        // idB. An odd count above one adds no rules but still applies size and margins.
        try {
            RelativeLayout.LayoutParams layoutParams = null;
            if (view.getParent() instanceof RelativeLayout) {
                layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.dp2px(context, width), ScreenUtil.dp2px(context, height));
                layoutParams.setMargins(ScreenUtil.dp2px(context, leftMargin), ScreenUtil.dp2px(context, topMargin), ScreenUtil.dp2px(context, rightMargin), ScreenUtil.dp2px(context, bottomMargin));

                if (params.length == 1) {
                    layoutParams.addRule(params[0]);
                }

                if (params.length > 0 && params.length % 2 == 0) {
                    for (int i = 0; i < params.length / 2; i++) {
                        layoutParams.addRule(params[2 * i], params[2 * i + 1]);
                    }


                }

                // Applied even when no rule was added, so size and margins always take effect
                // under a RelativeLayout parent.
                view.setLayoutParams(layoutParams);
            }

        } catch (Exception e) {

        }
    }

    /**
     * 设置相对布局，params 中的每个规则都单独添加，可以同时设置多个
     */
    public static void applyAllRelativeRules(View view, Context context, int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin, int... params) {
        // Each value is added as a standalone rule, for example {ALIGN_PARENT_BOTTOM,
        // CENTER_HORIZONTAL}; no anchor ids are passed.
        try {
            RelativeLayout.LayoutParams layoutParams = null;
            if (view.getParent() instanceof RelativeLayout) {
                layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.dp2px(context, width), ScreenUtil.dp2px(context, height));
                layoutParams.setMargins(ScreenUtil.dp2px(context, leftMargin), ScreenUtil.dp2px(context, topMargin), ScreenUtil.dp2px(context, rightMargin), ScreenUtil.dp2px(context, bottomMargin));
                for (int i = 0; i < params.length; i++) {
                    layoutParams.addRule(params[i]);
                }
                view.setLayoutParams(layoutParams);
            }

        } catch (Exception e) {

        }
    }


}
