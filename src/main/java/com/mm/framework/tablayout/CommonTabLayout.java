package com.mm.framework.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnTabSelectListener;
import unnamed.TabEntity;

/**
 * A row of equal tabs, each a title with an optional icon above it, with a line under the selected
 * tab (tl_indicator_color, tl_indicator_height; none when the height is 0). A tap on another tab
 * selects it and tells onTabSelect, a tap on the selected one tells onTabReselect. Each tab has a
 * red badge (showMsg / hideMsg / getMsgView).
 */
public class CommonTabLayout extends FrameLayout {

    /** One tab: its title, icons (resources, or image urls when set) and title colours (0 = the layout's). */
    public static class Tab {
        public String title;
        public int selectedIcon;
        public int unselectedIcon;
        public String selectedIconUrl;
        public String unselectedIconUrl;
        public int selectedTextColor;
        public int unselectedTextColor;
    }

    protected final LinearLayout tabsContainer;
    protected final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int currentTab;
    private OnTabSelectListener listener;
    /** Whether a tap on another tab selects it before the listener is told. */
    protected boolean selectOnTap = true;

    private int indicatorColor;
    private float indicatorHeight;
    private float indicatorWidth;
    private int textSelectColor;
    private int textUnselectColor;
    private float textSize;
    private float iconSize;
    private boolean textBold;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        indicatorColor = a.getColor(R.styleable.CommonTabLayout_tl_indicator_color, Color.parseColor("#FD3CA7"));
        indicatorHeight = a.getDimension(R.styleable.CommonTabLayout_tl_indicator_height, dp(2));
        indicatorWidth = a.getDimension(R.styleable.CommonTabLayout_tl_indicator_width, dp(16));
        textSelectColor = a.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, Color.parseColor("#333333"));
        textUnselectColor = a.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, Color.parseColor("#999999"));
        textSize = a.getDimension(R.styleable.CommonTabLayout_tl_textsize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        iconSize = a.getDimension(R.styleable.CommonTabLayout_tl_iconSize, dp(24));
        textBold = a.getBoolean(R.styleable.CommonTabLayout_tl_textBold, false);
        a.recycle();

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setMinimumHeight(dp(44));
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------------------------------------------------------- data

    public void setTabData(ArrayList<? extends TabEntity> entities) {
        List<Tab> list = new ArrayList<>();
        if (entities != null) {
            for (TabEntity entity : entities) {
                Tab tab = new Tab();
                tab.title = entity.getTabTitle();
                tab.selectedIcon = entity.getTabSelectedIcon();
                tab.unselectedIcon = entity.getTabUnselectedIcon();
                list.add(tab);
            }
        }
        setTabs(list, currentTab);
    }

    /** Builds the tab views and selects the tab at current. */
    protected void setTabs(List<Tab> list, int current) {
        tabs.clear();
        tabs.addAll(list);
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            tabsContainer.addView(createTabView(tabs.get(i), i),
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = tabs.isEmpty() ? 0 : Math.max(0, Math.min(current, tabs.size() - 1));
        updateTabStyles();
    }

    private View createTabView(Tab tab, final int position) {
        FrameLayout frame = new FrameLayout(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        boolean hasIcon = tab.selectedIcon != 0 || tab.unselectedIcon != 0
                || !TextUtils.isEmpty(tab.selectedIconUrl) || !TextUtils.isEmpty(tab.unselectedIconUrl);
        icon.setVisibility(hasIcon ? VISIBLE : GONE);
        content.addView(icon, new LinearLayout.LayoutParams((int) iconSize, (int) iconSize));
        TextView title = new TextView(getContext());
        title.setSingleLine(true);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, hasIcon ? Math.min(textSize, dp(11) * 1f) : textSize);
        title.setText(tab.title);
        content.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        frame.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView badge = new TextView(getContext());
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setMinHeight(dp(16));
        badge.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setColor(Color.parseColor("#FF3B30"));
        badgeBg.setCornerRadius(dp(8));
        badge.setBackground(badgeBg);
        badge.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = dp(hasIcon ? 18 : 24);
        badgeParams.topMargin = dp(2);
        frame.addView(badge, badgeParams);

        frame.setTag(new TabViews(icon, title, badge));
        frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(position);
            }
        });
        return frame;
    }

    private static class TabViews {
        final ImageView icon;
        final TextView title;
        final TextView badge;

        TabViews(ImageView icon, TextView title, TextView badge) {
            this.icon = icon;
            this.title = title;
            this.badge = badge;
        }
    }

    private TabViews viewsAt(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return null;
        }
        return (TabViews) tabsContainer.getChildAt(position).getTag();
    }

    protected void onTabClicked(int position) {
        if (position != currentTab) {
            if (selectOnTap) {
                setCurrentTab(position);
            }
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabs.size(); i++) {
            TabViews views = viewsAt(i);
            if (views == null) {
                continue;
            }
            Tab tab = tabs.get(i);
            boolean selected = i == currentTab;
            int selectColor = tab.selectedTextColor != 0 ? tab.selectedTextColor : textSelectColor;
            int unselectColor = tab.unselectedTextColor != 0 ? tab.unselectedTextColor : textUnselectColor;
            views.title.setTextColor(selected ? selectColor : unselectColor);
            views.title.getPaint().setFakeBoldText(textBold && selected);
            String url = selected ? tab.selectedIconUrl : tab.unselectedIconUrl;
            int res = selected ? tab.selectedIcon : tab.unselectedIcon;
            if (!TextUtils.isEmpty(url)) {
                Glide.with(getContext()).load(url).into(views.icon);
            } else if (res != 0) {
                views.icon.setImageResource(res);
            }
        }
        invalidate();
    }

    // ---------------------------------------------------------------- selection

    public void setCurrentTab(int currentTab) {
        if (tabs.isEmpty()) {
            this.currentTab = currentTab;
            return;
        }
        this.currentTab = Math.max(0, Math.min(currentTab, tabs.size() - 1));
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(float heightPx) {
        indicatorHeight = heightPx;
        invalidate();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    public TextView getTitleView(int position) {
        TabViews views = viewsAt(position);
        return views == null ? null : views.title;
    }

    public ImageView getIconView(int position) {
        TabViews views = viewsAt(position);
        return views == null ? null : views.icon;
    }

    // ---------------------------------------------------------------- badges

    /** Shows the badge of the tab with the number (a dot for 0 or less, "99+" above 99). */
    public void showMsg(int position, int num) {
        TabViews views = viewsAt(position);
        if (views == null) {
            return;
        }
        if (num <= 0) {
            views.badge.setText("");
            views.badge.setMinWidth(dp(8));
            views.badge.setMinHeight(dp(8));
        } else {
            views.badge.setText(num > 99 ? "99+" : String.valueOf(num));
            views.badge.setMinWidth(dp(16));
            views.badge.setMinHeight(dp(16));
        }
        views.badge.setVisibility(VISIBLE);
    }

    public void showDot(int position) {
        showMsg(position, 0);
    }

    public void hideMsg(int position) {
        TabViews views = viewsAt(position);
        if (views != null) {
            views.badge.setVisibility(GONE);
        }
    }

    /** The badge view of the tab, or null for a tab that does not exist. */
    public TextView getMsgView(int position) {
        TabViews views = viewsAt(position);
        return views == null ? null : views.badge;
    }

    // ---------------------------------------------------------------- indicator

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicatorHeight <= 0 || tabs.isEmpty() || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        float center = tab.getLeft() + tab.getWidth() / 2f;
        float width = indicatorWidth > 0 ? indicatorWidth : tab.getWidth();
        indicatorPaint.setColor(indicatorColor);
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(center - width / 2f, bottom - indicatorHeight, center + width / 2f, bottom, indicatorPaint);
    }
}
