/*
 * FrameLayout that takes a background given by resource id, keeps it for callers to fetch, and
 * draws no background of its own.
 */
package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MessageFrameLayout extends FrameLayout{

    private Drawable backgroundDrawable;

    public MessageFrameLayout(Context context) {
        super(context);
    }

    public MessageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        backgroundDrawable=getBackground();
        // The drawable's padding was already applied by super and is not undone by clearing the
        // background. The reset below also drops any padding set earlier.
        setBackgroundDrawable(null);
        //移除背景带来的padding值
        setPadding(0,0,0,0);
    }

    /**
     * Null until setBackgroundResource has been called.
     */
    public Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }
}
