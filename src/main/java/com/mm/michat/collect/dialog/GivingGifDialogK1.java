/*
 * Shows a bottom dialog where the user picks a gift page, a gift, a count and a recipient, then
 * sends it through GiftSender. The arguments give the balance, the recipient data and the
 * category-to-gift map, and initView turns the map into one GivingGifFragment page per non-null
 * list, joined to a MagicIndicator tab strip. After each send a Timer counts five ticks, and a
 * main-looper Handler turns each tick into a label on the send button and, at the end, a
 * "gift_message_by_double" event. EventBus is registered in onCreate and unregistered in
 * onDestroyView; the events update the bag list or close the dialog.
 */
package com.mm.michat.collect.dialog;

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
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.bean.BlindSendGiftBean;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.dialog.BaseDialogFragment;
import com.mm.michat.zego.fragment.GivingGifFragment;
import com.mm.michat.zego.widgets.GifColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

import unnamed.BaseRecyclerAdapter;
import unnamed.ApiConfig;
import unnamed.GiftModes;
import unnamed.FragmentListPagerAdapter;
import unnamed.RoomMessageData;
import unnamed.LiveDialogHelper;
import unnamed.ActivityLauncher;
import unnamed.CommonConfig;
import unnamed.ScreenUtil;
import unnamed.PreferenceHelper;
import unnamed.ToastUtil;
import unnamed.GiftSender;
import unnamed.AnimationFactory;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PopupBuilder;
import unnamed.PopupConfig;
import unnamed.SimplePopup;
import unnamed.GiftCountPopup;

/**
 * Bottom dialog for sending gifts to a guest in a blind-date room.
 */

public class GivingGifDialogK1 extends BaseDialogFragment {
    private String TAG = "GivingGifDialog";

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;

    /**
     * pageFragments and pageTitles are filled together in initView, so index i in each refers to
     * the same category; the indicator, the pager and the page listener all depend on that
     * alignment.
     */
    private List<Fragment> pageFragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();
    /**
     * Category title to gift list, in insertion order, which sets the tab order; the bag logic
     * looks its list up by the key "背包" but treats the last page index as the bag page.
     */
    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> giftMap;


    @BindView(R.id.tv_money)
    public TextView tv_money;//金額

    @BindView(R.id.ll_charge)
    public LinearLayout ll_charge;//充值

    @BindView(R.id.tv_love_name)
    public TextView tv_love_name;//送禮对象名字

    @BindView(R.id.tv_identity)
    public TextView tv_identity;//送禮对象身份

    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    @BindView(R.id.ll_change_love)
    public LinearLayout ll_change_love;

    @BindView(R.id.btn_gift_send)
    public RoundButton btn_gift_send;

    @BindView(R.id.ll_choose_count)
    public LinearLayout ll_choose_count;

    @BindView(R.id.tv_gift_count)
    public TextView tv_gift_count;

    @BindView(R.id.iv_love_arrow)
    public ImageView iv_love_arrow;

    @BindView(R.id.iv_gift_arrow)
    public ImageView iv_gift_arrow;

    /**
     * Role code from the arguments, matched against BlindSendGiftBean.getWho() in initView to
     * choose the default recipient.
     */
    private int giftWho;
    private String anchor_id;

    private String room_id;

    /**
     * Index of the page shown; onPageSelected updates it last, so inside that callback it still
     * names the page being left.
     */
    private int currentPage = 0;

    /**
     * Kept as text; sendGift parses it as an int only when the count is "all" on a non-bag page.
     */
    private String balance;//余额

    private String giftMode;
    /**
     * Recipient of every send: first from the matching blind user, then replaced by toGiftUserId
     * if given, and later by selectTarget.
     */
    private String targetUserId;

    private String toGiftUserId;
    private String toGiftName;
    private String toGiftHead;
    private String toGiftSex;
    private String friendFee;

    private String pendingTag;

