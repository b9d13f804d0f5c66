package com.mm.michat.zego.fragment;
import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.liveroom.view.HorizontialListView;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.dialog.FirstPunchDialog;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.mm.michat.zego.dialog.OnLiveBoxDialog;
import com.mm.michat.zego.dialog.RankDialog;
import com.mm.michat.zego.dialog.WeekStarDialog;
import com.mm.michat.zego.model.AnchorLinkMsgEntity;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import com.mm.michat.zego.widgets.CheckPointView;
import com.mm.michat.zego.widgets.GuardMarqueeView;
import com.mm.michat.zego.widgets.UserApproachView;
import com.mm.michat.zego.widgets.cleanscreen.View.RelativeRootView;
import com.mm.michat.zego.widgets.giftAnimal.GiftRootLayout;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import tyrantgit.widget.HeartLayout;
import unnamed.BannerController;
import unnamed.BannerHolder;
import unnamed.BeautyPresenter;
import unnamed.BottomSendMsgDialog;
import unnamed.ChatAdapter2;
import unnamed.ChatCallback;
import unnamed.ChatListener2;
import unnamed.ChatManager;
import unnamed.CountdownController;
import unnamed.DanmakuStuffer;
import unnamed.EmoticonAdapter;
import unnamed.EmoticonPageSet;
import unnamed.GiftApi2;
import unnamed.LinkRequestDialog;
import unnamed.LiveDialogHelper;
import unnamed.LiveListAdapter;
import unnamed.RequestCall;
import unnamed.RoomListAdapter;
import unnamed.StringUtils;
import unnamed.SvgPlayQueue;

/**
 * 直播房间（主页面）
 */
