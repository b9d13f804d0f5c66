/*
 * Linear layout manager whose smoothScrollToPosition uses AdjustLinearSmoothScroller instead of
 * the default scroller. The speed factor and snap preference are stored here through setters and
 * applied each time a smooth scroll starts, so changes take effect from the next scroll.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mm.michat.common.widget.LinearLayoutManagerWrapper;

import unnamed.AdjustLinearSmoothScroller;

public class AdjustLinearLayoutManager extends LinearLayoutManagerWrapper {

    /**
     * Default factor of 1.0, applied to the scroller at each smooth scroll.
     */
    private float speedFactor = 1.0f;
    /**
     * Defaults to 0 until setSnapPreference is called.
     */
    private int snapPreference;

    public AdjustLinearLayoutManager(Context context) {
        super(context);
    }

    public AdjustLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public AdjustLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setSpeedFactor(float factor) {
        speedFactor = factor;
    }

    public void setSnapPreference(@AdjustLinearSmoothScroller.SnapPreference int preference) {
        snapPreference = preference;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The speed factor is set through a static setter before the scroller is built, so it is
        // shared by every AdjustLinearSmoothScroller, not just this one.
        AdjustLinearSmoothScroller.setSpeedFactor(speedFactor);
        AdjustLinearSmoothScroller linearSmoothScroller = new AdjustLinearSmoothScroller(recyclerView.getContext(), snapPreference);
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
