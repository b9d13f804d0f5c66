/*
 * Shows a bottom-sheet lucky-wheel dialog for an anchor, either inside a live room or in a chat.
 * Wheel data is loaded from the server into two wheel pages (normal and super) held in a
 * ViewPager. Users buy coupons by sending a gift and spend them on draws. A draw starts in a
 * page's callback, passes through startDraw's coupon checks to requestLottery, and the decrypted
 * result makes the page spin; the page then reports the prize back through pageListener. The
 * fields couponCount, spinCost, currentTab and drawCount carry state between these steps, and the
 * two history lists share one page counter and loading flag. A static prefetch caches wheel images
 * at most once an hour.
 */
package com.mm.michat.liveroom.turntable;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.entity.luckwheel.LuckWheelListRollEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageGiftEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageRollEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageWheelEntity;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.liveroom.view.CornersWebView;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppConfig;
import unnamed.AwardListViewHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ConfirmDialog;
import unnamed.CryptoUtils;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.GiftApi2;
import unnamed.GiftRecordResponse;
import unnamed.GiftScene;
import unnamed.GiftSendInfo2;
import unnamed.GiftSender;
import unnamed.GiftSentEvent;
import unnamed.ImageCacheHelper;
import unnamed.IndexHolder;
import unnamed.KeyboardUtil;
import unnamed.AnchorVerifyManager;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.LuckWheelResponse;
import unnamed.MyListViewHolder;
import unnamed.OnTabSelectListener;
import unnamed.PreferenceHelper;
import unnamed.ResultGiftAdapter;
import unnamed.RoomMessageData;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabEntity;
import unnamed.TabEntry;
import unnamed.KeywordFilter;
import unnamed.ToastUtil;
import unnamed.TypedCallback;
import unnamed.UserSession;
import unnamed.ValueCallback2;
import unnamed.WheelRecordResponse;
import unnamed.WheelResponse;
import unnamed.ActivityLauncher;

