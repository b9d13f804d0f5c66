/*
 * A NestedScrollView that tells a listener the direction of each vertical scroll change, subject
 * to a mark height. It refuses to intercept drags that are mostly horizontal, so those reach its
 * children.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BlindObservableScrollView extends NestedScrollView {

    private float lastX;
    private float lastY;
    private float totalDx;
    private float totalDy;

    private OnScrollListener onScrollListener = null;

    /**
     * Compared with the first child's measured height and with the visible bottom edge; defaults
     * to 0.
     */
    private int markHeight = 0;

    public BlindObservableScrollView(Context context) {
        super(context);
    }

    public BlindObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlindObservableScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

    }

    public void setMarkHeight(int markHeight) {
        this.markHeight = markHeight;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (onScrollListener != null) {

            View layoutContent = getChildAt(0);
            // Reports while the content is taller than markHeight, or while markHeight lies below
            // the visible bottom (scrollY + height). With markHeight 0, any content with a nonzero
            // measured height passes.
            if(layoutContent.getMeasuredHeight() > markHeight || layoutContent == null || markHeight > getScrollY() + getHeight()) {
                // An unchanged vertical offset (a horizontal-only change) reports nothing. A
                // decrease such as 300 to 120 reports isScrollToTop true.
                if (oldt < t) {
                    onScrollListener.onScroll(oldt, t, false);
                } else if (oldt > t) {
                    onScrollListener.onScroll(oldt, t, true);
                }
            }
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // The totals are reset on each down event, so they measure only the current
                // gesture.
                totalDx = totalDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float nowX = ev.getX();
                float nowY = ev.getY();
                // Absolute steps are summed, so direction changes do not cancel out. For example,
                // moves of (+10, +2) and (-8, +3) give totalDx 18 and totalDy 5, so the drag is
                // left to the children.
                totalDx += Math.abs(nowX - lastX);
                totalDy += Math.abs(nowY - lastY);
                lastX = nowX;
                lastY = nowY;

                // Leave mostly horizontal drags to the children
                if (totalDx > totalDy) {
                    return false;
                }
        }
        // Down events, other actions and moves that are mostly vertical fall through to
        // NestedScrollView's own interception.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * isScrollToTop is true when the new offset is smaller than the old one.
     */
    public interface OnScrollListener {
        void onScroll(int oldScrollY, int scrollY, boolean isScrollToTop);
    }

}
