/*
 * A ViewPager that stops its ancestors, including an enclosing ViewPager, from intercepting
 * gestures while it has more than one page, and records whether a finger is down so callers can
 * check isTouching. onTouchEvent keeps the down point and the latest point so it can recognise a
 * tap without movement. dispatchTouchEvent blocks the nearest outer ViewPager on every event.
 * setScrollDuration swaps a ViewPager's internal scroller by reflection to change how long a page
 * change takes.
 */
package com.mm.michat.ad_notice.widets;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;

import java.lang.reflect.Field;

import unnamed.DurationScroller;

public class BannerViewPager extends ViewPager {

    /**
     * Position of the last ACTION_DOWN; compared with movePoint on release to spot a tap where the
     * finger never moved.
     */
    PointF downPoint = new PointF();
    PointF movePoint = new PointF();
    private DurationScroller scroller;
    /**
     * True from ACTION_DOWN or ACTION_MOVE until ACTION_UP or ACTION_CANCEL; exposed through
     * isTouching.
     */
    private boolean touching = false;
    boolean disallowParentIntercept = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {
            // With zero or one page there is nothing to swipe, so the stock behaviour runs and no
            // parent is blocked.
            if (getChildCount() <= 1)
                return super.onTouchEvent(event);

            movePoint.x = event.getX();
            movePoint.y = event.getY();

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touching = true;
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touching = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                touching = false;
                getParent().requestDisallowInterceptTouchEvent(false);

                // On a release exactly at the down point the event is consumed here and never
                // reaches the ViewPager's own handling.
                if ((downPoint.x == movePoint.x) && (downPoint.y == movePoint.y)) {
                    return true;
                }
            }
            super.onTouchEvent(event);
            return true;
        } catch (Exception e) {
            // Any exception reports the event as not handled.
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.disallowParentIntercept) {
            // 向上查找外层 ViewPager，禁止其拦截触摸事件
            ViewParent parent = this;
            // Walks up one ancestor per pass and stops at the first ViewPager; only that one is
            // told not to intercept.
            while (true) {
                parent = parent.getParent();
                if (parent instanceof ViewPager) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                }
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * 通过反射替换 mScroller，设置切换时长
     */
    public void setScrollDuration(final Context context, final ViewPager viewPager, final int duration) {
        try {
            // The new scroller goes into the viewPager argument, which need not be this instance;
            // if reflection fails, the existing scroller stays in place.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            DurationScroller durationScroller = new DurationScroller(context, new AccelerateInterpolator());
            //设置速度在切换时生效，并且可以切换时间控制变量
            durationScroller.setDuration(duration);
            mScroller.set(viewPager, durationScroller);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // The one-argument form always jumps without animation, so the loopRunnable in NewAdLayout
        // that calls it switches pages instantly.
        super.setCurrentItem(item, false);
    }


    public boolean isTouching() {
        return touching;
    }
}
