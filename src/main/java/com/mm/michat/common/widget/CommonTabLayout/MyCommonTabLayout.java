package com.mm.michat.common.widget.CommonTabLayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabItem;

/**
 * The home screen's bottom bar: one tab per {@link TabItem} with its icon (the item's image urls
 * when the server sent them, else its icon resources) over its title in the item's colours, a
 * badge per tab, and no line under the selected tab. A tap only tells the listener; the screen
 * selects the tab with setCurrentTab (a user who is not logged in is sent to register instead).
 */
public class MyCommonTabLayout extends com.mm.framework.tablayout.CommonTabLayout {

    public MyCommonTabLayout(Context context) {
        this(context, null);
    }

    public MyCommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectOnTap = false;
        setIndicatorHeight(0);
        setMinimumHeight(dp(50));
    }

    /** Shows the tabs of the items and selects the one at currentTab. */
    public void setTabData(ArrayList<TabItem> items, int currentTab) {
        List<Tab> list = new ArrayList<>();
        if (items != null) {
            for (TabItem item : items) {
                Tab tab = new Tab();
                tab.title = item.getTitle();
                tab.selectedIcon = item.getSelectedIcon();
                tab.unselectedIcon = item.getUnselectedIcon();
                tab.selectedIconUrl = item.getSubtitle();
                tab.unselectedIconUrl = item.getDescription();
                tab.selectedTextColor = parseColor(item.getDetail());
                tab.unselectedTextColor = parseColor(item.getExtra());
                list.add(tab);
            }
        }
        setTabs(list, currentTab);
    }

    private static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
