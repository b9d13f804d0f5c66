// Stand-in for shizhefei ViewPagerIndicator's ScrollIndicatorView (com.shizhefei.view.indicator, not served): a
// scrollable row of tabs with a bar under the selected one; the bar and the tab look follow the pager.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout tabContainer;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean splitAuto;
    private ColorBar scrollBar;
    private OnTransitionTextListener transitionListener;
    private OnTabClickListener tabClickListener;
    private int currentItem;
    private int scrollPosition;
    private float scrollOffset;

    interface OnTabClickListener {
        void onTabClick(int position);
    }

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** When the tabs are narrower than the view, they share its whole width. */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        setFillViewport(splitAuto);
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabContainer.getChildAt(i).getLayoutParams();
            lp.weight = splitAuto ? 1 : 0;
        }
        requestLayout();
    }

    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        this.transitionListener = listener;
        applyTransitions();
    }

    void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    void setTabs(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View convertView = i < tabContainer.getChildCount() ? tabContainer.getChildAt(i) : null;
            View tab = adapter.getViewForTab(i, convertView, tabContainer);
            if (tab != convertView) {
                if (convertView != null) {
                    tabContainer.removeViewAt(i);
                }
                tabContainer.addView(tab, i, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, splitAuto ? 1 : 0));
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(position);
                    } else {
                        setCurrentItem(position);
                    }
                }
            });
        }
        while (tabContainer.getChildCount() > count) {
            tabContainer.removeViewAt(count);
        }
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        setCurrentItem(currentItem);
    }

    void setCurrentItem(int item) {
        if (item < 0 || item >= tabContainer.getChildCount()) {
            return;
        }
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setSelected(i == item);
        }
        applyTransitions();
        View tab = tabContainer.getChildAt(item);
        smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
        invalidate();
    }

    void onPageScrolled(int position, float positionOffset) {
        if (position < 0 || position >= tabContainer.getChildCount()) {
            return;
        }
        scrollPosition = position;
        scrollOffset = positionOffset;
        applyTransitions();
        View tab = tabContainer.getChildAt(position);
        View next = position + 1 < tabContainer.getChildCount() ? tabContainer.getChildAt(position + 1) : tab;
        float center = tab.getLeft() + tab.getWidth() / 2f
                + (next.getLeft() + next.getWidth() / 2f - tab.getLeft() - tab.getWidth() / 2f) * positionOffset;
        scrollTo((int) (center - getWidth() / 2f), 0);
        invalidate();
    }

    /** Tells the transition listener how far each tab is selected, 0 to 1. */
    private void applyTransitions() {
        if (transitionListener == null) {
            return;
        }
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            float percent;
            if (i == scrollPosition) {
                percent = 1 - scrollOffset;
            } else if (i == scrollPosition + 1) {
                percent = scrollOffset;
            } else {
                percent = 0;
            }
            transitionListener.onTransition(tabContainer.getChildAt(i), i, percent);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = tabContainer.getChildCount();
        if (scrollBar == null || count == 0 || scrollPosition >= count) {
            return;
        }
        View tab = tabContainer.getChildAt(scrollPosition);
        View next = scrollPosition + 1 < count ? tabContainer.getChildAt(scrollPosition + 1) : tab;
        float left = tab.getLeft() + (next.getLeft() - tab.getLeft()) * scrollOffset;
        float width = tab.getWidth() + (next.getWidth() - tab.getWidth()) * scrollOffset;
        float barWidth = scrollBar.getWidth() > 0 ? scrollBar.getWidth() : width;
        float barLeft = left + (width - barWidth) / 2;
        barPaint.setColor(scrollBar.getColor());
        canvas.drawRect(barLeft, getHeight() - scrollBar.getHeight(), barLeft + barWidth, getHeight(), barPaint);
    }
}
