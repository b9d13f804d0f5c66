/*
 * Builds the gift-sending panel. setData stores the gift catalogue, recipient and source.
 * initFragments turns each catalogue category into a GiftFragment page with a matching title, and
 * initView wires the pager, tab indicator, balance label, recharge and shop links and quantity
 * popup. The chosen gift is held by the fragment of the current page, so currentPage must follow
 * the pager for sends and deductions to read the right fragment. sendSelectedGift works out the
 * quantity and calls sendGift, and a -999 answer lets the user confirm a resend through
 * sendGiftWithSender.
 */
package com.mm.michat.chat.ui.emoticons;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.chat.ui.fragment.GiftFragment;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.BaseRecyclerAdapter;
import unnamed.ConfirmDialog;
import unnamed.ApiConfig;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.AppConstants;
import unnamed.IntentNavigator;
import unnamed.FragmentListPagerAdapter;
import unnamed.GiftSentEvent;
import unnamed.GiftApi2;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.ActivityLauncher;
import unnamed.CommonConfig;
import unnamed.ScreenUtil;
import unnamed.ClickFilter;
import unnamed.WaitDialogUtils;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.GiftCountPopup;
import android.support.v4.app.FragmentManager;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.EventBus;

/**
 * 显示礼物窗口
 *
 */
public class SendGiftsViewPager2 extends RelativeLayout implements View.OnClickListener {
    /**
     * Gift captured at send time; each send keeps its own copy for the success callbacks that
     * start the animation.
     */
    private GiftsListsInfo.GiftBean selectedGift;
    /**
     * Pager adapter over fragments; it is created in initView, so it exists only after setData has
     * run.
     */
    FragmentListPagerAdapter adapter;

    /**
     * Tab titles, parallel to fragments: titles[i] labels page i. Stays null until a non-empty
     * catalogue is loaded, which gives the indicator zero tabs.
     */
    String[] titles;

    String TAG = SendGiftsViewPager2.class.getSimpleName();
    protected Context mContext;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Category name to gift list, kept in insertion order, which fixes the order of pages and
     * tabs. deductGift edits the "背包" list in place.
     */
    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> allGifts;
    protected RoundButton payButton;
    String sourceId = "";
    /**
     * Coin balance as a string; it is parsed as an integer only when the whole balance is sent, so
     * a non-numeric value makes that send fail.
     */
    private String balance;
    TextView moreView;
    protected TextView tv_money;
    private String userid;
    protected ViewPager viewPager;
    private LinearLayout ll_choose_count;
    private TextView tv_gift_count;
    LinearLayout ll_money;
    /**
     * Quantity per send: 1 by default, -1 means send all, and any other value is sent as it is. It
     * is reset to 1 after each successful send.
     */
    private int giftCount = 1;
    /**
     * Order id of the latest send; sendGift captures it so a confirmed resend reuses the same id.
     */
    private String orderId;
    GiftsListsInfo giftsInfo;
    /**
     * Index into fragments of the page whose selection is read when sending; the page-change
     * listener keeps it in step with the pager.
     */
    private int currentPage = 0;//当前选中的页卡
    FragmentManager fragmentManager;
    private GiftCountPopup countPopup;
    /**
     * Whether the last selected gift came from the backpack column; it adds the knapsack suffix to
     * the send type and makes send-all count by stock instead of by balance.
     */
    private boolean isBackpack = false;
    private MagicIndicator magic_indicator;
    private GiftApi2 giftSender = new GiftApi2();
    /**
     * Passed unchanged to both send calls; nothing in this class assigns it again.
     */
    private String timetype = "";
    /** The hosting dialog's send callback; the dialog clears it when it is dismissed. */
    public LoadCallback<SendGiftBean> callback;

    public SendGiftsViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the panel without XML attributes and uses the given FragmentManager for the gift
     * pages.
     */
    public SendGiftsViewPager2(Context context, FragmentManager fragmentManager) {
        this(context, null, fragmentManager);
    }