    /**
     * Set only in onPageSelected, so it stays false on first open until the user moves to the last
     * page.
     */
    boolean onBagPage = false;
    private int margin;
    /**
     * The event tag is read from getRoomId(). For "update_prop_gift", getEnvelopeCount() carries
     * the remaining count and getRushRank() the bag list index: a count of 0 removes that item,
     * anything else stores it as text, e.g. count 3 at index 2 sets item 2's num to "3". A missing
     * bag list or a bad index throws and is caught here.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(RoomMessageData message) {
        try {
            if (Build.VERSION.SDK_INT >= 18) {
                if (isDetached()) return;
            }
            if (message == null) return;
            String tag = message.getRoomId();
            if ("update_prop_gift".equals(tag)) {
                int num = message.getEnvelopeCount();
                int index = message.getRushRank();
                List<GiftsListsInfo.GiftBean> giftList = giftMap.get("背包");
                if (num == 0) {
                    giftList.remove(index);
                } else {
                    GiftsListsInfo.GiftBean bean = giftList.get(index);
                    bean.num = "" + num;
                }
            } else if ("click_user_dialog_item".equals(tag)) {
                dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Assigned only when the host context is a BaseLiveActivityK1; showChangeLoveMenu iterates it.
     */
    private List<BlindSendGiftBean> blindUsers;

    private int dialogHeight;

