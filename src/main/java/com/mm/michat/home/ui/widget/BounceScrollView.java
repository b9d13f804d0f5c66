/*
 * Makes a scroll view that, during a mostly vertical drag, shifts its content by half the finger
 * movement when scrolled to the top or bottom, and enlarges the first view inside the content when
 * pulled down from the top. dispatchTouchEvent decides whether a drag counts as vertical and
 * passes those events to handleTouchEvent, which moves the content layout and calls setZoom. On
 * release, animateZoomBack shrinks the enlarged view back, and the content is laid out again at
 * the bounds saved on the first edge move. The content must be a ViewGroup whose first child is
 * the view to zoom.
 */
package com.mm.michat.home.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {
    private static final String TAG = "BounceScrollView";

    private View contentView;
    private View zoomView;

    private float pullStartY = 0;
    /**
     * True while a pull-to-zoom is in progress; while set, moves skip the scroll-position-0 check
     * and keep measuring from pullStartY.
     */
    private Boolean zooming = false;

    /**
     * Content bounds captured at the first edge move of a gesture; empty means the content has not
     * been shifted.
     */
    private Rect originalBounds = new Rect();
    private int initialWidth;
    private int initialHeight;
    private boolean hasMoved = false;

    private float lastX = 0;
    private float lastY = 0;
    private float currentX = 0;
    private float currentY = 0;
    private float deltaX = 0;
    private float deltaY = 0;
    /**
     * Latches true once a move goes more than 12 px vertically and farther vertically than
     * horizontally; only ACTION_UP in handleTouchEvent clears it.
     */
    private boolean isVerticalDrag = false;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        if (this.getChildAt(0) != null) {
            contentView = this.getChildAt(0);
            // Child 0 is cast to ViewGroup, so any other kind of single child throws
            // ClassCastException here.
            ViewGroup vg = (ViewGroup) this.getChildAt(0);
            if (vg.getChildAt(0) != null) {
                zoomView = vg.getChildAt(0);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        // Children from the XML already exist here, so both views can be found.
        init();
        super.onFinishInflate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        currentX = ev.getX();
        currentY = ev.getY();
        switch(ev.getAction()){
            case MotionEvent.ACTION_MOVE:{
                deltaX = currentX - lastX;
                deltaY = currentY - lastY;
                // Compares with the previous event's position, not the gesture start; a step of
                // (5, 20) marks the drag vertical, while (5, 10) does not.
                if (Math.abs(deltaX) < Math.abs(deltaY) && Math.abs(deltaY) > 12) {
                    isVerticalDrag = true;
                }
            }
        }
        lastX = currentX;
        lastY = currentY;
        // only a mainly vertical drag stretches and zooms the content
        if (isVerticalDrag && contentView != null && zoomView != null) {
            handleTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private float lastMoveY;

    public void handleTouchEvent(final MotionEvent ev) {
        if (initialWidth <= 0 || initialHeight <= 0) {
            initialWidth = zoomView.getMeasuredWidth();
            initialHeight = zoomView.getMeasuredHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                zooming = false;
                animateZoomBack();
                if (isContentChanged()) {
                    animateBack();
                }
                hasMoved = false;
                resetTouchState();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up; the first move of a gesture is forced to 0
                // below because lastMoveY still holds the previous gesture's last position.
                int tempY = (int)(lastMoveY - ev.getY());
                tempY = hasMoved ? tempY : 0;
                lastMoveY = ev.getY();
                if (isAtScrollEdge()) {
                    if (originalBounds.isEmpty()) {
                        originalBounds.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
                    }
                    // Shifts by half the finger travel: a 20 px move down gives tempY = -20, so
                    // top and bottom both move down 10 px.
                    contentView.layout(contentView.getLeft(), contentView.getTop() - tempY / 2, contentView.getRight(), contentView.getBottom() - tempY / 2);
                }
                hasMoved = true;
                if (!zooming) {
                    // A pull starts only at scroll position 0, and its starting Y is this event,
                    // so the first zoom step is offset 0 and setZoom(1).
                    if (getScrollY() == 0)
                        pullStartY = ev.getY();
                    else
                        break;
                }
                // 100 px below the start gives offset 60 and a width gain of 61 px; moving above
                // the start stops without setting the zooming flag.
                int offset = (int) ((ev.getY() - pullStartY) * 0.6);
                if (offset < 0)
                    break;
                zooming = true;
                this.setZoom(offset + 1);
                break;
            default:
                break;
        }
    }

    public void animateBack() {
        // Starts a 200 ms translation, restores the layout at once, then clears the saved bounds
        // so the next edge move captures new ones.
        TranslateAnimation mAnimation = new TranslateAnimation(0, 0, contentView.getTop(), originalBounds.top);
        mAnimation.setDuration(200);
        contentView.startAnimation(mAnimation);
        // put the content back at its original position
        contentView.layout(originalBounds.left, originalBounds.top, originalBounds.right, originalBounds.bottom);
        originalBounds.setEmpty();
    }

    public boolean isContentChanged() {
        return !originalBounds.isEmpty();
    }

    public void animateZoomBack() {
        // Current extra width, which also sets the duration: 100 px extra runs 70 ms while the
        // animator drives setZoom from that amount back to 0.
        final float extraWidth = zoomView.getMeasuredWidth() - initialWidth;
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0F, 1.0F).setDuration((long) (extraWidth * 0.7));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float cVal = (Float) valueAnimator.getAnimatedValue();
                setZoom(extraWidth - (extraWidth * cVal));
            }
        });
        anim.start();
    }

    public void setZoom(float h) {
        if (initialHeight <= 0 || initialWidth <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        lp.width = (int) (initialWidth + h);
        // Height scales by the same ratio as width: with a 1080×600 start and h = 108, width is
        // 1188, the ratio 1.1, and height 660.
        float f = (initialWidth + h) / initialWidth;
        lp.height = (int) (initialHeight * f);
        ((ViewGroup.MarginLayoutParams) lp).setMargins(-(lp.width - initialWidth) / 2, 0, 0, 0);
        zoomView.setLayoutParams(lp);
    }

    public boolean isAtScrollEdge() {
        // Largest scroll offset; the edge test holds at the top (0) or exactly at this bottom
        // value.
        int scrollVertMax = contentView.getMeasuredHeight() - getHeight();
        int currentPos = getScrollY();
        return (currentPos == 0 || currentPos == scrollVertMax);
    }

    private void resetTouchState() {
        lastX = 0;
        lastY = 0;
        deltaX = 0;
        deltaY = 0;
        isVerticalDrag = false;
    }
}