public class RoomFragment extends MichatBaseFragment
        implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener,
                   EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {

    /**
     * Static, so a single message list is shared by every instance of this fragment and stays
     * reachable after the view is gone; it has to be reassigned or cleared whenever a room's view
     * is rebuilt.
     */
    public static PowerfulRecyclerView messageList;
    /**
     * Static PK parameters shared across instances; whatever was last written stays visible to the
     * next room unless it is reset.
     */
    public static PkParamEntiry pkParam;
    public static ChatAdapter2 chatAdapter;
    /**
     * Static chat history shared across fragment instances, so messages from a previous room
     * remain until the list is cleared or replaced.
     */
    public static ArrayList<ChatEntity> chatList;
    /**
     * Static online member list with the same sharing rule as the chat list.
     */
    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;
    /**
     * Static PK id; it keeps its last value between rooms, and a long starts at 0 before anything
     * is assigned.
     */
    public static long pkId;
    String anchorDesc;
    private String anchorTitle;
    private String anchorIcon;
    private String anchorName;
    private String anchorAvatar;
    private String fullUrl;
    private boolean isFollowed;
    private boolean isAnchorLinking;
    RelativeLayout fadeLayout;
    private RelativeLayout bottomLayout;
    private String fullName;
    RoundButton onlineBoxButton;
    private AlphaAnimation fadeInAnimation;
    private MZBannerView bannerView;
    private ChatEntity.GiftdataBean giftData;
    private HorizontialListView horizontalList;
    private SysParamBean sysParam;
    private FirstPunchDialog firstPunchDialog;
    private OnLiveBoxDialog liveBoxDialog;
    private WeekStarDialog weekStarDialog;
    private LiveActivityEntity.EnvelopesInfo envelopesInfo;
    public CheckPointView checkPointView;
    private GuardMarqueeView guardMarqueeView;
    private UserApproachView userApproachView;
    public RelativeRootView relativeRootView;
    private GiftRootLayout giftRootLayout;
    private BeautyPresenter beautyPresenter;
    private LiveListAdapter liveListAdapter;
    private RoomListAdapter listAdapter;
    private ChatManager chatManager;
    private GiftApi2 giftHelper;
    private SvgPlayQueue giftAnimController;
    private LinkRequestDialog linkRequestDialog;
    private BannerController bannerController;
    private IDanmakuView danmakuView;
    private DanmakuContext danmakuContext;
    private BaseDanmakuParser danmakuParser;
    HeartLayout heartLayout;
    private int onlineTreasureId;
    private int firstBoxCountDown;
    RelativeLayout anchorLayout;
    LinearLayout bottomBar;
    public RelativeLayout pkLayout;
    View chatPanel;
    public LinearLayout newMessageLayout;
    LinearLayout menuLayout;
    private LinearLayout fansMedalLayout;
    private LinearLayout fansMedalLayoutTwo;
    private LinearLayout fansLevelLayout;
    private LinearLayout fansLevelTwoLayout;
    private LinearLayout fansLevelThreeLayout;
    private int linkBattleLeft;
    private int pendingSeconds;
    private LinearLayout fansLevelChatLayout;
    private LinearLayout fansLevelTwoChatLayout;
    private LinearLayout fansLevelThreeChatLayout;
    private LinearLayout fansLevelBoxLayout;
    private String anchor_head;
    public String anchor_id;
    private AlphaAnimation fadeAnimation;
    private MarqueeView marqueeView;
    private RequestCall bannerRequest;
    private DanmakuStuffer danmakuStuffer;
    private ImageView boxImage;
    private ImageView danImage;
    LinearLayout quickHiLayout;
    LinearLayout followLayout;
    LinearLayout llGiftBar;
    ImageView giftIcon;
    private LinearLayout chooseDanLayout;
    private ImageView fansMedalImage;
    private LinearLayout danNormalLayout;
    public DrawerLayout drawerLayout;
    private EditText messageInput;
    private RankDialog rankDialog;
    private RequestCall activityRequest;
    private View fansMedalView;
    ImageView linkingImage;
    ImageView immediatelyImage;
    ImageView inviteImage;
    ImageView fansMedalChatImage;
    ImageView menuImage;
    ImageView pkImage;
    ImageView hostImage;
    TextView chatText;
    public ImageView giftImage;
    TextView onlineCountText;
    public ImageView guardImage;
    TextView anchorText;
    private ImageView fansMedalImageTwo;
    private TextView fansMedalName;
    private TextView fansMedalNameTwo;
    private TextView medalDescText;
    private TextView menuTipText;
    TextView countDownText;
    View bottomBarView;
    private View fansMedalViewTwo;
    ChatGiftAnimation giftAnimation;
    private GivingGifDialog givingGifDialog;
    private List<OnlineBoxContentEntity> onlineBoxContent;
    private List<EmoticonPageSet> emoticonPageSets;
    private LinearLayoutManager mLLM;
    RoundImageView headImage;
    TextView linkNicknameText;
    TextView introduceIdText;
    TextView guardCountText;
    TextView headerTextView;
    TextView timeText;
    TextView guardText;
    TextView countDownTextTwo;
    public TextView pkStopText;
    public TextView firstTipText;
    private TextView boxCountText;
    private TextView danNormalText;
    public RecyclerView recyclerView;
    private Timer onlineTimer;
    private String fans_medal_level;
    private String fans_medal_name;
    private List<LiveActivityEntity.FirstPunchListBean> first_punch_list;
    private View chatPanelContainer;
    ImageView img_live_share;
    private int is_luck_local;
    private ImageView iv_emoticon;
    private ImageView iv_fans_medal;
    public SVGAImageView iv_svg;
    CircleImageView avatarImage;
    private LinearLayout ll_chat;
    private EmoticonsFuncView mEmoticonsFuncView;
    private EmoticonsIndicatorView mEmoticonsIndicatorView;
    private QqEmoticonsToolBarView mEmoticonsToolBarView;
    private int online_count_down;
    private FrameLayout fansMedalChatFrame;
    private FrameLayout flOverlay;
    public RelativeLayout rl_bulletchat;
    private RelativeLayout rl_emoticon;
    public String room_id;
    private Timer countdownTimer;
    private String total_online_member;
    private List<String> treasure_chest_mark;
    private TextView tv_fans_name;
    TextView tv_ranking;
    TextView txt_host_nickname;
    TextView txt_send_msg;
    FrameLayout bannerContainer;
    FrameLayout coverLayout;
    RoundButton followButton;
    private boolean isTourist;
    private boolean danmakuEnabled;
    private boolean isShowingGift;
    private FrameLayout bottomFrame;
    private RoundButton sendButton;
    private String anchorNickname;
    /**
     * Holds the runtime class name, so a subclass logs under its own name and not under
     * RoomFragment.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Starts as the string "0" and not as null, so it can be read before it is ever assigned.
     */
    private String edition = "0";
    /**
     * Final with no initializer here, so every constructor has to assign it exactly once or the
     * class will not compile.
     */
    private final String pageTag;
    private GiftsListsInfo giftsListsInfo;
    private BottomSendMsgDialog msgDialog;
    CountdownController countdownController;
    Random random;
    public ShareInfo shareInfo;
    String anchorKey;
    String anchorCode;
    int self_current_order;
    int linkCountdown;
    private Timer linkTimer;
    private int firstCounter;
    private int emoticonCount;
    private int mCameraFacing;
    private long lastSendTime;
    private boolean doubleGiftEnabled;
    private boolean adminFlag;
    private LiveListReqParam liveListParam;
    private int pageSize;
    int screenHeight;
    int offset;
    public AnchorLinkMsgEntity anchorLinkMsg;
    private Timer bannerTimer;
    private int countDownStepMs;
    private int refreshIntervalMs;
    private int giftCount;
    private int pendingGiftCount;
    private Timer heartbeatTimer;
    int onlineViewTime;
    public int linkCode;
    public boolean isLandscapeLayout;
    private long elapsedMs;
    private long lastPingTime;
    /**
     * The three guard levels below and this maximum are final as well, so they are fixed per
     * instance and must be set in the constructor.
     */
    private final int maxGuardLevel;
    private boolean isRecording;
    private boolean autoScroll;
    private int resolutionType;
    private String guard_id;
    private String first_pay_medal;
    private final int guardLevelHigh;
    private final int guardLevelMid;
    private final int guardLevelLow;
    private String anchorNumber;
    private String giftIds;
    private boolean enterRoomSubmitted;
    private List<LiveListInfo> liveList;
    private long lastInfoTime;
    private boolean exitConfirmed;
    Handler uiHandler;
    Runnable delayedTask;
    private boolean isRefreshing;
    Handler mHandler;
    Handler mMsgHandler;
    private RedEnvelopesEntity redEnvelope;
    private boolean redEnvelopeShowing;
    EmoticonAdapter emoticonAdapter;

    /**
     * Inner, non-static class, so each holder keeps a reference to the enclosing fragment; holders
     * must not outlive the fragment's view. A single holder creates and binds one image view.
     */
    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        private ImageView imageView;

        /**
         * Called before bindView, and bindView depends on it: the ImageView that bindView writes
         * into is only created here, so calling bindView first would use a null view.
         */
        @Override
        public View createView(Context context) {
            // The view is made with default layout params and scale type; sizing is left to the
            // banner container that receives it.
            imageView = new ImageView(context);
            return imageView;
        }

        /**
         * Loads the float window image for one banner page; position is not used, so every page is
         * bound only from its data.
         */
        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            // An empty or missing image URL skips loading, so the view keeps whatever it showed
            // before. Because holder views can be reused, a page with no URL can still show an
            // earlier page's image.
            if (!StringUtils.isEmpty(data.getImg_url())) {
                // High-priority loading, so banner images are requested ahead of other image loads
                // in this room.
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(), imageView);
            }
        }
    }
}