    /**
     * Registers with EventBus before reading the arguments, then copies the balance, the fee, the
     * recipient fields and the gift map out of them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null){
            balance = bundle.getString("balance");
            friendFee = bundle.getString("friend_fee");
            anchor_id = bundle.getString("anchor_id");

            giftWho = bundle.getInt("giftWho");
            giftMode = bundle.getString("git_mode");
            room_id = bundle.getString("room_id");
            toGiftUserId = bundle.getString("toGiftUserId");
            toGiftName = bundle.getString("toGiftName");
            toGiftHead = bundle.getString("toGiftHead");
            toGiftSex = bundle.getString("toGiftSex");
            giftMap = (LinkedHashMap<String, List<GiftsListsInfo.GiftBean>>) bundle.getSerializable("gif_list");


            boolean isAddFriend = bundle.getBoolean("is_add_friend", false);
            // "0" only when no recipient id was passed and is_add_friend is false, otherwise "1";
            // e.g. empty id with is_add_friend true gives "1". Passed as the first argument of
            // every GiftSender call.
            addFriendFlag = TextUtils.isEmpty(toGiftUserId) && !isAddFriend ?  "0" : "1";
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window is set up before the base class creates the view: full width, a fixed 383dp
        // height converted to pixels, anchored to the bottom, with the slide style and no window
        // background.
        this.dialogHeight = ScreenUtil.dp2px(getActivity(), 383);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = this.dialogHeight;
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(params);
            window.setBackgroundDrawable(null);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        margin = ScreenUtil.dp2px(getActivity(), 10);
        initView();

    }


    /**
     * The order matters: pages and titles must exist before initMagicIndicator, whose getCount
     * reads pageTitles, and before the pager adapter is set.
     */
    private void initView() {
        // While the live flag is suspended, the add-friend tip is hidden and the name field is
        // capped at 7 characters.
        if (LiveConstants.isLiveSuspended) {
            tv_tips.setVisibility(View.GONE);
            InputFilter[] filters = {new InputFilter.LengthFilter(7)};
            tv_love_name.setFilters(filters);
        }
        // Categories whose list is null get neither a title nor a page, so the page count can be
        // smaller than the map size.
        if (giftMap != null && giftMap.size() != 0) {
            for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : giftMap.entrySet()) {
                List<GiftsListsInfo.GiftBean> giftList = entry.getValue();
                if (giftList != null) {
                    String title = entry.getKey();
                    pageTitles.add(title);
                    pageFragments.add(GivingGifFragment.newInstance(giftList, title));
                }
            }
        }
        // Shows the currency name plus the balance, or a fixed fallback text when the balance is
        // empty.
        tv_money.setText((!TextUtils.isEmpty(balance)) ? MiChatApplication.goldName + " " + balance : " " + "未知");
        tv_tips.setText("送"+friendFee+"聊币礼物可以加好友");
        initMagicIndicator();
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), pageFragments);
        viewPager.setAdapter(adapter);
        // Clears the selection on the page being left, then checks the last page. There, at most
        // one "open_prop_bag" event is posted, for the first gift with is_show 0. At most one
        // "open_fans_prop_bag" is posted too, for the first gift with fans_is_show 0, carrying
        // show_num, name and url in its luck-index, price and unit slots.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                GivingGifFragment fragment = (GivingGifFragment) pageFragments.get(currentPage);
                if (fragment != null) fragment.clearAll();
                List<GiftsListsInfo.GiftBean> giftList = giftMap.get("背包");
                if (index == pageTitles.size() - 1) {
                    if (giftList != null && giftList.size() != 0) {
                        for (GiftsListsInfo.GiftBean gift : giftList) {
                            if (gift.is_show == 0) {
                                EventBus.getDefault().post(new RoomMessageData("open_prop_bag"));
                                break;
                            }
                        }
                        for (GiftsListsInfo.GiftBean gift : giftList) {
                            if (gift.fans_is_show == 0) {
                                RoomMessageData message = new RoomMessageData("open_fans_prop_bag");
                                message.setLuckIndex(gift.show_num);
                                message.setGiftPrice(gift.name);
                                message.setGiftUnit(gift.url);
                                EventBus.getDefault().post(message);
                                break;
                            }
                        }
                    }
                    onBagPage = true;
                } else {
                    onBagPage = false;
                }
                currentPage = index;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // The count choices come from the stored system-parameter JSON; when it gives no list,
        // countPopup stays null and tapping the count row does nothing.
        String str = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.sysParamUrl, "");
        SysParamBean sysParamBean = SysParamBean.paseSysPamData(str);
        if (sysParamBean != null && sysParamBean.seng_gift_num.size() != 0) {
            try {
                Context context = getContext();
                if (context != null) {
                    countPopup = new GiftCountPopup(context, sysParamBean.seng_gift_num);
                    countPopup.setOnItemClickListener(new GiftCountPopup.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                            try {
                                // Type "0" stores -1, meaning "all", which sendGift resolves when
                                // sending; any other type parses gift_count. A failed parse is
                                // swallowed, leaving the count unchanged and the popup open.
                                SysParamBean.ChooseGiftCountBean data = (SysParamBean.ChooseGiftCountBean) adapter.getData().get(position);
                                String type = data.type;
                                String text = data.gift_count;
                                if ("0".equals(type)) {
                                    giftCount = -1;
                                } else {
                                    giftCount = Integer.parseInt(text);
                                }
                                tv_gift_count.setText(text);
                                countPopup.dismiss();
                            } catch (Exception ex) {

                            }

                        }
                    });
                    countPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            rotateArrow(-180.0f, 0.0f, iv_gift_arrow);
                        }
                    });
                }
            } catch (Exception ex) {

            }

        }
        // The loop does not break, so if several blind users match giftWho, the last one sets the
        // shown recipient.
        Context context = getContext();
        if (context instanceof BaseLiveActivityK1) {
            BaseLiveActivityK1 activity = (BaseLiveActivityK1) context;
            blindUsers = activity.buildGiftBeans();
            for (BlindSendGiftBean bean : blindUsers) {
                if (bean.getWho() == giftWho) {
                    LiveDialogHelper.loadImageWithPlaceholder(bean.getHead(), cir_head, bean.getSex());
                    tv_love_name.setText(bean.getName());
                    tv_identity.setText(bean.getName());
                    targetUserId = bean.getUser_id();
                }
            }
        }

        // An explicit recipient from the arguments overrides the one matched by role.
        if (!TextUtils.isEmpty(toGiftUserId)) {
            targetUserId = toGiftUserId;
            LiveDialogHelper.loadImageWithPlaceholder(toGiftHead, cir_head, toGiftSex);
            tv_love_name.setText(toGiftName);
            tv_identity.setText(toGiftName);
        }
    }

    /**
     * Sends new gifts to the last page's fragment and marks every stored bag item as shown, so
     * later visits to the bag page post no open events for them. Does nothing when either list is
     * empty.
     */
    public void appendGifts(List<GiftsListsInfo.GiftBean> giftBeans) {
        try {
            if (giftBeans != null && giftBeans.size() != 0 && pageFragments != null && pageFragments.size() != 0) {
                GivingGifFragment fragment = (GivingGifFragment) pageFragments.get(pageFragments.size() - 1);
                fragment.refreshGifts(giftBeans);
                List<GiftsListsInfo.GiftBean> giftList = giftMap.get("背包");
                for (GiftsListsInfo.GiftBean gift : giftList) {
                    gift.is_show = 1;
                    gift.fans_is_show = 1;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The count row toggles the count popup; its dismiss listener handles the arrow on close.
     * Tapping the avatar opens the info dialog for the current targetUserId.
     */
    @OnClick({R.id.ll_charge, R.id.ll_change_love, R.id.btn_gift_send, R.id.ll_choose_count,R.id.cir_head})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_charge:
                ActivityLauncher.openPayMoney(mContext);
                break;
            case R.id.ll_change_love:
                showChangeLoveMenu();
                break;
            case R.id.btn_gift_send:
                sendGift();
                break;
            case R.id.ll_choose_count:
                if (countPopup != null) {
                    if (countPopup.isShowing()) {
                        countPopup.dismiss();
                    } else {
                        countPopup.showPopupWindow(ll_choose_count);
                        rotateArrow(0.0f, -180.0f, iv_gift_arrow);
                    }

                }
                break;
            case R.id.cir_head:
                LiveDialogHelper.showBottomDialogWithTips(mContext, targetUserId, anchor_id, room_id);
                break;
        }
    }

    /**
     * Works out the count, then sends. With "all" (-1) on a shop page the count is balance /
     * price, e.g. balance "250" and price "30" give 8, while balance "20" gives 0, which is raised
     * to 1; on the bag page "all" is the whole stack gift.num. A non-numeric value or a price of
     * "0" throws, and the exception is caught at the end. The countdown restarts after either
     * branch, even when a bag gift with num 0 is not sent.
     */
    private void sendGift() {
        try {
            GivingGifFragment baseFragment = (GivingGifFragment) pageFragments.get(currentPage);
            int index = baseFragment.getSelectedIndex();
            // A negative index means nothing is selected on the current page, so only a toast is
            // shown.
            if (index < 0) {
                ToastUtil.show("请选择一种礼物");
            } else {
                GiftsListsInfo.GiftBean gift = baseFragment.getSelectedGift();
                if (gift != null) {
                    int num;
                    if (giftCount == -1) {
                        if (!onBagPage) {
                            int price = Integer.parseInt(gift.price);
                            int bal = Integer.parseInt(balance);
                            num = bal / price;
                            if(num<1){
                                num=1;
                            }
                        } else {
                            num = Integer.parseInt(gift.num);
                        }
                    } else {
                        num = giftCount;
                    }

                    if (onBagPage) {
                        // Once a bag send is attempted, onDestroyView will post "refresh_gift".
                        sentBagGift = true;
                        if (Integer.parseInt(gift.num) > 0)
                            GiftSender.getInstance().sendGift(addFriendFlag,anchor_id,getActivity(), gift, targetUserId, GiftModes.DATING_KNAPSACK_TYPE, room_id, num);
                    } else {
                        GiftSender.getInstance().sendGift(addFriendFlag,anchor_id,getActivity(), gift, targetUserId, giftMode, room_id, num);
                    }


                    startCountdown();
                    Log.i(TAG, "gif name = " + gift.name + "----gif price =" + gift.price + "-----" + onBagPage);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Clicking a title moves the pager to that page, and ViewPagerHelper.bind keeps the strip in
     * step with swipes; getIndicator returns null, so no indicator is drawn under the titles.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pageTitles == null ? 0 : pageTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new GifColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(pageTitles.get(index));
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#737373"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FF7A21"));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    /**
     * 1 by default, -1 for "all", otherwise the number chosen in the count popup.
     */
    private int giftCount = 1;

    private Timer countdownTimer = null;
    /**
     * Volatile because the timer thread writes it and the main-thread handler reads it for the
     * button label.
     */
    private volatile int countdown;

    /**
     * Replaces any running countdown with a new one of 5, ticking after 100ms and then every
     * second. Each tick decrements under the dialog's lock: 5 gives 4, 3, 2, 1 shown as "连击(n)",
     * and the fifth tick reaches 0, sends message 0 and cancels. The check against countdownTimer
     * makes a task from a replaced timer cancel itself instead of changing the new count.
     */
    private synchronized void startCountdown() {
        cancelCountdown();
        countdown = 5;
        final Timer timer = new Timer();
        countdownTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (GivingGifDialogK1.this) {
                    if (countdownTimer != timer) {
                        cancel();
                        return;
                    }
                    --countdown;
                    if (countdown <= 0) {
                        mHandler.sendEmptyMessage(0);
                        cancelCountdown();
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }
        }, 100, 1000);
    }

    /**
     * Runs on the main looper because the timer ticks arrive on a background thread; message 0
     * restores the send label and posts "gift_message_by_double", message 1 shows the remaining
     * count.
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
                    RoomMessageData message = new RoomMessageData("gift_message_by_double");
                    EventBus.getDefault().post(message);
                    break;
                case 1:
                    if (btn_gift_send != null) btn_gift_send.setText("连击(" + countdown + ")");
                    break;
            }
        }
    };

    /**
     * Clears the timer reference and zeroes the count, so skipCountdown becomes a no-op
     * afterwards; it is re-entered safely from the timer task, which already holds the same lock.
     */
    synchronized void cancelCountdown() {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
                countdown = 0;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Updates the balance used by the "all" calculation and refreshes the label only once the view
     * exists.
     */
    public void setMoneyData(String balance) {
        this.balance = balance;
        if (tv_money != null) {
            tv_money.setText((!TextUtils.isEmpty(balance)) ? MiChatApplication.goldName + " " + balance : " " + "未知");
        }
    }

    /**
     * Builds a popup under the recipient row with slide-in and slide-out animations and a
     * transparent background. It holds one row per blind user, labelled by role: 0 gets a
     * sex-dependent matchmaker label, 1 one fixed label, and any other value the other. Tapping a
     * row closes the popup and calls selectTarget unless that user is already the target.
     */
    private void showChangeLoveMenu() {
        final SimplePopup popup = PopupBuilder.with(getContext())
                .contentView(R.layout.popup_change_love)
                .config(new PopupConfig().withShowAnimation(AnimationFactory.createTranslateAnimation(200, -1.0f, 0.0f))
                        .withDismissAnimation(AnimationFactory.createTranslateAnimation(200, 0.0f, -1f))
                        .offsetX(ScreenUtil.dp2px(mContext, 2))
                        .offsetY(ScreenUtil.dp2px(mContext, 10))
                        .dismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                rotateArrow(180.0f, 0.0f, iv_love_arrow);
                            }
                        })
                        .backgroundColor(Color.parseColor("#00000000")))
                .show(ll_change_love);
        popup.setAllowDismissWhenTouchOutside(true);
        popup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        LinearLayout ll_who_base = (LinearLayout) popup.findViewById(R.id.ll_who_base);
        ll_who_base.removeAllViews();
        for (final BlindSendGiftBean blind : blindUsers) {
            View item = View.inflate(getContext(), R.layout.popup_change_love_item, null);
            RoundButton rb_who = (RoundButton) item.findViewById(R.id.rb_who);
            int who = blind.getWho();
            String label;
            if (who == 0)
                label = LiveDialogHelper.getMatchmakerLabel(blind.getSex());
            else if (who == 1)
                label = "男嘉宾";
            else
                label = "女嘉宾";
            rb_who.setText(label);
            ll_who_base.addView(item);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    if (blind.getUser_id().equals(targetUserId)) return;
                    selectTarget(blind);
                }
            });
        }
        rotateArrow(0.0f, 180.0f, iv_love_arrow);
    }

    // Arrow rotation is currently a no-op.
    private void rotateArrow(float from, float to, View target) {

    }

    /**
     * Created in initView only when count choices exist, otherwise null.
     */
    private GiftCountPopup countPopup;

    /**
     * Besides updating the name, avatar and target, writes the role into a static field on
     * BaseLiveActivityK1, where code outside this dialog can read it.
     */
    private void selectTarget(BlindSendGiftBean blind) {
        BaseLiveActivityK1.currentGiftRole = blind.getWho();
        tv_identity.setText(blind.getName());
        tv_love_name.setText(blind.getName());
        LiveDialogHelper.loadImageWithPlaceholder(blind.getHead(), cir_head, blind.getSex());
        targetUserId = blind.getUser_id();
    }

    private boolean sentBagGift = false;

    /**
     * Cancels the timer directly so no more ticks reach the handler. It posts "refresh_gift" if a
     * bag gift was sent, then unregisters from EventBus, pairing with the register in onCreate.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countdownTimer != null) countdownTimer.cancel();
        if (EventBus.getDefault() != null) {
            if (sentBagGift) {
                EventBus.getDefault().post(new RoomMessageData("refresh_gift"));
            }
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Ends a running countdown at once, with the same steps as the last tick: label reset, event
     * post and cancel.
     */
    public void skipCountdown() {
        if (countdown > 0) {
            mHandler.sendEmptyMessage(0);
            cancelCountdown();
        }
    }

    /**
     * Default used when no arguments were supplied; onCreate overwrites it otherwise.
     */
    private String addFriendFlag = "0";

    /**
     * Posts "gift_message_by_double" with the live flag set, unlike the countdown's final post,
     * before the base dismiss runs.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        RoomMessageData message = new RoomMessageData("gift_message_by_double");
        message.setLive(true);
        EventBus.getDefault().post(message);
        super.onDismiss(dialog);
    }

    /**
     * Layout resource for this dialog's content view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_giving_gifs_blind;
    }
}
