package com.mm.michat.zego.widgets.cleanscreen.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.mm.michat.common.widget.MZbanner.MZBannerView;

import unnamed.ClearEventListener;
import unnamed.PositionCallback;
import unnamed.SideViewContainer;
import unnamed.TouchScreenListener;

/**
 * Root of the live room's overlay. A horizontal swipe towards the clear side moves the registered
 * views (through the position callback) off the screen and clears it; a swipe back restores it.
 * Swipes that start on the banner are left to the banner, and no swipe is taken while the layout
 * is folded (keyboard up) or paging is off. A tap outside the views given to setTouchScreenEvent is
 * reported to its listener.
 */
public class RelativeRootView extends RelativeLayout implements SideViewContainer {

    private final ClearSwipe swipe;

    private TouchScreenListener touchScreenListener;
    private View[] excludedViews = new View[0];
    private MZBannerView bannerView;
    private boolean layoutFolded;
    private boolean pagerEnabled = true;

    private float tapDownX, tapDownY;
    private boolean tapMoved;
    private final int touchSlop;

    public RelativeRootView(Context context) {
        this(context, null);
    }

    public RelativeRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipe = new ClearSwipe(this);
    }

    // ---- SideViewContainer ----

    @Override
    public void setClearSide(Constants.Orientation clearSide) {
        swipe.setClearSide(clearSide);
    }

    @Override
    public void setIPositionCallBack(PositionCallback positionCallback) {
        swipe.positionCallback = positionCallback;
    }

    @Override
    public void setIClearEvent(ClearEventListener clearListener) {
        swipe.clearListener = clearListener;
    }

    // ---- what the room sets ----

    /** Taps outside {@code excluded} (the input views) are reported to {@code listener}. */
    public void setTouchScreenEvent(TouchScreenListener listener, View... excluded) {
        touchScreenListener = listener;
        excludedViews = excluded == null ? new View[0] : excluded;
    }

    public MZBannerView getBannerView() {
        return bannerView;
    }

    public void setBannerView(MZBannerView bannerView) {
        this.bannerView = bannerView;
    }

    /** Folded while the keyboard is up: no clear swipes. */
    public void setLayoutFolded(boolean folded) {
        layoutFolded = folded;
    }

    public void setPagerEnabled(boolean enabled) {
        pagerEnabled = enabled;
    }

    private boolean swipeAllowed(MotionEvent ev) {
        return pagerEnabled && !layoutFolded && !isInside(bannerView, ev);
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tapDownX = ev.getRawX();
                tapDownY = ev.getRawY();
                tapMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawX() - tapDownX) > touchSlop || Math.abs(ev.getRawY() - tapDownY) > touchSlop) {
                    tapMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!tapMoved && touchScreenListener != null && !insideExcluded(ev)) {
                    touchScreenListener.onClick(ev);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            swipe.allowed = swipeAllowed(ev);
        }
        return swipe.onIntercept(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            swipe.allowed = swipeAllowed(ev);
        }
        return swipe.onTouch(ev) || super.onTouchEvent(ev);
    }

    private boolean insideExcluded(MotionEvent ev) {
        for (View v : excludedViews) {
            if (isInside(v, ev)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isInside(View v, MotionEvent ev) {
        if (v == null || v.getVisibility() != View.VISIBLE || !v.isShown()) {
            return false;
        }
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        Rect r = new Rect(loc[0], loc[1], loc[0] + v.getWidth(), loc[1] + v.getHeight());
        return r.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    /**
     * The swipe of a clear-screen layer: follows a horizontal drag towards the clear side, reports
     * the offset, and on release settles cleared (offset = width) or restored (offset 0), telling
     * the listener when the state changes (onClearStart cleared, onClearEnd restored).
     */
    static class ClearSwipe {
        private final View host;
        private final int slop;
        Constants.Orientation side = Constants.Orientation.RIGHT;
        PositionCallback positionCallback;
        ClearEventListener clearListener;
        boolean allowed = true;

        private boolean cleared;
        private boolean dragging;
        private float downX, downY;
        private int offset;
        private ValueAnimator animator;

        ClearSwipe(View host) {
            this.host = host;
            this.slop = ViewConfiguration.get(host.getContext()).getScaledTouchSlop();
        }

        void setClearSide(Constants.Orientation side) {
            this.side = side == null ? Constants.Orientation.RIGHT : side;
        }

        private int sign() {
            return side == Constants.Orientation.LEFT ? -1 : 1;
        }

        /** The offset the drag dx gives, between restored (0) and cleared (±width). */
        private int offsetFor(float dx) {
            int width = host.getWidth();
            int start = cleared ? width : 0;
            int d = (int) (start + dx * sign());
            d = Math.max(0, Math.min(width, d));
            return d * sign();
        }

        boolean onIntercept(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (!allowed) {
                        return false;
                    }
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    boolean towards = dx * sign() > 0;
                    if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy) && (cleared != towards)) {
                        dragging = true;
                        cancelAnimation();
                        return true;
                    }
                    return false;
                default:
                    return dragging;
            }
        }

        boolean onTouch(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    dragging = false;
                    return allowed;
                case MotionEvent.ACTION_MOVE:
                    if (!allowed) {
                        return false;
                    }
                    if (!dragging && Math.abs(ev.getX() - downX) > slop) {
                        dragging = true;
                        cancelAnimation();
                    }
                    if (dragging) {
                        moveTo(offsetFor(ev.getX() - downX));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        int width = host.getWidth();
                        boolean clear = Math.abs(offset) > (cleared ? width * 2 / 3 : width / 3);
                        settle(clear);
                        return true;
                    }
                    return false;
                default:
                    return dragging;
            }
        }

        private void moveTo(int newOffset) {
            offset = newOffset;
            if (positionCallback != null) {
                positionCallback.onPositionChanged(offset, 0);
            }
        }

        private void settle(final boolean clear) {
            int target = clear ? host.getWidth() * sign() : 0;
            cancelAnimation();
            animator = ValueAnimator.ofInt(offset, target);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    moveTo((Integer) animation.getAnimatedValue());
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (clear != cleared) {
                        cleared = clear;
                        if (clearListener != null) {
                            if (clear) {
                                clearListener.onClearStart();
                            } else {
                                clearListener.onClearEnd();
                            }
                        }
                    }
                }
            });
            animator.start();
        }

        private void cancelAnimation() {
            if (animator != null) {
                animator.removeAllListeners();
                animator.cancel();
                animator = null;
            }
        }
    }
}
