/*
 * Shows a bottom-anchored gift panel. Each non-null list in the gift map from the arguments
 * becomes a tab with its own GivingGifFragment. The send button hands the selected gift, a count
 * and the room details to GiftSender. The count comes from a popup filled from system parameters
 * cached in preferences, where a type of "0" means send all. Each send restarts a five-step combo
 * countdown on a Timer thread, and its ticks reach the button through a main-thread Handler. The
 * dialog is registered on EventBus in onCreate and unregistered in onDestroyView; in between it
 * updates bag counts from "update_prop_gift" events and posts its own room events.
 */
package com.mm.michat.zego.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.fragment.GivingGifFragment;
import com.mm.michat.zego.widgets.GifColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityLauncher;
import unnamed.ApiConfig;
import unnamed.BaseRecyclerAdapter;
import unnamed.CommonConfig;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.GiftCountPopup;
import unnamed.GiftModeConstants;
import unnamed.GiftSender;
import unnamed.Logger;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.PreferenceHelper;
import unnamed.RoomMessageData;
import unnamed.ScreenUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

public class GivingGifDialog extends BaseDialogFragment {

    private String TAG = "GivingGifDialog";

    /**
     * Kept index-aligned with pageTitles: both get an entry for the same map entries in map order,
     * so tab i, fragment i and title i match.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    /**
     * Index of the page selected last. onPageSelected clears that page's selection before
     * overwriting it, and sendGift reads the selected gift from it.
     */
    private int currentPage = 0;
    /**
     * Maps tab title to gift list in insertion order. The entry titled "背包" is the bag, while the
     * page code treats the last tab as the bag page.
     */
    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> giftLists;

