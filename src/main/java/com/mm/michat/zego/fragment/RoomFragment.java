/*
 * Runs the live room screen for both viewers and the anchor. It binds the room's views, joins the
 * room over the network, and then runs several java.util.Timer loops whose tasks post numbered
 * messages to mHandler, so that polling, PK and link countdowns update views on the main looper.
 * Room messages from the Zego callbacks are decoded by LiveChatSender and posted to mMsgHandler,
 * which switches on the message type to show chat, gifts, mounts, mutes, kicks and link changes.
 * EventBus subscriptions carry commands from dialogs and other screens. LiveConstants holds state
 * shared with the hosting ZegoLiveActivity, and when isLiveSuspended is set the code treats the
 * current user as the room's anchor.
 */
package com.mm.michat.zego.fragment;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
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
import unnamed.RequestCall;
import unnamed.StringUtils;
import unnamed.SvgPlayQueue;
import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import com.mm.michat.R;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.base.BaseLiveActivity;
import com.mm.michat.zego.model.GuardMarqueeEntity;
import com.mm.michat.zego.model.LinkMemberInfo;
import com.mm.michat.zego.model.StreamUpdateEntity;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import org.json.JSONObject;
import unnamed.AnchorLinkController;
import unnamed.AnimationFactory;
import unnamed.ChatConstants;
import unnamed.ConfirmDialog3;
import unnamed.EmoticonBean;
import unnamed.EmoticonEntity;
import unnamed.EmoticonInputListener;
import unnamed.EmoticonKeyboardUtils;
import unnamed.FileLogger;
import unnamed.ImageHelper;
import unnamed.KeyboardUtil;
import unnamed.LogUtils;
import unnamed.Logger;
import unnamed.UserSession;
import android.os.Bundle;
import android.text.InputType;
import android.widget.AdapterView;
import master.flame.danmaku.ui.widget.DanmakuView;
import unnamed.BaseRecyclerAdapter;
import unnamed.ApiConfig;
import unnamed.OnlineUserAdapter;
import unnamed.ItemClickListener;
import unnamed.CommonConfig;
import unnamed.PackageUtils;
import unnamed.ScreenUtil;
import unnamed.PreferenceHelper;
import unnamed.LiveChatSender;
import org.greenrobot.eventbus.EventBus;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.zego.base.BaseSubLiveActivity;
import unnamed.GuideMaskBuilder;
import unnamed.GuideMaskView;
import unnamed.GuideMaskListener;
import unnamed.GuideViewInflateListener;
import unnamed.GuideMaskConfig;
import unnamed.EmoticonFilter;
import unnamed.LiveDrawerListAdapter;
import unnamed.DensityUtils;
import unnamed.ToastUtil;
import unnamed.KeyboardListener;
import unnamed.ClearScreenHelper;
import unnamed.ClearEventListener;
import unnamed.TouchScreenListener;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;
import unnamed.ActivityLauncher;
import unnamed.AnchorInteractiveDialog;
import unnamed.AnchorVerifyManager;
import unnamed.LivePrivateMsgUnreadDialog;
import unnamed.LoadCallback;
import unnamed.RequestCallback;
import unnamed.TwoButtonDialog;
import unnamed.UserApi2;
import android.content.Intent;
import android.graphics.Color;
import android.view.inputmethod.InputMethodManager;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.liveroom.dialog.CustomDialogSytle5;
import com.mm.michat.liveroom.dialog.OnlineMemberListDialog;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.GiftBean;
import com.mm.michat.zego.ui.AdminNameListActivity;
import unnamed.ChatInputEvent;
import unnamed.ConversionDb;
import unnamed.IntentNavigator;
import unnamed.LiveKeys;
import unnamed.PrivateMsgSendDialog;
import unnamed.ShareCallback;
import unnamed.SingleButtonDialog2;
import unnamed.ChatMessageRecord;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.liveroom.dialog.CustomDialogSytle4;
import java.util.TimerTask;
import unnamed.KeywordFilter;
import unnamed.LiveAuditManager;
import unnamed.LiveManagerDialog;
import unnamed.LiveNavigator;
import unnamed.SingleButtonDialog;
import unnamed.SubTitleDialog;
import unnamed.AvatarDialog;
import unnamed.UserApi;
import android.os.Build;
import android.support.annotation.RequiresApi;
import com.mm.michat.liveroom.event.RefreshUnReadLivePrivateMsgEvent;
import com.mm.michat.zego.dialog.GoLuckDialog;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.CloseRoomEvent;
import unnamed.GiftSendEvent;
import unnamed.GiftSendInfo2;
import unnamed.GroupIdHolder;
import unnamed.JsonPayload;
import unnamed.JsonResponse;
import unnamed.LinkReqSuccessEvent;
import unnamed.ReleaseRoomEvent;
import unnamed.LiveListHolder;
import unnamed.LiveModeSwitchEvent;
import unnamed.LoginModeHolder;
import unnamed.NoSpeakInfoHolder;
import unnamed.TagListHolder;
import org.greenrobot.eventbus.Subscribe;
import com.google.gson.Gson;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.zego.bean.BullectChatBean;
import com.mm.michat.zego.bean.WarnMsgBean;
import unnamed.BooleanFlagHolder;
import unnamed.BulletChatEvent;
import unnamed.BulletChatManager;
import unnamed.ChatMessageCallback;
import unnamed.IndexHolder;
import unnamed.LiveChatSender;
import unnamed.OnlineMemberAdapter;
import unnamed.StreamMessageEvent;
import unnamed.UiConstants;
import unnamed.WarnMsgHolder;
import unnamed.WishlistResponse;
import com.mm.michat.common.widget.ImageAndTextInHorizontal;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.OpenLiveBoxEntity;
import unnamed.LiveIdEvent;
import unnamed.JsonUtil;
import unnamed.LogUtil;
import unnamed.StringUtil;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.animation.AnimationSet;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.dialog.OpenRedEnvelopesDialog;
import com.mm.michat.zego.dialog.SendRedEnvelopesDialog;
import java.util.HashMap;
import java.util.Map;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import unnamed.AppConstants;
import android.hardware.Camera;
import com.faceunity.nama.utils.CameraUtils;
import com.mm.michat.zego.bean.TempMountsBean;
import com.mm.michat.zego.dialog.LiveGuardDialog;
import com.mm.michat.zego.dialog.PropBagDialog;
import com.mm.michat.zego.dialog.ReceiveEnvelopesDetailDialog;
import com.mm.michat.zego.dialog.SetTextSizeDialog;
import com.mm.michat.zego.model.OpenOnLineBoxEntity;
import unnamed.RoomMessageData;
import unnamed.ZegoManager;
import unnamed.FollowAnchorDialog;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUserState;
import unnamed.TextViewHelper;
import unnamed.DefaultEmoticonPageSet;
import unnamed.EmoticonData;
import unnamed.DeepLinkRouter;
import unnamed.BannerHolderFactory;
import unnamed.ChatListener;
import unnamed.ChatMessageEvent;
import unnamed.GuardInfo2;
import unnamed.MessageHolder;
import unnamed.ChatEntityHolder;
import android.graphics.Bitmap;
import com.mm.michat.liveroom.model.AnchorGuardEntity;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import unnamed.ResultCallback;
import unnamed.ListDataAdapter;
import unnamed.BackgroundFlag;



/**
 * 直播房间（主页面）
 */
