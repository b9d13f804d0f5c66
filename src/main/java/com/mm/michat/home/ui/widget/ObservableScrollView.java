package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scroll view of the profile screens that reports its scroll position, so the title bar can fade
 * in as the cover scrolls away. With a mark height, scrolls are reported only while the content is
 * taller than it or the mark lies below the visible part.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * The view scrolled to (x, y); clampedY is true when the scroll hit the top or bottom edge.
     * Screens implement it as onScrollChanged or onScroll.
     */
    public interface ScrollListener {
        default void onScrollChanged(int x, int y, boolean clampedY) {
            onScroll(x, y, clampedY);
        }

        default void onScroll(int x, int y, boolean clampedY) {
        }
    }

    private ScrollListener scrollListener;
    private int markHeight = 0;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setMarkHeight(int markHeight) {
        this.markHeight = markHeight;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (scrollListener == null) {
            return;
        }
        View content = getChildAt(0);
        if (content == null || content.getMeasuredHeight() > markHeight || markHeight > scrollY + getHeight()) {
            scrollListener.onScrollChanged(scrollX, scrollY, clampedY);
        }
    }
}
