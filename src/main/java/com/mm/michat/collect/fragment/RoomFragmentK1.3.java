package com.mm.michat.collect.fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.bean.BlindMemberListBean;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.liveroom.view.HorizontialListView;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.dialog.SetTextSizeDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.widgets.cleanscreen.View.RelativeRootView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.BannerHolder;
import unnamed.BaseRecyclerAdapter;
import unnamed.ChatAdapter2;
import unnamed.OnChatItemClickListener;
import unnamed.ApiConfig;
import unnamed.BlindMemberTopAdapter;
import unnamed.ChatCallback;
import unnamed.ChatListener2;
import unnamed.CommonConfig;
import unnamed.CountdownController;
import unnamed.AnchorLinkController;
import unnamed.EventHub;
import unnamed.FloatWindowManager;
import unnamed.LiveChatSender;
import unnamed.LiveDialogHelper;
import unnamed.LivePrivateMsgUnreadDialog;
import unnamed.Logger;
import unnamed.PreferenceHelper;
import unnamed.SvgPlayQueue;
import unnamed.StringUtils;
import unnamed.UserSession;

public class RoomFragmentK1 extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {


    String TAG = getClass().getSimpleName();
    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;

    RelativeLayout footerLayout;
    @BindView(R.id.ll_single_list)
    public LinearLayout ll_single_list;
    LinearLayout messageListLayout;
    View chatInputView;
    public LinearLayout newMessageLayout;
    LinearLayout hostInfoLayout;
    private ImageView medalArrowImage;
    private LinearLayout anchorMedalLayout;
    //用户粉丝牌
    private LinearLayout fansLevelLayout;
    private LinearLayout fansLevelChatLayout;
    private LinearLayout bottomBarLayout;
    private LinearLayout danNormalLayout;
    private LinearLayout danDazzleLayout;
    //开场白
    private LinearLayout moreHiLayout;
    private LinearLayout bottomLayout;
    //快速回复
    private LinearLayout quickHiContentLayout;
    private LinearLayout requestLoveLayout;
    private String anchor_head, anchor_id;
    private AlphaAnimation fadeAnimation2;
    //fans medal
    private ImageView fansMedalChatImage, danImage;
    private TextView priceText;
    private TextView applyCountView;
    ImageView exitImage;
    private ImageView iv_fans_medal;
    private TextView tv_fans_name;
    TextView txt_host_nickname, txt_send_msg, emptyHintText, chatText;
    RoundButton countDownButton;
    private RoundButton actionButton;
    CircleImageView avatarView;
    public ArrayList<ChatEntity> chatEntities;
    //公告
    TextView nameTextView;
    private FrameLayout contentFrame, fansMedalChatFrame;
    private View medalBgView, medalBgChatView;
    //聊天
    public PowerfulRecyclerView powerfulRecyclerView;
    private TextView hostIdText;
    //下方横向滚动栏
    private HorizontialListView horizontalListView;
    private BlindMemberTopAdapter dataCache;
    //聊天
    public ChatAdapter2 messageAdapter;
    private LinearLayout ll_chat;
    public BottomMenuView bottomMenuView;//底部菜单栏
    private EditText inputEdit;
    View danmakuSwitchView;
    RelativeRootView cleanScreenView;
    RelativeLayout envelopeRoot;
    private RelativeLayout onlineBoxLayout;
    private TextView medalDescText, danNormalText, danDazzleText;
    private TextView fansNameChatText;
    private RoundButton onlineBoxTimeButton;
    private MZBannerView bannerView;

    private List<String> headUrls;
    private SysParamBean sysParam;
    private Timer timer;
    private String defaultAnchorName;
    private LayoutInflater inflater;
    private String anchorName2, room_id;
    private String anchorNickname;
    private boolean frontCamera = true;//摄像头
    private  boolean chatEnabled = true;
    Handler mHandler;
    private LinearLayoutManager layoutManager;
    /**
     * 红包
     */
    private CountdownController envelopeCountdown;
    private Timer countdownTimer;
    /**
     *主播连麦
     */
    private int micApplyState;
    private FloatWindowManager floatWindowManager;
    /**
     * SVG
     */
    private SvgPlayQueue svgPlayQueue;