public class FragmentforTurntableMain extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Both pages are null until bindPages runs after the first successful data load. normalPage is
     * pager index 0 and superPage is index 1, which match currentTab values 0 and 1.
     */
    FragmentforTurntablePage normalPage;
    FragmentforTurntablePage superPage;
    //绑定视图
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_show_info)
    public ImageView iv_show_info;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.iv_back_game_info)
    public ImageView iv_back_game_info;
    @BindView(R.id.iv_back_awardlist)
    public ImageView iv_back_awardlist;
    @BindView(R.id.iv_back_mylist)
    public ImageView iv_back_mylist;
    @BindView(R.id.iv_gift)
    public ImageView iv_gift;
    @BindView(R.id.layout_main_total)
    public RelativeLayout layout_main_total;
    @BindView(R.id.layout_total_right)
    public RelativeLayout layout_total_right;
    @BindView(R.id.layout_right_mylist)
    public LinearLayout layout_right_mylist;//点击打开我的列表
    @BindView(R.id.layout_right_awardlist)
    public LinearLayout layout_right_awardlist;//点击获奖名单
    @BindView(R.id.layout_result_close)
    public LinearLayout layout_result_close;
    @BindView(R.id.layout_close)
    public LinearLayout layout_close;
    @BindView(R.id.tv_get_coupon)
    public TextView tv_get_coupon;
    //转盘选择
    @BindView(R.id.layout_turn1)
    public LinearLayout layout_turn1;
    @BindView(R.id.layout_turn10)
    public LinearLayout layout_turn10;
    @BindView(R.id.layout_turn50)
    public LinearLayout layout_turn50;
    /**
     * Each tv_up_zhuan view holds the matching button's number as its view tag, which
     * refreshButtons and onClick read back as spinCost. The tv_down_quan views only show the
     * second title line.
     */
    @BindView(R.id.tv_up_zhuan1)
    public TextView tv_up_zhuan1;
    @BindView(R.id.tv_down_quan1)
    public TextView tv_down_quan1;
    @BindView(R.id.tv_up_zhuan10)
    public TextView tv_up_zhuan10;
    @BindView(R.id.tv_down_quan10)
    public TextView tv_down_quan10;
    @BindView(R.id.tv_up_zhuan50)
    public TextView tv_up_zhuan50;
    @BindView(R.id.tv_down_quan50)
    public TextView tv_down_quan50;
    /**
     * The three preset count views set drawCount to 100, 10 or 1 for the coupon purchase. Their
     * selected state shows which preset is active.
     */
    @BindView(R.id.tv_num100)//100颗
    public TextView tv_num100;
    @BindView(R.id.tv_num10)
    public TextView tv_num10;
    @BindView(R.id.tv_num1)
    public TextView tv_num1;
    /**
     * This is the custom gift count field. Its selected state marks custom mode, and tv_send reads
     * its text only while it is selected.
     */
    @BindView(R.id.edit)
    public EditText edit;
    @BindView(R.id.tv_send)
    public TextView tv_send;
    @BindView(R.id.tv_send_again)
    public TextView tv_send_again;
    @BindView(R.id.tv_goldname)
    public TextView tv_goldname;
    @BindView(R.id.tv_goldnum)
    public TextView tv_goldnum;
    @BindView(R.id.tv_mycoupon)
    public TextView tv_mycoupon;
    @BindView(R.id.tv_name)
    public TextView tv_name;//礼物名字
    @BindView(R.id.tv_price)
    public TextView tv_price;//礼物价格
    @BindView(R.id.tv_desc)
    public TextView tv_desc;//礼物描述
    @BindView(R.id.layout_cardview)
    public RelativeLayout layout_cardview;
    @BindView(R.id.layout_send_result)
    public RelativeLayout layout_send_result;//完成抽奖调出的dialog
    @BindView(R.id.marqueeview)
    public MarqueeView marqueeview;//跑马灯
    @BindView(R.id.recycle_reslut)
    public RecyclerView recycle_reslut;//中奖图片列表。
    @BindView(R.id.layout_game_info)
    public LinearLayout layout_game_info;//游戏规则
    @BindView(R.id.layout_mylist)
    public LinearLayout layout_mylist;
    @BindView(R.id.layout_awardlist)
    public LinearLayout layout_awardlist;
    @BindView(R.id.recycler_awardlist)
    public EasyRecyclerView recycler_awardlist;//获奖名单
    @BindView(R.id.recycler_mylist)
    public EasyRecyclerView recycler_mylist;//我的列表
    @BindView(R.id.layout_total_bg)
    public RelativeLayout layout_total_bg;
    @BindView(R.id.layout_mycoupon_turntimes)
    public LinearLayout layout_mycoupon_turntimes;
    @BindView(R.id.layout_mycoupon)
    public RelativeLayout layout_mycoupon;
    @BindView(R.id.tv_mycoupon_left)
    public TextView tv_mycoupon_left;
    /**
     * Shows the help content of the wheel data as the rules page. Its progress and error views are
     * toggled by loadWebInfo.
     */
    @BindView(R.id.web_view)
    public CornersWebView web_view;
    @BindView(R.id.progress_bar_webinfo)
    public ProgressBar progress_bar_webinfo;
    @BindView(R.id.view_error_webinfo)
    public View view_error_webinfo;//H5界面异常
    @BindView(R.id.view_progress)
    public ProgressBar view_progress;
    @BindView(R.id.view_error_luckwheel)
    public View view_error_luckwheel;//转盘数据加载异常

    //ButterKnife的Unbinder
    Unbinder unbinder;
    /**
     * 0 is the normal wheel and 1 is the super wheel. It is set only in onPageSelected, and it
     * decides which page spins and whether the cost is multiplied by 10.
     */
    private int currentTab = 0;
    /**
     * An empty room_id means the chat scene. It selects GiftScene.CHAT, suppresses the room win
     * message and changes the IndexHolder value posted on close.
     */
    private String room_id = "";//用户传进来的房间id
    private String anchor_id = "";

    /**
     * Starts empty when the pager adapter is built in initTabs and is filled by bindPages. The
     * adapter is given this same list, so notifyDataSetChanged is enough to show new pages.
     */
    private List<Fragment> pages = new ArrayList<>();
    private ArrayList<TabEntity> tabs = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;

    //后台返回的数据
    private LuckWheelResponse.LuckWheelData turntableInfo;
    /**
     * The gift sold in the coupon card. It is taken from turntableInfo in showGift, and sendGift
     * refuses to send while it is null.
     */
    private LuckWheelPageGiftEntity currentGift;
    /**
     * Holds the last parsed draw result. resetPagesDelayed clears it whenever a draw fails.
     */
    private WheelResponse.DrawData lotteryResult;

    /**
     * Local mirror of the user's coupons. It is seeded from haveNum, lowered after a successful
     * lottery response, replaced by the server's number in handleLotteryResult and raised by
     * drawCount on a GiftSentEvent.
     */
    private int couponCount = 0;
    /**
     * Number of gifts to send when buying coupons: 1, 10, 100 or a parsed custom value. It resets
     * to 1 whenever the card is reopened.
     */
    private int drawCount = 1;
    /**
     * Number of the selected turn button. On the super tab startDraw and requestLottery charge ten
     * times this value, and the request sends it unmultiplied.
     */
    private int spinCost = 1;
    /**
     * Gold unit name from the wheel data, appended to the gift price in showGift.
     */
    private String priceUnit = "";
    /**
     * Set once a lottery response has started a spin. onDestroyView then posts an IndexHolder
     * event.
     */
    private boolean hasDrawn = false;
    /**
     * Loaded from the "showedTurnAgain" preference and written back the first time the hint is
     * shown. Because the value is persisted, the play-again dialog appears only once across
     * sessions.
     */
    private boolean hasShownAgainHint = false;//控制是否显示再来一次的提示

    //列表分页
    private int pagenum = 0;
    private int extraCount = 0;
    /**
     * loading blocks a second loadMore while a page request is pending, and every response or
     * failure clears it. pagenum is the zero-based page shared by my list and award list;
     * refreshList and resetLists set it back to 0.
     */
    private boolean loading = false;
    private BaseRecyclerAdapter2 myListAdapter;
    /**
     * Count of items in whichever list adapter was last filled. An empty page with listCount above
     * zero means the list has ended; with zero it means the list has no data at all.
     */
    private int listCount = 0;

    private BaseRecyclerAdapter2 awardListAdapter;



    /**
     * The arguments are read back in onViewCreated. Passing an empty or null room_id makes the
     * dialog behave as the chat scene.
     */
    public static FragmentforTurntableMain newInstance(String anchor_id,String room_id) {
        Bundle args = new Bundle();
        args.putString("anchor_id", anchor_id);
        args.putString("room_id", room_id);
        FragmentforTurntableMain fragment = new FragmentforTurntableMain();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives page callbacks. Code 100 is the page asking for a fresh draw, routed through
     * startDraw(0). Code 101 carries the finished spin's DrawData to handleLotteryResult. Any
     * other code is ignored.
     */
    private ValueCallback2 pageListener = new ValueCallback2() {
        @Override
        public void onValue(int code, Object value) {
            if (100 == code)
                startDraw(0);
            else if (101 == code) {
              WheelResponse.DrawData result= (WheelResponse.DrawData)value;
                handleLotteryResult(result);
            }
        }
    };

    /**
     * Must run before loadTurntableData, because the tab layout and pager adapter it creates are
     * what bindPages and refreshButtons write into.
     */
    private void initView() {
        iv_show_info.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_back_game_info.setOnClickListener(this);
        iv_back_awardlist.setOnClickListener(this);
        iv_back_mylist.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        layout_main_total.setOnClickListener(this);
        layout_total_right.setOnClickListener(this);
        layout_right_mylist.setOnClickListener(this);
        layout_right_awardlist.setOnClickListener(this);
        layout_result_close.setOnClickListener(this);
        layout_close.setOnClickListener(this);
        tv_get_coupon.setOnClickListener(this);
        layout_turn1.setOnClickListener(this);
        layout_turn10.setOnClickListener(this);
        layout_turn50.setOnClickListener(this);
        tv_num1.setOnClickListener(this);
        tv_num10.setOnClickListener(this);
        tv_num100.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        edit.setOnClickListener(this);
        tv_send_again.setOnClickListener(this);
        // Preselecting the first turn button makes refreshButtons take spinCost from button 0 on
        // the first load.
        layout_turn1.setSelected(true);
        PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.commonKey);
        hasShownAgainHint = preferenceHelper.getBoolean("showedTurnAgain", false);
        // Both list reload buttons reset pagenum and loading so the retry fetches page 0 even if a
        // load-more was pending when the error appeared.
        recycler_awardlist.getErrorView().findViewById(R.id.rb_reloading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loading = false;
                pagenum = 0;
                loadAwardList(false);
            }
        });
        recycler_mylist.getErrorView().findViewById(R.id.rb_reloading).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loading = false;
                pagenum = 0;
                loadMyList(false);
            }
        });
        if (view_error_luckwheel != null) {
            RoundButton rb_reloading = (RoundButton) view_error_luckwheel.findViewById(R.id.rb_reloading);
            if (rb_reloading != null)
                rb_reloading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The error view is hidden first; loadTurntableData then shows the
                        // progress view and shows the error again if the retry fails.
                        setLuckWheelErrorVisible(View.GONE);
                        loadTurntableData();
                    }
                });
        }
        if(view_error_webinfo!=null){
            ((TextView)view_error_webinfo.findViewById(R.id.tv_error)).setTextColor(getContext().getResources().getColor(R.color.c10));
            RoundButton rb_reloading2 = (RoundButton) view_error_webinfo.findViewById(R.id.rb_reloading);
            if (rb_reloading2 != null)
                rb_reloading2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setWebErrorVisible(View.GONE);
                        loadWebInfo();
                    }
                });
        }
        // initTabs comes last so the listeners above are already set when the pager starts
        // reporting page changes.
        initTabs();
    }

    /**
     * Creates two tabs and a pager adapter over the still-empty pages list. The offscreen limit of
     * 2 keeps both wheel fragments alive, so the hidden page keeps its state and its listener
     * while the other tab is shown.
     */
    private void initTabs() {
        tabs.add(new TabEntry("普通转盘", 0, 0));
        tabs.add(new TabEntry("高级转盘", 0, 0));
        commonTabLayout.setTabData(tabs);
        pagerAdapter = new FragmentListPagerAdapter<>(getChildFragmentManager(), pages);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // Tab taps only move the pager. currentTab is then updated in the pager's onPageSelected,
        // so swipes and taps follow one path.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentTab is stored before refreshButtons so the button labels and spinCost
                // come from the newly shown wheel.
                currentTab = position;
                if (commonTabLayout != null)
                    commonTabLayout.setCurrentTab(position);
                updateBackground(position);
                refreshButtons();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Position 1 (super) gets the second color and background and every other position gets the
     * normal one. Each view is null-checked because the callback can fire around view binding.
     */
    private void updateBackground(int position) {
        if (layout_mycoupon != null) {
            if (position == 1) {
                layout_mycoupon.setBackgroundColor(Color.parseColor("#7B54E3"));
            } else
                layout_mycoupon.setBackgroundColor(Color.parseColor("#545DE3"));
        }
        if (layout_total_bg != null) {
            if (position == 1) {
                layout_total_bg.setBackgroundResource(R.drawable.ic_turntable_super_bg);
            } else
                layout_total_bg.setBackgroundResource(R.drawable.ic_turntable_bg);
        }
    }

    private void setProgressVisible(int visible) {
        if(view_progress!=null)
            view_progress.setVisibility(visible);
    }

    private void setLuckWheelErrorVisible(int visible) {
        if(view_error_luckwheel!=null)
            view_error_luckwheel.setVisibility(visible);
    }

    /**
     * Requests the "show_page" data for this anchor and room. On success it binds the pages,
     * buttons, user info, marquee and gift in that order, then asks for the marquee list.
     * Exceptions from missing nested data are caught and only printed, leaving the progress view
     * hidden and no error view.
     */
    private void loadTurntableData() {
        setProgressVisible(View.VISIBLE);
        AnchorVerifyManager.getInstance().getLuckyWheel(anchor_id, room_id, "show_page", "", "", new LoadCallback() {
            @Override
            public void onSuccess(Object object) {
                handleResponse((LuckWheelResponse)object);
            }

            public void handleResponse(LuckWheelResponse response) {
                setProgressVisible(View.GONE);
                if (response == null) {
                    setLuckWheelErrorVisible(View.VISIBLE);
                    Logger.e("请求转盘数据返回3:");
                    return;
                }
                try {
                    turntableInfo = response.getData();
                    if (turntableInfo == null) {
                        setLuckWheelErrorVisible(View.VISIBLE);
                        return;
                    }
                    bindPages();
                    refreshButtons();
                    // A null data object shows the error view above instead of binding pages.
                    showUserInfo(turntableInfo.getHaveNum(), turntableInfo.getGoldName(), turntableInfo.getGold());
                    // how 0 appends the roll entries from the page data. loadMarqueeData then
                    // calls with 1 so its list replaces them.
                    showMarquee(turntableInfo.getRoll(), 0);
                    showGift();
                    loadMarqueeData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int code, String msg) {
                setProgressVisible(View.GONE);
                // A failed request shows the wheel error view, whose reload button calls this
                // method again.
                setLuckWheelErrorVisible(View.VISIBLE);
                ToastUtil.show("加载失败，请检查你的网络设置");
                Logger.e("请求转盘数据返回4:" + msg);
            }
        });
    }

    /**
     * Builds page type 1 from the common wheel and type 2 from the exalted wheel, and gives both
     * the same listener. Each call adds two more fragments to pages.
     */
    private void bindPages() {
        if (turntableInfo != null) {
            normalPage = FragmentforTurntablePage.newInstance(1, turntableInfo.getCommon());
            superPage = FragmentforTurntablePage.newInstance(2, turntableInfo.getExalted());
            normalPage.setResultListener(pageListener);
            superPage.setResultListener(pageListener);
            pages.add(normalPage);
            pages.add(superPage);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the three buttons of the current tab's wheel into the labels and tags, then sets
     * spinCost from the selected turn layout. The tags must hold Integers for the int casts. A
     * button list shorter than three throws and is caught, so labels and spinCost stay as before.
     * Example: on the super tab with layout_turn10 selected and button 1's number 5, spinCost
     * becomes 5 and a draw costs 50.
     */
    private void refreshButtons() {
        try {
            if (turntableInfo != null) {
                priceUnit = turntableInfo.getGoldName();
                if (currentTab == 1) {
                    tv_up_zhuan1.setTag(turntableInfo.getExalted().getButton().get(0).getNumber());
                    tv_up_zhuan1.setText(turntableInfo.getExalted().getButton().get(0).getTitle_1());
                    tv_down_quan1.setText(turntableInfo.getExalted().getButton().get(0).getTitle_2());
                    tv_up_zhuan10.setTag(turntableInfo.getExalted().getButton().get(1).getNumber());
                    tv_up_zhuan10.setText(turntableInfo.getExalted().getButton().get(1).getTitle_1());
                    tv_down_quan10.setText(turntableInfo.getExalted().getButton().get(1).getTitle_2());
                    tv_up_zhuan50.setTag(turntableInfo.getExalted().getButton().get(2).getNumber());
                    tv_up_zhuan50.setText(turntableInfo.getExalted().getButton().get(2).getTitle_1());
                    tv_down_quan50.setText(turntableInfo.getExalted().getButton().get(2).getTitle_2());
                } else {
                    tv_up_zhuan1.setTag(turntableInfo.getCommon().getButton().get(0).getNumber());
                    tv_up_zhuan1.setText(turntableInfo.getCommon().getButton().get(0).getTitle_1());
                    tv_down_quan1.setText(turntableInfo.getCommon().getButton().get(0).getTitle_2());
                    tv_up_zhuan10.setTag(turntableInfo.getCommon().getButton().get(1).getNumber());
                    tv_up_zhuan10.setText(turntableInfo.getCommon().getButton().get(1).getTitle_1());
                    tv_down_quan10.setText(turntableInfo.getCommon().getButton().get(1).getTitle_2());
                    tv_up_zhuan50.setTag(turntableInfo.getCommon().getButton().get(2).getNumber());
                    tv_up_zhuan50.setText(turntableInfo.getCommon().getButton().get(2).getTitle_1());
                    tv_down_quan50.setText(turntableInfo.getCommon().getButton().get(2).getTitle_2());
                }
                // The coupon and turn-count panel is shown only once button data has been bound.
                layout_mycoupon_turntimes.setVisibility(View.VISIBLE);
                // Re-reading the selection keeps spinCost matched to the new tab's buttons after a
                // tab switch, not left at the other wheel's value.
                if( layout_turn1 != null&&layout_turn1.isSelected())
                    spinCost = (int)tv_up_zhuan1.getTag();
                else  if( layout_turn10 != null&&layout_turn10.isSelected())
                    spinCost = (int)tv_up_zhuan10.getTag();
                else  if( layout_turn50 != null&&layout_turn50.isSelected())
                    spinCost = (int)tv_up_zhuan50.getTag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty haveNum hides the coupon count and leaves couponCount unchanged. An empty goldName
     * gives a label without the colon. An empty gold hides the balance.
     */
    private void showUserInfo(String haveNum, String goldName, String gold) {
        if (tv_mycoupon != null) {

            if (TextUtils.isEmpty(haveNum)) {
                tv_mycoupon.setVisibility(View.GONE);
            } else {
                tv_mycoupon.setText(haveNum);
                couponCount = StringUtils.parseInt(haveNum);
            }
        }
        if (tv_goldname != null) {
            if (TextUtils.isEmpty(goldName)) {
                tv_goldname.setText("我的");
            } else
                tv_goldname.setText("我的" + goldName + ":");
        }
        if (tv_goldnum != null) {
            if (TextUtils.isEmpty(gold)) {
                tv_goldnum.setVisibility(View.GONE);
            } else {
                tv_goldnum.setText(gold);
            }
        }
    }

    /**
     * Called when a page finishes its spin. The result's number replaces the local coupon count
     * with the server's value, correcting the deduction made in requestLottery.
     */
    private void handleLotteryResult(WheelResponse.DrawData result) {
        if (result != null) {
            showResultGifts(result.rewardList);
            sendResultMessage(result.rewardList);
            setCouponCount(result.number);
        }
    }

    private void setCardVisible(int visible) {
        if (layout_cardview != null)
            layout_cardview.setVisibility(visible);
    }

    private void setWebErrorVisible(int visible) {
        if(view_error_webinfo!=null)
            view_error_webinfo.setVisibility(visible);
    }

    private  void setWebProgressVisible(int visible){
        if(progress_bar_webinfo!=null)
            progress_bar_webinfo.setVisibility(visible);
    }
    /**
     * Does nothing when no help content was loaded. The callback is replaced on each call. An
     * error clears the page with about:blank, hides the web view and shows the error view, whose
     * reload button calls this method again.
     */
    private void loadWebInfo() {
        if (turntableInfo != null && !TextUtils.isEmpty(turntableInfo.getHelpContent())) {
            setWebProgressVisible(View.VISIBLE);
            if (web_view != null) {
                web_view.setCallback(new TypedCallback() {
                    @Override
                    public void onComplete(final String url, Object data) {
                        setWebProgressVisible(View.GONE);
                    }

                    @Override
                    public void onError(int code, String msg, Object data) {
                        web_view.loadUrl("about:blank");
                        web_view.setVisibility(View.GONE);
                        setWebProgressVisible(View.GONE);
                        setWebErrorVisible(View.VISIBLE);
                    }
                });
                web_view.setWebViewInfo(getContext(), web_view, turntableInfo.getHelpContent());
                web_view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the purchase card with the gift image, name, price and description. The price gets
     * priceUnit appended, so price 10 with unit "coins" reads "10coins". An empty description
     * leaves the layout's default text. Failures are caught and printed.
     */
    private void showGift() {
        try {
            if (turntableInfo != null) {
                currentGift = turntableInfo.getGift();
                if (currentGift != null) {
                    Glide.with(getContext())
                            .load(currentGift.getImage())
                            .centerCrop()
                            .dontAnimate()
                            .into(iv_gift);
                    tv_name.setText("" + currentGift.getName());
                    if (TextUtils.isEmpty(priceUnit)) {
                        tv_price.setText("" + currentGift.getPrice());
                    } else {
                        tv_price.setText(currentGift.getPrice() + priceUnit);
                    }
                    if (!TextUtils.isEmpty(currentGift.getDescribe())) {
                        tv_desc.setText(currentGift.getDescribe());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the current gift's fields into a GiftBean. An empty room_id sends in the chat scene
     * with no room; otherwise it sends in the live-room scene. A count of 0 or less stops with a
     * toast before any request.
     */
    private void sendGift(int drawCount) {
       if (currentGift == null) {
            ToastUtil.show("操作失败");
            return;
        }
        if (drawCount <= 0) {
            ToastUtil.show("赠送个数必须大于0");
            return;
        }
        GiftsListsInfo.GiftBean gift = new GiftsListsInfo.GiftBean();
        gift.id = currentGift.getId();
        gift.anim_type = currentGift.getAnim_type();
        gift.url = currentGift.getImage();
        gift.name = currentGift.getName();
        gift.price = currentGift.getPrice();
        if (TextUtils.isEmpty(room_id)) {
            sendGiftRequest(gift, anchor_id, GiftScene.CHAT, "", drawCount);
        } else sendGiftRequest(gift, anchor_id, GiftScene.LIVE_ROOM, room_id, drawCount);
    }

    /**
     * Sends draw_count gifts to mUserId. The request id joins the user id with the current time in
     * milliseconds. On success it updates the level, hides the card, sends the custom IM, posts
     * the banner info and then GiftSentEvent, which onEventBus in this fragment turns into added
     * coupons. On failure, -1 means no network, 502 opens the recharge dialog, 103 shows the
     * server message and any other code a generic error; a null message hides the card without a
     * toast.
     */
    private void sendGiftRequest(final GiftsListsInfo.GiftBean gift, final String mUserId, final String
            strClickChat, String room_id, final int draw_count) {

        String requestId = UserSession.getUserid() + System.currentTimeMillis();
        new GiftApi2().send("", "", mUserId, gift.id, "" + draw_count, strClickChat,
                "", room_id, requestId, new LoadCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        handleResponse((SendGiftBean) object);
                    }

                    public void handleResponse(SendGiftBean sendGiftResponse) {
                       UserSession.setLevel(sendGiftResponse.level);
                        setCardVisible(View.GONE);
                        if (null != gift) {
                            if (draw_count > 0)
                                GiftSender.getInstance().serverSendCustomIM(getContext(),gift.url, draw_count,
                                        gift.id, gift.name, mUserId, 3, gift.anim_type, "0");
                            String desc = gift.desc;
                            if (!TextUtils.isEmpty(desc)) {
                                desc = KeywordFilter.getInstance().filterMsg(desc, desc);
                            }
                            GiftSendInfo2 giftSendInfo = new GiftSendInfo2(gift.url, draw_count, gift.id, gift.name, mUserId,
                                    gift.anim_type, sendGiftResponse, gift.mark, desc, gift.svg_url, false);
                            giftSendInfo.showBanner = true;
                            EventBus.getDefault().post(giftSendInfo);
                            // This post reaches onEventBus below, which updates the gold balance
                            // and adds drawCount to couponCount.
                            EventBus.getDefault().post(new GiftSentEvent(sendGiftResponse));
                            UserSession.saveUpdateExp(true);
                            ToastUtil.show("恭喜你获得" + draw_count + "幸运券!");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        if (errCode == -1) {
                            ToastUtil.showError("网络连接失败，请检查您的网络");
                        } else {
                            setCardVisible(View.GONE);
                            if (null != msg) {
                                if (errCode == 502) {
                                    showRechargeDialog();
                                } else if (errCode == 103) {
                                    ToastUtil.showError(msg);
                                } else ToastUtil.showError("礼物赠送失败");
                            }
                        }
                    }
                });
    }

    /**
     * Shown when coupons are short. Confirming resets the count to 1 and opens the gift card so
     * the user can buy more coupons.
     */
    private void showGoSendDialog(String msg) {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), R.style.CustomDialog, msg,
                new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            resetDrawCountAndShowCard();
                        }
                        dialog.dismiss();
                    }
                });
        dialog.setCancelable(true);
        dialog
                .build()
                .setMessageColor("#FF666666")
                .setConfirmColor("#FFE255F8")
                .setCancelColor("#FF333333")
                .setConfirmText("去赠送")
                .setCancelText("取消")
                .setMessageSize(16)
                .setConfirmSize(16)
                .setTitleSize(14)
                .setCanceledOnTouch(false)
                .show();
    }

    /**
     * The message shows the cost of one more draw: spinCost, or spinCost times 10 on the super
     * tab, so spinCost 5 on the super tab shows 50. Confirming calls startDraw(2), which skips the
     * hint step.
     */
    private void showPlayAgainDialog() {

        ConfirmDialog dialog = new ConfirmDialog(getContext(), R.style.CustomDialog,
                String.format("点击再玩一次将会自动扣除%1$d幸运券", currentTab == 1 ? spinCost * 10 : spinCost),
                new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            startDraw(2);
                        }
                        dialog.dismiss();
                    }
                });
        dialog.setCancelable(true);
        dialog
                .build()
                .setMessageColor("#FF666666")
                .setConfirmColor("#FFE255F8")
                .setCancelColor("#FF333333")
                .setConfirmText("再玩一次")
                .setCancelText("取消")
                .setMessageSize(16)
                .setConfirmSize(16)
                .setTitleSize(14)
                .setCanceledOnTouch(false)
                .show();
    }

    /**
     * Shown for send error 502. Confirming opens the payment screen; either button closes the
     * dialog.
     */
    private void showRechargeDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getContext(), R.style.CustomDialog, "你的余额不足，请充值后再赠送",
                new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            ActivityLauncher.openPayMoney(getContext());
                        }
                        dialog.dismiss();
                    }
                });
        dialog.setCancelable(true);
        dialog
                .build()
                .setMessageColor("#FF666666")
                .setConfirmColor("#FFE255F8")
                .setCancelColor("#FF333333")
                .setConfirmText("去充值")
                .setCancelText("取消")
                .setMessageSize(16)
                .setConfirmSize(16)
                .setTitleSize(14)
                .setCanceledOnTouch(false)
                .show();
    }

    /**
     * The field is updated only while tv_mycoupon is bound. After the view is gone the count stays
     * unchanged.
     */
    private void setCouponCount(int couponCount) {
        if (tv_mycoupon != null) {
            this.couponCount = couponCount;
            tv_mycoupon.setText("" + couponCount);
        }
    }

    /**
     * Builds one line "name type product" per entry and colors three ranges. With name "abc" and
     * type "won", length_name is 4 and covers "abc ", length_type covers indices 4 to 7, and
     * product starts at 8. An entry with a null field throws and is skipped. how 1 replaces the
     * marquee's notices, and any other value appends them.
     */
    private void showMarquee(List<LuckWheelPageRollEntity> roll_list, int how) {
        if (marqueeview != null && roll_list != null && roll_list.size() > 0) {
            List<CharSequence> notices = new ArrayList<>();
            for (int i = 0; i < roll_list.size(); i++) {
                try {
                    LuckWheelPageRollEntity roll = roll_list.get(i);
                    SpannableStringBuilder buffer = new SpannableStringBuilder();
                    buffer.append(roll.name + " " + roll.type + " " + roll.product);
                    int length_name = roll.name.length() + 1;
                    int length_type = roll.type.length() + 1;
                    int length_product = roll.product.length();
                    buffer.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, length_name, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    buffer.setSpan(new ForegroundColorSpan(Color.parseColor("#51CCFF")), length_name, length_name + length_type, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    buffer.setSpan(new ForegroundColorSpan(Color.parseColor("#FD47AC")), length_name + length_type, length_name + length_type + length_product, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    notices.add(buffer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (how == 1)
                marqueeview.setNotices(notices);
            else marqueeview.addNotices(notices);
            marqueeview.setVisibility(View.VISIBLE);
        }
    }

    //预先下载转盘图片
    public static void prefetchTurntableImages() {
        // Static, so it can run without this dialog; it asks for the current user's page data with
        // no room. It returns early when the stored "LASTLuckyWheel" time is under an hour old:
        // stored 30 minutes ago gives 1,800,000 ms, which is below 3,600,000. The time is stored
        // only after a non-null response, so failed requests are retried on the next call.
        PreferenceHelper instance = new PreferenceHelper(PreferenceHelper.commonKey);
        long lastTime = instance.getLong("LASTLuckyWheel", 0);
        long currentTime = System.currentTimeMillis();
        long hoursTime = 60 * 60 * 1000;  //ms
        boolean hasLimitSameDay = currentTime - lastTime < hoursTime;//1小时内不重复请求
        if (hasLimitSameDay)
            return;
        AnchorVerifyManager.getInstance().getLuckyWheel(UserSession.getUserid(), "", "show_page", "", "", new LoadCallback() {
            @Override
            public void onSuccess(Object object) {
                handleResponse((LuckWheelResponse)object);
            }

            public void handleResponse(LuckWheelResponse response) {
                if (response == null) {
                    return;
                }
                instance.put("LASTLuckyWheel", System.currentTimeMillis());
                try {
                    LuckWheelResponse.LuckWheelData turntableInfo = response.getData();
                    if (turntableInfo != null) {
                        // Image URLs from both wheels go into one list, and the contains check
                        // keeps each URL once even when both wheels share a prize image.
                        List<String> imageList = new ArrayList<>();
                        LuckWheelPageWheelEntity common = turntableInfo.getCommon();
                        // A null gift list throws here and is caught below, so no images are
                        // downloaded for that response.
                        if (common != null)
                            if (common.getGift().size() > 0) {
                                for (int i = 0; i < common.getGift().size(); i++) {
                                    if(!imageList.contains(common.getGift().get(i).getImg()))
                                        imageList.add(common.getGift().get(i).getImg());
                                }
                            }
                        LuckWheelPageWheelEntity exalted = turntableInfo.getExalted();
                        if (exalted != null)
                            if (exalted.getGift().size() > 0) {
                                for (int i = 0; i < exalted.getGift().size(); i++) {
                                    if (!imageList.contains(exalted.getGift().get(i).getImg()))
                                        imageList.add(exalted.getGift().get(i).getImg());
                                }
                            }
                        if (imageList != null && imageList.size() > 0) {
                            downloadImages(imageList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.e("请求转盘数据返回0:" + msg);
            }
        });

    }

    /**
     * Each download has its own try, so one failed URL does not stop the rest of the list.
     */
    private static void downloadImages(List<String> images) {
        try {
            if (images != null && images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    try {
                        ImageCacheHelper.download(images.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e("转盘图片下载错误getImages，e:" + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("转盘图片下载错误getImages，e:" + e.getMessage());
        }
    }

    /**
     * Fetches page pagenum of the "my_list" records. A first page shows the full progress view,
     * and a load-more only shows the adapter footer. A null response shows the empty view only for
     * a first page.
     */
    private void loadMyList(boolean load_more) {
        if (!load_more&&recycler_mylist != null)
            recycler_mylist.showProgress();
        AnchorVerifyManager.getInstance().luckyWheelApi(anchor_id, room_id, pagenum, "my_list", "", "", new LoadCallback() {
            @Override
            public void onSuccess(Object object) {
                handleResponse((WheelRecordResponse)object);
            }

            public void handleResponse(WheelRecordResponse response) {
                loading = false;
                if (myListAdapter != null)
                    myListAdapter.hideProgress();
                if (response == null) {
                    if (!load_more&&recycler_mylist != null)
                                recycler_mylist.showEmpty();
                        return;
                }
                try {
                    bindMyList(response.data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                loading = false;
                // A failed load-more steps pagenum back, so the next scroll asks for the same page
                // again. A failed first page shows the error view with its reload button; a failed
                // load-more only toasts on a connection message.
                if (load_more && pagenum > 0)
                    pagenum--;
                if (myListAdapter != null)
                    myListAdapter.hideProgress();
                if (!load_more&&recycler_mylist != null)
                    recycler_mylist.showError();
                else  if(!TextUtils.isEmpty(msg)&&msg.toLowerCase().contains("failed to connect to"))
                    ToastUtil.show("网络异常,请检查网络");
                Logger.e("请求转盘数据返回5:" + msg);
            }
        });
    }

    /**
     * An empty page ends the list when items exist, or shows the empty view when none do. Page 0
     * clears an existing adapter before adding. Each item's position continues the running count:
     * with 10 items shown, the next page's first item gets 10. The first call builds the adapter,
     * the scroll listener for paging and the pull-to-refresh.
     */
    private void bindMyList(List<WheelRecordResponse.WheelRecord> list) {
        if (list == null || list.size() == 0) {
            if(listCount>0){
                ToastUtil.show("没有更多了");
                if(myListAdapter!=null)
                    myListAdapter.setNoMoreView(R.layout.view_nomore2);
            }
            else if (recycler_mylist != null)
                recycler_mylist.showEmpty();
            return;
        } else if (recycler_mylist != null)
             recycler_mylist.showContent();
        if (pagenum == 0 && myListAdapter != null) {
            listCount=0;
            myListAdapter.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            WheelRecordResponse.WheelRecord item=list.get(i);
            item.position=listCount+i;
        }
        if (myListAdapter != null) {
            myListAdapter.addAll(list);
            myListAdapter.notifyDataSetChanged();
            listCount=myListAdapter.getCount();
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recycler_mylist.setLayoutManager(layoutManager);
            myListAdapter = new BaseRecyclerAdapter2<WheelRecordResponse.WheelRecord>(getActivity()) {
                @Override
                public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                    return new MyListViewHolder(getContext(), parent);
                }
            };
            // The load-more callbacks are left empty because paging is driven by the scroll
            // listener below.
            myListAdapter.setLoadMoreView(R.layout.view_more2, new BaseRecyclerAdapter2.OnMoreListener() {
                @Override
                public void onLoadMore() {
                }
                @Override
                public void onLoadError() {

                }
            });
            myListAdapter.addAll(list);
            listCount=myListAdapter.getCount();
            recycler_mylist.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // Loads the next page when the last visible item is within the last four and
                    // the list is scrolling down. With 10 items and last visible 6, 6 < 6 is
                    // false, so it loads. The loading flag in loadMore stops repeats during the
                    // same request.
                    if (!(lastVisibleItem < totalItemCount - 4) && dy > 0) {
                        loadMore(1);
                    }
                }
            });
            recycler_mylist.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshList(1);
                }
            });
            recycler_mylist.setRefreshingColorResources(R.color.colorPrimary);
            recycler_mylist.setAdapterWithProgress(myListAdapter);
        }
        // A page size of 10 is assumed here. After page 1 with 17 items, 17 < 20 means the last
        // page was short, so the no-more footer is set.
        if (listCount < (pagenum + 1) * 10&& myListAdapter!= null) {
            myListAdapter.setNoMoreView(R.layout.view_nomore2);
        }
    }

    /**
     * Same flow as loadMyList, but asks for the "luck_list" action and fills the award list.
     */
    private void loadAwardList(boolean load_more) {
        if (!load_more&&recycler_awardlist != null)
            recycler_awardlist.showProgress();
        AnchorVerifyManager.getInstance().luckyWheelApi(anchor_id, room_id, pagenum, "luck_list", "", "", new LoadCallback() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onSuccess(Object object) {
                handleResponse((GiftRecordResponse)object);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void handleResponse(GiftRecordResponse response) {
                loading = false;
                if (awardListAdapter != null)
                    awardListAdapter.hideProgress();
                if (response == null) {
                    if (!load_more&&recycler_awardlist != null)
                         recycler_awardlist.showEmpty();
                     return;
                }
                try {
                    bindAwardList(response.data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                loading = false;
                if (load_more && pagenum > 0)
                    pagenum--;
                if (awardListAdapter != null)
                    awardListAdapter.hideProgress();
                if (!load_more&&recycler_awardlist != null)
                    recycler_awardlist.showError();
                else if(!TextUtils.isEmpty(msg)&&msg.toLowerCase().contains("failed to connect to"))
                    ToastUtil.show("网络异常,请检查网络");
                Logger.e("请求转盘数据返回1:" + msg);
            }
        });
    }

    /**
     * Mirrors bindMyList for award records. It shares listCount and pagenum with my list, so only
     * one list should be open at a time; the back buttons call resetLists.
     */
    private void bindAwardList(List<GiftRecordResponse.ExchangeRecord> list) {
        if (list == null || list.size() == 0) {
            if(listCount>0){
                ToastUtil.show("没有更多了");
                if (awardListAdapter != null)
                    awardListAdapter.setNoMoreView(R.layout.view_nomore2);
            }
            else if( recycler_awardlist != null)
                recycler_awardlist.showEmpty();

            return;
        } else if (recycler_awardlist != null)
            recycler_awardlist.showContent();
        if (pagenum == 0 && awardListAdapter != null) {
            listCount=0;
            awardListAdapter.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            GiftRecordResponse.ExchangeRecord item=list.get(i);
            item.position=listCount+i;
        }
        if (awardListAdapter != null) {
            awardListAdapter.addAll(list);
            awardListAdapter.notifyDataSetChanged();
            listCount=awardListAdapter.getCount();
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recycler_awardlist.setLayoutManager(layoutManager);
            awardListAdapter = new BaseRecyclerAdapter2<GiftRecordResponse.ExchangeRecord>(getActivity()) {
                @Override
                public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                    return new AwardListViewHolder(getContext(), parent);
                }
            };
            awardListAdapter.setLoadMoreView(R.layout.view_more2, new BaseRecyclerAdapter2.OnMoreListener() {
                @Override
                public void onLoadMore() {
                }
                @Override
                public void onLoadError() {

                }
            });
            awardListAdapter.addAll(list);
            listCount=awardListAdapter.getCount();
            recycler_awardlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (!(lastVisibleItem < totalItemCount - 4) && dy > 0) {
                        // Type 2 routes loadMore to the award list; my list uses type 1.
                        loadMore(2);
                    }
                }
            });
            recycler_awardlist.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshList(2);
                }
            });
            recycler_awardlist.setRefreshingColorResources(R.color.colorPrimary);
            recycler_awardlist.setAdapterWithProgress(awardListAdapter);
        }
        if (listCount < (pagenum + 1) * 10&& awardListAdapter!= null) {
            awardListAdapter.setNoMoreView(R.layout.view_nomore2);
        }
    }

    /**
     * The page number is raised before the request, and the failure handler lowers it again.
     * loading stays true until a response or failure arrives.
     */
    public void loadMore(int type) {
        if (loading == true) {
            return;
        }
        loading = true;
        pagenum++;
        if(type==1)
            loadMyList(true);
        else  loadAwardList(true);
    }

    /**
     * Clears loading so a pull-to-refresh or reopen runs even while a load-more is still pending,
     * and restarts from page 0.
     */
    public void refreshList(int type) {
        loading = false;
        pagenum = 0;
        if(type==1)
            loadMyList(false);
        else loadAwardList(false);
    }

    /**
     * Dropping both adapters makes the next bind build a new adapter from page 0 when either list
     * panel is opened again.
     */
    private void resetLists() {
        pagenum = 0;
        loading = false;
        listCount=0;
        if(awardListAdapter!=null){
            awardListAdapter.clear();
            awardListAdapter=null;
        }
        if(myListAdapter!=null){
            myListAdapter.clear();
            myListAdapter=null;
        }
    }
    /******************
     * 下面是点击赠送转盘
     ********/
    private void resetDrawCount() {
        // Back to the one-gift preset. The edit field is made unfocusable, so a tap on it reaches
        // onClick, which turns editing back on.
        drawCount = 1;
        tv_num1.setSelected(true);
        tv_num10.setSelected(false);
        tv_num100.setSelected(false);
        edit.setSelected(false);
        edit.setText("自定义");
        edit.setFocusable(false);
        edit.setFocusableInTouchMode(false);
        edit.setCursorVisible(false);
        KeyboardUtil.hideKeyboard(edit);
    }

    /**
     * Used when the user has too few coupons: it opens the gift card with the count reset to 1.
     */
    private void resetDrawCountAndShowCard() {
        resetDrawCount();
        if (layout_cardview != null)
            layout_cardview.setVisibility(View.VISIBLE);
    }

    /**
     * again is 0 for a draw asked for by a page, 1 for the result panel's play-again button and 2
     * for a play-again the user has confirmed or has no hint to show. Fewer than 1 coupon opens
     * the gift card, and fewer than 10 on the super tab shows the buy dialog. In both cases the
     * page is told it is not spinning.
     */
    private void startDraw(int again) {
        if (couponCount < 1) {
            resetDrawCountAndShowCard();
            setSpinning(false);
        } else if (couponCount < 10 && currentTab == 1) {
            // This check runs before the per-button cost check below, so the super tab needs at
            // least 10 coupons whatever spinCost is.
            String msg = "高级转盘需要更多的幸运券哦，快去给对方赠送幸运星吧";
            showGoSendDialog(msg);
            setSpinning(false);
        } else {
            if (again == 1) {
                // The flag and preference are written before the dialog opens, so the hint is
                // shown once even if it is cancelled.
                if (!hasShownAgainHint) {
                    hasShownAgainHint = true;
                    PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.commonKey);
                    preferenceHelper.put("showedTurnAgain", true);
                    showPlayAgainDialog();
                } else startDraw(2);
            } else {
                // Example: on the super tab with spinCost 5 and 30 coupons, cost is 50 and the buy
                // dialog opens. On the normal tab with spinCost 10 and 12 coupons, the wheel
                // spins.
                int cost = spinCost;
                String msg;
                if (currentTab == 1) {
                    msg = "高级转盘%1$d次需要更多的幸运券哦，快去给对方赠送幸运星吧";
                    cost = spinCost * 10;
                } else {
                    msg = "幸运转盘%1$d次需要更多的幸运券哦，快去给对方赠送幸运星吧";
                }
                if (couponCount < cost) {
                    // The message is formatted with spinCost, not the multiplied cost.
                    msg = String.format(msg, spinCost);
                    showGoSendDialog(msg);
                    setSpinning(false);
                } else {
                    setSpinning(true);
                    requestLottery();
                }
            }
        }
    }

    /**
     * Sets the current page spinning before the request; any error is only logged. It then sends a
     * "lottery_draw" request for the exalted or common wheel with spinCost as text. Any failure
     * path calls resetPagesDelayed to stop the wheel after a delay.
     */
    private void requestLottery() {
        try {
             if(currentTab==1){
                 // updateSpin is called with fixed arguments so the wheel is already moving while
                 // the server answers.
                 superPage.updateSpin(16,1,true);
            }
            else
                normalPage.updateSpin(16,1,true);
        } catch (Exception e) {
            Logger.e("==抽奖接口==先转起来=e=" + e.getMessage());
        }

        // The wheel name sent here comes from currentTab when the request starts, and the handlers
        // below read currentTab again when the answer arrives.
        AnchorVerifyManager.getInstance().getLuckyWheel(anchor_id, room_id, "lottery_draw",
                currentTab == 1 ? "exalted" : "common", "" + spinCost, new LoadCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        handleResponse((WheelResponse)object);
                    }

                    public void handleResponse(WheelResponse response) {
                        if (response == null) {
                            Logger.e("请求抽奖接口数据返回空");
                            resetPagesDelayed();
                            return;
                        }
                        try {
                            if (response.getErrno() != 0) {
                                ToastUtil.show(""+response.getContent());
                                resetPagesDelayed();
                                return;
                            }

                            // The local deduction happens once errno is 0, before the data is
                            // decrypted and parsed. A later failure in this handler keeps the
                            // deduction until handleLotteryResult or a reload resets the count.
                            if (currentTab == 1) {
                                couponCount = couponCount - spinCost* 10;
                            } else couponCount = couponCount - spinCost;
                            setCouponCount(couponCount);

                            String encryptedData = response.getData();
                            if (TextUtils.isEmpty(encryptedData)) {
                                ToastUtil.show("抽奖失败(2)");
                                resetPagesDelayed();
                                return;
                            }
                            // The draw payload is encrypted text, decrypted with the application
                            // key and the IV from AppConfig. An empty decrypted string stops the
                            // draw.
                            String data = CryptoUtils.decrypt(encryptedData, MiChatApplication.aesKeyText, AppConfig.decryptIv);
                            if (TextUtils.isEmpty(data)) {
                                ToastUtil.show("抽奖失败(1)");
                                resetPagesDelayed();
                                return;
                            }
                            Gson gson = new Gson();
                            lotteryResult = gson.fromJson(data, WheelResponse.DrawData.class);
                            if (lotteryResult == null) {
                                ToastUtil.show("抽奖失败(3)");
                                resetPagesDelayed();
                                return;
                            }

                            if (currentTab == 1) {
                                // startSpin receives the turn count and prize key from the result.
                                // When the spin ends, the page calls pageListener with code 101.
                                superPage.startSpin(lotteryResult, lotteryResult.turn, lotteryResult.productKey);
                            } else normalPage.startSpin(lotteryResult, lotteryResult.turn, lotteryResult.productKey);
                            // Set only after a spin has started from a parsed result, so failed
                            // draws do not trigger the IndexHolder post on close.
                            hasDrawn = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            resetPagesDelayed();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.show("抽奖失败，请检查你的网络设置");
                        Logger.e("请求转盘数据返回2:" + msg);
                        resetPagesDelayed();
                    }
                });
    }

    /**
     * Forwards the spinning flag to whichever page matches currentTab.
     */
    private void setSpinning(boolean spin) {
        if (currentTab == 1) {
            superPage.setSpinning(spin);
        } else {
            normalPage.setSpinning(spin);
        }
    }

    /**
     * Waits 2000 ms on layout_main_total's handler before resetting the wheel. When that layout is
     * null, no reset is posted.
     */
    private void resetPagesDelayed() {
        lotteryResult = null;
        final int tab = currentTab;
        if (layout_main_total != null)
            layout_main_total.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The tab is captured when the runnable is posted, so the wheel that was
                    // spinning is reset even if the user switches tabs within the 2 s.
                    if (tab == 1) {
                        superPage.resetWheel();
                    } else {
                        normalPage.resetWheel();
                    }
                }
            }, 2000);
    }

    /**
     * Asks for the "get_list" roll entries. A zero errno replaces the marquee text through
     * showMarquee(list, 1); other results are only logged.
     */
    public void loadMarqueeData() {
        AnchorVerifyManager.getInstance().getLuckyWheel(anchor_id, room_id, "get_list", "", "", new LoadCallback() {
            @Override
            public void onSuccess(Object object) {
               handleResponse((LuckWheelListRollEntity)object);
            }

            public void handleResponse(LuckWheelListRollEntity response) {
                if (response == null) {
                    Logger.e("请求抽奖接口数据返回空");
                    return;
                }
                try {
                    if (response.getErrno() != 0) {
                        Logger.e("请求跑马灯数据异常："+response.getContent());
                        return;
                    }
                    showMarquee(response.getList(), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.e("请求转盘数据返回3:" + msg);
            }
        });
    }

    /**
     * A new horizontal adapter is set on each result. A null list becomes empty, so the result
     * panel still opens.
     */
    private void showResultGifts(List<WheelResponse.RewardItem> rewardItemList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_reslut.setLayoutManager(linearLayoutManager);
        if (rewardItemList == null) {
            rewardItemList = new ArrayList<>();
        }
        ResultGiftAdapter adapter = new ResultGiftAdapter(getContext(), rewardItemList);
        recycle_reslut.setAdapter(adapter);
        layout_send_result.setVisibility(View.VISIBLE);
    }

    /**
     * Only runs in a live room with at least one reward. Rewards [(A, 2), (B, 1)] join as "A x2，B
     * x1" with no separator after the last one. The text is posted as a "luck_gift" room message
     * through setGiftIcon.
     */
    private void sendResultMessage(List<WheelResponse.RewardItem> rewardItemList) {
        if (TextUtils.isEmpty(room_id))//非直播间不显示中奖消息
            return;
        if (rewardItemList == null || rewardItemList.size() <= 0) {
            return;
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < rewardItemList.size(); i++) {
            try {
                WheelResponse.RewardItem item = rewardItemList.get(i);
                buffer.append(item.name);
                buffer.append(" x");
                buffer.append(item.num);
                if (i != rewardItemList.size() - 1)
                    buffer.append("，");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String message = "通过幸运转盘获得了" + buffer.toString();
        RoomMessageData roomMessageData = new RoomMessageData("luck_gift");
        roomMessageData.setGiftIcon(message);
        EventBus.getDefault().post(roomMessageData);
    }
    /**
     * Arguments are read before initView and loadTurntableData, because every request uses
     * anchor_id and room_id.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        anchor_id = getArguments().getString("anchor_id");
        room_id = getArguments().getString("room_id");
        initView();
        loadTurntableData();
    }

    /**
     * Registers for GiftSentEvent so that gifts sent from the card update the coupon count; the
     * matching unregister is in onDestroyView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Removes the title and turns the dialog window into a full-width bottom sheet 480 dp high
     * with a transparent background and a slide animation. ButterKnife binds the fields to the
     * view from the first onCreateView call. Errors are caught and shown in a toast.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        try {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = DensityUtils.dpToPx(getContext(), 480.0F);
                lp.gravity = Gravity.BOTTOM;
                lp.windowAnimations = R.style.BottomDialog_Animation;
                window.setAttributes(lp);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            super.onCreateView(inflater, container, savedInstanceState);
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("==window=e=" + e.getMessage());
        }
        return view;
    }

    /**
     * When a draw happened, it posts IndexHolder 1 inside a room and 2 in the chat scene.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (hasDrawn) {
            EventBus.getDefault().post(new IndexHolder(TextUtils.isEmpty(room_id) ? 2 : 1));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The base dialog fragment inflates this layout in onCreateView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_turntable_main;
    }

    /**
     * One click handler serves every view registered in initView, switching on the view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Enters custom-count mode: clears the text, deselects the presets and opens the
            // keyboard. tv_send reads the text only while this field is selected.
            case R.id.edit:
                if (edit != null) {
                    edit.setFocusable(true);
                    edit.setFocusableInTouchMode(true);
                    edit.setCursorVisible(true);
                    edit.setText("");
                    edit.setSelection(0);
                    edit.setSelected(true);
                    tv_num1.setSelected(false);
                    tv_num10.setSelected(false);
                    tv_num100.setSelected(false);
                    KeyboardUtil.showKeyboard(edit);
                }
                break;
            // Closing either list panel resets the shared paging state and drops both adapters.
            case R.id.iv_back_awardlist:
                if (layout_awardlist != null)
                    layout_awardlist.setVisibility(View.GONE);
                resetLists();
                break;
            case R.id.iv_back_game_info:
                if (layout_game_info != null)
                    layout_game_info.setVisibility(View.GONE);
                break;
            case R.id.iv_back_mylist:
                if (layout_mylist != null)
                    layout_mylist.setVisibility(View.GONE);
                resetLists();
                break;
            // Toggles the side menu. Tapping the menu's own background (layout_total_right) hides
            // it.
            case R.id.iv_right:
                if (layout_total_right != null)
                    if (layout_total_right.getVisibility() == View.VISIBLE) {
                        layout_total_right.setVisibility(View.GONE);
                    } else layout_total_right.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_show_info:
                if (layout_game_info != null)
                    layout_game_info.setVisibility(View.VISIBLE);
                loadWebInfo();
                break;
            case R.id.layout_close:
                setCardVisible(View.GONE);
                KeyboardUtil.hideKeyboard(edit);
                break;
            case R.id.layout_result_close:
                if (layout_send_result != null)
                    layout_send_result.setVisibility(View.GONE);
                break;
            case R.id.layout_right_awardlist:
                if (layout_awardlist != null)
                    layout_awardlist.setVisibility(View.VISIBLE);
                if (layout_total_right != null)
                    layout_total_right.setVisibility(View.GONE);
                refreshList(2);
                break;
            case R.id.layout_right_mylist:
                if (layout_mylist != null)
                    layout_mylist.setVisibility(View.VISIBLE);
                if (layout_total_right != null)
                    layout_total_right.setVisibility(View.GONE);
                refreshList(1);
                break;
            case R.id.layout_total_right:
                if (layout_total_right != null)
                    layout_total_right.setVisibility(View.GONE);
                break;
            // The turn buttons read their cost from the tag set in refreshButtons; before wheel
            // data loads the tag is null and the cost is left as it was.
            case R.id.layout_turn1:
                if (tv_up_zhuan1.getTag() != null)
                    spinCost = (int)tv_up_zhuan1.getTag();
                layout_turn1.setSelected(true);
                layout_turn10.setSelected(false);
                layout_turn50.setSelected(false);
                break;
            case R.id.layout_turn10:
                if (tv_up_zhuan10.getTag() != null)
                    spinCost = (int)tv_up_zhuan10.getTag();
                layout_turn1.setSelected(false);
                layout_turn10.setSelected(true);
                layout_turn50.setSelected(false);
                break;
            case R.id.layout_turn50:
                if (tv_up_zhuan50.getTag() != null)
                    spinCost = (int)tv_up_zhuan50.getTag();
                layout_turn1.setSelected(false);
                layout_turn10.setSelected(false);
                layout_turn50.setSelected(true);
                break;
            // Resets the count to 1 without hiding the keyboard, then opens the purchase card.
            case R.id.tv_get_coupon:
                if (tv_num1 != null) {
                    drawCount = 1;
                    edit.setText("自定义");
                    edit.setFocusable(false);
                    tv_num1.setSelected(true);
                    tv_num10.setSelected(false);
                    tv_num100.setSelected(false);
                    edit.setSelected(false);
                }
                setCardVisible(View.VISIBLE);
                break;
            case R.id.tv_num1:
                resetDrawCount();
                break;
            case R.id.tv_num10:
                drawCount = 10;
                tv_num1.setSelected(false);
                tv_num10.setSelected(true);
                tv_num100.setSelected(false);
                edit.setCursorVisible(false);
                edit.setSelected(false);
                edit.setText("自定义");
                edit.setFocusable(false);
                KeyboardUtil.hideKeyboard(edit);
                break;
            case R.id.tv_num100:
                drawCount = 100;
                tv_num1.setSelected(false);
                tv_num10.setSelected(false);
                tv_num100.setSelected(true);
                edit.setCursorVisible(false);
                edit.setSelected(false);
                edit.setText("自定义");
                edit.setFocusable(false);
                KeyboardUtil.hideKeyboard(edit);
                break;
            // In custom mode a non-empty text replaces drawCount and an empty text keeps the
            // previous value. sendGift rejects counts of 0 or less.
            case R.id.tv_send:
                if (edit != null) {
                    if (edit.isSelected()) {
                        String count = edit.getText().toString().trim();
                        if (!TextUtils.isEmpty(count))
                            drawCount = StringUtils.parseInt(count);
                        KeyboardUtil.hideKeyboard(edit);
                    }
                }
                sendGift(drawCount);
                break;
            // Closes the result panel and asks for another draw through the play-again path of
            // startDraw.
            case R.id.tv_send_again:
                if (layout_send_result != null)
                    layout_send_result.setVisibility(View.GONE);
                startDraw(1);
                break;
            default:
                break;
        }
    }

    /**
     * Skipped while the fragment is detached or hidden (checked on API 18 and up) or not visible
     * to the user. With a money value it shows the new gold balance and adds the last chosen
     * drawCount to the coupons, so 5 coupons and a count of 10 give 15.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSentEvent event) {
        if (Build.VERSION.SDK_INT >= 18 && (isDetached() || isHidden())) return;
        if (getUserVisibleHint() == false) return;
        if (event == null || event.getBean() == null) return;
        if (tv_goldnum != null && !TextUtils.isEmpty(event.getBean().money)) {
            tv_goldnum.setText(event.getBean().money);
            couponCount += drawCount;
            setCouponCount(couponCount);
        }
    }
}
