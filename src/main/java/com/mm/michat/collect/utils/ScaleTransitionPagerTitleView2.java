/*
 * Scales and bolds a pager tab title as the pager scrolls, on top of the color change the parent
 * class already does. onEnter grows the title from mMinScale to full size as enterPercent rises,
 * and onLeave shrinks it back. Bold text is switched on when the title is fully entered or
 * selected, and off when it is fully left or deselected.
 */
package com.mm.michat.collect.utils;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView2 extends ColorTransitionPagerTitleView {

    /**
     * Smallest scale factor, used when the title is fully left. It can be changed through
     * setMinScale and applies from the next scroll callback.
     */
    private float mMinScale = 0.66f;

    public ScaleTransitionPagerTitleView2(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {// 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        if(enterPercent == 1){
            if(!getPaint().isFakeBoldText()){
                getPaint().setFakeBoldText(true);
            }
        }
        // Interpolates from mMinScale at 0 to 1.0 at 1. With 0.66 and enterPercent 0.5, the scale
        // is 0.66 + 0.34 * 0.5 = 0.83.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {   // 离开
        super.onLeave(index, totalCount, enterPercent, leftToRight);
        if(enterPercent == 1){
            if(getPaint().isFakeBoldText()) {
                getPaint().setFakeBoldText(false);
            }

        }
        // Mirror of onEnter: the scale is 1.0 at 0 and mMinScale at 1. With 0.66 and 0.5, it is 1
        // + (-0.34) * 0.5 = 0.83.
        setScaleX(1.0f + (mMinScale - 1.0f) * enterPercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * enterPercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
        // When both colors are equal, the parent's color switch brings no visible change, so
        // invalidate is called to make the new bold setting show.
        if (getSelectedColor() == getNormalColor()) {
            this.invalidate();//会掉调用dispatchDraw(Canvas canvas)
        }

    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        if (getSelectedColor() == getNormalColor()) {
            this.invalidate();//会掉调用dispatchDraw(Canvas canvas)
        }

    }
}
