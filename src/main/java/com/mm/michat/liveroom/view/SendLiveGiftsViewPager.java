/*
 * A panel that lists live-room gifts grouped by type into tabs, splits each type into pages of
 * eight in a ViewPager with page dots, and sends the selected gift. bind stores the gifts and
 * targets, then setupTabs builds tab titles from the map keys and calls showPage, which rebuilds
 * the grid pages for one tab. initSendControls wires the send button and the balance area.
 * Selection is held as isSelected flags on the current tab's GiftBean objects, with
 * selectedGiftIndex caching the flagged index. Each send starts a five-second combo countdown
 * whose Timer ticks relabel the send button through a main-looper Handler.
 */
package com.mm.michat.liveroom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.TabEntity;
import unnamed.OnTabSelectListener;
import unnamed.ViewListPagerAdapter;
import unnamed.TabEntry;
import unnamed.GiftGridAdapter;
import unnamed.ActivityLauncher;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.GiftSender;
import android.support.v4.app.FragmentManager;

public class SendLiveGiftsViewPager extends RelativeLayout {
    protected Context mContext;
    protected RoundButton btn_gift_send;
    protected TextView tv_money;
    protected ViewPager viewPager;
    protected View view;
    String TAG = SendLiveGiftsViewPager.class.getSimpleName();
    GiftsListsInfo giftsInfo; // 保存礼物数据
    /**
     * Taken from bind's bean.allgifts; its iteration order sets both the tab order and how
     * showPage maps a tab position to a gift list.
     */
    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> giftsByType; // 按类型分组的礼物

    private LayoutInflater mInflater;
    private String userid;
    private String room_id;

    LinearLayout typeLayout;

    private List<View> pages;
    private List<GiftsListsInfo.GiftBean> currentGifts = new ArrayList<>(); //当前选中礼物集合

    /**
     * Gifts per grid page; with 17 gifts, showPage builds ceil(17 / 8) = 3 pages.
     */
    private int pageSize = 8;
    private LinearLayout dotLayout;
    /**
     * pageCount is the page count of the tab on show; curIndex is the page whose dot is currently
     * highlighted.
     */
    private int pageCount, unusedIndex, curIndex = 0;
    /**
     * One adapter per page of the current tab. All of them are refreshed on each click, because
     * they share the same flag objects.
     */
    private GiftGridAdapter[] gridAdapters = new GiftGridAdapter[0];

    String sendSource = "";
    CommonTabLayout commonTabLayout;
    LinearLayout ll_money;
    String[] tabTitles;

    private ArrayList<TabEntity> tabData = new ArrayList<>();
    TextView[] tabTextViews;


    FragmentManager fragmentManager;

    /**
     * Index into currentGifts of the selected gift, or -1 when none is selected; the send button
     * reads it.
     */
    private int selectedGiftIndex = -1;

    public SendLiveGiftsViewPager(Context context) {
        this(context, null);
    }

    public SendLiveGiftsViewPager(Context context, FragmentManager fragmentManager) {
        this(context, null, fragmentManager);
    }

    public SendLiveGiftsViewPager(Context context, AttributeSet attrs, FragmentManager fragmentManager) {
        super(context, attrs);
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = mInflater.inflate(R.layout.view_sendlivegifts, this);

        // Here giftsInfo is still null, so setupTabs only looks up the pager and dot views.
        // initSendControls looks up the controls and then returns because tabTitles is null.
        setupTabs(giftsByType);
        initSendControls(getContext(), tabTitles);
    }

    /**
     * 绑定礼物类型数据和礼物数据
     *
     * @param bean
     */
    public void bind(GiftsListsInfo bean, String userid, String sendSource, String room_id) {
        this.userid = userid;
        this.giftsInfo = bean;
        this.room_id = room_id;
        this.giftsByType = bean.allgifts;
        this.sendSource = sendSource;

        // commonTabLayout, used inside setupTabs, was already found by the constructor's
        // initSendControls call, which does its lookups before its null check.
        setupTabs(giftsByType);
        initSendControls(getContext(), tabTitles);
    }

    /**
     * Changes only the recipient and room; the gift tabs and pages stay as they are.
     */
    public void reset(String userid, String room_id) {
        this.userid = userid;
        this.room_id = room_id;
    }


