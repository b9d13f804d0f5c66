package com.mm.michat.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager as high as the page it shows, for pages inside a scrolling screen. Each page tells
 * the pager its root view (setObjectForPosition); resetHeight(position) measures that page and
 * sets the pager's height to it, and the pager does so by itself when a page is selected.
 */
public class MyViewPager extends ViewPager {

    private final SparseArray<View> pages = new SparseArray<>();
    private int currentHeight;

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyPageSelected(position);
            }
        });
    }

    /** Records the root view of the page at position. */
    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
    }

    /** Forgets the recorded pages, e.g. before new pages are set. */
    public void clearPages() {
        pages.clear();
    }

    public void notifyPageSelected(int position) {
        resetHeight(position);
    }

    /** Sets the pager's height to that of the page at position, when its view is known. */
    public void resetHeight(int position) {
        View page = pages.get(position);
        if (page == null) {
            return;
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels, MeasureSpec.EXACTLY);
        page.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = page.getMeasuredHeight();
        if (height <= 0 || height == currentHeight) {
            return;
        }
        currentHeight = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        setLayoutParams(params);
    }

    /** Sets the height for the current page again. */
    public void resetHeights() {
        currentHeight = 0;
        resetHeight(getCurrentItem());
    }
}