    public SendGiftsViewPager2(Context context, AttributeSet attrs, FragmentManager fragmentManager) {
        super(context, attrs);
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        // Inflates into this view; the child views are looked up later in initView, not here.
        LayoutInflater.from(context).inflate(R.layout.view_sendgiftsview2, this);
        setBackgroundColor(getResources().getColor(R.color.background_gray1));
    }

    /**
     * Takes its FragmentManager from the context, so this path needs an AppCompatActivity context;
     * any other context throws ClassCastException.
     */
    public SendGiftsViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        LayoutInflater.from(context).inflate(R.layout.view_sendgiftsview2, this);
        setBackgroundColor(getResources().getColor(R.color.background_gray1));
    }

    /**
     * Fills the panel and must run before any send, because fragments, the pager and the send
     * button are wired only in initView. giftsInfo must be non-null, since its money field is read
     * before initFragments checks for null.
     */
    public void setData(GiftsListsInfo giftsInfo, String userid, String sourceID) {
        this.userid = userid;
        this.giftsInfo = giftsInfo;
        this.balance = giftsInfo.money;
        allGifts = giftsInfo.allgifts;
        this.sourceId = sourceID;
        // initFragments runs first so the adapter and indicator built by initView see the filled
        // fragments and titles lists.
        initFragments();
        initView();
    }

    private void initFragments() {
        if (giftsInfo == null) {
            return;
        }

        if (allGifts == null) {
            return;
        }

        if (allGifts.size() == 0) {
            return;
        }
        if (allGifts.size() > 0) {
            titles = new String[allGifts.size()];
        }
        // Clears earlier pages so a repeated setData does not append to them.
        fragments.clear();

        // Keys are collected in the same pass as the fragments, so titles[i] and fragments.get(i)
        // describe the same category; for example, keys A then B give page 0 titled A and page 1
        // titled B.
        List<Object> keys = new ArrayList<>();
        Iterator<Map.Entry<String, List<GiftsListsInfo.GiftBean>>> entryList = allGifts.entrySet().iterator();
        while (entryList.hasNext()) {
            Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry = entryList.next();
            keys.add(entry.getKey());
            // Each page gets its own gift list plus the recipient and source ids.
            GiftFragment giftFragment = GiftFragment.newInstance(entry.getValue(), userid, sourceId);
            fragments.add(giftFragment);
        }
        for (int i = 0; i < keys.size(); i++) {
            titles[i] = keys.get(i).toString();
        }
    }


    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        payButton = (RoundButton) findViewById(R.id.btn_pay);
        tv_money = (TextView) findViewById(R.id.tv_money);
        ll_money = (LinearLayout) findViewById(R.id.ll_money);
        moreView = (TextView) findViewById(R.id.tv_more);
        // Opens the gift shop for the current recipient; ClickFilter drops repeated taps on this
        // view id.
        moreView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //查看更多礼物
                if (ClickFilter.isFastClick(v.getId())) {
                    return;
                }
                IntentNavigator.openGiftShop(mContext, AppConstants.STORE_NEW_KEY, AppConstants.STORE_KEY, userid, "", "", "");
            }
        });
        payButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recharge screen.
                ActivityLauncher.openPayMoney(mContext);
            }
        });
        // The label shows "未知" when the catalogue has no money value.
        if (giftsInfo != null)
            tv_money.setText(MiChatApplication.goldName + ": " + (giftsInfo.money != null ? giftsInfo.money : "未知"));
        // Pages come from fragments as filled by initFragments; an empty list leaves the pager
        // blank.
        adapter = new FragmentListPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(adapter);

        magic_indicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        ll_choose_count = (LinearLayout) findViewById(R.id.ll_choose_count);
        tv_gift_count = (TextView) findViewById(R.id.tv_gift_count);
        RoundButton btn_gift_send = (RoundButton) findViewById(R.id.btn_gift_send);

        ll_choose_count.setOnClickListener(this);
        btn_gift_send.setOnClickListener(this);

        initIndicator();

        // Quantity options come from cached system parameters. If none are cached or the list is
        // empty, countPopup stays null and tapping the quantity area does nothing.
        SysParamBean giftCountBean = SysParamBean.paseSysPamData(new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.sysParamUrl, ""));

        if (giftCountBean != null && (giftCountBean.seng_gift_num != null) && giftCountBean.seng_gift_num.size() != 0) {
            List<SysParamBean.ChooseGiftCountBean> gift_num = giftCountBean.seng_gift_num;
            countPopup = new GiftCountPopup(getContext(), gift_num);
            if (countPopup != null) {
                countPopup.setOnItemClickListener(new GiftCountPopup.OnItemClickListener() {
                    // Option type "0" means send all and sets giftCount to -1; other options parse
                    // gift_count, so "10" gives 10. The label shows gift_count either way. A parse
                    // failure is swallowed, which keeps the previous quantity and label and leaves
                    // the popup open.
                    @Override
                    public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                        try {
                            List<SysParamBean.ChooseGiftCountBean> data = adapter.getData();
                            SysParamBean.ChooseGiftCountBean chooseGiftCountBean = data.get(position);
                            String type = chooseGiftCountBean.type;
                            String gift_count = chooseGiftCountBean.gift_count;
                            if ("0".equals(type)) {
                                giftCount = -1;//全部赠送
                            } else {
                                giftCount = Integer.parseInt(gift_count);
                            }
                            tv_gift_count.setText(gift_count);
                            countPopup.dismiss();
                        } catch (Exception e) {

                        }
                    }
                });
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //当前选中的页卡发生了变化时的回调函数
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Clears the selection on the page being left before moving currentPage, so a gift
            // picked on an old page is not kept. The exception guard covers an index outside
            // fragments.
            @Override
            public void onPageSelected(int position) {
                try {
                    ((GiftFragment) fragments.get(currentPage)).clearSelection(false);
                    currentPage = position;
                } catch (Exception e) {

                }
            }
        });
        currentPage = 0;//选中的页
    }

    /**
     * Builds the scrollable tab strip with one title per entry in titles. Tapping a title moves
     * the pager, and ViewPagerHelper.bind keeps the indicator in step with swipes.
     */
    private void initIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // With adjust mode off, tabs keep their natural width and scroll instead of being squeezed
        // to fit.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Adds 17 dp of horizontal padding on each side of a title.
                int padding_37 = ScreenUtil.dp2px(getContext(), 17);

                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setPadding(padding_37, 0, padding_37, 0);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Underline is 26 dp wide and 2 dp high in the primary color.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(ScreenUtil.dp2px(mContext, 26));
                indicator.setLineHeight(ScreenUtil.dp2px(mContext, 2));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator,viewPager);


    }
    /**
     * Updates the stored balance, the label and giftsInfo.money together, so the send-all
     * calculation and any rebuild use the new value. Empty or null input is ignored and keeps the
     * old balance.
     */
    public void setMoneyData(String data) {
        if (!TextUtils.isEmpty(data)) {
            this.balance = data;
            if (tv_money != null) {
                tv_money.setText(MiChatApplication.goldName + ": "
                        + (StringUtils.isEmpty(balance) ? "未知" : balance));
            }
            if (giftsInfo != null)
                giftsInfo.money = data;
        }
    }

    /**
     * Lowers the stock of the selected backpack gift by unit and leaves store gifts untouched. For
     * example, num "3" with unit 2 becomes "1"; unit 3 leaves 0, so the gift is removed from the
     * "背包" list and the page is refreshed with true. Any exception, such as a non-numeric num, is
     * swallowed.
     */
    public void deductGift(int unit) {
        try {
            GiftFragment giftFragment = (GiftFragment) fragments.get(currentPage);
            GiftsListsInfo.GiftBean currentSelectGift = giftFragment.getCurrentSelectGift();
            if (currentSelectGift != null
                    && LiveDialogHelper.knapsackKey.equals(currentSelectGift.column)) {
                List<GiftsListsInfo.GiftBean> giftBeans = allGifts.get("背包");
                int last = Integer.parseInt(currentSelectGift.num) - unit;
                boolean isUpdateGiftZero = false;
                if (last <= 0) {
                    giftBeans.remove(currentSelectGift);
                    isUpdateGiftZero = true;
                } else {
                    currentSelectGift.num = last + "";
                }
                giftFragment.refreshAdapter(isUpdateGiftZero);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Handles the send button and the quantity area; the quantity area opens the popup below
     * itself, or closes it if it is already showing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gift_send:
                sendSelectedGift();
                break;
            case R.id.ll_choose_count:
                if (countPopup != null) {
                    if (countPopup.isShowing()) {
                        countPopup.dismiss();
                    } else {
                        countPopup.showAt(ll_choose_count);
                    }
                }
                break;
        }

    }

    /**
     * 发送选择好的礼物
     */
    public void sendSelectedGift() {
        // The order id joins the user id with the current time in whole seconds; for example, user
        // "42" at second 1000 gives "421000".
        try {
            orderId = UserSession.getUserid() + (System.currentTimeMillis() / 1000);
            selectedGift = ((GiftFragment) fragments.get(currentPage)).getCurrentSelectGift();
            if (selectedGift == null) {
                ToastUtil.show("请选择礼物");
                return;
            }


            //判断当前礼物是从背包中选取还是从商店中选取
            if (LiveDialogHelper.knapsackKey.equals(selectedGift.column)) {
                isBackpack = true;
            } else {
                isBackpack = false;
            }
            //判断是否全部赠送  不是背包全部赠送 根据单价和余额计算
            //判断是否全部赠送  是背包全部赠送 根据礼物的数量计算
            int count = -1 == giftCount ? (isBackpack ? (Integer.parseInt(selectedGift.num)) : (Integer.parseInt(balance) / Integer.parseInt(selectedGift.price)) < 1 ? 1 : (Integer.parseInt(balance) / Integer.parseInt(selectedGift.price))) : giftCount;
            sendGift(count);
        } catch (Exception e) {
            //防止空指针
            ToastUtil.show("礼物赠送失败");
        }
    }

    /**
     * Reads the selection of the current page and returns null when there is no such page or the
     * read fails.
     */
    public GiftsListsInfo.GiftBean getCurrentSelectGift() {

        try {
            return ((GiftFragment) fragments.get(currentPage)).getCurrentSelectGift();
        } catch (Exception e) {
            //防止空指针
            return null;
        }
    }

    /**
     * 发送礼物
     */
    public void sendGift(final int count) {
        // The send type is the source id, with the knapsack suffix added for backpack gifts.
        String type = sourceId;
        if (isBackpack)
            type = type + AppConstants.KNAPSACK_SUFFIX;
        // Gift, order id and source flag are copied into finals so the -999 resend repeats exactly
        // this order, even if a later send has changed the fields.
        final GiftsListsInfo.GiftBean gift = selectedGift;
        final String sentOrderId = orderId;
        final boolean sentBackpack = isBackpack;
        LoadCallback sendGiftLoadCallback = new LoadCallback<SendGiftBean>() {
            // On success it dismisses the wait dialog, starts the animation service when there is
            // a gift and a positive count, posts a GiftSentEvent on EventBus and resets the
            // quantity to 1.
            @Override
            public void onSuccess(SendGiftBean data) {
                WaitDialogUtils.dismissWaitDialog();
                //赠送礼物动画 自定义
                if (gift != null && count > 0) {
                    startQuickSendService(gift.url, count, gift.id, gift.name, userid, 3,gift.anim_type,animType+"");

                }

                EventBus.getDefault().post(new GiftSentEvent(data,count));
                tv_gift_count.setText("1");
                giftCount = 1;
            }

            // Code -1 shows a network toast in the host, which needs the view context to be an
            // Activity. -999 shows msg in a confirm dialog and, on confirm, restores the captured
            // fields and resends through sendGiftWithSender. 502 treats msg as a deep link. Any
            // other non-null msg is toasted, and a null msg gives a generic failure toast.
            @Override
            public void onFail(int code, String msg) {
                WaitDialogUtils.dismissWaitDialog();
                if (code == -1) {
                    if (getContext() != null)
                        ToastUtil.showInActivity((Activity) getContext(), "网络连接失败，请检查您的网络");
                    return;
                } else if (code == -999) {
                    new ConfirmDialog(getContext(), R.style.CustomDialog, msg, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                selectedGift = gift;
                                orderId = sentOrderId;
                                isBackpack = sentBackpack;
                                sendGiftWithSender(count);

                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).build().setCancelTextColor("#999999").setConfirmTextColor("#333333").setConfirmText("确认赠送").setCancelText("取消").setTitleText("提示").show();
                }
                // For -999, a non-null msg appears only in the dialog, not also as a toast.
                if (msg != null) {
                    if (code == 502) {
                        if (getContext() != null)
                            DeepLinkRouter.handleUri(msg, getContext());
                        else
                            DeepLinkRouter.handleUri(msg, MiChatApplication.getInstance());
                    } else if (code != -999) {
                        ToastUtil.show(msg);
                    }
                } else {
                    ToastUtil.show("礼物赠送失败");
                }
            }
        };
        giftSender.sendGift(orderId, userid, selectedGift.id, count + "",
                type, timetype, sendGiftLoadCallback);
    }

    /**
     * Resend path used after the user confirms; it calls sendGiftWithConfirm with the current
     * order id, gift, count and type. Its failure handling matches sendGift, except that -999
     * shows no dialog and a null msg shows nothing.
     */
    public void sendGiftWithSender(final int count) {
        String type = sourceId;
        if (isBackpack)
            type = type + AppConstants.KNAPSACK_SUFFIX;
        final GiftsListsInfo.GiftBean gift = selectedGift;
        LoadCallback sendGiftLoadCallback = new LoadCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean data) {
                if (gift != null && count > 0) {
                    startQuickSendService(gift.url, count, gift.id, gift.name, userid, 3,gift.anim_type,animType + "");

                }
                EventBus.getDefault().post(new GiftSentEvent(data,count));
                tv_gift_count.setText("1");
                giftCount = 1;
            }

            @Override
            public void onFail(int code, String msg) {
                if (code == -1) {
                    if (getContext() != null)
                        ToastUtil.showInActivity((Activity) getContext(), "网络连接失败，请检查您的网络");
                    return;
                }
                if (msg != null)
                    if (code == 502) {
                        if (getContext() != null)
                            DeepLinkRouter.handleUri(msg, getContext());
                        else
                            DeepLinkRouter.handleUri(msg, MiChatApplication.getInstance());
                    } else {
                        ToastUtil.show(msg);
                    }

            }
        };
        giftSender.sendGiftWithConfirm(orderId, "1", userid, selectedGift.id, count + "",
                type, timetype, sendGiftLoadCallback);
    }

    /**
     * Sent as the givePublic extra of the animation service; nothing here changes it from "0".
     */
    private String animType = "0";

    /**
     * Starts QuickSendServer with the gift's url, count, id, name and animation type, plus the
     * recipient and send type, as extras. The application context is used when the view has none.
     */
    void startQuickSendService(String url, int num, String id, String name, String userID, int sendType,String giftAnimalType,String givePublic) {
        Context context = null;
        if (getContext() != null) {
            context = getContext();
        } else {
            context = MiChatApplication.getInstance();
        }

        Intent service = new Intent(context, QuickSendServer.class);
        service.putExtra(QuickSendServer.quickSendTypeKey, sendType);
        service.putExtra(QuickSendServer.customGiftUrlKey, url);
        service.putExtra(QuickSendServer.customGiftNumKey, num);
        service.putExtra(QuickSendServer.customGiftIdKey, id);
        service.putExtra(QuickSendServer.customGiftNameKey, name);
        service.putExtra(QuickSendServer.customGiftAnimalTypeKey,giftAnimalType);
        service.putExtra(QuickSendServer.customGiftPrivateKey,givePublic);
        service.putExtra(QuickSendServer.serviceUserIdKey, userID);
        context.startService(service);

    }

    /**
     * Hiding the panel with GONE clears the current page's selection; INVISIBLE and VISIBLE leave
     * the selection as it is.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE)
            try {
                ((GiftFragment) fragments.get(currentPage)).clearSelection(true);
            } catch (Exception e) {

            }
    }
}
