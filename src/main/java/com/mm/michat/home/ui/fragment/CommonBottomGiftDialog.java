/*
 * Shows a bottom-anchored dialog where the user picks a gift from category pages and sends it to
 * the user whose id arrives in the arguments. Gift data comes from a cached JSON copy when it is
 * recent, or else from GiftApi. It fills one GiftFragment page per category; the code treats the
 * last page as the bag, and the balance is shown through setMoneyData. Pressing send reads the
 * current page's selection, resolves the count, tracks repeat clicks on the same gift and calls
 * GiftApi. A success starts QuickSendServer animations, posts EventBus events and runs a
 * five-second combo countdown on a Timer whose ticks reach the UI through a main-thread Handler.
 * EventBus registration lasts from onCreate to onDestroyView, and events from elsewhere update the
 * bag list and a tip counter.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.chat.ui.fragment.GiftFragment;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter;
import unnamed.CacheConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.ConfirmDialog;
import unnamed.DensityUtil;
import unnamed.ExtraKeys;
import unnamed.FragmentTabAdapter;
import unnamed.GiftApi;
import unnamed.GiftEvent;
import unnamed.HitInfo;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.DeepLinkRouter;
import unnamed.Logger;
import unnamed.MarriageAuthNavigator;
import unnamed.MessageEvent;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.Navigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.PrefKeys;
import unnamed.CommonConfig;
import unnamed.ResultCallback;
import unnamed.GiftSelectedEvent;
import unnamed.SharedPrefs;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserDialogEvent;
import unnamed.UserPrefs;
import unnamed.TypedCallback;
import unnamed.BalanceApi;
import unnamed.GiftCountPopup;
import unnamed.WaitDialogUtils;

/**
 * 礼物中心弹窗
 */

public class CommonBottomGiftDialog extends BaseDialogFragment {