    /**
     * Switches this fragment to another room without recreating it. The old room's state is torn
     * down first: mic flags, float window, envelope, gift queue, chat, pending handler messages
     * and the message listener. Only then are the new room's info and the activity's roomId set
     * and lazyLoad run. Doing it the other way round would let state from the old room leak into
     * the new one.
     */
    public void resetRoom(LiveListInfo liveListInfo) {
        /***
         * 重置连麦
         */
        BaseLiveActivityK1.maleOnMic = false;
        BaseLiveActivityK1.girlOnMic = false;
        BaseLiveActivityK1.isLinking = false;
        //隐藏 float window
        if (floatWindowManager != null) {
            floatWindowManager.dismiss();
            // The reference is dropped after dismiss, so the next room builds its own float window
            // instead of reusing the dismissed one.
            floatWindowManager = null;
        }
        if (ll_single_list != null) {
            ll_single_list.setVisibility(View.GONE);
        }
        // Goes back to the state where no mic apply is pending. The label on the next statement is
        // reset to match.
        micApplyState = 0;
        if (applyCountView != null) {
            applyCountView.setText("\u4e0a\u9ea6\u76f8\u4eb2");
        }
        /***
         * 清理限制内容
         */
        chatEnabled = true;
        /**
         * 清理数据
         */
        if (envelopeRoot.getVisibility()== View.VISIBLE) {
            envelopeRoot.setVisibility(View.GONE);
        }
        if (envelopeCountdown !=null)
            envelopeCountdown.reset();
        /***
         * 清理 礼物队列
         */
        if (svgPlayQueue != null) {
            svgPlayQueue.clearQueue();
        }
        /**
         * 清理 聊天
         */
        if (messageAdapter != null) {
            messageAdapter.clear();
        }
        /****
         * 清理 hanlder 消息
         */
        if (mHandler != null) {
            // Only these handler message codes are dropped. Any other pending codes still fire
            // after the switch.
            mHandler.removeMessages(1);
            mHandler.removeMessages(4);
            mHandler.removeMessages(5);
            mHandler.removeMessages(7);
        }
        //退出旧房间
        exitRoom();
        // The listener is cleared here and set again at the start of lazyLoad, so no messages
        // reach this fragment in between.
        LiveChatSender.getInstance().setMessageListener(null);
        //重置房间信息
        resetRoomData();

        // This must be set before lazyLoad, which reads anchor, sex, room_id and other fields from
        // LiveConstants.liveListInfo.
        LiveConstants.liveListInfo = liveListInfo;
        ((ZegoLiveActivityK1) getActivity()).roomId = liveListInfo.room_id;
        //重新加载
        lazyLoad();
        // The timer is stopped after lazyLoad has run, not before it.
        stopTimer();
        //清理输入框
        if (inputEdit != null) {
            inputEdit.setText("");
        }
    }