public class RoomFragment extends MichatBaseFragment
        implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener,
                   EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {

    /**
     * Static, and handed to AnchorLinkController.bind in initView together with the adapter and
     * list, so chat that the controller adds lands in this RecyclerView; it also scrolls here to
     * show the newest item.
     */
    public static PowerfulRecyclerView messageList;

    /**
     * PK parameters read by the PK time getters. getPkTimeSeconds and getPkPunishSeconds consult
     * it after anchorLinkMsg, while getWaitTimeoutSeconds consults it before anchorLinkMsg.
     */
    public static PkParamEntiry pkParam;

    /**
     * Static chat adapter shared with AnchorLinkController. releaseRes and releaseResources clear
     * it and set it to null, so every later use checks for null first.
     */
    public static ChatAdapter2 chatAdapter;

    /**
     * Static backing list of chat entries. lazyLoad creates it when it is null, and both release
     * paths clear it and set it to null, so the next room starts with an empty list.
     */
    public static ArrayList<ChatEntity> chatList;

    /**
     * Static list of online members. lazyLoad creates it when null, and resetOldData and the
     * release paths clear it.
     */
    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;

    /**
     * Id of the PK this room takes part in; 0 means none. The StreamMessageEvent handler drops a
     * message only when both its id and this one are nonzero and they differ, and
     * setPkState(false), sendAnchorPkEnd and releaseResources reset it to 0.
     */
    public static long pkId = 0;

    /**
     * Refreshed from roomInfo.get_prize on each top-member poll.
     */
    String anchorDesc = "0";

    private String anchorTitle;

    private String anchorIcon;

    private String anchorName;

    private String anchorAvatar;

    /**
     * Lucky-wheel page address built by buildUrls from anchorAvatar plus the anchor and room ids;
     * showGoLuckDialog passes it to the turntable dialog when is_luck_local is neither 1 nor 2.
     */
    private String fullUrl;

    /**
     * Whether the viewer follows this room's anchor. joinRoom sets it from is_follow, the follow
     * callbacks set it to true, and it gates the timed follow prompt, the exit follow dialog and
     * the is_attention flag of the red envelope dialog.
     */
    private boolean isFollowed;

    /**
     * Set when a room is picked in the side drawer; onDrawerClosed switches rooms only while this
     * is true, then clears it, so closing the drawer by hand does not switch.
     */
    private boolean isAnchorLinking;

    /**
     * Red envelope float. showFloatLayout fades it in and fadeAnimation sets it to GONE when it
     * ends.
     */
    RelativeLayout fadeLayout;

    /**
     * Online treasure box area; shown only while online_count_down is zero or more.
     */
    private RelativeLayout bottomLayout;

    private String fullName;

    /**
     * Shows the online box countdown text; hidden when the countdown reaches zero so only the box
     * remains.
     */
    RoundButton onlineBoxButton;

    /**
     * 300 ms fade-in used by showFloatLayout; set up in initFadeAnimations, so showFloatLayout
     * must not run before lazyLoad.
     */
    private AlphaAnimation fadeInAnimation;

    /**
     * Floating activity banner. Hidden while the keyboard or medal panel is up, and its bottom
     * margin is moved by adjustBannerGravity.
     */
    private MZBannerView bannerView;

    /**
     * Combo gift held between sends when the send shows no banner; sendPendingGift sends it once
     * with the total pendingGiftCount, then clears it.
     */
    private ChatEntity.GiftdataBean giftData;

    private HorizontialListView horizontalList;

    /**
     * System parameters parsed in initView from stored settings; supplies the quick reply list,
     * the effects base URL for mounts and the rank dialog argument.
     */
    private SysParamBean sysParam;

    private FirstPunchDialog firstPunchDialog;

    /**
     * Last online box dialog opened from the box area; its receive state is reset when the
     * countdown hits zero.
     */
    private OnLiveBoxDialog liveBoxDialog;

    private WeekStarDialog weekStarDialog;

    private LiveActivityEntity.EnvelopesInfo envelopesInfo;

    public CheckPointView checkPointView;

    private GuardMarqueeView guardMarqueeView;

    private UserApproachView userApproachView;

    public RelativeRootView relativeRootView;

    private GiftRootLayout giftRootLayout;

    /**
     * No code in this fragment reads or sets it.
     */
    private BeautyPresenter beautyPresenter;

    private LiveDrawerListAdapter liveListAdapter;

    private OnlineUserAdapter listAdapter;

    /**
     * Retry helper created on the first audience login failure; resumed on a later login success
     * and released in releaseResources.
     */
    private ChatManager chatManager;
//礼物Tab数据

    private GiftApi2 giftHelper = new GiftApi2();

    /**
     * Queue that plays SVGA and gift animations; also owns the single play listener that mount
     * entries and downloaded effects replace before enqueuing.
     */
    private SvgPlayQueue giftAnimController;

    /**
     * No code in this fragment reads or sets it.
     */
    private LinkRequestDialog linkRequestDialog;

    /**
     * Clear-screen helper that hides a fixed set of overlay views; the keyboard listener removes
     * its views while typing and adds them back when the keyboard hides.
     */
    private ClearScreenHelper bannerController;

    /**
     * Bullet comment view; prepared in initDanmaku, paused and resumed with the fragment and
     * released in releaseResources.
     */
    private IDanmakuView danmakuView;

    private DanmakuContext danmakuContext;

    private BaseDanmakuParser danmakuParser;

    HeartLayout heartLayout;

    /**
     * Online treasure id from the join response or a box event; passed to the box dialog.
     */
    private int onlineTreasureId;

    /**
     * Punishment seconds left after the PK battle. It counts down only after linkBattleLeft has
     * gone below zero, and setPkState resets it to 0 when it cancels the PK timer.
     */
    private int firstBoxCountDown = 0;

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

    /**
     * Battle seconds left in the current PK. exitLive refuses to end the anchor's live while this
     * or linkBattleRight is above zero.
     */
    private int linkBattleLeft = 0;


    /**
     * Seconds left while waiting for an answer to a PK invite in startPkCountdown(false); below
     * zero the wait ends through setPkState(false).
     */
    private int pendingSeconds = 0;

    private LinearLayout fansLevelChatLayout;

    private LinearLayout fansLevelTwoChatLayout;

    private LinearLayout fansLevelThreeChatLayout;

    private LinearLayout fansLevelBoxLayout;

    private String anchor_head;

    /**
     * Anchor of the current room; the current user's id when the user is the anchor, otherwise
     * taken from LiveConstants.liveListInfo.
     */
    public String anchor_id;

    /**
     * 300 ms fade-out whose end hides the red envelope float; started by the gone_envelopes event.
     */
    private AlphaAnimation fadeAnimation;

    /**
     * Marquee that cycles wish list items when there is more than one.
     */
    private MarqueeView marqueeView;

    private RequestCall bannerRequest;

    private DanmakuStuffer danmakuStuffer;

    /**
     * Treasure chest image; loaded once, the first time chests appear, and then kept visible.
     */
    private ImageView boxImage;

    private ImageView danImage;

    LinearLayout quickHiLayout;

    LinearLayout followLayout;

    LinearLayout llGiftBar;

    ImageView giftIcon;

    /**
     * Panel for choosing normal or dazzle bullets; shown and hidden by the animations built in
     * initDanmaku.
     */
    private LinearLayout chooseDanLayout;

    private ImageView fansMedalImage;

    private LinearLayout danNormalLayout;

    /**
     * Side drawer with other live rooms; locked closed for the anchor in lazyLoad.
     */
    public DrawerLayout drawerLayout;

    /**
     * No code in this fragment reads or sets it; chat text is typed into inputEditText.
     */
    private EditText messageInput;

    /**
     * Last rank dialog shown; dismissed by the rush_rank event before the gift dialog opens.
     */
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

    /**
     * Last gift dialog opened; balance and bag gift updates are pushed into it while it exists.
     */
    private GivingGifDialog givingGifDialog;

    /**
     * Online box contents from the join response or the last box event, shown in the box dialog.
     */
    private List<OnlineBoxContentEntity> onlineBoxContent;

    /**
     * Emoticon page sets whose filters run on each text change of the input.
     */
    private List<EmoticonPageSet> emoticonPageSets;

    /**
     * No code in this fragment reads or sets it.
     */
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

    /**
     * 1 s timer that drives the online box countdown through mHandler message 11; null when
     * stopped, so startRefreshTimer can tell whether one runs.
     */
    private Timer onlineTimer;

    private String fans_medal_level;

    private String fans_medal_name;

    /**
     * First-charge items from the activity info, shown by the first punch dialog after a first
     * payment.
     */
    private List<LiveActivityEntity.FirstPunchListBean> first_punch_list;

    private View chatPanelContainer;

    ImageView img_live_share;

    /**
     * Activity flag; 1 or 2 selects the turntable main dialog in showGoLuckDialog, any other value
     * the lucky-wheel web dialog.
     */
    private int is_luck_local;

    private ImageView iv_emoticon;

    private ImageView iv_fans_medal;

    /**
     * SVGA view passed to the animation queue; public, and brought to the front in lazyLoad.
     */
    public SVGAImageView iv_svg;

    CircleImageView avatarImage;

    private LinearLayout ll_chat;

    private EmoticonsFuncView mEmoticonsFuncView;

    private EmoticonsIndicatorView mEmoticonsIndicatorView;

    private QqEmoticonsToolBarView mEmoticonsToolBarView;

    /**
     * Seconds left on the online box. Below zero hides the box, zero shows it ready to open, and a
     * positive value runs the countdown.
     */
    private int online_count_down;

    private FrameLayout fansMedalChatFrame;

    private FrameLayout flOverlay;

    public RelativeLayout rl_bulletchat;

    private RelativeLayout rl_emoticon;

    public String room_id;

    /**
     * Polling timer started by startTimer; after the first delay each 10 s tick posts mHandler
     * message 1.
     */
    private Timer countdownTimer;

    /**
     * Online member count string from the last poll; passed to the member list dialog and to the
     * recommend screens.
     */
    private String total_online_member;

    /**
     * Challenge description marks from the activity info, passed to the challenge description
     * dialog.
     */
    private List<String> treasure_chest_mark;

    private TextView tv_fans_name;

    TextView tv_ranking;

    TextView txt_host_nickname;

    TextView txt_send_msg;

    FrameLayout bannerContainer;

    FrameLayout coverLayout;

    RoundButton followButton;

    private boolean isTourist;

    /**
     * When true, sendChatMessage sends the typed text as a bullet comment and shows it locally
     * instead of sending a chat message.
     */
    private boolean danmakuEnabled = false;


    /**
     * Tracks whether the quick-hi panel is expanded; toggleQuickHi animates only when the
     * requested state differs from this value, and the touch listener collapses the panel while it
     * is true.
     */
    private boolean isShowingGift = true;

    private FrameLayout bottomFrame;

    private RoundButton sendButton;

    /**
     * Holds the text taken from the input in sendChatMessage.
     */
    String anchorNickname;

    String TAG = getClass().getSimpleName();

    /**
     * Edition value sent with the activity info request.
     */
    private String edition = "0";

    private String pageTag;


    /**
     * Gift lists for the gift dialog; ensureGiftsListInfo makes sure it is not null before a load
     * fills it.
     */
    private GiftsListsInfo giftsListsInfo = null;

    /**
     * No code in this fragment reads or sets it.
     */
    private BottomSendMsgDialog msgDialog;

    CountdownController countdownController;


    /**
     * Created lazily by randomColor.
     */
    Random random = null;


    /**
     * Share content filled from the join or create-room response; while null the share button only
     * shows a toast.
     */
    public ShareInfo shareInfo = null;

    /**
     * The viewer's coin balance as a string. Set from the join response's goldcoin and from the
     * money of a gift send, reduced after sending red envelopes, and handed to the gift dialog
     * under "balance".
     */
    String anchorKey;


    /**
     * Refreshed from roomInfo.look_num on each top-member poll.
     */
    String anchorCode = "0";

    /**
     * Refreshed from roomInfo.self_current_order on each top-member poll.
     */
    int self_current_order = 0;


    /**
     * Seconds left in the current voice link. The show methods default it to 600 (10:00) when the
     * server gives zero or less, and the link timer counts it down.
     */
    int linkCountdown = 0;

    /**
     * 1 s link timer; null when stopped.
     */
    private Timer linkTimer = null;

    /**
     * Gift price added up during PK and sent to the activity by accumulateGiftPrice; reset when PK
     * state 0 or 2 is polled and on room reset.
     */
    private int firstCounter;


    /**
     * Read by the touch listener: the emoticon panel counts as open only while this is above zero.
     */
    private int emoticonCount = 0;

    /**
     * 1 means front camera, matching Camera.CameraInfo.CAMERA_FACING_FRONT; the set_camera event
     * flips it between 1 and 0.
     */
    private int mCameraFacing = 1;
//是否显示礼物


    private long lastSendTime = 0L;


    /**
     * Set from the gift_message_by_double event; when a later gift send sees it true it clears it
     * and sends the pending combo gift.
     */
    public boolean doubleGiftEnabled = false;

    /**
     * Whether the current user is a room manager; set from the join response and from admin change
     * messages, and passed to the member dialog to show manager actions.
     */
    private boolean adminFlag;


    /**
     * Request parameters for the drawer live list; refreshLiveList always asks for page 0.
     */
    private LiveListReqParam liveListParam = new LiveListReqParam();

    /**
     * Message length at which afterTextChanged shows a warning toast.
     */
    int pageSize = 50;

    int screenHeight = 0;

    int offset;


    /**
     * PK signalling entity kept when this anchor's invite is accepted (type 10). Used by
     * stopAnchorLink and endAnchorPk, and to pick the other party in cancelPublishRequest.
     */
    public AnchorLinkMsgEntity anchorLinkMsg = null;


    /**
     * 1 s PK timer shared by startPkCountdown, startPkFromStream and resumePkCountdown; setPkState
     * cancels it and zeroes the three counters.
     */
    private Timer bannerTimer = null;

    /**
     * Period of the polling timer and the step added to elapsedMs on each tick.
     */
    private int countDownStepMs = 10 * 1000;

    /**
     * Heartbeat budget in ms. startRoundTimer takes 5000 off every 5 s and posts message 0 once it
     * is zero or less; stopRoundTimer restores LiveConstants.roomTimeoutMs.
     */
    private int refreshIntervalMs = LiveConstants.LIVE_REFRESH_INTERVAL;

    /**
     * PK gift count sent to the activity with firstCounter; reset with it.
     */
    private int giftCount;

    /**
     * Gift count gathered for the pending combo gift; added to on each no-banner send and cleared
     * by sendPendingGift.
     */
    private int pendingGiftCount;
//在线倒计时
    private Timer heartbeatTimer = null;

    int onlineViewTime;

    /**
     * No code in this fragment reads or sets it.
     */
    public int linkCode;

    /**
     * True while PK state is on; setPkState keeps it equal to the last state and calls
     * resetPkStatePosition when it changes.
     */
    public boolean isLandscapeLayout;

    /**
     * Time in ms that the viewer has spent without following, stepped by countDownStepMs on each
     * poll tick; stopTimer resets it to 0.
     */
    private long elapsedMs = 1000L;

    /**
     * Threshold of 60000 ms at which the follow dialog opens; the poll tick tests equality, so the
     * dialog opens once per timer start.
     */
    private long lastPingTime = 60000L;

    private int maxGuardLevel;

    /**
     * True until the first poll tick, which refreshes the drawer list once and clears it.
     */
    private boolean isRecording = true;

    /**
     * When true, loadGiftsList may use the cached gift list; callers that need fresh data set it
     * false first, and applyGiftsListInfo sets it back to true.
     */
    private boolean autoScroll = true;

    /**
     * No code in this fragment reads or sets it.
     */
    private int resolutionType;
                       //当前直播间主播头像
    private String guard_id = "0";
                  //等级
    private String first_pay_medal = "0";

    private int guardLevelHigh;

    private int guardLevelMid;

    private int guardLevelLow;

    /**
     * No code in this fragment reads or sets it.
     */
    private String anchorNumber;

    private String giftIds;

    private boolean enterRoomSubmitted;



    /**
     * Rooms shown in the side drawer; refreshLiveList replaces its contents.
     */
    private List<LiveListInfo> liveList = new ArrayList<>();

    /**
     * No code in this fragment reads or sets it.
     */
    private long lastInfoTime;

    /**
     * Set once the anchor confirms ending the live; keeps the keyboard-hide handler from showing
     * the link entry again.
     */
    private boolean exitConfirmed;


    /**
     * Main-thread handler that delayedTask reposts itself on.
     */
    Handler uiHandler = new Handler();


    /**
     * Adds one heart of a random colour, then reposts itself every second, so it runs until it is
     * removed from uiHandler.
     */
    Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            heartLayout.post(new Runnable() {
                @Override
                public void run() {
                    heartLayout.addHeart(randomColor());
                }
            });

            // 1秒后再次运行这个任务
            uiHandler.postDelayed(this, 1000L);
        }
    };

    private boolean isRefreshing;



    /**
     * Main-thread handler for timer ticks and countdown views. The TimerTask bodies post numbers
     * here so that view updates run on the main looper. Any exception in a case is written to the
     * log file instead of being thrown.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Logger.e("???", "mHandler:" + message.what);
            try {
                switch (message.what) {
                    // The heartbeat budget ran out: leave the room and show a dialog whose button
                    // finishes the activity.
                    case 0:
                        releaseRes(false);
                        showTipsDialog(getActivity(), "提示", "离线时间太久，已断开直播间", true);
                        break;
                    case 1:
                        // The poll tick does work only after the activity reports shareCompleted.
                        if (((BaseLiveActivity) getActivity()).shareCompleted) {
                            requestTopMemberList();//请求排行榜
                            // lastIndex starts at -1, so the first tick makes it 0 and skips the
                            // every-sixth refresh; ticks 6, 12, 18 refresh, which at 10 s a tick
                            // is once a minute.
                            lastIndex++;
                            if (!LiveConstants.isLiveSuspended) {
                                //每6次刷新一次直播列表
                                if (lastIndex != 0 && lastIndex % 6 == 0) {
                                    refreshLiveList();
                                }

                                if (isRecording) {//首次状态刷新
                                    isRecording = false;
                                    refreshLiveList();
                                }

                                //用户提示关注
                                if (!isFollowed) {
                                    // stopTimer sets elapsedMs to 0 before each timer start, so
                                    // the sixth tick without a follow reaches 10000 × 6 = 60000
                                    // and opens the follow dialog; later ticks pass the threshold
                                    // without opening it again.
                                    elapsedMs = elapsedMs + countDownStepMs;
                                    if (elapsedMs == lastPingTime) {
                                        showAnchorInfoDialog();
                                    }
                                }
                            }
                            AnchorLinkController.getInstance().onTimerTick();
                        }

                        break;
                    case 2:
                        // Collapses the chat input: hides the panel, closes the keyboard and
                        // emoticons and brings back the banner.
                        chatPanel.setVisibility(View.GONE);
                        bottomBarView.setVisibility(View.VISIBLE);
                        KeyboardUtil.closeSoftKeyboard(inputEditText);
                        if (rl_emoticon.getVisibility() == View.VISIBLE) {
                            rl_emoticon.setVisibility(View.GONE);
                        }
                        if (iv_emoticon != null) {
                            iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                        }
                        if (emoticonContainer != null && emoticonContainer.getVisibility() == View.VISIBLE) {
                            emoticonContainer.setVisibility(View.GONE);
                        }
                        if (bannerView != null) {
                            bannerView.setVisibility(View.VISIBLE);
                        }
                        if (!LiveConstants.isLiveSuspended) {
                            // The online box comes back only for viewers and only while its
                            // countdown is zero or more.
                            if (bottomLayout != null) {
                                if (online_count_down >= 0) {
                                    bottomLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                    case 3:
                        Logger.i(TAG, "mHandler 3");
                        break;
                    case 4: {
                        Logger.i(TAG, "mHandler 4");
                        // linkBattleLeft is kept in seconds and turned into milliseconds for
                        // formatting. For example, 90 becomes 90000 ms.
                        String time = StringUtils.formatDurationMs(linkBattleLeft * 1000);
                        ((ZegoLiveActivity) getActivity()).showPkStatus(time, ((ZegoLiveActivity) getActivity()).pkStateIdle);
                        ((ZegoLiveActivity) getActivity()).setPking(true);
                        break;
                    }
                    case 5: {
                        Logger.i(TAG, "mHandler 5");
                        // Punishment time after the battle, formatted the same way from
                        // firstBoxCountDown.
                        String time2 = StringUtils.formatDurationMs(firstBoxCountDown * 1000);
                        ((ZegoLiveActivity) getActivity()).showPkStatus(time2, ((ZegoLiveActivity) getActivity()).pkStateResult);
                        ((ZegoLiveActivity) getActivity()).setPking(true);
                        break;
                    }

                    case 6:
                        // Both PK counters ran out on an anchor-started PK: hide the PK views and
                        // end the PK with the server.
                        FileLogger.writeLog(TAG, "mHandler6 START");
                        ((ZegoLiveActivity) getActivity()).hidePkViews();
                        stopAnchorLink();
                        ((ZegoLiveActivity) getActivity()).setPking(false);
                        Logger.i(TAG, "mHandler 6");
                        FileLogger.writeLog(TAG, "mHandler6 end");
                        break;

                    case 7:
                        ((ZegoLiveActivity) getActivity()).showPkStatus(" 结束 ", ((ZegoLiveActivity) getActivity()).pkStateResult);
                        Logger.i(TAG, "mHandler 7");
                        break;
                    case 8:
                        Logger.i(TAG, "mHandler 8");
                        //关闭PK
                        cancelLinkAndExit();
                        break;
                    case 9:
                        Logger.i(TAG, "mHandler 9");
                        // Updates whichever link time text is shown: the anchor-side timeText or
                        // the viewer-side countDownTextTwo.
                        if (timeText.getVisibility() == View.VISIBLE) {
                            timeText.setText(StringUtils.formatDurationMs(linkCountdown * 1000));
                        } else {
                            countDownTextTwo.setText(StringUtils.formatDurationMs(linkCountdown * 1000));
                        }
                        break;
                    case 10:
                        Logger.i(TAG, "mHandler 10");
                        ((ZegoLiveActivity) getActivity()).hidePkViews();
                        anchorLinkLayout.setVisibility(View.VISIBLE);
                        break;

                    case 11: {
                        // Pre-decrement, so with 61 left this tick shows 60 and a value of 1
                        // reaches 0 and ends the box countdown.
                        int remaining = --online_count_down;
                        if (getActivity() != null) {
                            if (remaining <= 0) {
                                stopRefreshTimer();
                                onlineBoxButton.setVisibility(View.GONE);
                                if (liveBoxDialog != null) {
                                    liveBoxDialog.resetReceiveState();
                                }
                                AnimationFactory.playScaleBounce(bottomLayout, 0.9f, 1.1f, 10.0f, 1100L);
                            } else {
                                if (onlineBoxButton.getVisibility() == View.GONE) {
                                    onlineBoxButton.setVisibility(View.VISIBLE);
                                }
                                // 3600 seconds or more is shown with hours, e.g. 3700 as h:m:s,
                                // while 59 is shown as m:s.
                                if (remaining >= 60 * 60) {
                                    onlineBoxButton.setText(StringUtils.formatDurationHms(remaining * 1000));
                                } else {
                                    onlineBoxButton.setText(StringUtils.formatDurationMs(remaining * 1000));
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }

            } catch (Exception e) {
                FileLogger.writeLog(TAG, "mHandler exception = " + e.toString());

            }

        }
    };


    /**
     * Receives decoded room messages. Each message carries a one-element parcelable list under
     * "data", whose element type depends on message.what, and the switch then acts by message
     * type.
     */
    Handler mMsgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Logger.e("???", "mMsgHandler:" + message.what);
            ArrayList parcelableArrayList = message.getData().getParcelableArrayList("data");
            // A message without the "data" list is ignored.
            if (parcelableArrayList == null) {
                return;
            }

            ChatEntity userJoin = null;
            StreamUpdateEntity streamUpdateEntity = null;
            LinkMemberInfo linkMemberInfo = null;
            String linkType = "";
            // 10000 carries a StreamUpdateEntity, 10002 a LinkMemberInfo and 10003 a raw JSON
            // string; every other type carries a ChatEntity.
            if (message.what == 10000) {
                streamUpdateEntity = (StreamUpdateEntity) parcelableArrayList.get(0);
                if (streamUpdateEntity == null) {
                    return;
                }
            } else if (message.what == 10002) {
                linkMemberInfo = (LinkMemberInfo) parcelableArrayList.get(0);
                if (linkMemberInfo == null) {
                    return;
                }
            } else if (message.what == 10003) {
                linkType = (String) parcelableArrayList.get(0);
                if (StringUtils.isEmpty(linkType)) {
                    return;
                }
            } else {
                userJoin = (ChatEntity) parcelableArrayList.get(0);
                if (userJoin == null) {
                    return;
                }
            }

            // Display name for chat and gifts: the nickname, or the user number when the nickname
            // is empty.
            String name = "";
            if (userJoin != null) {
                if (!TextUtils.isEmpty(userJoin.getNickname())) {
                    name = userJoin.getNickname();
                } else {
                    name = userJoin.getUsernum();
                }
            }
            if (userJoin != null) {
                // Messages whose sender is the current user are dropped, so a user's own join,
                // chat and gifts are shown by the sending code instead.
                String gid_admin = userJoin.getUserid();
                if (!TextUtils.isEmpty(gid_admin) && gid_admin.equals(UserSession.getUserid())) {
                    FileLogger.writeLog(TAG + "message", room_id + "-群组消息异常");
                    return;
                }
            }
            switch (message.what) {
                case 10000:
                    Logger.i(TAG, "recv msg cmd LiveConstants.LIVE_CMD_STREAM_UPDATE");
                    if (streamUpdateEntity != null) {
                        ((ZegoLiveActivity) getActivity()).handleStreamUpdate(streamUpdateEntity);
                        // Stream update type 3 starts a PK countdown from the entity's times and
                        // moves chat down for the PK layout; type 4 ends PK and moves chat back.
                        if (streamUpdateEntity.getType() == 3) {
                            //启动pk
                            startPkFromStream(streamUpdateEntity);
                            showUserInfo(streamUpdateEntity.getUser_id(), true);
                            setChatContainerTop(true);
                        } else if (streamUpdateEntity.getType() == 4) {
                            ((ZegoLiveActivity) getActivity()).setPking(false);
                            setPkState(false);
                            setChatContainerTop(false);
                        }

                    }
                    break;
                case 4115:
                    // Passed to the controller only when gift data is present.
                    if (userJoin != null && userJoin.getGiftdata() != null) {
                        AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    }
                    break;
                case 4096:

                    AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    // A dan_dazzle of -1 marks plain chat; any other value is also drawn as a
                    // bullet comment with that value as its style.
                    if (userJoin.getDan_dazzle() != -1) {
                        addDanmakuMessage(userJoin.getDan_dazzle(), userJoin.getUserid(), name, userJoin.getMsgContent());
                    }


                    break;
                case 10002:
                    // Shows the linked member's banner only for viewers who are not linked
                    // themselves.
                    if (linkState != 1 && !LiveConstants.isLiveSuspended) {
                        showLinkMember(linkMemberInfo);
                    }
                    break;
                case 10003:
                    try {
                        // The payload is JSON with a status; 2 hides the link entry and stores
                        // switch "2", any other status shows it and stores "1".
                        JSONObject object = new JSONObject(linkType);
                        if (object.has("status")) {
                            int status = object.getInt("status");
                            if (status == 2) {
                                if (anchorLinkLayout != null && LiveConstants.liveMemberJoin != null) {
                                    anchorLinkLayout.setVisibility(View.GONE);
                                    LiveConstants.liveMemberJoin.setAnchorLinkSwitch("2");
                                }

                            } else {
                                if (anchorLinkLayout != null && LiveConstants.liveMemberJoin != null) {
                                    anchorLinkLayout.setVisibility(View.VISIBLE);
                                    LiveConstants.liveMemberJoin.setAnchorLinkSwitch("1");
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                /*有人来啦，欢迎，坐骑展示*/
                case 4098:
                    if (userJoin != null) {
                        String user_id_from = userJoin.getUserid();
                        String nickname = userJoin.getNickname();
                        String user_level = userJoin.getUser_level();
                        String guard_id = userJoin.getGuard_id();
                        String usernum = userJoin.getUsernum();
                        String first_pay_medal = userJoin.getFirst_punch();
                        String fans_medal_name = userJoin.getFans_medal_name();
                        String fans_medal_level = userJoin.getFans_medal_level();
                        String mount_url = userJoin.getMount_url();
                        // Entry banners are shown only from user level 5; the level is parsed as
                        // an integer, so a non-numeric level throws and is not caught here.
                        if (!TextUtils.isEmpty(user_level) && Integer.parseInt(user_level) >= 5) {
                            showApproachTip(user_id_from, !TextUtils.isEmpty(nickname) ? nickname : usernum,
                                    user_level, guard_id, fans_medal_name, fans_medal_level);
                        }
                        // A missing mount URL becomes "", since playMountEffect calls startsWith
                        // on it.
                        String mountUrl = TextUtils.isEmpty(mount_url) ? "" : mount_url;
                        playMountEffect(mountUrl, userJoin.getMounts_name(), user_id_from, nickname, usernum, user_level, guard_id, first_pay_medal, fans_medal_name, fans_medal_level);
                    }
                    break;
                case 4097:
                // These types need nothing here.
                case 4099:
                case 4102:
                    break;

                /*收到赠送礼物*/
                case 200:
                case 4103:
                    // 200 and 4103 are gifts from other users. A doubleHintCount of -1 marks an
                    // in-progress combo send, which only animates and is not added to chat.
                    if (userJoin != null && userJoin.getGiftdata() != null) {
                        if (userJoin.getGiftdata().getDoubleHintCount() != -1) {
                            AnchorLinkController.getInstance().handleChatEntity(userJoin);
                        }
                        showGiftAnimation(userJoin.getGiftdata(), name, userJoin.getHeadurl(), false);
                        LogUtils.logError(" chatEntity " + userJoin.getNickname() + userJoin.getUsernum() + userJoin.getMounts_name() + " " + System.currentTimeMillis());
                    }
                    break;

                case 4101:/*被禁言*/
                    // Mute: when the target is the current user a dialog is shown and is_say
                    // becomes "2", which blocks sending; otherwise the notice goes into chat.
                    if (userJoin.getPointid().equals(UserSession.getUserid())) {
                        showSingleButtonDialog(getActivity(), "提示", "你已被禁言");
                        LiveConstants.liveMemberJoin.setIs_say("2");
                    } else {
                        AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    }
                    break;

                case 4104:/*解除禁言*/
                    // Unmute: when the target is the current user is_say returns to "1"; otherwise
                    // the notice goes into chat.
                    if (userJoin.getPointid().equals(UserSession.getUserid())) {
                        showSingleButtonDialog(getActivity(), "提示", "你已被解除禁言");
                        if (LiveConstants.liveMemberJoin != null) {
                            LiveConstants.liveMemberJoin.setIs_say("1");
                        }
                        if (LiveConstants.liveMemberJoin != null) {
                            LiveConstants.liveMemberJoin.setIs_say("1");
                        }
                    } else {
                        AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    }
                    break;

                case 4100:/*移除用户*/
                    // Kick: when the target is the current user the room is left and a dialog
                    // finishes the activity; otherwise the notice goes into chat.
                    if (userJoin.getPointid().equals(UserSession.getUserid())) {
                        releaseRes(false);
                        showTipsDialog(getActivity(), "提示", "你已被移除直播间", true);
                    } else {
                        AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    }
                    break;
                case 4107:/*增加管理员*/
                    // Admin granted; handleAdminChange refreshes the member list and tells either
                    // the user or chat.
                    handleAdminChange(userJoin, true, false);
                    break;

                case 4108:/*移除管理员*/
                    // Admin removed, handled the same way with granted set to false.
                    handleAdminChange(userJoin, false, false);
                    break;

                /*房间分享*/
                case 4105:
                    // On the anchor's side the share and follow notices get fixed text before
                    // going into chat.
                    if (LiveConstants.isLiveSuspended) {
                        userJoin.setMsgContent("分享了你的直播");
                    }
                    AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    break;
                case 4106:/*成功关注了你*/
                    if (LiveConstants.isLiveSuspended) {
                        userJoin.setMsgContent("关注了你");
                    }
                    AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    break;
                case 4109:/*红包*/
                    // A red envelope was sent: query envelopes for the room with an empty id and
                    // add the notice to chat.
                    queryRedEnvelopes("");
                    AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    break;
                case 4111: {
                    String envelopesId = userJoin.getEnvelopes_id();
                    // Claims for a named envelope trigger a query for that envelope id only.
                    if (!TextUtils.isEmpty(envelopesId)) {//领取红包
                        queryRedEnvelopes(envelopesId);
                    }
                    break;
                }
                case 4112: {//警告消息
                    ChatEntity.WarningMsgBean warningMsg = userJoin.getWarningMsg();
                    // Shows the warning dialog with the title, text, button and colours the
                    // message carries.
                    if (warningMsg != null) {
                        new ConfirmDialog3(getActivity(), R.style.CustomDialog, new ConfirmDialog3.OnClickCallback() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.cancel();
                            }
                        })
                                .setTitle(warningMsg.getUsertitle())
                                .setTitleColor(warningMsg.getUsertitlecolor())
                                .setDescribe(warningMsg.getUserdescribe())
                                .setDescribeColor(warningMsg.getUserdescribecolor())
                                .setButtonText(warningMsg.getUserbutton())
                                .setButtonColor(warningMsg.getUserbuttoncolor())
                                .setButtonBackgroundColor(warningMsg.getUserbuttonbackgroundcolor())
                                .show();
                    }
                    break;
                }
                case 4113: {//必须离开
                    String liveClose = userJoin.getIs_close();
                    String liveCloseMsg = userJoin.getClose_liveroom();
                    // Only is_close "1" forces the user out; leaveRoomOnError shows the close text
                    // on the recommend screen.
                    if ("1".equals(liveClose)) {
                        leaveRoomOnError(liveCloseMsg);
                    }
                    break;
                }
                case 4110: {/*开通守护*/
                    String amouont = "";
                    // When the guard was opened for the current user, ids "16" and "17" select the
                    // two guard tier labels for the tip; the notice then goes into chat and the
                    // marquee.
                    if (UserSession.getUserid().equals(userJoin.getPointid())) {
                        if ("16".equals(userJoin.getGuard_id())) {
                            amouont = "白银守护";
                        } else if ("17".equals(userJoin.getGuard_id())) {
                            amouont = "黄金守护";
                        }
                        showTipDialog(userJoin.getNickname() + " 为你开通了" + userJoin.getGuard_days() + "天" + amouont);
                    }
                    AnchorLinkController.getInstance().handleChatEntity(userJoin);
                    if (guardMarqueeView != null) {
                        guardMarqueeView.addEntity(new GuardMarqueeEntity(userJoin.getHeadurl(), userJoin.getGuard_id(), userJoin.getSex()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Request and last response for red envelopes; queryRedEnvelopes fills in user and room before
     * each query and replaces it with the response.
     */
    private RedEnvelopesEntity redEnvelope = new RedEnvelopesEntity();

    private boolean redEnvelopeShowing;

    EmoticonAdapter emoticonAdapter;


    private final String newComerText = "来了";

    private LinearLayout bottomPanel;

    private EditText inputEditText;


    /**
     * Entry for requesting a voice link; shown or hidden by the anchor's link switch.
     */
    RelativeLayout anchorLinkLayout;
 /*守护跑马灯*/
    private LinearLayout emoticonContainer;


    FrameLayout frameContainer;


    /**
     * Created on first use by showBeautyDialog and reused afterwards.
     */
    BottomSendMsgDialog beautyDialog = null;


    private LinearLayoutManager layoutManager;


    /**
     * Set before a box or refresh event reloads gifts, so applyGiftsListInfo pushes the bag tab
     * into the open gift dialog; cleared after each apply.
     */
    private boolean giftListPending = false;

    /**
     * Two minutes; a viewer who stays this long is counted as engaged when leaving.
     */
    private long intervalStartTime = 2 * 60 * 1000L;

    /**
     * Poll tick counter; starts at -1 so the first tick yields 0.
     */
    int lastIndex = -1;
/*连麦倒计时秒*/

    private int lastIndex2 = -1;


    /**
     * 连麦状态
     */
    public int linkState = 0;


    private boolean isHeartRunning = false;

    /**
     * While true, the online box timer posts nothing; joinRoom and the box event clear it when a
     * countdown starts.
     */
    private boolean isLiveEnded = true;

    /**
     * Bullet style chosen in selectTab: 0 normal, 1 dazzle. sendChatMessage passes it as the role
     * to addDanmakuMessage and sendCheckedMessage.
     */
    private int retryCount = 0;

    //等级定义
    private final int levelThresholdA = 11;

    private final int levelThresholdB = 5;

    private final int levelThresholdC = 17;

    private final int levelThresholdD = 23;

    /**
     * Prefix of the contribution text; the poll appends the formatted prize.
     */
    private String contributionTitle = "贡献榜 ";

    /**
     * Holds the force-offline reason for the host exit summary; releaseRes clears it after use.
     */
    private String anchorLevel = "";


    /**
     * Set when joining the room fails; the login failure path then sends the user to the live
     * list.
     */
    private boolean isDestroyed = false;


    /*表情点击：删除键删字，其他表情插入输入框光标处*/
    EmoticonInputListener emoticonClickListener = new EmoticonInputListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                EmoticonKeyboardUtils.delClick(inputEditText);
            } else {
                if (o == null) {
                    return;
                }
                // Second-type emoticons leave the input unchanged.
                if (actionType == ChatConstants.SECOND_TYPE) {
                    boolean isEmoticonEntity = o instanceof EmoticonEntity;
                } else {
                    String content = null;
                    if (o instanceof EmoticonBean) {
                        content = ((EmoticonBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts the emoji text at the cursor, so typing can continue around it.
                    int index = inputEditText.getSelectionStart();
                    inputEditText.getText().insert(index, content);
                }
            }
        }
    };

    RoundButton roundButton;

    /**
     * Red envelope countdown controller; reset on room reset, release and before each new
     * countdown.
     */
    private CountdownController chatStateController;

    private LinearLayout danDazzleLayout;

    private LinearLayout llMenuI;

    /**
     * Kept so resetRoom can cancel an in-flight top-member request.
     */
    private RequestCall onlineMemberListCall;
//弹幕的标志
    LinearLayout llTabA;

    LinearLayout llTabB;

    ImageView exitImage;

    private LinearLayout boxLayout;

    private ImageView arrowIcon;

    private LinearLayout bannerLayout;
//文字聊天输入框
    private RequestCall bannerAdapterB;

    ImageView ivIconC;

    ImageView ivIconD;

    ImageView ivIconE;

    ImageView ivIconF;

    ImageView animatedIcon;

    private TextView danDazzleText;

    TextView headerTextView2;

    private View chatContainer;

    private Timer timer;

    RoundButton btnGift;

    Runnable limitTask;

    TextView bottomLayoutH;

    TextView bottomLayoutI;


    private List<EmoticonFilter> emoticonFilters;
                        //主播昵称
    private String pendingRoomAnchor;


    private boolean drawerOpened;


    public ImageView ivIconH;

    public ImageView ivIconI;


    private ImageView ivHost;

    RoundButton secondaryButton;

    /**
     * Read with linkBattleLeft by exitLive; no code in this fragment assigns it, so it stays 0
     * here.
     */
    private int linkBattleRight;

    Handler extraHandler;

    private AlphaAnimation alphaAnimation;

    /**
     * Invite dialog for an incoming PK; marked accepted when the other side cancels.
     */
    private LinkRequestDialog pkInviteDialog;


    FrameLayout linkTimerLayout;

    /**
     * Kept request for joining the room.
     */
    private RequestCall joinRoomCall;

    public static PkParamEntiry pkParamEntity;

    private String luckWheelUrl;

    private String treasureChestUrl;

    private LinearLayout linearLayout;


    EmoticonData adapterC ;


    /**
     * Banner holder for floating activity windows; createView makes one ImageView per page and
     * bindView loads the page image into it when a URL is present.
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
     * Creates the fragment with an empty argument bundle; no arguments are read, since room data
     * comes from LiveConstants.
     */
    public static RoomFragment newInstance() {
        Bundle args = new Bundle();
        RoomFragment fragment = new RoomFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Finds and wires every view, builds the chat adapter and list listeners, then calls the init
     * helpers in order. The anchor and viewer get different bottom buttons, and the viewer path
     * loads activity info and the drawer once liveListInfo is present.
     */
    @Override
    protected void initView() {
        // Registered here; releaseRes and releaseResources unregister, so EventBus events stop
        // after either release.
        EventBus.getDefault().register(this);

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
        // Multi-line input; IME_ACTION_SEND in initInputListeners still sends.
        inputEditText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        inputEditText.setSingleLine(false);
        // Finds the emoticon views and sets this fragment as their listener; it must run before
        // initScreenEvents, which passes iv_emoticon and rl_emoticon.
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
        // Sets chat to 70% of the screen width before the adapter is attached.
        adjustLayoutWidth();
        chatAdapter = new ChatAdapter2(getActivity(), chatList, false);
        messageList.setAdapter(chatAdapter);
        chatAdapter.setOnChatClickListener(new ItemClickListener<ChatEntity>() {
            @Override
            public void onClick(ChatEntity data) {
                // Tapping a chat line opens the member dialog for its sender without a network
                // fetch.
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
        chatAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter baseRecyclerAdapter, View view, int position) {
                // Long-press puts "@name " into the input, e.g. "@Tom ", registers it as the
                // upload filter and opens the keyboard; the nickname falls back to the user
                // number.
                if (chatList == null || chatList.size() == 0) {
                    return false;
                }
                ChatEntity chatEntity = chatList.get(position);
                String nickname = chatEntity.getNickname();
                if (TextUtils.isEmpty(nickname)) {
                    nickname = chatEntity.getUsernum();
                }
                String filter = "@" + nickname + " ";
                LiveChatSender.getInstance().setUploadFilter(filter);
                inputEditText.setText(filter);
                inputEditText.setSelection(filter.length());
                showInputKeyboard();
                return false;
            }
        });

        layoutManager = messageList.getLayoutManager();
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {   //往上翻页之后显示 有新消息列表 布局
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 判断是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops at the bottom, the new-message hint is hidden because
                    // nothing below is unseen.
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
        chatPanel = (LinearLayout) rootLayout.findViewById(R.id.include2);
        // The bottom menu is brought in front of overlapping views; the chat panel is brought in
        // front after it, so the open panel covers the menu.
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
        chatPanel.bringToFront();
        horizontalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Position-based lookup; an out-of-range position is caught and logged.
                    LiveOnlineMemberEntity member = listAdapter.getData().get(position);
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

        // These helpers depend on the views found above, so they run after all lookups.
        initInputListeners();

        hideTip();

        initDanmaku();

        bindCheckPointClick();

        initScreenEvents();

        initKeyboardListener();
        initPkViews();

        ((ZegoLiveActivity)getActivity()).refreshLiveState();
        // Viewers get the chat button; the anchor's bar hides follow, gift, link, luck and shop
        // buttons and shows invite and menu instead.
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
            // Gives each remaining anchor button a 10dp left margin, setting params only when the
            // margin differs.
            int leftMargin = ScreenUtil.dp2px(mContext, 10.0F);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) inviteImage.getLayoutParams();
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
            // 14 is taken as the default chat font size, so the adapter is changed only for
            // another stored size.
            if (chatAdapter != null && anchorSize != 14f) {
                chatAdapter.setFontSize(anchorSize);
            }
            // Shows the menu's unread dot when the menu was last seen under an older app version.
            if (UserSession.getLiveMenuVersion() < PackageUtils.getAppVersionCode(mContext)) {
                menuTipText.setVisibility(View.VISIBLE);
            }
            imgPrivateMsg.setImageResource(R.drawable.live_messages_icon_new);
        }

        // The animation queue needs iv_svg and giftAnimation, so it is built after the view
        // lookups.
        giftAnimController = new SvgPlayQueue(mContext, iv_svg, giftAnimation);
        giftAnimController.setupCallback();
        sysParam = SysParamBean.paseSysPamData(new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.sysParamUrl, ""));

        // Hands the chat views to the controller so it can append messages and show the
        // new-message hint.
        AnchorLinkController.getInstance().bind(messageList, chatAdapter, chatList, newMessageLayout);
        // Without room info the rest of setup needs nothing more.
        if (LiveConstants.liveListInfo == null) {
            return;
        }
        if (!LiveConstants.isLiveSuspended) {
            anchor_id = LiveConstants.liveListInfo.anchor;
            room_id = LiveConstants.liveListInfo.room_id;
            // Viewers load activity info, quick replies and the drawer; the anchor gets no
            // quick-hi buttons.
            queryActivityInfo();
            if (sysParam != null && sysParam.config != null && sysParam.config.quick_reply != null) {
                showQuickHiButtons(sysParam.config.quick_reply.getTop());
            }
            setupDrawer();
        } else {
            showQuickHiButtons(null);
        }
    }


    /**
     * Switches to another room in place. It cancels in-flight polls, clears queued animations,
     * chat and handlers, reports leaving the old room and resets its data before replacing
     * liveListInfo and calling lazyLoad to join the new one.
     */
    public void resetRoom(LiveListInfo newLiveListInfo) {
        if (onlineMemberListCall != null){
            onlineMemberListCall.cancel();
        }
        if (bannerAdapterB != null){
            bannerAdapterB.cancel();
        }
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
        if (mHandler != null) {
            // Pending timer and room messages of the old room are removed so they cannot act on
            // the new room's views.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mMsgHandler != null) {
            mMsgHandler.removeCallbacksAndMessages(null);
        }
        if (guardMarqueeView != null) {
            guardMarqueeView.stopTimer();
            guardMarqueeView.resetView();
        }
        // Runs before liveListInfo is replaced, because it reports the old anchor and stream.
        reportExitRoom();
        LiveChatSender.getInstance().setMessageListener(null);
        resetOldData();
        LiveConstants.liveListInfo = newLiveListInfo;
        ((ZegoLiveActivity) getActivity()).roomId = newLiveListInfo.room_id;
        // lazyLoad sets the message listener again and starts joining; the join answer starts the
        // new poll timer later, so the stopTimer call below only cancels the old one.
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


    @Override
    protected void lazyLoad() {
        Logger.i(TAG, "lazyFetchData chatMessages = " + chatList);
        try {
            LiveChatSender.getInstance().setMessageListener(this);
            // A fresh placeholder, so flags such as is_say from the previous room do not carry
            // over before the join answer arrives.
            LiveConstants.liveMemberJoin = new LiveMemberJoin();

            bannerContainer.setVisibility(View.GONE);
            anchorLinkLayout.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
            countDownTextTwo.setVisibility(View.GONE);
            animatedIcon.setVisibility(View.GONE);

            //获取主播id
            if (LiveConstants.isLiveSuspended) {
                // The current user is the anchor here, so the anchor data comes from the session.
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
            // Uses the cached gift list when it is recent and autoScroll allows it, otherwise
            // requests it.
            loadGiftsList();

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

            // Shows the private message badge when the shared count is above zero.
            if (LiveConstants.audienceCount > 0) {
                guardCountText.setVisibility(View.VISIBLE);
            } else {
                guardCountText.setVisibility(View.GONE);
            }

            // Builds the fade animations used by the red envelope float.
            initFadeAnimations();

            if (iv_svg != null) {
                iv_svg.bringToFront();
            }

            buildUrls();

            // The anchor cannot open the room-switching drawer.
            if (LiveConstants.isLiveSuspended && drawerLayout != null) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            // The activity's roomId is passed as both room and stream id.
            joinRoom(LiveConstants.liveListInfo.anchor, ((ZegoLiveActivity)getActivity()).roomId,
                    ((ZegoLiveActivity)getActivity()).roomId, false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(TAG, "lazyFetchData Exception  = " + e.toString());
        }

    }


    /**
     * Builds the drawer list. Picking a room only records it and closes the drawer; the switch
     * happens in onDrawerClosed, so the drawer finishes closing first.
     */
    private void setupDrawer() {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            liveListAdapter = new LiveDrawerListAdapter(R.layout.item_live_normal_list_drawer, liveList);
            recyclerView.setAdapter(liveListAdapter);
            liveListAdapter.addFooterView(LayoutInflater.from(mContext).inflate(R.layout.footer_live_right_drawer, drawerLayout, false));
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    drawerOpened = true;
                    setActivityLayoutFolded(true);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    drawerOpened = false;
                    // The layout stays folded while the viewer is linked.
                    if (linkState != 1) {
                        setActivityLayoutFolded(false);
                    }

                    if (mContext!=null){
                        ZegoLiveActivity liveActivity = (ZegoLiveActivity) mContext;
                        // 侧边栏关闭后再切换到选中的直播间
                        if (isAnchorLinking) {
                            liveActivity.switchToAnchor(pendingRoomAnchor);
                            pendingRoomAnchor = "";
                            isAnchorLinking = false;
                            setActivityLayoutFolded(false);
                        }
                    }
                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
            liveListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                    // Switching rooms is refused while the viewer is linked (linkState 1).
                    if (linkState != 1) {
                        if (liveList == null || liveList.size() == 0) {
                            return;
                        }

                        LiveListInfo liveListInfo = liveList.get(position);

                        if (mContext != null) {
                            isAnchorLinking = true;
                            pendingRoomAnchor = liveListInfo.anchor;
                            drawerLayout.closeDrawer(Gravity.RIGHT);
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
        // Fills the quick-hi row with one button per reply. Each tap checks the mute flag and a 5
        // s throttle before sending the text as chat type 4096 and collapsing the panel.
        if (quickHiList != null && quickHiList.size() != 0) {
            quickHiLayout.setVisibility(View.VISIBLE);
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
                        // E.g. a send at 0 s blocks a tap at 3 s, while a tap at 6 s goes through
                        // and becomes the new lastSendTime.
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

            // A saved closed state shifts the panel 60dp right and the bar 245dp left, the
            // collapsed offsets that onClick checks through a nonzero translationX.
            if(UserSession.isCloseQuickHi()){
                isShowingGift = false;
                quickHiLayout.setTranslationX(ScreenUtil.dp2px(mContext, 60));
                bottomPanel.setTranslationX(-ScreenUtil.dp2px(mContext, 245));
            } else {
                isShowingGift = true;
                quickHiLayout.setTranslationX(0);
                bottomPanel.setTranslationX(0);
            }
            setRootLayoutFolded(isShowingGift);
        } else {
            // With no replies both the panel and its bar are hidden.
            quickHiLayout.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
        }
    }


    /**
     * 根据布局调整进场提示和快捷打招呼的位置
     */
    void resetPkStatePosition() {

        try {
            if (userApproachView != null) {
                // In PK layout the entry banner sits lower at 423dp instead of 390dp, and the
                // quick-hi row sits at 222dp from the bottom instead of 260dp; params are applied
                // only when they change.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userApproachView.getLayoutParams();
                int tempM;
                if (isLandscapeLayout) {
                    tempM = DensityUtils.dpToPx(getActivity(), 423);
                } else {
                    tempM = DensityUtils.dpToPx(getActivity(), 390);
                }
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

    /**
     * Finds the PK status views; the punishment stop button asks to end the PK.
     */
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

        // Registers the overlay views the clear-screen gesture may hide.
        bannerController = new ClearScreenHelper(getActivity(), relativeRootView);
        bannerController.addClearViews(onlineCountText, llTabA, chatText, heartLayout, messageList, bannerContainer, anchorLinkLayout,
                inviteImage, newMessageLayout, checkPointView, flOverlay, boxLayout, bottomBar, llTabB, horizontalList,
                bottomLayout, guardMarqueeView);

        bannerController.setIClearEvent(new ClearEventListener() {
            @Override
            public void onClearStart() {
            }

            @Override
            public void onClearEnd() {

            }
        });

        // A tap on the screen, outside the listed input views, collapses an open keyboard or
        // emoticon panel through message 2 and collapses quick-hi.
        relativeRootView.setTouchScreenEvent(new TouchScreenListener() {
            @Override
            public void onClick(MotionEvent motionEvent) {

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
            // On keyboard show, views are taken out of clear-screen and hidden so nothing covers
            // the input; on hide they are restored under the current room state.
            screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();

            KeyboardListener.register(activity, new KeyboardListener.OnKeyboardChangeListener() {
                @Override
                public void onKeyboardShow(int height) {
                    // Keyboard callbacks can arrive after the activity starts finishing.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    if (iv_emoticon != null) {
                        iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                    }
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
                        // Re-adds the same set removed on show, plus the banner, which becomes
                        // visible only when no medal or emoticon panel is open.
                        bannerController.addClearViews(onlineCountText, llTabA, chatText, heartLayout, messageList, bannerContainer, anchorLinkLayout,
                                inviteImage, newMessageLayout, checkPointView, flOverlay, boxLayout, bottomBar, llTabB, horizontalList,
                                bottomLayout, guardMarqueeView);

                        if (bannerView != null) {
                            bannerController.addClearViews(bannerView);
                            if (emoticonContainer.getVisibility() != View.VISIBLE &&
                                    rl_emoticon.getVisibility() != View.VISIBLE) {
                                bannerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // The online box returns only for viewers with a countdown of zero or more and
                    // no panel open.
                    if (!LiveConstants.isLiveSuspended && online_count_down >= 0 &&
                            emoticonContainer.getVisibility() != View.VISIBLE &&
                            rl_emoticon.getVisibility() != View.VISIBLE) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    }

                    if (!LiveConstants.isLiveSuspended && !exitConfirmed && chatPanel.getVisibility() == View.GONE) {
                        // The link entry returns only when the anchor allows links ("1") and no
                        // link banner is shown.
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
                        // The layout stays folded while linked or while the drawer is open.
                        setActivityLayoutFolded(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Folds the root layout; a null root view is skipped.
     */
    private void setRootLayoutFolded(boolean isFolded) {
        if (relativeRootView != null) {
            relativeRootView.setLayoutFolded(isFolded);
        }
    }


    /**
     * Folds the activity layout through BaseSubLiveActivity; skipped when the fragment is
     * detached.
     */
    private void setActivityLayoutFolded(boolean isFolded) {
        BaseSubLiveActivity base = (BaseSubLiveActivity) getActivity();
        if (base != null) {
            base.setLayoutFolded(isFolded);
        }
    }


    /**
     * Shows the one-page guide; setShowCounts(1) with this label limits how often it appears, and
     * a tap on the guide removes it.
     */
    public void showLiveGuide() {
        // 引导
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lets each emoticon page set filter the changed text, e.g. to turn emoji codes
                // into images.
                if (emoticonPageSets == null) {
                    return;
                }

                for (EmoticonPageSet filter : emoticonPageSets) {
                    filter.filter(inputEditText, s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Warns at 50 characters or more but does not trim the text.
                if (editable.length() >= pageSize) {
                    ToastUtil.showToast("最大消息长度" + pageSize);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });

        /**监听发送消息事件*/
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // IME send triggers sendChatMessage; IME_NULL is also consumed so a hardware Enter
                // adds no line.
                if (keyCode == EditorInfo.IME_ACTION_SEND) {
                    sendChatMessage();
                    return true;
                }
                return keyCode == EditorInfo.IME_NULL;
            }
        });
    }


    /**
     * For the anchor side of a PK: shows the other anchor's avatar and name and binds follow to
     * whichever of invite and beInvite is not the current user.
     */
    public void setPkFollowInfoForAnchor(final AnchorLinkMsgEntity entity) {
        if (entity != null) {
            try {
                LiveDialogHelper.loadImage(entity.getHeadpho(), ((ZegoLiveActivity) getActivity()).pkAnchorAvatar);
                ((ZegoLiveActivity) getActivity()).pkAnchorNickname.setText(entity.getNickname());
                // The other party is the invitee when this user sent the invite, otherwise the
                // inviter.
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
        // For a viewer joining mid-PK: shows the linked anchor, stores its id in
        // LiveConstants.roomSession and binds follow to it.
        if (join!=null) {
            FileLogger.writeLog(TAG, "setPkFollowInfoForAudience nickname = "+join.getLinkUser().getNickname()+" userId= "+ join.getLinkUser().getUserid());
            final String userId = join.getLinkUser().getUserid();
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


    /**
     * Fills the activity's linked-user card from a fetched profile; the follow view is hidden when
     * is_follow is 1.
     */
    public void setPkFollowInfoForHadJoinRoomAudience(LiveCheckUserInfoEntity.DataBean data) {
        if (data != null) {
            FileLogger.writeLog(TAG, "setPkFollowInfoForHadJoinRoomAudience nickname = " + data.getNickname() + " userId= " + data.getUserid());
            final String userId = LiveConstants.roomSession = data.getUserid();
            LiveDialogHelper.loadImage(data.getHeadpho(), ((ZegoLiveActivity) getActivity()).headView);
            if (!StringUtils.isEmpty(data.getNickname())) {
                ((ZegoLiveActivity) getActivity()).nicknameView.setText(data.getNickname());
            } else {
                ((ZegoLiveActivity) getActivity()).nicknameView.setText("");
            }


            //是否关注
            if (data.getIs_follow() != 1) {
                ((ZegoLiveActivity) getActivity()).followView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //关注
                        followUser(userId);
                    }
                });
            } else {
                ((ZegoLiveActivity) getActivity()).followView.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Shows the link banner for the viewer's own link: the anchor's avatar, name and a link
     * countdown that defaults to 600 seconds, then starts the link timer and hides the link entry.
     */
    public void showLinkState(boolean isLink) {
        if (isLink) {
            setActivityLayoutFolded(true);
            bannerContainer.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            roundButton.setVisibility(View.VISIBLE);
            loadLinkImage(LiveConstants.liveListInfo.header);
            LiveDialogHelper.loadImage(LiveConstants.liveListInfo.header, headImage);
            linkCountdown = LiveConstants.liveMemberJoin.getLinkTime();
            if (linkCountdown <= 0) {
                linkCountdown = 10 * 60;
            }
            timeText.setText(StringUtils.formatDurationMs(linkCountdown * 1000));
            if (!StringUtils.isEmpty(LiveConstants.liveListInfo.nick_name)) {
                linkNicknameText.setText(LiveConstants.liveListInfo.nick_name);
            } else {
                linkNicknameText.setText(LiveConstants.liveListInfo.usernum);
            }
            startLinkTimer();
            anchorLinkLayout.setVisibility(View.GONE);
        }else{
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Applies the join answer's link state. Status "1" means PK with another anchor, status "2"
     * means a voice link with a member shown in the banner, and any other status means no link;
     * each path sets the chat position.
     */
    public void showLinkInfo(LiveMemberJoin data) {
        Logger.i(TAG, "showLinkInfoAfterJoin");
        if (data != null) {
            if (data.getStatus().equals("1")) {
                ((ZegoLiveActivity) getActivity()).afterMemberJoin(data);
                if (data.getLinkUser() != null) {
                    setPkFollowInfoForAudience(data);
                }
                setChatContainerTop(true);

            } else if (data.getStatus().equals("2")) {
                roundButton.setVisibility(View.GONE);
                countDownTextTwo.setVisibility(View.VISIBLE);
                // Starts the countdown from the server's link time, defaulting to 600 seconds
                // (10:00).
                linkCountdown = data.getLinkTime();
                if (linkCountdown<=0){
                    linkCountdown = 10 * 60;
                }
                countDownTextTwo.setText(StringUtils.formatDurationMs(linkCountdown * 1000));
                startLinkTimer();
                anchorLinkLayout.setVisibility(View.GONE);
                bannerContainer.setVisibility(View.VISIBLE);
                animatedIcon.setVisibility(View.VISIBLE);
                ((AnimationDrawable)animatedIcon.getBackground()).start();
                if (data.getLinkUser() != null) {
                    LiveDialogHelper.loadImage(data.getLinkUser().getHeadpho(), headImage);
                    loadLinkImage(data.getLinkUser().getHeadpho());
                    if (!StringUtils.isEmpty(data.getLinkUser().getNickname())) {
                        linkNicknameText.setText(data.getLinkUser().getNickname());
                    } else {
                        linkNicknameText.setText(data.getLinkUser().getUsernum());
                    }
                }

                adjustBannerGravity();
                setChatContainerTop(false);
            } else {
                setChatContainerTop(false);
            }

        }
    }




    /**
     * Hides the link banner and timer texts, stops the link animation and timer, and shows the
     * link entry again.
     */
    public void hideLinkInfo() {
        bannerContainer.setVisibility(View.GONE);
        anchorLinkLayout.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.GONE);
        countDownTextTwo.setVisibility(View.GONE);
        if (animatedIcon.getBackground()instanceof AnimationDrawable){
            ((AnimationDrawable)animatedIcon.getBackground()).stop();
        }
        animatedIcon.setVisibility(View.GONE);
        stopLinkTimer();
        adjustBannerGravity();

    }


    /**
     * Shows a member's voice link to other viewers, with the same countdown and banner as status
     * "2" in showLinkInfo; info without a user id is ignored.
     */
    public void showLinkMember(LinkMemberInfo info) {
        if (info != null && !TextUtils.isEmpty(info.userId)) {
            roundButton.setVisibility(View.GONE);
            countDownTextTwo.setVisibility(View.VISIBLE);
            linkCountdown = info.getLinkTime();
            if (linkCountdown<=0){
                linkCountdown = 10 * 60;
            }
            countDownTextTwo.setText(StringUtils.formatDurationMs(linkCountdown * 1000));
            startLinkTimer();
            bannerContainer.setVisibility(View.VISIBLE);
            anchorLinkLayout.setVisibility(View.GONE);
            animatedIcon.setVisibility(View.VISIBLE);
            if (animatedIcon.getBackground()instanceof AnimationDrawable){
                ((AnimationDrawable)animatedIcon.getBackground()).start();
            }
            loadLinkImage(info.getHeadurl());
            LiveDialogHelper.loadImage(info.getHeadurl(), headImage);
            if (!StringUtils.isEmpty(info.getNickname())) {
                linkNicknameText.setText(info.getNickname());
            } else {
                linkNicknameText.setText(info.getUserNum());
            }
            adjustBannerGravity();

        }
    }


    /**
     * A stream began to play. On the anchor's side, the linked user's stream showing up is when
     * the link member's info and countdown are shown.
     */
    public void handleStreamReady(String streamID) {
        if (getActivity() == null || !LiveConstants.isLiveSuspended) {
            return;
        }
        ZegoLiveActivity liveActivity = (ZegoLiveActivity) getActivity();
        // Only the linked user's stream id triggers the link card.
        if (!TextUtils.isEmpty(streamID) && streamID.equals(liveActivity.linkStreamId)) {
            fetchLinkUserInfo(true, liveActivity.linkUserId);
        }
    }


    /**
     * With change set, starts the anchor-side link countdown, loads the linked user's profile and
     * then broadcasts it as message 10002 so viewers show the link banner. Without change it only
     * shows the banner.
     */
    public void fetchLinkUserInfo(boolean change, final String userId) {
        if (change) {
            bannerContainer.setVisibility(View.VISIBLE);
            // Takes the link time from the create-room info; anchorCreateRoomInfo must be set by
            // reportCreateRoom before this runs.
            linkCountdown = LiveConstants.anchorCreateRoomInfo.getLinkTime();
            if (linkCountdown<=0){
                linkCountdown = 10 * 60;
            }
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(StringUtils.formatDurationMs(linkCountdown * 1000));
            startLinkTimer();
            try {
                OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
                reqParam.userid = userId;
                reqParam.getfriendly = "Y";
                reqParam.getphotoheader = "N";
                reqParam.gettrendheader = "N";
                reqParam.gethonorheader = "N";
                reqParam.getgiftheader = "N";

                UserApi2 userApi2 = new UserApi2();
                userApi2.getOtherUserInfo("system", reqParam, new LoadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleUserInfo((OtherUserInfoReqParam) data);
                    }

                    public void handleUserInfo(OtherUserInfoReqParam data) {
                        if (data != null) {
                            LiveDialogHelper.loadImage(data.smallheadpho, headImage);
                            if (StringUtils.isEmpty(data.nickname)) {
                                linkNicknameText.setText(data.usernum);
                            } else {
                                linkNicknameText.setText(data.nickname);
                            }
                            // Builds the broadcast from the profile and the countdown in effect
                            // now.
                            LinkMemberInfo info = new LinkMemberInfo();
                            info.setHeadurl(data.smallheadpho);
                            info.setNickname(data.nickname);
                            info.setStreamid(((ZegoLiveActivity)getActivity()).streamId);
                            info.setUserId(data.userid);
                            info.setUserNum(data.usernum);
                            info.setLinkTime(linkCountdown);
                            loadLinkImage(data.smallheadpho);
                            LiveChatSender.getInstance().sendLinkMemberInfo(10002, info, new RequestCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    handleLinkMemberInfo((LinkMemberInfo) data);
                                }

                                @Override
                                public void onError(String errorMessage, int errorCode, String errorType) {

                                }

                                public void handleLinkMemberInfo(LinkMemberInfo data) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(int error, final String message) {
                        Logger.d(message + " userId = " + userId);
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.show(message);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logger.i(TAG, "getLiveOnlineUserInfo exception = " + e.toString());
            }

        } else {
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }




    /**
     * Builds the 300 ms fade in and fade out for the red envelope float; both keep their end
     * state, and the fade out also sets the float to GONE.
     */
    private void initFadeAnimations() {
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(300);
        fadeInAnimation.setFillAfter(true);

        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        fadeAnimation = new AlphaAnimation(1, 0);

        fadeAnimation.setDuration(300);
        fadeAnimation.setFillAfter(true);

        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fadeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * Expands or collapses quick-hi for viewers. The slide animations run only when the state
     * changes, the root fold is applied either way, and collapsing is saved once so the next room
     * starts collapsed.
     */
    private void toggleQuickHi(boolean isGiftShowing) {
        if (LiveConstants.isLiveSuspended) {
            return;
        }
        if (isShowingGift != isGiftShowing) {
            AnimationFactory.animateHide(mContext, bottomPanel, isGiftShowing);
            AnimationFactory.animateShow(mContext, quickHiLayout, isGiftShowing);
            isShowingGift = isGiftShowing;
        }
        setRootLayoutFolded(isGiftShowing);
        if (!isGiftShowing && !UserSession.isCloseQuickHi()) {
            UserSession.saveCloseQuickHi();
        }
    }


    /**
     * Routes taps by view id. Any exception is logged with the id, so one bad branch does not
     * crash the screen.
     */
    @Override
    public void onClick(View v) {
        int viewID = -1;
        try {
            Logger.i(TAG, "onClick");
            viewID = v.getId();
            if (LiveConstants.isLiveSuspended) {
                FileLogger.writeLogIfEnabled(TAG, "onClick id = " + viewID);
            }
            if (viewID == R.id.tv_chat) {
                showInputKeyboard();
            } else if (viewID == R.id.txt_send_msg) {
                onSendButtonClick();
            } else if (viewID == R.id.activity_main) {
                Logger.i(TAG, "id == R.id.activity_main");
                KeyboardUtil.showSoftInput(inputEditText);
                chatPanel.setVisibility(View.GONE);
                bottomBarView.setVisibility(View.VISIBLE);
            } else if (viewID == R.id.img_live_exit) {
                exitLive();
            } else if (viewID == R.id.layout_follow) {
                // Follows the room's anchor and, on success, posts the follow notice.
                followAnchor(LiveConstants.liveListInfo.anchor, true);
            }
            else if (viewID == R.id.img_live_gift) {
                showGivingGiftDialog();
            }
            else if (viewID == R.id.iv_luck) {
                showGoLuckDialog();
            } else if (viewID == R.id.rl_online_box) {
                if (LiveConstants.liveMemberJoin != null) {
                    // Opens the box dialog only after the join answer has set liveMemberJoin.
                    liveBoxDialog = LiveDialogHelper.showOnLiveBoxDialog(getActivity().getSupportFragmentManager(), "" + onlineTreasureId, onlineBoxContent, online_count_down);
                }
            } else if (viewID == R.id.iv_shop) {
                LiveDialogHelper.startMountsShop(mContext);
            } else if (viewID == R.id.fl_private) {
                LivePrivateMsgUnreadDialog.getInstance(getActivity(), R.style.BottomDialogEx, LiveConstants.isLiveSuspended, LiveConstants.liveListInfo).show();
            } else if (viewID == R.id.img_live_share) {
                showShareDialog();
            } else if (viewID == R.id.rl_ranking) {
                showRankDialog(false);
            } else if (viewID == R.id.rl_guard) {
                showGuardDialog();
            } else if (viewID == R.id.rl_anchor_rank) {
                showRankDialog(true);
            } else if (viewID == R.id.layout_wishlist_marquee) {
                LiveDialogHelper.showWishlistViewerDialog(activity.getSupportFragmentManager(), anchor_id, anchorName, room_id);
            }
            else if (viewID == R.id.tv_understand_medal) {
                ActivityLauncher.openMineMedal(mContext);
            }
            else if (viewID == R.id.ll_anchor_medal) {
               // Toggles the medal panel together with the keyboard, hiding the banner while it is
               // open.
               if (emoticonContainer.getVisibility() == View.VISIBLE) {
                   KeyboardUtil.hideSoftInput(inputEditText);
                   emoticonContainer.setVisibility(View.GONE);
                   arrowIcon.setImageResource(R.drawable.right_arrow);
               } else {
                   emoticonContainer.setVisibility(View.VISIBLE);
                   KeyboardUtil.showSoftInput(inputEditText);
                   bannerView.setVisibility(View.GONE);
                   arrowIcon.setImageResource(R.drawable.bottom_arrow);
               }
            } else if (viewID == R.id.txt_online_user_num) {
                showOnlineMemberList();
            } else if (viewID == R.id.img_host_head_icon) {
                showAnchorInfo();
            } else if (viewID == R.id.layout_host_info_sub) {
                showAnchorInfo();
            } else if (viewID == R.id.include) {
                ((ZegoLiveActivity) getActivity()).handleIncludeClick();
            } else if (viewID == R.id.img_invite_auchor) {
                showInviteAnchorDialog();
            } else if (viewID == R.id.btn_link_end) {
                confirmEndLink();
            } else if (viewID == R.id.img_punishing_stop) {
                showEndPkConfirm();
            } else if (viewID == R.id.fl_menu) {
                FragmentActivity activity = (FragmentActivity) mContext;
                if (activity != null) {
                    if (menuTipText.getVisibility() == View.VISIBLE) {
                        menuTipText.setVisibility(View.GONE);
                    }
                    LiveDialogHelper.showLiveMenuDialog(activity.getSupportFragmentManager(),LiveConstants.isLiveSuspended);
                }

            } else if (viewID == R.id.rl_rob_envelopes) {
                showOpenRedEnvelopeDialog();
            } else if (viewID == R.id.ll_dan_normal) {
                selectTab(true);
            } else if (viewID == R.id.ll_dan_dazzle) {
                // Dazzle bullets need level 23 or a guard; the level is parsed as an integer.
                if (Integer.parseInt(UserSession.getLevel()) >= 23 || hasGuard()) {
                    selectTab(false);
                } else {
                    showTipDialog("用户等级达到23级或开通白银/黄金守护即可开启炫彩弹幕功能");
                }
            } else if (viewID == R.id.ll_choose_dan) {
                // nothing to do for this view
            } else if (viewID == R.id.iv_emoticon) {
                // Swaps between the emoticon panel and the text keyboard and flips the icon to
                // match.
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                    KeyboardUtil.hideSoftInput(inputEditText);
                    setRootLayoutFolded(false);
                    iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                } else {
                    rl_emoticon.setVisibility(View.VISIBLE);
                    KeyboardUtil.showSoftInput(inputEditText);
                    setRootLayoutFolded(true);
                    iv_emoticon.setImageResource(R.drawable.inputting_icon_keyboard);
                }
            } else if (viewID == R.id.ll_new_message) {
                if (layoutManager != null && chatAdapter != null) {
                    // Jumps to the last chat item and hides the hint.
                    layoutManager.scrollToPositionWithOffset(chatAdapter.getItemCount() - 1, 0);
                }
                newMessageLayout.setVisibility(View.GONE);
            } else if (viewID == R.id.ll_more_hi) {
                // A nonzero translationX means collapsed, so the tap expands; otherwise it
                // collapses.
                if (quickHiLayout.getTranslationX() != 0) {
                    toggleQuickHi(true);
                } else {
                    toggleQuickHi(false);
                }
            }else if (viewID == R.id.iv_close_quick_hi) {
                toggleQuickHi(false);
            }
        } catch (
                Exception e) {
            e.printStackTrace();
            Logger.i(TAG, "onClick exception = " + e.toString());
            FileLogger.writeLogIfEnabled(TAG, "id = " + viewID + "|onClick exception = " + e.toString());
        }
    }


    /**
     * Asks before ending a link; the anchor sees a note about returned link gifts, and confirming
     * runs cancelLinkAndExit.
     */
    public void confirmEndLink() {
        String tip = "是否确认结束连麦";
        if (LiveConstants.isLiveSuspended) {
            tip = "主播中途结束连麦，连麦礼物会自动返还给用户";
        }
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(getActivity(), R.style.CustomDialog, tip, new TwoButtonDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    cancelLinkAndExit();
                } else {
                    dialog.dismiss();
                }
            }
        });
        twoButtonDialog.setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#ffce21").show();
    }


    /**
     * Opens the link help dialog only after the anchor's create-room info exists; startStatus "1"
     * is passed as a flag.
     */
    void showInviteAnchorDialog() {
        if (LiveConstants.anchorCreateRoomInfo != null) {
            new AnchorInteractiveDialog(getActivity(), R.style.BottomDialogEx, LiveConstants.anchorCreateRoomInfo.getLinkHelpUrl(), "1".equals(((ZegoLiveActivity) activity).startStatus)).show();
        }
    }



    /**
     * 结束连麦的主播结束与连麦主播的pk
     */
    void stopAnchorLink() {
        // Ends an anchor PK with the activity and then with the server with status 2; nothing
        // happens without anchorLinkMsg.
        long start = System.currentTimeMillis();
        FileLogger.writeLogIfEnabled(TAG, "stopAuchorLink");
        if (anchorLinkMsg != null) {
            ((ZegoLiveActivity) getActivity()).endPkRequest(anchorLinkMsg, true);
            endAnchorPk(2);
        }
        Logger.i(TAG, "stopAuchorLink dealwith time = " + (System.currentTimeMillis() - start));
        FileLogger.writeLogIfEnabled(TAG, "stopAuchorLink dealwith time = " + (System.currentTimeMillis() - start));
    }


    /**
     * Reports a PK end the other anchor asked for; it passes the invitee before the current user,
     * the reverse order of endAnchorPk, and clears pkId even when the entity is null.
     */
    public void sendAnchorPkEnd(AnchorLinkMsgEntity msgEntity, int status) {
        pkId = 0;
        if(msgEntity==null)return;
        AnchorVerifyManager.getInstance().livePkOver(msgEntity.getRoom_id(), msgEntity.getStream_id(), msgEntity.getTo_room_id(), msgEntity.getTo_stream_id(),msgEntity.getBeInvite(), UserSession.getUserid(), status, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger.i(TAG, "auchor_pk_end onSuccess data = " + data);
            }

            @Override
            public void onFail(int error, String message) {
                Logger.i(TAG, "auchor_pk_end onFail error = " + error + "message = " + message);
            }
        });
    }



    /**
     * Reports this anchor ending the PK with the given status; status 2 comes from stopAnchorLink.
     */
    public void endAnchorPk(final int status) {//结束连麦接口
        try {
            if (anchorLinkMsg == null) return;
            AnchorVerifyManager.getInstance().livePkOver(anchorLinkMsg.getRoom_id(), anchorLinkMsg.getStream_id(), anchorLinkMsg.getTo_room_id(), anchorLinkMsg.getTo_stream_id(), UserSession.getUserid(),anchorLinkMsg.getBeInvite(), status, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Logger.i(TAG, "auchor_pk_end onSuccess data = " + data);
                }

                @Override
                public void onFail(int error, String message) {
                    Logger.i(TAG, "auchor_pk_end onFail error = " + error + "message = " + message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Asks the server to end the PK with status 1 toward the other party; without anchorLinkMsg
     * the room's anchor is used as the target.
     */
    void cancelPublishRequest() {
        try {
            String mRoomId, roomId;
            String userId;
            if (anchorLinkMsg != null) {
                mRoomId = ((ZegoLiveActivity) mContext).roomId;
                roomId = anchorLinkMsg.getStream_id();
                userId = anchorLinkMsg.getInvite().equals(UserSession.getUserid()) ? anchorLinkMsg.getBeInvite() : anchorLinkMsg.getInvite();
            } else {
                mRoomId = ((ZegoLiveActivity) mContext).roomId;
                roomId = LiveConstants.liveListInfo.room_id;
                userId = LiveConstants.liveListInfo.anchor;
            }
            AnchorVerifyManager.getInstance().livePkCheck(mRoomId, mRoomId, roomId, roomId, userId, 1, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtil.show("请求已发送");
                }

                @Override
                public void onFail(int error, String message) {
                    Logger.i(TAG, "cancelPublisingReq onFail error =  " + error + " message = " + message);
                    ToastUtil.show(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("请求异常");
        }


    }


    /**
     * The anchor's own room id text is hidden.
     */
    void hideTip() {
        if (LiveConstants.isLiveSuspended) {
            introduceIdText.setVisibility(View.GONE);
        }
    }


    /**
     * Sends the typed text unless taps come too fast. It checks the mute flag and empty text, then
     * sends either a bullet comment or chat type 4096, clears the input and counts the send.
     */
    void sendChatMessage() {
        try {
            if (!PackageUtils.isFastClick(getContext(), "livequickmessage")) {
                KeyboardUtil.hideKeyboard(inputEditText);
                chatPanel.setVisibility(View.GONE);
                bottomBarView.setVisibility(View.VISIBLE);
                // is_say "2" means muted, so viewers cannot send; the anchor is not checked.
                if (!LiveConstants.isLiveSuspended && LiveConstants.liveMemberJoin != null && LiveConstants.liveMemberJoin.getIs_say() != null && LiveConstants.liveMemberJoin.getIs_say().equals("2")) {
                    ToastUtil.showToast("\u4f60\u5df2\u88ab\u7981\u8a00,\u7981\u8a00\u671f\u95f4\u65e0\u6cd5\u53d1\u9001\u6d88\u606f");
                    return;
                }
                anchorNickname = inputEditText.getText().toString();
                if (StringUtils.isEmpty(anchorNickname)) {
                    ToastUtil.showToast("发送内容不能为空");
                    mHandler.sendEmptyMessage(2);
                    return;
                }

                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                }
                // The bullet path shows the comment locally at once, then sends it checked with
                // the chosen style.
                if (danmakuEnabled) {
                    String nickname = !TextUtils.isEmpty(UserSession.getNickname()) ? UserSession.getNickname() : UserSession.getUserName();
                    addDanmakuMessage(retryCount, UserSession.getUserid(), nickname, anchorNickname);
                    LiveChatSender.getInstance().sendCheckedMessage(this.retryCount, guard_id, first_pay_medal, anchorNickname, fans_medal_name, fans_medal_level, 4096);
                } else {
                    sendCustomMessage(anchorNickname, 4096);
                }

                inputEditText.setText("");
                // The shared counter marks the viewer as engaged, which exitLive uses to offer the
                // follow dialog.
                LiveConstants.retryCount++;
                return;
            }
            // Fast repeated taps only collapse the input.
            mHandler.sendEmptyMessage(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Without isFetched, opens the member dialog for the id alone; with it, fetches the user in
     * this room and fills the activity's linked-user card.
     */
    public void showUserInfo(final String userId, boolean isFetched) {
        try {
            if (!isFetched) {
                LiveOnlineMemberEntity memberEntity = new LiveOnlineMemberEntity();
                memberEntity.setUserId(userId);
                showMemberDialog(memberEntity);
            } else {
                AnchorVerifyManager.getInstance().getUserInfo(this.room_id, anchor_id, userId, new LoadCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        final LiveCheckUserInfoEntity entity = (LiveCheckUserInfoEntity) result;
                        if (RoomFragment.this.getActivity() == null || RoomFragment.this.getActivity().isFinishing()) {
                            return;
                        }
                        if (entity != null) {
                            setPkFollowInfoForHadJoinRoomAudience(entity.getData());
                        }
                    }

                    @Override
                    public void onFail(int errorNo, String message) {
                        Logger.d(message + " userId = " + userId);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(this.TAG, "getLiveOnlineUserInfo exception = " + e.toString());
        }
    }


    /**
     * Chooses how to leave. The anchor confirms unless a PK battle runs, a linked viewer confirms
     * ending the link, and other viewers may get the follow dialog first.
     */
    public void exitLive() {
        try {
            if (LiveConstants.isLiveSuspended) {
                if (linkBattleLeft <= 0 && linkBattleRight <= 0) {
                    showConfirmDialog("是否确认结束直播");
                } else {
                    new SingleButtonDialog2(getActivity(), R.style.BottomDialogEx, "正在进行直播连屏对战，暂时不能退出直播间", "", new SingleButtonDialog2.ButtonClickListener() {
                        @Override
                        public void onClick(Dialog parentDialog, boolean isButtonPositive) {
                            if (parentDialog != null) {
                                parentDialog.dismiss();
                            }

                        }
                    }).setSubTitleHidden(true).setButtonText("我知道啦").setButtonTextColor("#ff7a21").show();
                }
            } else if (linkState == 1) {
                confirmEndLink();
            } else {
                // check if user stays too long, then show the follow dialog
                if ((System.currentTimeMillis() - LiveConstants.startTimeMs) >= intervalStartTime) {
                    LiveConstants.retryCount += 1;
                }
                if (LiveConstants.retryCount > 0 && !isFollowed) {
                    if (LiveConstants.liveListInfo != null) {
                        if (StringUtils.isEmpty(LiveConstants.liveListInfo.nick_name))
                            showExitFollowDialog("关注主播,精彩直播不再错过", LiveConstants.liveListInfo.anchor, LiveConstants.liveListInfo.header);
                        else
                            showExitFollowDialog("关注主播,精彩直播不再错过", LiveConstants.liveListInfo.nick_name, LiveConstants.liveListInfo.header);
                    } else {
                        releaseRes(true);
                    }
                } else {
                    releaseRes(true);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Opens the member list dialog with the last polled count.
     */
    void showOnlineMemberList() {
        try {
            new OnlineMemberListDialog(getActivity(), R.style.BottomDialogEx, ((ZegoLiveActivity) getActivity()).roomId, total_online_member).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * nextInt(255) gives 0 to 254 for each channel.
     */
    private int randomColor() {
        if (random == null) {
            random = new Random();
        }
        return Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
    }


    /**
     * Pauses bullets with the fragment, but only once the view is prepared.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }


    /**
     * Collapses an input panel left open and resumes bullets that onPause paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (chatPanel != null && chatPanel.getVisibility() == View.VISIBLE) {
            chatPanel.setVisibility(View.GONE);
            bottomBarView.setVisibility(View.VISIBLE);
        }
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }


    /**
     * 调节聊天部分的宽度
     */
    void adjustLayoutWidth() {
        // Sets chat and the notice to 70% of screen width, e.g. 756 px on a 1080 px screen; the
        // anchor's chat also moves to its default top.
        int width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.7);
        ViewGroup.LayoutParams layoutParams = messageList.getLayoutParams();
        layoutParams.width = width;
        messageList.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams tp = headerTextView.getLayoutParams();
        tp.width = width;
        headerTextView.setLayoutParams(tp);
        if (LiveConstants.isLiveSuspended)
            setChatContainerTop(false);
    }


    /**
     * True places chat 402dp from the top for the PK layout; false uses 62% of screen height, e.g.
     * 1240 px on a 2000 px screen. Either way the list scrolls to the last item.
     */
    public void setChatContainerTop(boolean loadLiveInfo) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatContainer.getLayoutParams();
            if (loadLiveInfo) {
                layoutParams.topMargin = ScreenUtil.dp2px(mContext, 402.0F);
            } else {
                layoutParams.topMargin = (int) (ScreenUtil.getScreenHeight(mContext) * 0.62);
            }
            chatContainer.setLayoutParams(layoutParams);
            if (layoutManager != null && chatAdapter != null)
                layoutManager.scrollToPositionWithOffset(chatAdapter.getItemCount() - 1, 0);
        } catch (Exception e) {

        }
    }


    /**
     * Keeps giftsListsInfo non-null so the gift dialog and balance updates can use it.
     */
    void ensureGiftsListInfo() {
        if (this.giftsListsInfo == null) {
            this.giftsListsInfo = new GiftsListsInfo();
        }
    }


    /**
     * Uses the cached gift list only when autoScroll is true and the last query was recent;
     * otherwise requests the list for this anchor.
     */
    private void loadGiftsList() {
        try {
            if (this.autoScroll && LiveDialogHelper.isQueryRecent("query_gift_time")) {
                final String giftDataJson = LiveDialogHelper.getStoredString(LiveDialogHelper.giftQueryKey);
                this.applyGiftsListInfo(GiftsListsInfo.PaseJsonData(giftDataJson));
            } else {
                this.giftHelper.getGiftsListByMode("0", LiveKeys.LIVE_NEW_KEY, anchor_id, new LoadCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        final GiftsListsInfo gifts = (GiftsListsInfo) result;
                        RoomFragment.this.applyGiftsListInfo(gifts);
                    }

                    @Override
                    public void onFail(int errorNo, String message) {
                        Logger.i(RoomFragment.this.TAG, "getGiftsListByMode onFail  error = " + errorNo + "  message = " + message);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the new lists and re-enables the cache. When a reload was pending for an open dialog,
     * its bag tab gets the "背包" entry; nothing happens when the activity is finishing.
     */
    private void applyGiftsListInfo(final GiftsListsInfo gifts) {
        if (gifts == null) {
            return;
        }
        if (this.getActivity() == null || this.getActivity().isFinishing()) {
            return;
        }
        giftsListsInfo = gifts;
        autoScroll = true;
        if (giftListPending && givingGifDialog != null && giftsListsInfo.allgifts != null) {
            givingGifDialog.updateBagGifts(giftsListsInfo.allgifts.get("背包"));
        }
        this.giftListPending = false;
    }


    /**
     * True when no cached room has this room_id.
     */
    boolean isNewRoom(String currentLive) {
        for (int i = 0; i < LiveConstants.liveListCache.size(); i++) {
            if (LiveConstants.liveListCache.get(i).room_id.equals(currentLive))
                return false;
        }
        return true;
    }


    /**
     * Reloads the first page of live rooms. New rooms of type "0" not yet cached are appended to
     * LiveConstants.liveListCache, the drawer list is replaced, and the activity is told only when
     * something was appended.
     */
    public void refreshLiveList() {
        liveListParam.pagenum = 0;
        AnchorVerifyManager.getInstance().getLiveList("normal", liveListParam, 2, new LoadCallback() {
            @Override
            public void onSuccess(Object result) {
                final LiveListReqParam dt = (LiveListReqParam) result;
                Logger.i(RoomFragment.this.TAG, "onRefresh getHostListToSlide onSuccess data = " + (dt != null && dt.alldataList != null ? dt.alldataList.size() : 0));
                if (RoomFragment.this.getActivity() == null || RoomFragment.this.getActivity().isFinishing()) {
                    return;
                }

                if (dt == null || dt.alldataList == null || dt.alldataList.size() == 0) {
                    return;
                }
                boolean newOne = false;
                for (int i = 0; i < dt.alldataList.size(); i++) {
                    if (!StringUtils.isEmpty(dt.alldataList.get(i).type) && dt.alldataList.get(i).type.equals("0") && isNewRoom(dt.alldataList.get(i).room_id)) {
                        LiveConstants.liveListCache.add(LiveConstants.liveListCache.size(), dt.alldataList.get(i));
                        Logger.i(RoomFragment.this.TAG, "getHostListToSlide size = " + LiveConstants.liveListCache.size());
                        newOne = true;
                    }
                }
                liveList.clear();
                liveList.addAll(dt.alldataList);
                if (liveListAdapter != null) {
                    liveListAdapter.notifyDataSetChanged();
                }
                if (newOne)
                    ((ZegoLiveActivity) RoomFragment.this.getActivity()).onLiveListUpdated();
            }

            @Override
            public void onFail(int errorNo, String message) {
                Logger.i(RoomFragment.this.TAG, "getLiveListData onFail error = " + errorNo + "|mesage|" + message);
            }
        });
    }


    /**
     * Adds a gift's price to the PK score only when lastIndex2 equals the activity's currentIndex;
     * free gifts are skipped.
     */
    void accumulateGiftPrice(final ChatEntity.GiftdataBean dt) {
        if (dt == null) {
            return;
        }
        try {
            if (this.lastIndex2 != ((ZegoLiveActivity) this.getActivity()).currentIndex) {
                return;
            }
            if (dt.getGift_price() == 0) {
                return;
            }
            this.firstCounter += dt.getGift_price();
            ((ZegoLiveActivity) this.getActivity()).updateGiftScore(this.firstCounter, this.giftCount, this.lastIndex2);
        } catch (Exception e) {
            e.toString();
        }
    }


    /**
     * Adds the gift banner, then picks the animation. A desc looks for a local file named after
     * it, a svg_url looks for its file name, and otherwise a non-zero animaltype plays the gift
     * image. Missing files are queued for download with type "2".
     */
    void showGiftAnimation(ChatEntity.GiftdataBean dt, String name, String avatarUrl, boolean heartMonitor) {
        if (dt == null) {
            return;
        }
        try {
            GiftBean tg = new GiftBean();
            tg.setGroup(dt.getCount());
            tg.setSortNum(1L);
            tg.setGiftImage(dt.getGifturl());
            tg.setGiftName("赠送主播  "+dt.getName());
            tg.setUserName(name);
            tg.setUserAvatar(avatarUrl);
            giftRootLayout.addGift(tg);
            if (giftRootLayout.getVisibility() == View.GONE) {
                giftRootLayout.setVisibility(View.VISIBLE);
            }

            String desc = dt.getDesc();
            String url = dt.getSvg_url();
            String userId = dt.getUserid();

            if ( !TextUtils.isEmpty(desc)) {
                boolean localSvga = FileUtil.isFileExist(FileUtil.SVGA_DIR + desc + ".svga");
                if (localSvga) {
                    this.giftAnimController.enqueueSvga(userId, url);
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        this.addMount(userId, url, "2", null);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(url)) {
                    // The file name is the part after the last slash, e.g. ".../abc.svga" gives
                    // "abc.svga".
                    int index = url.lastIndexOf("/");
                    String path = url.substring(index + 1);

                    boolean localSvga = FileUtil.isFileExist(FileUtil.SVGA_DIR + path);
                    if (localSvga) {
                        this.giftAnimController.enqueueSvga(userId, url);
                    } else {
                        if (!TextUtils.isEmpty(url)) {
                            this.addMount(userId, dt.getSvg_url(), "2", null);
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(dt.getAnimaltype()) || "0".equals(dt.getAnimaltype())) {
                        //do nothing
                    } else {
                        //普通礼物
                        giftAnimController.enqueueGift(userId, dt.getGifturl());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a member from the room's anchor data, or from the session id for an anchor without
     * room info, and opens the member dialog.
     */
    void showAnchorInfo() {
        LiveOnlineMemberEntity memberEntity = new LiveOnlineMemberEntity();
        if (LiveConstants.liveListInfo != null) {
            memberEntity.setNickName(LiveConstants.liveListInfo.nick_name);
            memberEntity.setUserId(LiveConstants.liveListInfo.anchor);
            memberEntity.setSex(LiveConstants.liveListInfo.sex);
            memberEntity.setAge(LiveConstants.liveListInfo.age);
            memberEntity.setHeadUrl(LiveConstants.liveListInfo.header);
            memberEntity.setIs_follow(LiveConstants.liveListInfo.isfollow);
            memberEntity.setUsernum(LiveConstants.liveListInfo.usernum);
        } else if (LiveConstants.isLiveSuspended) {
            memberEntity.userId = UserSession.getUserid();
        }
        showMemberDialog(memberEntity);
    }


    /**
     * Opens the member card; each action is handled here and the dialog is dismissed afterwards.
     */
    void showMemberDialog(final LiveOnlineMemberEntity memberEntity) {
        try {
            CustomDialogSytle5 dialog = new CustomDialogSytle5(getActivity(), R.style.BottomDialogEx, room_id, anchor_id, adminFlag, memberEntity, new CustomDialogSytle5.ClickListener() {
                @Override
                public void onClick(Dialog dialog, CustomDialogSytle5.ENUM_CLICK_TYPE clickType) {
                    if (clickType.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.REPORT)) {
                        IntentNavigator.openReport(getActivity(), memberEntity.getUserId());
                    } else if (clickType.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.FOLLOW)) {
                        followMember(memberEntity, false);
                    } else if (clickType.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.MAIN_PAGE)) {
                        IntentNavigator.openUserInfo(getActivity(), memberEntity.getUserId());
                    } else if (clickType.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.GUARD)) {
                        showGivingGiftDialog();
                    } else if (clickType.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.PRIVATE_MSG)) {
                        // Private message: marks the conversation read and opens the send dialog.
                        final OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                        otherUserInfoReqParam.userid = memberEntity.getUserId();
                        ConversionDb.markAsRead(otherUserInfoReqParam.userid);
                        ChatMessageRecord chatMessageRecord = new ChatMessageRecord();
                        chatMessageRecord.setExtraTwo(memberEntity.getNickName());
                        chatMessageRecord.setUser_id(otherUserInfoReqParam.userid);
                        PrivateMsgSendDialog.getInstance(getActivity(), R.style.BottomDialogEx, chatMessageRecord).show();
                    } else if (clickType.equals(CustomDialogSytle5.ENUM_CLICK_TYPE.AITE)) {
                        // Mention: puts "@name " in the input and notifies listeners that input
                        // opened.
                        String userName = memberEntity.getNickName();
                        String nickname = TextUtils.isEmpty(userName) ? memberEntity.getUsernum() : userName;
                        String content = "@" + nickname + " ";
                        LiveChatSender.getInstance().setUploadFilter(content);
                        inputEditText.setText(content);
                        inputEditText.setSelection(content.length());
                        showInputKeyboard();
                        EventBus.getDefault().post(new ChatInputEvent(1));
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }

                @Override
                public void onManagerClick(Dialog dialog, String content) {
                    if (RoomFragment.this.activity == null || RoomFragment.this.activity.isFinishing())
                        return;
                    // The anchor tapping manage on their own card opens the admin list; otherwise
                    // the manager options open for that user.
                    if (LiveConstants.isLiveSuspended && UserSession.getUserid().equals(memberEntity.getUserId())) {
                        Bundle bb = new Bundle();
                        bb.putBoolean("blind", false);
                        Intent _intent = new Intent(RoomFragment.this.getContext(), AdminNameListActivity.class);
                        _intent.putExtras(bb);
                        activity.startActivity(_intent);
                    } else {
                        String userName = memberEntity.getNickName();
                        String nickname = TextUtils.isEmpty(userName) ? memberEntity.getUsernum() : userName;
                        showMemberActionDialog(memberEntity.getUserId(), nickname, content);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示输入键盘
     */
    private void showInputKeyboard() {
        // Focuses the input, opens the keyboard and shows the chat panel in place of the bottom
        // menu.
        inputEditText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputEditText, 0);
        chatPanel.setVisibility(View.VISIBLE);
        bottomBarView.setVisibility(View.GONE);
    }


    /**
     * The send button uses the same path as IME send.
     */
    private void onSendButtonClick() {
        sendChatMessage();
    }


    /**
     * Creates the dialog once and reuses it.
     */
    void showBeautyDialog() {
        try {
            if (beautyDialog == null) {
                beautyDialog = new BottomSendMsgDialog(getActivity(), R.style.BeautyDialogStyle);
            }
            beautyDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shares the room and posts a share notice of type 4105 on success; without share data it only
     * shows a toast.
     */
    void showShareDialog() {
        try {
            if (shareInfo != null)
                new ShareBottomDialog(getContext(), shareInfo, new ShareCallback() {
                    @Override
                    public void onSuccess() {
                        RoomFragment.this.sendCustomMessage("分享了直播间", 4105);
                    }
                }).showDialog(getFragmentManager());
            else
                ToastUtil.showToast("未获取到分享数据");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Confirming sets exitConfirmed and releases with exit, which finishes the activity.
     */
    void showConfirmDialog(String msg) {
        new TwoButtonDialog(getActivity(), R.style.CustomDialog, msg, new TwoButtonDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean isEnsure) {
                if (isEnsure) {
                    dialog.dismiss();
                    exitConfirmed = true;
                    releaseRes(true);
                } else {
                    dialog.dismiss();
                }
            }
        }).setCancelText("\u53d6\u6d88").setSubmitText("\u786e\u8ba4")
                .setCancelColor("#9a9a9a").setSubmitColor("#ffce21").show();
    }




    /**
     * 退出直播(聊天)室,确认提示弹框
     * @param content
     */
    @SuppressWarnings("WrongConstant")
    void showExitConfirmDialog(String content) {
        // Confirming releases and exits; cancelling only closes the dialog.
        new SubTitleDialog(getActivity(), R.style.CustomDialog,content, new SubTitleDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    releaseRes(true);
                } else {
                    dialog.dismiss();

                }
            }
        }).setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#ffce21").show();
    }


    /**
     * 退出聊天室的关注弹框
     * @param anchor_id
     * @param headerUri
     * @param nick_name
     */
    void showExitFollowDialog(String headerUri, String nick_name, String anchor_id) {
        // Offers follow-and-leave only when the room's anchor is not followed ("0"); either choice
        // leaves, and a followed anchor leaves at once. The arguments are passed positionally to
        // AvatarDialog.
        try {
            if (LiveConstants.liveListInfo.isfollow.equals("0")){
                new AvatarDialog(getActivity(), R.style.CustomDialog, headerUri, nick_name, anchor_id, LiveConstants.liveListInfo.sex,new AvatarDialog.OnAvatarDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        Logger.i(TAG,"exitRoomAndFollowHostDialog confirm = "+confirm);
                        if (confirm) {
                            if(LiveConstants.liveListInfo!=null && LiveConstants.liveListInfo.anchor!=null){
                                followAnchor(LiveConstants.liveListInfo.anchor,true);
                            }
                            dialog.dismiss();
                            releaseRes(true);
                            Logger.i(TAG,"exitRoomAndFollowHostDialog 1111");
                        } else {
                            dialog.dismiss();
                            Logger.i(TAG,"exitRoomAndFollowHostDialog 2222");
                            releaseRes(true);
                        }
                    }
                }).setCancelText("退出").setSubmitText("关注并退出").setPrimaryButton(true).setCancelColor("#999999").setSubmitColor("#ffffff").show();
            }else {
                releaseRes(true);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 点击聊天的弹框
     * @param user_id
     * @param nickname
     * @param picuri
     */
    @SuppressWarnings("WrongConstant")
    void showUserCardDialog(String user_id, String nickname, String picuri) {
        // Each choice only closes the dialog.
        new CustomDialogSytle4(getActivity(), R.style.CustomDialog, user_id, nickname, picuri, new CustomDialogSytle4.ClickListener() {
            @Override
            public void onClick(Dialog dialog, CustomDialogSytle4.ENUM_CLICK_TYPE type) {
                if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.CLOSE)) {

                    dialog.dismiss();
                } else if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.REPORT)) {
                    //举报

                    dialog.dismiss();
                } else if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.MAIN_PAGE)) {
                    //主页

                    dialog.dismiss();
                } else if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.PRIVATE_MSG)) {
                    //私信

                    dialog.dismiss();
                } else if (type.equals(CustomDialogSytle4.ENUM_CLICK_TYPE.FOLLOW)) {
                    //关注

                    dialog.dismiss();
                }
            }
        }).setMainPageText("取消").setFollowText("确认").setFollowTextColor("#9a9a9a").setPrivateMsgColor("#ffce21").show();
    }


    /**房管操作*/

    /**
     * 房管操作选项
     * @param user_id
     * @param nickname
     * @param usertype
     */
    void showMemberActionDialog(String user_id, String nickname, String usertype) {

        // Opens manager options for a user; mute and kick open a reason sheet, admin toggles the
        // role and history opens the host manager.
        LiveManagerDialog liveMgr = new LiveManagerDialog(getActivity(), R.style.CustomNewDialog, usertype, LiveConstants.isLiveSuspended,false);
        liveMgr.setListener(new LiveManagerDialog.OnManagerActionListener() {
            @Override
            public void onOperateAdmin() {
                toggleLiveOption(user_id,nickname,usertype);
            }

            @Override
            public void onForbidden() {
                showRemoveOptionsSheet(1,user_id,nickname);
            }

            @Override
            public void onKick() {
                showRemoveOptionsSheet(2,user_id,nickname);

            }

            @Override
            public void onHistory() {
                LiveNavigator.openHostManager(getActivity(),anchor_id,room_id,false);
            }

            @Override
            public void onCancel() {
            }

        });
        liveMgr.show();

    }







    /**
     * 房管禁言或踢出确认弹框
     * @param type
     * @param user_id
     * @param nickname
     * @param reason
     */
    @SuppressWarnings("WrongConstant")
    void showPunishConfirmDialog(final int type, final String user_id, final String nickname, final String reason) {

        // Builds the confirmation text; type 1 asks about muting, type 2 about removing.
        String typestr = "";
        if (type == 1) {
            typestr = "禁言?";
        } else if (type == 2) {
            typestr = "移除房间?";
        }
        String typestr2 = StringUtils.isEmpty(nickname) ? "确认因“" + reason + "”将“" + nickname + "”" + typestr : "确认因“" + reason + "”将“" + nickname + "”" + typestr;

        new SubTitleDialog(getActivity(), R.style.CustomDialog,typestr2, new SubTitleDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {

                // Confirming broadcasts 4101 for a mute or 4100 for a kick with the chosen reason.
                if (confirm) {
                    dialog.dismiss();
                    if (type == 1) {
                        LiveChatSender.getInstance().sendAdminAction(4101, anchor_id,room_id,user_id,nickname,type,reason);
                    } else if (type == 2) {
                        LiveChatSender.getInstance().sendAdminAction(4100, anchor_id,room_id,user_id,nickname,type,reason);
                    }

                } else {
                    dialog.dismiss();
                }
            }
        }) .setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#ffce21").show();
    }


    /**
     * 禁言或踢出选项底部弹框
     * @param type   1禁言   2踢出
     * @param user_id
     * @param nickname
     */
    void showRemoveOptionsSheet(final int type, final String user_id, final String nickname) {

        // Sheet items are numbered from 1, so item 1 picks safeCode[0].
        final String safeCode[] = {"扰乱秩序", "谩骂主播","发广告", "其它原因"};
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int whichButton) {
                //禁言操作
                showPunishConfirmDialog(type, user_id, nickname, safeCode[whichButton - 1]);

                Logger.i(TAG, "removedDialog nickName=" + nickname);
            }
        };
        new ActionSheetDialog(getActivity()).builder().setCancelable(false).setCanceledOnTouchOutside(true).
                addSheetItem(safeCode[0], ActionSheetDialog.SheetItemColor.Blue, listener).
                addSheetItem(safeCode[1], ActionSheetDialog.SheetItemColor.Blue, listener).
                addSheetItem(safeCode[2], ActionSheetDialog.SheetItemColor.Blue, listener).
                addSheetItem(safeCode[3], ActionSheetDialog.SheetItemColor.Blue, listener).
                show();

    }



    /**
     * Shows a one-button notice; with exit set, the button finishes the activity. A null context
     * falls back to the application.
     */
    @SuppressWarnings("WrongConstant")
    void showTipsDialog(Context context, String title, String tips, final boolean exit) {
        try {
            if (context == null) {
                context = MiChatApplication.getInstance();
            }
            SingleButtonDialog dialog = new SingleButtonDialog(context, R.style.CustomOnlyButtonDialog, tips, new SingleButtonDialog.SingleButtonDialogListener() {
                @Override
                public void onClick(Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    if (exit) {
                        getActivity().finish();
                    }
                }
            });
            dialog.setTitle(title).setContent(tips).show();

        } catch (Exception e) {
            FileLogger.writeLogIfEnabled(TAG, "tipsDialog error = " + e.toString());
        }
    }



    /**
     * One-button notice that only closes.
     */
    void showSingleButtonDialog(Context context, String title, String tips) {
        SingleButtonDialog dialog = new SingleButtonDialog(context, R.style.CustomOnlyButtonDialog, tips, new SingleButtonDialog.SingleButtonDialogListener() {
            @Override
            public void onClick(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setTitle(title).setContent(tips).show();

    }

    /**关注微聊接口*/
    void followMember(final LiveOnlineMemberEntity member, final boolean isRefreshFollow) {
        // Follows a member from their card. On success the follow button hides, and the room flag
        // is set when isRefreshFollow is true or the member is this room's anchor; code -1 shows a
        // network toast and -9 stays silent.
        if (member == null) return;
        try {
            if (member.getUserId() == null) return;

            new UserApi().followUserByType("live", member.getUserId(), new LoadCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    followLayout.setVisibility(View.GONE);
                    ToastUtil.show("关注成功");
                    member.setIs_follow("1");
                    if (isRefreshFollow) {
                        sendCustomMessage("关注了主播", 4106);
                        LiveConstants.liveListInfo.isfollow = "1";
                        isFollowed = true;
                    }

                    String follow_user_id = member.getUserId();
                    if (!TextUtils.isEmpty(follow_user_id) && follow_user_id.equals(anchor_id)) {
                        isFollowed = true;
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (code == -1) {
                        ToastUtil.show("网络连接失败");
                    } else if (code != -9) {
                        ToastUtil.show(msg);
                    }
                    if (isRefreshFollow) {
                        followLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**判断是否已关注接口*/
    void checkFollowStatus(String targetId){

        // Asks whether the user follows the target; "Y" in data.isfollow hides the activity's
        // follow bar.
        AnchorVerifyManager.getInstance().getFollow(targetId, new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj_new = new JSONObject(s);
                    String isfollowString = "N";
                    if (obj_new.has("data")) {
                        JSONObject jsonData = obj_new.getJSONObject("data");
                        isfollowString = jsonData.has("isfollow") ? jsonData.getString("isfollow") : "N";
                        if (isfollowString.equals("Y")){
                            ((ZegoLiveActivity) getActivity()).followBar.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.writeLog(TAG,"获取是否关注对方主播detFollowStatus____"+e.getMessage());
                }

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }


    /**关注微聊接口*/
    void followUser(final String targetId) {
        // Follows a PK anchor and hides the activity's follow bar on success.
        if (targetId == null) return;
        try {
            new UserApi().followUserByType("live", targetId, new LoadCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        ((ZegoLiveActivity) getActivity()).followBar.setVisibility(View.GONE);
                        ToastUtil.show("关注成功");

                    } catch (Exception e) {

                    }

                }

                @Override
                public void onFail(int code, String msg) {
                    if (code == -1) {
                        ToastUtil.show("网络连接失败");
                    } else if (code != -9) {
                        ToastUtil.show(msg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Follows the room's anchor. With isRefreshFollow, success posts a follow notice of type 4106
     * and marks the room followed, and failure shows the follow button again.
     */
    void followAnchor(String anchor_id, final  boolean isRefreshFollow) {
        if (anchor_id == null) return;
        try {
            new UserApi().followUserByType("live", anchor_id, new LoadCallback<String>() {
                @Override
                public void onSuccess(String s) {

                    if (followLayout != null) {
                        followLayout.setVisibility(View.GONE);
                    }
                    ToastUtil.show("关注成功");
                    if (isRefreshFollow) {
                        sendCustomMessage("关注了主播", 4106);
                        if (LiveConstants.liveListInfo != null) {
                            LiveConstants.liveListInfo.isfollow = "1";
                        }
                        if (LiveConstants.liveListInfo != null)
                            LiveConstants.liveListInfo.isfollow = "1";
                        isFollowed = true;
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    if (code == -1) {
                        ToastUtil.show("网络连接失败");
                    } else if (code != -9) {
                        ToastUtil.show(msg);
                    }
                    if (isRefreshFollow) {
                        if (followLayout != null)
                            followLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * 直播结束时数据重置
     */
    void resetOldData() {
        // Clears per-room data when switching. PK and video layout always reset, but for the
        // anchor the rest is kept.
        try {

            ((ZegoLiveActivity) getActivity()).setPking(false);
            ((ZegoLiveActivity) getActivity()).setVideoLayout(0, 0, ((ZegoLiveActivity) getActivity()).videoWidth);
            if (LiveConstants.isLiveSuspended) {
                return;
            }
            /**重置旧数据*/
            lastIndex2 = -1;
            firstCounter = 0;
            giftCount = 0;
            lastIndex = -1;
            KeywordFilter.getInstance().clean();
            heartLayout.removeAllViews();

            onlineCountText.setVisibility(View.GONE);
            tv_ranking.setText(contributionTitle);

            if (introduceIdText != null) {
                introduceIdText.setVisibility(View.GONE);
            }
            try {
                bannerLayout.setVisibility(View.GONE);
                marqueeView.stop();
            } catch (Exception e) {
                e.printStackTrace();

            }

            // Clears the shared start, end and ping times and the engagement count of the old
            // room.
            LiveConstants.startTimeMs = 0;
            LiveConstants.endTimeMs = 0;
            LiveConstants.lastPingMs = 0;
            LiveConstants.retryCount = 0;
            if (chatAdapter != null) {
                chatAdapter.getData().clear();
                chatAdapter.notifyDataSetChanged();
            }

            if (chatList != null && chatList.size() > 0) {
                chatList.clear();
            }

            if (listAdapter != null) {
                listAdapter.clear();
            }
            if (onlineMembers!=null){
                onlineMembers.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(TAG, "resetOldData Exception = " + e.toString());
        }
    }


    /**
     * 释放资源
     *
     * @param exit 是否退出直播间(聊天室)
     */
    public void releaseRes(boolean exit) {
        // Leaves the room. It stops timers and PK, reports the exit and, with exit set, frees
        // resources, opens the host summary for a linked anchor and finishes the activity. The
        // finally block always clears the shared room state and unregisters from EventBus.
        Logger.i(TAG, "releaseRes");
        try {

            // The anchor's PK is ended with the server first.
            if (LiveConstants.isLiveSuspended) {
                stopAnchorLink();
            }

            lastIndex2 = -1;
             firstCounter = 0;
             giftCount = 0;


            //用户上报退出日志
            reportExitRoom();
            stopRoundTimer();
            stopTimer();
            setPkState(false);
            stopLinkTimer();
            LiveDialogHelper.stopHeartSync();
            KeywordFilter.getInstance().clean();
            LiveAuditManager.getInstance().releaseAudit();
            if (exit) {

                if (userApproachView != null) {
                    userApproachView.reset();
                }
                releaseResources();

                // The host exit summary, which ends the room on the server, opens only for a
                // suspended room that went live, and anchorLevel is cleared so a later exit cannot
                // reuse it.
                if (LiveConstants.isLiveSuspended && ((ZegoLiveActivity) getActivity()).isLinkMode) {
                    // Live duration is now minus start minus endTimeMs, e.g. 600000 ms after start
                    // with 0 gives 10 minutes.
                    long timespace = System.currentTimeMillis() - LiveConstants.startTimeMs - LiveConstants.endTimeMs;
                    LiveNavigator.openHostExit(getActivity(), timespace, "0", "0", ((ZegoLiveActivity) getActivity()).roomTitle, anchorLevel);
                    anchorLevel = "";
                }

                getActivity().finish();

            }

            LiveConstants.startTimeMs = 0;
            LiveConstants.endTimeMs = 0;
            LiveConstants.lastPingMs = 0;
            ((ZegoLiveActivity) getActivity()).exitRoom();


        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLog(TAG, "releaseRes exception = " + e.toString());
        } finally {
            LiveConstants.isLiveSuspended = false;
            LiveConstants.liveMemberJoin = null;
            LiveConstants.anchorCreateRoomInfo = null;
            if (EventBus.getDefault() != null) {
                EventBus.getDefault().unregister(this);
            }

            if (LiveConstants.liveListCache != null) {
                LiveConstants.liveListCache.clear();
            }
            BaseSubLiveActivity host = (BaseSubLiveActivity) activity;
            if (host != null && host.messageList != null) {
                host.messageList.notifyDataSetChanged();
            }

            stopRefreshTimer();
            if (chatAdapter != null) {
                chatAdapter.clear();
                chatAdapter.notifyDataSetChanged();
                chatAdapter = null;
            }
            if (listAdapter != null) {
                listAdapter.clear();
                listAdapter = null;
            }

            if (chatList != null) {
                chatList.clear();
                chatList = null;
            }

            if (chatList != null && chatList.size() > 0) {
                chatList.clear();
            }
            if (onlineMembers!=null){
                onlineMembers.clear();
                onlineMembers = null;

            }
            LiveConstants.retryCount = 0;
            LiveConstants.pendingRoomId = -1;
            LiveConstants.modeValue = "";
            if (giftRootLayout != null) {
                giftRootLayout.clearAnimation();
                giftRootLayout.removeAllViews();
            }

        }
    }


    /**
     * Starts polling: the first tick comes after 1 s for viewers or 5 s for the anchor, then every
     * 10 s. stopTimer first keeps a single timer alive and resets elapsedMs.
     */
    public void startTimer(){
        stopTimer();
        int startMillis = 1000;
        if (LiveConstants.isLiveSuspended) {
            startMillis = 1000*5;
        }
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);

            }
        }, startMillis, countDownStepMs);
    }


    /**
     * Ticks the online box once a second from now; ticks are skipped while isLiveEnded.
     */
    public void startRefreshTimer() {
        stopRefreshTimer();
        onlineTimer = new Timer();
        onlineTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isLiveEnded) {
                    mHandler.sendEmptyMessage(11);
                }
            }
        }, 0, 1000);
    }


    /**
     * Cancels the box timer and sets it to null so startRefreshTimer can tell it stopped.
     */
    public void stopRefreshTimer() {
        try {
            if (onlineTimer == null) {
                return;
            }
            onlineTimer.cancel();
            onlineTimer.purge();
            onlineTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Resets the follow prompt clock even when no timer runs.
     */
    public void stopTimer() {
        try {
            elapsedMs = 0L;
            if (countdownTimer == null) {
                return;
            }

            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts the heartbeat countdown: every 5 s it takes 5000 ms off the budget, e.g. a budget of
     * 20000 posts message 0 from the fourth tick on.
     */
    public void startRoundTimer() {
        stopRoundTimer();
        heartbeatTimer = new Timer();
        heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshIntervalMs = refreshIntervalMs - 5000;
                if (refreshIntervalMs <= 0) {
                    mHandler.sendEmptyMessage(0);
                }
            }
        }, 100, 5000);
    }


    /**
     * Stops the heartbeat and restores the full budget from LiveConstants.roomTimeoutMs; with no
     * timer running the budget is left as is.
     */
    public void stopRoundTimer() {
        try {
            if (heartbeatTimer == null) {
                return;
            }
            heartbeatTimer.cancel();
            heartbeatTimer.purge();
            heartbeatTimer = null;
            refreshIntervalMs = LiveConstants.roomTimeoutMs;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * PK battle seconds, from anchorLinkMsg, then pkParam, else 300; an exception also gives 300.
     */
    int getPkTimeSeconds() {
        int pkTime = 300;
        try {
            if (anchorLinkMsg != null) {
                pkTime = anchorLinkMsg.getPkTime();
            } else if (pkParam != null) {
                pkTime = pkParam.getPkTime();
            }
        } catch (Exception e) {
            pkTime = 300;
        }
        return pkTime;
    }


    /**
     * Punishment seconds with the same order; the default is 180.
     */
    int getPkPunishSeconds() {
        int pkPuniTime = 180;
        try {
            if (anchorLinkMsg != null) {
                pkPuniTime = anchorLinkMsg.getPkPuniTime();
            } else if (pkParam != null) {
                pkPuniTime = pkParam.getPkPuniTime();
            }
        } catch (Exception e) {
            pkPuniTime = 180;
        }
        return pkPuniTime;
    }


    /**
     * Invite wait seconds, consulting pkParam before anchorLinkMsg; the default is 30.
     */
    int getWaitTimeoutSeconds() {
        int pkTimeOut = 30;
        try {
            if (pkParam != null) {
                pkTimeOut = pkParam.getTimeOut();
            } else if (anchorLinkMsg != null) {
                pkTimeOut = anchorLinkMsg.getTimeOut();
            }
        } catch (Exception e) {
            pkTimeOut = 30;
        }
        return pkTimeOut;
    }


    /**
     * 去抽奖
     */
    private void showGoLuckDialog() {
        // is_luck_local 1 or 2 opens the turntable dialog; otherwise the web wheel at fullUrl.
        if (is_luck_local == 1 || is_luck_local == 2) {
            LiveDialogHelper.showTurntableMainDialog(getActivity().getSupportFragmentManager(), anchor_id, room_id);
        } else {
            LiveDialogHelper.showLuckTurntableDialog(getActivity().getSupportFragmentManager(), fullUrl, anchor_id, room_id);
        }
    }


    /**
     * Starts the 1 s PK timer after 100 ms. Without isPk it counts the invite wait and ends
     * through setPkState(false) below zero. With isPk, e.g. 300 and 180, ticks 1–300 post message
     * 4, ticks 301–480 post 5, and tick 480 posts 6 and stops.
     */
    public void startPkCountdown(final boolean isPk) {
        setPkState(true);
        pendingSeconds = getWaitTimeoutSeconds();
        linkBattleLeft = getPkTimeSeconds();
        firstBoxCountDown = getPkPunishSeconds();
        bannerTimer = new Timer();
        bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isPk) {
                    pendingSeconds--;
                    if (pendingSeconds < 0) {
                        setPkState(false);
                    } else {
                        mHandler.sendEmptyMessage(3);
                    }
                } else {
                    linkBattleLeft--;
                    if (linkBattleLeft >= 0) {
                        mHandler.sendEmptyMessage(4);
                    } else {
                        firstBoxCountDown--;
                        if (firstBoxCountDown >= 0) {
                            mHandler.sendEmptyMessage(5);
                        }
                    }
                    if (linkBattleLeft <= 0 && firstBoxCountDown <= 0) {
                        //time end
                        mHandler.sendEmptyMessage(6);
                        setPkState(false);
                    }
                }
            }
        }, 100, 1000);
    }


    /**
     * Same countdown for a PK learned from a stream update, using the entity's times; at the end
     * it posts message 7 instead of 6.
     */
    void startPkFromStream(StreamUpdateEntity entity) {
        setPkState(true);
        linkBattleLeft = entity.getPkTime();
        firstBoxCountDown = entity.getPkPuniTime();
        bannerTimer = new Timer();
        bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                linkBattleLeft--;
                if (linkBattleLeft >= 0) {
                    mHandler.sendEmptyMessage(4);
                } else {
                    firstBoxCountDown--;
                    if (firstBoxCountDown >= 0) {
                        mHandler.sendEmptyMessage(5);
                    }
                }
                if (linkBattleLeft <= 0 && firstBoxCountDown <= 0) {
                    //time end
                    mHandler.sendEmptyMessage(7);
                    setPkState(false);
                }
            }
        }, 100, 1000);
    }


    /**
     * Resumes a PK from given remaining seconds, e.g. after rejoining; at the end it posts message
     * 10, which restores the link entry.
     */
    public void resumePkCountdown(int linkBattleLeft, int firstBoxCountDown) {
        setPkState(true);
        this.linkBattleLeft = linkBattleLeft;
        this.firstBoxCountDown = firstBoxCountDown;
        bannerTimer = new Timer();
        bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                RoomFragment.this.linkBattleLeft--;
                if (RoomFragment.this.linkBattleLeft >= 0) {
                    mHandler.sendEmptyMessage(4);
                } else {
                    RoomFragment.this.firstBoxCountDown--;
                    if (RoomFragment.this.firstBoxCountDown >= 0) {
                        mHandler.sendEmptyMessage(5);
                    }
                }
                if (RoomFragment.this.linkBattleLeft <= 0 && RoomFragment.this.firstBoxCountDown <= 0) {
                    //time end
                    mHandler.sendEmptyMessage(10);
                    setPkState(false);
                }
            }
        }, 100, 1000);
    }


    /**
     * 设置PK状态
     */
    public void setPkState(boolean isBegin) {
        // Leaving PK clears pkId. When a PK timer exists it is cancelled and the three counters
        // zeroed, and the activity is told of the change either way.
        if (!isBegin) {
            pkId = 0;
        }

        try {
            if (bannerTimer != null) {
                bannerTimer.cancel();
                bannerTimer.purge();
                bannerTimer = null;

                pendingSeconds = 0;
                linkBattleLeft = 0;
                firstBoxCountDown = 0;
            }
            if (getActivity() != null)
                ((ZegoLiveActivity) getActivity()).onPkStateChanged();
        } catch (Exception e) {
            pkId = 0;
            e.printStackTrace();
            Logger.i(TAG, "stopPkTimer exception = " + e.toString());
        }

        // The layout moves only when the PK state changes.
        if (isLandscapeLayout != isBegin) {
            isLandscapeLayout = isBegin;
            resetPkStatePosition();
        }
    }



    /**
     * 直播间 邀请连麦的计时器
     */
    void startLinkTimer() {
        // stopLinkTimer zeroes linkCountdown when a timer exists, so the value is saved first.
        // Each second it decrements; at zero it stops and posts 8 to end the link, otherwise it
        // posts 9 to update the text.
        int countdown = linkCountdown;
        stopLinkTimer();
        linkCountdown = countdown;

        linkTimer = new Timer();
        linkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                linkCountdown--;
                if (linkCountdown <= 0) {
                    stopLinkTimer();
                    mHandler.sendEmptyMessage(8);
                } else {
                    mHandler.sendEmptyMessage(9);
                }
            }
        }, 100, 1000);

        adjustBannerGravity();
    }


    /**
     * 停止计时
     */
    void stopLinkTimer() {
        // Cancels the link timer, zeroes the countdown and re-places the banner.
        try {
            if (linkTimer != null) {
                linkTimer.cancel();
                linkTimer.purge();
                linkTimer = null;
                linkCountdown = 0;
            }
            adjustBannerGravity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(RefreshUnReadLivePrivateMsgEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (event != null) {
            RefreshUnReadLivePrivateMsgEvent.UnReadType unReadType = event.getUnReadType();
            if (unReadType != null && unReadType == RefreshUnReadLivePrivateMsgEvent.UnReadType.CHAT_MSG) {
                if (event.getUnreadCount() == 0) {
                    guardCountText.setVisibility(View.GONE);
                } else {
                    guardCountText.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(LoginModeHolder.LoginModeDefaults event) {
        try {
            if (LiveAuditManager.getInstance().isAuditMode(false)) {
                EventBus.getDefault().post(new GroupIdHolder(((ZegoLiveActivity) getActivity()).roomId));
                releaseRes(false);
                loadLiveList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(GiftSendEvent event) {
        if (event != null) {
            try {
                showGivingGiftDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(LinkReqSuccessEvent event) {
        if (event != null) {
            try {
                startPkCountdown(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(ReleaseRoomEvent event) {
        if (event != null) {
            try {
                releaseRes(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(LiveModeSwitchEvent event) {
        try {
            Logger.i(TAG, "onEventBus LiveModeSwitchEvent");
            if (event == null)
                return;
            if (event.flag) {
                exitLive();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(JsonResponse event) {
        // Forced offline: only when both user and room match this anchor, the reason is stored for
        // the summary and a close (4113, "1") is broadcast.
        try {
            Logger.i(TAG, "onEventBus LiveForceOfflineEvent = " + event.json);
            String userId = "";
            String roomId = "";
            String reason = "系统检测到你有违规行为";
            if (event != null && event.json != null) {
                JSONObject jsonObject = new JSONObject(event.json);
                if (jsonObject.has("reason")) {
                    reason = jsonObject.getString("reason");
                }

                if (jsonObject.has("userId")) {
                    userId = jsonObject.getString("userId");
                }
                if (jsonObject.has("roomId")) {
                    roomId = jsonObject.getString("roomId");
                }
                Logger.i(TAG, "LiveForceOfflineEvent userId = " + userId + "|roomId|" + roomId + "mRoomID|" + ((ZegoLiveActivity) getActivity()).roomId);
                if (!(UserSession.getUserid().equals(userId) && roomId.equals(((ZegoLiveActivity) getActivity()).roomId)))
                    return;
                anchorLevel = reason;
                //主播被平台踢下线
                LiveChatSender.getInstance().sendCloseRoom(4113, "1", reason);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(CloseRoomEvent event) {
        if (event == null)
            return;
        try {
            if ("1".equals(event.getType())) {
                if (LiveConstants.isLiveSuspended) {
                    releaseRes(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(TagListHolder event) {
        if (event == null)
            return;
        try {
            setWishList(event.labels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Leaves after a forced close. It releases without exit, then opens the recommend screen with
     * the message when other rooms are live, else just finishes.
     */
    private void leaveRoomOnError(String message) {
        EventBus.getDefault().post(new GroupIdHolder(((ZegoLiveActivity) getActivity()).roomId));
        releaseRes(false);
        AnchorVerifyManager.getInstance().getLivingList(new LiveListReqParam(), new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLiveListResult((LiveListReqParam) data);
            }

            public void handleLiveListResult(LiveListReqParam liveListReqParam) {
                if (getActivity() == null || getActivity().isFinishing() || liveListReqParam == null) {
                    return;
                }
                List<LiveListInfo> alldataList = liveListReqParam.alldataList;
                if (alldataList == null || alldataList.size() == 0) {
                    getActivity().finish();
                    return;
                }
                LiveDialogHelper.startRecommendAnchor(mContext, total_online_member, anchor_id, anchorName, anchor_head, isFollowed, message);
                EventBus.getDefault().postSticky(new LiveListHolder(alldataList));
                getActivity().finish();
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                getActivity().finish();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(NoSpeakInfoHolder event) {
        Logger.i(TAG, "onEventBus LiveNoSpeakAndRemoveInfo");
        if (event == null)
            return;
        try {
            LiveChatSender.getInstance().sendAdminAction(4104, anchor_id, room_id, event.info.userid, event.info.nickname, 3, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(GiftSendInfo2 event) {
        Logger.i(TAG, "onEventBus LiveSendGiftEvent");
        LiveConstants.retryCount++;
        if (event == null)
            return;
        try {
            // The overlay flag makes the lucky prompt appear at most once; "100zhongjiang" marks
            // the gift mark that triggers it.
            if (!LiveDialogHelper.isOverlayActive()) {
                LiveDialogHelper.setOverlayActive();
                boolean isShowGoLuck = new PreferenceHelper(PreferenceHelper.commonKey).getBoolean("is_show_luck", true);

                if (getActivity() != null) {
                    if (event.playAnimation && "100zhongjiang".equals(event.mark) && isShowGoLuck) {
                        LiveDialogHelper.showGoLuckDialog(getActivity().getSupportFragmentManager(),
                                event.count + "", new GoLuckDialog.ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        showGoLuckDialog();
                                    }
                                });
                    }
                }
            }
            ChatEntity.GiftdataBean giftdataBean = new ChatEntity.GiftdataBean();
            giftdataBean.setAnimaltype(event.anim_type);
            giftdataBean.setCount(event.count);
            giftdataBean.setGiftid(event.giftid);
            giftdataBean.setGifturl(event.gifturl);
            giftdataBean.setUserid(event.userId);
            giftdataBean.setName(event.name);
            giftdataBean.setDesc(event.desc);
            giftdataBean.setSvg_url(event.svg_url);

            if (event.sendGift != null && event.sendGift.gift_price > 0) {
                giftdataBean.setGift_price(event.sendGift.gift_price);
            }

            // With a banner the gift goes out at once with doubleHintCount 0. Otherwise
            // doubleHintCount -1 keeps it out of chat, and counts add up, e.g. three sends of 1
            // make pendingGiftCount 3.
            if (event.showBanner) {
                giftdataBean.setDoubleHintCount(0);
                LiveChatSender.getInstance().sendCustomGift(anchor_id, anchorName, giftdataBean, guard_id, "", "", 0);
            } else {
                giftdataBean.setDoubleHintCount(-1);
                giftData = giftdataBean;
                pendingGiftCount += event.count;

                LiveChatSender.getInstance().sendCustomGift(anchor_id, anchorName, giftdataBean, guard_id, "", "", -1);
            }

            if (event.sendGift != null) {
                String money = event.sendGift.money;
                giftsListsInfo.money = money;
                anchorKey = money;
                if (givingGifDialog != null) {
                    givingGifDialog.setMoneyData(money);
                }
            }

            String nickname = UserSession.getNickname();
            if (StringUtils.isEmpty(nickname)) {
                nickname = UserSession.getUserName();
            }
            showGiftAnimation(giftdataBean, nickname, UserSession.getSmallheadpho(), true);

            // A pending double flag flushes the combo now.
            if (doubleGiftEnabled) {
                // 重置
                doubleGiftEnabled = false;
                sendPendingGift();
            }
            // Knapsack gifts clear the cached gift list so the next load asks the server.
            if (TextUtils.equals(LiveKeys.LIVE_KNAPSACK_TYPE, event.giftModel)) {
                new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).putString(ApiConfig.GiftUrls.giftListUrl + LiveKeys.MESSAGE_NEW_KEY, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventBus(JsonPayload event) {
        Logger.i(TAG, "onEventBus hostExceptionOfflineEvent");
        FileLogger.writeLogIfEnabled(TAG, " hostExceptionOfflineEvent");
        if (event == null)
            return;
        try {
            JSONObject jsonObject = new JSONObject(event.json);
            String userId = "";
            String roomId = "";
            if (jsonObject.has("userid")) {
                userId = jsonObject.getString("userid");
            }
            if (jsonObject.has("ext_data")) {
                String ext_data = jsonObject.getString("ext_data");
                JSONObject jsonObject1 = new JSONObject(ext_data);
                if (jsonObject1.has("room_id")) {
                    roomId = jsonObject1.getString("room_id");
                }

                if (LiveConstants.isLiveSuspended && roomId.equals(((ZegoLiveActivity) getActivity()).roomId)) {
                    releaseRes(false);
                    showTipsDialog(getActivity(), "提示", "你已与直播间失联，请重新开始直播", true);
                }

                if (LiveConstants.liveListInfo.anchor.equals(userId) && LiveConstants.liveListInfo.room_id.equals(roomId)) {
                    releaseRes(false);
                    EventBus.getDefault().post(new GroupIdHolder(((ZegoLiveActivity) getActivity()).roomId));
                    loadLiveList();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StreamMessageEvent pbEvent) {
        // Handles PK signalling between anchors, keyed by the entity's type. Messages from another
        // PK are dropped when both ids are nonzero and differ.
        if (pbEvent == null) {
            return;
        }
        FileLogger.writeLogIfEnabled("PK消息", pbEvent.json);
        try {
            AnchorLinkMsgEntity entity = new Gson().fromJson(pbEvent.json, AnchorLinkMsgEntity.class);
            if (entity==null){
                return;
            }


            if (entity.getPkId() != 0 && pkId != 0 && pkId != entity.getPkId()) {
                // 不是同一场PK不处理
                FileLogger.writeLogIfEnabled(TAG, "不是同一场PK不处理___当前pkId____" + pkId + "____接收到的pkId____" + entity.getPkId() + "____json数据___" + pbEvent.json);
                return;
            }


            // Type 0 is an invite: remember its pkId and show the invite dialog.
            if (entity.getType() == 0) {
                pkId = entity.getPkId();
                pkInviteDialog = new LinkRequestDialog(mContext, R.style.BottomDialogEx, 3,entity);
                pkInviteDialog.show();

            } else if (entity.getType() == 1) {
                EventBus.getDefault().post(new BooleanFlagHolder());
                AnchorLinkController.getInstance().handleLinkMessage(entity);

            } else if (entity.getType() == 10) {
                anchorLinkMsg = entity;
                ((ZegoLiveActivity) getActivity()).acceptPkRequest(entity.getTo_stream_id());
                FileLogger.writeLogIfEnabled("PK闪退","第一步：acceptPkReq");
                startPkCountdown(true);
                ((ZegoLiveActivity)getActivity()).bindPkRankLists(null,null);
                FileLogger.writeLogIfEnabled("PK闪退","第二步：startPkTimerForAnchor");
                ToastUtil.show("对方接受了你的邀请");

                FileLogger.writeLogIfEnabled("PK闪退","第三步：弹吐司");
                setPkFollowInfoForAnchor(entity);
                FileLogger.writeLogIfEnabled("PK闪退","最后一步：setPkFollowInfoForAnchor");

            } else if (entity.getType() == 2) {
                // 对方拒绝了PK请求
                setPkState(false);
                EventBus.getDefault().post(new BooleanFlagHolder());
                showPkTipDialog("对方拒绝与你连屏对战",null);
            } else if (entity.getType() == 6) {
                // 对方取消了连屏
                if (pkInviteDialog!=null){
                    pkInviteDialog.markAccepted();
                }
                EventBus.getDefault().post(new BooleanFlagHolder());
                showPkTipDialog("对方取消了与你连屏对战",entity);
                if (pkId != 0 && pkId == entity.getPkId()) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((ZegoLiveActivity) getActivity()).endPkRequest(entity, true);
                            setPkState(false);
                        }
                    }, 1000);
                }
            } else if (entity.getType() == 3) {
                //对方结束了连屏。
                long pkEndTimer= System.currentTimeMillis();
                FileLogger.writeLogIfEnabled(TAG, "onEventBus AuchorLinkEvent pkEndTimer = "+pkEndTimer);
                //超过12秒属于无效的pk结束指令
                if (System.currentTimeMillis()/1000-entity.getMsgTime()>12){
                    FileLogger.writeLogIfEnabled(TAG,"无效的pk结束信令 无效时间");
                    return;
                }
                if (anchorLinkMsg.getPkId() != entity.getPkId()) {
                    //pkId不一致时 属于无效消息
                    FileLogger.writeLogIfEnabled(TAG, "无效的pk结束信令 currId = "+anchorLinkMsg.getPkId()+"|lastId="+entity.getPkId());
                } else {
                    EventBus.getDefault().post(new BooleanFlagHolder());
                    setPkState(false);
                    ((ZegoLiveActivity) getActivity()).endPkRequest(entity,false);
                    FileLogger.writeLogIfEnabled(TAG, "PK正常结束");
                }
                FileLogger.writeLogIfEnabled(TAG, "onEventBus AuchorLinkEvent 耗时 = "+(System.currentTimeMillis() - pkEndTimer));
                Logger.i(TAG,"onEventBus AuchorLinkEvent 耗时 ="+(System.currentTimeMillis() - pkEndTimer));
                setChatContainerTop(false);
            } else if (entity.getType() == 7) {
                //对方申请结束直播连屏对战
                showEndLinkDialog(entity);
            } else if (entity.getType() == 8) {

                //对方同意结束连屏对战
                showPkTipDialog("对方同意结束连屏对战",null);
                setPkState(false);
                long startTime= System.currentTimeMillis();

                FileLogger.writeLogIfEnabled(TAG,"REQ_ACCEPT_CANCEL_PUBISH START");
                ((ZegoLiveActivity) getActivity()).endPkRequest(entity, true);
                ((ZegoLiveActivity) getActivity()).hidePkViews();
                FileLogger.writeLogIfEnabled(TAG,"REQ_ACCEPT_CANCEL_PUBISH TIME = "+(System.currentTimeMillis() - startTime));
                Logger.i(TAG,"对方同意结束连屏对战");
                setChatContainerTop(false);

            } else if (entity.getType() == 9) {
                //对方不同意结束连屏对战
                showPkTipDialog("对方拒绝结束连屏对战",null);
            }
        } catch (Exception e) {
            Logger.i(TAG,"onEventBus auchorLinkEvent exception = "+e.toString());
        }
    }


    /**
     * Answers a request to end the PK. Agreeing sends 8 and, once sent, ends the PK locally and
     * reports it; refusing sends 9.
     */
    void showEndLinkDialog(AnchorLinkMsgEntity entity) {
        try {
            TwoButtonDialog emoticonDialog = new TwoButtonDialog(getActivity(), R.style.CustomDialog, "对方申请结束直播连屏对战,是否同意退出", new TwoButtonDialog.OnButtonClickListener() {

                @Override
                public void onClick(Dialog dialog, boolean isTrue) {
                    if (isTrue) {
                        dialog.dismiss();
                        LiveChatSender.getInstance().sendAnchorLinkInvite(entity, 8, new ChatMessageCallback() {
                            @Override
                            public void onSuccess(ChatMessage message) {
                                setPkState(false);

                                long startTime= System.currentTimeMillis();

                                FileLogger.writeLogIfEnabled(TAG,"applyCancelPublishDialog start ");
                                ((ZegoLiveActivity) getActivity()).endPkRequest(entity, true);
                                ((ZegoLiveActivity) getActivity()).hidePkViews();
                                sendAnchorPkEnd(entity,5);

                                FileLogger.writeLogIfEnabled(TAG," applyCancelPublishDialog = "+(System.currentTimeMillis() - startTime));
                                setChatContainerTop(false);

                            }

                            @Override
                            public void onFail(int errCode, String desc) {

                            }
                        });

                    } else {
                        dialog.dismiss();
                        LiveChatSender.getInstance().sendAnchorLinkInvite(entity, 9, new ChatMessageCallback() {
                            @Override
                            public void onSuccess(ChatMessage message) {


                            }

                            @Override
                            public void onFail(int errCode, String desc) {

                            }
                        });
                    }
                }
            }).setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#ffce21");
            emoticonDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(IndexHolder pbEvent) {
        try {
            if (Build.VERSION.SDK_INT >= 18) {
                if (isDetached()) {
                    return;
                }
            }

            if (pbEvent == null) {
                return;
            }

            // 更新礼物列表
            if (pbEvent.index == 1) {
                autoScroll = false;
                loadGiftsList();
                new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).putString(ApiConfig.GiftUrls.giftListUrl + UiConstants.MESSAGE_NEW_KEY, "");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(WarnMsgHolder pbEvent) {
        try {
            if (Build.VERSION.SDK_INT >= 18) {
                if (isDetached()) {
                    return;
                }
            }

            if (pbEvent == null) {
                return;
            }
            WarnMsgBean warnMsgBean = pbEvent.getWarnMsg();
            if (LiveConstants.isLiveSuspended){
                if ("1".equals(warnMsgBean.getText().getShow_user())){
                    ChatEntity.WarningMsgBean warningMsgBean=new ChatEntity.WarningMsgBean();
                    warningMsgBean.setUsertitle(warnMsgBean.getText().getUsertitle());
                    warningMsgBean.setUsertitlecolor(warnMsgBean.getText().getUsertitlecolor());
                    warningMsgBean.setUserdescribe(warnMsgBean.getText().getUserdescribe());
                    warningMsgBean.setUserdescribecolor(warnMsgBean.getText().getUserdescribecolor());
                    warningMsgBean.setUserbutton(warnMsgBean.getText().getUserbutton());
                    warningMsgBean.setUserbuttoncolor(warnMsgBean.getText().getUserbuttoncolor());
                    warningMsgBean.setUserbuttonbackgroundcolor(warnMsgBean.getText().getUserbuttonbackgroundcolor());
                    LiveChatSender.getInstance().sendWarningMsg(4112,warningMsgBean);
                }
                new ConfirmDialog3(getActivity(), R.style.CustomDialog, new ConfirmDialog3.OnClickCallback() {

                    @Override
                    public void onClick(Dialog dialog, boolean status) {
                        dialog.cancel();
                    }
                }).setTitle(warnMsgBean.getText().getTitle()).setTitleColor(warnMsgBean.getText().getTitlecolor()).setDescribe(warnMsgBean.getText().getDescribe()).setDescribeColor(warnMsgBean.getText().getDescribecolor()).setButton(warnMsgBean.getText().getButton()).setButtonColor(warnMsgBean.getText().getButtoncolor())
                        .setButtonBackgroundColor(warnMsgBean.getText().getButtonbackgroundcolor()).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BulletChatEvent pbEvent) {
        try {
            if (Build.VERSION.SDK_INT >= 18) {
                if (isDetached()) {
                    return;
                }
            }

            if (pbEvent == null) {
                return;
            }
            BullectChatBean.TextBean textBean=pbEvent.getBulletChat().getText();
            BulletChatManager.getInstance().addMessage(textBean);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Ending a PK needs the other side's agreement, so confirming only sends the request.
     */
    public void showEndPkConfirm() {
        SubTitleDialog emoticonDialog = new SubTitleDialog(getActivity(), R.style.CustomDialog, "结束连屏对战，需要对方同意。确定向对方申请", new SubTitleDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean isTrue) {
                if (isTrue) {
                    cancelPublishRequest();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        }).setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#ffce21").setSubTitle("注意: 中途结束连麦对战,将会影响您的官方推荐");
        emoticonDialog.show();
    }

    /**
     * One-button notice with the given title.
     */
    void showPkTipDialog(String title, AnchorLinkMsgEntity msgEntity) {
        SingleButtonDialog2 singleButtonDialog=new SingleButtonDialog2(getActivity(), R.style.BottomDialogEx,title, "", new SingleButtonDialog2.ButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean status) {

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        singleButtonDialog.setSubTitleHidden(true).setButtonText("我知道啦").setButtonTextColor("#ff7a21");
        singleButtonDialog.show();
    }




    /**
     * Polls the room state. It reads PK progress, the online count, contribution, treasure chests,
     * the top members and the wish list, and skips results for a room that is no longer current.
     */
    void requestTopMemberList() {
       try {
           final String userid;
           final String roomId;
           if (LiveConstants.isLiveSuspended){
               userid = UserSession.getUserid();
               roomId= ((ZegoLiveActivity)getActivity()).anchorStreamId;
           }else {
               userid = LiveConstants.liveListInfo.anchor;
               roomId=LiveConstants.liveListInfo.room_id;
           }

           FileLogger.writeLog(TAG,"send getOnlineTopMemberList req");
           onlineMemberListCall = AnchorVerifyManager.getInstance().getLiveOnlineMemberList(AnchorLinkController.getInstance().roomInfo, "2",userid,roomId, new LoadCallback() {
               @Override
               public void onSuccess(Object data) {
                   handleTopMemberList((LiveOnlineMemberEntityReqParam)data);

               }

               public void handleTopMemberList(LiveOnlineMemberEntityReqParam data) {
                   Logger.e("???","getOnlineTopMemberList");
                   if (data==null){
                       return;
                   }
                   if (data.alldataList==null){
                       return;
                   }
                   if (getActivity() != null&&!getActivity().isFinishing()) {

                       // 当前房间已不是请求时的房间，隐藏PK视图
                       if (!((ZegoLiveActivity)getActivity()).anchorStreamId.equals(roomId)) {
                           ((ZegoLiveActivity) getActivity()).hidePkViews();
                           return;
                       }

                       Logger.i(TAG,"data.pkStatus = "+data.pkStatus+" " +
                               "|pkPrize = "+data.pkPrize+" " +
                               "|data.otherPkPrize = "+data.otherPkPrize+
                               "|pk_time_punish_countdown = "+firstBoxCountDown+
                               "|pk_time_countdown = "+linkBattleLeft);
                       // pkStatus 1 is battle or punishment, chosen by which counter is still
                       // positive; 3 is the result; 0 resets PK views; 2 ends PK through message
                       // 6.
                       if (data.pkStatus == 1) {
                           if (pkLayout.getVisibility() == View.GONE) {
                               pkLayout.setVisibility(View.VISIBLE);
                           }

                            if (linkBattleLeft > 0) {
                               lastIndex2= ((ZegoLiveActivity) getActivity()).pkStateIdle;
                               ((ZegoLiveActivity) getActivity()).updatePkProgress(data.pkPrize, data.otherPkPrize, ((ZegoLiveActivity) getActivity()).pkStateIdle);
                           }else if (firstBoxCountDown > 0&&linkBattleLeft<=0) {
                               lastIndex2= ((ZegoLiveActivity) getActivity()).pkStateWaiting;
                                ((ZegoLiveActivity) getActivity()).updatePkProgress(data.pkPrize, data.otherPkPrize, ((ZegoLiveActivity) getActivity()).pkStateWaiting);
                           }
                       } else if (data.pkStatus == 3) {
                           if (pkLayout.getVisibility() == View.GONE) {
                               pkLayout.setVisibility(View.VISIBLE);
                           }
                           lastIndex2= ((ZegoLiveActivity) getActivity()).pkStateResult;
                            ((ZegoLiveActivity) getActivity()).updatePkProgress(data.pkPrize, data.otherPkPrize, ((ZegoLiveActivity) getActivity()).pkStateResult);
                       }
                        FileLogger.writeLogIfEnabled(TAG," pkPrize "+data.pkPrize+" otherPkPrize "+data.otherPkPrize);

                       if (data.pkStatus == 0) {
                           firstCounter = 0;
                           giftCount = 0;
                           FileLogger.writeLogIfEnabled(TAG,"getOnlineTopMemberList PK END ---" + data.pkStatus);
                           ((BaseLiveActivity)getActivity()).resetPkViews();
                       }

                       if (data.pkStatus == 2) {
                           setPkState(false);
                           mHandler.sendEmptyMessage(6);
                           firstCounter = 0;
                           giftCount = 0;
                       }

                       if (StringUtils.isEmpty(AnchorLinkController.getInstance().roomInfo.total_online_member)){
                           onlineCountText.setVisibility(View.GONE);
                       }else {
                           if (AnchorLinkController.getInstance().roomInfo.total_online_member.equals("0")){
                               onlineCountText.setVisibility(View.GONE);
                               listAdapter.clear();
                           }else {
                               onlineCountText.setVisibility(View.VISIBLE);
                               total_online_member = AnchorLinkController.getInstance().roomInfo.total_online_member;
                               // Counts above 99 show "99+", e.g. 150.
                               if (!TextUtils.isEmpty(total_online_member) && Integer.parseInt(total_online_member) > 99){
                                   onlineCountText.setText("99+");
                               }else {
                                   onlineCountText.setText(total_online_member);
                               }
                           }
                       }


                       anchorCode = AnchorLinkController.getInstance().roomInfo.look_num;
                       anchorDesc = AnchorLinkController.getInstance().roomInfo.get_prize;
                       self_current_order = AnchorLinkController.getInstance().roomInfo.self_current_order;

                       // 贡献值
                       tv_ranking.setText(contributionTitle+ LiveDialogHelper.formatWanCount(AnchorLinkController.getInstance().roomInfo.get_prize));

                       //宝盒更新
                       if (data.vitality_end>0){
                           updateCheckPointView(data.treasure_chest_level,data.vitality_sum*100/data.vitality_end, data.treasure_chest_arr);
                       }
                       showTreasureChest(data);
                       if (data.alldataList.size() == 0) {
                           return;
                       }

                       AnchorLinkController.getInstance().onlineMembers.clear();
                       if (data != null && data.alldataList != null && data.alldataList.size() != 0) {
                           AnchorLinkController.getInstance().onlineMembers = data.alldataList;
                           listAdapter.clear();
                           listAdapter.addAll(AnchorLinkController.getInstance().onlineMembers);
                       }

                       //更新心愿单
                       setWishList(data.wish_list);

                       if (getActivity()!=null&&(data.pk_rank_data!=null||data.other_pk_rank_data!=null)){

                           ((ZegoLiveActivity)getActivity()).bindPkRankLists(data.pk_rank_data,data.other_pk_rank_data);
                       }

                   }
               }



               @Override
               public void onFail(int errCode, String desc) {
                   Logger.i(TAG,"getOnlineTopMemberList onFail error = " + errCode+"|mesage|"+desc);
                   // Error -9 stops polling.
                   if (errCode == -9) {
                       stopTimer();
                   }
               }
           });
       } catch (Exception e) {
           e.printStackTrace();
           FileLogger.writeLogIfEnabled(TAG,"getOnlineTopMemberList exception +"+e.toString());
       }
    }



    /**
     * Loads the wish list 1.5 s later for a known anchor.
     */
    private void requestWishList() {
        try {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (!StringUtils.isEmpty(anchor_id)){
                        AnchorVerifyManager.getInstance().getWishInfo(anchor_id, 2, new LoadCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                handleWishlist((WishlistResponse)data);
                            }

                            public void handleWishlist(WishlistResponse response) {

                                if (getActivity() != null&&!getActivity().isFinishing()) {
                                    if (response != null&&response.errno == 0) {
                                        setWishList(response.data.wishList);
                                    }
                                }
                            }

                            @Override
                            public void onFail(int errCode, String desc) {
                                Logger.e("获取心愿单礼物数据出错,e:" + desc);
                            }
                        });
                    }
                }
            },1500);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Null hides the wish list and an empty list changes nothing. One item is shown as a single
     * view; several go in the marquee, built the first time and then updated in place by index.
     */
    private void setWishList(List<WishlistResponse.WishGift> dataBeans) {
        try {
            if (dataBeans == null) {
                bannerLayout.setVisibility(View.GONE);
                return;
            }
            int attentionSize = dataBeans.size();
            if (attentionSize <= 0) {
                return;
            }

            if (attentionSize == 1) {
                bannerLayout.removeAllViews();
                WishlistResponse.WishGift result = dataBeans.get(0);
                ImageAndTextInHorizontal imageInVertical = new ImageAndTextInHorizontal(getContext());
                imageInVertical.setImageAndText(result.gift_img, result.gift_name + " " + result.receiveNum + "/" + result.needNum);
                bannerLayout.addView(imageInVertical);
                bannerLayout.setVisibility(View.VISIBLE);

            } else {
                if (bannerLayout.getVisibility() != View.VISIBLE) {
                    List<View> views = new ArrayList<>();
                    for (int i = 0; i < attentionSize; i++) {
                        try {
                            WishlistResponse.WishGift result = dataBeans.get(i);
                            ImageAndTextInHorizontal image = new ImageAndTextInHorizontal(getContext());
                            image.setImageAndText(result.gift_img, result.gift_name + " " + result.receiveNum + "/" + result.needNum);
                            views.add(image);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    marqueeView.setItems(views, true);
                } else {
                    for (int i = 0; i < attentionSize; i++) {
                        try {
                            if (marqueeView.getData() != null) {
                                WishlistResponse.WishGift result = dataBeans.get(i);
                                if (result != null) {
                                    ImageAndTextInHorizontal image = (ImageAndTextInHorizontal) marqueeView.getData().get(i);
                                    image.setText(result.gift_name + " " + result.receiveNum + "/" + result.needNum);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    marqueeView.invalidate();
                }
                bannerLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("setWishList,e:" + e.getMessage());
        }

    }


    /**
     * Shows the chest count, and a tap asks to open one. The last id in the list is opened, and
     * the count drops before the answer comes back.
     */
    private void showTreasureChest(LiveOnlineMemberEntityReqParam param) {
        try {
            List list = param.treasure_chest_arr;

            if (list != null && list.size() > 0) {
                boxLayout.setVisibility(View.VISIBLE);
                boxCountText.setText(list.size() + "");
                boxLayout.bringToFront();

                if (boxImage.getVisibility() == View.GONE) {
                    LiveDialogHelper.loadImageHighPriority(param.treasure_chest_image, boxImage);
                    boxImage.setVisibility(View.VISIBLE);
                }
                boxLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final FragmentActivity fragmentActivity = (FragmentActivity) RoomFragment.this.mContext;
                        if (fragmentActivity == null) {
                            return;
                        }

                        LiveDialogHelper.showCenterTipsDialog(fragmentActivity.getSupportFragmentManager(), "打开宝箱?", "确认", "取消", new CenterTipsDialog.ClickListener() {
                            @Override
                            public void onSure() {
                                // opens the most recently received chest
                                AnchorVerifyManager.getInstance().openLiveBox((String) list.get(list.size() - 1), new LoadCallback<OpenLiveBoxEntity>() {
                                    @Override
                                    public void onSuccess(OpenLiveBoxEntity data) {

                                        if (data == null) {
                                            return;
                                        }

                                        try {

                                            if (data.getErrno() == 0) {
                                                List<OpenLiveBoxEntity.DataBean> dataBeans = data.getData();

                                                if (dataBeans != null && dataBeans.size() != 0) {
                                                    LiveDialogHelper.showChallengeGiftDialog(RoomFragment.this.getActivity().getSupportFragmentManager(), dataBeans);
                                                }

                                                autoScroll = false;

                                                loadGiftsList();
                                            } else if (data.getErrno() == 104) {
                                                ToastUtil.showToast(data.getContent());
                                            } else {
                                                ToastUtil.showToast(data.getContent());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFail(int error, String message) {

                                    }
                                });
                                try {
                                    if (list.size() > 1) {
                                        boxCountText.setText((list.size() - 1) + "");
                                        list.remove(list.size() - 1);
                                    } else {
                                        boxLayout.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                });

            } else {
                boxLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Anchor side: sends the stickers to create the room. On success it records the start time,
     * sets the room id, stores create-room info, fills share data and starts the heartbeat; on
     * failure it releases and shows the message.
     */
    public void reportCreateRoom(final String roomId, final String msg) {
        LogUtil.i(TAG, "reportCreateRoom roomId = " + roomId);

        String stickersContent = "";
        String stickersGravityText = "";
        String stickersBgUrl = "";

        if (getActivity() instanceof BaseLiveActivity) {
            stickersContent = ((BaseLiveActivity) getActivity()).stickersContent;
            stickersGravityText = ((BaseLiveActivity) getActivity()).stickersGravityText;
            stickersBgUrl = ((BaseLiveActivity) getActivity()).stickersBgUrl;
        }

        AnchorVerifyManager.getInstance().sendStickers(roomId, msg, stickersContent
        ,stickersGravityText,stickersBgUrl, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {

                LogUtil.i(TAG, "reportCreateRoom onSuccess data = " + data);

                try {
                    LiveConstants.startTimeMs = System.currentTimeMillis();

                    checkPointView.setSwitchHost(true);

                    LiveDialogHelper.sendHeartTwo(UserSession.getUserid(), roomId);
                    setRoomId(roomId);

                    if (LiveConstants.anchorCreateRoomInfo == null) {
                        LiveConstants.anchorCreateRoomInfo = new AnchorCreateRoomInfo();
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("data")) {
                        LiveConstants.anchorCreateRoomInfo = JsonUtil.fromJson(jsonObject.getString("data"), AnchorCreateRoomInfo.class);

                        if (LiveConstants.anchorCreateRoomInfo != null) {
                            // The PK and link switches arrive as numeric strings.
                            LiveConstants.defaultLiveType = Integer.parseInt(LiveConstants.anchorCreateRoomInfo.getAnchorPkSwitch());
                            LiveConstants.defaultGuestType = Integer.parseInt(LiveConstants.anchorCreateRoomInfo.getAnchorLinkSwitch());

                            AnchorLinkController.getInstance().setOfficialSay(LiveConstants.anchorCreateRoomInfo.getOfficial_say());


                            EventBus.getDefault().post(new LiveIdEvent(LiveConstants.anchorCreateRoomInfo.getIntroduce_id(), false));

                            if (shareInfo == null) {
                                shareInfo = new ShareInfo();
                            }
                            shareInfo.body = LiveConstants.anchorCreateRoomInfo.getShare().getBody();
                            shareInfo.title = LiveConstants.anchorCreateRoomInfo.getShare().getTitle();
                            shareInfo.imgurl = LiveConstants.anchorCreateRoomInfo.getShare().getImgurl();
                            shareInfo.wx_shareappid = LiveConstants.anchorCreateRoomInfo.getShare().getWx_shareappid();
                            shareInfo.wx_shareapp_key = LiveConstants.anchorCreateRoomInfo.getShare().getWx_shareapp_key();
                            shareInfo.qq_shareappid = LiveConstants.anchorCreateRoomInfo.getShare().getQq_shareappid();
                            shareInfo.qq_shareapp_key = LiveConstants.anchorCreateRoomInfo.getShare().getQq_shareapp_key();
                            shareInfo.url = LiveConstants.anchorCreateRoomInfo.getShare().getUrl();

                            if (getActivity() instanceof BaseLiveActivity) {
                                ((BaseLiveActivity) getActivity()).onShareResult(true);
                            }

                            showGuardMarquee(LiveConstants.anchorCreateRoomInfo.getGuard_info());
                        }
                    }

                    BulletChatManager.getInstance().setContainer(rl_bulletchat);

                    if (!"1".equals(((ZegoLiveActivity) activity).startStatus)) {
                        ((ZegoLiveActivity) activity).showPrivateNotice();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int error, String message) {

                LogUtil.i(TAG, "reportCreateRoom onFail error = " + error + "|mesage|" + message);

                releaseRes(false);
                showTipsDialog(getActivity(), "温馨提示", message, true);
            }
        });
    }



    /**
     * Joins the room as a member. Success starts polling and applies the join answer; error -100
     * carries a new room id to join again with, -3 moves to the live list, and other errors show a
     * dialog.
     */
    public void joinRoom(final String anchor, final String roomId, final String streamId, final boolean isJoin) {

        if (anchor == null) {
            return;
        }
        try {
            joinRoomCall = AnchorVerifyManager.getInstance().addLiveMember(anchor, roomId, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Logger.i(TAG, "reportJoinRoom onSuccess data = " + data);
                    try {
                        // the room changed while the request was running
                        if (!((ZegoLiveActivity) getActivity()).anchorStreamId.equals(roomId)) {
                            ((ZegoLiveActivity) getActivity()).hidePkViews();
                            return;
                        }
                        startTimer();

                        checkPointView.setSwitchHost(true);
                        JSONObject jsonObject = new JSONObject(data);
                        if (jsonObject.has("data")) {
                            LiveConstants.liveMemberJoin = JsonUtil.fromJson(jsonObject.getString("data"), LiveMemberJoin.class);
                            if (LiveConstants.liveMemberJoin != null) {
                                // is_out "2" means the user may not stay.
                                if ("2".equals(LiveConstants.liveMemberJoin.getIs_out())) {
                                    showTipsDialog(getActivity(), "\u63d0\u793a", LiveConstants.liveMemberJoin.getOut_prompt(), true);
                                    releaseRes(false);
                                }
                                anchorKey = "" + LiveConstants.liveMemberJoin.getGoldcoin();
                                AnchorLinkController.getInstance().setOfficialSay(LiveConstants.liveMemberJoin.getOfficial_say());
                                showGuardMarquee(LiveConstants.liveMemberJoin.getGuard_info());
                                if (LiveConstants.liveMemberJoin.getGethongbao() == 1) {
                                    queryRedEnvelopes("");
                                }
                                // online treasure box
                                online_count_down = LiveConstants.liveMemberJoin.getOnline_count_down();
                                onlineTreasureId = LiveConstants.liveMemberJoin.getOnline_treasuer_id();
                                onlineBoxContent = LiveConstants.liveMemberJoin.getOnline_treasure_content();
                                if (online_count_down >= 0) {
                                    bottomLayout.setVisibility(View.VISIBLE);
                                    if (online_count_down == 0) {
                                        onlineBoxButton.setVisibility(View.GONE);
                                        AnimationFactory.startScaleAnimation(bottomLayout, 0.9f, 1.1f, 10.0f, 1100L);
                                    } else {
                                        onlineBoxButton.setVisibility(View.VISIBLE);
                                        isLiveEnded = false;
                                        if (!LiveConstants.isLiveSuspended) {
                                            if (onlineTimer == null) {
                                                startRefreshTimer();
                                            }
                                        }
                                    }
                                } else {
                                    bottomLayout.setVisibility(View.GONE);
                                }

                                if ("1".equals(LiveConstants.liveMemberJoin.getAnchorLinkSwitch())) {
                                    anchorLinkLayout.setVisibility(View.VISIBLE);
                                } else {
                                    anchorLinkLayout.setVisibility(View.GONE);
                                }
                                if ("2".equals(LiveConstants.liveMemberJoin.getIs_say())) {
                                    showSingleButtonDialog(getActivity(), "\u63d0\u793a", LiveConstants.liveMemberJoin.getSaymsg_prompt());
                                }
                                introduceIdText.setVisibility(View.VISIBLE);
                                introduceIdText.setText(LiveConstants.liveMemberJoin.getIntroduce_id());
                                guard_id = LiveConstants.liveMemberJoin.getIs_guard();
                                first_pay_medal = LiveConstants.liveMemberJoin.getFirst_pay_medal();
                                EventBus.getDefault().post(new LiveIdEvent(LiveConstants.liveMemberJoin.getIntroduce_id(), false));
                                FileLogger.writeLogIfEnabled(TAG, "\u8fde\u9ea6\u72b6\u6001:" + LiveConstants.liveMemberJoin.getStatus());
                                showLinkInfo(LiveConstants.liveMemberJoin);
                                // With isJoin, a local note about the anchor being away is saved
                                // into chat.
                                if (isJoin)
                                    LiveChatSender.getInstance().saveMessage("\u4e3b\u64ad\u6682\u65f6\u79bb\u5f00\uff0c\u7a0d\u540e\u56de\u6765", LiveConstants.liveListInfo.usernum, LiveConstants.liveListInfo.nick_name, LiveConstants.liveListInfo.anchor, "", 4096);


                                if (shareInfo == null) shareInfo = new ShareInfo();
                                shareInfo.body = LiveConstants.liveMemberJoin.getShare().getBody();
                                shareInfo.title = LiveConstants.liveMemberJoin.getShare().getTitle();
                                shareInfo.imgurl = LiveConstants.liveMemberJoin.getShare().getImgurl();
                                shareInfo.wx_shareappid = LiveConstants.liveMemberJoin.getShare().getWx_shareappid();
                                shareInfo.wx_shareapp_key = LiveConstants.liveMemberJoin.getShare().getWx_shareapp_key();
                                shareInfo.qq_shareappid = LiveConstants.liveMemberJoin.getShare().getQq_shareappid();
                                shareInfo.qq_shareapp_key = LiveConstants.liveMemberJoin.getShare().getQq_shareapp_key();

                                shareInfo.url = LiveConstants.liveMemberJoin.getShare().getUrl();
                                if ("1".equals(LiveConstants.liveMemberJoin.getIs_housekeeper())) {
                                    adminFlag = true;
                                } else {
                                    adminFlag = false;
                                }
                                fans_medal_name = LiveConstants.liveMemberJoin.getFans_medal_name();
                                fans_medal_level = LiveConstants.liveMemberJoin.getFans_medal_level();
                                String svgaUrl = LiveConstants.liveMemberJoin.getSvga_url();
                                String mountName = LiveConstants.liveMemberJoin.getMount_name();
                                if (!TextUtils.isEmpty(svgaUrl)) {
                                    FileLogger.writeLogIfEnabled(TAG, "\u89c2\u4f17\u52a0\u5165\u623f\u95f4-\u6211\u7684\u5750\u9a91: " + LiveConstants.liveMemberJoin.getSvga_url() + "_____\u4e3b\u64ad\u6635\u79f0: " + anchorName + "______\u623f\u95f4id: " + roomId);
                                } else {
                                    svgaUrl = "";
                                    FileLogger.writeLogIfEnabled(TAG, "\u89c2\u4f17\u52a0\u5165\u623f\u95f4-\u6211\u7684\u5750\u9a91: \u6ca1\u6709\u5750\u9a91_____\u4e3b\u64ad\u6635\u79f0: " + anchorName + "______\u623f\u95f4id: " + roomId);
                                }
                                AnchorLinkController.getInstance().addHistoryMessages(LiveConstants.liveMemberJoin.getHistory_message());

                                // The user's own entry is broadcast as 4098 and also played
                                // locally, since mMsgHandler drops the user's own messages.
                                if (!UserSession.isSystemUser()) {
                                    LiveChatSender.getInstance().sendGroupCmdWithMount(4098, UserSession.getUserid(), UserSession.getLevel(), guard_id, first_pay_medal, UserSession.getNickname(), UserSession.getUserName(), fans_medal_name, fans_medal_level, svgaUrl, mountName);

                                    playMountEffect(svgaUrl, mountName, UserSession.getUserid(), UserSession.getNickname(), UserSession.getUserName(), UserSession.getLevel(), guard_id, first_pay_medal, fans_medal_name, fans_medal_level);
                                }

                                setFansMedalInfo(LiveConstants.liveMemberJoin.getFans_medal_unparalleled_name(), LiveConstants.liveMemberJoin.getFans_medal_min() + "");
                                BulletChatManager.getInstance().attach(rl_bulletchat);
                                if (LiveConstants.liveListInfo != null) {
                                    if ("1".equals(LiveConstants.liveMemberJoin.getIs_follow())) {
                                        followLayout.setVisibility(View.GONE);
                                        LiveConstants.liveListInfo.isfollow = "1";
                                        isFollowed = true;
                                    } else {
                                        followLayout.setVisibility(View.VISIBLE);
                                        LiveConstants.liveListInfo.isfollow = "0";
                                        isFollowed = false;
                                    }

                                    // A popup key opens its dialog after joining, e.g. "send_gift"
                                    // opens the gift dialog.
                                    String popup = LiveConstants.liveListInfo.popup;
                                    if (!TextUtils.isEmpty(popup)) {

                                        if (popup.contains("send_envelopes")) {
                                            showSendRedEnvelopeDialog();
                                        } else if (popup.contains("open_luck")) {
                                            showGoLuckDialog();
                                        } else if (popup.contains("send_gift")) {
                                            showGivingGiftDialog();
                                        } else if (popup.contains("live_voice_link")) {
                                            if (LiveConstants.liveMemberJoin != null) {
                                                if ("1".equals(LiveConstants.liveMemberJoin.getAnchorLinkSwitch())) {
                                                    ((ZegoLiveActivity) getActivity()).requestVoiceLink();
                                                } else {
                                                    ToastUtil.show("\u8be5\u4e3b\u64ad\u5df2\u5173\u95ed\u8fde\u9ea6\u529f\u80fd");
                                                }
                                            }
                                        }
                                    }

                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FileLogger.writeLogIfEnabled(TAG, "\u89c2\u4f17\u52a0\u5165\u623f\u95f4 exception = " + e.toString());
                        Logger.i(TAG, "reportJoinRoomOnSuccess exception = " + e.toString());
                    }
                }

                @Override
                public void onFail(int error, String message) {
                    Logger.i(TAG, "reportJoinRoom onFail error = " + error + "|mesage|" + message);
                    FileLogger.writeLogIfEnabled(TAG, "reportJoinRoom onFail error = " + error + "|mesage|" + message);
                    isDestroyed = true;
                    // -100: the message carries the new room id, join again with it
                    if (error == -100) {
                        room_id = message;
                        LiveConstants.liveListInfo.room_id = message;
                        ((ZegoLiveActivity) getActivity()).anchorStreamId = message;
                        joinRoom(LiveConstants.liveListInfo.anchor, message, message, false);
                        ((ZegoLiveActivity) activity).onHookBoolean(false);
                    } else {
                        releaseRes(false);
                        if (error == -3) {
                            EventBus.getDefault().post(new GroupIdHolder(((ZegoLiveActivity) getActivity()).anchorStreamId));
                            loadLiveList();
                        } else {
                            showTipsDialog(getActivity(), "\u63d0\u793a", message, true);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(TAG, "reportJoinRoom exception = " + e.toString());
        }
    }


    /**
     * Shows the fans medal or a fallback. The description highlights fansMedalMin, which begins at
     * index 6 after the six-character prefix, e.g. "500" spans [6, 9).
     */
    private void setFansMedalInfo(String fansMedalNameUnparalleled, String fansMedalMin) {
        String medalName;
        String medalLevel;
        if (!TextUtils.isEmpty(fans_medal_name) && !TextUtils.isEmpty(fansMedalNameUnparalleled)) {
            medalLevel = fans_medal_level;
            medalName = fansMedalNameUnparalleled;
        } else {
            medalName = "\u672a\u5f00\u901a";
            medalLevel = "";
        }
        String fansMedalDesc = "\u5f53\u5929\u7d2f\u8ba1\u8d60\u9001" + fansMedalMin + "\u804a\u5e01\u7684\u793c\u7269\uff0c\u53ef\u83b7\u5f97\u4e3b\u64ad\u7c89\u4e1d\u52cb\u7ae0";
        SpannableStringBuilder builder = new SpannableStringBuilder(fansMedalDesc);
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#FF8A00"));
        builder.setSpan(yellowSpan, 6, fansMedalMin.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        medalDescText.setText(builder);

        if (!TextUtils.isEmpty(medalLevel)) {
            tv_fans_name.setTextColor(Color.parseColor("#ffffff"));
        }

        LiveDialogHelper.bindMedalView(mContext, bottomFrame, fansMedalView, iv_fans_medal, fansLevelLayout, tv_fans_name, medalName, medalLevel);
        LiveDialogHelper.bindMedalView(mContext, fansMedalChatFrame, fansMedalViewTwo, fansMedalChatImage, fansLevelChatLayout, fansMedalNameTwo, fansMedalNameUnparalleled, "1");
    }



    /**
     * Viewers report leaving the room to the server; the anchor reports nothing here.
     */
    public void reportExitRoom() {
        try {

            BulletChatManager.getInstance().setRunning(false);
            if (!LiveConstants.isLiveSuspended) {
                String anchor = LiveConstants.liveListInfo.anchor;
                String streamId = ((ZegoLiveActivity) getActivity()).anchorStreamId;
                Logger.i(TAG, "reportExitRoom room_id = " + streamId + " anchor = " + anchor);
                FileLogger.writeLogIfEnabled(TAG, "reportExitRoom");
                AnchorVerifyManager.getInstance().endLiveSession(anchor, streamId, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger.i(TAG, "reportExitRoom onSuccess data = " + data);
                        FileLogger.writeLogIfEnabled(TAG, "reportExitRoom onSuccess data = " + data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        Logger.i(TAG, "reportExitRoom onFail error = " + error + "|mesage|" + message);

                        FileLogger.writeLogIfEnabled(TAG, "reportExitRoom onFail error = " + error + "|mesage|" + message);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogIfEnabled(TAG, "reportExitRoom exception +" + e.toString());
        }
    }


    /**
     * Ends a voice link. The anchor ends it from the anchor side, a viewer from theirs and
     * restores the entry; the server is told for either.
     */
    public void cancelLinkAndExit() {
        try {
            hideLiveViews();
            stopLinkTimer();
            String roomId;
            String chatId;
            String userId;
            String toUserId;
            if (LiveConstants.isLiveSuspended) {
                roomId = ((ZegoLiveActivity) getActivity()).anchorStreamId;
                chatId = ((ZegoLiveActivity) getActivity()).linkStreamId;
                userId = ((ZegoLiveActivity) getActivity()).linkUserId;
                toUserId = UserSession.getUserid();
                ((ZegoLiveActivity) getActivity()).anchorEndLink();
            } else {
                roomId = LiveConstants.liveListInfo.room_id;
                chatId = LiveConstants.extraInfo;
                userId = UserSession.getUserid();
                toUserId = LiveConstants.liveListInfo.anchor;
                anchorLinkLayout.setVisibility(View.VISIBLE);
                ((ZegoLiveActivity)getActivity()).audienceEndLink();
                linkState = 0;
                BulletChatManager.getInstance().setLinking(false);
                setActivityLayoutFolded(false);
            }
            if (linkState == 1 || LiveConstants.isLiveSuspended) {
                AnchorVerifyManager.getInstance().liveLinkOver(roomId, chatId, userId, toUserId, 2, new LoadCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Logger.i(TAG, "cancelLinkReq onSuccess data =  " + data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        Logger.i(TAG, "cancelLinkReq onFail error =  " + error + " message = " + message);
                        ToastUtil.show(message);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides the link timer and icon and stops its animation.
     */
    public void hideLiveViews() {
        if (linkTimerLayout != null) {
            linkTimerLayout.setVisibility(View.GONE);
        }
        timeText.setVisibility(View.GONE);
        countDownTextTwo.setVisibility(View.GONE);
        animatedIcon.setVisibility(View.GONE);
        if (null != animatedIcon.getBackground() && animatedIcon.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) animatedIcon.getBackground();
            animationDrawable.stop();
        }
    }


    /**
     * Does the same work as mHandler message 11, using startScaleAnimation.
     */
    private void updateOnlineCountDown() {
        if (--online_count_down <= 0) {
            stopRefreshTimer();
            onlineBoxButton.setVisibility(View.GONE);
            if (liveBoxDialog != null) {
                liveBoxDialog.resetReceiveState();
            }
            AnimationFactory.startScaleAnimation(bottomLayout, 0.9f, 1.1f, 10.0f, 1100L);
        } else {
            if (onlineBoxButton.getVisibility() == View.GONE) {
                onlineBoxButton.setVisibility(View.VISIBLE);
            }
            if (online_count_down >= 3600) {
                onlineBoxButton.setText(StringUtils.formatDurationHms(online_count_down * 1000));
            } else {
                onlineBoxButton.setText(StringUtils.formatDurationMs(online_count_down * 1000));
            }
        }
    }


    /**
     * Same as mHandler message 5.
     */
    private void updateFirstBoxTimer() {
        String timeStr = StringUtils.formatDurationMs(firstBoxCountDown * 1000);
        ((ZegoLiveActivity) getActivity()).showPkStatus(timeStr, ((ZegoLiveActivity) getActivity()).pkStateResult);
        ((ZegoLiveActivity) getActivity()).setPking(true);
    }


    /**
     * Same as mHandler message 4.
     */
    private void updateSecondBoxTimer() {
        String timeStr = StringUtils.formatDurationMs(linkBattleLeft * 1000);
        ((ZegoLiveActivity) getActivity()).showPkStatus(timeStr, ((ZegoLiveActivity) getActivity()).pkStateIdle);
        ((ZegoLiveActivity) getActivity()).setPking(true);
    }


    /**
     * Same as mHandler message 6.
     */
    private void handleBoxFinished() {
        FileLogger.writeLogIfEnabled(TAG, "mHandler6 START");
        ((ZegoLiveActivity) getActivity()).hidePkViews();
        stopAnchorLink();
        ((ZegoLiveActivity) getActivity()).setPking(false);
        FileLogger.writeLogIfEnabled(TAG, "mHandler6 end");
    }


    /**
     * Same as mHandler message 9.
     */
    private void updateTimerText() {
        if (timeText.getVisibility() == View.VISIBLE) {
            timeText.setText(StringUtils.formatDurationMs(linkCountdown * 1000));
        } else {
            countDownTextTwo.setText(StringUtils.formatDurationMs(linkCountdown * 1000));
        }
    }


    /**
     * Same work as mHandler message 1, calling onTick on the controller.
     */
    private void onPeriodicTick() {
        if (((BaseLiveActivity) getActivity()).shareCompleted) {
            requestTopMemberList();
            lastIndex++;
            if (!LiveConstants.isLiveSuspended) {
                if (lastIndex != 0 && lastIndex % 6 == 0) {
                    refreshLiveList();
                }
                if (isRecording) {
                    isRecording = false;
                    refreshLiveList();
                }
                if (!isFollowed) {
                    elapsedMs += countDownStepMs;
                    if (elapsedMs == lastPingTime) {
                        showAnchorInfoDialog();
                    }
                }
            }
            AnchorLinkController.getInstance().onTick();
        }
    }


    /**
     * Similar to message 2, but shows the box for any viewer countdown value.
     */
    private void resetInputViews() {
        chatPanel.setVisibility(View.GONE);
        bottomBarView.setVisibility(View.VISIBLE);
        KeyboardUtil.hideKeyboard(inputEditText);
        if (rl_emoticon.getVisibility() == View.VISIBLE) {
            rl_emoticon.setVisibility(View.GONE);
        }
        if (iv_emoticon != null) {
            iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
        }
        if (emoticonContainer != null && emoticonContainer.getVisibility() == View.VISIBLE) {
            emoticonContainer.setVisibility(View.GONE);
        }
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
        if (bottomLayout != null && !LiveConstants.isLiveSuspended) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Plays a user's entry mount. A relative name becomes effectsUrl + name + ".svga". A cached
     * file is played with an entry message afterwards; a missing file is queued for download and
     * the entry shows at once.
     */
    private void playMountEffect(String svgaUrl, String mountName, String user_id, String nick_name, String user_num,
                                 String user_level, String guard_id, String first_pay_medal,
                                 String fans_medal_name, String fans_medal_level) {
        //拼接URL
        if (!StringUtils.isEmpty(svgaUrl) && !svgaUrl.startsWith("http") && !svgaUrl.startsWith("https") && sysParam != null && sysParam.config != null && !StringUtils.isEmpty(sysParam.config.effectsUrl)) {
            svgaUrl = sysParam.config.effectsUrl + svgaUrl + ".svga";
        }
        String filePath;
        if (svgaUrl.startsWith("http") || svgaUrl.startsWith("https")) {
            String fileName = svgaUrl.substring(svgaUrl.lastIndexOf("/") + 1);
            filePath = FileUtil.SVGA_CACHE_DIR + fileName;
        } else {
            filePath = FileUtil.SVGA_CACHE_DIR + svgaUrl + ".svga";
        }
        //是否需要显示特效
        boolean isNeedDrawEffect;
        //svga文件是否存在
        boolean isSvgaExist = FileUtil.isFileExist(filePath);
        if (!TextUtils.isEmpty(svgaUrl) && isSvgaExist) {
            isNeedDrawEffect = true;
        } else {
            isNeedDrawEffect = false;
        }
        if (!isNeedDrawEffect) {
            //显示文字公告
            if (!TextUtils.isEmpty(svgaUrl) && !isSvgaExist) {
                addMount(user_id, svgaUrl, "1", new SvgBean("1", svgaUrl, mountName, user_id, nick_name, user_num, user_level, guard_id, first_pay_medal, "进入直播间", fans_medal_name, fans_medal_level, 100));
            } else {
                AnchorLinkController.getInstance().addEnterMessage(mountName, user_id, nick_name, user_num, user_level, guard_id, first_pay_medal, "进入直播间", fans_medal_name, fans_medal_level, 100);
            }
            if (!TextUtils.isEmpty(svgaUrl) && !isSvgaExist) {
                FileLogger.writeLogIfEnabled(TAG, "坐骑加载失败___本地无特效文件___user_id: " + user_id + "______svga_url: " + svgaUrl);
            }
            return;
        }
        giftAnimController.setListener(new SvgPlayQueue.OnSvgPlayListener() {
            @Override
            public void onPlayed(SvgBean bean) {
                FileLogger.writeLogIfEnabled(TAG, "坐骑加载完成______user_id: " + bean.getUser_id() + "______svga_url: " + bean.getSvga_url());
                AnchorLinkController.getInstance().addEnterMessage(bean.getMount_name(), bean.getUser_id(), bean.getNick_name(), bean.getUser_num(),
                        bean.getUser_level(), bean.getGuard_id(), bean.getFirst_pay_medal(),
                        bean.getMsgContent(), bean.getFans_medal_name(), bean.getFans_medal_level(), bean.getMark());
            }

            @Override
            public void onFailed(SvgBean bean) {
                FileLogger.writeLogIfEnabled(TAG, "坐骑加载失败______user_id: " + bean.getUser_id() + "______svga_url: " + bean.getSvga_url());
                AnchorLinkController.getInstance().addEnterMessage(bean.getMount_name(), bean.getUser_id(), bean.getNick_name(), bean.getUser_num(),
                        bean.getUser_level(), bean.getGuard_id(), bean.getFirst_pay_medal(),
                        bean.getMsgContent(), bean.getFans_medal_name(), bean.getFans_medal_level(), bean.getMark());
            }
        });
        giftAnimController.enqueueBean(user_id, filePath, new SvgBean("1", svgaUrl, mountName, user_id, nick_name, user_num, user_level, guard_id, first_pay_medal, "进入直播间", fans_medal_name, fans_medal_level, 100));
    }


    //管理员任命或撤销
    private void handleAdminChange(ChatEntity data, boolean granted, boolean isAdmin) {
        // Refreshes members first. Others' changes go into chat; the user's own change updates
        // adminFlag and shows a tip, and the anchor gets a confirmation.
        requestTopMemberList();
        if (getActivity() == null) return;
        if (!isAdmin) {
            if (data.getPointid().equals(UserSession.getUserid())) {
                String str;
                if (granted) {
                    str = "恭喜，你已经被主播任命为管理员，可点击观众资料进行秩序管理";
                    adminFlag = true;
                } else {
                    str = "你已被主播撤销管理权限";
                    adminFlag = false;
                }
                showTipDialog(str);
            } else {
                data.setMsgContent(granted ? " 被任命为管理员" : " 被撤销管理员");
                AnchorLinkController.getInstance().addChatMessage(data);
            }
        } else {
            String str = granted ? "你已成功任命管理员！管理员可以处罚直播间用户禁言、移出直播间" : "你已撤销该用户的管理权限";
            showTipDialog(str);
        }
    }


    /**
     * Sets up bullets with three scroll lines, no overlap and a 1.2 speed. It also wires the
     * chooser animations and the toggle, which needs level 17 or a guard.
     */
    private void initDanmaku() {
        if (null == danmakuView) {
            return;
        }

        // 设置最大行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3); // 滚动弹幕最大显示3行

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, false);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, false);

        danmakuStuffer = new DanmakuStuffer(getActivity());
        danmakuContext = DanmakuContext.create();

        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f).setScaleTextSize(1.2f)
                .setCacheStuffer(danmakuStuffer, null)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40);
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void drawingFinished() {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void prepared() {
                danmakuView.start();
            }
        });
        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus danmakus) {
                BaseDanmaku latest = danmakus.last();
                if (null != latest) {
                    Map map = (Map) latest.tag;
                    if (map != null) {
                        String userId = (String) map.get("user_id");
                        showUserInfo(userId, false);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }

            @Override
            public boolean onViewClick(IDanmakuView view) {
                return false;
            }
        });

        danmakuParser = createDanmakuParser();
        danmakuView.prepare(danmakuParser, danmakuContext);
        danmakuView.enableDanmakuDrawingCache(true);

        // This set reveals the style chooser: it fades in from 0 to 1 and makes the layout
        // visible as soon as it starts.
        AnimationSet showAnim = new AnimationSet(true);
        Animation alphaRef = AnimationFactory.alphaAnimation(700, 0, 1);
        Animation transRef = AnimationFactory.translateAnimation(300, 1f, 0f);
        showAnim.addAnimation(alphaRef);
        showAnim.addAnimation(transRef);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                chooseDanLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        final AnimationSet outAnim = new AnimationSet(true);
        Animation outAlphaAnim = AnimationFactory.alphaAnimation(700, 1f, 0f);
        Animation outTransAnim = AnimationFactory.translateAnimation(300, 0f, 1f);
        outAnim.addAnimation(outAlphaAnim);
        outAnim.addAnimation(outTransAnim);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                chooseDanLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        final int userLevel = Integer.parseInt(UserSession.getLevel());
        danImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (danmakuEnabled) {
                    danImage.setImageResource(R.drawable.dan_false);
                    chooseDanLayout.startAnimation(outAnim);
                    danmakuEnabled = false;
                } else {
                    if (userLevel < 17 && !hasGuard()) {
                        showTipDialog("用户等级达到17级或开通白银/黄金守护即可开启炫彩弹幕功能");
                        chatPanel.setVisibility(View.GONE);
                        bottomBarView.setVisibility(View.VISIBLE);
                        KeyboardUtil.showSoftInput(inputEditText);
                        return;
                    }
                    danImage.setImageResource(R.drawable.dan_true);
                    chooseDanLayout.startAnimation(showAnim);
                    danmakuEnabled = true;
                }
            }
        });
    }


    /**
     * Empty parser, since bullets are added live.
     */
    public BaseDanmakuParser createDanmakuParser() {
        return new BaseDanmakuParser() {

            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
    }


    /**
     * Adds a scrolling bullet; sensitive text is dropped and other text filtered. Role 1 uses the
     * dazzle background, and the text is drawn from the tag map.
     */
    private void addDanmakuMessage(int role, String user_id, String nick_name, String msg) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        if (KeywordFilter.getInstance().isSensitive(msg)) {
            return;
        }
        msg = KeywordFilter.getInstance().filterMsg(msg, msg);
        Drawable backgroundDrawable = ContextCompat.getDrawable(mContext, role == 1 ? R.drawable.corners_danmu_dazzle : R.drawable.corners_danmu_normal);
        Map<String, Object> map = new HashMap<>(16);
        map.put("user_id", user_id);
        map.put("content", nick_name + "：" + msg);
        map.put("danmabg", backgroundDrawable);
        danmaku.tag = map;
        danmaku.textSize = 0;
        danmaku.padding = 10;
        danmaku.text = "";
        danmaku.priority = 0;
        danmaku.isLive = false;
        danmaku.setTime(danmakuView.getCurrentTime());
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = 0;

        danmakuView.addDanmaku(danmaku);
    }


    /**
     * 过关按钮点击监听
     */
    private void bindCheckPointClick() {
        // Tapping the challenge opens its dialog using anchorTitle.
        if ((ZegoLiveActivity) mContext == null || checkPointView == null) {
            return;
        }
        checkPointView.bringToFront();
        checkPointView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    LiveDialogHelper.showAnchorChallengeDialog(getActivity().getSupportFragmentManager(), anchorTitle);
                }
            }
        });
    }


    /**
     * 更新过关信息
     */
    private void updateCheckPointView(String checkPointName, int checkPointProgress, List<String> parameters) {
        // Shows success when the level changes, but not right after switching hosts; "-1" hides
        // the challenge.
        if (checkPointView == null || getActivity() == null) return;
        boolean isSwitchHost = checkPointView.isSwitchHost();
        if (!isSwitchHost) {
            String currentCheckPoint = checkPointView.getCurrentCheckPoint();
            if (parameters != null && parameters.size() != 0
                    && !TextUtils.isEmpty(checkPointName)
                    && !"0".equals(checkPointName)
                    && !"0".equals(currentCheckPoint)
                    && !checkPointName.equals(currentCheckPoint)) {
                LiveDialogHelper.showChallengeSuccessDialog(((FragmentActivity) mContext).getSupportFragmentManager(), checkPointName);
            }
        } else {
            checkPointView.setSwitchHost(false);
        }

        if ("-1".equals(checkPointName)) {
            checkPointView.setChallengeVisible(false);
        } else {
            checkPointView.setChallengeVisible(true);
        }
        checkPointView.setCheckPointCount(checkPointName);
        checkPointView.setCheckPointProgress(checkPointProgress);
    }


    /**
     * 居中提示弹窗
     */
    private void showTipDialog(String str) {
        // Centered tip; errors after the UI is gone are ignored.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(CenterTipsDialog.TITLE_KEY, "温馨提示");
            bundle.putString(CenterTipsDialog.DESCRIBE_KEY, str);
            CenterTipsDialog centerTipsDialog = new CenterTipsDialog();
            centerTipsDialog.setArguments(bundle);
            centerTipsDialog.show(getActivity().getSupportFragmentManager(), str);
        } catch (Exception e) {
            //UI has gone
        }
    }


    //获取直播间活动信息，缓存有效时直接使用缓存
    private void queryActivityInfo() {
        // Uses stored activity info when the last query was recent, otherwise asks the server.
        if (LiveDialogHelper.isQueryRecent("query_activity_time")) {
            handleActivityInfo(new Gson().fromJson(LiveDialogHelper.getStoredString(LiveDialogHelper.liveActivityJsonKey), LiveActivityEntity.class));
            return;
        }
        AnchorVerifyManager.getInstance().getActivityInfo(room_id, anchor_id, edition, new LoadCallback<LiveActivityEntity>() {
            @Override
            public void onSuccess(LiveActivityEntity entity) {
                handleActivityInfo(entity);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }


    /**
     * Applies activity info: emoticon and luck buttons, luck and chest URLs, float windows, and a
     * luck prompt for viewers who have draws left.
     */
    private void handleActivityInfo(LiveActivityEntity entity) {
        if (entity == null || getActivity() == null) {
            return;
        }
        if (entity.getErrno() != 0) {
            return;
        }
        LiveActivityEntity.DataBean data = entity.getData();
        int is_emoticon = data.getIs_emoticon();
        if (iv_emoticon != null) {
            if (1 == is_emoticon) {
                iv_emoticon.setVisibility(View.VISIBLE);
            } else {
                iv_emoticon.setVisibility(View.GONE);
            }
        }
        int is_luck_menu = data.getIs_luck_menu();
        if (ivIconD != null) {
            if (is_luck_menu == 1 && !LiveConstants.isLiveSuspended) {
                ivIconD.setVisibility(View.VISIBLE);
            } else {
                ivIconD.setVisibility(View.GONE);
            }
        }
        is_luck_local = data.getIs_luck_local();
        anchorAvatar = data.getLunck_whell();
        anchorIcon = data.getTreasure_chest_url();
        treasure_chest_mark = data.getTreasure_chest_mark();
        first_punch_list = entity.getFirst_punch_list();
        buildUrls();
        showFloatWindows(data.getFloat_window());
        boolean isShowLuck = new PreferenceHelper(PreferenceHelper.commonKey).getBoolean("is_show_luck", true);
        int luck_nums = data.getLuck_nums();
        if (!LiveConstants.isLiveSuspended && isShowLuck && luck_nums > 0) {
            LiveDialogHelper.showGoLuckDialog(getActivity().getSupportFragmentManager(), "" + luck_nums, new GoLuckDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    showGoLuckDialog();
                }
            });
        }
        envelopesInfo = entity.getEnvelopesInfo();
    }


    //查询红包信息
    private void queryRedEnvelopes(String envelopesId) {
        // A null id keeps the previous envelope id, while "" asks for the room.
        redEnvelope.setUser_id(UserSession.getUserid());
        redEnvelope.setRoom_id(room_id);
        if (envelopesId != null) {
            redEnvelope.setEnvelopes_id(envelopesId);
        }
        AnchorVerifyManager.getInstance().getHongbaoInfo(redEnvelope, new LoadCallback<RedEnvelopesEntity>() {
            @Override
            public void onSuccess(RedEnvelopesEntity entity) {
                if (entity == null) {
                    FileLogger.writeLogIfEnabled("envelopes", "data == null");
                    return;
                }
                if (getActivity() == null) {
                    return;
                }
                redEnvelope = entity;
                if (entity.getData() != null && entity.getData().getHongbao() != null
                        && entity.getData().getHongbao().size() != 0) {
                    List<RedEnvelopesEntity.DataBean.HongbaoBean> hongbao = entity.getData().getHongbao();
                    // gethongbao 1 means already claimed; otherwise the float shows with its
                    // countdown, keep and inherent times in ms.
                    if (hongbao.get(0).getGethongbao() == 1) {
                        fadeLayout.setVisibility(View.GONE);
                    } else {
                        long keepTime = hongbao.get(0).getKeep_time() * 1000;
                        long inherentTime = hongbao.get(0).getInherent_time() * 1000;
                        showFloatLayout();
                        btnGift.setVisibility(View.VISIBLE);
                        if (chatStateController != null) {
                            chatStateController.reset();
                        }
                        CountdownController.endTime = keepTime;
                        CountdownController.pauseOffset = inherentTime;
                        startRedEnvelopeCountdown();
                    }
                } else {
                    fadeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }


    //倒计时领红包
    private void startRedEnvelopeCountdown() {
        // Binds the countdown to the float and its button and starts it.
        chatStateController = CountdownController.getInstance(CountdownController.endTime);
        chatStateController.bindButton(fadeLayout, btnGift);
        chatStateController.startCountdown(true);
    }


    /**
     * Send-envelope dialog, limited by the click interval.
     */
    private void showSendRedEnvelopeDialog() {
        try {
            if (LiveDialogHelper.checkClickInterval()) {
                SendRedEnvelopesDialog home_fragment = new SendRedEnvelopesDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("envelopes_info", envelopesInfo);
                bundle.putString("room_id", room_id);
                home_fragment.setArguments(bundle);
                home_fragment.show(getActivity().getSupportFragmentManager(), "send_red");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Open-envelope dialog for the first envelope; the anchor counts as following.
     */
    private void showOpenRedEnvelopeDialog() {
        try {
            if (LiveDialogHelper.checkClickInterval()) {
                OpenRedEnvelopesDialog home_fragment = new OpenRedEnvelopesDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("envelopes_info", (Parcelable) redEnvelope.getData().getHongbao().get(0));
                if (LiveConstants.isLiveSuspended) {
                    bundle.putBoolean("is_attention", true);
                } else {
                    bundle.putBoolean("is_attention", isFollowed);
                }
                bundle.putString("room_id", room_id);
                home_fragment.setArguments(bundle);
                home_fragment.show(getActivity().getSupportFragmentManager(), "open_red");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the gift dialog with balance, gift lists and room; resets the double flag.
     */
    private void showGivingGiftDialog() {
        if (giftsListsInfo == null) {
            return;
        }
        try {
            if (LiveDialogHelper.checkClickInterval()) {
                doubleGiftEnabled = false;
                Bundle bundle = new Bundle();
                // The "balance" key carries anchorKey, the viewer's coins: the entry's goldcoin or
                // a gift send's answer.
                bundle.putString("balance", anchorKey);
                bundle.putSerializable("gif_list", giftsListsInfo.allgifts);
                bundle.putString("anchor_id", anchor_id);
                bundle.putString("git_mode", AppConstants.LIVE_TYPE);
                bundle.putString("room_id", room_id);

                givingGifDialog = new GivingGifDialog();
                givingGifDialog.setArguments(bundle);
                givingGifDialog.show(getActivity().getSupportFragmentManager(), "live_gif");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //排行榜
    private void showRankDialog(boolean showAnchor) {
        // Rank dialog, anchor or user list chosen by the flag.
        try {
            if (LiveDialogHelper.checkClickInterval()) {

                rankDialog = new RankDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("sysParamBean", sysParam);
                bundle.putBoolean("show_anchor", showAnchor);
                bundle.putString("anchor_id", anchor_id);
                bundle.putString("room_id", room_id);
                rankDialog.setArguments(bundle);
                rankDialog.show(getActivity().getSupportFragmentManager(), "rank");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //主播信息弹窗，确认后关注主播
    private void showAnchorInfoDialog() {
        // Follow prompt; confirming follows the anchor.
        try {
            if (LiveConstants.liveListInfo != null) {
                FollowAnchorDialog followDialog = new FollowAnchorDialog(getActivity(), R.style.BottomDialogEx,  LiveConstants.liveListInfo.nick_name, LiveConstants.liveListInfo.header,  LiveConstants.liveListInfo.sex);
                followDialog.show();
                followDialog.setOnSureListener(new FollowAnchorDialog.OnSureListener() {
                    @Override
                    public void onSure() {
                        if (LiveConstants.liveListInfo != null && !TextUtils.isEmpty(LiveConstants.liveListInfo.anchor))
                            followAnchor( LiveConstants.liveListInfo.anchor, true);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //按当前状态发送相反的开关消息
    private void toggleLiveOption(String code, String anchor, String flag) {
        // "1" removes the role (4108 to "0"), any other value grants it (4107 to "1").
        String targetFlag;
        int messageType;
        if ("1".equals(flag)) {
            targetFlag = "0";
            messageType = 4108;
        } else {
            targetFlag = "1";
            messageType = 4107;
        }
        LiveChatSender.getInstance().operateAdmin(messageType, code, anchor, anchor_id, targetFlag);
    }


    /**
     * Guard dialog; is_host is true for the anchor.
     */
    private void showGuardDialog() {
        try {
            if (LiveDialogHelper.checkClickInterval()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_host", LiveConstants.isLiveSuspended);
                bundle.putString("anchor_id", anchor_id);
                bundle.putString("room_id", room_id);
                bundle.putString("anchor_head", anchor_head);
                LiveGuardDialog dialog = new LiveGuardDialog();
                dialog.setArguments(bundle);
                dialog.show(getActivity().getSupportFragmentManager(), "live_guard");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //显示接近用户

    private void showApproachTip(String user_num, String nick_name, String user_level, String sex, String msgType, String header) {
        // Passes its arguments positionally to the entry banner.
        try{
            userApproachView.showUser(user_num, nick_name, user_level, sex, msgType, header);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    //显示浮窗
    private void showFloatLayout() {
        // Shows the envelope float with fade in.
        fadeLayout.setVisibility(View.VISIBLE);
        fadeLayout.startAnimation(fadeInAnimation);
    }


    private void showPropBagDialog() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("gif_img", anchor_id);
            bundle.putString("gif_type", room_id);
            bundle.putString("gif_describe", anchor_head);
            PropBagDialog dialog = new PropBagDialog();
            dialog.setArguments(bundle);
            dialog.show(getActivity().getSupportFragmentManager(), "prop_bag");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * True picks normal (role 0), false dazzle (role 1), and swaps the tab styles.
     */
    private void selectTab(boolean currentItem){
        if (currentItem){
            danNormalLayout.setBackgroundResource(R.drawable.bg_dan_true);
            danNormalText.setTextColor(Color.parseColor("#ffffff"));
            danDazzleLayout.setBackgroundResource(R.drawable.bg_dan_false);
            danDazzleText.setTextColor(Color.parseColor("#D9D9D9"));

            retryCount = 0;
        }else{
            danNormalLayout.setBackgroundResource(R.drawable.bg_dan_false);
            danNormalText.setTextColor(Color.parseColor("#D9D9D9"));
            danDazzleLayout.setBackgroundResource(R.drawable.bg_dan_true);
            danDazzleText.setTextColor(Color.parseColor("#ffffff"));
            retryCount = 1;
        }
    }


    /**
     * Envelope detail dialog for one envelope.
     */
    private void showEnvelopesDetail(String packetId) {
        try {
            ReceiveEnvelopesDetailDialog dialog = new ReceiveEnvelopesDetailDialog();
            Bundle bundle = new Bundle();
            bundle.putString("room_id", room_id);
            bundle.putString("envelopes_id", packetId);
            dialog.setArguments(bundle);
            dialog.show(getActivity().getSupportFragmentManager(), "open_red_detail");
        } catch (Exception ex) {

        }
    }


    /*
     * 事件接收处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomMessageData event) {
        // Runs a command keyed by getRoomId(); ignored while detached or finishing.
        try {
            if (Build.VERSION.SDK_INT >= 18 && RoomFragment.this.isDetached()) {
                return;
            }
            if (event == null) {
                return;
            }
            final FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (event.getRoomId()) {
                case "live_start_status"://开播审核结果
                    ((BaseLiveActivity)activity).hidePrivateNotice();
                    LiveDialogHelper.showCenterTipsDialog(activity.getSupportFragmentManager(), "恭喜你，你的直播开播通过了官方审核", "我知道了", "", (CenterTipsDialog.ClickListener) null);
                    break;
                case "rush_rank":
                    if (rankDialog != null)
                        rankDialog.dismiss();
                    if (weekStarDialog != null)
                        weekStarDialog.dismiss();
                    showGivingGiftDialog();
                    break;
                case "gift_message_by_double":
                    doubleGiftEnabled = event.isLive();
                    sendPendingGift();
                    break;
                case "open_slide":
                    if (drawerLayout != null && !LiveConstants.isLiveSuspended) {
                        drawerLayout.openDrawer(5);
                    }
                    break;
                case "set_text_size":
                    SetTextSizeDialog dialog = new SetTextSizeDialog();
                    dialog.setOnTextSizeChangedListener(new SetTextSizeDialog.OnTextSizeChangedListener() {
                        @Override
                        public void onTextSizeChanged(float textSize) {
                            if (chatAdapter != null)
                                chatAdapter.setTextSize(textSize);
                        }
                    });
                    dialog.show(activity.getSupportFragmentManager(), "set_size");
                    break;
                case "set_beauty":
                    if (activity instanceof BaseLiveActivity) {
                        ((BaseLiveActivity)activity).toggleBeautyPanel();
                    }
                    break;
                case "set_camera":
                    // Flips between 1 and 0 and tells the active beauty renderer.
                    mCameraFacing = 1 - mCameraFacing;

                    ((ZegoLiveActivity)getActivity()).zegoLiveRoom.setFrontCam(mCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT);

                    if (ZegoManager.getInstance().getRenderMode().equals("zego")) {

                        if (ZegoManager.getInstance().getBeautyRenderer() != null) {
                            ZegoManager.getInstance().getBeautyRenderer().onCameraChanged(mCameraFacing, CameraUtils.getCameraOrientation(mCameraFacing));
                        }

                    } else {
                        if (((ZegoLiveActivity)getActivity()).mFURenderer != null){
                            ((ZegoLiveActivity)getActivity()).mFURenderer.onCameraChanged(mCameraFacing, CameraUtils.getCameraOrientation(mCameraFacing));
                        }
                    }

                    break;
                case "receive_online_box":
                    OpenOnLineBoxEntity.DataBean data = event.getBoxData();
                    if (data != null) {
                        // A positive time restarts the box countdown; otherwise it is hidden with
                        // -1. Gifts reload either way.
                        int time = data.getOnline_count_down();
                        AnimationFactory.reset();
                        if (time > 0) {
                            isLiveEnded = false;
                            online_count_down = time;
                            onlineTreasureId = data.getOnline_treasuer_id();
                            onlineBoxContent = data.getOnline_treasure_content();
                            onlineBoxButton.setVisibility(View.VISIBLE);
                            startRefreshTimer();
                        } else {
                            stopRefreshTimer();
                            bottomLayout.setVisibility(View.GONE);
                            online_count_down = -1;
                        }
                        autoScroll = false;
                        giftListPending = true;
                        loadGiftsList();
                    }
                    break;
                case "luck_gift":
                    LiveChatSender.getInstance().sendPlainMessage(event.getGiftIcon(), guard_id, first_pay_medal, fans_medal_name, fans_medal_level, 4096);
                    break;
                case "live_voice_link":
                    if (LiveConstants.liveMemberJoin != null) {
                        if ("1".equals(LiveConstants.liveMemberJoin.getAnchorLinkSwitch())) {
                            ((ZegoLiveActivity) getActivity()).startVoiceLink();
                        } else {
                            ToastUtil.show("该主播已关闭连麦功能");
                        }
                    }
                    break;
                case "open_private_msg":
                    LivePrivateMsgUnreadDialog.getInstance(activity, R.style.BottomDialogEx, LiveConstants.isLiveSuspended, LiveConstants.liveListInfo).show();
                    break;
                case "open_luck":
                    showGoLuckDialog();
                    break;
                case "open_shop":
                    LiveDialogHelper.startMountsShop(mContext);
                    break;
                case "open_wishlist_liver":
                    LiveDialogHelper.showWishlistLiverDialog(activity.getSupportFragmentManager(), anchor_id, room_id);
                    break;
                case "open_challenge_desc":
                    LiveDialogHelper.showChallengeDescDialog(activity.getSupportFragmentManager(), treasure_chest_mark);
                    break;
                case "open_envelopes":
                    showSendRedEnvelopeDialog();
                    break;
                case "gone_envelopes":
                    if (fadeAnimation!=null){
                        fadeLayout.startAnimation(fadeAnimation);
                    }
                    break;
                case "open_prop_bag":
                    showPropBagDialog();
                    break;
                case "send_envelopes_success":
                    queryRedEnvelopes("");
                    LiveChatSender.getInstance().sendEnvelope(4109, guard_id, fans_medal_name, fans_medal_level);
                    try {
                        int mounyNumber = event.getTipLevel();
                        if (!TextUtils.isEmpty(anchorKey)) {
                            // Balance drops by the amount, e.g. "1000" minus 200 gives "800".
                            anchorKey = Integer.parseInt(anchorKey) - mounyNumber + "";
                        }
                        if (givingGifDialog != null) {
                            givingGifDialog.setMoneyData(anchorKey);
                        }
                    } catch (Exception ex) {
                    }
                    break;
                case "refresh_gift":
                    autoScroll = false;
                    giftListPending = true;
                    loadGiftsList();
                    break;
                case "check_envelopes_detail":
                    showEnvelopesDetail(event.getEnvelopes_id());
                    break;
                case "check_other_info":
                    showMemberDialog(event.getMember());
                    break;
                case "refresh_anchor_follow":
                    LiveConstants.liveListInfo.isfollow = event.getRoomCover();
                    isFollowed = "1".equals(LiveConstants.liveListInfo.isfollow);
                    if (isFollowed) {
                        sendCustomMessage("关注了主播", 4106);
                        followLayout.setVisibility(View.GONE);
                    } else {
                        followLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case "query_room_envelopes":
                    handleHongbaoMessage("query_room_envelopes", event.getRoomStatus());
                    break;
                case "pay_first_success":
                    first_pay_medal = "1";
                    if (firstPunchDialog != null) {
                        firstPunchDialog.dismiss();
                    }
                    LiveDialogHelper.showFirstPunchDialog(activity.getSupportFragmentManager(), first_punch_list);
                    queryActivityInfo();
                    break;
                case "open_fans_prop_bag":
                    LiveDialogHelper.showFansPropBagDialog(activity.getSupportFragmentManager(), event.getGiftUnit(), event.getLuckIndex() + "", event.getGiftPrice());
                    break;
                case "attention_anchor":
                    LiveDialogHelper.showCenterTipsDialog(activity.getSupportFragmentManager(), "关注主播抢红包", "关注", "取消",  new CenterTipsDialog.ClickListener() {
                        @Override
                        public void onSure() {
                            followAnchor(anchor_id, true);
                       }

                       @Override
                       public void onCancel() {

                       }
                   });
                   break;
                case "finish_live":
                   releaseRes(true);
                   break;
                case "down_effects_progress":

                    if (event.getMountsList() != null && event.getMountsList().size() > 0) {
                        List<TempMountsBean> mountsBeans = event.getMountsList();
                        for (int i = 0; i < mountsBeans.size(); i++) {
                            TempMountsBean mountsInnerBean = mountsBeans.get(i);
                            // For each downloaded effect: type "1" plays a mount with its entry
                            // message, type "2" a gift SVGA.
                            if (!StringUtils.isEmpty(mountsInnerBean.getType()) && !StringUtils.isEmpty(mountsInnerBean.getSvga_url())) {
                                String mSvgaUrl = mountsInnerBean.getSvga_url();
                                String localPath = FileUtil.SVGA_PATH;
                                boolean fileExists;
                                if (mSvgaUrl.startsWith("http") || mSvgaUrl.startsWith("https")) {
                                    String fileName = mSvgaUrl.substring(mSvgaUrl.lastIndexOf("/") + 1);
                                    localPath += fileName;
                                } else {
                                    localPath += (mSvgaUrl + ".svga");
                                }

                                fileExists = FileUtil.isFileExist(localPath);

                                if (!TextUtils.isEmpty(mSvgaUrl) && fileExists) {

                                    if (mountsInnerBean.getType().equals("1")) {
                                      giftAnimController.setListener(new SvgPlayQueue.OnSvgPlayListener() {
                                              @Override
                                              public void onPlayed(SvgBean svg) {
                                                  FileLogger.writeLogIfEnabled(TAG,"坐骑加载完成______user_id: "+svg.getUser_id()+ "______svga_url: " + svg.getSvga_url());
                                                  AnchorLinkController.getInstance().sendMountMessage(svg.getMount_name(), svg.getUser_id(), svg.getNick_name(), svg.getUser_num(), svg.getUser_level(), svg.getGuard_id(), svg.getFirst_pay_medal(), svg.getMsgContent(), svg.getFans_medal_name(), svg.getFans_medal_level(), svg.getMark());
                                              }

                                              @Override
                                              public void onFailed(SvgBean svg) {
                                                  FileLogger.writeLogIfEnabled(TAG,"坐骑加载失败______user_id: "+svg.getUser_id()+ "______svga_url: " + svg.getSvga_url());
                                                  AnchorLinkController.getInstance().sendMountMessage(svg.getMount_name(), svg.getUser_id(), svg.getNick_name(), svg.getUser_num(), svg.getUser_level(), svg.getGuard_id(), svg.getFirst_pay_medal(), svg.getMsgContent(), svg.getFans_medal_name(), svg.getFans_medal_level(), svg.getMark());
                                              }
                                          });
                                        giftAnimController.enqueueBean(mountsInnerBean.getUser_id(),mSvgaUrl, mountsInnerBean.getBean());
                                    } else if (mountsInnerBean.getType().equals("2")) {
                                        giftAnimController.enqueueSvga(mountsInnerBean.getUser_id(), mSvgaUrl);
                                    }
                                } else {
                                    FileLogger.writeLogIfEnabled(TAG,"下载坐骑下载失败______user_id: "+mountsInnerBean.getUser_id()+ "______svga_url: " + mSvgaUrl);
                                }
                            }
                        }
                    }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** ChatListener2: nothing calls it, and the room needs nothing when entry finishes. */
    @Override
    public void onComplete() {
    }

    /**
     * Logged only.
     */
    @Override
    public void slideLastHost() {
        Logger.i(TAG , "slideLastHost ");

    }

    /**
     * Sends the combo total once, e.g. 3, then clears it.
     */
    private void sendPendingGift() {
        if(giftData!=null) {
            giftData.setCount(pendingGiftCount);
            giftData.setDoubleHintCount(pendingGiftCount);
            LiveChatSender.getInstance().sendCustomGift(anchor_id, anchorName, giftData, guard_id, "", "", pendingGiftCount);
            giftData = null;
            pendingGiftCount = 0;
        }
    }


    /**
     * Type 4096 goes out as fan chat, other types as plain messages.
     */
    private void sendCustomMessage(String content, int type) {
        if (type == 4096) {
            LiveChatSender.getInstance().sendFanMessage(content, guard_id, first_pay_medal, fans_medal_name, fans_medal_level, type);
        } else {
            LiveChatSender.getInstance().sendPlainMessage(content, guard_id, first_pay_medal, fans_medal_name, fans_medal_level, type);
        }
    }


    /**
     * 用户守护状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GuardInfo2 guardInfo) {
        // The user opened a guard: stores it and adds the notice, then broadcasts 4110.
        if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
            return;
        }

        if(guardInfo == null){
            return;
        }
        guard_id = guardInfo.getGuard_id();
        String   guard_days = guardInfo.getGuard_days();

        String userid=UserSession.getUserid();
        String nickname=UserSession.getNickname();
        String usernum=UserSession.getUserName();
        String user_level=UserSession.getLevel();
        String msgContent;
        String guard="";
        ChatEntity Msgt=new ChatEntity();
        Msgt.setUserid(userid);
        Msgt.setNickname(nickname);
        Msgt.setUsernum(usernum);
        Msgt.setUser_level(user_level);
        Msgt.setGuard_id(guard_id);
        Msgt.setFans_medal_name(fans_medal_name);
        Msgt.setFans_medal_level(fans_medal_level);
        Msgt.setPointid(anchor_id);
        Msgt.setGuard_days(guard_days);
        Msgt.setPointnickname(txt_host_nickname.getText().toString());
        if("16".equals(Msgt.getGuard_id())){
            guard="白银守护";
        }else if("17".equals(Msgt.getGuard_id())){
            guard="黄金守护";
        }
        msgContent = "给" + " " + Msgt.getPointnickname() + " " + "开通了" + guard_days + "天" + guard + "!";
        Msgt.setMsgContent(msgContent);
        Msgt.setType(4110);
        AnchorLinkController.getInstance().storeMessage(Msgt);

        LiveChatSender.getInstance().sendChatEntity(4110,Msgt, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity entity) {

                Logger.i(TAG ,"sendCustomRemoveMsg onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.i(TAG ,"module|"+module+"errCode|"+ errCode + "errMsg|" + errMsg);
            }
        });

        if(guardMarqueeView != null){
            guardMarqueeView.addEntity(new GuardMarqueeEntity(UserSession.getHeadpho(),guard_id,UserSession.getSex()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public  void onEventBus(ChatEntityHolder chatEntityHolder){
        // The anchor's own admin change.
        try{
            if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
                return;
            }
            if(chatEntityHolder == null){
                return;
            }
            handleAdminChange(chatEntityHolder.getChatEntity(),chatEntityHolder.isFlag(),true);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public  void onEventBus(MessageHolder messageHolder){


        // Puts the text in the input with the cursor at the end.
        try{

            if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
                return;
            }

            if(messageHolder == null || inputEditText ==null){
                return;
            }


            String msg = messageHolder.getMessage();

            if(!TextUtils.isEmpty(msg)){
                inputEditText.setText(messageHolder.getMessage());
                inputEditText.setSelection(msg.length());
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public  void onEventBus(ChatMessageEvent chatMessageEvent){

        // Shows an entry banner from level 5 and adds a "来了" entry.
        try {
            if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
                return;
            }

            if(chatMessageEvent == null){
                return;
            }

            ChatEntity chatEntity = chatMessageEvent.getChatEntity();
            String userid=chatEntity.getUserid();
            String nickname=chatEntity.getNickname();
            String user_level=chatEntity.getUser_level();
            String usernum=chatEntity.getUsernum();

            if(!TextUtils.isEmpty(user_level) && Integer.parseInt(user_level) >= 5){
               showApproachTip(userid,!TextUtils.isEmpty(nickname) ? nickname : usernum,user_level,"0","","");
            }
            AnchorLinkController.getInstance().addEnterMessage("",userid,nickname,usernum,user_level,
                    "0","","来了",fans_medal_name,fans_medal_level,100);


        }catch (Exception e){
            e.printStackTrace();
        }



    }


    /***
     * 监听处理所有的红包领取
     */
    private void handleHongbaoMessage(String msgTye, String content) {
        // Queries and reports the opened envelope only for this room and anchor.
        try{
            String hongbaoId = "";
            JSONObject jsonObject = new JSONObject(content);
            String roomId = jsonObject.has("roomId") ? jsonObject.getString("roomId") : "";
            String userId = jsonObject.has("userId") ? jsonObject.getString("userId") : "";
            if(((ZegoLiveActivity)getActivity()).anchorStreamId.equals(roomId) && (anchor_id.equals(userId))){

                if(jsonObject.has("hongbaoId")){
                    hongbaoId = jsonObject.getString("hongbaoId");
                }
                queryRedEnvelopes(hongbaoId);

                LiveChatSender.getInstance().sendEnvelopeOpened(hongbaoId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 收房间消息
     * @param roomID        房间ID
     * @param messages      收到的消息数组
     */
    @Override
    public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messages) {

        // Routes messages by type into mMsgHandler; 10001 is ignored.
        if(messages == null) {
            return;
        }
        if(messages.length == 0){
            return;
        }
        try {
            long st = System.currentTimeMillis();
            for (ZegoRoomMessage roomMessage : messages) {
                Logger.i(TAG , "onRecvRoomMessage type  = " + roomMessage.messageType + " conteng = " + roomMessage.content);
                FileLogger.writeLogIfEnabled(TAG , "onRecvRoomMessage msg content = " + roomMessage.content + " msg_num = " + messages.length);
                if (roomMessage.messageType == 10000) {
                    LiveChatSender.getInstance().dispatchStreamUpdate(roomMessage.messageType, roomMessage.content , mMsgHandler);
                } else if(roomMessage.messageType == 10001){

                } else if(roomMessage.messageType == 10002) {
                    LiveChatSender.getInstance().dispatchLinkMember(roomMessage.messageType, roomMessage.content ,mMsgHandler);
                } else if(roomMessage.messageType == 10003) {
                    LiveChatSender.getInstance().dispatchRawString(roomMessage.messageType, roomMessage.content , mMsgHandler);
                } else {
                    LiveChatSender.getInstance().dispatchChatEntity(roomMessage.messageType, roomMessage.content ,mMsgHandler);
                }
            }

            Logger.i(TAG , "onRecvRoomMessage time   = " + (System.currentTimeMillis() - st));

        }catch (Exception e){
            FileLogger.writeLogIfEnabled(TAG , "onRecvRoomMessage exception = " + e.toString());
        }

    }


    @Override
    public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoBigRoomMessages) {

        // Same routing for big room messages.
        if(zegoBigRoomMessages == null) {
            return;
        }
        if(zegoBigRoomMessages.length == 0){
            return;
        }
        for (ZegoBigRoomMessage roomMessage : zegoBigRoomMessages) {
            Logger.i(TAG , "onRecvRoomMessage type  = " + roomMessage.messageType + " conteng = " + roomMessage.content);
            FileLogger.writeLogIfEnabled(TAG , "onRecvRoomMessage msg content = " + roomMessage.content + " msg_num = " + zegoBigRoomMessages.length);
            if (roomMessage.messageType == 10000) {
                LiveChatSender.getInstance().dispatchStreamUpdate(roomMessage.messageType, roomMessage.content , mMsgHandler);
            } else if(roomMessage.messageType == 10001){

            } else if(roomMessage.messageType == 10002) {
                LiveChatSender.getInstance().dispatchLinkMember(roomMessage.messageType, roomMessage.content , mMsgHandler);
            } else if(roomMessage.messageType == 10003) {
                LiveChatSender.getInstance().dispatchRawString(roomMessage.messageType, roomMessage.content , mMsgHandler);
            } else {
                LiveChatSender.getInstance().dispatchChatEntity(roomMessage.messageType, roomMessage.content , mMsgHandler);
            }
        }

    }



    @Override
    public void onAnchorLoginSuccess(int errorCode, ZegoStreamInfo[] streamList) {
        // The anchor's login starts polling.
        startTimer();
    }


    @Override
    public void onAnchorLoginFailed(int errorCode, ZegoStreamInfo[] streamList) {
        releaseRes(false);
        showTipsDialog(getActivity(),"提示","创建直播间失败 错误: " + errorCode, true);
    }


    @Override
    public void onAudienceLoginSuccess(int errorCode, ZegoStreamInfo[] streamList) {

        // Records the start time and shows the guide.
        LiveConstants.startTimeMs = System.currentTimeMillis();
        showLiveGuide();
        if(chatManager!=null){
            chatManager.resume();
        }
    }

    @Override
    public void onAudienceLoginFailed(int errorCode, ZegoStreamInfo[] streamList) {
        // Reports the failure and sets up the ChatManager retry once.
        AnchorVerifyManager.getInstance().updateLiveStatus(anchor_id,room_id,errorCode+"",streamList);

        Logger.i(TAG ,"joinRoomFailed errorCode = " +errorCode);

        if(streamList != null){
            FileLogger.writeLogIfEnabled(TAG ,"joinRoomFailed errorCode = " +errorCode + "----" + streamList.length);
        }
        if(chatManager == null && !isDestroyed){
            chatManager = new ChatManager();
                    chatManager.prepare();
            chatManager.setListener(new ChatManager.Listener() {
                @Override
                public void onRetry() {
                    Logger.e("????", "onRetry");
                    if(getActivity()==null || getActivity().isFinishing()){
                        return;
                    }
                    if(isDestroyed){
                     if(chatManager!=null){
                         chatManager.resume();
                     }
                    }else{
                        ((ZegoLiveActivity)activity).onHookBoolean(false);
                    }
                }

                @Override
                public void onFail() {
                    Logger.e("????", "onFail");
                    if(getActivity()==null || getActivity().isFinishing()){
                        return;
                    }
                    EventBus.getDefault().post(new GroupIdHolder(((ZegoLiveActivity)getActivity()).anchorStreamId));
                    loadLiveList();
                }
            });
        }

        if(isDestroyed){
            EventBus.getDefault().post(new GroupIdHolder(((ZegoLiveActivity)getActivity()).anchorStreamId));
            loadLiveList();
        }
    }





    @Override
    public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {
        // A published stream sets the pending flag once sharing is done.
        if(getActivity() == null || getActivity().isFinishing())
        {
            return;
        }
        if(stateCode == 0) {


            if(!((ZegoLiveActivity)getActivity()).isLinkPending && ((BaseLiveActivity)getActivity()).shareCompleted){

                ((ZegoLiveActivity)getActivity()).isLinkPending = true;
            }

        }
    }


    @Override
    public void onUserUpdate(ZegoUserState[] zegoUserStates, int i) {
        // Flag 2 with role 1 leaves the room.
        if(zegoUserStates == null){
            return;
        }

        try{
            for(ZegoUserState zegoUserState:zegoUserStates){
                if(zegoUserState.updateFlag == 1){

                }
                else if(zegoUserState.updateFlag == 2){
                    // 状态标记为 2 且角色为 1 时退出当前直播间
                    if((zegoUserState.roomRole == 1)){

                    EventBus.getDefault().post(new GroupIdHolder(((ZegoLiveActivity)getActivity()).anchorStreamId));

                  releaseRes(false);
                        loadLiveList();

                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 房间被踢出房间回调
     *
     * @param i    错误代码
     * @param s    房间ID
     */
    @Override
    public void onKickOut(int i, String s) {
        // Another device logged in; leave and finish.
        Logger.i(TAG ,"onKickOut reason = " +i +" roomID = " + s);
        releaseRes(false);
        showTipsDialog(getActivity(),"提示","你的账号在另外一台设备上登录啦", true);
        FileLogger.writeLogIfEnabled(TAG ," onKickOut reason = " + i +" roomID = " + s);
    }

    /**
     * 与房间断开连接回调
     *
     * @param i    错误代码
     * @param s    房间ID
     */
    @Override
    public void onDisconnect(int i, String s) {
        // Connection lost; leave and finish.
        Logger.i(TAG ,"onDisconnect errorCode = " +i +" roomID = " + s);
        releaseRes(false);
        showTipsDialog(getActivity(),"提示","你与直播间失联啦~~", true);
        FileLogger.writeLogIfEnabled(TAG ," onDisconnect errorCode = " + i +" roomID = " + s);
    }


    @Override
    public void onReconnect(int i, String s) {
        Logger.i(TAG ,"onReconnect errorCode = " +i + " s = " + s);
        ToastUtil.show("正在尝试重新连接...");
        FileLogger.writeLogIfEnabled(TAG ," onReconnect code = " + i + " message = " + s);
    }


    @Override
    public void onTempBroken(int i, String s) {
        Logger.i(TAG ,"onTempBroken errorCode = " +i + " s = " + s);
        ToastUtil.show("网络异常啦,请检查你的网络...");
        FileLogger.writeLogIfEnabled(TAG ," onTempBroken code = " + i + " message = " + s);
    }


    @Override
    public void onPageSetSelected(PageSetEntity pageSetEntity) {
        // Syncs the toolbar with the page.
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }


    @Override
    public void onIndicatorUpdate(int i, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.setIndicatorPage(i, pageSetEntity);
    }


    @Override
    public void onIndicatorPageChanged(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.moveIndicatorPage(oldPosition, newPosition, pageSetEntity);
    }


    @Override
    public void onCurrentPageSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    /**
     * Finds the emoticon views and fills the toolbar and pages.
     */
    private void initEmoticons(){
        if(emoticonPageSets == null){
            emoticonPageSets = new ArrayList<>();
        }
        emoticonPageSets.add(new DefaultEmoticonPageSet());
        iv_emoticon = (ImageView) rootLayout.findViewById(R.id.iv_emoticon);
        rl_emoticon = (RelativeLayout)  rootLayout.findViewById(R.id.rl_emoticon);
        mEmoticonsFuncView = (EmoticonsFuncView)  rootLayout.findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView)  rootLayout.findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (QqEmoticonsToolBarView)  rootLayout.findViewById(R.id.view_etv);
        iv_emoticon.setOnClickListener(this);
        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        EmoticonAdapter emoticonAdapter = TextViewHelper.createAdapter(mContext, emoticonClickListener);
        if (emoticonAdapter != null) {
            ArrayList<PageSetEntity> setList=  emoticonAdapter.getPageSets();
            if(setList != null){
                for(PageSetEntity pageSetEntity :setList){
                    mEmoticonsToolBarView.addPageSet(pageSetEntity);
                }
            }
        }
            mEmoticonsFuncView.setAdapter(emoticonAdapter);



    }



   /**
    * Binds float windows; type 1 opens week star, type 2 first charge, others a link. Over one
    * page auto-plays every 5 s.
    */
   private void showFloatWindows(final List<LiveActivityEntity.DataBean.FloatWindowBean> floatWindows){
        try{
            if( mContext == null || bannerView == null){
                return;
            }
            if(relativeRootView != null && relativeRootView.getBannerView() == null){
                relativeRootView.setBannerView(bannerView);
            }
            bannerController.bindBanner(bannerView);
            bannerView.bringToFront();
            bannerView.setIndicatorVisible(true);
            adjustBannerGravity();

            bannerView.setBannerPageClickListener(new MZBannerView.OnPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    LiveActivityEntity.DataBean.FloatWindowBean  floatWindowBean =  floatWindows.get(position);
                    String url = floatWindowBean.getUrl();
                    if (floatWindowBean.getType() == 1) {
                        // 周星榜专用dialog
                        showWeekStarDialog(url);
                    } else if (floatWindowBean.getType() == 2) {
                        // 首充加成专用dialog
                        showFirstPunchDialog(url);
                    } else {
                        DeepLinkRouter.handleUri(url,getContext());
                    }
                }
            });
            if(floatWindows == null || floatWindows.size() ==0){
                bannerView.setVisibility(View.GONE);
                return;
            }
            bannerView.setPages(floatWindows, new BannerHolderFactory() {
                @Override
                public BannerHolder createHolder() {
                    return new RoomFragment.FloatWindowHolder();
                }
            });
            if(floatWindows.size() >1 ){
                if(bannerView !=null){
                    bannerView.setDelayedTime(5000);
                    bannerView.start();
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }

   }

    /**
     * Bottom margin is 90dp with no link banner, else 200dp.
     */
    private void adjustBannerGravity(){
        try{

            RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
            int newMargin ;
            if(bannerContainer.getVisibility() == (View.GONE)){
                newMargin = ScreenUtil.dp2px(getContext(),90);
            }else{
                newMargin = ScreenUtil.dp2px(getContext(),200);
            }
            Logger.e("dealBannerGravity 当前高度：" + bannerParams.bottomMargin + " 新高度：" + newMargin);
            if(bannerParams.bottomMargin!=newMargin){
                bannerParams.bottomMargin =newMargin;
                applyLayoutParams(bannerView,bannerParams);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posted so it applies after the current layout.
     */
    private void applyLayoutParams(final View view, final RelativeLayout.LayoutParams layoutParams){
       if(view == null || layoutParams==null){
           return;
        }
        try{
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setLayoutParams(layoutParams);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //弹出首充特殊礼物说明
    private void showFirstPunchDialog(String tips){
        // First charge web dialog.
        try{
            Bundle args = new Bundle();
            args.putString("web_url", tips);
            firstPunchDialog = new FirstPunchDialog();
            firstPunchDialog.setArguments(args);
            firstPunchDialog.show(getActivity().getSupportFragmentManager(), "first_punch");
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Week star dialog with the anchor id appended.
     */
    private void showWeekStarDialog(String tips){
        try{
            Bundle args = new Bundle();
            args.putString("web_url", tips + "?anchor_id="+ anchor_id);
            weekStarDialog = new WeekStarDialog();
            weekStarDialog.setArguments(args);
            weekStarDialog.show(getActivity().getSupportFragmentManager(), "week_star");
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * 加载直播列表
     */
    private void loadLiveList() {
        // Opens recommend or no-live screen, then frees and finishes.
        LiveListReqParam reqParam = new LiveListReqParam();
        AnchorVerifyManager.getInstance().getLivingList(reqParam, new ResultCallback<LiveListReqParam>() {
            @Override
            public void onSuccess(LiveListReqParam t) {
                handleLiveListResult(t);
            }

            @Override
            public void onFail(int code, String msg) {
                if (getActivity() != null && !getActivity().isFinishing())
                    getActivity().finish();
            }

            private void handleLiveListResult(LiveListReqParam param) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (param != null) {
                    List<LiveListInfo> alldataList = param.alldataList;
                    if (alldataList != null && alldataList.size() != 0) {

                        LiveDialogHelper.startRecommendAnchor(mContext, total_online_member, anchor_id, anchorName, anchor_head, isFollowed, "");

                        EventBus.getDefault().postSticky(new LiveListHolder(alldataList));
                    } else {
                        LiveDialogHelper.startNoLiveAnchor(mContext, total_online_member, anchor_id, anchorName, anchor_head, isFollowed);

                    }

                    releaseResources();
                    getActivity().finish();
                    return;
                }
            }
        });
    }


    /**
     * Layout for the room.
     */
    @Override
    protected int getContentView() {
        return R.layout.fragment_live_normal;
    }


    @Override
    protected void initData() {

    }


    /**
     * 根据房间Id请求直播间信息
     *
     * @param room_id
     */
    public void setRoomId(String room_id) {
        // Stores the room id and reloads activity info.
        this.room_id = room_id;
        LiveConstants.currentRoomId = room_id;
        queryActivityInfo();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BackgroundFlag event) {

    }


    /**
     * 显示守护广播
     *
     */
    private void showGuardMarquee(AnchorGuardEntity entity) {
        // Sets guard data; a tap opens the guard dialog.
        try {
            guardMarqueeView.setData(entity);
            guardMarqueeView.setOnClickGuardListener(new GuardMarqueeView.OnGuardClickListener() {
                @Override
                public void onGuardClick(int pos) {
                    showGuardDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the luck and chest URLs when set.
     */
    private void buildUrls() {
        if (!TextUtils.isEmpty(anchorAvatar))
            fullUrl = anchorAvatar + "&anchor_id=" + anchor_id + "&room_id=" + room_id;

        if (!TextUtils.isEmpty(anchorIcon))
            anchorTitle = anchorIcon + "?another_id=" + anchor_id;

    }



    /**
     * 是否是主播的守护
     *
     * @return
     */
    private boolean hasGuard() {
        // True for any non-empty id other than "0".
        return !TextUtils.isEmpty(guard_id) && !"0".equals(guard_id);
    }





    /**
     * 處理連麥
     */

    private void loadLinkImage(String head) {
        // Shows the blurred head or the default background.
        try {
            if (ivIconF != null) {
                if (!TextUtils.isEmpty(head)) { //有連麥

                    LiveDialogHelper.loadBlurImageWithError(head, ivIconF);
                } else { //沒有連麥
                    Drawable drawable = ivIconF.getDrawable();
                    if (drawable instanceof GlideBitmapDrawable) {
                        Bitmap rawBitmap = ((GlideBitmapDrawable) drawable).getBitmap();
                        if (rawBitmap != null && !rawBitmap.isRecycled()) {
                            rawBitmap.recycle();
                        }
                    }
                    ivIconF.setBackgroundResource(R.drawable.bg_live_link);
                }
            }

        } catch (Exception e) {

        }
    }


    /**
     * 座驾
     *
     * @param mount_id
     * @param mount_svga
     * @param mount_type
     * @param mounts
     */
    private void addMount(String mount_id, String mount_svga, String mount_type, SvgBean mounts) {
        // Starts a download for a new URL, or queues the user on an existing one when not already
        // listed.
        boolean isExist = false;
        boolean need_delete_mount = false;
        if (LiveDialogHelper.tempMounts.size() > 0) {
            for (int i = 0; i < LiveDialogHelper.tempMounts.size(); i++) {
                if (LiveDialogHelper.tempMounts.get(i).getSvga_url().equals(mount_svga)) {
                    isExist = true;
                }
                if (LiveDialogHelper.tempMounts.get(i).getUser_id().equals(mount_id)) {
                    need_delete_mount = true;
                }
            }
        }

        if (!isExist) {
            List<String> svgs = new ArrayList<>();
            if (mount_type.equals("1")) {
                LiveDialogHelper.tempMounts.add(new TempMountsBean(mount_svga, System.currentTimeMillis(), mount_id, mount_type, mounts));
            } else {
                LiveDialogHelper.tempMounts.add(new TempMountsBean(mount_svga, System.currentTimeMillis(), mount_id, mount_type));
            }
            svgs.add(mount_svga);
            IntentNavigator.startMountsService(getContext(), svgs);
        } else {
            if (!need_delete_mount) {
                if (mount_type.equals("1")) {
                    LiveDialogHelper.tempMounts.add(new TempMountsBean(mount_svga, System.currentTimeMillis(), mount_id, mount_type, mounts));
                } else {
                    LiveDialogHelper.tempMounts.add(new TempMountsBean(mount_svga, System.currentTimeMillis(), mount_id, mount_type));
                }
            }
        }
    }


    /**
     * 释放资源
     */
    private void releaseResources() {
        ((BaseLiveActivity) activity).clearAll();

        // Clears the activity, handlers, adapters, lists and timers.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mMsgHandler != null) {
            mMsgHandler.removeCallbacksAndMessages(null);
        }
        if (chatManager != null) {
            chatManager.release();
        }
        pkId = 0;

        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }

        if (chatStateController != null) {
            chatStateController.reset();
        }

        if (giftAnimController != null) {
            giftAnimController.release();
        }

        if (bannerView != null) {
            bannerView.pause();
        }

        if (guardMarqueeView != null) {
            guardMarqueeView.stopTimer();
        }

        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
        LiveConstants.currentChatAdapter = null;
        LiveConstants.currentLiveInfo = null;
        if (null != chatAdapter) {
            chatAdapter.clear();
            chatAdapter.notifyDataSetChanged();
            chatAdapter = null;
        }

        if (listAdapter != null) {
            listAdapter.clear();
            listAdapter = null;
        }

        if (chatList != null) {
            chatList.clear();
            chatList = null;
        }

        if (onlineMembers != null) {
            onlineMembers.clear();
            onlineMembers = null;
        }

        if (LiveConstants.cachedList != null) {
            LiveConstants.cachedList.clear();
        }
        LiveConstants.roomState = 0;
        LiveConstants.selectedIndex = -1;
        LiveConstants.currentRoomId = "";

        if (null != giftRootLayout) {
            giftRootLayout.clearAnimation();
            giftRootLayout.removeAllViews();
        }

        stopRefreshTimer();
        setPkState(false);
        stopRoundTimer();
        stopTimer();
        stopLinkTimer();

    }
}
