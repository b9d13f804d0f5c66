/*
 * Pager title for a magic-indicator navigator. It blends the text colour between the normal and
 * selected colours as a page is left or entered. Only the last tab also swaps a left-hand backpack
 * icon between selected and normal drawables when it is selected or deselected.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.mm.michat.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.ColorUtils;
import unnamed.ScreenUtil;

public class GifColorTransitionPagerTitleView extends SimplePagerTitleView {

    public GifColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // 进行高亮和不高亮之间的切换
        setTextColor(ColorUtils.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // 进行高亮和不高亮之间的切换
        setTextColor(ColorUtils.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }


    @Override
    public void onSelected(int index, int totalCount) {
        // Only the final index gets an icon; other tabs keep whatever compound drawables they
        // already have.
        if(index==totalCount-1) {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.live_backpack_selected);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set here
            // or nothing shows.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            setCompoundDrawablePadding(ScreenUtil.dp2px(getContext(), 5.0F));
            setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Mirrors onSelected with the normal drawable, so the icon's size and padding stay the
        // same across selection states.
        if(index==totalCount-1) {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.live_backpack_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            setCompoundDrawablePadding(ScreenUtil.dp2px(getContext(), 5.0F));
            setCompoundDrawables(drawable, null, null, null);
        }

    }
}
