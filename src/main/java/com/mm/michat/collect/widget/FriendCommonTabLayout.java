/*
 * Builds a horizontal row of text tabs inside a single LinearLayout child, styles each tab from
 * XML attributes, and tracks which tab is selected. setTabData copies the entries and calls
 * notifyDataSetChanged, which inflates one tab view per entry, wires its click handler and then
 * applies full styling through updateTabStyle. A click on a different tab goes through
 * setCurrentTab, which restyles the tabs via updateTabSelection and, when the fragment-aware
 * setTabData overload was used, asks the pager adapter to show the matching page before the
 * listener hears onTabSelect. The current tab index survives state saves inside a Bundle.
 */
package com.mm.michat.collect.widget;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

import java.util.ArrayList;

import unnamed.OnTabSelectListener;
import unnamed.TabItem;
import unnamed.StringUtils;
import com.mm.michat.collect.widget.TabPagerAdapter;

/**
 * Acts as its own animator update listener, so each animation frame is handled in
 * onAnimationUpdate.
 */
public class FriendCommonTabLayout extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    private Context mContext;
    /**
     * Owned list that setTabData clears and refills from the caller's list, so later edits to the
     * caller's list have no effect until setTabData runs again.
     */
    private ArrayList<TabItem> tabEntities = new ArrayList<>();
    /**
     * Sole child added in the constructor; tab views sit in it by position, and every
     * getChildAt(i) lookup assumes child i belongs to tabEntities entry i.
     */
    private LinearLayout tabContainer;
    /**
     * Set only in notifyDataSetChanged, so the styling loops use the count from the last rebuild.
     */
    private int tabCount;
    /**
     * Held in pixels: both the XML default and setTextsize convert from sp before storing.
     */
    private float textsize;
    private Drawable selectBackground;
    private Drawable normalBackground;

    /**
     * Pixel minimums applied to each tab's inner ll_tap layout on every restyle.
     */
    private float minTabWidth;
    private float minTabHeight;

    private int textSelectColor;
    private int textUnselectColor;
    /**
     * Pixel padding applied to the left and right of every tab view.
     */
    private float tabPadding;
    /**
     * True gives every tab zero width with weight 1 so tabs share the row equally; false lets each
     * tab wrap its content.
     */
    private boolean tabSpaceEqual;
    private int currentTab;
    /**
     * Records the previous selection on each setCurrentTab call; setTabData resets it and
     * currentTab to 0.
     */
    private int lastTab;

    /**
     * Horizontal span, left and right edges, used as the animator's start and end values.
     */
    static class TabRect {
        public float left;
        public float right;
    }

    private ValueAnimator animator;

    private OvershootInterpolator interpolator = new OvershootInterpolator(1.5f);

    /**
     * Interpolates both edges linearly; with fraction 0.25, left going from 0 to 100 gives 25. A
     * new TabRect is returned each call, so the start and end objects are not changed.
     */
    class RectEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return interpolate(fraction, (TabRect) startValue, (TabRect) endValue);
        }

        public TabRect interpolate(float fraction, TabRect startValue, TabRect endValue) {
            float left = startValue.left + (endValue.left - startValue.left) * fraction;
            float right = startValue.right + (endValue.right - startValue.right) * fraction;

            TabRect rect = new TabRect();
            rect.left = left;
            rect.right = right;
            return rect;
        }
    }

    private OnTabSelectListener tabSelectListener;
    /**
     * Set only by the four-argument setTabData; while null, setCurrentTab changes the tabs but no
     * page.
     */
    private TabPagerAdapter pagerAdapter;

    private boolean animEnabled = true;
    /**
     * Pixel height taken from layout_height when it is a concrete dimension; stays 0 for
     * match_parent or wrap_content.
     */
    private int mHeight;

    private Paint paint;


    public FriendCommonTabLayout(Context context) {
        this(context, null, 0);
    }

    public FriendCommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FriendCommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // A FrameLayout skips onDraw by default; this turns drawing on, and the clipping flags let
        // children draw outside their bounds.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);

        this.mContext = context;
        tabContainer = new LinearLayout(context);
        addView(tabContainer);
        // Must run after mContext is set, because the dp2px and sp2px defaults read mContext's
        // display metrics.
        initAttrs(context, attrs);
        // match_parent and wrap_content show up as the raw values "-1" and "-2", so only a
        // concrete dimension, or no attributes at all, is resolved to pixels; with no attributes
        // the lookup falls back to -2.
        String val = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
                "layout_height");
        if (val == null || ((!val.equals("-1")) &&
                (!val.equals("-2")))) {
            int[] systemAttrs = {android.R.attr.layout_height};
            TypedArray a = context.obtainStyledAttributes(attrs, systemAttrs);

            this.mHeight = a.getDimensionPixelSize(0, -2);
            a.recycle();
        }

        // Both rects must exist before ofObject, which takes them as the animation's end points,
        // running from endRect to startRect.
        startRect = new TabRect();
        endRect = new TabRect();

        animator = ValueAnimator.ofObject(new RectEvaluator(), endRect, startRect);
        animator.addUpdateListener(this);
    }

    /**
     * Reads the styleable by index. Defaults: 13sp text, white selected and translucent white
     * unselected colours, 24dp by 50dp minimum tab size, no backgrounds. The padding default
     * depends on tabSpaceEqual, so that flag is read first: 0dp when tabs share space, 10dp
     * otherwise; at density 2.0, 10dp becomes 20px.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FriendCommonTabLayout);
        textsize = ta.getDimension(8, sp2px(13f));
        textSelectColor = ta.getColor(6, Color.parseColor("#ffffff"));
        textUnselectColor = ta.getColor(7, Color.parseColor("#AAffffff"));
        tabSpaceEqual = ta.getBoolean(5, true);
        tabPadding = ta.getDimension(4, dp2px(tabSpaceEqual ? 0 : 10));
        selectBackground = ta.getDrawable(3);
        normalBackground = ta.getDrawable(0);

        minTabHeight =  ta.getDimension(1, dp2px(24));
        minTabWidth =  ta.getDimension(2, dp2px(50));
        ta.recycle();
    }

    public void setTabData(ArrayList<TabItem> tabEntities) {
        // Null or empty data is rejected with IllegalStateException; otherwise the selection
        // resets to the first tab and all tab views are rebuilt.
        if (tabEntities == null || tabEntities.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        lastTab = 0;
        currentTab = 0;
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);

        notifyDataSetChanged();
    }

    /**
     * 关联数据支持同时切换fragment
     */
    public void setTabData(ArrayList<TabItem> tabEntities, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        // The adapter exists before the rebuild, so clicks can switch pages; the rebuild itself
        // selects tab 0 without calling selectPage, as pages change only through setCurrentTab.
        pagerAdapter = new TabPagerAdapter(fa.getSupportFragmentManager(), containerViewId, fragments);
        setTabData(tabEntities);
    }

    /**
     * Public so callers can rebuild after changing data or tab settings; it discards all tab
     * views, re-inflates one per entry and restyles them from the current fields.
     */
    public void notifyDataSetChanged() {
        tabContainer.removeAllViews();
        this.tabCount = tabEntities.size();
        View tabView;
        for (int i = 0; i < tabCount; i++) {
            tabView = View.inflate(mContext, R.layout.friend_layout_tab, null);
            // The tag carries the tab index that the click handler reads back, tying each click to
            // its entry.
            tabView.setTag(i);
            initTab(i, tabView);
        }
        updateTabStyle();
    }

    /**
     * The title comes from the entry. A non-empty extra is parsed as a colour string, and
     * Color.parseColor throws IllegalArgumentException on a bad format; the colour is set again by
     * updateTabStyle right after the loop.
     */
    private void initTab(int position, View tabView) {
        TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
        tv_tab_title.setText(tabEntities.get(position).getTitle());
        if (!StringUtils.isEmpty(tabEntities.get(position).getExtra())) {
            tv_tab_title.setTextColor(Color.parseColor(tabEntities.get(position).getExtra()));
        }
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // Clicking the already selected tab changes neither selection nor page and only
                // reports onTabReselect.
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelect(position);
                    }
                } else {
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabReselect(position);
                    }
                }
            }
        });

        // Width 0 with weight 1 splits the row evenly; otherwise tabs wrap their content and fill
        // the height.
        LinearLayout.LayoutParams lp_tab = tabSpaceEqual ?
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        tabContainer.addView(tabView, position, lp_tab);
    }

    /**
     * Full restyle: padding, text colour and size, minimum size and background. When an entry has
     * both extra and detail colours, detail colours it while selected and extra otherwise; e.g.
     * with currentTab 1, entry 1 whose detail is "#ff0000" turns red, while entry 0 with no detail
     * gets textUnselectColor.
     */
    private void updateTabStyle() {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            tabView.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
            LinearLayout ll_tap = (LinearLayout) tabView.findViewById(R.id.ll_tap);
            if (!StringUtils.isEmpty(tabEntities.get(i).getExtra()) && !StringUtils.isEmpty(tabEntities.get(i).getDetail())) {
                tv_tab_title.setTextColor(Color.parseColor(i == currentTab ? tabEntities.get(i).getDetail() : tabEntities.get(i).getExtra()));
            } else {
                tv_tab_title.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            }
            // Pixel unit because textsize is already converted; an sp unit would scale it a second
            // time.
            tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
            ll_tap.setMinimumHeight((int) minTabHeight);
            ll_tap.setMinimumWidth((int) minTabWidth);
            ll_tap.setBackground(i == currentTab ? selectBackground : normalBackground);
        }
    }

    /**
     * Lighter restyle used on selection changes and on restore, leaving padding and text size
     * alone. The per-entry colour branch compares with the currentTab field, the fallback branch
     * with position; both callers set currentTab to position first, so the two agree.
     */
    private void updateTabSelection(int position) {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            boolean isSelect = i == position;
            TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
            LinearLayout ll_tap = (LinearLayout) tabView.findViewById(R.id.ll_tap);
            if (!StringUtils.isEmpty(tabEntities.get(i).getExtra()) && !StringUtils.isEmpty(tabEntities.get(i).getDetail())) {
                tv_tab_title.setTextColor(Color.parseColor(i == currentTab ? tabEntities.get(i).getDetail() : tabEntities.get(i).getExtra()));
            } else {
                tv_tab_title.setTextColor(isSelect ? textSelectColor : textUnselectColor);
            }
            ll_tap.setMinimumHeight((int) minTabHeight);
            ll_tap.setMinimumWidth((int) minTabWidth);
            ll_tap.setBackground(isSelect ? selectBackground : normalBackground);
        }
    }

    private TabRect startRect;
    private TabRect endRect;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View currentTabView = tabContainer.getChildAt(this.currentTab);
        TabRect rect = (TabRect) animation.getAnimatedValue();

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Has no bounds check: a position outside 0..tabCount-1 leaves every tab drawn unselected and
     * is still passed to the adapter. The select listener is not called here, so programmatic
     * changes are silent.
     */
    public void setCurrentTab(int currentTab) {
        this.lastTab = this.currentTab;
        this.currentTab = currentTab;
        updateTabSelection(currentTab);
        if (pagerAdapter != null) {
            pagerAdapter.selectPage(currentTab);
        }
    }

    public Drawable getmSelectBackground() {
        return selectBackground;
    }

    /**
     * The background setters don't restyle; changes appear at the next updateTabStyle or
     * updateTabSelection run.
     */
    public void setmSelectBackground(Drawable mSelectBackground) {
        this.selectBackground = mSelectBackground;
    }

    public Drawable getmNormalBackground() {
        return normalBackground;
    }

    public void setmNormalBackground(Drawable mNormalBackground) {
        this.normalBackground = mNormalBackground;
    }

    /**
     * Takes dp and stores pixels: 8dp at density 3 gives 8*3+0.5 = 24.5, truncated to 24.
     */
    public void setTabPadding(float tabPadding) {
        this.tabPadding = dp2px(tabPadding);
        updateTabStyle();
    }

    /**
     * Layout params are fixed when tab views are created, so changing this rebuilds every tab.
     */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        notifyDataSetChanged();
    }

    /**
     * Takes sp and stores pixels: 14sp at scaled density 2 gives 28.
     */
    public void setTextsize(float textsize) {
        this.textsize = sp2px(textsize);
        updateTabStyle();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyle();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyle();
    }

    public int getTabCount() {
        return tabCount;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Returns pixels, not the dp value given to setTabPadding.
     */
    public float getTabPadding() {
        return tabPadding;
    }

    public boolean isTabSpaceEqual() {
        return tabSpaceEqual;
    }

    public float getTextsize() {
        return textsize;
    }

    public int getTextSelectColor() {
        return textSelectColor;
    }

    public int getTextUnselectColor() {
        return textUnselectColor;
    }

    /**
     * tab must be within 0..tabCount-1; otherwise getChildAt returns null and the findViewById
     * call fails.
     */
    public TextView getTitleView(int tab) {
        View tabView = tabContainer.getChildAt(tab);
        return (TextView) tabView.findViewById(R.id.tv_tab_title);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentTab = bundle.getInt("mCurrentTab");
            state = bundle.getParcelable("instanceState");
            // Tab 0 is already the default, so only a non-zero tab with existing views is
            // restyled; the pager adapter and lastTab are left untouched.
            if (currentTab != 0 && tabContainer.getChildCount() > 0) {
                updateTabSelection(currentTab);
            }
        }
        // The parent class expects its own state object, which is why the Bundle is unwrapped
        // before this call.
        super.onRestoreInstanceState(state);
    }

    /**
     * Rounds half up: 50dp at density 1.5 gives 75.5, truncated to 75.
     */
    protected int dp2px(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    protected int sp2px(float sp) {
        final float scale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

}