    /**
     * The views below are bound by ButterKnife in onCreateView and released through unbinder in
     * onDestroyView. Outside that span they are null, which is why later code checks
     * btn_gift_send, tv_money and tv_gift_count before touching them.
     */
    @BindView(R.id.btn_gift_send)
    public RoundButton btn_gift_send;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.tv_gift_count)
    public TextView tv_gift_count;
    @BindView(R.id.btn_pay)
    public RoundButton btn_pay;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.tv_more)
    public TextView tv_more;
    @BindView(R.id.ll_choose_count)
    public LinearLayout ll_choose_count;
    Unbinder unbinder;
    private String TAG = "CommonBottomGiftDialog";
    /**
     * initView fills pages and titles in parallel, one of each per category with a non-null list,
     * so pager position N shows pageTitles N. The page-change listener and refreshBagGifts treat
     * the last entry as the bag page.
     */
    private List<Fragment> pageFragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    /**
     * Index of the page the pager shows. onPageSelected reads the old value to clear that page's
     * selection before overwriting it, and sendSelectedGift takes the selection from this page.
     */
    private int currentPage = 0;
    /**
     * True while the last page is shown. It switches sendGift to MODE_BAG and makes a send-all
     * count use the gift's own num instead of the balance.
     */
    boolean isLastPage = false;

    private String userid;//被打赏人
    /**
     * Built in initView only when the system parameters list count choices. Otherwise it stays
     * null and the count selector click does nothing.
     */
    private GiftCountPopup giftCountPopup;
    private GiftsListsInfo giftsInfo;
    /**
     * When true, onDestroyView posts a refresh_gift event on the way out.
     */
    private boolean needRefreshGifts = false;
    /**
     * Category name to gift list, assigned straight from giftsInfo.allgifts. Edits to the bag list
     * through this map therefore change the lists held by giftsInfo too.
     */
    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> giftsByCategory;

    /**
     * Number of consecutive sends of the same gift id. It goes back to 1 on a new gift, when the
     * countdown expires, or when eventCallback reports the hit target met. It drops to 0 after a
     * double-hit send, so the next repeat counts up from 1.
     */
    private int clickCount = 1;
    /**
     * Gifts per send. A count entry of type "0" sets -1, which is resolved to a real number at
     * send time. The value returns to 1 after every successful send and when the view is
     * destroyed.
     */
    private int giftCount = 1;
    /**
     * Id of the gift sent last. sendSelectedGift compares it with the new selection to decide
     * whether clickCount grows or restarts.
     */
    private String lastGiftId;
    /**
     * Key under which gift-list JSON is read from the system-setting prefs, both on the
     * fresh-cache path and on the network-failure fallback.
     */
    private String giftCacheKey = PrefKeys.GiftKeys.CACHE_KEY_PREFIX +
            ExtraKeys.GIFT_TYPE_KEY;
    private GiftApi giftSender = new GiftApi();
    /**
     * Gift taken from the current page on each send. The send callbacks and sendGiftWithCount read
     * this field, so it must still hold the sent gift when a reply or the confirm prompt arrives.
     */
    private GiftsListsInfo.GiftBean selectedGift;
    private TextView longClickTipsView;

    @Override
    protected int getLayoutId() {
        return R.layout.view_sendgiftsview2;
    }

    /**
     * Registers on EventBus before reading the arguments; the matching unregister is in
     * onDestroyView. fromindex is written to the static CustomMessage.fromIndex, which onDismiss
     * sets back to 0. giftMode defaults to MODE_NORMAL and otherId to empty when the arguments
     * lack them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userid = bundle.getString("userid");
            CustomMessage.fromIndex = bundle.getInt("fromindex", 0); //区别来自哪个界面的打赏
            giftMode = bundle.getString("gift_mode", ExtraKeys.MODE_NORMAL);
            otherId = bundle.getString("otherid", "");
        }
    }

    /**
     * Sizes the dialog window as a full-width sheet anchored to the bottom. The height is 40dp
     * plus 280dp, and the top 40dp become decor-view padding, leaving 280dp for content. Binding
     * happens here, so the bound fields exist only after this returns.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        int marginTop = DensityUtil.dp2px(getActivity(), 40);
        int giftViewHeight = marginTop + DensityUtil.dp2px(getActivity(), 280);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, marginTop, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = giftViewHeight;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(params);
            window.setBackgroundDrawable(
                    ContextCompat.getDrawable(mContext, R.color.transparent0));
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        longClickTipsView = (TextView) view.findViewById(R.id.tv_longclick_tips);
        // The counter read here is the one onEventBus(MessageEvent) increments, compared against
        // 3.
        if (new SharedPrefs(SharedPrefs.DEFAULT_FILE)
                .getInt("gift_longclick_tips", 0) < 3) {
            longClickTipsView.setVisibility(View.GONE);
        } else {
            longClickTipsView.setVisibility(View.GONE);
        }
        // Loading needs userid from onCreate and the bound views from onCreateView, both available
        // by now.
        loadGiftData();
    }

    /**
     * Copies the category map and balance out of giftsInfo, then builds the pages. With a null
     * giftsInfo the pager still gets an adapter and an indicator, just with no pages.
     */
    private void initData() {
        if (giftsInfo != null) {
            giftsByCategory = giftsInfo.allgifts;
            setMoneyData(giftsInfo.money);
        }
        initView();
    }

    /**
     * Builds one GiftFragment per category whose list is not null. The map is a LinkedHashMap, so
     * its insertion order becomes the tab order. Next it wires the indicator, the pager adapter
     * and the page listener. Last, it builds the count popup from the system parameter JSON cached
     * in prefs.
     */
    private void initView() {
        if (giftsByCategory != null && giftsByCategory.size() != 0) {
            pageFragments.clear();
            for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : giftsByCategory.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                String categoryName = entry.getKey();
                pageTitles.add(categoryName);
                GiftFragment fragment = GiftFragment.newInstance(entry.getValue(),
                        "", ExtraKeys.MODE_NORMAL);
                pageFragments.add(fragment);
            }
        }
        initIndicator();
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager(), pageFragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears the selection on the page being left, so a gift chosen there does not
                // stay marked while send reads only the new page.
                GiftFragment previousFragment = (GiftFragment) pageFragments.get(currentPage);
                if (previousFragment != null) {
                    previousFragment.clearSelection(true);
                }
                // The bag list is looked up by its category name, while the bag checks below run
                // only when the last position is chosen.
                List<GiftsListsInfo.GiftBean> bagData = giftsByCategory.get("背包");
                if (position == pageTitles.size() - 1) {
                    if (bagData != null && bagData.size() != 0) {
                        //判断是否再背包内赠送礼物显示
                        for (GiftsListsInfo.GiftBean item : bagData) {
                            // Only the first item with is_show 0 triggers the event, so at most
                            // one open_prop_bag is posted per page change.
                            if (item.is_show == 0) {
                                UserDialogEvent event = new UserDialogEvent("open_prop_bag");
                                EventBus.getDefault().post(event);
                                break;
                            }
                        }
                        //判断是否再背包内赠送粉丝守护礼物显示
                        for (GiftsListsInfo.GiftBean item : bagData) {
                            // Same single-event scan for fans_is_show. The first matching item's
                            // show_num, name and url travel with the event.
                            if (item.fans_is_show == 0) {
                                UserDialogEvent event = new UserDialogEvent("open_fans_prop_bag");
                                event.setShowNum(item.show_num);
                                event.setName(item.name);
                                event.setUrl(item.url);
                                EventBus.getDefault().post(event);
                                break;
                            }
                        }
                    }
                    isLastPage = true;
                } else {
                    isLastPage = false;

                }
                // Updated only after the checks above, because the previous page index is needed
                // to clear the old selection.
                currentPage = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Count choices come from the cached system parameter JSON. A parse or setup failure is
        // only logged and leaves giftCountPopup null.
        try {
            //赠送礼物数量
            SharedPrefs prefs = new SharedPrefs(CommonConfig.SYSTEM_SETTING_KEY);
            String startPamJson = prefs.getString(PrefKeys.SysKeys.PARAM_JSON, "");
            SysParamBean sysParamBean = SysParamBean.paseSysPamData(startPamJson);
            if (sysParamBean != null && sysParamBean.seng_gift_num.size() != 0) {
                giftCountPopup = new GiftCountPopup(getContext(), sysParamBean.seng_gift_num);
                giftCountPopup.setOnCountSelectedListener(new GiftCountPopup.OnCountSelectedListener() {
                    @Override
                    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                        try {
                            SysParamBean.ChooseGiftCountBean chooseGiftCountBean = (SysParamBean.ChooseGiftCountBean)
                                    adapter.getData().get(position);
                            String type = chooseGiftCountBean.type;
                            String num = chooseGiftCountBean.gift_count;
                            // Type "0" marks the send-all choice: giftCount becomes -1 and the
                            // real count is worked out when sending. Any other type parses
                            // gift_count, so "10" gives 10. A non-number throws into the empty
                            // catch before setText and dismiss, leaving the popup open and the
                            // count unchanged.
                            if ("0".equals(type)) {
                                giftCount = -1;
                            } else {
                                giftCount = Integer.parseInt(num);
                            }
                            // The label shows the entry's gift_count text, even for the send-all
                            // choice.
                            tv_gift_count.setText(num);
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
     * Uses the cached gift list when less than GIFT_INTERVAL has passed since last_gift_time and
     * the cached JSON parses; otherwise it asks GiftApi. With no userid nothing loads and the
     * pager is never set up. On network failure the cache is parsed again and used, even if null,
     * and the balance is queried separately. On success loadBalance(false) queries nothing, so the
     * shown balance is the money carried by the fresh list.
     */
    private void loadGiftData() {
        if (StringUtils.isEmpty(userid)) return;
        SharedPrefs pref = new SharedPrefs(SharedPrefs.DEFAULT_FILE);
        long lastInMillis = pref.getLong("last_gift_time", 0L);
        // A missing stored time defaults to 0, so the elapsed time equals the current epoch time
        // in milliseconds.
        boolean updateList = System.currentTimeMillis() - lastInMillis >=
                CacheConfig.GIFT_INTERVAL;
        SharedPrefs prefs = new SharedPrefs(CommonConfig.SYSTEM_SETTING_KEY);
        String json = prefs.getString(giftCacheKey, "");
        if (!StringUtils.isEmpty(json)) {
            giftsInfo = GiftsListsInfo.PaseJsonData(json);
        }
        if (!updateList && giftsInfo != null) {
            initData();
            loadBalance(true);
        } else {
            GiftApi giftListApi = new GiftApi();
            giftListApi.getGiftList("0", ExtraKeys.GIFT_TYPE_KEY,
                    userid, new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            GiftsListsInfo info = (GiftsListsInfo) result;
                            handleGiftsResult(info);
                        }

                        @Override
                        public void onFail(int status, String error) {
                            GiftsListsInfo info = GiftsListsInfo.PaseJsonData(new SharedPrefs
                                    (CommonConfig.SYSTEM_SETTING_KEY).getString(giftCacheKey, ""));
                            handleGiftsFail(info);
                        }

                        public void handleGiftsResult(GiftsListsInfo info) {
                            giftsInfo = info;
                            initData();
                            loadBalance(false);
                        }


                        public void handleGiftsFail(GiftsListsInfo info) {
                            giftsInfo = info;
                            initData();
                            loadBalance(true);
                        }
                    });
        }
    }

    /**
     * Queries the balance only when onlyBalance is true. A result replaces the shown amount
     * through setMoneyData, while a failure or a null result leaves the previous value.
     */
    private void loadBalance(boolean onlyBalance) {
        if (!onlyBalance) return;
        BalanceApi balance = new BalanceApi();
        balance.queryBalance("balance", new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                PersonalListBean info = (PersonalListBean) data;
                handleBalance(info);
            }

            @Override
            public void onFail(int status, String error) {

            }

            public void handleBalance(PersonalListBean info) {
                if (info != null) {
                    setMoneyData(info.rechargemoney);
                }
            }
        });

    }

    /**
     * Raw balance text stored by setMoneyData. sendSelectedGift parses it as an integer for a
     * send-all count, so a null or non-numeric value ends that send in its catch without sending.
     */
    private String balance;

    /**
     * Refills the bag list in place and marks every item as already shown by setting is_show and
     * fans_is_show to 1, so onPageSelected will not post the bag popups for them. Null or empty
     * input, or having no pages yet, changes nothing. Other failures, such as a missing bag
     * category, are printed and swallowed.
     */
    public void refreshBagGifts(List<GiftsListsInfo.GiftBean> list) {
        try {
            if (list == null || list.size() == 0 || pageFragments == null || pageFragments.size() == 0) {
                return;
            }
            int pages = pageFragments.size();
            // The last page is the bag. It shows the "背包" list itself, so the list is refilled in
            // place and the page redrawn.
            GiftFragment giftFragment = (GiftFragment) pageFragments.get(pages - 1);
            List<GiftsListsInfo.GiftBean> bags = giftsByCategory.get("背包");
            bags.clear();
            bags.addAll(list);
            for (GiftsListsInfo.GiftBean item : bags) {
                item.is_show = 1;
                item.fans_is_show = 1;
            }
            giftFragment.refreshAdapter(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each MessageEvent that carries data bumps the persisted long-click tip counter by one, for
     * example from 2 to 3. onViewCreated compares this counter against 3 the next time the dialog
     * opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent messageEvent) {
        if (messageEvent != null) {
            if (messageEvent.getData() != null) {
                SharedPrefs pref = new SharedPrefs(SharedPrefs.DEFAULT_FILE);
                pref.put("gift_longclick_tips",
                        pref.getInt("gift_longclick_tips", 0) + 1);
            }
        }
    }

    /**
     * Handles update_prop_gift. A count of 0 removes the bag item at the event's index; any other
     * count rewrites that item's num as text. A bad index or a missing bag list throws into the
     * catch and is printed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserDialogEvent userDialogEvent) {
        try {
            // isDetached is consulted only on API 18 and later; earlier versions go straight on.
            if (Build.VERSION.SDK_INT >= 18) {
                if (isDetached()) {
                    return;
                }
            }
            if (userDialogEvent == null) {
                return;
            }
            if ("update_prop_gift".equals(userDialogEvent.getAction())) {
                int count = userDialogEvent.getCount();
                int index = userDialogEvent.getIndex();
                List<GiftsListsInfo.GiftBean> bags = giftsByCategory.get("背包");
                if (count == 0) {
                    bags.remove(index);
                } else {
                    bags.get(index).num = count + "";
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE, and does nothing before the view has
     * been created.
     */
    public void setLongClickTips(int isVisible) {
        if (longClickTipsView != null) {
            longClickTipsView.setVisibility(isVisible);
        }
    }

    /**
     * tv_more opens a page through Navigator with the recipient id. ll_choose_count shows or hides
     * the count popup below itself, and does nothing if the popup was never built. btn_pay opens
     * payment, and btn_gift_send runs the send flow.
     */
    @OnClick({R.id.btn_gift_send, R.id.btn_pay, R.id.ll_choose_count, R.id.tv_more})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.tv_more:
                Navigator.navigate(mContext, ExtraKeys.URL_KEY, ExtraKeys.TITLE_KEY, userid, "", "", "");
                break;
            case R.id.ll_choose_count:
                if (giftCountPopup != null) {
                    if (giftCountPopup.isShowing()) {
                        giftCountPopup.dismiss();
                    } else {
                        giftCountPopup.showBelow(ll_choose_count);
                    }
                }
                break;
            case R.id.btn_pay:
                // 跳转到充值界面
                MarriageAuthNavigator.openPay(mContext);
                break;
            case R.id.btn_gift_send://赠送
                sendSelectedGift();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the selection from the current page, resolves a send-all count, updates the repeat
     * counter and then sends. On a normal page, send-all divides the balance by the price, with a
     * floor of 1: balance 100 and price 30 give 3, while balance 20 and price 30 give 0 and so 1.
     * On the bag page it uses the gift's own num. A parse failure or a zero price aborts the send
     * in the catch.
     */
    private void sendSelectedGift() {
        try {
            GiftFragment fragment = (GiftFragment) pageFragments.get(currentPage);
            selectedGift = fragment.getCurrentSelectGift();
            if (selectedGift == null) {
                //没有选中礼物时提示
                ToastUtils.show("请选择一种礼物");
                return;
            }
            if (giftCount == -1) {
                if (!isLastPage) {
                    int price = Integer.parseInt(selectedGift.price);
                    int havaCount = Integer.parseInt(balance) / price;
                    if (havaCount < 1) {
                        giftCount = 1;
                    } else {
                        giftCount = havaCount;
                    }
                } else {
                    giftCount = Integer.parseInt(selectedGift.num);
                }
            }
            // Repeats of the same gift id grow clickCount, and multClick is clickCount times
            // giftCount. For example, a third send of the same gift at 2 each gives 3 * 2 = 6.
            if (TextUtils.equals(lastGiftId, selectedGift.id)) {
                clickCount = clickCount + 1;
            } else {
                lastGiftId = selectedGift.id;
                clickCount = 1;
            }
            selectedGift.multClick = clickCount * giftCount;
            sendGift();
            Logger.i(TAG, "gif name = " + selectedGift.name + "----gif price =" + selectedGift.price + "-----" + isLastPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends selectedGift in the mode from the arguments, switched to MODE_BAG on the last page.
     * The request id is the user id followed by the current epoch seconds. Success hands the reply
     * to handleGiftSent and restarts the combo countdown. On failure, -1 toasts a network error
     * and stops, and -999 opens a confirm dialog whose confirm button calls sendGiftWithCount.
     * Other non-null errors are toasted, and a null error shows a generic failure toast.
     */
    public void sendGift() {
        String giftModel = this.giftMode; //礼物模式
        if (isLastPage) {
            giftModel = ExtraKeys.MODE_BAG;
        }
        String requestId = UserPrefs.getUserid() + System.currentTimeMillis() / 1000;
        // Captured as final so the anonymous callback can pass the chosen mode on to
        // handleGiftSent.
        final String giftTypeFinal = giftModel;
        giftSender.send(requestId, userid, selectedGift.id, giftCount + "", String.valueOf(selectedGift.multClick), otherId,
                giftModel, timetype, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        WaitDialogUtils.dismissWaitDialog();
                        SendGiftBean info = (SendGiftBean) result;
                        handleSendSuccess(info);
                        startCountdown();
                    }

                    @Override
                    public void onFail(int status, String error) {
                        WaitDialogUtils.dismissWaitDialog();
                        if (status == -1) {
                            if (getContext() != null) {
                                ToastUtils.show((Activity) getContext(), "网络连接失败，请检查您的网络");
                            }
                            return;
                        } else if (status == -999) {
                            new ConfirmDialog(getContext(), R.style.CustomDialog, error, new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        sendGiftWithCount();
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }).builder().setCancelColor("#999999").setConfirmColor("#333333").setConfirmText("确认赠送")
                                    .setCancelText("取消").setTitle("提示").show();
                        }
                        if (error != null) {
                            // For status 502 the error string is passed to DeepLinkRouter instead of
                            // being shown as text. It falls back to the application context if the
                            // fragment is detached.
                            if (status == 502) {
                                if (getContext() != null) {
                                    DeepLinkRouter.handleUri(error, getContext());
                                } else {
                                    DeepLinkRouter.handleUri(error, MiChatApplication.getInstance());
                                }
                            } else {
                                // For -999 the confirm dialog already shows the error text, so the
                                // toast is skipped. If that error is null, the generic failure
                                // toast below still appears.
                                if(status != -999 ){
                                    ToastUtils.show(error);
                                }

                            }
                        } else {
                            ToastUtils.show("礼物赠送失败");
                        }
                    }

                    public void handleSendSuccess(SendGiftBean info) {
                        handleGiftSent(info, giftTypeFinal);
                    }

                    ;
                });
    }

    /**
     * Repeats the send after the user confirms the -999 prompt. It goes through sendWithCount with
     * an extra "1" argument, passes clickCount instead of multClick and sends no otherId. Unlike
     * sendGift, success does not restart the countdown, no wait dialog is dismissed, and a null
     * error shows nothing.
     */
    public void sendGiftWithCount() {
        String giftModel = this.giftMode; //礼物模式
        if (isLastPage) {
            giftModel = ExtraKeys.MODE_BAG;
        }
        String requestId = UserPrefs.getUserid() + System.currentTimeMillis() / 1000;
        final String giftTypeFinal = giftModel;
        giftSender.sendWithCount(requestId, "1", userid, selectedGift.id, giftCount + "", String.valueOf(clickCount),
                giftModel, timetype, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        SendGiftBean info = (SendGiftBean) result;
                        handleSendSuccess(info);
                    }

                    @Override
                    public void onFail(int status, String error) {
                        if (status == -1) {
                            if (getContext() != null) {
                                ToastUtils.show((Activity) getContext(), "网络连接失败，请检查您的网络");
                            }
                            return;
                        }
                        if (error != null) {
                            if (status == 502) {
                                if (getContext() != null) {
                                    DeepLinkRouter.handleUri(error, getContext());
                                } else {
                                    DeepLinkRouter.handleUri(error, MiChatApplication.getInstance());
                                }
                            } else {
                                ToastUtils.show(error);
                            }
                        }
                    }

                    public void handleSendSuccess(SendGiftBean info) {
                        handleGiftSent(info, giftTypeFinal);
                    }

                    ;
                });
    }

    /**
     * Chooses the animation, then posts the result and resets the count, using clicknum as the
     * combo threshold. If giftCount alone reaches it, a double-hit send uses giftCount. Otherwise,
     * if the repeat counter reaches it, the double-hit uses clickCount; failing both, a positive
     * giftCount gives a plain quick send. Example: with clicknum 10 and giftCount 1, the tenth
     * repeat fires the second branch and clickCount drops to 0. A gift with clicknum 0 takes the
     * plain path whenever giftCount is positive.
     */
    private void handleGiftSent(SendGiftBean info, String giftType) {
        try {
            if (selectedGift != null) {
                if (selectedGift.clicknum > 0 && giftCount >= selectedGift.clicknum) {
                    startDoubleHitSend(selectedGift.url, selectedGift.double_hit_svga_url, giftCount,
                            selectedGift.id, selectedGift.name, userid, 3, selectedGift.clicknum, giftCount, selectedGift.anim_type, "" + hitType);
                    clickCount = 0;
                } else if (selectedGift.clicknum > 0 && clickCount >= selectedGift.clicknum) {
                    startDoubleHitSend(selectedGift.url, selectedGift.double_hit_svga_url, giftCount,
                            selectedGift.id, selectedGift.name, userid, 3, selectedGift.clicknum, clickCount, selectedGift.anim_type, "" + hitType);
                    clickCount = 0;
                } else if (giftCount > 0) {

                    startQuickSend(selectedGift.url, giftCount, selectedGift.id, selectedGift.name, userid, 3, selectedGift.anim_type, "" + hitType);
                }

            }
            // GiftEvent carries the raw reply. GiftSelectedEvent carries the sent gift, with
            // choosenum and giftModel filled in for listeners.
            EventBus.getDefault().post(new GiftEvent(info));
            selectedGift.choosenum = "" + giftCount;
            selectedGift.giftModel = giftType;
            EventBus.getDefault().post(new GiftSelectedEvent(selectedGift));
            // The reply's money becomes the new balance, so the next send-all divides the updated
            // amount.
            setMoneyData(info.money);
            ToastUtils.showMessage("赠送成功");
            // The count label and field go back to 1 after each success, so a send-all or larger
            // count applies to one send only.
            tv_gift_count.setText("1");
            giftCount = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the tab titles from pageTitles, each clickable to move the pager to its index. The
     * indicator is bound to the pager so swipes and taps stay in step. Titles shift from #666666
     * to the primary color as the selected page changes.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pageTitles == null ? 0 : pageTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                int padding = DensityUtil.dp2px(getContext(), 17.0f);
                SimplePagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setPadding(padding, 0, padding, 0);
                commonPagerTitleView.setText(pageTitles.get(index));
                int normalColor = Color.parseColor("#666666");
                int selectedColor = getResources().getColor(R.color.colorPrimary);
                commonPagerTitleView.setNormalColor(normalColor);
                commonPagerTitleView.setSelectedColor(selectedColor);
                commonPagerTitleView.setTextSize(15.0f);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(DensityUtil.dp2px(mContext, 26));
                indicator.setLineHeight(DensityUtil.dp2px(mContext, 2));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    /**
     * Sets clickCount back to 1 once a HitInfo reports its double count at or above the required
     * count, for example required 10 and current 10.
     */
    private TypedCallback eventCallback = new TypedCallback() {
        @Override
        public void onComplete(String eventName, Object param) {
            if (param != null) {
                HitInfo info = (HitInfo) param;
                if (info != null && info.requiredCount > 0 && info.currentDoubleCount >= info.requiredCount) {
                    clickCount = 1;
                }
            }
        }

        @Override
        public void onError(int errCode, String message, Object param) {

        }
    };

    /**
     * The countdown Timer ticks on its own thread, so label changes go through this main-looper
     * Handler. Message 0 restores the send label and posts gift_message_by_double; message 1 shows
     * the seconds left, such as 连击(3).
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (btn_gift_send != null) {
                        btn_gift_send.setText("赠送");
                    }
                    UserDialogEvent userDialogEvent = new UserDialogEvent("gift_message_by_double");
                    EventBus.getDefault().post(userDialogEvent);
                    break;
                case 1:
                    if (btn_gift_send != null) {
                        btn_gift_send.setText("连击(" + countdown + ")");
                    }
                default:
                    break;
            }
        }
    };
    /**
     * The current countdown timer. It is replaced on each start and nulled on stop, and each task
     * compares itself against it to detect that it is stale.
     */
    private Timer countdownTimer = null;
    private int countdown;
    private String giftMode, otherId;

    /**
     * Length in seconds of the combo window after a successful send.
     */
    private static final int COUNTDOWN_VALUE = 5;

    /**
     * Sent as text to QuickSendServer with every animation request.
     */
    private String hitType = "0";
    /**
     * Passed to both GiftApi send calls.
     */
    private String timetype = "";


    /**
     * Starts QuickSendServer with the gift's details as extras for a single-send animation. It
     * uses the fragment's context when attached and the application instance otherwise, so a reply
     * arriving after the dialog closes can still start the service.
     */
    void startQuickSend(String url, int giftCount, String giftId, String giftName, String userid, int type, String anim, String hittype) {
        Context cxt = MiChatApplication.getInstance();
        if (getContext() != null) {
            cxt = getContext();
        }
        Intent msgIntent = new Intent(cxt, QuickSendServer.class);
        msgIntent.putExtra(QuickSendServer.EXTRA_TYPE, type);
        msgIntent.putExtra(QuickSendServer.EXTRA_URL, url);
        msgIntent.putExtra(QuickSendServer.EXTRA_COUNT, giftCount);
        msgIntent.putExtra(QuickSendServer.EXTRA_GIFT_ID, giftId);
        msgIntent.putExtra(QuickSendServer.EXTRA_GIFT_NAME, giftName);
        msgIntent.putExtra(QuickSendServer.EXTRA_ANIM, anim);
        msgIntent.putExtra(QuickSendServer.EXTRA_HIT_TYPE, hittype);
        msgIntent.putExtra(QuickSendServer.EXTRA_USER_ID, userid);
        cxt.startService(msgIntent);
    }

    /**
     * Works like startQuickSend, adding the double-hit SVGA url, the combo threshold and the
     * reached count. Inside this method the clickCount parameter shadows the field of the same
     * name.
     */
    void startDoubleHitSend(String url, String url2, int count, String giftId, String giftName, String userid, int type,
                            int clickCount, int doubleCount, String anim, String hittype) {
        Context cxt = MiChatApplication.getInstance();
        if (getContext() != null) {
            cxt = getContext();
        }
        Intent msgIntent = new Intent(cxt, QuickSendServer.class);
        msgIntent.putExtra(QuickSendServer.EXTRA_TYPE, type);
        msgIntent.putExtra(QuickSendServer.EXTRA_URL, url);
        msgIntent.putExtra(QuickSendServer.EXTRA_SVGA_URL, url2);
        msgIntent.putExtra(QuickSendServer.EXTRA_COUNT, count);
        msgIntent.putExtra(QuickSendServer.EXTRA_GIFT_ID, giftId);
        msgIntent.putExtra(QuickSendServer.EXTRA_GIFT_NAME, giftName);
        msgIntent.putExtra(QuickSendServer.EXTRA_ANIM, anim);
        msgIntent.putExtra(QuickSendServer.EXTRA_HIT_TYPE, hittype);
        msgIntent.putExtra(QuickSendServer.EXTRA_CLICK_NUM, clickCount);
        msgIntent.putExtra(QuickSendServer.EXTRA_CLICK_COUNT, doubleCount);
        msgIntent.putExtra(QuickSendServer.EXTRA_USER_ID, userid);
        cxt.startService(msgIntent);
    }

    /**
     * Restarts the combo window. The first tick runs after 100ms and then every second, each
     * lowering countdown by one. So 5 becomes 4 at 0.1s and 0 at 4.1s, when clickCount resets to
     * 1, message 0 restores the label and the timer stops. The lock matches stopCountdown, and the
     * identity check lets a tick already queued from a replaced timer return without changing
     * anything.
     */
    private synchronized void startCountdown() {
        stopCountdown();
        countdown = COUNTDOWN_VALUE;
        final Timer timer = new Timer();
        countdownTimer = timer;
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (CommonBottomGiftDialog.this) {
                    if (countdownTimer != timer) {
                        return;
                    }
                    countdown--;
                    if (countdown <= 0) {
                        clickCount = 1;
                        mHandler.sendEmptyMessage(0);
                        stopCountdown();
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }

            ;
        }, 100, 1000);
    }

    /**
     * Cancels and forgets the timer and zeroes countdown; it does nothing when no timer is set.
     * The timer task calls it while already holding this lock, which works because Java monitors
     * are reentrant.
     */
    synchronized void stopCountdown() {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
                countdown = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Ends a running combo window at once by posting the label reset and gift_message_by_double,
     * then stopping the timer. clickCount is left as it is here, unlike a natural expiry.
     */
    public void skipCountdown() {
        if (countdown > 0) {
            mHandler.sendEmptyMessage(0);
            stopCountdown();
        }

    }

    /**
     * Stores the balance text used by send-all, mirrors it into giftsInfo and shows it after the
     * currency name. An empty or null value shows " 未知" instead. Before the views are bound, only
     * the fields change.
     */
    public void setMoneyData(String money) {
        try {
            this.balance = money;
            if (giftsInfo != null) {
                giftsInfo.money = money;
            }
            if (tv_money != null) {
                tv_money.setText(!TextUtils.isEmpty(money) ? MiChatApplication.goldName + " " + money : " 未知");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels the countdown, asks for a gift refresh if flagged, and resets the count to 1. It
     * then releases the ButterKnife bindings and leaves EventBus, balancing the register in
     * onCreate.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (EventBus.getDefault() != null && needRefreshGifts) {
            EventBus.getDefault().post(new UserDialogEvent("refresh_gift"));
        }
        if (tv_gift_count != null) {
            tv_gift_count.setText("1");
        }

        giftCount = 1;

        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Resets the static origin index set in onCreate, so the value does not outlive this
        // dialog.
        CustomMessage.fromIndex = 0;
        super.onDismiss(dialog);
    }
}
