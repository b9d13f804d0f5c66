/*
 * Helpers that give bar items their press feedback and fit the bar above page content. The attach
 * methods insert the bar as the first child of a container and push the next child down by the
 * 48dp bar height through its top margin. setBarVisibility later toggles that same margin along
 * with the bar. Both therefore expect the content to be the container's second child.
 */
package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mm.framework.titlebar.TitleBarView;

public class TitleBarUtils {
    /**
     * These instances are shared by every background that createPressedBackground builds.
     */
    public static ColorDrawable pressedDrawable = new ColorDrawable(Color.parseColor("#20ffffff"));
    public static ColorDrawable transparentDrawable = new ColorDrawable(Color.parseColor("#00000000"));
    public static ColorDrawable focusedDrawable = new ColorDrawable(Color.parseColor("#40ffffff"));

    public static StateListDrawable createPressedBackground() {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, in insertion order. Pressed beats
        // selected, and any enabled view matches the transparent entry before focused is reached.
        // The empty set catches everything else.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[]{android.R.attr.state_selected}, focusedDrawable);
        drawable.addState(new int[]{android.R.attr.state_enabled}, transparentDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        drawable.addState(new int[]{}, transparentDrawable);
        return drawable;
    }

    /**
     * Colors and states pair by index. Pressed gets the fainter white, focused and selected a
     * stronger one, and anything else is transparent. The empty state must stay last as the
     * catch-all.
     */
    public static ColorStateList createTextColorList() {
        int[] colors = new int[]{Color.parseColor("#20ffffff"), Color.parseColor("#40ffffff"),
                Color.parseColor("#40ffffff"), Color.parseColor("#00000000")};
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_selected},
                new int[]{},
        };
        return new ColorStateList(states, colors);
    }

    public static void setBarVisibility(View contentView,TitleBarView titleBar,int visibility){
        // 48dp, e.g. 144px at density 3.0. It is used as the content's top margin so the content
        // starts below the bar.
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, titleBar.getContext().getResources().getDisplayMetrics());
        // Any value other than GONE, including INVISIBLE, makes the bar VISIBLE and restores the
        // margin.
        if (visibility == View.GONE) {
            setTopMargin(contentView, 0);
            titleBar.setVisibility(View.GONE);
        } else {
            setTopMargin(contentView, barHeight);
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    public static void attachToActivity(TitleBarView titleBar,Activity activity){
        // android.R.id.content is the activity's content frame. Its first child is the layout set
        // by setContentView, and that child gets the top margin.
        FrameLayout globalView = (FrameLayout) activity.findViewById(android.R.id.content);
        View content = globalView.getChildAt(0);
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, titleBar.getContext().getResources().getDisplayMetrics());
        ((FrameLayout.LayoutParams)content.getLayoutParams()).setMargins(0, barHeight, 0, 0);
        // The frame stacks its children, so the margin set above is what keeps the content from
        // covering the bar at index 0.
        globalView.addView(titleBar, 0);
    }

    /**
     * 根据布局类型不同，添加label 到对应位置
     */
    public static void attachToView(TitleBarView titleBar,View contentView){
        // A LinearLayout lays its children out one after another, so no margin is needed. Any
        // other container must be a ViewGroup, and its former first child, now at index 1, is
        // pushed down.
        if (contentView instanceof LinearLayout) {
            ((LinearLayout) contentView).addView(titleBar, 0);
        } else {
            ViewGroup view = (ViewGroup) contentView;
            view.addView(titleBar, 0);
            // The margin is set only if the container already had content before the bar was
            // inserted.
            if (view.getChildCount() > 1) {
                int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, titleBar.getContext().getResources().getDisplayMetrics());
                setTopMargin(contentView, barHeight);
            }
        }
    }

    /**
     * 设置距离顶部距离
     */
    private static void setTopMargin(View view, int topMargin) {
        // Always the second child, where the attach methods leave the content after inserting the
        // bar. Only FrameLayout and RelativeLayout params have their margins changed, in place.
        // Other param types are left as they are.
        View v = ((ViewGroup) view).getChildAt(1);
        if (v.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
            lp.setMargins(0, topMargin, 0, 0);
        } else if (v.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
            lp.setMargins(0, topMargin, 0, 0);
        } else if (v.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
            lp.setMargins(0, topMargin, 0, 0);
        }
    }
}
