package com.mm.michat.zego.fragment;
import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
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
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.liveroom.view.HorizontialListView;
import com.mm.michat.zego.base.BaseSubLiveActivity;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.mm.michat.zego.widgets.CheckPointView;
import com.mm.michat.zego.widgets.GuardMarqueeView;
import com.mm.michat.zego.widgets.UserApproachView;
import com.mm.michat.zego.widgets.cleanscreen.View.RelativeRootView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import tyrantgit.widget.HeartLayout;

import unnamed.GuideMaskBuilder;
import unnamed.GuideMaskView;
import unnamed.GuideMaskListener;
import unnamed.GuideViewInflateListener;
import unnamed.GuideMaskConfig;
import unnamed.BaseRecyclerAdapter;
import unnamed.Logger;
import unnamed.EmoticonFilter;
import unnamed.KeyboardUtil;
import unnamed.BannerHolder;
import unnamed.ChatAdapter2;
import unnamed.LiveDrawerListAdapter;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.ScreenUtil;
import unnamed.DensityUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.FileLogger;
import unnamed.ChatListener2;
import unnamed.ChatCallback;
import unnamed.LiveChatSender;
import unnamed.KeyboardListener;
import unnamed.ClearScreenHelper;
import unnamed.ClearEventListener;
import unnamed.TouchScreenListener;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener,
        EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {
    public RecyclerView recyclerView;
    public DrawerLayout drawerLayout;                  //侧边直播间列表
    private FrameLayout flOverlay;
    public CheckPointView checkPointView;
    private UserApproachView userApproachView;         //靠近用户框
    TextView onlineCountText;
    public static PowerfulRecyclerView messageList;
    View chatPanel;
    private ClearScreenHelper bannerController;
    private LinearLayout ll_chat;
    TextView chatText;
    HeartLayout heartLayout;                           //爱心view
    LinearLayout llTabA;
    ChatGiftAnimation giftAnimation;
    TextView txt_host_nickname;                        //当前直播间主播昵称
    CircleImageView avatarImage;                       //当前直播间主播头像
    FrameLayout bannerContainer;
    RelativeLayout anchorLinkLayout;
    public LinearLayout newMessageLayout;
    private MZBannerView bannerView;
    private HorizontialListView horizontalList;
    LinearLayout bottomBar;
    LinearLayout llTabB;
    private LinearLayout boxLayout;
    public RelativeRootView relativeRootView;
    private RelativeLayout bottomLayout;
    private LinearLayout chooseDanLayout;
    public RelativeLayout pkLayout;
    ImageView inviteImage;
    RoundButton btnGift;
    TextView txt_send_msg;                             //发送消息按钮
    ImageView animatedIcon;
    public TextView firstTipText;
    TextView guardCountText;
    private LinearLayout llMenuI;
    private LinearLayout quickHiLayout;
    TextView bottomLayoutH;
    TextView bottomLayoutI;
    public TextView pkStopText;
    private GuardMarqueeView guardMarqueeView;
    public static ArrayList<ChatEntity> chatList;

    public SVGAImageView iv_svg;

    int pageSize;
    int screenHeight;
    public int linkState;

    private boolean isShowingGift;
    private boolean isAnchorLinking;
    public boolean isLandscapeLayout;

    private List<EmoticonFilter> emoticonFilters;
    public static ChatAdapter2 chatAdapter;
    private LinearLayoutManager layoutManager;

    private String fans_medal_name;                   //勋章
    private String fans_medal_level;                  //等级
    private String first_pay_medal;                   //首付标示
    public String anchor_id;                          //当前直播间主播id
    private String anchor_head;                       //当前直播间主播头像
    private String guard_id;
    private String anchorName;                        //主播昵称
    private String pendingRoomAnchor;

    String TAG = this.getClass().getSimpleName();

    private AlphaAnimation fadeAnimation;                 //透明度渐变动画
    private EditText inputEditText;                       //消息文字输入框
    private LinearLayout emoticonContainer, bottomPanel;
    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;
    private ImageView iv_emoticon;
    private RelativeLayout rl_emoticon;
    private int emoticonCount;
    private boolean exitConfirmed;

    private boolean drawerOpened;
    public String room_id;

    // 上次发送时间（用于防抖动）
    private long lastSendTime = 0;

    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            // An empty image URL leaves the view without an image; it is not cleared, so a reused
            // view may keep its previous image.
            if (!StringUtils.isEmpty(data.getImg_url())) {
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(), imageView);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        Logger.i(TAG, "lazyFetchData chatMessages = " + chatList);
        try {
            LiveChatSender.getInstance().setMessageListener(this);
            LiveConstants.liveMemberJoin = new LiveMemberJoin();

            bannerContainer.setVisibility(View.GONE);
            anchorLinkLayout.setVisibility(View.GONE);
            bottomLayoutH.setVisibility(View.GONE);
            bottomLayoutI.setVisibility(View.GONE);
            animatedIcon.setVisibility(View.GONE);

            //获取主播id
            if (LiveConstants.isLiveSuspended) {
                anchor_id = UserSession.getUserid();
                anchor_head = UserSession.getHeadpho();
                anchorName = UserSession.getNickname();
            } else {
                anchor_id = LiveConstants.liveListInfo.anchor;
                anchorName = LiveConstants.liveListInfo.nick_name;
                room_id = LiveConstants.liveListInfo.room_id;
                anchor_head = LiveConstants.liveListInfo.header;
                ((ZegoLiveActivity)getActivity()).setRoomFragment(this);
            }

            ensureGiftsListInfo();
            loadGiftsList();

            // The chat and online member lists are static and survive across fragment instances,
            // so they are only created when absent and existing contents are kept.
            if (chatList == null) {
                chatList = new ArrayList<>();
            }
            if (onlineMembers == null) {
                onlineMembers = new ArrayList<>();
            }
            Logger.i(TAG, "lazyFetchData liveOnlineMemberEntities = " + onlineMembers);

            //显示用户主播主播信息
            if (LiveConstants.isLiveSuspended) {
                LiveDialogHelper.loadImageWithPlaceholder(UserSession.getHeadpho(), avatarImage, UserSession.getSex());
                if (!StringUtils.isEmpty(UserSession.getNickname())) {
                    txt_host_nickname.setText(UserSession.getNickname());
                } else {
                    txt_host_nickname.setText(UserSession.getUserName());
                }
            } else {
                if (!StringUtils.isEmpty(LiveConstants.liveListInfo.nick_name)) {
                    txt_host_nickname.setText(LiveConstants.liveListInfo.nick_name);
                } else {
                    txt_host_nickname.setText(LiveConstants.liveListInfo.usernum);
                }
                LiveDialogHelper.loadImageWithError(LiveConstants.liveListInfo.header, avatarImage, LiveConstants.liveListInfo.sex);
            }

            if (LiveConstants.audienceCount > 0) {
                guardCountText.setVisibility(View.VISIBLE);
            } else {
                guardCountText.setVisibility(View.GONE);
            }

            initFadeAnimations();

            if (iv_svg != null) {
                iv_svg.bringToFront();
            }

            buildUrls();

            // While the live is suspended the side drawer is locked closed, so the room cannot be
            // switched.
            if (LiveConstants.isLiveSuspended && drawerLayout != null) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            // joinRoom always uses liveListInfo.anchor, even in the suspended branch where
            // anchor_id was taken from the user session.
            joinRoom(LiveConstants.liveListInfo.anchor, ((ZegoLiveActivity)getActivity()).liveStreamId,
                    ((ZegoLiveActivity)getActivity()).liveChannelId, false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(TAG, "lazyFetchData Exception  = " + e.toString());
        }

    }
    private List<LiveListInfo> liveList;
    private LiveDrawerListAdapter liveListAdapter;

    private void setupDrawer() {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            liveListAdapter = new LiveDrawerListAdapter(R.layout.item_live_normal_list_drawer, liveList);
            recyclerView.setAdapter(liveListAdapter);
            liveListAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.footer_live_right_drawer, drawerLayout, false));
            drawerLayout.a(new DrawerLayout.c() {
                @Override
                public void k(View drawerView) {
                    drawerOpened = true;
                    setActivityLayoutFolded(true);
                }

                @Override
                public void l(View drawerView) {
                    drawerOpened = false;
                    // While linkState is 1 the layout is left folded on close, matching the rule
                    // that the live room cannot be switched during a mic link.
                    if (linkState != 1) {
                        setActivityLayoutFolded(false);
                    }

                    if (mContext!=null){
                        ZegoLiveActivity liveActivity = (ZegoLiveActivity) mContext;
                        // 侧边栏关闭后再切换到选中的直播间
                        if (isAnchorLinking) {
                            // Deferred until the drawer has fully closed so the room switch does
                            // not run while the drawer animation is still on screen; the pending
                            // anchor and flag are cleared so a later close without a new selection
                            // does not switch again.
                            liveActivity.switchToAnchor(pendingRoomAnchor);
                            pendingRoomAnchor = "";
                            isAnchorLinking = false;
                            // The layout stays folded from the moment the drawer opened; it is
                            // unfolded here after a switch whether or not the drawer-close branch
                            // above already did so while a mic link was active.
                            setActivityLayoutFolded(false);
                        }
                    }
                }

                @Override
                public void d(View drawerView, float slideOffset) {

                }

                @Override
                public void aA(int newState) {

                }
            });
            liveListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                    // linkState 1 blocks switching rooms; any other value lets a click queue a
                    // switch that runs only once the drawer finishes closing.
                    if (linkState != 1) {
                        // An empty or missing list returns before get(position) so a click on a
                        // stale view cannot index into nothing.
                        if (liveList == null || liveList.size() == 0) {
                            return;
                        }

                        LiveListInfo liveListInfo = liveList.get(position);

                        if (mContext != null) {
                            // The switch is not done here: the anchor is remembered and the drawer
                            // is closed, and the close callback performs the switch.
                            isAnchorLinking = true;
                            pendingRoomAnchor = liveListInfo.anchor;
                            drawerLayout.bh(Gravity.RIGHT);
                        }
                    } else {
                        ToastUtil.showToast("连麦中无法切换直播间");
                    }
                }
            });
        }
    }

    /**
     * 显示快捷打招呼列表
     */
    private void showQuickHiButtons(List<String> quickHiList) {
        if (quickHiList != null && quickHiList.size() != 0) {
            quickHiLayout.setVisibility(View.VISIBLE);
            // Old buttons are removed first so calling this again with a new list does not stack
            // duplicates.
            llMenuI.removeAllViews();
            for (int i = 0; i < quickHiList.size(); i++) {
                final String content = quickHiList.get(i);
                TextView textView = (TextView) View.inflate(mContext, R.layout.item_quick_hi, null);
                textView.setText(content);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = ScreenUtil.dp2px(mContext, 5);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 检查用户禁言状态
                        if (LiveConstants.liveMemberJoin != null
                                && LiveConstants.liveMemberJoin.getIs_say() != null
                                && LiveConstants.liveMemberJoin.getIs_say().equals("2")) {
                            ToastUtil.showToast("你已被禁言,禁言期间无法发送消息");
                            return;
                        }

                        // 防抖动：检查距离上次发送是否超过5秒
                        long currentTime = System.currentTimeMillis();
                        // At most one quick greeting every 5000 ms; lastSendTime is updated only
                        // after a send, so a muted user or a rejected tap never restarts the wait.
                        // For example, a send at t=0 blocks taps until t=5000.
                        if (currentTime - lastSendTime < 5000) {
                            ToastUtil.showToast("休息一下吧~");
                            return;
                        }

                        // 发送快捷打招呼消息
                        LiveChatSender.getInstance().sendPlainMessage(content, guard_id,
                                first_pay_medal, fans_medal_name, fans_medal_level,
                                4096);

                        toggleQuickHi(false);

                        // 更新最后发送时间
                        lastSendTime = currentTime;
                    }
                });
                llMenuI.addView(textView, params);
            }

            // When quick greetings were closed by the user, the greeting strip is pushed 60dp
            // right and the bottom panel 245dp left so both sit partly off screen, and
            // isShowingGift is cleared so a screen tap does not try to hide it again.
            if(UserSession.isCloseQuickHi()){
                isShowingGift = false;
                quickHiLayout.setTranslationX(ScreenUtil.dp2px(mContext, 60));
                bottomPanel.setTranslationX(-ScreenUtil.dp2px(mContext, 245));
            } else {
                isShowingGift = true;
                quickHiLayout.setTranslationX(0);
                bottomPanel.setTranslationX(0);
            }
            // The root layout fold state follows whether the greeting strip is on screen.
            setRootLayoutFolded(isShowingGift);
        } else {
            quickHiLayout.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
        }
    }

    private int online_count_down;

    Handler mHandler;
    Runnable delayedTask;

    /**
     * 根据布局调整进场提示和快捷打招呼的位置
     */
    void resetPkStatePosition() {

        try {
            if (userApproachView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userApproachView.getLayoutParams();
                int tempM;
                // Landscape and portrait use different dp offsets: 423 or 390 top margin for the
                // entry notice, and 222 or 260 bottom margin for the greeting strip.
                if (isLandscapeLayout) {
                    tempM = DensityUtils.dpToPx(getActivity(), 423);
                } else {
                    tempM = DensityUtils.dpToPx(getActivity(), 390);
                }
                // Layout params are only reapplied when the margin changes, avoiding a relayout on
                // every call.
                if (layoutParams.topMargin != tempM) {
                    layoutParams.topMargin = tempM;
                    applyLayoutParams(userApproachView, layoutParams);
                }
            }
            if (quickHiLayout != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) quickHiLayout.getLayoutParams();
                int tempM;
                if (isLandscapeLayout) {
                    tempM = DensityUtils.dpToPx(getActivity(), 222);
                } else {
                    tempM = DensityUtils.dpToPx(getActivity(), 260);
                }
                Logger.e("ll_more_hi 当前高度：" + layoutParams.bottomMargin + " 新高度：" + tempM);
                if (layoutParams.bottomMargin != tempM) {
                    layoutParams.bottomMargin = tempM;
                    applyLayoutParams(quickHiLayout, layoutParams);
                }
            }
        } catch (Exception e){
            Logger.e("resetPkStatePosition,e:"+e.getMessage());
        }
    }

    public ImageView ivIconH;
    public ImageView ivIconI;
    void initPkViews() {

        pkLayout = (RelativeLayout) rootLayout.findViewById(R.id.layout_pk_status);

        ivIconH = (ImageView) rootLayout.findViewById(R.id.img_pking);
        ivIconI = (ImageView) rootLayout.findViewById(R.id.img_punishing);
        firstTipText = (TextView) rootLayout.findViewById(R.id.txt_pk_time);
        pkStopText = (TextView) rootLayout.findViewById(R.id.img_punishing_stop);
        pkStopText.setOnClickListener(this);
    }

    /**
     * 初始化清屏控件和触屏事件
     */
    void initScreenEvents() {

        bannerController = new ClearScreenHelper(getActivity(), relativeRootView);
        bannerController.addClearViews(onlineCountText, llTabA, chatText, heartLayout, messageList, bannerContainer, anchorLinkLayout,
                inviteImage, newMessageLayout, checkPointView, flOverlay, boxLayout, bottomBar, llTabB, horizontalList,
                bottomLayout, guardMarqueeView);

        bannerController.setIClearEvent(new ClearEventListener() {
            @Override
            public void onClear() {
            }

            @Override
            public void onRecover() {

            }
        });

        relativeRootView.setTouchScreenEvent(new TouchScreenListener() {
            @Override
            public void onClick(MotionEvent motionEvent) {

                // A tap outside the listed input views hides the keyboard or the emoticon panel by
                // posting message 2, but the emoticon panel only counts when it holds emoticons.
                if (KeyboardUtil.isKeyboardShown(inputEditText) || (rl_emoticon.getVisibility() == View.VISIBLE&&emoticonCount > 0)) {
                    mHandler.sendEmptyMessage(2);
                }

                // 如果快捷打招呼已展示，则收起
                if (isShowingGift) {
                    toggleQuickHi(false);
                }
            }

        }, ll_chat, chooseDanLayout, inputEditText, txt_send_msg, iv_emoticon, rl_emoticon, emoticonContainer, bottomPanel, quickHiLayout);
    }

    void initKeyboardListener() {
        /**
         * 软键盘弹出和收起监听
         */
        try {
            screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();

            KeyboardListener.register(activity, new KeyboardListener.OnKeyboardChangeListener() {
                @Override
                public void onKeyboardShow(int height) {
                    // Keyboard callbacks can arrive after the activity starts finishing, so they
                    // return early instead of touching views.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    if (iv_emoticon != null) {
                        iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                    }
                    // While the keyboard is up the clear-screen views are detached so a swipe
                    // cannot hide the chat being typed into; they are added back when the keyboard
                    // hides.
                    if (bannerController.hasClearViews()) {
                        bannerController.removeClearViews();
                    }

                    anchorLinkLayout.setVisibility(View.GONE);
                    bannerView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);

                    setActivityLayoutFolded(true);
                    toggleQuickHi(false);
                }

                @Override
                public void onKeyboardHide(int height) {
                    if (!bannerController.hasClearViews()) {
                        bannerController.addClearViews(onlineCountText, llTabA, chatText, heartLayout, messageList, bannerContainer, anchorLinkLayout,
                                inviteImage, newMessageLayout, checkPointView, flOverlay, boxLayout, bottomBar, llTabB, horizontalList,
                                bottomLayout, guardMarqueeView);

                        // The banner is registered as a clear view separately and shown again only
                        // when neither emoticon panel is open.
                        if (bannerView != null) {
                            bannerController.addClearViews(bannerView);
                            if (emoticonContainer.getVisibility() != View.VISIBLE &&
                                    rl_emoticon.getVisibility() != View.VISIBLE) {
                                bannerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // The bottom layout returns only for a viewer whose countdown is not negative
                    // and when no emoticon panel is covering it.
                    if (!LiveConstants.isLiveSuspended && online_count_down >= 0 &&
                            emoticonContainer.getVisibility() != View.VISIBLE &&
                            rl_emoticon.getVisibility() != View.VISIBLE) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    }

                    // The mic link entry is shown only when the room allows it (switch "1") and
                    // the banner container is hidden, since both occupy the same area.
                    if (!LiveConstants.isLiveSuspended && !exitConfirmed && chatPanel.getVisibility() == View.GONE) {
                        if (LiveConstants.liveMemberJoin != null && LiveConstants.liveMemberJoin.getAnchorLinkSwitch() != null) {
                            if (LiveConstants.liveMemberJoin.getAnchorLinkSwitch().equals("1")) {
                                if (bannerContainer.getVisibility() == View.GONE) {
                                    anchorLinkLayout.setVisibility(View.VISIBLE);
                                } else {
                                    anchorLinkLayout.setVisibility(View.GONE);
                                }
                            } else {
                                anchorLinkLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    // 连麦中或侧边栏打开时不恢复
                    if (linkState != 1 && !drawerOpened) {
                        setActivityLayoutFolded(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRootLayoutFolded(boolean isFolded) {
        if (relativeRootView != null) {
            relativeRootView.setLayoutFolded(isFolded);
        }
    }

    private void setActivityLayoutFolded(boolean isFolded) {
        // getActivity() may be null once the fragment is detached, so the fold call is skipped
        // then.
        BaseSubLiveActivity base = (BaseSubLiveActivity) getActivity();
        if (base != null) {
            base.setLayoutFolded(isFolded);
        }
    }

    public void showLiveGuide() {
        // 引导
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // With a show count of 1 the guide appears once for this label, and it can only be
            // closed by tapping the guide area because tapping elsewhere is turned off.
            GuideMaskBuilder.with(activity)
                    .setLabel(TAG)
                    .setShowCounts(1)
                    .addGuidePage(GuideMaskConfig.newInstance()
                            .setEverywhereCancelable(false)
                            .setLayoutRes(R.layout.live_guide, new int[]{R.id.ll_guide})
                            .setOnLayoutInflatedListener(new GuideViewInflateListener() {
                                @Override
                                public void onLayoutInflated(View view, final GuideMaskView guideMaskView) {
                                    LinearLayout guideLayout = (LinearLayout) view.findViewById(R.id.ll_guide);
                                    guideLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            guideMaskView.remove();
                                        }
                                    });
                                }
                            })
                    ).setOnGuideChangedListener(new GuideMaskListener() {
                @Override
                public void onShowed(GuideMaskView guideMaskView) {
                    Logger.i(TAG, "initMaskView  onShowed ");
                }

                @Override
                public void onRemoved(GuideMaskView guideMaskView) {
                    Logger.i(TAG, "initMaskView  onRemoved ");
                }
            })

                    .show();
        } catch (Exception e) {
        }
    }

    /**
     * 输入框文字和发送事件监听
     */
    void initInputListeners() {

        /**文字输入事件*/
        inputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Emoticon filters run on every change only once they have been set; before then
                // typing is left as is.
                if (emoticonFilters == null) {
                    return;
                }

                for (EmoticonFilter filter : emoticonFilters) {
                    filter.filter(inputEditText, charSequence, i, i1, i2);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The notice fires once the text reaches pageSize characters; the text itself is
                // not cut here.
                if (editable.length() >= pageSize) {
                    ToastUtil.showToast("最大消息长度" + pageSize);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1,
                                          int i2) {
            }
        });

        /**监听发送消息事件*/
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // The send action sends the message; IME_NULL, the code for a hardware Enter key,
                // is consumed without sending so it adds no new line.
                if (keyCode == EditorInfo.IME_ACTION_SEND) {
                    sendChatMessage();
                    return true;
                }
                return keyCode == EditorInfo.IME_NULL;
            }
        });
    }

    public void setPkFollowInfoForAnchor(final AnchorLinkMsgEntity entity) {
        if (entity != null) {
            try {
                LiveDialogHelper.loadImage(entity.getHeadpho(), ((ZegoLiveActivity) getActivity()).pkAnchorAvatar);
                ((ZegoLiveActivity) getActivity()).pkAnchorNickname.setText(entity.getNickname());
                // The other party is whichever side of the invite is not the current user: if this
                // user invited, follow the invitee, otherwise follow the inviter.
                if (entity.getInvite().equals(UserSession.getUserid())) {
                    checkFollowStatus(entity.getBeInvite());
                } else {
                    checkFollowStatus(entity.getInvite());
                }

                ((ZegoLiveActivity) getActivity()).pkFollowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (entity.getInvite().equals(UserSession.getUserid())) {
                            followUser(entity.getBeInvite());
                        } else {
                            followUser(entity.getInvite());
                        }
                    }
                });
            } catch (Exception e) {
                FileLogger.writeLogIfEnabled(TAG, "设置对方主播信息报错setPkFollowInfoForAnchor____"+e.getMessage());
            }
        }
    }

    /**
     * 设置PK对方主播信息和关注按钮
     * @param join
     */
    public void setPkFollowInfoForAudience(LiveMemberJoin join) {
        if (join!=null) {
            // getLinkUser is assumed non-null once join is present; a null link user throws here.
            FileLogger.writeLog(TAG, "setPkFollowInfoForAudience nickname = "+join.getLinkUser().getNickname()+" userId= "+ join.getLinkUser().getUserid());
            final String userId = join.getLinkUser().getUserid();
            // The linked user's id is stored in the shared roomSession before the follow button is
            // wired up.
            LiveConstants.roomSession = userId;

            LiveDialogHelper.loadImage(join.getLinkUser().getHeadpho(), ((ZegoLiveActivity)getActivity()).pkAnchorAvatar);
            ((ZegoLiveActivity)getActivity()).pkAnchorNickname.setText(join.getLinkUser().getNickname());

            ((ZegoLiveActivity)getActivity()).pkFollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followUser(userId);
                }
            });

            checkFollowStatus(userId);
        }
    }

}
