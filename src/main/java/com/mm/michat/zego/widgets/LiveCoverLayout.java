package com.mm.michat.zego.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The cover cell of a recommended live room, as tall as it is wide.
 */
public class LiveCoverLayout extends RelativeLayout {

    public LiveCoverLayout(Context context) {
        super(context);
    }

    public LiveCoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveCoverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
