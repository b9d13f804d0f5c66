/*
 * Runs the one-to-one chat screen with another user. It reads that user from the launching Intent,
 * builds a MessageListAdapter, and fills it from the local message table one page at a time. Text,
 * voice, video, image and location messages go out through ChatMessageSender and the voice and
 * video senders. Send results, incoming messages, revokes, read receipts and gift updates arrive
 * as EventBus events on the main thread, and each handler first checks that the screen is not
 * finishing. The other user's profile in otherUserInfo comes from a local cache younger than 1800
 * seconds or from the server, and it drives the title, the blacklist, follow and warning bars, the
 * call locks, and the header and greeting rows. Sensors, the headset receiver, the draft and the
 * EventBus registration are released once, through releaseOnce.
 */
package com.mm.michat.chat.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.bean.XiaoMishuMsgBean;
import com.mm.michat.chat.boardcast.HeadsetReceiver;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.model.CustomGiftInfo;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.ui.emoticons.MichatMoreGridView;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.chat.ui.emoticons.SendPicGridView;
import com.mm.michat.chat.ui.emoticons.SimpleQqGridView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.chat.ui.widget.MessageListView;
import com.mm.michat.chat.ui.widget.VoiceSendingView;
import com.mm.michat.collect.widget.QqEmoticonsKeyBoardShanlian;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.common.widget.marqueen.SimpleMarqueeView;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.mm.michat.home.ui.fragment.SessionListFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.message.ResendMessage;
import com.mm.michat.message.RevokeMessage;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.utils.NetworkUtil;
import com.mm.michat.zego.bean.BullectChatBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.tencent.TIMConversationType;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.PictureResultParser;
import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.ActivityForegroundTracker;
import unnamed.CallLauncher;
import unnamed.ActiveCallManager;
import unnamed.CallHangUpEvent;
import unnamed.MessageListAdapter;
import unnamed.CallSettings;
import unnamed.TextMessage;
import unnamed.MessageRevokedEvent;
import unnamed.ChatMessageEvent;
import unnamed.OpenChatEvent;
import unnamed.CloseChatEvent;
import unnamed.MessageReceiptEvent;
import unnamed.CustomActionEvent;
import unnamed.DemandPhotoEvent;
import unnamed.ModeListener;
import unnamed.LiveChatShowGiftEvent;
import unnamed.MessagesReadEvent;
import unnamed.GiftSelectedEvent;
import unnamed.GiftSendInfo;
import unnamed.GiftPanelOpenEvent;
import unnamed.GiftRequest;
import unnamed.VoiceMessageInfo;
import unnamed.ChatService;
import unnamed.UserApi;
import unnamed.ChatManagerDialog;
import unnamed.ChatConstants;
import unnamed.EmojiEntity;
import unnamed.TextViewHelper;
import unnamed.EmoticonEntity;
import unnamed.EmoticonClickListener;
import unnamed.KeyboardUtil;
import unnamed.BlindDateHttpApi;
import unnamed.LayoutParamsUtils;
import unnamed.ApiConfig;
import unnamed.ActivityStackManager;
import unnamed.DeepLinkRouter;
import unnamed.ApiResponse;
import unnamed.LoadCallback;
import unnamed.GiftConstants;
import unnamed.DemandPhoDialog;
import unnamed.NetworkStatusEvent;
import unnamed.ImageSetter;
import unnamed.ImageCacheHelper;
import unnamed.ImagePickerLauncher;
import unnamed.UrlTextViewCreator;
import unnamed.OtherUserInfoDb;
import unnamed.InputModeTracker;
import unnamed.MagicEffectManager;
import unnamed.TextAttackChecker;
import unnamed.DraftTextEvent;
import unnamed.IntentNavigator;
import unnamed.GiftSentEvent;
import unnamed.GiftApi2;
import unnamed.LiveNavigator;
import unnamed.TwoButtonDialog;
import unnamed.BulletChatEvent;
import unnamed.GiftActionEvent;
import unnamed.CloseTypeHolder;
import unnamed.IndexHolder;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.ChatMessageHolder;
import unnamed.ChatMessageSender;
import unnamed.ChatMessageTable;
import unnamed.ConversionDb;
import unnamed.ImMessage;
import unnamed.MessageType;
import unnamed.MessageSyncHelper;
import unnamed.MessageStatus;
import unnamed.ActivityLauncher;
import unnamed.CommonConfig;
import unnamed.MediaUrlInfo;
import unnamed.UserStateInfo;
import unnamed.LuckWheelEvent;
import unnamed.UserApi2;
import unnamed.CallUtils;
import unnamed.FileUploadApi;
import unnamed.PackageUtils;
import unnamed.AudioFocusManager;
import unnamed.CallState;
import unnamed.ClipboardUtil;
import unnamed.ScreenUtil;
import unnamed.JsonUtil;
import unnamed.PhotoHelper;
import unnamed.CallMessageParser;
import unnamed.MediaPlayerManager;
import unnamed.AudioPlayer2;
import unnamed.VolumeHelper;
import unnamed.WaitDialogUtils;
import unnamed.AudioRecorder;
import unnamed.PreferenceHelper;
import unnamed.VideoMessageSender;
import unnamed.VoiceMessageSender;
import unnamed.StringUtils;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.FileLogger;
import unnamed.ChatStatusManager;
import unnamed.CallReporter;
import unnamed.BulletChatManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TaskContinuation;
import unnamed.AsyncTaskUtil;

