package com.mm.michat.collect.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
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
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.dialog.GivingGifDialogK1;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.collect.widget.PileLayout;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.liveroom.view.HorizontialListView;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.dialog.FirstPunchDialog;
import com.mm.michat.zego.dialog.OnLiveBoxDialog;
import com.mm.michat.zego.dialog.WeekStarDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import com.mm.michat.zego.widgets.cleanscreen.View.RelativeRootView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import unnamed.RoomController;
import unnamed.EmoticonData;
import unnamed.BlindMemberTopAdapter;
import unnamed.InviteOnMicDialog;
import unnamed.BannerHolder;
import unnamed.GiftApi2;
import unnamed.ChatAdapter2;
import unnamed.LiveDialogHelper;
import unnamed.FloatWindowManager;
import unnamed.StringUtils;
import unnamed.ChatListener2;
import unnamed.ChatCallback;
import unnamed.DanmakuStuffer;
import unnamed.SvgPlayQueue;
import unnamed.CountdownController;
import unnamed.ClearScreenManager;

/**
 * Room screen fragment that handles its own clicks, emoticon panel and toolbar events, and chat
 * callbacks. Several fields are static, so their values are shared by every instance and outlive
 * any single one.
 */
public class RoomFragmentK1 extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {
    /**
     * Tag built from the runtime class name, so a subclass logs under its own name.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Static room state: one value for the whole process, so opening a second room overwrites what
     * the first one set.
     */
    public static String currentRoomName;
    /**
     * Static list shared across instances; it is null until something assigns it.
     */
    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;
    public static ChatMessage chatMessage;
    public static int friend_fee;
    public static boolean isHousekeeper;
    /**
     * Text flags such as this one and the follow and mute states start as "0" rather than null, so
     * they can be compared without a null check.
     */
    private String edition = "0";
    private GiftsListsInfo giftsListsInfo = null;
    private GiftApi2 giftApi = new GiftApi2();
    public ShareInfo shareInfo = null;
    String followState = "0";
    String muteState = "0";
    /**
     * Starts at 0 until a real position is known.
     */
    int self_current_order = 0;    //自己当前排序
    String anchorName;
    private String giftIconUrl;
    private String giftPrice;
    private String anchorAlias;
    private String anchorNickname;
    private String anotherIdUrl;
    private String anotherIdBaseUrl;
    private String defaultAnchorName;
    RelativeRootView cleanScreenView;
    View chatInputView;
    View danmakuSwitchView;
    LinearLayout newMessageLayout;
    LinearLayout footerLayout;
    RelativeLayout envelopeRoot;
    RelativeLayout pkRoot;
    InviteOnMicDialog inviteOnMicDialog;
    private LinearLayout bottomLayout;
    private RelativeLayout onlineBoxLayout;
    private CountdownController envelopeCountdown;
    private ClearScreenManager clearScreenManager;
    private SvgPlayQueue svgPlayQueue;
    private FloatWindowManager floatWindowManager;
    private AlphaAnimation fadeAnimation;
    private AlphaAnimation blinkAnimation;
    private LinearLayout bottomBarLayout;
    public BottomMenuView bottomMenuView;
    RoomController roomController;
    private MZBannerView bannerView;
    private ChatEntity.GiftdataBean giftData;
    private DanmakuStuffer danmakuStuffer;
    private IDanmakuView danmakuView;
    private DanmakuContext danmakuContext;
    private BaseDanmakuParser danmakuParser;