    @BindView(R.id.ll_charge)
    public LinearLayout ll_charge;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.btn_gift_send)
    public RoundButton btn_gift_send;
    @BindView(R.id.tv_gift_count)
    public TextView tv_gift_count;
    @BindView(R.id.ll_choose_count)
    public LinearLayout ll_choose_count;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Set only in onPageSelected, so it stays false until the user changes page; when true,
     * sendGift sends from the bag.
     */
    boolean isOnBagPage = false;
    /**
     * Set once a gift is sent from the bag page; onDestroyView then posts "refresh_gift".
     */
    private boolean needRefresh = false;

    private String balance;//钱余额
    private String anchor_id;
    private String giftMode;//送礼模式标记
    private String room_id;//直播间id
    /**
     * 送gif时的选定的数量值
     */
    private int selectedGiftCount = 1;

    /**
     * Bound to the main looper so Timer ticks can change the button. What 0 ends the combo: it
     * restores the label and posts "gift_message_by_double". What 1 shows the remaining count as
     * read when the message is handled, e.g. "连击(3)".
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (null != btn_gift_send) {
                        btn_gift_send.setText("赠送");
                    }
                    RoomMessageData messageData = new RoomMessageData("gift_message_by_double");
                    EventBus.getDefault().post(messageData);
                    break;
                case 1:
                    if (null != btn_gift_send) {
                        btn_gift_send.setText("连击(" + comboCountdown + ")");
                    }
                    break;
            }
        }
    };
    /**
     * 实际上的倒计时
     * 连击从5-0
     */
    private volatile int comboCountdown;
    /**
     * The current countdown, replaced by each send and nulled by stopComboTimer; the timer task
     * compares itself against it to tell whether it is still current.
     */
    private Timer countdownTimer = null;

    /**
     * Handles "update_prop_gift" events, whose room id field carries the event name, the envelope
     * count the new stock and the rush rank the index in the bag list. A count of 0 removes the
     * item, so later indices shift down by one. Any other count replaces num, e.g. count 3 at
     * index 2 sets the third bag gift's num to "3". A missing bag list or a bad index throws, and
     * the catch swallows it.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RoomMessageData messageData) {
        try {
            // isDetached is only checked on API 18 and up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached())
                return;
            if (null == messageData)
                return;
            if ("update_prop_gift".equals(messageData.getRoomId())) {
                int count = messageData.getEnvelopeCount();
                int index = messageData.getRushRank();
                List<GiftsListsInfo.GiftBean> bagGifts = giftLists.get("背包");
                if (count == 0) {
                    bagGifts.remove(index);
                } else {
                    bagGifts.get(index).num = count + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        Bundle arg = getArguments();
        if (null != arg) {
            balance = arg.getString("balance");
            anchor_id = arg.getString("anchor_id");
            // The key is spelled "git_mode"; a caller using another key leaves giftMode null.
            giftMode = arg.getString("git_mode");
            room_id = arg.getString("room_id");
            // The cast needs a LinkedHashMap, whose order sets the tab order. With no arguments
            // giftLists stays null and initView adds no tabs.
            giftLists = (LinkedHashMap<String, List<GiftsListsInfo.GiftBean>>) arg.getSerializable("gif_list");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 323 dp in pixels; the window is pinned to the bottom at full width with this fixed
        // height.
        int height = ScreenUtil.dp2px(getActivity(), 323.0F);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = height;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.top_corner_gif));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_giving_gifs;
    }

    private int indicatorLineWidth;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initView so the indicator built there gets a 10 dp line.
        indicatorLineWidth = ScreenUtil.dp2px(getActivity(), 10.0F);
        initView();
    }

    private void initView() {
        // Entries whose list is null get neither a title nor a fragment, so there can be fewer
        // tabs than map entries.
        if (null != giftLists && giftLists.size() != 0) {
            Iterator iterator = giftLists.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                List<GiftsListsInfo.GiftBean> gifts = (List<GiftsListsInfo.GiftBean>) entry.getValue();
                if (null != gifts) {
                    String title = (String) entry.getKey();
                    pageTitles.add(title);
                    fragments.add(GivingGifFragment.newInstance(gifts, title));
                }
            }
        }

        // Shows the currency name and balance, or " 未知" when the balance is null or empty;
        // setMoneyData uses the same format.
        tv_money.setText(!TextUtils.isEmpty(balance) ? MiChatApplication.goldName + " " + balance : " 未知");

        // Builds the tab strip from pageTitles, so the titles must be filled first.
        initIndicator();

        viewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears the selection on the page being left, using currentPage before it is
                // updated at the end.
                GivingGifFragment fragment = (GivingGifFragment) fragments.get(currentPage);
                if (null != fragment) {
                    fragment.clearAll();
                }
                //如果是背包页面的话，拆揭包
                List<GiftsListsInfo.GiftBean> bagGifts = giftLists.get("背包");
                // The last tab counts as the bag page. On entering it, one "open_prop_bag" event
                // is posted if any bag gift has is_show 0. One "open_fans_prop_bag" event is
                // posted for the first gift with fans_is_show 0, carrying its show_num, name and
                // url in the luck index, price and unit fields.
                if (position == pageTitles.size() - 1) {
                    if (null != bagGifts && bagGifts.size() != 0) {
                        for (GiftsListsInfo.GiftBean gift : bagGifts) {
                            if (gift.is_show == 0) {
                                //打开道具背包
                                EventBus.getDefault().post(new RoomMessageData("open_prop_bag"));
                                break;
                            }
                        }
                        //打开粉丝道具背包
                        for (GiftsListsInfo.GiftBean gift : bagGifts) {
                            if (gift.fans_is_show == 0) {
                                RoomMessageData messageData = new RoomMessageData("open_fans_prop_bag");
                                messageData.setLuckIndex(gift.show_num);
                                messageData.setGiftPrice(gift.name);
                                messageData.setGiftUnit(gift.url);
                                EventBus.getDefault().post(messageData);
                                break;
                            }
                        }
                    }
                    isOnBagPage = true;
                } else {
                    isOnBagPage = false;
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        try {
            // The count choices come from the system parameter data cached in preferences. If the
            // parsed bean is null, throws or lists no counts, the popup is never built and the
            // count chooser does nothing.
            String paramData = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.sysParamUrl, "");
            SysParamBean bean = SysParamBean.paseSysPamData(paramData);
            if (null != bean && bean.seng_gift_num.size() != 0) {
                giftCountPopup = new GiftCountPopup(getContext(), bean.seng_gift_num);
                giftCountPopup.setOnItemClickListener(new GiftCountPopup.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                        try {
                            SysParamBean.ChooseGiftCountBean obj = (SysParamBean.ChooseGiftCountBean) adapter.getData().get(position);
                            String type = obj.type;
                            String count = obj.gift_count;
                            // Type "0" stores -1 for "all", and any other type parses gift_count.
                            // A non-number throws into the empty catch before the label and
                            // dismiss, leaving the count unchanged and the popup open.
                            if ("0".equals(type)) {
                                selectedGiftCount = -1;
                            } else {
                                selectedGiftCount = Integer.parseInt(count);
                            }
                            tv_gift_count.setText(count);
                            giftCountPopup.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.e("选择礼物数量,e:" + e.getMessage());
        }
    }

    /**
     * Passes the new bag list to the last fragment, then marks every gift in the map's "背包" list
     * with is_show and fans_is_show 1, so onPageSelected posts no open events for them again. Does
     * nothing for a null or empty list or before any tab exists, and errors such as a missing bag
     * entry are caught.
     */
    public void updateBagGifts(List<GiftsListsInfo.GiftBean> count) {
        try {
            if (null != count && count.size() != 0 && null != fragments && fragments.size() != 0) {
                GivingGifFragment fragment = (GivingGifFragment) fragments.get(fragments.size() - 1);
                fragment.refreshGifts(count);
                List<GiftsListsInfo.GiftBean> gifts = giftLists.get("背包");
                for (GiftsListsInfo.GiftBean gift : gifts) {
                    gift.is_show = 1;
                    gift.fans_is_show = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_charge, R.id.btn_gift_send, R.id.ll_choose_count})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_charge://跳转充值页面
                ActivityLauncher.openPayMoney(mContext);
                break;
            case R.id.btn_gift_send://赠送礼物
                sendGift();
                break;
            // Toggles the count popup; if no popup was built, the tap is ignored.
            case R.id.ll_choose_count://选择礼物数量
                if (null != giftCountPopup) {
                    if (giftCountPopup.isShowing()) {
                        giftCountPopup.dismiss();
                    } else {
                        giftCountPopup.showAt(ll_choose_count);
                    }
                }
                break;
        }
    }

    /**
     * 赠送礼物
     */
    private void sendGift() {
        // Works out the count and sends the gift selected on the current page. With -1 on a gift
        // tab it sends the balance divided by the unit price, at least 1: balance "95" and price
        // "10" give 9, while balance "5" gives 0, raised to 1. With -1 on the bag page it sends
        // the whole stock num. A parse or division error is caught before sending, so no timer
        // starts.
        try {
            GivingGifFragment fragment = (GivingGifFragment) fragments.get(currentPage);
            int giftCount;
            if (fragment.getSelectedIndex() < 0) {
                ToastUtil.show("请选择一种礼物");
            } else {
                GiftsListsInfo.GiftBean bean = fragment.getSelectedGift();
                if (null != bean) {
                    if (selectedGiftCount == -1) {
                        if (!isOnBagPage) {
                            int unitPrice = Integer.parseInt(bean.price);
                            int totalCount = Integer.parseInt(balance) / unitPrice;
                            giftCount = totalCount < 1 ? 1 : totalCount;
                        } else {
                            giftCount = Integer.parseInt(bean.num);
                        }
                    } else {
                        giftCount = selectedGiftCount;
                    }
                    // Bag sends use the knapsack mode and are skipped when num is 0 or less, but
                    // needRefresh and the combo timer are still set.
                    if (isOnBagPage) {
                        needRefresh = true;
                        if (Integer.parseInt(bean.num) > 0) {
                            GiftSender.getInstance().sendGift("", "", getActivity(), bean, anchor_id, GiftModeConstants.LIVE_KNAPSACK_TYPE, room_id, giftCount);
                        }
                    } else {
                        GiftSender.getInstance().sendGift("", "", getActivity(), bean, anchor_id, giftMode, room_id, giftCount);
                    }
                    // Each send restarts the countdown at 5, so sending again before it ends keeps
                    // the combo going.
                    startComboTimer();
                    Logger.i(TAG, "gif name = " + bean.name + "----gif price =" + bean.price + "-----" + isOnBagPage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置钱数据
     */
    public void setMoneyData(String balance) {
        // Stored so sendGift can use it for the "all" count; the label only changes once the view
        // is bound.
        this.balance = balance;
        if (null != tv_money) {
            tv_money.setText(!TextUtils.isEmpty(balance) ? MiChatApplication.goldName + " " + balance : " 未知");
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return null == pageTitles ? 0 : pageTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new GifColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(pageTitles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#737373"));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setTextSize(15.0f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager, which fires onPageSelected.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the line the fixed indicatorLineWidth.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(indicatorLineWidth);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Links the strip to the pager so scrolling and selection move the indicator.
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    /**
     * 启动连击倒计时
     */
    private synchronized void startComboTimer() {
        // Cancels any running countdown first so only one timer counts. The first tick runs after
        // 100 ms, then one runs per second: ticks show 4, 3, 2 and 1, and the fifth, about 4.1 s
        // after the send, reaches 0, ends the combo and stops the timer.
        stopComboTimer();
        comboCountdown = 5;
        final Timer timer = new Timer();
        // Stored before scheduling so the task's identity check sees this timer as current.
        countdownTimer = timer;
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Runs on the Timer thread; the lock and the identity check keep a tick of an
                // old timer from touching the countdown or the timer of a newer send.
                synchronized (GivingGifDialog.this) {
                    if (countdownTimer != timer) {
                        cancel();
                        return;
                    }
                    comboCountdown--;
                    if (comboCountdown <= 0) {
                        mHandler.sendEmptyMessage(0);
                        // Runs while holding the lock; Java monitors are reentrant, so this
                        // synchronized call does not block.
                        stopComboTimer();
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }
        }, 100, 1000);
    }

    /**
     * 停止倒计时
     */
    synchronized void stopComboTimer() {
        try {
            // Resetting the count to 0 turns finishCombo into a no-op until the next send.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
                comboCountdown = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private GiftCountPopup giftCountPopup;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending ticks so no more messages reach the handler after the view is gone.
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        if (EventBus.getDefault() != null) {
            // Posts "refresh_gift" only when a bag send was attempted, and does so before
            // unregistering.
            if (needRefresh) {
                EventBus.getDefault().post(new RoomMessageData("refresh_gift"));
            }
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 停止连击
     */
    public void finishCombo() {
        // Acts only while a countdown is running, ending the combo at once with the same message
        // the last tick would send.
        if (comboCountdown > 0) {
            mHandler.sendEmptyMessage(0);
            stopComboTimer();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Posted with the live flag set, unlike the countdown's end message, which posts the same
        // event without it.
        RoomMessageData messageData = new RoomMessageData("gift_message_by_double");
        messageData.setLive(true);
        EventBus.getDefault().post(messageData);
        super.onDismiss(dialog);
    }

}