    /**
     * 广告位.
     */
    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            if (!StringUtils.isEmpty(data.getImg_url())) {
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(), imageView);
            }
        }
    }

    /**
     * Always attaches an empty argument Bundle; all room data comes from LiveConstants instead.
     */
    public static RoomFragmentK1 newInstance() {
        Bundle bundle = new Bundle();
        RoomFragmentK1 roomFragmentK1 = new RoomFragmentK1();
        roomFragmentK1.setArguments(bundle);
        return roomFragmentK1;
    }

    @Override
    protected void initView() {
        EventHub.getInstance().register(this);
        inflater = LayoutInflater.from(mContext);
        RelativeLayout rl_ranking = (RelativeLayout) rootLayout.findViewById(R.id.rl_ranking);
        RelativeLayout rl_guard = (RelativeLayout) rootLayout.findViewById(R.id.rl_guard);
        RelativeLayout rl_anchor_rank = (RelativeLayout) rootLayout.findViewById(R.id.rl_anchor_rank);
        bannerView = (MZBannerView) rootLayout.findViewById(R.id.adFloatBanner);
        ImageView iv_close_quick_hi = (ImageView) rootLayout.findViewById(R.id.iv_close_quick_hi);
        moreHiLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_more_hi);
        bottomLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_say_hi);
        quickHiContentLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_quick_hi_content);
        danImage = (ImageView) rootLayout.findViewById(R.id.iv_dan);
        ll_chat = (LinearLayout) rootLayout.findViewById(R.id.ll_chat);
        bottomBarLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_choose_dan);
        danNormalLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_dan_normal);
        danDazzleLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_dan_dazzle);
        danNormalText = (TextView) rootLayout.findViewById(R.id.tv_dan_normal);
        danDazzleText = (TextView) rootLayout.findViewById(R.id.tv_dan_dazzle);
        exitImage = (ImageView) rootLayout.findViewById(R.id.img_live_exit);
        countDownButton = (RoundButton) rootLayout.findViewById(R.id.rb_count_down);
        envelopeRoot = (RelativeLayout) rootLayout.findViewById(R.id.rl_rob_envelopes);
        chatText = (TextView) rootLayout.findViewById(R.id.tv_chat);
        txt_send_msg = (TextView) rootLayout.findViewById(R.id.txt_send_msg);
        nameTextView = (TextView) rootLayout.findViewById(R.id.txt_notice_tips);
        powerfulRecyclerView = (PowerfulRecyclerView) rootLayout.findViewById(R.id.list_message);
        newMessageLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_new_message);
        footerLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_single);
        messageListLayout = (LinearLayout) rootLayout.findViewById(R.id.layout_list_message);
        horizontalListView = (HorizontialListView) rootLayout.findViewById(R.id.list_online_user_top);
        emptyHintText = (TextView) rootLayout.findViewById(R.id.txt_online_user_num);
        emptyHintText.setOnClickListener(this);
        medalArrowImage = (ImageView) rootLayout.findViewById(R.id.iv_medal_arrow);
        anchorMedalLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_medal_chat);
        LinearLayout ll_anchor_medal = (LinearLayout) rootLayout.findViewById(R.id.ll_anchor_medal);
        contentFrame = (FrameLayout) rootLayout.findViewById(R.id.fl_fans_medal);
        fansMedalChatFrame = (FrameLayout) rootLayout.findViewById(R.id.fl_fans_medal_chat);
        medalBgView = rootLayout.findViewById(R.id.view_medal_bg);
        iv_fans_medal = (ImageView) rootLayout.findViewById(R.id.iv_fans_medal);
        fansLevelLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_fans_level);
        tv_fans_name = (TextView) rootLayout.findViewById(R.id.tv_fans_name);
        medalBgChatView = rootLayout.findViewById(R.id.view_medal_bg_chat);
        onlineBoxLayout = (RelativeLayout) rootLayout.findViewById(R.id.rl_online_box);
        onlineBoxTimeButton = (RoundButton) rootLayout.findViewById(R.id.rb_online_box_time);
        fansMedalChatImage = (ImageView) rootLayout.findViewById(R.id.iv_fans_medal_chat);
        fansLevelChatLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_fans_level_chat);
        fansNameChatText = (TextView) rootLayout.findViewById(R.id.tv_fans_name_chat);
        medalDescText = (TextView) rootLayout.findViewById(R.id.tv_medal_desc);
        TextView tv_understand_medal = (TextView) rootLayout.findViewById(R.id.tv_understand_medal);
        onlineBoxLayout.setOnClickListener(this);
        ll_anchor_medal.setOnClickListener(this);
        tv_understand_medal.setOnClickListener(this);
        footerLayout.setOnClickListener(this);
        iv_close_quick_hi.setOnClickListener(this);
        moreHiLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        newMessageLayout.setOnClickListener(this);
        bottomBarLayout.setOnClickListener(this);
        danNormalLayout.setOnClickListener(this);
        danDazzleLayout.setOnClickListener(this);
        envelopeRoot.setOnClickListener(this);

        actionButton = (RoundButton) rootLayout.findViewById(R.id.rb_single);
        hostIdText = (TextView) rootLayout.findViewById(R.id.txt_host_id);
        bottomMenuView = (BottomMenuView) rootLayout.findViewById(R.id.bottom_menu);

        // These three views belong to the host activity, not to this fragment's layout, so
        // initView needs a BaseLiveActivityK1 host.
        requestLoveLayout = ((BaseLiveActivityK1) activity).requestLoveLayout;
        priceText = ((BaseLiveActivityK1) activity).requestMoneyText;
        applyCountView = ((BaseLiveActivityK1) activity).onMicTypeText;
        //相亲
        requestLoveLayout.setOnClickListener(this);

        inputEdit = (EditText) rootLayout.findViewById(R.id.send_edit);
        inputEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        inputEdit.setSingleLine(false);
        //emoj初始化
        initEmoticonViews();
        avatarView = (CircleImageView) rootLayout.findViewById(R.id.img_host_head_icon);
        hostInfoLayout = (LinearLayout) rootLayout.findViewById(R.id.layout_host_info_sub);
        hostInfoLayout.setOnClickListener(this);
        txt_host_nickname = (TextView) rootLayout.findViewById(R.id.txt_host_nickname);
        adjustLayoutWidth();

        /**
         * 聊天列表
         */
        chatEntities = new ArrayList<>();
        // The adapter and AnchorLinkController share this same list instance. lazyLoad only
        // replaces it when it is null, so both keep pointing at the same list.
        messageAdapter = new ChatAdapter2(getActivity(), chatEntities, true);
        powerfulRecyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnChatItemClickListener(new OnChatItemClickListener<ChatEntity>() {
            @Override
            public void onClick(ChatEntity item) {
                // Taps on chat items are ignored while the bottom "more" menu is open.
                if (bottomMenuView.isMoreMenuShowing()) {
                    return;
                }
                if (item == null)
                    return;
                try {
                    // A type-7 item triggers applyOnMic(1) instead of opening the user's bottom
                    // dialog.
                    if (item.getType() == 7) {
                        applyOnMic(1);
                    } else {
                        LiveDialogHelper.showBottomDialogWithTips(mContext, item.getUserid(), anchor_id, room_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        messageAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View v, int position) {
                // 输入框插入@昵称
                if (chatEntities == null || chatEntities.size() == 0)
                    return false;
                ChatEntity entity = chatEntities.get(position);
                String nickName = entity.getNickname();
                // Builds "@name " from the nickname, or from the user number when the nickname is
                // empty. The trailing space separates the mention from the text typed next.
                String atName2 = "@" + (TextUtils.isEmpty(nickName) ? entity.getUsernum() : nickName) + " ";
                LiveChatSender.getInstance().setUploadFilter(atName2);
                inputEdit.setText(atName2);
                inputEdit.setSelection(atName2.length());
                showInputBox();
                // Returns false, so the long press is not reported as consumed.
                return false;
            }
        });

        layoutManager = (LinearLayoutManager) powerfulRecyclerView.getLayoutManager();
        powerfulRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 如果滚动状态静止且滑动到了底部，设置无新消息
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !powerfulRecyclerView.canScrollVertically(1)) {
                    if (newMessageLayout.getVisibility() == View.VISIBLE) {
                        newMessageLayout.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //下方横向滚动栏
        dataCache = new BlindMemberTopAdapter(getActivity());
        horizontalListView.setAdapter(dataCache);

        danmakuSwitchView = (LinearLayout) rootLayout.findViewById(R.id.include2);

        chatInputView = (RelativeLayout) rootLayout.findViewById(R.id.layout_bottom_menu);
        chatInputView.bringToFront();

        cleanScreenView = (RelativeRootView) rootLayout.findViewById(R.id.activity_main);
        cleanScreenView.setOnClickListener(this);
        //返回键
        exitImage.setOnClickListener(this);
        //聊天
        txt_send_msg.setOnClickListener(this);
        //输入框
        chatText.setOnClickListener(this);

        danmakuSwitchView.setVisibility(View.GONE);
        chatInputView.setVisibility(View.VISIBLE);
        danmakuSwitchView.bringToFront();
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    LiveDialogHelper.showBottomDialogWithTips(mContext,
                            ((BlindMemberListBean.DataBean) dataCache.getItems().get(position)).getUserid(),
                            anchor_id, room_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        initInputListeners();
        initDanmaku();

        initClearScreen();
        initKeyboardListener();
        // Audience mode shows the chat entry. Anchor mode instead relabels the mic button and
        // applies the stored chat font size.
        if (!LiveConstants.isLiveSuspended)
            chatText.setVisibility(View.VISIBLE);
        else {
            applyCountView.setText("\u9080\u8bf7\u76f8\u4eb2");
            // 相亲 聊天字体大小
            float am = UserSession.getAnchorSize();
            // 14 is treated as the default size, so the adapter is only changed when the stored
            // size differs from it.
            if (messageAdapter !=null && am != 14.0F)
                messageAdapter.setFontSize(am);
        }
        //svg
        svgPlayQueue =new SvgPlayQueue(mContext, ((BaseLiveActivityK1)activity).iv_svg, ((BaseLiveActivityK1)activity).chatGiftAnimation);
        svgPlayQueue.setupCallback();
        // System parameters are read from preferences, with "" as the fallback when nothing is
        // stored.
        sysParam = SysParamBean.paseSysPamData(new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.sysParamUrl, ""));

        AnchorLinkController.getInstance().attach(powerfulRecyclerView, messageAdapter,chatEntities,newMessageLayout);

        // Anchor id, room id and activity info are loaded here only for an audience member who has
        // room info. In every other case only the quick-hi items are shown.
        if (!LiveConstants.isLiveSuspended && LiveConstants.liveListInfo != null) {
            anchor_id = LiveConstants.liveListInfo.anchor;
            room_id = LiveConstants.liveListInfo.room_id;
            loadActivityInfo();

            if (sysParam != null && sysParam.config != null && sysParam.config.quick_reply != null) {
                sysParam.config.quick_reply.getTop();
                //开场白初始化
                showQuickHiItems(null);
            }

        } else {
            showQuickHiItems(null);
        }
        bottomMenuView.setOnClickMenuListener(new BottomMenuView.MenuClickListener() {
            @Override
            public void onClick(String desc) {
                // "switch" is matched but does nothing, and unknown menu keys are ignored.
                switch (desc) {
                    case "share":
                        shareRoom();
                        break;
                    case "switch":
                        break;
                    case "letter":
                        LivePrivateMsgUnreadDialog.getInstance(getActivity(), R.style.BottomDialogEx, LiveConstants.isLiveSuspended, LiveConstants.liveListInfo).show();
                        break;
                    case "luck":
                        showRoomInfoDialog();
                        break;
                    case "gift":
                        // The gift role is static on the activity class. It has to be set before
                        // showGivingGift reads it.
                        BaseLiveActivityK1.currentGiftRole = BaseLiveActivityK1.roleMatchmaker;
                        showGivingGift();
                        break;
                    case "menu":
                        // requestLoveLayout is hidden while the more menu is open, and
                        // onMoreMenuHidden shows it again.
                        if (requestLoveLayout.getVisibility() == View.VISIBLE) {
                            requestLoveLayout.setVisibility(View.GONE);
                        }
                        break;
                    case "beauty":
                        bottomMenuView.toggleMoreMenu(false);
                        ((BaseLiveActivityK1) activity).toggleBeautyPanel();
                        break;
                    case "mounts":
                        LiveDialogHelper.startMountsShop(mContext);
                        break;
                    case "camera":
                        // The local flag is flipped first and then pushed to the camera. The two
                        // stay in step only if every switch goes through this case.
                        frontCamera = !frontCamera;
                        ((ZegoLiveActivityK1)getActivity()).liveRoom.setFrontCam(frontCamera);
                        break;
                    case "fount":
                        SetTextSizeDialog dialog = new SetTextSizeDialog();
                        dialog.setOnTextSizeChangedListener(new SetTextSizeDialog.OnTextSizeChangedListener() {
                            @Override
                            public void onTextSizeChanged(float textSize) {
                                if (messageAdapter != null)
                                    messageAdapter.setFontSize(textSize);
                            }
                        });
                        dialog.show(activity.getSupportFragmentManager(), "set_size");
                        break;
                }
            }

            @Override
            public void onMoreMenuHidden() {
                if (requestLoveLayout.getVisibility() == View.GONE) {
                    requestLoveLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        try{
            /**
             * 主播数据
             */
            LiveChatSender.getInstance().setMessageListener(this);
            // A fresh join record replaces the previous room's record on each load.
            LiveConstants.liveMemberJoin = new LiveMemberJoin();
            if (LiveConstants.isLiveSuspended) {//主播
                anchor_id = UserSession.getUserid();
                anchorName2 = UserSession.getSex();
                anchor_head = UserSession.getHeadpho();
                anchorNickname = UserSession.getNickname();
                defaultAnchorName = UserSession.getUserName();
            } else {//男女观众
                anchor_id = LiveConstants.liveListInfo.anchor;
                anchorName2 = LiveConstants.liveListInfo.sex;
                anchorNickname = LiveConstants.liveListInfo.nick_name;
                room_id = LiveConstants.liveListInfo.room_id;
                anchor_head = LiveConstants.liveListInfo.header;
                defaultAnchorName = LiveConstants.liveListInfo.usernum;
                ((ZegoLiveActivityK1) getActivity()).setRoomFragment(this);
                headUrls = new ArrayList<>();
            }
            ((BaseLiveActivityK1) activity).matchmakerLeaveText.setText(LiveDialogHelper.getMatchmakerLabel(anchorName2) + "\u6682\u65f6\u79bb\u5f00\uff0c\u9a6c\u4e0a\u56de\u6765");

            ensureGiftsInfo();
            loadBlindGifts();

            if (chatEntities == null) {
                chatEntities = new ArrayList<>();
            }
            if (onlineMembers == null) {
                onlineMembers = new ArrayList<>();
            }
            Logger.i(TAG, "lazyFetchData liveOnlineMemberEntities = " + onlineMembers);
            LiveDialogHelper.loadImageWithPlaceholder(anchor_head, avatarView, anchorName2);
            if (!StringUtils.isEmpty(anchorNickname)) {
                txt_host_nickname.setText(anchorNickname);
            } else {
                // When the nickname is empty, the user number is shown as the name. It is also
                // always shown as the id.
                txt_host_nickname.setText(defaultAnchorName);
            }
            hostIdText.setText(defaultAnchorName);
            //动画初始化
            initFadeAnimations();
            buildRoomUrls();
            // 进入房间
            joinRoom(LiveConstants.liveListInfo.anchor, ((ZegoLiveActivityK1)getActivity()).roomId, ((ZegoLiveActivityK1)getActivity()).publishStreamId,false);
        }catch (Exception e){
           e.printStackTrace();
            Logger.i(TAG, "lazyFetchData Exception  = " + e.toString());
        }

    }

    /**
     * Clamps the badge label: counts above 99 show as "99+", 1 to 99 show the number itself, and
     * zero or any negative count shows "0". For example, 150 shows "99+", 42 shows "42" and -3
     * shows "0".
     */
    private void refreshRedCount() {
        if (LiveConstants.audienceCount > 0) {
            if (LiveConstants.audienceCount > 99) {
                bottomMenuView.setRedCount("99+");
            } else {
                bottomMenuView.setRedCount("" + LiveConstants.audienceCount);
            }
        } else {
            bottomMenuView.setRedCount("0");
        }
    }
}