    public PowerfulRecyclerView powerfulRecyclerView;
    private HorizontialListView horizontalListView;
    public ChatAdapter2 messageAdapter;
    private BlindMemberTopAdapter dataCache;
    private int boxCountdown;
    private int envelopeSeconds;
    private int punchCountdown;
    private int weekStarCountdown;
    private int activityCountdown;
    private int onlineSeconds;
    private SysParamBean sysParam;
    private FirstPunchDialog firstPunchDialog;
    private OnLiveBoxDialog liveBoxDialog;
    private RedEnvelopesEntity redEnvelopes;
    private WeekStarDialog weekStarDialog;
    private LiveActivityEntity.EnvelopesInfo envelopesInfo;
    Handler mHandler;
    Handler mMsgHandler;
    @BindView(R.id.ll_single_list)
    public LinearLayout ll_single_list;
    @BindView(R.id.pile_layout)
    public PileLayout pile_layout;
    @BindView(R.id.tv_single_num)
    public TextView tv_single_num;
    private EmoticonsFuncView mEmoticonsFuncView;
    private EmoticonsIndicatorView mEmoticonsIndicatorView;
    private QqEmoticonsToolBarView mEmoticonsToolBarView;
    private boolean inputShown;
    private boolean followed;
    private boolean isFullScreen;
    private boolean autoPlayEnabled;
    private boolean isGuideShown;
    private boolean isMicOn;
    private boolean isBoxOpened;
    private boolean isEnvelopeShowing;
    private final int stateIdle;
    private final int stateRunning;
    private final int stateFinished;
    private final int maxCountSmall;
    private final int maxCountLarge;
    private String room_id;
    private String anchor_head;
    private String anchor_id;
    private ImageView iv_emoticon;
    private RelativeLayout rl_emoticon;
    private List<EmoticonData> emoticonDataList;
    private TextView tv_fans_name;
    private EditText inputEdit;
    private LinearLayout ll_chat;
    CircleImageView avatarView;
    private String fans_medal_name;
    private String fans_medal_level;
    private View medalBgChatView;
    private FrameLayout contentFrame;
    public LinearLayout messageTipLayout;
    TextView nameTextView;
    ImageView exitImage;
    TextView txt_host_nickname;
    private TextView priceText;
    TextView chatText;
    TextView txt_send_msg;
    RoundButton primaryButton;
    private RoundButton secondaryButton;
    private RoundButton thirdButton;
    private ImageView fansMedalChatImage;
    private TextView fansNameChatText;
    private ImageView danImage;
    private TextView danNormalText;
    private TextView danDazzleText;
    private LinearLayout anchorMedalLayout;
    private LinearLayout fansLevelChatLayout;
    private LinearLayout fansLevelLayout;
    private ImageView iv_fans_medal;
    private FrameLayout fansMedalChatFrame;
    private LinearLayout danNormalLayout;
    private LinearLayout danDazzleLayout;
    private LinearLayout fansMedalChatLayout;
    private LinearLayout layoutLiveControl;
    private ImageView medalIconImage;
    private TextView medalDescText;
    TextView emptyHintText;
    TextView countTextView;
    private TextView onlineCountText;
    private View medalBgView;
    private LinearLayout hostInfoLayout;
    private TextView hostIdText;
    private GivingGifDialogK1 givingGifDialog;
    private int online_count_down;
    private List<OnlineBoxContentEntity> onlineBoxContents;
    private List<String> headUrls;
    private LinearLayoutManager layoutManager;
    private List<String> treasure_chest_mark;
    private Timer pollTimer;
    private Timer countdownTimer;
    private String man_in_back;
    private String woman_in_back;
    public ArrayList<ChatEntity> chatList;
    private LayoutInflater inflater;

    /**
     * Chat list cap of 50 entries.
     */
    int messageLimit = 50;
    private Timer timer = null;
    /**
     * Polling period in milliseconds: 10000 means one poll every 10 seconds.
     */
    private int pollInterval = 10000;
    private int refreshInterval = LiveConstants.REFRESH_INTERVAL;
    /**
     * Durations in milliseconds: 120000 is 2 minutes, 1000 is 1 second and 60000 is 1 minute.
     */
    private long twoMinutesMillis = 120000L;
    private long oneSecondMillis = 1000L;
    private long oneMinuteMillis = 60000L;
    private boolean chatEnabled = true;
    private boolean autoRefreshEnabled = true;
    private boolean danmakuEnabled = false;
    /**
     * True only until the first resume has been handled, which lets that first pass be told apart
     * from later resumes.
     */
    private boolean isFirstResume = true;
    private boolean isPaused = false;
    private String targetHeadpho;
    /**
     * Counters that start at zero for each new fragment instance.
     */
    private int retryCount = 0;
    private int loadCount = 0;
    /**
     * Public so that other code can read the list's current scroll state; it starts at 0.
     */
    public int scrollState = 0;
    private int total_online_member;

    /**
     * Identifier and medal flag kept as text, with "0" as the starting value.
     */
    public String guard_id = "0";
    public String first_pay_medal = "0";

    private String forceOfflineMsg;

    private int is_single_dog;
    private int is_luck_local;
    /**
     * Stays 0 until it is measured, so treat 0 as unknown rather than as a real height.
     */
    int screenHeight = 0;
    private String fansMedalLevelTag, fansMedalNameTag, manInBackTag, targetNickName;

    private List<LiveActivityEntity.FirstPunchListBean> first_punch_list;

    /**
     * One request-parameter object created with the fragment and reused for its lifetime.
     */
    private LiveListReqParam liveListReqParam = new LiveListReqParam();

    /**
     * -1 means no index has been recorded yet, because every real index is 0 or greater.
     */
    int lastIndex = -1;

    /**
     * 浮窗广告的holder
     */
    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        /**
         * Holds the view made by the latest createView call, and bindView draws into it. Each page
         * therefore needs its own holder instance, or pages would overwrite one another's image.
         */
        private ImageView imageView;

        /**
         * Builds a bare ImageView with no layout parameters or scale type set here.
         */
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        /**
         * Loads the banner image for one position. The position argument is not used, and the
         * image comes only from the data item.
         */
        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            // An empty or missing image URL skips loading and leaves the view as it was. A reused
            // view can therefore still show an older image.
            if (!StringUtils.isEmpty(data.getImg_url())) {
                LiveDialogHelper.loadImageHighPriority(data.getImg_url(), imageView);
            }
        }
    }

}
