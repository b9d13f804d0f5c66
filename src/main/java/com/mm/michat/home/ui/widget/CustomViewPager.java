/*
 * Gives a view pager an exact height taken from the view registered for the current page, never
 * below an optional minimum, and lets paging be switched off. setObjectForPosition records page
 * views, updateHeightForPage selects the page whose height counts and requests a new layout, and
 * onMeasure measures that view with unlimited height. Touch handling is skipped when the pager is
 * disabled, empty at item 0, or not scrollable.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.ScreenUtil;

public class CustomViewPager extends ViewPager {
    /**
     * Last computed height, reused when no view is registered for the current page.
     */
    private int height = 0;
    private int current;
    private int infoHeight = 0;// minimum height of the pager
    private Context mContext;
    private HashMap<Integer, View> positionViews = new LinkedHashMap<>();

    private boolean scrollable = true;

    public CustomViewPager(Context context) {
        super(context);
        this.mContext=context;
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {

    }

    private int paddingOffset = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Compares the count of registered views with the page index, so positions are expected to
        // be registered from 0 without gaps.
        if (positionViews.size() > current) {
            View view = positionViews.get(current);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A page that measures 0 tall gets 150 dp instead.
            if (view.getMeasuredHeight() == 0)
                height = ScreenUtil.dp2px(mContext,150);
            else
                height = view.getMeasuredHeight();
        }
        if (infoHeight != 0 && height < infoHeight) {
            height = infoHeight;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height , MeasureSpec.EXACTLY));
    }

    public void updateHeightForPage(int position) {
        current = position;
        if (positionViews.size() > position) {
            // The cast requires a LinearLayout parent; the height set here is the one from the
            // last measure, and setLayoutParams triggers a new layout that measures the newly
            // current page.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
            if (lp == null) {
                lp = new LinearLayout.LayoutParams(LinearLayout
                        .LayoutParams
                        .MATCH_PARENT, height);
            } else {
                lp.height = height;
            }
            setLayoutParams(lp);
        }
    }

    public void setObjectForPosition(View view, int position) {
        this.positionViews.put(position, view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            // With nothing to page yet, events go to the parent untouched.
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                return false;
            }
            return scrollable && super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            if (getCurrentItem() == 0 && getChildCount() == 0) {
                return false;
            }
            return scrollable && super.onTouchEvent(event);
        }
        return false;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollble(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public int getInfoHeight() {
        return infoHeight;
    }

    public void setInfoHeight(int infoHeight) {
        this.infoHeight = infoHeight;
    }
}
