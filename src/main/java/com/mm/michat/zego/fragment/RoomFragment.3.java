package com.mm.michat.zego.fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.liveroom.view.HorizontialListView;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.CheckPointView;
import com.mm.michat.zego.widgets.GuardMarqueeView;
import com.mm.michat.zego.widgets.UserApproachView;
import com.mm.michat.zego.widgets.cleanscreen.View.RelativeRootView;
import com.mm.michat.zego.widgets.giftAnimal.GiftRootLayout;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.Timer;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.ui.widget.DanmakuView;

import tyrantgit.widget.HeartLayout;
import unnamed.BaseRecyclerAdapter;
import unnamed.ApiConfig;
import unnamed.RequestCall;
import unnamed.BannerHolder;
import unnamed.ChatAdapter2;
import unnamed.OnlineUserAdapter;
import unnamed.ChatClickListener;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.CommonConfig;
import unnamed.PackageUtils;
import unnamed.ScreenUtil;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.AnchorLinkController;
import unnamed.ChatListener2;
import unnamed.ChatCallback;
import unnamed.LiveChatSender;
import unnamed.SvgPlayQueue;
import unnamed.CountdownController;
import unnamed.EventDispatcher;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener , ChatListener2, ChatCallback{

    /**
     * Static, so the list, PK parameters, adapter and chat data are shared by every instance and
     * outlive this fragment's view. AnchorLinkController is bound to these same objects in
     * initView.
     */
    public static PowerfulRecyclerView messageList;
    public static PkParamEntiry pkParam;
    public static ChatAdapter2 chatAdapter;//聊天对话消息适配器
    /**
     * The adapter is built over this list, so it must be assigned before initView runs. The
     * long-click handler reads items from it by adapter position.
     */
    public static ArrayList<ChatEntity> chatList;//直播间聊天信息集
    RelativeLayout fadeLayout;
    private RelativeLayout bottomLayout;
    RoundButton roundButton;
    private MZBannerView bannerView;
    private HorizontialListView horizontalList;
    private SysParamBean sysParam;
    public CheckPointView checkPointView;
    private GuardMarqueeView guardMarqueeView;
    private UserApproachView userApproachView;
    public RelativeRootView relativeRootView;
    private GiftRootLayout giftRootLayout;
    private OnlineUserAdapter listAdapter;// 在线用户
    private SvgPlayQueue giftAnimController;
    private CountdownController chatStateController;
    private IDanmakuView danmakuView;//弹幕View
    HeartLayout heartLayout;
    RelativeLayout anchorLinkLayout;
    LinearLayout llGiftBar;
    View bottomBarView;
    public LinearLayout newMessageLayout;
    LinearLayout bottomBar;
    private LinearLayout emoticonContainer;
    private LinearLayout fansLevelLayout;
    private LinearLayout fansLevelChatLayout;
    private LinearLayout chooseDanLayout;
    private LinearLayout danNormalLayout;
    private LinearLayout danDazzleLayout;
    private LinearLayout quickHiLayout;
    private LinearLayout bottomPanel;
    private LinearLayout llMenuI;
    public String anchor_id;
    private AlphaAnimation fadeAnimation;
    private MarqueeView marqueeView;
    private RequestCall bannerAdapter;
    private ImageView fansMedalChatImage;
    private ImageView danImage;//弹幕的标志
    LinearLayout llTabA;
    LinearLayout llTabB;
    LinearLayout followLayout;
    ImageView exitImage;
    private LinearLayout boxLayout;
    private ImageView arrowIcon;
    private LinearLayout bannerLayout;
    private EditText inputEditText;//文字聊天输入框
    private RequestCall bannerAdapterB;
    private View fansMedalViewTwo;
    ImageView giftImage;
    ImageView inviteImage;
    ImageView ivIconC;
    ImageView ivIconD;
    ImageView ivIconE;
    ImageView ivIconF;
    ImageView animatedIcon;
    TextView chatText;
    TextView onlineCountText;
    TextView anchorText;
    private ImageView boxImage;
    private TextView fansMedalNameTwo;
    private TextView medalDescText;
    private TextView danNormalText;
    private TextView danDazzleText;
    TextView headerTextView;
    View chatPanel;
    private View fansMedalView;
    ChatGiftAnimation giftAnimation;
    private LinearLayoutManager layoutManager;//聊天内容布局管理器
    RoundImageView headImage;
    TextView introduceIdText;
    TextView guardCountText;
    TextView guardText;
    TextView timeText;
    TextView linkNicknameText;
    TextView countDownTextTwo;
    TextView headerTextView2;
    private TextView boxCountText;
    private TextView menuTipText;
    private View chatContainer;
    ImageView img_live_share;
    private ImageView iv_fans_medal;
    public SVGAImageView iv_svg;
    CircleImageView avatarImage;
    private LinearLayout ll_chat;
    private FrameLayout bottomFrame;
    private FrameLayout fansMedalChatFrame;
    public String room_id;
    private Timer timer;
    private TextView tv_fans_name;
    TextView tv_ranking;
    TextView txt_host_nickname;
    TextView txt_send_msg;
    FrameLayout coverLayout;
    FrameLayout bannerContainer;
    RoundButton btnGift;
    private FrameLayout flOverlay;
    private RoundButton onlineBoxButton;
    private boolean isLiveEnded;
    Runnable limitTask;
    Handler mHandler;
    Handler mMsgHandler;

    /**
     * Returns a fragment with an empty arguments Bundle. Room data is read from
     * LiveConstants.liveListInfo, not from arguments.
     */
    public static RoomFragment newInstance() {
        Bundle args = new Bundle();
        RoomFragment fragment = new RoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Finds and wires every view, then applies one of two layouts depending on
     * LiveConstants.isLiveSuspended. Room ids and the activity request are set only when
     * liveListInfo is present.
     */
    @Override
    protected void initView() {
        // Registers with the event dispatcher before any view exists, so an event delivered during
        // the lookups below would see null fields.
        EventDispatcher.getInstance().register(this);

        boxLayout = rootLayout.findViewById(R.id.ll_box);
        boxImage = rootLayout.findViewById(R.id.iv_box);
        boxCountText = rootLayout.findViewById(R.id.tv_box_count);
        danmakuView = (DanmakuView) rootLayout.findViewById(R.id.sv_danmaku);
        ImageView imgPrivateMsg = rootLayout.findViewById(R.id.img_private_msg);
        menuTipText = rootLayout.findViewById(R.id.tv_menu_unread);
        guardMarqueeView = rootLayout.findViewById(R.id.marquee_guard);
        RelativeLayout rankingLayout = rootLayout.findViewById(R.id.rl_ranking);
        RelativeLayout guardLayout = rootLayout.findViewById(R.id.rl_guard);
        RelativeLayout anchorRankLayout = rootLayout.findViewById(R.id.rl_anchor_rank);
        marqueeView = rootLayout.findViewById(R.id.marqueewish);
        bannerLayout = rootLayout.findViewById(R.id.layout_wishlist_marquee);
        bannerLayout.setOnClickListener(this);
        checkPointView = rootLayout.findViewById(R.id.check_point_view);
        bannerView = rootLayout.findViewById(R.id.adFloatBanner);
        ImageView closeQuickHi = rootLayout.findViewById(R.id.iv_close_quick_hi);
        quickHiLayout = rootLayout.findViewById(R.id.ll_more_hi);
        bottomPanel = rootLayout.findViewById(R.id.ll_say_hi);
        llMenuI = rootLayout.findViewById(R.id.ll_quick_hi_content);
        danImage = rootLayout.findViewById(R.id.iv_dan);
        ll_chat = rootLayout.findViewById(R.id.ll_chat);
        chooseDanLayout = rootLayout.findViewById(R.id.ll_choose_dan);
        danNormalLayout = rootLayout.findViewById(R.id.ll_dan_normal);
        danDazzleLayout = rootLayout.findViewById(R.id.ll_dan_dazzle);
        danNormalText = rootLayout.findViewById(R.id.tv_dan_normal);
        danDazzleText = rootLayout.findViewById(R.id.tv_dan_dazzle);
        userApproachView = rootLayout.findViewById(R.id.user_approach_view);
        giftRootLayout = rootLayout.findViewById(R.id.giftRoot);
        img_live_share = rootLayout.findViewById(R.id.img_live_share);
        inviteImage = rootLayout.findViewById(R.id.img_invite_auchor);
        giftImage = rootLayout.findViewById(R.id.img_live_gift);
        exitImage = rootLayout.findViewById(R.id.img_live_exit);
        ivIconC = rootLayout.findViewById(R.id.img_live_send_message);
        heartLayout = rootLayout.findViewById(R.id.heart_layout);
        flOverlay = rootLayout.findViewById(R.id.fl_menu);
        btnGift = rootLayout.findViewById(R.id.rb_count_down);
        fadeLayout = rootLayout.findViewById(R.id.rl_rob_envelopes);
        llTabA = rootLayout.findViewById(R.id.layout_right_menu);
        chatText = rootLayout.findViewById(R.id.tv_chat);
        txt_send_msg = rootLayout.findViewById(R.id.txt_send_msg);
        headerTextView = rootLayout.findViewById(R.id.txt_notice_tips);
        messageList = rootLayout.findViewById(R.id.list_message);
        chatContainer = rootLayout.findViewById(R.id.simulite_line);
        newMessageLayout = rootLayout.findViewById(R.id.ll_new_message);
        llGiftBar = rootLayout.findViewById(R.id.layout_list_message);
        tv_ranking = rootLayout.findViewById(R.id.tv_ranking);
        guardText = rootLayout.findViewById(R.id.tv_guard);
        anchorText = rootLayout.findViewById(R.id.tv_anchor);
        horizontalList = rootLayout.findViewById(R.id.list_online_user_top);
        arrowIcon = rootLayout.findViewById(R.id.iv_medal_arrow);
        emoticonContainer = rootLayout.findViewById(R.id.ll_medal_chat);
        LinearLayout anchorMedalLayout = rootLayout.findViewById(R.id.ll_anchor_medal);
        bottomFrame = rootLayout.findViewById(R.id.fl_fans_medal);
        fansMedalChatFrame = rootLayout.findViewById(R.id.fl_fans_medal_chat);
        fansMedalView = rootLayout.findViewById(R.id.view_medal_bg);
        iv_fans_medal = rootLayout.findViewById(R.id.iv_fans_medal);
        fansLevelLayout = rootLayout.findViewById(R.id.ll_fans_level);
        tv_fans_name = rootLayout.findViewById(R.id.tv_fans_name);
        fansMedalViewTwo = rootLayout.findViewById(R.id.view_medal_bg_chat);
        bottomLayout = rootLayout.findViewById(R.id.rl_online_box);
        onlineBoxButton = rootLayout.findViewById(R.id.rb_online_box_time);
        fansMedalChatImage = rootLayout.findViewById(R.id.iv_fans_medal_chat);
        fansLevelChatLayout = rootLayout.findViewById(R.id.ll_fans_level_chat);
        fansMedalNameTwo = rootLayout.findViewById(R.id.tv_fans_name_chat);
        medalDescText = rootLayout.findViewById(R.id.tv_medal_desc);
        TextView understandMedal = rootLayout.findViewById(R.id.tv_understand_medal);
        guardCountText = rootLayout.findViewById(R.id.tv_unreader);
        ivIconD = rootLayout.findViewById(R.id.iv_luck);
        ivIconE = rootLayout.findViewById(R.id.iv_shop);
        coverLayout = rootLayout.findViewById(R.id.fl_private);
        ivIconD.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        ivIconE.setOnClickListener(this);
        coverLayout.setOnClickListener(this);
        anchorMedalLayout.setOnClickListener(this);
        understandMedal.setOnClickListener(this);
        rankingLayout.setOnClickListener(this);
        guardLayout.setOnClickListener(this);
        anchorRankLayout.setOnClickListener(this);
        closeQuickHi.setOnClickListener(this);
        quickHiLayout.setOnClickListener(this);
        bottomPanel.setOnClickListener(this);
        newMessageLayout.setOnClickListener(this);
        chooseDanLayout.setOnClickListener(this);
        danNormalLayout.setOnClickListener(this);
        danDazzleLayout.setOnClickListener(this);
        flOverlay.setOnClickListener(this);
        fadeLayout.setOnClickListener(this);
        giftAnimation = rootLayout.findViewById(R.id.chat_gift_anim);
        ivIconF = rootLayout.findViewById(R.id.img_link_bg);
        bannerContainer = rootLayout.findViewById(R.id.layout_link_ok);
        timeText = rootLayout.findViewById(R.id.txt_link_time);
        countDownTextTwo = rootLayout.findViewById(R.id.txt_link_time_other);
        linkNicknameText = rootLayout.findViewById(R.id.txt_link_nickname);
        animatedIcon = rootLayout.findViewById(R.id.iv_mai_view);
        headImage = rootLayout.findViewById(R.id.img_headpho);
        roundButton = rootLayout.findViewById(R.id.btn_link_end);
        roundButton.setOnClickListener(this);
        anchorLinkLayout = rootLayout.findViewById(R.id.include);
        headerTextView2 = rootLayout.findViewById(R.id.txt_link_audio_req);
        anchorLinkLayout.setOnClickListener(this);
        inputEditText = rootLayout.findViewById(R.id.send_edit);
        // Multi-line input, so long messages wrap instead of scrolling on one line.
        inputEditText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        inputEditText.setSingleLine(false);
        initEmoticons();
        avatarImage = rootLayout.findViewById(R.id.img_host_head_icon);
        bottomBar = rootLayout.findViewById(R.id.layout_host_info_sub);
        llTabB = rootLayout.findViewById(R.id.layout_top2);
        avatarImage.setOnClickListener(this);
        bottomBar.setOnClickListener(this);
        txt_host_nickname = rootLayout.findViewById(R.id.txt_host_nickname);
        followLayout = rootLayout.findViewById(R.id.layout_follow);
        introduceIdText = rootLayout.findViewById(R.id.txt_live_id);
        onlineCountText = rootLayout.findViewById(R.id.txt_online_user_num);
        onlineCountText.setOnClickListener(this);
        // Runs before the adapter is attached, so the first layout pass already uses the adjusted
        // width.
        adjustLayoutWidth();
        chatAdapter = new ChatAdapter2(getActivity(), chatList, false);
        messageList.setAdapter(chatAdapter);
        chatAdapter.setOnChatClickListener(new ChatClickListener<ChatEntity>() {
            @Override
            public void onClick(ChatEntity data) {
                if (data == null) {
                    return;
                }
                try {
                    showUserInfo(data.getUserid(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
        // A long press on a message prefills the input with "@nickname " and opens the keyboard.
        // The same text is passed to LiveChatSender as the upload filter.
        chatAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter baseRecyclerAdapter, View view, int i) {
                // An empty or null list has no item at the pressed position, so the press is
                // ignored.
                if (chatList == null || chatList.size() == 0) {
                    return false;
                }
                ChatEntity chatEntity = chatList.get(i);
                String nickname = chatEntity.getNickname();
                // Users without a nickname are addressed by their user number instead.
                if (TextUtils.isEmpty(nickname)) {
                    nickname = chatEntity.getUsernum();
                }
                // The trailing space separates the mention from what the user types next. For
                // nickname "abc" the text is "@abc " with the cursor placed at index 5.
                String filter = "@" + nickname + " ";
                LiveChatSender.getInstance().setUploadFilter(filter);
                inputEditText.setText(filter);
                inputEditText.setSelection(filter.length());
                showInputKeyboard();
                return false;
            }
        });

        // The cast needs the list to use a LinearLayoutManager, or it throws here.
        layoutManager = (LinearLayoutManager) messageList.getLayoutManager();
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {   //往上翻页之后显示 有新消息列表 布局
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 判断是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) returning false means the list sits at the bottom.
                    // The new-message bar is hidden only after scrolling stops there, not during a
                    // fling.
                    if (!messageList.canScrollVertically(1)) { // 1 表示向下方向，false 表示已经滚动到底部
                        if (newMessageLayout.getVisibility() == View.VISIBLE) {
                            newMessageLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

        });
        listAdapter = new OnlineUserAdapter(getActivity());
        horizontalList.setAdapter(listAdapter);
        // Both casts need the layout to declare these ids with exactly these view types.
        chatPanel = (LinearLayout) rootLayout.findViewById(R.id.include2);
        bottomBarView = (RelativeLayout) rootLayout.findViewById(R.id.layout_bottom_menu);
        bottomBarView.bringToFront();
        if (relativeRootView != null) {
            relativeRootView.setOnClickListener(this);
        }
        img_live_share.setOnClickListener(this);
        giftImage.setOnClickListener(this);
        exitImage.setOnClickListener(this);
        txt_send_msg.setOnClickListener(this);
        ivIconC.setOnClickListener(this);
        chatText.setOnClickListener(this);
        inviteImage.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        chatPanel.setVisibility(View.GONE);
        bottomBarView.setVisibility(View.VISIBLE);
        // The chat panel is raised above the bottom menu that was brought forward earlier, so it
        // draws on top when shown.
        chatPanel.bringToFront();
        horizontalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The catch also absorbs a stale position or an item of another type arriving
                    // from the adapter data.
                    LiveOnlineMemberEntity member = (LiveOnlineMemberEntity) listAdapter.getData().get(position);
                    showMemberDialog(member);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        heartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        initInputListeners();

        hideTip();

        initDanmaku();

        bindCheckPointClick();

        initScreenEvents();

        initKeyboardListener();
        initPkViews();

        ((ZegoLiveActivity)getActivity()).refreshLiveState();
        // Suspended mode hides follow, gift, link and chat entries. It shows invite and the
        // overlay menu and sets every left margin to 10dp.
        if (!LiveConstants.isLiveSuspended) {
            chatText.setVisibility(View.VISIBLE);
        }
        else {
            followLayout.setVisibility(View.GONE);
            giftImage.setVisibility(View.GONE);
            anchorLinkLayout.setVisibility(View.GONE);
            chatText.setVisibility(View.GONE);
            ivIconD.setVisibility(View.GONE);
            ivIconE.setVisibility(View.GONE);
            inviteImage.setVisibility(View.VISIBLE);
            flOverlay.setVisibility(View.VISIBLE);
            int leftMargin = ScreenUtil.dp2px(mContext, 10.0F);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) inviteImage.getLayoutParams();
            // Layout params are reassigned only when the margin differs, which avoids a needless
            // relayout. On a 3x density screen the margin is 30px.
            if (lp.leftMargin != leftMargin) {
                lp.leftMargin = leftMargin;
                inviteImage.setLayoutParams(lp);
            }
            lp = (LinearLayout.LayoutParams) coverLayout.getLayoutParams();
            if (lp.leftMargin != leftMargin) {
                lp.leftMargin = leftMargin;
                coverLayout.setLayoutParams(lp);
            }
            lp = (LinearLayout.LayoutParams) img_live_share.getLayoutParams();
            if (lp.leftMargin != leftMargin) {
                lp.leftMargin = leftMargin;
                img_live_share.setLayoutParams(lp);
            }
            lp = (LinearLayout.LayoutParams) flOverlay.getLayoutParams();
            if (lp.leftMargin != leftMargin) {
                lp.leftMargin = leftMargin;
                flOverlay.setLayoutParams(lp);
            }
            float anchorSize = UserSession.getAnchorSize();
            // 14 is taken as the adapter's default size, so only a different stored size is pushed
            // to the adapter.
            if (chatAdapter != null && anchorSize != 14f) {
                chatAdapter.setFontSize(anchorSize);
            }
            // The unread tip shows while the stored menu version is below the installed version
            // code. For example, a stored value of 120 against app version 125 shows it.
            if (UserSession.getLiveMenuVersion() < PackageUtils.getAppVersionCode(mContext)) {
                menuTipText.setVisibility(View.VISIBLE);
            }
            imgPrivateMsg.setImageResource(R.drawable.live_messages_icon_new);
        }

        // iv_svg is not looked up in this method, so the queue gets whatever value the field holds
        // at this point.
        giftAnimController = new SvgPlayQueue(mContext, iv_svg, giftAnimation);
        giftAnimController.setupCallback();
        // An empty stored string is passed through when no system settings were saved. Every later
        // use checks sysParam and its nested fields for null.
        sysParam = SysParamBean.paseSysPamData(new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.sysParamUrl, ""));

        // Bound after the adapter exists, so the controller and this fragment share the same list
        // and adapter.
        AnchorLinkController.getInstance().bind(messageList, chatAdapter, chatList, newMessageLayout);
        // Without room info the method stops here: anchor_id, room_id, the activity request and
        // the quick-hi buttons stay unset.
        if (LiveConstants.liveListInfo == null) {
            return;
        }
        if (!LiveConstants.isLiveSuspended) {
            anchor_id = LiveConstants.liveListInfo.anchor;
            room_id = LiveConstants.liveListInfo.room_id;
            requestLiveActivity();
            if (sysParam != null && sysParam.config != null && sysParam.config.quick_reply != null) {
                showQuickHiButtons(sysParam.config.quick_reply.getTop());
            }
            setupDrawer();
        } else {
            // Suspended mode always receives null here, whatever quick_reply holds.
            showQuickHiButtons(null);
        }
    }

    /**
     * Switches to another room without recreating the fragment. Pending requests, timers, queues
     * and handlers from the old room are stopped first, then the new room is loaded.
     */
    public void resetRoom(LiveListInfo newLiveListInfo) {
        if (bannerAdapter != null){
            bannerAdapter.cancel();
        }
        if (bannerAdapterB != null){
            bannerAdapterB.cancel();
        }
        // Marks the current room ended before teardown, so callbacks still arriving see it as
        // finished.
        isLiveEnded = true;
        if (fadeLayout.getVisibility() == View.VISIBLE){
            fadeLayout.setVisibility(View.GONE);
        }
        if (chatStateController != null) {
            chatStateController.reset();
        }
        if (giftAnimController != null) {
            giftAnimController.clearQueue();
        }
        if (userApproachView != null) {
            userApproachView.reset();
        }
        if (chatAdapter != null) {
            chatAdapter.clear();
        }
        if (checkPointView != null) {
            checkPointView.reset();
        }
        if (boxLayout.getVisibility() == View.VISIBLE) {
            boxLayout.setVisibility(View.GONE);
        }
        if (danmakuView != null) {
            danmakuView.clearDanmakusOnScreen();
        }
        // A null token removes every pending callback and message of the old room.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mMsgHandler != null) {
            mMsgHandler.removeCallbacksAndMessages(null);
        }
        if (guardMarqueeView != null) {
            guardMarqueeView.stopTimer();
            guardMarqueeView.clearMessages();
        }
        // The exit report runs while LiveConstants.liveListInfo still points at the old room.
        // Moving it below the reassignment would report the new room.
        reportExitRoom();
        // The message listener is detached before the switch, so late messages from the old room
        // are not delivered to this fragment.
        LiveChatSender.getInstance().setMessageListener(null);
        resetOldData();
        // Must be set before lazyLoad and before the activity's roomId is read. Passing null fails
        // on the next line.
        LiveConstants.liveListInfo = newLiveListInfo;
        ((ZegoLiveActivity) getActivity()).roomId = newLiveListInfo.room_id;
        // Loads data for the new room. The timers and PK state are cleared after it.
        lazyLoad();
        stopTimer();
        setPkState(false);
        stopLinkTimer();
        if (giftRootLayout != null) {
            giftRootLayout.clearAnimation();
            giftRootLayout.clearGifts();
            if (giftRootLayout.getVisibility() == View.VISIBLE) {
                giftRootLayout.setVisibility(View.GONE);
            }
        }
        if (inputEditText != null) {
            inputEditText.setText("");
        }
        ((ZegoLiveActivity) getActivity()).refreshLiveState();
    }

    /**
     * Banner holder for floating activity windows. Each holder owns one ImageView created in
     * createView and reused by every bindView call.
     */
    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, final int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            final LiveActivityEntity.DataBean.FloatWindowBean ad = data;
            // An empty image URL loads nothing, so the view keeps whatever image it showed before.
            if (!StringUtils.isEmpty(ad.getImg_url())) {
                LiveDialogHelper.loadImageHighPriority(ad.getImg_url(), imageView);
            }
        }
    }
}