public class MiChatActivity extends GiftBaseActivity implements SensorEventListener, FuncLayout.FuncStateListener, ModeListener {
    private static final String TAG = "MiChatActivity";
    /**
     * Intent extra key for the Parcelable OtherUserInfoReqParam that getIntentData stores as
     * friendInfo, the user this screen chats with.
     */
    public static final String PERSONAL_INFO_KEY = "personal_info";
    /**
     * Intent extra key for an optional default message string, read into defaultMessage.
     */
    public static final String DEFAULT_MSG_KEY = "default_msg";
    /**
     * Intent extra key for the conversation's list index. It defaults to -1 and is posted back as
     * a string on EventBus when resources are released.
     */
    public static final String CONVERSATION_INDEX_KEY = "Conversation_index";
    public static MiChatActivity instance;
    /**
     * Stays -1 while no call is pending from this screen. makeCall sets it to 0 for calls whose
     * source is "message", and the CustomActionEvent handler and releaseResources set it back to
     * -1.
     */
    public static int messageCallState = -1;
    /**
     * Shared session flag that releaseResources resets to 0 when the screen closes.
     */
    public static int sessionState;
    /**
     * Maximum call length in seconds, passed to CallLauncher when the pre-call check answer cannot
     * be parsed into CallSettings.
     */
    public static int defaultCallDuration = 60;
    /**
     * Shared session tag, reset to an empty string on release.
     */
    public static String sessionTag = "";
    /**
     * Proximity wake lock that turns the screen off while a voice message plays near the ear. It
     * is static, so every instance shares it. initSensor and acquireWakeLock create it, and
     * releaseWakeLock and releaseSensorResources release it and set it to null.
     */
    public static PowerManager.WakeLock wakeLock;
    public static PowerManager powerManager;
    public static AudioManager audioManager;
    /**
     * Camera output URI that onActivityResult hands to PhotoHelper for request code 200.
     */
    public static Uri photoUri;
    /**
     * Gift message built by the GiftSendInfo handler when a gift event names the current friend.
     */
    private static ChatMessage pendingChatMessage;
    /**
     * Becomes true after the first successful loadHistory, so the smooth scroll to the bottom
     * happens only once.
     */
    boolean historyLoaded = false;
    /**
     * Runs while the talk button is held and adds one to recordSeconds each second.
     * startRecordTimer creates it and stopRecordTimer cancels it.
     */
    Timer recordTimer = null;
    /**
     * Fires every 30 seconds after startHeartbeat. heartbeatElapsed counts the seconds, and every
     * second tick asks mHandler to check for timed-out messages.
     */
    Timer heartbeatTimer = null;
    int heartbeatElapsed = 0;
    /**
     * Whole seconds counted by the record timer for the current recording. startRecordTimer resets
     * it to 0, and stopRecordingAndSend refuses to send when it is below 1.
     */
    int recordSeconds = 0;
    @BindView(R.id.msg_listview)
    public MessageListView msg_listview;
    @BindView(R.id.ll_loading_more)
    public LinearLayout ll_loading_more;
    @BindView(R.id.ll_feel)
    public LinearLayout ll_feel;
    @BindView(R.id.txt_follow_tips)
    public TextView txt_follow_tips;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_feel)
    public TextView tv_feel;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.titlebar)
    public RelativeLayout rltitlebar;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.rl_loginfail)
    public RelativeLayout rlLoginfail;
    @BindView(R.id.tv_loginfail)
    public TextView tvLoginfail;
    @BindView(R.id.iv_error)
    public ImageView ivError;
    @BindView(R.id.mqv_warntext)
    public SimpleMarqueeView tvWarntext;//跑马灯
    @BindView(R.id.ll_warncontent)
    public RelativeLayout llWarncontent;//提示布局
    @BindView(R.id.ll_forcecontent)
    public RelativeLayout ll_forcecontent;//引导布局
    @BindView(R.id.ek_bar)
    public QqEmoticonsKeyBoardShanlian ekBar;
    @BindView(R.id.rl_bulletchat)
    public RelativeLayout rl_bulletchat;
    @BindView(R.id.iv_ritht)
    public ImageView ivRitht;
    @BindView(R.id.tv_follow)
    public TextView tv_follow;
    @BindView(R.id.tv_hint)
    public TextView tv_hint;
    @BindView(R.id.ll_hintcontent)
    public RelativeLayout llHintcontent;
    @BindView(R.id.sendGiftView)
    public SendGiftsViewPager2 sendGiftView;
    @BindView(R.id.voiceSendingView)
    public VoiceSendingView voiceSendingView;
    /**
     * Gift list shown in sendGiftView. loadGiftData replaces it with a server or cached list, and
     * the GiftPanelOpenEvent handler falls back to the default list kept in preferences when it is
     * null.
     */
    private GiftsListsInfo giftsListsInfo;
    /**
     * Size of the two arrays below. loadTopAvatars uses index i of both for the i-th entry of
     * MiChatApplication.topUnreadUsers.
     */
    int avatarCount = 3;
    RoundImageView[] avatarViews = new RoundImageView[avatarCount];
    TextView[] unreadCountViews = new TextView[avatarCount];
    private BroadcastReceiver receiver;
    /**
     * Message whose image is being replaced. The replace listener sets it before opening the
     * picker with request 912, and onActivityResult clears it after the upload succeeds or fails,
     * or when the picker is cancelled.
     */
    ImMessage pendingImageMessage;
    private String defaultMessage;
    private int conversationIndex = -1;
    /**
     * Tencent C2C conversation with friendInfo.userid, created in initData and used to mark
     * messages read. releaseResources sets it to null, so later read marking is skipped.
     */
    private ChatService conversation;
    private GiftApi2 giftLoader = new GiftApi2();
    /**
     * Row offset for the next history query, recomputed on each loadHistory call from the adapter
     * size minus the header and greeting rows.
     */
    int loadedCount = 0;
    /**
     * Cached profile row for the friend. loadFriendInfo compares its timestamp, in seconds, with
     * sessionTimeoutSeconds and parses its json field when the row is fresh.
     */
    OtherUserModel cachedOtherUser = null;
    /**
     * The friend's profile as the rest of the screen sees it. It starts as an empty request object
     * and is replaced by the cached profile, the server answer or a GiftRequest event. Its string
     * flags (isfollow, isblack, is_locks, verify) drive the menus, bars and call locks.
     */
    OtherUserInfoReqParam otherUserInfo = new OtherUserInfoReqParam();
    private AudioRecorder voiceRecorder = AudioRecorder.getInstance();
    /**
     * Time in milliseconds of the last accepted press on the talk button. A new press less than
     * 500 ms later is refused.
     */
    long lastVoiceTapTime = 0L;
    /**
     * Set by releaseOnce. Async callbacks such as the profile and gift loaders check it so they do
     * not touch views after release.
     */
    private boolean released = false;
    private SensorManager sensorManager;
    /**
     * releaseResources removes delayedTask from this handler when both are set.
     */
    Handler handler = new Handler();
    Runnable delayedTask;
    private MessageListAdapter<ImMessage> messageAdapter;
    /**
     * Index into MiChatApplication.topUnreadUsers of a tapped top avatar. onDestroy posts an
     * OpenChatEvent for that user only when the index lies in range.
     */
    private int clickedAvatarIndex = -1;
    /**
     * Room parsed from the header row's go_to_dating link. requestOnMic reads its room_id and
     * anchor, so it must be set before a mic request is sent.
     */
    private LiveListInfo liveListInfo;
    boolean pendingFlag = false;
    /**
     * Freshness limit in seconds for the cached profile in loadFriendInfo. For example, a row
     * stamped 1000 is still used at 2500 (1500 < 1800) and is refetched at 3000 (2000 ≥ 1800).
     */
    final int sessionTimeoutSeconds = 1800;
    /**
     * True once the friend's verify field is "4". When true, the warning marquee and the follow
     * bar stay hidden and applyTitleBarStyle uses the primary colour.
     */
    public boolean isVerified = false;
    /**
     * Warning lines from the profile's warning_notice_new, shown in the marquee by
     * updateWarnContent when the list is not empty.
     */
    List<String> warningNotices = new ArrayList<>();
    /**
     * Tracks whether the keyboard's function panel is open, as reported by onFuncOpen and
     * onFuncClose. The gift button resets ekBar only while it is true.
     */
    private boolean keyboardOpen;
    /**
     * User id stored under "systemuser" in the system settings preferences. Text sent to this user
     * skips the interceptAction check, and the greeting row is never added for them.
     */
    String systemUser = "";
    /**
     * Draft restored for this friend. While it is non-empty, sendTextMessage always uses the
     * untagged TextMessage path.
     */
    String draftText = "";
    /**
     * Set at the start of the show and hide animations. onBackPressed and dispatchTouchEvent use
     * it to close the gift panel before doing anything else.
     */
    private boolean giftPanelShown = false;
    /**
     * Handles emoticon grid clicks. The delete key removes one emoticon from the input, a null
     * item is ignored, and other items insert their text at the cursor.
     */
    EmoticonClickListener keyboardListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object itemEntity, int keyBoardType, boolean isDelBtn) {
            if (isDelBtn) {
                TextViewHelper.deleteEmoticon(ekBar.getEtChat());
            } else {
                if (itemEntity == null) {
                    return;
                }
                if (keyBoardType == ChatConstants.SECOND_TYPE) {
                    if (itemEntity instanceof EmoticonEntity) {

                    }
                } else {
                    // Emoji entities give their emoji field and emoticon entities their content.
                    // Any other type leaves content null, so nothing is inserted.
                    String content = null;
                    if (itemEntity instanceof EmojiEntity) {
                        content = ((EmojiEntity) itemEntity).emoji;
                    } else if (itemEntity instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) itemEntity).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }

                    // Inserts at the selection start rather than at the end. For example, with the
                    // cursor after "abc" in "abcdef", the content lands between "abc" and "def".
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };
    /**
     * Audio route mode set through setMode from ModeListener. Mode 1 moves playing audio off the
     * speaker and any other mode moves it back.
     */
    private int mode = 0;
    /**
     * Recomputed each time showMoreMenu opens, from whether cancel_report equals "1". It decides
     * whether the fourth menu row withdraws a report or files one, and cancelReport updates it
     * after the request.
     */
    private boolean canCancelReport = false;

    public static MiChatActivity getInstance() {
        if (instance == null) {
            instance = new MiChatActivity();
        }
        return instance;
    }

    /**
     * Returns the friend read from the Intent. It is null when the extra was missing.
     */
    public OtherUserInfoReqParam getFriendInfo() {
        return friendInfo;
    }

    private OtherUserInfoReqParam friendInfo;

    public FragmentManager getSupportFragments() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResId() {
        FileLogger.writeLog(TAG, "getLayoutResId = activity_michat");
        return R.layout.activity_michat;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public int statusBarHeight;
    public int title_height;

    /**
     * From API 19 on, makes the status bar translucent and grows the title bar by the status bar
     * height, padding its top so its content sits below the bar. For example, with a 72 px status
     * bar and 44 dp = 132 px at density 3, the bar becomes 204 px tall with 72 px of top padding.
     * When the height reads 0, 20 dp is used instead. Below API 19 nothing changes.
     */
    protected void adjustTitleBarPadding(View rlTitleBar) {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            statusBarHeight = getStatusBarHeight2(getBaseContext()); //获取状态栏
            title_height = ScreenUtil.dp2px(this, 44.0F);//标题栏高度
            if (statusBarHeight > 0) {
                rlTitleBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, title_height + statusBarHeight));
                rlTitleBar.setPadding(0, statusBarHeight, 0, 0);
            } else {
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20.0F);//获取不到状态栏高度的机型使用默认高度
                rlTitleBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, title_height + statusBarHeight));
                rlTitleBar.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }


    /**
     * Looks up the platform dimension "status_bar_height" by name. Returns 0 when the resource is
     * missing or the lookup throws, which adjustTitleBarPadding treats as unknown.
     */
    public int getStatusBarHeight2(Context context) {
        try {
            int result = 0;
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
            return result;
        } catch (Exception e) {
            Logger.e(e.getMessage());
            return 0;
        }
    }

    @Override
    protected void getIntentData() {
        try {
            friendInfo = (OtherUserInfoReqParam) getIntent().getParcelableExtra(PERSONAL_INFO_KEY);
            defaultMessage = getIntent().getStringExtra(DEFAULT_MSG_KEY);
            conversationIndex = getIntent().getIntExtra(CONVERSATION_INDEX_KEY, -1);
            Log.i(TAG, "getIntentData friendPersonalInfo = " + friendInfo.userid);
            FileLogger.writeLog(TAG, "getIntentData friendPersonalInfo = " + friendInfo.userid);
            audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initView() {

        initGiftAnimations();

        FileLogger.writeLog(TAG, "initView");
        systemUser = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("systemuser", "");
        giftsListsInfo = new GiftsListsInfo();
        initMessageList();
        loadFriendInfo();
        initKeyboard();

        adjustTitleBarPadding(rltitlebar);

        if (friendInfo == null) return;
        // Marks which user is being chatted with. releaseResources clears both this and
        // MiChatApplication.currentChatUserId.
        SessionListFragment.chattingUserId = friendInfo.userid;//标记当前正在与谁聊天
        ConversionDb.updateChecktime(friendInfo.userid);
        ChatStatusManager.currentSession = null;

        ekBar.setUserId(friendInfo.userid);

        UmengReporter.getInstance().reportEvent(UmengReporter.entryChatPageCountEvent);
        // Starts input-mode tracking on the chat input. onDestroy unbinds it again.
        InputModeTracker.getInstance().resetAll();
        InputModeTracker.getInstance().bind(ekBar.getEtChat());
        MagicEffectManager.getInstance().attach(this);
        // The gift button opens the gift panel, hides the soft keyboard and, if the function panel
        // is open, resets the keyboard bar so the two panels do not show at once.
        ekBar.getSendGiftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftPanel();
                UmengReporter.getInstance().reportGiftMenu("show_gift_menu");
                KeyboardUtil.hideKeyboard(ekBar.getEtChat());
                if (keyboardOpen) {
                    ekBar.reset();
                }
            }
        });

    }

    /**
     * Replaces the whole list reference. updateWarnContent reads it later.
     */
    private void setWarningNotices(List<String> warning_notices) {
        warningNotices = warning_notices;
    }

    @Override
    protected void initData() {
        try {
            conversation = new ChatService(friendInfo.userid, TIMConversationType.C2C);
            MiChatApplication.currentChatUserId = friendInfo.userid;
            loadHistory(false);
            if (!UserSession.getUserid().equals(new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("systemuser", ""))) {

                if (conversation.getUnreadMessageNum() > 0L) {

                    long lastMsg = conversation.getLastMsgSeq();
                    long lastMsg2 = ChatMessageTable.getLatestSeq(ChatMessageTable.tablePrefix + friendInfo.userid);
                    if (lastMsg != 0L && lastMsg == lastMsg2) {
                        FileLogger.writeLogIfEnabled(TAG, "initData22222----readMessages");
                        conversation.markAllRead();// 清空消息，重新计数
                    }
                } else {
                    FileLogger.writeLogIfEnabled(TAG, "initData----readMessages");
                    conversation.markAllRead();// 清空消息，重新计数
                }
            }

            restoreDraft();
            ChatMessageSender.getInstance().init(friendInfo.userid, new WeakReference<Context>(this),
                    messageAdapter);

            registerHeadsetReceiver();
            initSensor();

        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("MiChatActivity---initData", "error" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Verified friends get the primary colour on both title bars and larger title text. Otherwise
     * the system user gets the primary title colour, and the status bar is then set to the
     * transparent colour.
     */
    public void applyTitleBarStyle() {
        if (isVerified) {
            titleBar.setTitleBarBackColor(R.color.colorPrimary);
            setImmersive(getResources().getColor(R.color.colorPrimary), false);
            rltitlebar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tvNickname.setTextColor(getResources().getColor(R.color.TitleBarTextColorPrimary1));
            tvNickname.setTextSize(18.0F);
            ivBack.setImageResource(R.drawable.ic_top_back);
        } else {
            if (UserSession.isSystemUser()) {
                titleBar.setTitleBarBackColor(R.color.colorPrimary);
                setImmersive(getResources().getColor(R.color.colorPrimary), false);
                rltitlebar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
            setImmersive(getResources().getColor(R.color.transparent0), false);
        }
    }

    /**
     * Fills the avatar and unread-count views from MiChatApplication.topUnreadUsers and returns
     * when that list is null or empty. Each view's id is set to its index so the shared click
     * handler can read it back. A tap finishes this screen and stores the index, and onDestroy
     * then opens that user's chat. Counts above 99 show "99+": 42 shows "42" and 150 shows "99+".
     */
    public void loadTopAvatars(boolean isVideo) {
        try {
            if (MiChatApplication.topUnreadUsers == null || MiChatApplication.topUnreadUsers.size() == 0) {
                return;
            }
            for (int i = 0; i < MiChatApplication.topUnreadUsers.size(); i++) {
                avatarViews[i].setId(i);//设置view的id
                avatarViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            finish();
                            FileLogger.writeLog(TAG, "roundImageView is click");
                            clickedAvatarIndex = v.getId();
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                Glide.with(this).load(MiChatApplication.topUnreadUsers.get(i).getUserHead()).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.shanlian_default).into(avatarViews[i]);
                if (MiChatApplication.topUnreadUsers.get(i).getUnReadNum() <= 99)
                    unreadCountViews[i].setText("" + MiChatApplication.topUnreadUsers.get(i).getUnReadNum());
                else
                    unreadCountViews[i].setText("99+");
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the image memory cache and stops the warning marquee while the screen is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ImageCacheHelper.clearMemory(this);
        tvWarntext.stopFlipping();
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_follow:
                followUser(friendInfo.userid);
                break;
            case R.id.iv_right:
                showMoreMenu();
                break;
            case R.id.tv_nickname:
                IntentNavigator.openUserInfo(this, friendInfo.userid);
                break;
        }
    }

    /**
     * Builds four labels whose order matches the row ids ll_manager_1 to ll_manager_4 handled
     * below: clear history, follow or unfollow, blacklist or un-blacklist, report or withdraw
     * report. Each label is chosen from the current isfollow, isblack and cancel_report values, so
     * the menu reflects the latest profile state.
     */
    private void showMoreMenu() {
        List<String> list = new ArrayList<>();
        list.add("清除聊天记录");
        list.add(otherUserInfo.isfollow.equals("Y") ? "取消关注" : "关注");
        list.add(otherUserInfo.isblack.equals("N") ? "拉入黑名单" : "解除黑名单");
        if (!StringUtils.isEmpty(otherUserInfo.cancel_report) && otherUserInfo.cancel_report.equals("1")) {
            canCancelReport = true;
        } else {
            canCancelReport = false;
        }
        list.add(canCancelReport ? "撤销举报" : "举报");

        ChatManagerDialog dialog = new ChatManagerDialog(this, R.style.CustomNewDialog, list);
        dialog.setListener(new ChatManagerDialog.OnManagerItemListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case R.id.ll_manager_1:
                        // Clearing deletes the stored messages, refreshes the conversation row and
                        // empties the adapter. The header and greeting rows go too until history
                        // is loaded again.
                        MessageSyncHelper.clearMessages(friendInfo.userid);
                        MessageSyncHelper.refreshConversation(friendInfo.userid);
                        ChatStatusManager.currentSession = null;
                        if (messageAdapter != null) {
                            messageAdapter.clear();
                            messageAdapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.ll_manager_2:
                        if (otherUserInfo.isfollow.equals("Y")) {
                            unfollowUser(friendInfo.userid);
                        } else {
                            followUser(friendInfo.userid);
                        }
                        break;
                    case R.id.ll_manager_3:
                        if (otherUserInfo.isblack.equals("N")) {
                            // Blacklisting asks for confirmation first. Removing from the
                            // blacklist runs at once.
                            showBlacklistConfirm("是否拉黑?", friendInfo.userid);
                        } else {
                            removeFromBlacklist(friendInfo.userid);
                        }
                        break;
                    case R.id.ll_manager_4:
                        if (canCancelReport) {
                            cancelReport(otherUserInfo.userid);
                        } else {
                            IntentNavigator.openReport(MiChatActivity.this, otherUserInfo.userid);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Uses the cached profile when it is younger than sessionTimeoutSeconds, otherwise requests it
     * from the server. Both paths force a gift list reload. Both then update the header row,
     * rebuild the keyboard so the lock state follows the new profile, and set the title,
     * verification flag, warnings, blacklist bar and friendliness value.
     */
    void loadFriendInfo() {
        try {
            if (friendInfo != null)
                cachedOtherUser = OtherUserInfoDb.queryOtherUserInfo(friendInfo.userid);
            // Age is compared in seconds: the current time divided by 1000 minus the row's
            // timestamp.
            if (cachedOtherUser != null && ((System.currentTimeMillis() / 1000L) - cachedOtherUser.timestamp < sessionTimeoutSeconds)) {
                loadGiftData(true);
                otherUserInfo = new Gson().fromJson(cachedOtherUser.json, OtherUserInfoReqParam.class);
                if (otherUserInfo != null) {
                    if (messageAdapter != null) {
                        // updateMessage finds the header row by its id "000" and replaces it with
                        // one built from the fresh profile.
                        messageAdapter.updateMessage(buildUserInfoMessage());
                    }

                    initKeyboard();
                    // Only index 0 is read by showNickname. The nickname is used, or the user
                    // number when the nickname is empty.
                    String[] data = new String[2];
                    if (!StringUtils.isEmpty(otherUserInfo.nickname)) {
                        data[0] = otherUserInfo.nickname;
                    } else {
                        data[0] = otherUserInfo.usernum;
                    }
                    if (otherUserInfo != null && otherUserInfo.verify.equals("4")) {
                        isVerified = true;
                    }
                    if (otherUserInfo != null && otherUserInfo.warning_notice_new != null) {
                        setWarningNotices(otherUserInfo.warning_notice_new);
                    }

                    showNickname(data);
                    updateBlackState(otherUserInfo.isblack.equals("Y"));
                    // Shows the friendliness value with a degree-Celsius sign. Tapping it follows
                    // the getRelationMe link when one is set.
                    tv_feel.setText(otherUserInfo.friendly + "℃");
                    ll_feel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isEmpty(otherUserInfo.getRelationMe))
                                DeepLinkRouter.handleUri(otherUserInfo.getRelationMe, MiChatActivity.this);
                        }
                    });
                }
            } else {
                loadGiftData(true);
                // Asks the server for the profile with the photo, trend, honor and gift headers
                // turned off and the friendliness value turned on.
                OtherUserInfoReqParam params = new OtherUserInfoReqParam();
                params.userid = friendInfo.userid;
                params.getphotoheader = "N";
                params.gettrendheader = "N";
                params.gethonorheader = "N";
                params.getgiftheader = "N";
                params.getfriendly = "Y";
                UserApi2 userApi = new UserApi2();
                userApi.getOtherUserInfo("system", params, new LoadCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam info) {
                        if (released || released)
                            return;
                        otherUserInfo = info;

                        if (messageAdapter != null) {
                            // Same greeting conditions as in loadHistory. Because the row is found
                            // by id "001", it is added when missing and updated in place
                            // otherwise, so it appears only once.
                            if (otherUserInfo != null && otherUserInfo.is_greet.equals("0") && (friendInfo == null || StringUtils.isEmpty(friendInfo.userid) || !friendInfo.userid.equals(systemUser)) && !UserSession.getAnchorType().equals("1") && !UserSession.getAnchorType().equals("3") && !(otherUserInfo.sex != null && otherUserInfo.sex.equals("2") && !StringUtils.isEmpty(otherUserInfo.verify) && otherUserInfo.verify.equals("4"))) {
                                if (messageAdapter.indexOf("001") == -1) {
                                    messageAdapter.addMessage(buildGreetingMessage(), false);
                                } else {
                                    messageAdapter.updateMessage(buildGreetingMessage());
                                }
                            }

                            messageAdapter.updateMessage(buildUserInfoMessage());
                        }

                        initKeyboard();
                        String[] data = new String[2];
                        if (!StringUtils.isEmpty(otherUserInfo.nickname)) {
                            data[0] = info.nickname;
                        } else {
                            data[0] = info.usernum;
                        }
                        if (otherUserInfo != null && otherUserInfo.verify.equals("4")) {
                            isVerified = true;
                        }
                        if (otherUserInfo != null && otherUserInfo.warning_notice_new != null) {
                            setWarningNotices(otherUserInfo.warning_notice_new);
                        }

                        showNickname(data);
                        updateBlackState(otherUserInfo.isblack.equals("Y"));
                        tv_feel.setText(info.friendly + "℃");
                        ll_feel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!StringUtils.isEmpty(otherUserInfo.getRelationMe))
                                    DeepLinkRouter.handleUri(otherUserInfo.getRelationMe, MiChatActivity.this);
                            }
                        });
                    }

                    @Override
                    public void onFail(int code, String reason) {
                        if (friendInfo != null && !StringUtils.isEmpty(friendInfo.nickname)) {
                            String[] data = new String[]{friendInfo.nickname};
                            showNickname(data);
                        }
                    }
                });
            }
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("MiChatActivity---initTitleBar", "error" + e.getMessage());
            Logger.d("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows the lucky-wheel prompt only for gifts whose mark equals the literal checked here, only
     * while the "is_show_luck" preference is true, and only when choosenum is non-empty.
     * Confirming opens the turntable for the current friend.
     */
    private void showLuckWheelDialog(String mark, String choosenum) {
        try {
            if (TextUtils.isEmpty(mark) || !TextUtils.equals("100zhongjiang", mark)) {
                return;
            }
            PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.commonKey);
            boolean isShow = preferenceHelper.getBoolean("is_show_luck", true);
            if (!isShow || TextUtils.isEmpty(choosenum)) {
                return;
            }
            LiveDialogHelper.showGoLuckDialog(getSupportFragmentManager(), choosenum, new GoLuckDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    showLuckDialogForUser();
                }
            });
        } catch (Exception e) {
            Logger.e("showDialogForLuckWheel ,e:" + e.getMessage());
        }
    }

    private void showLuckDialogForUser() {
        if (friendInfo != null) {
            LiveDialogHelper.showTurntableMainDialog(getSupportFragmentManager(), friendInfo.userid, "");
        }
    }

    /**
     * Shows data[0] as the title in fake-bold, so any second element is ignored.
     */
    void showNickname(String[] data) {
        tvNickname.setText(data[0]);
        tvNickname.getPaint().setFakeBoldText(true);
    }

    /**
     * Marks the friend's conversation row read in the local database. It does nothing without a
     * friend id.
     */
    void clearUnreadMessages() {
        if (friendInfo != null && !TextUtils.isEmpty(friendInfo.userid)) {
            ConversionDb.markAsRead(friendInfo.userid);
        }
    }

    /**
     * Stores the blacklist state in otherUserInfo.isblack and picks the bars to show. When
     * blacklisted, the hint bar opens the denial list, the warning marquee is hidden and the
     * follow bar is closed. Otherwise the hint bar is hidden and updateForceContent decides
     * between the follow prompt and the warnings.
     */
    public void updateBlackState(boolean isBlack) {
        if (isBlack) {
            otherUserInfo.isblack = "Y";
            llHintcontent.setVisibility(View.VISIBLE);
            llHintcontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.openDenialList(MiChatActivity.this);
                }
            });
            updateWarnContent(isBlack);
            if (ll_forcecontent.getVisibility() == View.VISIBLE) {
                ll_forcecontent.setVisibility(View.GONE);
            }

        } else {
            otherUserInfo.isblack = "N";
            llHintcontent.setVisibility(View.GONE);
            llHintcontent.setOnClickListener(null);
            updateForceContent();
        }
    }

    /**
     * Does nothing for verified friends. A blacklisted friend or an empty notice list hides the
     * marquee, and otherwise every notice is fed to the marquee at 12 sp and flipping starts.
     */
    public void updateWarnContent(boolean isBlack) {
        if (isVerified) return;
        if (isBlack) {
            llWarncontent.setVisibility(View.GONE);
            llWarncontent.setOnClickListener(null);
        } else {
            if (warningNotices.size() < 1) {
                llWarncontent.setVisibility(View.GONE);
                llWarncontent.setOnClickListener(null);
            } else {
                llWarncontent.setVisibility(View.VISIBLE);
                UrlTextViewCreator textCreator = new UrlTextViewCreator<>(MiChatActivity.this);
                textCreator.setData(warningNotices);
                tvWarntext.setMarqueeFactory(textCreator);
                tvWarntext.setTextSize(12.0F);
                tvWarntext.startFlipping();
            }
        }

    }

    @Override
    public void onBackPressed() {

        if (giftPanelShown) {
            hideGiftPanel();
            return;
        }
        finish();

        EventBus.getDefault().post(new RefreshUnReadEvent(0,
                RefreshUnReadEvent.UnReadType.CHAT_MSG));
    }


    /**
     * Called from initView and again each time a profile arrives, so every listener here is
     * replaced with one that sees the latest otherUserInfo. It registers the emoticon, picture and
     * more panels under the keys shown.
     */
    private void initKeyboard() {
        TextViewHelper.initEditText(ekBar.getEtChat());
        ekBar.setAdapter(TextViewHelper.createAdapter(this, keyboardListener));
        ekBar.setFuncChangeListener(this);
        ekBar.addFuncView(1, new SimpleQqGridView(this));

        ekBar.addFuncView(3, new SendPicGridView(this));
        ekBar.addFuncView(7, new MichatMoreGridView(this));
        // When the input grows or shrinks, the list scrolls to the newest message so it stays
        // visible.
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                messageAdapter.scrollToBottom(true);

            }
        });
        // Text that is empty after trimming leading whitespace shows a toast and clears the input.
        // Messages to the system user go out at once. Any other send first passes interceptAction
        // with the "sayhellow" action, and a true result stops the send.
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(StringUtils.trimLeft(ekBar.getEtChat().getText().toString()))) {
                    ToastUtil.showToast("消息不能为空哦~");
                    ekBar.getEtChat().setText("");
                } else {
                    if (friendInfo != null && !StringUtils.isEmpty(friendInfo.userid) && friendInfo.userid.equals(systemUser)) {
                        sendTextMessage(StringUtils.trimLeft(ekBar.getEtChat().getText().toString()));
                    } else {
                        if (PackageUtils.interceptAction(MiChatActivity.this, "sayhellow")) {
                            return;
                        }
                        sendTextMessage(StringUtils.trimLeft(ekBar.getEtChat().getText().toString()));
                    }
                }
            }
        });
        // The quick-reply button shows only when the current user is the system user.
        if (UserSession.isSystemUser()) {
            ekBar.btnQuickreply.setVisibility(View.VISIBLE);
        } else {
            ekBar.btnQuickreply.setVisibility(View.GONE);
        }
        ll_loading_more.setVisibility(View.GONE);
        // Press-and-hold recording. On DOWN, a non-zero networkStatus (reported as an ongoing
        // call) or a press within 500 ms of the last one is refused. Otherwise recording, the
        // timer, the label and audio focus start. On UP or CANCEL the recording is dropped when
        // the finger ended outside the button, or sent otherwise, and the timer and focus are
        // released. MOVE only switches the cancel hint. Each event is consumed.
        ekBar.setBtnTalkOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (MiChatApplication.networkStatus != 0) {
                        ToastUtil.showToast("正在通话中，无法使用录音功能");
                        return true;
                    }
                    // Debounce. With the last press at 10,000 ms, a press at 10,300 ms (300 < 500)
                    // is refused and one at 10,600 ms is accepted.
                    if (System.currentTimeMillis() - lastVoiceTapTime < 500L) {
                        ToastUtil.showToast("按键频繁，请稍后点击");
                        return true;
                    }

                    lastVoiceTapTime = System.currentTimeMillis();

                    startRecording();
                    startRecordTimer();
                    voiceSendingView.timer.setText("00:00");
                    ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                    ekBar.getBtnTalk().setBackgroundResource(R.drawable.blinddate_btn_voice_pressed);

                    // The focus listener only logs the change. Recording continues whatever focus
                    // is lost.
                    AudioFocusManager.getInstance().setFocusChangeListener(new AudioManager.OnAudioFocusChangeListener() {
                        @Override
                        public void onAudioFocusChange(int focusChange) {
                            switch (focusChange) {
                                case AudioManager.AUDIOFOCUS_GAIN:// 重新获得焦点
                                    Logger.d("聊天页面说话", new Object[]{"AUDIOFOCUS_GAIN == 取得焦点" + focusChange});
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS:// 永久性的失去焦点
                                    Logger.d("聊天页面说话", new Object[]{"focusChange 失去焦点== " + focusChange});
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:// 暂时性的失去焦点
                                    Logger.d("聊天页面说话", new Object[]{"AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + focusChange});
                                    break;
                                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://暂时性失去焦点 可播放
                                    Logger.d("聊天页面说话", new Object[]{"AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + focusChange});
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    voiceSendingView.showCancel(false);
                    AudioFocusManager.getInstance().requestFocus();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                        || event.getAction() == MotionEvent.ACTION_UP) {
                    if (MiChatApplication.networkStatus != 0) {
                        return true;
                    }
                    if (isTouchOutside(v, event)) {
                        // 放弃发送
                        AudioRecorder.getInstance().stopRecord();
                        voiceSendingView.setVisibility(View.GONE);
                    } else {
                        stopRecordingAndSend();
                    }
                    stopRecordTimer();

                    ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                    ekBar.getBtnTalk().setBackgroundResource(R.drawable.blinddate_btn_voice_normal);

                    AudioFocusManager.getInstance().abandonFocus();

                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (MiChatApplication.networkStatus != 0) {
                        return true;
                    }
                    boolean cancel = isTouchOutside(v, event);
                    voiceSendingView.showCancel(cancel);
                    if (cancel) {
                        ekBar.getBtnTalk().setText(R.string.chat_release_send);
                    } else {
                        ekBar.getBtnTalk().setText(R.string.chat_press_talk);
                    }

                }
                return true;
            }

        });
        // Re-applies the call and voice locks, because initKeyboard runs again when the profile
        // arrives.
        updateLockState();
        // When isappcheck is "1", both the video call button and the whole bottom bar are hidden.
        // When it is "2", only the bottom bar is hidden. Any other value shows both.
        if (MiChatApplication.isappcheck.equals("1")) {
            ekBar.btnCallVideo.setVisibility(View.GONE);
            ekBar.llAllbottom.setVisibility(View.GONE);

        } else if (MiChatApplication.isappcheck.equals("2")) {
            ekBar.llAllbottom.setVisibility(View.GONE);

        } else {
            ekBar.btnCallVideo.setVisibility(View.VISIBLE);
            ekBar.llAllbottom.setVisibility(View.VISIBLE);

        }

    }


    /**
     * 开始录音
     */
    public void startRecording() {
        // Without the record permission it only asks for it with request code 1000, and no
        // recording starts. With the permission, the sending overlay appears and the recorder
        // starts on a new thread with the friend's id.
        if (!PermissionHelper.hasPermissions(this, new String[]{"android.permission.RECORD_AUDIO"})) {
            PermissionHelper.requestPermission(this, "此应用需要访问您的录音设备", 1000,
                    "android.permission.RECORD_AUDIO");
        } else {
            voiceSendingView.setVisibility(View.VISIBLE);
            voiceSendingView.startRecordAnimation();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AudioRecorder.getInstance().startRecord(MiChatActivity.this.friendInfo.userid);
                    Log.e(TAG, "start");
                }
            }).start();

        }
    }

    /**
     * A new Random is made on every call. The result lies in [0, maxValue).
     */
    private int randomInt(int maxValue) {
        Random random = new Random();
        return random.nextInt(maxValue);
    }

    /**
     * 停止录音并发送消息
     */
    public void stopRecordingAndSend() {
        // Stops the overlay and the recorder before checking the length. With the timer's first
        // tick at 240 ms, a release at 200 ms leaves recordSeconds at 0 and shows the too-short
        // toast, while a release at 2.5 s (ticks at 240, 1240 and 2240) sends 3 seconds.
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        AudioRecorder.getInstance().stopRecord();
        if (recordSeconds < 1) {
            ToastUtil.showToastWithIcon("录音时间太短！", R.drawable.toast_warning);
        } else {
            sendVoiceMessage(recordSeconds, friendInfo.userid);
        }
    }


    /**
     * 发送录音消息
     *
     * @param duration
     * @param userid
     */
    void sendVoiceMessage(long duration, String userid) {
        // Builds a voice bean from the recorder's file path, then checks the file on a background
        // task and sends only when that check passes and the file is larger than 0 bytes. A null
        // path shows a toast and sends nothing. The same random number from [0, 100000000) is used
        // as both msg_id text and msg_rand, msg_sel comes from [0, 99999), and the timestamp is in
        // seconds.
        try {
            final String voicePath = AudioRecorder.getInstance().getFilePath();

            if (voicePath == null) {
                ToastUtil.showToast("录音文件异常");
                return;
            }

            final MessageVoiceBean voiceBean = new MessageVoiceBean();
            voiceBean.setDuration(duration);
            voiceBean.setFilePath(voicePath);
            voiceBean.setTarget_id(userid);
            long msgRand = randomInt(100000000);
            String msgId = "" + msgRand;
            long msgSel = randomInt(99999);
            long msgTimeStamp = System.currentTimeMillis() / 1000L;
            voiceBean.setMsg_id(msgId);
            voiceBean.setMsg_rand(msgRand);
            voiceBean.setMsg_sel(msgSel);
            voiceBean.setTimestamp(msgTimeStamp);

            AsyncTaskUtil.callInBackground(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    Logger.d("SendMessageVoiceUtils", new Object[]{"Task--callInBackground"});

                    return VoiceMessageSender.checkFile(FileUtil.getFileByPath(voicePath));
                }
            }).continueWith(new TaskContinuation<Boolean, Object>() {
                @Override
                public Object then(AsyncTaskUtil<Boolean> task) throws Exception {
                    Logger.d("SendMessageVoiceUtils", new Object[]{"Task--then" + String.valueOf(task.getResult())});
                    File localFile = new File(voicePath);
                    long size = FileUtil.getFileSize(localFile);
                    // An empty file counts as too short, even when the timer had passed one
                    // second.
                    if (size <= 0L) {
                        ToastUtil.showToastWithIcon("录音时间太短！", R.drawable.toast_warning);
                        Logger.d("录音时间太短！");
                        return null;
                    }
                    if (task.getResult().booleanValue()) {
                        VoiceMessageSender.getInstance().send(voiceBean);
                    }

                    return null;
                }
            });

        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("MiChatActivity---addVoiceMsgToQueue", "error" + e.getMessage());
            Logger.d("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Video counterpart of sendVoiceMessage, with the same random id scheme. The file check result
     * alone decides whether VideoMessageSender sends it, without the size check the voice path
     * has.
     */
    void sendVideoMessage(long duration, String videoPath, String coverPath, String userid) {
        final String voicePath = videoPath;
        final MessageVideoBean voiceBean = new MessageVideoBean();
        voiceBean.setDuration(duration);
        voiceBean.setVideofilePath(videoPath);
        voiceBean.setConverfilePath(coverPath);
        voiceBean.setTarget_id(userid);
        long msgRand = randomInt(100000000);
        String msgId = "" + msgRand;
        long msgSel = randomInt(99999);
        long msgTimeStamp = System.currentTimeMillis() / 1000L;
        voiceBean.setMsg_id(msgId);
        voiceBean.setMsg_rand(msgRand);
        voiceBean.setMsg_sel(msgSel);
        voiceBean.setTimestamp(msgTimeStamp);

        AsyncTaskUtil.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Logger.d("SendMessageVoiceUtils", new Object[]{"Task--callInBackground"});

                return VideoMessageSender.checkFile(FileUtil.getFileByPath(voicePath));
            }
        }).continueWith(new TaskContinuation<Boolean, Object>() {
            @Override
            public Object then(AsyncTaskUtil<Boolean> task) throws Exception {
                Logger.d("SendMessageVoiceUtils", new Object[]{"Task--then" + String.valueOf(task.getResult())});
                if (task.getResult().booleanValue()) {
                    VideoMessageSender.getInstance().send(voiceBean);
                }

                return null;
            }
        });
    }

    /**
     * 消息列表 消息点击监听
     */
    private void initMessageList() {
        // Wires the list and the adapter. A touch on the list resets the keyboard bar and returns
        // false, so the list still scrolls and items still get the touch.
        msg_listview.setHasFixedSize(true);
        msg_listview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        msg_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getX();
                event.getY();
                Rect rect = new Rect();
                msg_listview.getGlobalVisibleRect(rect);
                ekBar.reset();
                return false;
            }
        });

        // Image loader handed to the adapter. URLs containing "R.drawable" are resolved to a
        // drawable resource by name: "R.drawable.foo" loads the resource named foo from this
        // package. Any other URL loads through Glide with the default placeholder, and
        // displayPlaceholder fits the image to a 400 px width.
        ImageSetter imageSetter = new ImageSetter() {
            @Override
            public void display(ImageView imageView, String imageUrl) {
                if (imageUrl.contains("R.drawable")) {
                    imageView.setImageResource(Integer.valueOf(getResources().getIdentifier(imageUrl.replace("R.drawable.", ""), "drawable", getPackageName())));
                } else {
                    Glide.with(getApplicationContext()).load(imageUrl)
                            .placeholder(R.drawable.shanlian_default).dontAnimate().into(imageView);
                }
            }

            @Override
            public void displayPlaceholder(ImageView imageView, String imageUrl) {
                Glide.with(getApplicationContext())
                        .load(imageUrl).fitCenter().placeholder(R.drawable.shanlian_default).override(400, Integer.MIN_VALUE).dontAnimate().into(imageView);
            }
        };

        MessageListAdapter.Config config = new MessageListAdapter.Config();

        messageAdapter = new MessageListAdapter<>("0", config, imageSetter);
        messageAdapter.setOnMessageClickListener(new MessageListAdapter.OnMessageClickListener<ImMessage>() {
            @Override
            public void onMessageClick(ImMessage message) {
                MiChatActivity.this.onMessageClick(message);
            }
        });
        messageAdapter.setOnMessageLongClickListener(new MessageListAdapter.OnMessageLongClickListener<ImMessage>() {
            @Override
            public void onMessageLongClick(ImMessage message) {
                showMessageMenu(message);
            }
        });
        messageAdapter.setOnResendListener(new MessageListAdapter.OnResendListener<ImMessage>() {
            // Resend applies only to messages sent by this user (msgType 1). A generic resend runs
            // unless the error code lies in (120000, 120100]: code 120050 skips it, while 120100
            // and 120101 do not. Voice and video messages with their sender's RESEND_CODE are also
            // resent by that sender, so both checks can fire for one tap.
            @Override
            public void onResend(ImMessage message) {
                Log.d(TAG, "onMessageResend code = " + message.getErrorCode());
                if (message.getMsgType() == 1) {
                    if (message.getErrorCode() <= 120000 || message.getErrorCode() > 120100) {
                        ResendMessage.getInstance().startResend(message, MiChatActivity.this.messageAdapter);
                    }
                    if (message.getLocalPath().equals(MessageType.TYPE_CUSTOM_VOICE) && message.getErrorCode() == VoiceMessageSender.RESEND_CODE) {
                        VoiceMessageSender.getInstance().resend(message, MiChatActivity.this, MiChatActivity.this.messageAdapter);
                    }
                    if (message.getLocalPath().equals(MessageType.TYPE_CUSTOM_VIDEO) && message.getErrorCode() == VideoMessageSender.RESEND_CODE) {
                        VideoMessageSender.getInstance().resend(message, MiChatActivity.this, MiChatActivity.this.messageAdapter);
                    }
                }
            }
        });
        messageAdapter.setOnImageReplaceListener(new MessageListAdapter.OnImageReplaceListener<ImMessage>() {
            @Override
            public void onImageReplace(ImMessage message) {
                // Remembers the message whose image will be replaced and opens the picker with
                // request 912. onActivityResult finishes the swap.
                if (message != null) {
                    pendingImageMessage = message;
                    ImagePickerLauncher.pickImage(MiChatActivity.this, 912);
                }
            }
        });
        messageAdapter.setOnImageClickListener(new MessageListAdapter.OnImageClickListener<ImMessage>() {
            @Override
            public void onImageClick(ImMessage message) {
                // The message's desrc holds MediaUrlInfo JSON, and its url is opened in the image
                // viewer. Messages without desrc are ignored.
                if (message == null || StringUtils.isEmpty(message.getDesrc())) {
                    return;
                }
                MediaUrlInfo mediaUrlInfo = JsonUtil.fromJson(message.getDesrc(), MediaUrlInfo.class);
                ActivityLauncher.openImage(MiChatActivity.this, mediaUrlInfo.url);
            }
        });
        messageAdapter.setOnAvatarClickListener(new MessageListAdapter.OnAvatarClickListener<ImMessage>() {
            @Override
            public void onAvatarClick(ImMessage message) {
                // An avatar on this user's own message opens their own profile. Any other avatar
                // opens the sender's profile.
                if (message.getMsgType() == 1) {
                    IntentNavigator.openUserInfo(MiChatActivity.this, UserSession.getUserid());
                } else {
                    IntentNavigator.openUserInfo(MiChatActivity.this, message.getUser_id());
                }
            }
        });
        messageAdapter.setOnLoadMoreListener(new MessageListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int itemCount) {
                // Paging only starts once the adapter holds more than 10 rows.
                if (itemCount > 10) {
                    loadNextPage();
                }
                Log.i(TAG, "page = " + page + " totalCount =" + itemCount);
            }
        });
        messageAdapter.setOnSystemNoticeClickListener(new MessageListAdapter.OnSystemNoticeClickListener<ImMessage>() {
            @Override
            public void onSystemNoticeClick(ImMessage message) {
                Log.i(TAG, "setSystemNoticeClickListener");
                // System notices carry XiaoMishuMsgBean JSON in desrc, and its href is routed as a
                // deep link.
                XiaoMishuMsgBean xiaoMishuMsgBean = JsonUtil.fromJson(message.getDesrc(), XiaoMishuMsgBean.class);
                if (xiaoMishuMsgBean != null) {
                    DeepLinkRouter.handleUri(xiaoMishuMsgBean.getHref(), MiChatActivity.this);
                }
            }
        });
        msg_listview.setAdapter(messageAdapter);

        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button reads "关注" when it follows and "加好友" when it opens the gift
                // panel. updateForceContent sets the label.
                if (tv_follow.getText().toString().equals("关注")) {
                    if (otherUserInfo != null && !StringUtils.isEmpty(otherUserInfo.userid)) {
                        followUser(otherUserInfo.userid);
                    }
                } else {
                    showGiftPanel();
                }
            }
        });

    }

    public void onMessageClick(ImMessage message) {
        // Handles a tap on a message. Custom types 1000 and 1001, the same values makeCall treats
        // as video and audio, start a call when the friend's is_locks is "1", and otherwise show
        // locks_msg and continue. The rest dispatches on localPath: custom messages by summary,
        // images open the viewer, voice warns at zero volume, and header-hint rows follow their
        // summary and sourceUrl. Errors are logged and swallowed.
        try {

            int type = CallMessageParser.getCustomType(message.getDesrc());
            if (type == 1000 || type == 1001) {
                if (!StringUtils.isEmpty(otherUserInfo.is_locks) && otherUserInfo.is_locks.equals("1")) {
                    CallUtils.callAudioOrVideo(MiChatActivity.this, type, friendInfo.userid, "message", "", "", "");
                    return;
                }
                ToastUtil.showToast(otherUserInfo.locks_msg);
            }
            if (message == null) {
                return;
            }
            if (message.getLocalPath().equals(MessageType.TYPE_CUSTOM)) {

                // Secretary messages carry a link in desrc. Card messages open the friend's
                // profile only when received (msgType 0).
                if (message.getSummary().equals(CustomMessage.XIAOMISHU_MSG_DESC)) {
                    DeepLinkRouter.handleUri(message.getDesrc(), MiChatActivity.this);
                } else if (message.getSummary().equals(CustomMessage.CARD_MSG_DESC)) {
                    if (message.msgType == 0)
                        IntentNavigator.openUserInfo(MiChatActivity.this, friendInfo.userid);
                } else if (message.getSummary().equals(CustomMessage.SYSTEM_MSG_DESC)) {

                } else if (message.getSummary().equals(CustomMessage.ASK_GIFT_DESC)) {
                    // A gift request from the friend carries the gift's JSON under "gift_json",
                    // and tapping it opens the count dialog so the user can send that gift back.
                    if (message.getMsgType() != 1) {
                        String desrc = message.getDesrc();
                        JSONObject jsonObject = new JSONObject(desrc);
                        String gifts_json = jsonObject.getString("gift_json");
                        GiftsListsInfo.GiftBean giftBean = JsonUtil.fromJson(gifts_json, GiftsListsInfo.GiftBean.class);
                        ChooseGiftCountDialog dialog = new ChooseGiftCountDialog(this, giftBean, friendInfo.userid, GiftConstants.SOURCE_CHAT, getSupportFragmentManager());
                        dialog.showDialog(getSupportFragmentManager());
                    }
                } else if (message.getSummary().equals(CustomMessage.LOCATION_DESC)) {
                    IntentNavigator.openLocation(this, message.getDesrc(), message.getMsgType());
                } else {
                    // Any other custom message is searched for its first HTML link.
                    openHtmlLink(message);
                }
            } else if (message.getLocalPath().equals(MessageType.TYPE_TEXT)) {

            } else if (message.getLocalPath().equals(MessageType.TYPE_IMAGE)) {
                // Own images open the path in fileExt, and received images open the one in
                // fileMd5.
                if (message.getMsgType() == 1) {
                    ActivityLauncher.openImage(this, message.getFileExt());
                } else {
                    ActivityLauncher.openImage(this, message.getFileMd5());
                }
            } else if (message.getLocalPath().equals(MessageType.TYPE_SOUND) || message.getLocalPath().equals(MessageType.TYPE_CUSTOM_VOICE)) {
                // Only warns when the volume is zero. Playback itself is not started here.
                if (VolumeHelper.getCurrentVolume(audioManager) <= 0) {
                    ToastUtil.showToastWithIcon("请调大音量后播放", R.drawable.toast_volume_icon);
                }
            } else if (message.getLocalPath().equals(MessageType.TYPE_CUSTOM_HEADER_HINT)) {
                // msgType 1 is the greeting row built by buildGreetingMessage: its desrc is sent
                // as text and the row is removed, so it cannot be sent twice. msgType 0 is the
                // user-info row, whose summary holds the friend's live_status.
                if (message.getMsgType() == 1) {
                    if (!StringUtils.isEmpty(message.desrc)) {
                        sendTextMessage(message.desrc);
                        messageAdapter.removeMessage(message);
                    }
                } else {
                    OtherUserInfoReqParam otherUserInfoParam = JsonUtil.fromJson(message.getDesrc(), OtherUserInfoReqParam.class);

                    // Summary "0" opens the profile. "1" with sourceUrl "0" follows go_to_live.
                    // "2" or "3" with sourceUrl "0" parse go_to_dating. A non-"0" sourceUrl opens
                    // the profile.
                    if (message.getSummary().equals("0")) {
                        IntentNavigator.openUserInfo(this, friendInfo.userid);
                    } else if (message.getSummary().equals("1")) {
                        if (message.sourceUrl.equals("0")) {
                            if (!TextUtils.isEmpty(otherUserInfoParam.go_to_live))
                                DeepLinkRouter.handleUri(otherUserInfoParam.go_to_live, this);
                        } else {
                            IntentNavigator.openUserInfo(this, friendInfo.userid);
                        }

                    } else if (message.getSummary().equals("2") || message.getSummary().equals("3")) {
                        if (message.sourceUrl.equals("0")) {
                            if (!StringUtils.isEmpty(otherUserInfoParam.go_to_dating)) {
                                // Strips the link prefix, leaving the JSON room data, and resets
                                // the shared live timing fields before entering. Type "1" opens
                                // the room, type "2" sends a mic request (users with sex "1" first
                                // confirm the listed price), and type "3" opens the live screen
                                // with no room.
                                String replace = otherUserInfoParam.go_to_dating.replace("in://go_to_dating?data=", "");
                                liveListInfo = JsonUtil.fromJson(replace, LiveListInfo.class);
                                LiveConstants.startTimeMs = 0L;
                                LiveConstants.endTimeMs = 0L;
                                LiveConstants.lastPingMs = 0L;

                                if ("1".equals(liveListInfo.type)) {
                                    LiveNavigator.openZegoLiveK1(this, liveListInfo, false);
                                    UmengReporter.getInstance().reportAudienceEnterLiveRoom();
                                } else if ("2".equals(liveListInfo.type)) {
                                    if ("1".equals(UserSession.getSex())) {
                                        LiveDialogHelper.showCenterTipsDialog(getSupportFragmentManager(), "申请进入专属房间需要" + liveListInfo.price + "聊币", "申请进入", "我再想想", new CenterTipsDialog.ClickListener() {
                                            @Override
                                            public void onSure() {
                                                if (PackageUtils.interceptAction(MiChatActivity.this, "blind_request_mic")) return;
                                                checkCallPermissions();
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    } else {
                                        if (PackageUtils.interceptAction(this, "blind_request_mic")) return;
                                        checkCallPermissions();
                                    }
                                } else if ("3".equals(liveListInfo.type)) {
                                    LiveNavigator.openZegoLiveK1(this, null, false);
                                }
                            }
                        } else {
                            IntentNavigator.openUserInfo(this, friendInfo.userid);
                        }
                    }
                }

            } else if (message.getLocalPath().equals(MessageType.TYPE_CUSTOM_EXT)) {

            }
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("MiChatActivity---messageClick", "error" + e.getMessage());
            Logger.d("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Opens the long-press menu for custom type -1, 815 or 814. Own sent text gets copy, delete
     * and revoke. Own unsent text gets copy and delete. Own non-text gets delete and revoke when
     * sent, and delete alone otherwise. Received text gets copy and delete, and other received
     * messages get delete. Type 809 always gets delete and revoke, and other types get no menu.
     * Row ids ll_manager_N follow the label order.
     */
    void showMessageMenu(final ImMessage message) {
        if (message == null) return;
        int type = CallMessageParser.getCustomType(message.getDesrc());
        if (type == -1 || type == 815 || type == 814) {
            if (message.getMsgType() == 1) {
                if (message.getLocalPath().equals(MessageType.TYPE_TEXT)) {
                    if (message.getStatus() == MessageStatus.STATUS_SEND_SUCCESS) {  //发送成功
                        List<String> list = new ArrayList<String>();
                        list.add("复制");
                        list.add("删除");
                        list.add("撤回");
                        ChatManagerDialog deleteDialog = new ChatManagerDialog(MiChatActivity.this, R.style.CustomNewDialog, list);
                        deleteDialog.setListener(new ChatManagerDialog.OnManagerItemListener() {
                            @Override
                            public void onItemClick(int position) {
                                switch (position) {
                                    case R.id.ll_manager_1:
                                        ClipboardUtil.copy(MiChatActivity.this, message.getSummary());
                                        break;
                                    case R.id.ll_manager_2:
                                        deleteMessage(message);
                                        break;
                                    case R.id.ll_manager_3:
                                        revokeMessage(message);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        deleteDialog.show();
                    } else {
                        List<String> list = new ArrayList<String>();
                        list.add("复制");
                        list.add("删除");
                        ChatManagerDialog deleteDialog = new ChatManagerDialog(MiChatActivity.this, R.style.CustomNewDialog, list);
                        deleteDialog.setListener(new ChatManagerDialog.OnManagerItemListener() {
                            @Override
                            public void onItemClick(int position) {
                                switch (position) {
                                    case R.id.ll_manager_1:
                                        ClipboardUtil.copy(MiChatActivity.this, message.getSummary());
                                        break;
                                    case R.id.ll_manager_2:
                                        deleteMessage(message);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        deleteDialog.show();
                    }
                } else if (message.getStatus() == MessageStatus.STATUS_SEND_SUCCESS) {  //发送成功
                    List<String> list = new ArrayList<String>();
                    list.add("删除");
                    list.add("撤回");
                    ChatManagerDialog deleteDialog = new ChatManagerDialog(MiChatActivity.this, R.style.CustomNewDialog, list);
                    deleteDialog.setListener(new ChatManagerDialog.OnManagerItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            switch (position) {
                                case R.id.ll_manager_1:
                                    deleteMessage(message);
                                    break;
                                case R.id.ll_manager_2:
                                    revokeMessage(message);
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    deleteDialog.show();
                } else {
                    List<String> list = new ArrayList<String>();
                    list.add("删除");
                    ChatManagerDialog deleteDialog = new ChatManagerDialog(MiChatActivity.this, R.style.CustomNewDialog, list);
                    deleteDialog.setListener(new ChatManagerDialog.OnManagerItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (position == R.id.ll_manager_1) {
                                deleteMessage(message);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    deleteDialog.show();
                }
            } else if (message.getLocalPath().equals(MessageType.TYPE_TEXT)) {
                List<String> list = new ArrayList<String>();
                list.add("复制");
                list.add("删除");
                ChatManagerDialog deleteDialog = new ChatManagerDialog(MiChatActivity.this, R.style.CustomNewDialog, list);
                deleteDialog.setListener(new ChatManagerDialog.OnManagerItemListener() {
                    @Override
                    public void onItemClick(int position) {
                        switch (position) {
                            case R.id.ll_manager_1:
                                ClipboardUtil.copy(MiChatActivity.this, message.getSummary());
                                break;
                            case R.id.ll_manager_2:
                                deleteMessage(message);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                deleteDialog.show();
            } else {
                List<String> list3 = new ArrayList<String>();
                list3.add("删除");
                ChatManagerDialog deleteDialog = new ChatManagerDialog(MiChatActivity.this, R.style.CustomNewDialog, list3);
                deleteDialog.setListener(new ChatManagerDialog.OnManagerItemListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == R.id.ll_manager_1) {
                            deleteMessage(message);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                deleteDialog.show();
            }
        }
        if (type == 809) {
            List<String> list = new ArrayList<String>();
            list.add("删除");
            list.add("撤回");
            ChatManagerDialog deleteDialog = new ChatManagerDialog(MiChatActivity.this, R.style.CustomNewDialog, list);
            deleteDialog.setListener(new ChatManagerDialog.OnManagerItemListener() {
                @Override
                public void onItemClick(int position) {
                    switch (position) {
                        case R.id.ll_manager_1:
                            deleteMessage(message);
                            break;
                        case R.id.ll_manager_2:
                            revokeMessage(message);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onCancel() {
                }
            });
            deleteDialog.show();
        }
    }

    /**
     * Hands the message to RevokeMessage. The list is not changed here; it updates when a
     * MessageRevokedEvent arrives.
     */
    void revokeMessage(ImMessage message) {
        if (message == null) return;
        try {
            RevokeMessage.getInstance().revokeMessage(message);
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("MiChatActivity---revokeMsg", "error" + e.getMessage());
            Logger.d("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Removes the row only when the store reports at least one deleted record, and otherwise shows
     * a failure toast. The conversation row is refreshed in both cases.
     */
    void deleteMessage(ImMessage message) {
        if (message == null) return;
        try {
            if (messageAdapter != null) {
                if (MessageSyncHelper.deleteMessage(message) > 0) {
                    messageAdapter.removeMessageById(message.getMsg_id());
                    messageAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast("删除失败");
                }
                MessageSyncHelper.refreshConversation(message.getUser_id());
            }
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("MiChatActivity---deleteOneMsg", "error" + e.getMessage());
            Logger.d("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    void openMessageLink(ImMessage message) {
        Log.i(TAG, "message = " + message.getSummary());
        try {
            String tag;
            Matcher m;
            //使用正则表达式
            tag = "<a href=\"(.+?)\"";
            m = Pattern.compile(tag, Pattern.CASE_INSENSITIVE).matcher(message.getSummary());
            if (m.find()) {
                String realUrl = m.group().replace("<a href=", "").replaceAll("\"", "");
                Log.i(TAG, "link = " + realUrl);
                //打开网页
                DeepLinkRouter.handleUri(realUrl, MiChatActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same extraction as openMessageLink, applied to the HTML content that CallMessageParser takes
     * from desrc. Failures are written to the file log.
     */
    void openHtmlLink(ImMessage message) {
        Log.i(TAG, "message = " + message.getSummary());
        try {
            String tag;
            Matcher m;
            //使用正则表达式
            tag = "<a href=\"(.+?)\"";
            m = Pattern.compile(tag, Pattern.CASE_INSENSITIVE).matcher(CallMessageParser.getHtmlContent(message.getDesrc()));
            if (m.find()) {
                String realUrl = m.group().replace("<a href=", "").replaceAll("\"", "");
                Log.i(TAG, "link = " + realUrl);
                //打开网页
                DeepLinkRouter.handleUri(realUrl, MiChatActivity.this);
            }
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("MiChatActivity---msgHtmlClickTo", "error" + e.getMessage());
            Logger.d("error=" + e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * On success, updates the cached row and the in-memory flag, then re-runs updateBlackState so
     * the follow prompt can come back.
     */
    void unfollowUser(final String userid) {
        if (userid == null) return;
        UserApi userApi = new UserApi();
        userApi.unfollow(userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                OtherUserInfoDb.updateIsFollow(userid, "N");
                otherUserInfo.isfollow = "N";
                ToastUtil.showShort(MiChatActivity.this, "取消关注成功");
                updateBlackState(otherUserInfo.isblack.equals("Y"));
            }

            @Override
            public void onFail(int code, String reason) {
                ToastUtil.showShort(MiChatActivity.this, "取消关注失败");
            }
        });
    }

    /**
     * On success, records the follow, and when the follow bar is showing, hides it and re-runs
     * updateBlackState to choose what replaces it. Code -1 shows a network error toast, and other
     * failures show the server's reason.
     */
    void followUser(final String userid) {
        if (userid == null) return;
        UserApi userApi = new UserApi();
        userApi.follow("michat", userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                OtherUserInfoDb.updateIsFollow(userid, "Y");
                otherUserInfo.isfollow = "Y";
                ToastUtil.showShort(MiChatActivity.this, "关注成功");
                if (ll_forcecontent.getVisibility() == View.VISIBLE) {
                    ll_forcecontent.setVisibility(View.GONE);
                    updateBlackState(otherUserInfo.isblack.equals("Y"));
                }
            }

            @Override
            public void onFail(int code, String reason) {
                if (code == -1) { //网络连接失败
                    ToastUtil.showShort(MiChatActivity.this, "网络连接失败");
                } else {
                    ToastUtil.showShort(MiChatActivity.this, reason);
                }

            }
        });
    }

    /**
     * 拉黑
     */
    void blacklistUser(final String userid) {
        // Blacklists the user. On success the bars are updated before the cached row.
        if (userid == null) return;

        UserApi userApi = new UserApi();
        userApi.addToBlacklist(userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                updateBlackState(true);
                OtherUserInfoDb.updateIsBlack(userid, "Y");
                ToastUtil.showShort(MiChatActivity.this, "拉黑成功");
            }

            @Override
            public void onFail(int code, String reason) {
                if (code == -1) { //网络连接失败
                    ToastUtil.showShort(MiChatActivity.this, "网络连接失败，请检查网络重试");
                } else {
                    ToastUtil.showShort(MiChatActivity.this, reason);
                }

            }
        });
    }

    /**
     * Reverses blacklistUser. On success updateBlackState(false) re-runs updateForceContent.
     */
    void removeFromBlacklist(final String userid) {
        if (userid == null) return;
        UserApi userApi = new UserApi();
        userApi.removeFromBlacklist(userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                updateBlackState(false);
                OtherUserInfoDb.updateIsBlack(userid, "N");
                ToastUtil.showShort(MiChatActivity.this, "成功");
            }

            @Override
            public void onFail(int code, String reason) {
                ToastUtil.showShort(MiChatActivity.this, "失败");
            }
        });
    }

    /**
     * Counts a touch as outside when it is left or right of the view, or more than 40 px above its
     * top. Any point below the top within the width stays inside. For a button whose top is at y =
     * 1800, rawY 1750 is outside (1750 < 1760) and rawY 1770 is not.
     */
    private static boolean isTouchOutside(View view, MotionEvent event) {
        int[] point = new int[2];
        view.getLocationOnScreen(point);
        return event.getRawX() < point[0] || event.getRawX() > point[0] + view.getWidth()
                || event.getRawY() < point[1] - 40;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(TAG, "accuracy = " + accuracy);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.i(TAG, "onSensorChanged");
        try {
            float distance = event.values[0];
            if (MediaPlayerManager.getInstance().isWiredHeadsetOn()) {
                return;
            }
            if (event.sensor.getType() != Sensor.TYPE_PROXIMITY || !MediaPlayerManager.getInstance().isPlaying()) {
                return;
            }
            if (distance >= 1.0) {
                MediaPlayerManager.getInstance().switchToSpeaker();
                releaseWakeLock();
                Log.i(TAG, "onSensorChanged  leave");
            } else {
                Log.i(TAG, "onSensorChanged  into");
                MediaPlayerManager.getInstance().switchToReceiver();
                acquireWakeLock();
            }
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("MiChatActivity---onSensorChanged", "error" + e.getMessage());
            Logger.d("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Recreates the lock if releaseWakeLock set it to null. It relies on powerManager from
     * initSensor.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        wakeLock.acquire();
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            // Turning off reference counting makes this single release drop the lock however many
            // times it was acquired.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Registers this activity for proximity events at normal rate and creates the first wake lock.
     * releaseResources unregisters the listener.
     */
    public void initSensor() {
        try {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorManager.registerListener(MiChatActivity.this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
            powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);

        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("MiChatActivity---initSensorManage", "error" + e.getMessage());
            Logger.d("error=" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Same release as releaseWakeLock, and also forgets the shared PowerManager, so
     * acquireWakeLock needs initSensor again.
     */
    private void releaseSensorResources() {
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
            wakeLock = null;
        }
        if (powerManager != null) {
            powerManager = null;
        }
    }

    /**
     * Listens for headset plug broadcasts until unregisterHeadsetReceiver runs during release.
     */
    void registerHeadsetReceiver() {
        receiver = new HeadsetReceiver(MiChatActivity.this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        registerReceiver(receiver, filter);
    }

    void unregisterHeadsetReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown max:" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Logger.d("AudioManagerOndestoryMode", new Object[]{"AudioManagerOndestoryMode" + audioManager.getMode()});
            audioManager.setMode(AudioManager.MODE_NORMAL);
            VolumeHelper.raiseVolume(audioManager);

        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Logger.d("AudioManagerOndestoryMode", new Object[]{"AudioManagerOndestoryMode" + audioManager.getMode()});
            audioManager.setMode(AudioManager.MODE_NORMAL);
            VolumeHelper.lowerVolume(audioManager);

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Sends text through ChatMessageSender. Text that TextAttackChecker flags is sent tagged, but
     * only while no draft was restored. After either send, the text is recorded for the checker,
     * the session is marked visited, the effect and input timer are reset and the input is
     * cleared. Empty text shows a centred toast instead.
     */
    private void sendTextMessage(String text) {
        if (!StringUtils.isEmpty(text)) {
            InputModeTracker.getInstance().updateInputDuration();
            TextMessage textMessage;
            if (TextAttackChecker.check(text) && StringUtils.isEmpty(draftText)) {
                Log.i(TAG, "attack act");
                textMessage = new TextMessage(text, TextAttackChecker.getTag());
                ChatMessageSender.getInstance().sendText(textMessage);
            } else {
                Log.i(TAG, "normal act");
                textMessage = new TextMessage(text);
                ChatMessageSender.getInstance().sendText(textMessage);
            }
            markSessionVisited();
            TextAttackChecker.record(textMessage, friendInfo.userid);
            MagicEffectManager.getInstance().stop();
            InputModeTracker.getInstance().reset();
            ekBar.getEtChat().setText("");

        } else {
            ToastUtil.showCenter("请输入消息内容");
        }

    }


    /**
     * Starts a voice or video call after a server check. A non-zero networkStatus means a call is
     * already active, and the request is refused. Otherwise it posts the MAKECALL close event and
     * shows a wait dialog. msgType 1000 is sent as video ("Y") and anything else as "N". Only 1001
     * and 1000 launch a call on success.
     */
    public void makeCall(final Context context, final int msgType, final String userId, final String source, final String otherInfo) {
        if (StringUtils.isEmpty(userId)) return;
        if (MiChatApplication.networkStatus != 0) {
            ToastUtil.showToast("正在通话中,须结束当前通话!");
            return;
        }

        EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.MAKECALL));
        WaitDialogUtils.show(MiChatActivity.this, "卖力加载中...");
        if (userId == null) {
            return;
        }

        String isVideoCall = msgType == 1000 ? "Y" : "N";
        UserApi2 userApi = new UserApi2();
        userApi.getBeforeCallCheck(UserSession.getUserid(), userId, source, isVideoCall, otherInfo, 0, new LoadCallback<String>() {
            @Override
            public void onSuccess(String callTime) {
                // An active call is hung up before the new one starts.
                if (ActiveCallManager.getInstance().isCalling()) {
                    ActiveCallManager.getInstance().hangUp();
                    EventBus.getDefault().post(new CallHangUpEvent(false));
                }
                WaitDialogUtils.dismiss();
                // The cached profile JSON goes to the call screen, or an empty string when no row
                // exists.
                String json = OtherUserInfoDb.queryOtherUserInfo(userId) != null ? OtherUserInfoDb.queryOtherUserInfo(userId).json : "";
                CallSettings dateHeaderContent = CallMessageParser.parseCallCheck(callTime);
                CallState.targetUserId = userId;
                CallState.callFrom = 1;
                if (msgType == 1001) {
                    CallState.callType = 1001;
                    // Parsed call settings supply the maximum seconds, price and extra info. When
                    // parsing fails, defaultCallDuration (60 seconds) and empty strings are used.
                    if (dateHeaderContent != null) {
                        CallLauncher.startAudioCallSomeone(context, userId, json, dateHeaderContent.getMaxSeconds(), source, dateHeaderContent.getExtraInfo(), -1, dateHeaderContent.getCallPrice(), dateHeaderContent.getCallFrom());
                    } else {
                        FileLogger.writeLogIfEnabled("通话CUSTOM_AUDIOgetBeforCallCheck", "callCheck == null+ " + callTime);
                        CallLauncher.startAudioCallSomeone(context, userId, json, MiChatActivity.defaultCallDuration, source, "", -1, "", "");
                    }
                } else if (msgType == 1000) {
                    CallState.callType = 1000;
                    if (dateHeaderContent != null) {
                        CallLauncher.startVideoCallSomeone(context, userId, json, dateHeaderContent.getMaxSeconds(), source, dateHeaderContent.getExtraInfo(), -1, dateHeaderContent.getCallPrice(), dateHeaderContent.getCallFrom());
                    } else {
                        FileLogger.writeLogIfEnabled("通话CUSTOM_VIDEOgetBeforCallCheck", "callCheck == null+ " + callTime);
                        CallLauncher.startVideoCallSomeone(context, userId, json, MiChatActivity.defaultCallDuration, source, "", -1, "", "");
                    }
                }

                if (source.equals("message")) {
                    MiChatActivity.messageCallState = 0;
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Logger.d(msg);
                Log.i(TAG, " remote getBeforCallCheck error = ");
                WaitDialogUtils.dismiss();

                // Code -8 shows a live notice, and -9 routes to mobile binding for the call type.
                // Other failures show the parsed content as a toast, or follow its link when the
                // parsed answer carries a titleAlt.
                if (code == -8) {
                    LiveDialogHelper.showLiveNotice(context, msg);
                } else if (code == -9) {
                    try {
                        if (PackageUtils.interceptAction(context, "makevideo")) return;
                        if (msgType == 1000) {
                            DeepLinkRouter.handleUri("in://bindmobile?type=makevideo", ActivityStackManager.getInstance().getLastActivity());
                        } else
                            DeepLinkRouter.handleUri("in://bindmobile?type=makeaudio", ActivityStackManager.getInstance().getLastActivity());
                    } catch (Exception e) {
                        ToastUtil.showToast("请先绑定手机");
                    }
                } else {
                    CallSettings dialogMsg = CallMessageParser.parseCallCheck(msg);
                    if (dialogMsg != null) {
                        if (dialogMsg.getTitleAlt() == null) {
                            ToastUtil.showLong(MiChatActivity.this, dialogMsg.getContent());
                        } else {
                            DeepLinkRouter.handleUri(dialogMsg.getGotourlText(), context);
                        }
                    }
                }
            }
        });

    }


    /**
     * Ticks every 30 seconds after a 100 ms delay. Because heartbeatElapsed grows by 30 per tick,
     * the check is posted on ticks 60, 120, 180 and so on, that is once a minute, and it runs on
     * the main thread through mHandler.
     */
    public void startHeartbeat() {
        heartbeatTimer = new Timer();
        heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                heartbeatElapsed += 30;
                if (heartbeatElapsed % 60 == 0) {
                    mHandler.sendEmptyMessage(msg_heartbeat);
                }
            }
        }, 100L, 30000L);
    }

    public void stopHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    public void startRecordTimer() {
        // Cancels any earlier timer and resets the count. Ticks come at 240 ms and then every
        // second on the timer thread, so the label change is posted to mHandler rather than made
        // here.
        stopRecordTimer();
        recordSeconds = 0;
        recordTimer = new Timer();
        recordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                recordSeconds++;
                mHandler.sendEmptyMessage(msg_update_timer);
            }
        }, 240L, 1000L);
    }

    /**
     * Message codes for mHandler: 0 refreshes the recording time label and 2 runs
     * checkTimeoutMessages. Code 3 sends the MessageVoiceBean carried in msg.obj.
     */
    private static final int msg_update_timer = 0;
    private static final int msg_heartbeat = 2;
    /**
     * Created with the no-argument Handler, so it runs on the looper of the thread that constructs
     * the activity, where view updates are allowed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msg_update_timer:
                    voiceSendingView.timer.setText(TimeFormatter.formatSeconds(recordSeconds));
                    break;
                case msg_heartbeat:
                    checkTimeoutMessages();
                    break;
                case 3:
                    MessageVoiceBean messageVoiceBean = (MessageVoiceBean) msg.obj;
                    VoiceMessageSender.getInstance().send(messageVoiceBean);
                    break;
                default:
                    break;
            }
        }
    };

    public void stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
        if (this.mode == 1) {
            if (MediaPlayerManager.getInstance().isPlaying()) {
                MediaPlayerManager.getInstance().switchOffSpeaker();
            }
        } else {
            if (MediaPlayerManager.getInstance().isPlaying()) {
                MediaPlayerManager.getInstance().switchToSpeaker();
            }
        }
    }


    /**
     * Moves any message still in status 1 more than 300 seconds after its server time to status 3
     * and refreshes its row. For example, server time 1,000,000 and now 1,000,400 (400 > 300) is
     * moved.
     */
    void checkTimeoutMessages() {
        if (messageAdapter != null && messageAdapter.getItemCount() > 0) {
            for (ImMessage message : messageAdapter.getMessages()) {
                if ((System.currentTimeMillis() / 1000L) - message.getServerTime() > 300L && message.getStatus() == 1) {
                    message.setStatus(3);
                    messageAdapter.updateMessage(message);
                }
            }
        }
    }

    /**
     * Gives each message its own time and the next message's time, and gives the last one (0,
     * -400). For times [100, 200, 300] the calls are (100, 200), (200, 300) and (0, -400). The
     * same list is returned, even after an exception.
     */
    List<ImMessage> assignTimestamps(List<ImMessage> messages) {
        try {
            int index = -1;
            for (ImMessage message : messages) {
                index++;
                if (index != messages.size() - 1) {
                    message.updateExpired(message.getServerTime(), messages.get(index + 1).getServerTime());
                } else if (index == messages.size() - 1) {
                    message.updateExpired(0L, -400L);
                } else {
                    message.updateExpired(0L, 0L);
                }
            }
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("MiChatActivity---hasTime", "error" + e.getMessage());
            Logger.d("error=" + e.getMessage());
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * Counts adjacent pairs where a received message is followed by one of this user's messages
     * that was sent successfully. It returns true when that count is positive, a multiple of
     * showCount, and the first message is not from this user. For example, showCount 3 and 6 such
     * pairs gives true, and 4 gives false. sendCount is only logged.
     */
    private boolean shouldShowPrompt(int showCount) {
        try {
            List<ImMessage> messages = messageAdapter.getMessages();
            int messageCount = messages.size();
            if (messageCount == 0) {
                return false;
            }
            int recvMsgCount = 0;
            int sendCount = 0;
            for (int i = 0; i < messageCount && i != messageCount - 1; i++) {
                //接收行数
                if (messages.get(i).getMsgType() == 0 && messages.get(i + 1).getMsgType() == 1 && messages.get(i + 1).getStatus() == MessageStatus.STATUS_SEND_SUCCESS) {
                    recvMsgCount++;
                }
                //发送行数
                if (messages.get(i).getMsgType() == 1 && messages.get(i + 1).getMsgType() == 0) {
                    sendCount++;
                }
            }
            Log.i(TAG, "recvCount = " + recvMsgCount);
            Log.i(TAG, "sendCount = " + sendCount);
            if (recvMsgCount > 0 && recvMsgCount % showCount == 0) {
                return messages.get(0).getMsgType() != 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds the user-info header row with the fixed id "000", which updateMessage and indexOf use
     * to find it. The summary carries live_status for onMessageClick. Missing nickname and photo
     * are copied from friendInfo into otherUserInfo itself before it is serialised into desrc. The
     * server time is a fixed value.
     */
    private ImMessage buildUserInfoMessage() {
        ImMessage userinfoMessage = new ImMessage();
        userinfoMessage.localPath = MessageType.TYPE_CUSTOM_HEADER_HINT;
        userinfoMessage.msgType = 0;
        userinfoMessage.summary = otherUserInfo.live_status;
        if (StringUtils.isEmpty(otherUserInfo.nickname) && friendInfo != null && !StringUtils.isEmpty(friendInfo.nickname)) {
            otherUserInfo.nickname = friendInfo.nickname;
        }
        if (StringUtils.isEmpty(otherUserInfo.headpho) && friendInfo != null && !StringUtils.isEmpty(friendInfo.headpho)) {
            otherUserInfo.headpho = friendInfo.headpho;
        }
        userinfoMessage.desrc = new Gson().toJson(otherUserInfo);
        userinfoMessage.msg_id = "000";
        userinfoMessage.serverTime = 1430502118L;

        return userinfoMessage;

    }

    /**
     * Builds the greeting row with the fixed id "001" as an own-side message (msgType 1). desrc
     * holds the full profile JSON only when qrm_content is non-empty and both qrm_img and qrm_top
     * are set, and is empty otherwise.
     */
    private ImMessage buildGreetingMessage() {
        ImMessage greetMessage = new ImMessage();
        greetMessage.localPath = MessageType.TYPE_CUSTOM_HEADER_HINT;
        greetMessage.msgType = 1;
        if (otherUserInfo.qrm_content.size() > 0 && !TextUtils.isEmpty(otherUserInfo.qrm_img) && !TextUtils.isEmpty(otherUserInfo.qrm_top)) {
            greetMessage.desrc = new Gson().toJson(otherUserInfo);
        } else {
            greetMessage.desrc = "";
        }

        greetMessage.msg_id = "001";
        greetMessage.serverTime = 1436502218L;

        return greetMessage;

    }


    /**
     * 加载聊天历史
     */
    private void loadHistory(boolean loadNext) {
        // Loads one page of stored messages older than the rows already shown. Paging calls pass
        // loadNext true and skip the greeting and user-info rows. The first load scrolls smoothly
        // to the bottom, and each non-paging load scrolls again without animation. A null page
        // only hides the loading bar.
        try {
            if (friendInfo.userid == null) {
                return;
            }
            if (friendInfo.userid.equals("")) {
                return;
            }
            // The item count acts as the query offset, with the header and greeting rows left out
            // so that only stored messages count toward it.
            loadedCount = messageAdapter.getItemCount()
                    - (messageAdapter.indexOf("000") != -1 ? 1 : 0)
                    - (messageAdapter.indexOf("001") != -1 ? 1 : 0);
            // For example, 22 rows that include both the "000" and the "001" rows give an offset
            // of 20.
            List<ImMessage> messages = ChatMessageTable.getOlderMessages(ChatMessageTable.tablePrefix + friendInfo.userid, loadedCount);
            // Passes the row count before this page is added.
            ChatStatusManager.init(messageAdapter.getItemCount(), friendInfo.userid);
            if (messages == null) {
                ll_loading_more.setVisibility(View.GONE);
                return;
            }
            // The greeting is shown only if the other user has not been greeted, is not the system
            // user, and the current user's anchor type is neither "1" nor "3". It is also skipped
            // when the other user has sex "2" and verify "4", and on paging loads. Before the profile
            // answer of loadFriendInfo is_greet is unknown; that answer adds the greeting then.
            if (otherUserInfo != null && "0".equals(otherUserInfo.is_greet) && (friendInfo == null || StringUtils.isEmpty(friendInfo.userid) || !friendInfo.userid.equals(systemUser)) && !UserSession.getAnchorType().equals("1") && !UserSession.getAnchorType().equals("3") && !(otherUserInfo.sex != null && otherUserInfo.sex.equals("2") && !StringUtils.isEmpty(otherUserInfo.verify) && otherUserInfo.verify.equals("4")) && !loadNext) {
                List<ImMessage> greetingList = new ArrayList<>();
                greetingList.add(buildGreetingMessage());
                messageAdapter.addMessages(assignTimestamps(greetingList));
            }
            messageAdapter.addMessages(assignTimestamps(messages));

            if (!loadNext) {
                List<ImMessage> userInfolist = new ArrayList<>();
                userInfolist.add(buildUserInfoMessage());
                messageAdapter.addMessages(assignTimestamps(userInfolist));
            }

            if (!historyLoaded) {
                messageAdapter.scrollToBottom(true);
                historyLoaded = true;
            }
            ll_loading_more.setVisibility(View.GONE);

            if (!loadNext) {
                messageAdapter.scrollToBottom(false);
            }

        } catch (IndexOutOfBoundsException e) {
            FileLogger.writeLogIfEnabled("MiChatActivity---IndexOutOfBoundsException", "IndexOutOfBoundsException" + e.getMessage());
            Logger.d("error=" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("MiChatActivity---IndexOutOfBoundsException", "error" + e.getMessage());
            Logger.d("error=" + e.getMessage());
            Log.i(TAG, "loadData error");

        }
    }

    /**
     * 执行加载下一页的msg
     */
    private void loadNextPage() {
        // Shows the loading bar and loads the next page 500 ms later, on a Handler bound to the
        // calling thread.
        try {
            ll_loading_more.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadHistory(true);
                }
            }, 500L);

        } catch (IndexOutOfBoundsException e) {
            FileLogger.writeLogIfEnabled("MiChatActivity---loadNextPage", "IndexOutOfBoundsException" + e.getMessage());
            Logger.d("error=" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("MiChatActivity---loadNextPage", "error" + e.getMessage());
            Logger.d("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Copies only userid and headpho, so the gift message carries just this user's id and photo.
     */
    public static OtherUserInfoReqParam toRequestParam(PersonalInfo info) {
        OtherUserInfoReqParam params = new OtherUserInfoReqParam();
        params.userid = info.userid;
        params.headpho = info.headpho;
        return params;
    }

    /**
     * Sets the new message's expiry against the latest shown message's time, or against 0 when the
     * list is empty, then appends it.
     */
    void addMessage(ImMessage im) {
        if (messageAdapter != null) {
            if (im != null) {
                if (messageAdapter.getLatestMessage() != null) {
                    im.updateExpired(im.getServerTime(), messageAdapter.getLatestMessage().getServerTime());
                } else {
                    im.updateExpired(im.getServerTime(), 0L);
                }
            }
            messageAdapter.addMessage(im, true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveChatShowGiftEvent event) {
        Log.i(TAG, "onEventBus1 LiveChatShowGiftEvent");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ekBar.showGiftPanel();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NetworkStatusEvent networkStatusChangeEvent) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (networkStatusChangeEvent != null) {
            int netstate = networkStatusChangeEvent.getStatus();
            if (netstate == -1) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    rlLoginfail.setVisibility(View.VISIBLE);
                    tvLoginfail.setText("当前没有网络，通讯已断开");
                }
            } else if (netstate == 0) {
                rlLoginfail.setVisibility(View.GONE);
            } else if (netstate == 1) {
                rlLoginfail.setVisibility(View.GONE);
            } else if (netstate == 2) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    rlLoginfail.setVisibility(View.VISIBLE);
                    tvLoginfail.setText("当前没有网络，通讯已断开");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CloseChatEvent event) {
        Log.i(TAG, "onEventBus1");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(DraftTextEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        try {
            if (event != null && event.getUserid().equals(friendInfo.userid) && StringUtils.isEmpty(ekBar.getEtChat().getText())) {
                ekBar.getEtChat().setText(event.getText());
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ChatMessageHolder event) {
        Log.i(TAG, "onEventBus1");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (event != null)
            try {
                ImMessage msg = event.getMessage();
                if (msg != null && msg.getUser_id().equals(friendInfo.userid)) {
                    if (event.getResult().equals("success")) {
                        if (event.getMsgPay() != null) {
                            msg.setStatus(MessageStatus.STATUS_SEND_SUCCESS);
                            msg.setPayNum(event.getMsgPay().Num);
                        } else {
                            msg.setStatus(MessageStatus.STATUS_SEND_SUCCESS);
                        }
                        messageAdapter.updateMessage(msg);
                    } else if (event.getResult().equals("failed")) {
                        msg.setStatus(MessageStatus.STATUS_SEND_FAIL);
                        msg.setErrorCode(event.getErrorCode());
                        msg.setErrorText(event.getErrorText());
                        messageAdapter.updateMessage(msg);
                    } else if (event.getResult().equals("add")) {
                        ChatMessageSender.getInstance().init(friendInfo.userid, new WeakReference<Context>(this),
                                messageAdapter);
                        messageAdapter.addMessage(msg, true);
                    } else if (event.getResult().equals("voicesuccess")) {
                        if (event.getMsgPay() != null) {
                            msg.setStatus(MessageStatus.STATUS_SEND_SUCCESS);
                            msg.setPayNum(event.getMsgPay().Num);
                        } else {
                            msg.setStatus(MessageStatus.STATUS_SEND_SUCCESS);
                        }
                        MessageVoiceBean bean = event.getVoiceBean();
                        // Rebuilds the row as this user's custom voice message from the bean's
                        // path, target and duration, so the list shows it like any sent voice.
                        msg.setLocalPath(MessageType.TYPE_CUSTOM_VOICE);
                        msg.setUser_id(bean.getTarget_id());
                        msg.setMsgType(1);
                        msg.setUploadTime(0L);
                        msg.setSubType(0);
                        msg.setVoicePath(bean.getFilePath());
                        msg.setVoiceDuration(bean.getDuration());
                        msg.setMediaPath("failed");
                        messageAdapter.replaceVoiceMessage(msg, bean);
                    } else if (event.getResult().equals("voicefailed")) {
                        MessageVoiceBean bean = event.getVoiceBean();
                        msg.setStatus(MessageStatus.STATUS_SEND_FAIL);
                        msg.setErrorCode(event.getErrorCode());
                        msg.setErrorText(event.getErrorText());
                        // Failed voice and video messages take the bean's msg_id, so the replace
                        // call can find the local placeholder.
                        msg.setMsg_id(bean.getMsg_id());
                        messageAdapter.replaceVoiceMessage(msg, bean);

                    } else if (event.getResult().equals("videosuccess")) {
                        if (event.getMsgPay() != null) {
                            msg.setStatus(MessageStatus.STATUS_SEND_SUCCESS);
                            msg.setPayNum(event.getMsgPay().Num);
                        } else {
                            msg.setStatus(MessageStatus.STATUS_SEND_SUCCESS);
                        }
                        MessageVideoBean bean = event.getVideoBean();
                        msg.setLocalPath(MessageType.TYPE_CUSTOM_VIDEO);
                        msg.setUser_id(bean.getTarget_id());
                        msg.setMsgType(1);
                        msg.setUploadTime(0L);
                        msg.setSubType(0);
                        msg.setMediaPath(bean.getVideofilePath());
                        msg.setCoverPath(bean.getConverfilePath());
                        msg.setVideo_duration(bean.getDuration());
                        messageAdapter.replaceVideoMessage(msg, bean);
                    } else if (event.getResult().equals("videofailed")) {
                        MessageVideoBean bean = event.getVideoBean();
                        msg.setStatus(MessageStatus.STATUS_SEND_FAIL);
                        msg.setErrorCode(event.getErrorCode());
                        msg.setErrorText(event.getErrorText());
                        msg.setMsg_id(bean.getMsg_id());
                        messageAdapter.replaceVideoMessage(msg, bean);

                    }
                }
            } catch (Exception e) {
                UmengReporter.getInstance().reportAdapterIsNull(e.getMessage());
            }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(MessageReceiptEvent event) {
        Log.i(TAG, "onEventBus1");
        if (isFinishing() || isDestroyed()) {
            return;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    //用户状态改变
    public void onEventBus(UserStateInfo event) {
        Log.i(TAG, "onEventBus1");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (event != null && event.getUserid().equals(friendInfo.userid)) {
            if (ll_forcecontent.getVisibility() == View.VISIBLE) {
                otherUserInfo.isblack = event.isChecked() ? "Y" : "N";
            } else {
                updateBlackState(event.isChecked());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LuckWheelEvent event) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        showLuckDialogForUser();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftSentEvent eventBus) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (eventBus == null) {
            return;
        }
        SendGiftBean bean = eventBus.getSendGiftBean();
        if (bean == null) {
            return;
        }
        if (sendGiftView != null) {
            sendGiftView.setMoneyData(bean.money);
            sendGiftView.deductGift(eventBus.getGiftInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(IndexHolder event) {
        if (event == null) {
            return;
        }
        try {
            if (event.index == 2) {
                loadGiftData(true);
                PreferenceHelper preferences = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
                preferences.putString(ApiConfig.GiftUrls.giftListUrl + GiftConstants.LIST_TYPE_CHAT, "");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSelectedEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event == null) {
            return;
        }
        GiftsListsInfo.GiftBean giftBean = event.getGift();
        if (giftBean == null) {
            return;
        }
        showLuckWheelDialog(giftBean.mark, giftBean.choosenum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftRequest giftEvent) {
        try {
            Log.i(TAG, "onEventBus4" + " url=" + giftEvent.message.gifturl + " count" + giftEvent.message.count + " name=" + giftEvent.message.name + " id=" + giftEvent.message.giftid);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                return;
            }
            if (giftEvent == null) {
                return;
            }
            if (friendInfo.userid == null) {
                return;
            }
            if (giftEvent.message.ActionParam.equals(friendInfo.userid) && giftEvent.message.userid.equals(UserSession.getUserid()) || giftEvent.message.ActionParam.equals(UserSession.getUserid()) && giftEvent.message.userid.equals(friendInfo.userid)) {

                if (giftEvent.requestParam == null) return;
                otherUserInfo = giftEvent.requestParam;

                updateBlackState(otherUserInfo.isblack.equals("Y"));
                tv_feel.setText(otherUserInfo.friendly + "℃");
                ll_feel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isEmpty(otherUserInfo.getRelationMe))
                            DeepLinkRouter.handleUri(otherUserInfo.getRelationMe, MiChatActivity.this);
                    }
                });
                updateLockState();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(VoiceMessageInfo voiceMessageInfo) {
        try {
            Log.i(TAG, "updateVoiceDownloadPath=");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                return;
            }
            List<ImMessage> adapterMessageList = messageAdapter.getMessages();
            for (ImMessage msg : adapterMessageList) {
                if (msg.user_id.equals(voiceMessageInfo.user_id) &&
                        msg.getMsg_id().equals(voiceMessageInfo.msg_id) &&
                        msg.getMsg_seq() == voiceMessageInfo.msg_seq) {
                    if (voiceMessageInfo.voicePath != null && voiceMessageInfo.voicePath.length() > 0) {
                        msg.setVoicePath(voiceMessageInfo.voicePath);
                        messageAdapter.updateMessage(msg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(DemandPhotoEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (new PreferenceHelper(PreferenceHelper.sysSettingKey).getBoolean("demandphoswitch", false)) {
            ChatMessageSender.getInstance().sendCommand("askPhotoPay");
        } else {
            DemandPhoDialog dialog;
            dialog = new DemandPhoDialog(this);
            dialog.setCommitButton("我知道了", new DemandPhoDialog.CommitListener() {
                @Override
                public void onCommit() {
                    ChatMessageSender.getInstance().sendCommand("askPhotoPay");
                }
            });

            dialog.setCancelButton("取消", new DemandPhoDialog.CancelListener() {
                @Override
                public void onCancel() {

                }
            });
            dialog.setHintCheckBox("下次不在提醒!", new DemandPhoDialog.HintCheckedListener() {
                @Override
                public void onHintChecked(boolean isChecked) {

                }
            });
            dialog.setSwitchKey("demandphoswitch");
            dialog.setMessage(new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("demandpho"));
            dialog.setCancelable(false);
            dialog.show();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftActionEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event == null) return;
        if (sendGiftView != null)
            try {
                String type = event.getAction();
                if ("to_send_gift".equals(type)) {
                    sendGiftView.sendSelectedGift();
                } else if ("to_ask_gift".equals(type)) {
                    GiftsListsInfo.GiftBean gift = event.getGift();
                    if (gift == null) {
                        gift = sendGiftView.getCurrentSelectGift();
                    }
                    ChatMessageSender.getInstance().sendAskGift(new Gson().toJson(gift));
                }
                hideGiftPanel();
            } catch (Exception e) {

            }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftSendInfo giftEvent) {
        try {
            Log.i(TAG, "onEventBus4" + " url=" + giftEvent.gifturl + " count" + giftEvent.count + " name=" + giftEvent.name + " id=" + giftEvent.giftid);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                return;
            }
            if (giftEvent == null) {
                return;
            }
            if (friendInfo.userid == null) {
                return;
            }
            if (giftEvent.userId.equals(friendInfo.userid)) {
                CustomGiftInfo customGiftInfo = new CustomGiftInfo(giftEvent.gifturl, giftEvent.userId,
                        giftEvent.count, giftEvent.giftid, giftEvent.name, giftEvent.nickName, giftEvent.jifens);
                pendingChatMessage = new CustomMessage(customGiftInfo);
                pendingChatMessage.setOtherUserInfoReqParam(toRequestParam(UserSession.getUserInfo()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(MessagesReadEvent event) {
        Log.i(TAG, "onEventBus");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                return;
            }
            for (String userid : event.list) {

                if (userid.equals(friendInfo.userid)) {
                    if (messageAdapter != null) {
                        List<ImMessage> messages = messageAdapter.getMessages();

                        for (ImMessage msg : messages) {
                            if (msg.getSubType() == 0) {
                                msg.setSubType(1);
                                messageAdapter.updateMessage(msg);
                            }

                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A message is a duplicate when both msg_id and msg_seq match a row already shown. It returns
     * false with no adapter or no rows.
     */
    boolean containsMessage(ImMessage message) {
        try {
            if (messageAdapter == null) return false;
            if (messageAdapter.getItemCount() == 0) return false;
            List<ImMessage> messages = messageAdapter.getMessages();
            for (ImMessage m : messages) {
                if (m.getMsg_id().equals(message.getMsg_id()) && m.getMsg_seq() == message.getMsg_seq()) {
                    return true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    //消息接收理地方
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ChatMessageEvent event) {
        Log.i(TAG, "onEventBus");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        ChatMessage chatMessage = event.getChatMessage();
        if (event == null) {
            return;
        }
        if (chatMessage == null) {
            return;
        }

        int type = CallMessageParser.getCustomType(chatMessage.getDesc());
        if (event.getChatMessage().getSender().equals(UserSession.getUserid()) && (type == 800 || type == 817)) {
            ImMessage messageCall = MessageSyncHelper.fromChatMessage(chatMessage, UserSession.getUserid(), type);
            if (messageCall != null) {
                if (messageAdapter.getLatestMessage() != null) {
                    messageCall.updateExpired(messageCall.getServerTime(), messageAdapter.getLatestMessage().getServerTime());
                } else {
                    messageCall.updateExpired(messageCall.getServerTime(), 0L);
                }
                if (!containsMessage(messageCall)) {
                    messageAdapter.addMessage(messageCall, true);
                }
            }
        }

        if (friendInfo.userid.equals(event.getChatMessage().getSender())) {
            event.getChatMessage().setOtherUserInfoReqParam(friendInfo);
            if (type == 1000 ||
                    type == 1001 ||
                    type == -1 ||
                    type == 8888 ||
                    type == 800 ||
                    type == 817 ||
                    type == 801 ||
                    type == 813 ||
                    type == 814 ||
                    type == 815 ||
                    type == 809) {

                ImMessage message = MessageSyncHelper.fromChatMessage(chatMessage, friendInfo.userid, type);
                if (message != null && !chatMessage.isSelf()) {
                    if (messageAdapter.getLatestMessage() != null) {
                        message.updateExpired(message.getServerTime(), messageAdapter.getLatestMessage().getServerTime());
                    } else {
                        message.updateExpired(message.getServerTime(), 0L);
                    }
                    if (!containsMessage(message)) {
                        messageAdapter.addMessage(message, true);
                    }
                }

                Log.d(TAG, "onEventBus 接收并刷新消息");
                if (ActivityForegroundTracker.getInstance().isForeground()) {
                    clearUnreadMessages();
                    if (conversation != null && !UserSession.getUserid().equals(new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("systemuser", ""))) {
                        FileLogger.writeLogIfEnabled(TAG, "ChatMessageEvent----readMessages");
                        conversation.markAllRead();// 清空消息，重新计数
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftPanelOpenEvent openState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        try {
            if (giftsListsInfo != null) {
                sendGiftView.setData(giftsListsInfo, friendInfo.userid, GiftConstants.SOURCE_CHAT);
            } else {
                String json = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.GiftUrls.giftListUrl + GiftConstants.LIST_TYPE_DEFAULT);
                if (json != null) {
                    giftsListsInfo = GiftsListsInfo.PaseJsonData(json);
                }
                sendGiftView.setData(giftsListsInfo, friendInfo.userid, GiftConstants.SOURCE_CHAT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CustomActionEvent actionEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
            return;
        }
        try {
            if (actionEvent != null) {
                try {
                    if (friendInfo != null) {
                        if (!StringUtils.isEmpty(actionEvent.userId) && actionEvent.userId.equals(friendInfo.userid)) {
                            ChatMessageSender.getInstance().sendCustomAction(actionEvent.UserAction, actionEvent.desc);
                            CallReporter.lastState = "0";
                        } else {
                            CallReporter.report(actionEvent);
                        }
                    } else
                        CallReporter.report(actionEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            messageCallState = -1;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(MessageRevokedEvent event) {
        Log.i(TAG, "onEventBus oldMessage");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                return;
            }
            if (event != null && messageAdapter != null) {
                event.message.setLocalPath(MessageType.TYPE_TEXT);
                event.message.setStatus(MessageStatus.STATUS_REVOKED);
                messageAdapter.updateMessage(event.message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //弹幕
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BulletChatEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
            return;
        }
        if (event == null) {
            return;
        }
        try {
            BullectChatBean.TextBean textBean = event.getBulletChat().getText();
            BulletChatManager.getInstance().addBullet(textBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File photoFile = null;
        if (resultCode == RESULT_OK) {  //是否选择，没选择就不会继续
            switch (requestCode) {
                case 188: {
                    List<LocalMedia> selectList = PictureResultParser.obtainResult(data);

                    if (selectList != null && selectList.size() > 0) {
                        for (LocalMedia media : selectList) {
                            Logger.e(TAG, "getCompressPath:=" + media.getCompressPath());
                            //这里发送消息请求
                            ChatMessageSender.getInstance().sendImageFile(media.getCompressPath(), true);
                        }
                    }
                    Logger.e(TAG, "onActivityResult:" + selectList.size());
                    break;
                }
                case 200:
                    PhotoHelper.getInstance().handleCameraResult(this, photoUri);
                    break;
                case 1111: {
                    LocationInfoBean locationInfoBean = (LocationInfoBean) data.getParcelableExtra("location");
                    ChatMessageSender.getInstance().sendLocation(locationInfoBean);
                    break;
                }
                case 910: {
                    List<LocalMedia> medias = PictureResultParser.obtainResult(data);
                    if (medias != null && medias.size() != 0) {
                        String videoPath = medias.get(0).getPath();
                        String photoPath = medias.get(0).getCoverPath();
                        sendVideoMessage(medias.get(0).getDuration() / 1000L, videoPath, photoPath, friendInfo.userid);
                    }
                    break;
                }
                case 911: {
                    String videoPath = data.getStringExtra("videoPath");
                    String photoPath = data.getStringExtra("coverPath");
                    long duration = data.getLongExtra("duration", 0L);
                    Logger.e(TAG, "onActivityResult coverPath :" + videoPath);
                    Logger.e(TAG, "onActivityResult videoPath :" + photoPath);
                    sendVideoMessage(duration / 1000L, videoPath, photoPath, friendInfo.userid);
                    break;
                }
                case 912: {
                    List<LocalMedia> medias1 = PictureResultParser.obtainResult(data);

                    if (medias1 != null && medias1.size() > 0) {
                        // The compressed file is preferred, then the cropped one, then the
                        // original.
                        if (medias1.get(0).isCompressed()) {
                            photoFile = FileUtil.getFileByPath(medias1.get(0).getCompressPath());
                        } else if (medias1.get(0).isCut()) {
                            photoFile = FileUtil.getFileByPath(medias1.get(0).getCutPath());
                        } else
                            photoFile = FileUtil.getFileByPath(medias1.get(0).getPath());
                    }
                    if (photoFile != null) {
                        FileUploadApi fileUploadApi = new FileUploadApi();
                        fileUploadApi.uploadAttachment(photoFile, new LoadCallback<MediaUrlInfo>() {
                            @Override
                            public void onSuccess(MediaUrlInfo mediaUrlInfo) {
                                if (!StringUtils.isEmpty(mediaUrlInfo.url)) {
                                    // The timestamp is taken only while a pending message is
                                    // still set.
                                    if (pendingImageMessage != null) {
                                        mediaUrlInfo.msgTimestamp = pendingImageMessage.getServerTime();
                                    }
                                    ChatMessageSender.getInstance().sendImage(mediaUrlInfo);
                                    if (pendingImageMessage != null) {
                                        MessageSyncHelper.removeMessage(pendingImageMessage);
                                        messageAdapter.removeMessageById(pendingImageMessage.getMsg_id());
                                        messageAdapter.notifyDataSetChanged();
                                        pendingImageMessage = null;
                                    }
                                }
                            }

                            @Override
                            public void onFail(int code, String reason) {
                                pendingImageMessage = null;
                                ToastUtil.showToast(reason);
                            }
                        });
                    } else {
                        ToastUtil.showToast("图片文件损坏，请重新发送");
                    }

                    Logger.e(TAG, "onActivityResult:" + medias1.size());
                    break;
                }
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 912) {
            pendingImageMessage = null;
        }
    }

    void restoreDraft() {

        try {
            if (friendInfo != null) {
                draftText = MessageSyncHelper.getDraft(friendInfo.userid);
                if (draftText != null && draftText.length() > 0) {
                    ekBar.getEtChat().setText(draftText);
                    ekBar.getEtChat().setSelection(ekBar.getEtChat().getText().length());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void saveDraft() {
        // Stores the current input as the draft, even when it is empty. releaseResources calls it
        // before tearing down.
        try {
            if (friendInfo != null && ekBar != null) {
                String s = ekBar.getEtChat().getText().toString();
                if (s != null) {
                    MessageSyncHelper.updateDraft(friendInfo.userid, s);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录已与某用户聊过天
     */
    private void markSessionVisited() {
        // Records in the "MiChat" preferences that this user has been messaged, with value "1". It
        // writes only the first time.
        if (!StringUtils.isEmpty(friendInfo.userid) && !new PreferenceHelper("MiChat").contains(friendInfo.userid)) {
            new PreferenceHelper("MiChat").putString(friendInfo.userid, "1");
        }
    }

    /**
     * Makes release idempotent. onPause calls it when finishing and onDestroy calls it again, and
     * only the first call runs releaseResources.
     */
    private void releaseOnce() {
        if (released) {
            return;
        }
        releaseResources();
        released = true;
    }

    private void releaseResources() {
        // Clears the shared chat markers, saves the draft and posts the conversation index. It
        // then stops the sensor, wake lock, headset receiver, playback, EventBus and recorder, and
        // resets the shared call flags. Any exception is logged, and the later steps are skipped.
        try {
            MiChatApplication.currentChatUserId = "";
            SessionListFragment.chattingUserId = "";

            if (handler != null && delayedTask != null) {
                handler.removeCallbacks(delayedTask);
            }

            saveDraft();
            Log.i(TAG, "releaseRes");
            FileLogger.writeLog(TAG, "releaseRes");
            EventBus.getDefault().post("" + conversationIndex);

            if (sensorManager != null)
                sensorManager.unregisterListener(this);

            releaseSensorResources();
            unregisterHeadsetReceiver();

            conversation = null;
            MiChatActivity.messageCallState = -1;
            MiChatActivity.sessionState = 0;
            MiChatActivity.sessionTag = "";
            clearUnreadMessages();

            if (MediaPlayerManager.getInstance().isPlaying()) {
                MediaPlayerManager.getInstance().stop();
            }

            EventBus.getDefault().unregister(this);

            AudioPlayer2.getInstance().release(false);
            if (voiceRecorder != null)
                voiceRecorder.stopRecord();

        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("MiChatActivity---destoryRes", "error" + e.getMessage());
            Logger.d("error=" + e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (ActivityForegroundTracker.getInstance().isForeground()) {
            clearUnreadMessages();
        }

        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        BulletChatManager.getInstance().attach(rl_bulletchat);

    }

    @Override
    protected void onPause() {
        super.onPause();
        BulletChatManager.getInstance().setShowing(false);
        ekBar.reset();
        Logger.i(TAG, "onPause");
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);

        if (this.isFinishing()) {
            releaseOnce();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        InputModeTracker.getInstance().unbind();
        MagicEffectManager.getInstance().stop();
        releaseOnce();

        AudioFocusManager.getInstance().release();
        if (clickedAvatarIndex >= 0 && clickedAvatarIndex < MiChatApplication.topUnreadUsers.size()) {
            EventBus.getDefault().post(new OpenChatEvent(MiChatApplication.topUnreadUsers.get(clickedAvatarIndex).getUserId()));
        }
        FileLogger.writeLog(TAG, "onDestroy");
        ChatMessageSender.getInstance().releaseResource();

    }

    /**
     * Ignored while either panel animation is running, and when the view or animation is missing.
     */
    private void showGiftPanel() {
        if (this.animating || sendGiftView == null || showGiftAnimSet == null) return;
        showGiftAnimSet.start();
    }

    private void hideGiftPanel() {
        if (this.animating || sendGiftView == null || hideGiftAnimSet == null) return;
        hideGiftAnimSet.start();
    }

    private AnimatorSet showGiftAnimSet;
    private AnimatorSet hideGiftAnimSet;
    private boolean animating = false;

    /**
     * Builds the panel animations with a 311 dp offset, for example 933 px at density 3. Showing
     * slides up from the offset and fades in over 400 ms, and sets the view visible at the start.
     * Hiding slides down in 200 ms and fades out over 300 ms, and sets the view GONE at the end.
     * animating blocks new runs until an animation ends.
     */
    private void initGiftAnimations() {
        int offset = ScreenUtil.dp2px(this, 311.0F);

        ObjectAnimator transX = ObjectAnimator.ofFloat(sendGiftView, "translationY", offset, 0.0F);
        transX.setDuration(400L);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(sendGiftView, "alpha", 0.0F, 1.0F);
        fadeIn.setDuration(400L);
        showGiftAnimSet = new AnimatorSet();
        showGiftAnimSet.playTogether(transX, fadeIn);
        showGiftAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                giftPanelShown = true;
                if (sendGiftView != null) sendGiftView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        ObjectAnimator transX2 = ObjectAnimator.ofFloat(sendGiftView, "translationY", 0.0F, offset);
        transX2.setDuration(200L);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(sendGiftView, "alpha", 1.0F, 0.0F);
        fadeOut.setDuration(300L);
        hideGiftAnimSet = new AnimatorSet();
        hideGiftAnimSet.playTogether(transX2, fadeOut);
        hideGiftAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                giftPanelShown = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (sendGiftView != null) sendGiftView.setVisibility(View.GONE);
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                int x = (int) ev.getRawX();
                int y = (int) ev.getRawY();

                if (giftPanelShown && !isInsideView(sendGiftView, x, y)) {
                    hideGiftPanel();
                    return true;
                }
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Bounds are inclusive and use the measured size with the on-screen position. A null view is
     * never inside.
     */
    private boolean isInsideView(View view, int x, int y) {
        if (view == null) return false;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * Does nothing but hide the follow bar for verified friends. Otherwise both bars are hidden
     * first. A current user with anchor type "0" gets a follow prompt for an unfollowed friend
     * with anchor type 1, 2 or 3, or for one marked is_friend "1", and an "add friend" gift prompt
     * otherwise. Followed friends and users with any other anchor type get the warning marquee
     * instead.
     */
    private void updateForceContent() {
        if (isVerified) {
            ll_forcecontent.setVisibility(View.GONE);
        } else {
            if (llWarncontent.getVisibility() == View.VISIBLE) {
                llWarncontent.setVisibility(View.GONE);
            }

            if (ll_forcecontent.getVisibility() == View.VISIBLE) {
                ll_forcecontent.setVisibility(View.GONE);
            }
            if (UserSession.getAnchorType().equals("0")) {
                if (!StringUtils.isEmpty(otherUserInfo.anchor_type) && (otherUserInfo.anchor_type.equals("1") || otherUserInfo.anchor_type.equals("2") || otherUserInfo.anchor_type.equals("3"))) {

                    if (!otherUserInfo.isfollow.equals("Y")) {
                        ll_forcecontent.setVisibility(View.VISIBLE);
                        // The pronoun follows the friend's sex: "2" picks 她, and anything else,
                        // including null, picks 他.
                        String pronoun = otherUserInfo.sex != null && "2".equals(otherUserInfo.sex) ? "她" : "他";
                        String tipsContent = "关注实时订阅" + pronoun + "的动态资料哦~";
                        tv_hint.setText(tipsContent);

                        tv_follow.setText("关注");
                        LayoutParamsUtils.applyAllRelativeRules(tv_follow, this, 40, 24, 0, 0, 12, 0, 11, 15);

                    } else {
                        ll_forcecontent.setVisibility(View.GONE);
                        updateWarnContent(false);
                    }

                } else if (!StringUtils.isEmpty(otherUserInfo.is_friend) && otherUserInfo.is_friend.equals("1")) {

                    if (!otherUserInfo.isfollow.equals("Y")) {
                        ll_forcecontent.setVisibility(View.VISIBLE);
                        String pronoun = otherUserInfo.sex != null && "2".equals(otherUserInfo.sex) ? "她" : "他";
                        String tipsContent = "关注实时订阅" + pronoun + "的动态资料哦~";

                        tv_hint.setText(tipsContent);
                        tv_follow.setText("关注");
                        LayoutParamsUtils.applyAllRelativeRules(tv_follow, this, 40, 24, 0, 0, 12, 0, 11, 15);
                    } else {
                        ll_forcecontent.setVisibility(View.GONE);
                        updateWarnContent(false);
                    }

                } else {
                    ll_forcecontent.setVisibility(View.VISIBLE);
                    tv_hint.setText("送个礼物成为好友，回复几率会更高哦~");
                    tv_follow.setText("加好友");
                    LayoutParamsUtils.applyAllRelativeRules(tv_follow, this, 60, 24, 0, 0, 12, 0, 11, 15);
                }
            } else {
                ll_forcecontent.setVisibility(View.GONE);
                updateWarnContent(false);
            }
        }
    }

    /**
     * Leaves the buttons unchanged when is_locks is empty. "1" hides the lock icons and lets
     * voice, audio call and camera act normally. Any other value shows the icons and makes each
     * button only show locks_msg.
     */
    private void updateLockState() {
        if (!StringUtils.isEmpty(otherUserInfo.is_locks)) {
            ekBar.iv_voice_lock.setVisibility(View.GONE);
            ekBar.iv_call_lock.setVisibility(View.GONE);
            ekBar.iv_video_lock.setVisibility(View.GONE);
            if (otherUserInfo.is_locks.equals("1")) {
                ekBar.getBtnVoice().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ekBar.btn_voice();
                    }
                });
                ekBar.getBtn_call_audio().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ekBar.btn_call_audio();

                    }
                });
                ekBar.getBtnCallVideo().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ekBar.btn_camera();
                    }
                });
            } else {
                ekBar.iv_voice_lock.setVisibility(View.VISIBLE);
                ekBar.iv_call_lock.setVisibility(View.VISIBLE);
                ekBar.iv_video_lock.setVisibility(View.VISIBLE);
                ekBar.getBtnVoice().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(otherUserInfo.locks_msg)) {
                            ToastUtil.showToast(otherUserInfo.locks_msg);
                        }
                    }
                });
                ekBar.getBtn_call_audio().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(otherUserInfo.locks_msg)) {
                            ToastUtil.showToast(otherUserInfo.locks_msg);
                        }
                    }
                });
                ekBar.getBtnCallVideo().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(otherUserInfo.locks_msg)) {
                            ToastUtil.showToast(otherUserInfo.locks_msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * From API 23 on, the mic request needs both camera and record permissions, and missing ones
     * are requested with code 888. Earlier versions request the mic at once.
     */
    public void checkCallPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
                requestOnMic();
            } else {
                requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 888);
            }
        } else requestOnMic();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs requestOnMic when both permissions are now granted. The settings dialog depends on
        // the rationale results for the camera and mic permissions.
        if (requestCode == 888) {
            try {
                if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) {
                    requestOnMic();
                } else if (!shouldShowRequestPermissionRationale("android.permission.CAMERA") && !shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                    try {
                        final AlertDialogBuilder dialog = new AlertDialogBuilder(this).builder();
                        dialog.setTitle("获取权限失败");
                        dialog.setMessage("请检查手机设置中" + this.getResources().getString(R.string.app_name) + "的摄像头、麦克风权限");
                        dialog.setPositiveButton("去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens this app's system settings page, where the denied
                                // permissions can be granted.
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        });
                        dialog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } catch (Exception e) {
                        Logger.e(e.getMessage());

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("请检查录音和摄像头权限是否开启");
            }

        }

    }

    /**
     * 申请连麦
     */
    private void requestOnMic() {
        // Applies for a mic seat in liveListInfo's room. Code -3, a taken seat, shows an
        // explanatory dialog, and other results show their message. Results are ignored once the
        // screen is finishing.
        try {
            BlindDateHttpApi.getInstance().linkApply(liveListInfo.room_id, liveListInfo.anchor, 1, new LoadCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    if (isFinishing()) {
                        return;
                    }
                    if (apiResponse.getErrno() == 0) {
                        ToastUtil.showToast("申请成功");
                    } else {
                        ToastUtil.showToast(apiResponse.getContent());
                    }
                }

                @Override
                public void onFail(int code, String reason) {
                    if (isFinishing()) {
                        return;
                    }
                    if (code == -3) {
                        LiveDialogHelper.showCenterTipsDialog(getSupportFragmentManager(), "嘉宾席位已有人，嘉宾下麦后，月老/红娘将会联系您上麦相亲", "我知道了", "", (CenterTipsDialog.ClickListener) null);
                    } else {
                        ToastUtil.showToast(reason);
                    }
                }
            });
        } catch (Exception e) {
            FileLogger.writeLog(TAG, "requestOnMic" + e.getMessage());

        }

    }


    @Override
    public void onFuncOpen(int height) {
        keyboardOpen = true;
        messageAdapter.scrollToBottom(true);

    }

    @Override
    public void onFuncClose() {
        keyboardOpen = false;
        if (ekBar != null) {
            if (ekBar.btn_sendgifts != null) {
                ekBar.btn_sendgifts.setImageResource(R.drawable.shanlian_messgae_gift);
            }
            if (ekBar.btnImage != null) {
                ekBar.btnImage.setImageResource(R.drawable.chat_photo_icon);
            }

        }

    }


    /**
     * 获取礼物数据
     */
    private void loadGiftData(boolean forceRefresh) {
        // Reads the cached chat gift list and fetches a fresh one when forceRefresh is true or the
        // cache is empty, which is what every call shown here does. The network answer is dropped
        // once the screen is finishing or released. Otherwise the cached JSON is parsed and shown.
        try {
            String json = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.GiftUrls.giftListUrl + GiftConstants.LIST_TYPE_CHAT, "");
            if (forceRefresh || StringUtils.isEmpty(json)) {
                giftLoader.loadGiftList("0", GiftConstants.LIST_TYPE_CHAT, friendInfo.userid, new LoadCallback<GiftsListsInfo>() {
                    @Override
                    public void onSuccess(GiftsListsInfo giftsListsInfo1) {
                        if (isFinishing() || released) {
                            return;
                        }
                        giftsListsInfo = giftsListsInfo1;
                        if (giftsListsInfo != null) {
                            sendGiftView.setData(giftsListsInfo, friendInfo.userid, GiftConstants.SOURCE_CHAT);
                        }
                    }

                    @Override
                    public void onFail(int errcode, String reason) {

                    }
                });
            } else {

                if (!StringUtils.isEmpty(json)) {
                    giftsListsInfo = GiftsListsInfo.PaseJsonData(json);
                    if (giftsListsInfo != null) {
                        sendGiftView.setData(giftsListsInfo, friendInfo.userid, GiftConstants.SOURCE_CHAT);
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("MiChatActivity---loadGiftData", "error" + e.getMessage());
            Logger.d("error=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Confirming dismisses the dialog and blacklists the user, and cancelling only dismisses it.
     */
    private void showBlacklistConfirm(String content, final String userId) {
        new TwoButtonDialog(this, R.style.CustomDialog, content, new TwoButtonDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    blacklistUser(userId);
                } else {
                    dialog.dismiss();
                }
            }
        }).setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#ffce21").show();
    }

    /**
     * On success, clears cancel_report and the flag so the menu offers a report again. On failure
     * the flag stays set, and code -1 shows a network error.
     */
    void cancelReport(final String userid) {
        final UserApi userApi = new UserApi();
        userApi.cancelReport(userid, new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtil.showToast("已撤销");
                otherUserInfo.cancel_report = "0";
                canCancelReport = false;
            }

            @Override
            public void onFail(int code, String reason) {
                canCancelReport = true;
                if (code == -1) { //网络连接失败
                    ToastUtil.showToast("网络连接失败，请检查网络重试");
                } else {

                    ToastUtil.showToast(reason);
                }
            }
        });
    }

}