    private void setupTabs(Map<String, List<GiftsListsInfo.GiftBean>> tabFragments) {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        dotLayout = (LinearLayout) findViewById(R.id.ll_dot);

        // With no gifts bound or no gift types, only the view lookups above take effect and no
        // tabs are built.
        if (giftsInfo == null) {
            return;
        }
        if (tabFragments == null) {
            return;
        }
        if (tabFragments.size() == 0) {
            return;
        }

        if (tabFragments.size() > 0) {
            tabTitles = new String[tabFragments.size()];
        }

        // Keys are read in the map's iteration order, the same order showPage walks, so tab i
        // always shows the i-th gift list.
        List<String> fKeys = new ArrayList<>();
        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> fItem : tabFragments.entrySet()) {
            fKeys.add(fItem.getKey());
        }
        for (int i = 0; i < fKeys.size(); i++) {
            tabTitles[i] = fKeys.get(i).toString();
        }

        int defaultTabIndex = 0;
        // Fills the pager for the first tab before the tab strip gets its data.
        showPage(defaultTabIndex);

        //添加tabData
        tabData.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            TabEntry tabEntry = new TabEntry(tabTitles[i], 0, 0);
            // tabData is cleared first, so each call to bind replaces any earlier tabs.
            tabData.add(tabEntry);
        }


        commonTabLayout.setIndicatorColor(Color.parseColor("#ffffff"));
        commonTabLayout.setTabData(tabData);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showPage(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    void showPage(int position) {

        if (giftsInfo == null) {
            return;
        }
        if (giftsByType == null) {
            return;
        }
        if (giftsByType.size() == 0) {
            return;
        }

        if (viewPager != null) {
            // Clears the old grid pages before a new adapter is set for the chosen tab.
            viewPager.removeAllViews();
        }



        int index = -1;
        // Walks the map to the entry at position. If position is out of range, currentGifts keeps
        // the previous list.
        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> temp : giftsByType.entrySet()) {
            index++;
            if (index == position) {
                currentGifts = temp.getValue();
                break;
            }

        }
        // Selection does not carry over between tabs: the flags on the shown list are cleared and
        // the cached index is reset.
        clearAllSelection();
        selectedGiftIndex = -1;

        // 获取页数
        pageCount = (int) Math.ceil((float) (currentGifts.size() * 1.0 / pageSize));

        pages = new ArrayList<>();
        gridAdapters = new GiftGridAdapter[pageCount];


        for (int i = 0; i < pageCount; i++) {
            // 每个页面都是inflate出一个新实例
            final GridView gridView = (GridView) mInflater.inflate(R.layout.item_sendgifts_gridview, viewPager, false);
            // Each adapter gets the whole list plus its page number i. The click below uses id,
            // not position, as the index into currentGifts, so it needs the adapter's item ids to
            // be indexes in the whole list.
            GiftGridAdapter giftAdapter = new GiftGridAdapter(mContext, currentGifts, i);
            gridView.setAdapter(giftAdapter);
            gridAdapters[i] = giftAdapter;

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.i(TAG, "view = " + view);
                    Log.i(TAG, "parent.getCount()=" + parent.getCount());

                    // 切换点击项的选中状态
                    if (currentGifts.get((int) id).isSelected) {
                        currentGifts.get((int) id).isSelected = false;
                    } else {
                        currentGifts.get((int) id).isSelected = true;
                    }

                    // 取消其他项的选中效果
                    clearSelectionExcept((int) id);

                    for (int currentIndex = 0; currentIndex < gridAdapters.length; currentIndex++) {
                        gridAdapters[currentIndex].notifyDataSetChanged();
                    }


                    selectedGiftIndex = getCurrentSelectedId();

                    Log.i(TAG, "setOnItemClickListener position|" + position + "|id|" + id);
                }
            });

            // 每一个GridView作为一个View对象添加到ViewPager集合中
            pages.add(gridView);
        }
        //设置ViewPager适配器
        viewPager.setAdapter(new ViewListPagerAdapter(pages, mContext));

        // Sets the drag distance that starts a page swipe to 15 by writing ViewPager's private
        // mTouchSlop field.
        setTouchSlop(viewPager, 15);

        curIndex = 0;
        // Rebuilds the dots for the new pageCount, starting with page 0 highlighted.
        setOvalLayout();
    }

    /**
     *  辅助方法
     */

    void clearSelectionExcept(int index) {
        // currentIndex always equals i, so an index of -1 matches no item and every flag is
        // cleared.
        int currentIndex = 0;
        for (int i = 0; i < currentGifts.size(); i++) {
            if (currentIndex != index) {
                if (currentGifts.get(i).isSelected) {
                    currentGifts.get(i).isSelected = false;
                }
            }

            currentIndex++;
        }
    }

    /**
     * 清空所以的选中标识
     */
    void clearAllSelection() {
        clearSelectionExcept(-1);
    }

    /**
     * Returns the first flagged index; after a click at most one flag is set, so this is the
     * clicked gift or -1.
     */
    int getCurrentSelectedId() {
        for (int i = 0; i < currentGifts.size(); i++) {
            if (currentGifts.get(i).isSelected) {
                return i;
            }
        }

        return -1;
    }

    /*****
     * 布局发送礼物相关控件
     * @param context
     */
    protected void initSendControls(Context context, String[] tabTitles) {
        typeLayout = (LinearLayout) findViewById(R.id.layout_gift_type);

        btn_gift_send = (RoundButton) findViewById(R.id.btn_gift_send);
        tv_money = (TextView) findViewById(R.id.tv_money);
        ll_money = (LinearLayout) findViewById(R.id.ll_money);

        commonTabLayout = (CommonTabLayout) findViewById(R.id.commonTabLayout);

        // Without tab titles the send and balance listeners are not attached, but the views above
        // are already looked up.
        if (tabTitles == null) {
            return;
        }

        // 礼物发送按钮
        btn_gift_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each send posts one gift to the current userid and room_id and restarts the
                // five-second combo countdown.
                if (selectedGiftIndex < 0) {
                    ToastUtil.show("请选择一种礼物");
                } else {
                    GiftsListsInfo.GiftBean gift = currentGifts.get(selectedGiftIndex);
                    GiftSender.getInstance().sendGift("", "", mContext, gift, userid, sendSource, room_id, 1);
                    startCountdown();
                    Log.i(TAG, "gift name = " + gift.name);

                }
            }
        });

        ll_money.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityLauncher.openPayMoney(mContext);
            }
        });


        if (typeLayout != null) {
            typeLayout.removeAllViews();
        }

        // 显示余额
        if (giftsInfo != null) {
            // Shows the balance that came with the gift data, or a placeholder when it is null.
            tv_money.setText(giftsInfo.money != null ? giftsInfo.money : ": 未知");
        }
    }

    /**
     * Adds one dot per page and highlights the first; the page listener moves the highlight from
     * curIndex to the new page.
     */
    public void setOvalLayout() {
        dotLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            // 动态创建圆点视图
            dotLayout.addView(mInflater.inflate(R.layout.gift_dot, null));
        }
        if (dotLayout.getChildCount() != 0) {
            // 第一个页面需要设置为选中状态
            dotLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dotLayout.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                dotLayout.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * 调整viewpage滑动的slop
     *
     * @param vp          ViewPage
     * @param crtslopSize 滑动的slop值
     */
    void setTouchSlop(ViewPager vp, int crtslopSize) {
        try {
            // If the field lookup fails, the exception is printed and the default slop stays in
            // place.
            Field mScroller = ViewPager.class.getDeclaredField("mTouchSlop");
            mScroller.setAccessible(true);
            mScroller.setInt(vp, crtslopSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMoneyData(String money) {
        if (tv_money != null) {
            // An empty balance shows 未知 instead.
            tv_money.setText(StringUtils.isEmpty(money) ? "未知" : money);
        }

    }




    /**
     * 连击倒计时
     */
    int countdown;
    /**
     * Message 0 restores the plain send label; message 1 shows the combo label with the remaining
     * count.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    btn_gift_send.setText("赠送");
                    break;
                case 1:
                    btn_gift_send.setText("连击(" + countdown + ")");
                    break;
            }

        }
    };

    Timer countdownTimer = null;

    /**
     * Shares this object's monitor with the timer task. Each task keeps its own Timer and returns
     * early once countdownTimer points to another one, so a tick from a replaced timer cannot
     * change the new countdown.
     */
    synchronized void startCountdown() {
        stopCountdown();

        countdown = 5;

        final Timer timer = new Timer();
        countdownTimer = timer;
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (SendLiveGiftsViewPager.this) {
                    if (countdownTimer != timer) {
                        return;
                    }
                    countdown--;
                    // Ticks at 100, 1100, 2100 and 3100 ms show counts 4, 3, 2 and 1; at 4100 ms
                    // the count reaches 0, the label goes back to 赠送 and the timer cancels itself.
                    if (countdown <= 0) {
                        mHandler.sendEmptyMessage(0);
                        stopCountdown();
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }
        }, 100, 1000);
    }

    synchronized void stopCountdown() {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
                // countdown is cleared only when a timer was actually running.
                countdown = 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
