/*
 * Runs the chat, gift, danmaku and mic-request side of a blind-date live room, drawn over an
 * activity that owns the video seats, rank views and effect views. Room messages arrive through
 * onRecvRoomMessage or onRecvBigRoomMessage. LiveChatSender parses each one into a Bundle for
 * mMsgHandler, whose switch on the message code updates seat state in BaseLiveActivityK1 and adds
 * chat lines through AnchorLinkController. initView registers for EventBus and releaseRoom
 * unregisters; dialogs and IM services reach the fragment through those events. The order is
 * initView, then lazyLoad, which calls joinRoom; its success callback starts the ten-second tick
 * that drives mHandler case 1, and releaseResources tears the room down again. Much state is
 * shared through static fields of this class, BaseLiveActivityK1 and LiveConstants, so the order
 * of resets matters when a room is switched or left.
 */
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
import unnamed.LiveRoomController;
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

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.dialog.BlindDateTipsDialog;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.zego.dialog.BaseDialogFragment;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.LinkMemberInfo;
import com.mm.michat.zego.model.StreamUpdateEntity;
import unnamed.AnimationFactory;
import unnamed.ApiResponse;
import unnamed.BlindDateHttpApi;
import unnamed.ChatConstants;
import unnamed.ChatListener;
import unnamed.ConfirmDialog3;
import unnamed.EmojiBean;
import unnamed.EmoticonBean;
import unnamed.EmoticonClickListener;
import unnamed.FileLogger;
import unnamed.KeyboardUtil;
import unnamed.AnchorLinkController;
import unnamed.LiveChatSender;
import unnamed.LiveNavigator;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.TextViewHelper;
import unnamed.ToastUtil;
import unnamed.UserSession;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.widget.AdapterView;
import com.mm.michat.collect.bean.BlindMemberListBean;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.zego.dialog.SetTextSizeDialog;
import unnamed.BaseRecyclerAdapter;
import unnamed.ItemClickListener;
import unnamed.ApiConfig;
import unnamed.CommonConfig;
import unnamed.AnchorLinkController;
import org.greenrobot.eventbus.EventBus;
import unnamed.LivePrivateMsgUnreadDialog;
import unnamed.PreferenceHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.activity.BaseSubLiveActivityK1;
import unnamed.EmoticonFilter;
import unnamed.ActivityLauncher;
import unnamed.PackageUtils;
import unnamed.ScreenUtil;
import unnamed.ClickFilter;
import unnamed.KeyboardListener;
import unnamed.ClearScreenHelper;
import unnamed.ClearEventListener;
import unnamed.TouchScreenListener;
import android.view.inputmethod.InputMethodManager;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.collect.bean.BlindDataBean;
import com.mm.michat.collect.bean.BlindDateListBean;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.GiftBean;
import com.mm.michat.zego.widgets.giftAnimal.GiftRootLayout;
import unnamed.SingleButtonDialog;
import unnamed.UserApi;
import unnamed.DatingConstants;
import unnamed.ShareCallback;
import unnamed.TwoButtonDialog;
import unnamed.SubTitleDialog;
import unnamed.SingleButtonDialog2;
import unnamed.LiveManagerDialog;
import unnamed.KeywordFilter;
import android.os.Build;
import android.support.annotation.RequiresApi;
import com.mm.michat.liveroom.event.RefreshUnReadLivePrivateMsgEvent;
import com.mm.michat.zego.bean.WarnMsgBean;
import com.mm.michat.zego.dialog.GoLuckDialog;
import java.util.TimerTask;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.CloseRoomEvent;
import unnamed.GiftSendEvent;
import unnamed.GiftSendInfo2;
import unnamed.GroupIdHolder;
import unnamed.IndexHolder;
import unnamed.JsonPayload;
import unnamed.JsonResponse;
import unnamed.AnchorVerifyManager;
import unnamed.LiveAuditManager;
import unnamed.LiveModeSwitchEvent;
import unnamed.LogUtils;
import unnamed.LoginModeHolder;
import unnamed.MessageKeys;
import unnamed.NoSpeakInfoHolder;
import unnamed.ReleaseRoomEvent;
import org.greenrobot.eventbus.Subscribe;
import unnamed.WarnMsgHolder;
import com.mm.michat.collect.bean.BlindBottomMenuBean;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.zego.bean.BullectChatBean;
import unnamed.BulletChatManager;
import unnamed.BulletChatEvent;
import unnamed.LiveIdEvent;
import com.mm.michat.collect.bean.SingleDogListBean;
import com.mm.michat.collect.dialog.RequestOnMicDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationSet;
import com.google.gson.Gson;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.dialog.SendRedEnvelopesDialog;
import java.util.HashMap;
import java.util.Map;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import unnamed.AnchorVerifyManager;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import com.mm.michat.zego.bean.TempMountsBean;
import com.mm.michat.zego.dialog.OpenRedEnvelopesDialog;
import com.mm.michat.zego.dialog.PropBagDialog;
import com.mm.michat.zego.dialog.ReceiveEnvelopesDetailDialog;
import com.mm.michat.zego.model.OpenOnLineBoxEntity;
import unnamed.RoomMessageData;
import unnamed.GiftModeConstants;
import android.content.DialogInterface;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.collect.dialog.CheckOnMicSingleDialog;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import unnamed.AppLogger;

import unnamed.LiveChatSender;
import unnamed.EventMessage;
import unnamed.ResultCallback;
import unnamed.GuardInfo2;
import unnamed.MessageEvent;
import unnamed.RoomStateEvent;
import unnamed.LiveDialogHelper;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.impush.IMEventService;
import com.mm.michat.utils.NetworkUtil;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveSDK;
import com.zego.zegoliveroom.entity.ZegoUserState;
import unnamed.BackgroundFlag;
import unnamed.ChatService;
import unnamed.ClickUtils;
import unnamed.EmoticonReplacer;
import unnamed.EmoticonAdapter;
import unnamed.EmoticonController;
import unnamed.IntentNavigator;
import unnamed.ILiveInitializer;
import unnamed.LoginManager;
import unnamed.IMSdkInit;
import unnamed.ImStatusEvent;
import unnamed.CallController;
import unnamed.LiveUiConfig;
import unnamed.ServiceUtils;
import unnamed.StatReporter;



public class RoomFragmentK1 extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonsFuncListener, EmoticonsToolBarView.EmoticonsToolBarListener, ChatListener2, ChatCallback {
    String TAG = getClass().getSimpleName();

    /**
     * Static, so it outlives this fragment. It names the conversation of the pending chatMessage.
     * retrySendIm resends only while both are set, and both are cleared by releaseRoom or by a
     * successful resend.
     */
    public static String currentRoomName;

    /**
     * Static member list shared across fragments. lazyLoad creates it when it is null.
     * resetRoomData clears it; releaseRoom and releaseResources clear it and set it back to null,
     * so code that reads it after a release must allow null.
     */
    public static ArrayList<LiveOnlineMemberEntity> onlineMembers;

    /**
     * Static message kept for a resend after an IM re-login. It is paired with currentRoomName,
     * and retrySendIm sends it again when an ImStatusEvent with status 0 or 1 arrives.
     */
    public static ChatMessage chatMessage;

    /**
     * Static fee copied from the join response through getFriend_fee. showGivingGift passes it to
     * the gift dialog as a string, so 30 becomes "30".
     */
    public static int friend_fee;


    /**
     * Static flag for this user's manager rights. The join response sets it from is_housekeeper
     * ("1" means true), manager messages 4107 and 4108 flip it in onManagerChanged, and
     * releaseResources clears it.
     */
    public static boolean isHousekeeper = false;

    // The guest whose on-mic request was agreed, while the agree message is being sent
    public static String onMicTargetId = "";
    public static ReceiveOnMicIMBean onMicRequest;

    /**
     * Version string sent with the activity-info request in loadActivityInfo.
     */
    private String edition = "0";

    /**
     * Gift catalogue and coin balance for the gift dialog. showGivingGift does nothing while it is
     * null, ensureGiftsInfo supplies an empty one early, and a gift-sent event writes the new
     * money into it.
     */
    private GiftsListsInfo giftsListsInfo = null;

    /**
     * Client that loadBlindGifts uses to fetch the gift list for the dating mode.
     */
    private GiftApi2 giftApi = new GiftApi2();

    /**
     * Share payload for shareRoom. For viewers it is filled from the join response, for the host
     * from reportCreateRoom; until then shareRoom only shows a toast.
     */
    public ShareInfo shareInfo = null;

    String followState = "0";

    String muteState = "0";

    int self_current_order = 0;
    //自己当前排序
    String messageText;

    /**
     * Base URL of the luck wheel, taken from the activity info. buildRoomUrls appends the anchor
     * and room ids to it and stores the result in giftPrice.
     */
    private String giftIconUrl;

    /**
     * Holds the full luck-wheel URL built by buildRoomUrls, not a price. It stays null until
     * activity info supplies a base, and showRoomInfoDialog and applyActivityInfo pass it to the
     * luck turntable dialog.
     */
    private String giftPrice;

    private String anchorAlias;

    /**
     * Anchor nickname. For the host it is the session nickname, for a viewer the list entry's
     * nick_name. getAnchorName falls back to defaultAnchorName when it is empty.
     */
    private String anchorNickname;

    /**
     * Built by buildRoomUrls as anotherIdBaseUrl plus an another_id query that carries the anchor
     * id.
     */
    private String anotherIdUrl;

    private String anotherIdBaseUrl;

    /**
     * Fallback anchor name. For the host it is the session user name, for a viewer the list
     * entry's usernum. lazyLoad also writes it into the host id label.
     */
    private String defaultAnchorName;

    /**
     * Root view of the room layout. Clear-screen swipes and taps go through it (see
     * initClearScreen), and setEmoticonVisible switches its pager on and off.
     */
    RelativeRootView cleanScreenView;

    /**
     * Normal bottom bar. It is swapped with danmakuSwitchView: when one of the two is visible the
     * other is gone.
     */
    View chatInputView;

    /**
     * Input panel shown while the user types. Every path that closes the input (mHandler message
     * 2, sendChatMessage, onResume, showInputPanel) hides it and shows chatInputView again, and
     * isInputPanelShown reads its visibility.
     */
    View danmakuSwitchView;

    /**
     * Pill shown when chat lines arrive out of view. It hides when the list comes to rest at its
     * bottom, and a tap scrolls to the last item and hides it.
     */
    public LinearLayout newMessageLayout;


    /**
     * Single-group entry (R.id.rl_single). A tap makes a viewer who is not yet a member join; the
     * host and members get the member list instead.
     */
    public RelativeLayout footerLayout;

    /**
     * Red-envelope entry. fetchRedEnvelope shows it through showSlideMenu with a fade-in, and the
     * end of fadeAnimation2 hides it.
     */
    RelativeLayout envelopeRoot;

    RelativeLayout pkRoot;

    /**
     * The open invite-on-mic dialog. It is kept so that a second invite message does not stack a
     * second dialog, and its dismiss listener sets it back to null.
     */
    InviteOnMicDialog inviteOnMicDialog;

    /**
     * Quick-hi bar (R.id.ll_say_hi). It is hidden when there are no quick-reply items and slid out
     * of view when the user closed quick hi.
     */
    private LinearLayout bottomLayout;

    /**
     * Online treasure box. It is visible while a box countdown runs and pulses in scale when the
     * countdown reaches zero.
     */
    private RelativeLayout onlineBoxLayout;

    /**
     * Red-envelope countdown created by startEnvelopeCountdown. resetRoom and fetchRedEnvelope
     * reset it, and releaseRoom cancels it.
     */
    private CountdownController envelopeCountdown;


    /**
     * Decides which views a clear-screen gesture hides. The keyboard listener unbinds those views
     * while the keyboard is up and binds them again when it goes away.
     */
    private ClearScreenHelper clearScreenManager;

    /**
     * Queue that plays SVGA entrance and gift effects on the activity's views. svgaPlayQueue
     * points at the same object, so both names feed one queue.
     */
    private SvgPlayQueue svgPlayQueue;

    /**
     * Retry window created by onAudienceLoginFailed. resetRoom dismisses it and sets it to null,
     * and releaseRoom releases it.
     */
    private FloatWindowManager floatWindowManager;

    /**
     * Fade-in of 300 ms that showSlideMenu runs on the envelope entry. It is created in
     * initFadeAnimations, which lazyLoad calls.
     */
    private AlphaAnimation fadeAnimation;

    private AlphaAnimation blinkAnimation;

    /**
     * Danmaku style chooser (R.id.ll_choose_dan). initDanmaku fades it in when danmaku is switched
     * on and leaves it invisible when switched off.
     */
    private LinearLayout bottomBarLayout;

    /**
     * Bottom menu. initView handles its item keys, and its red count shows unread private
     * messages.
     */
    public BottomMenuView bottomMenuView;

    LiveRoomController roomController;

    /**
     * Floating activity banner. It hides while the keyboard or the medal panel is up and comes
     * back when they close.
     */
    private MZBannerView bannerView;

    /**
     * Last gift sent without a banner. The gift-sent handler remembers it so sendGivingGift can
     * send it again with countDownE as the count; sendGivingGift then clears it.
     */
    private ChatEntity.GiftdataBean giftData;

    /**
     * Cache stuffer that initDanmaku passes to danmakuContext for drawing danmaku items.
     */
    private DanmakuStuffer danmakuStuffer;

    /**
     * Danmaku view owned by the activity and taken in initDanmaku. addDanmakuMessage returns early
     * while it is null.
     */
    private IDanmakuView danmakuView;

    private DanmakuContext danmakuContext;

    private BaseDanmakuParser danmakuParser;


    /**
     * Chat list. adjustLayoutWidth sets its width to 70% of the screen.
     */
    public PowerfulRecyclerView powerfulRecyclerView;

    /**
     * Horizontal strip of online members backed by dataCache. A tap opens that member's card.
     */
    private HorizontialListView horizontalListView;

    /**
     * Chat adapter over chatEntities. releaseRoom and releaseResources clear it and set it to
     * null, so code that runs later must check for null.
     */
    public ChatAdapter2 messageAdapter = null;

    /**
     * Despite the name, this is the adapter of the online-member strip. On the host side
     * loadOnlineTopMembers clears and refills it on every load.
     */
    private BlindMemberTopAdapter dataCache;

    private int boxCountdown;

    private int envelopeSeconds;

    private int punchCountdown;

    private int weekStarCountdown;

    private int activityCountdown;

    private int onlineSeconds;

    /**
     * System settings parsed from preferences in initView. They supply the quick-reply items and
     * the effects base URL that showEntranceEffect uses.
     */
    private SysParamBean sysParam;

    /**
     * First-recharge dialog. pay_first_success dismisses it before showing the first-punch dialog
     * again.
     */
    private FirstPunchDialog firstPunchDialog;

    /**
     * The open treasure-box dialog. Its receive state is reset when the box countdown reaches
     * zero.
     */
    private OnLiveBoxDialog liveBoxDialog;


    /**
     * Request object reused by fetchRedEnvelope and replaced by each successful response.
     * showOpenRedEnvelopes reads the first hongbao from it.
     */
    private RedEnvelopesEntity redEnvelopes = new RedEnvelopesEntity();

    /**
     * Week-star dialog. rush_rank dismisses it before opening the gift dialog.
     */
    private WeekStarDialog weekStarDialog;

    /**
     * Envelope settings from the activity info, handed to SendRedEnvelopesDialog.
     */
    private LiveActivityEntity.EnvelopesInfo envelopesInfo;


    /**
     * Main-thread handler for timer and UI messages: 0 is the room timeout, 1 the ten-second tick,
     * 2 closes the input panel, 11 is one second of the online box and 12 starts the blind-date
     * link. Timer threads post here so that view work stays on the main thread; codes 3 to 9 only
     * log.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.e("???", "mHandler:" + msg.what);
            try {
                // Any exception in a case is caught below and written to the log file, so a
                // failing case does not stop later messages.
                switch (msg.what) {
                    // Posted by startCountdown once countdownMillis reaches zero. The dialog's
                    // button calls releaseResources(true), which leaves the room and finishes the
                    // activity.
                    case 0:
                        showTipsDialog(getActivity(), "提示", "离线时间太久，已断开相亲房间", true);
                        break;
                    // Posted by startTimer every delayMillis (10 s). Nothing happens unless the
                    // activity is showing the room.
                    case 1:
                        if (((BaseLiveActivityK1) getActivity()).roomShown) {
                            loadOnlineTopMembers();
                            // lastIndex starts at -1, so the first tick makes it 0 and only the
                            // firstTick branch loads the list. Later loads fall on lastIndex 6,
                            // 12, 18 and so on; with the viewer's first delay of 1 s, the second
                            // load comes at about 61 s and then every 60 s. resetRoomData sets
                            // lastIndex back to -1, but firstTick stays false after its first use.
                            lastIndex++;
                            // LiveConstants.isLiveSuspended is true when this user hosts the room;
                            // lazyLoad then takes the anchor identity from the session. Only
                            // viewers reload the room list.
                            if (!LiveConstants.isLiveSuspended) {
                                // reload every sixth tick, and once on the first tick
                                if (lastIndex != 0 && lastIndex % 6 == 0) {
                                    loadLiveList();
                                }
                                if (firstTick) {
                                    firstTick = false;
                                    loadLiveList();
                                }
                            }
                            // The link controller gets a tick every period, for host and viewer
                            // alike, as long as the room is shown.
                            AnchorLinkController.getInstance().onTimerTick();
                        }
                        break;
                    // Posted by taps outside the input while it is open, by requestRefresh, and by
                    // the clear-screen tap handler when the keyboard or the emoticon panel is up.
                    case 2:
                        // close the input panel and restore the normal layout
                        chatInputView.setVisibility(View.GONE);
                        danmakuSwitchView.setVisibility(View.VISIBLE);
                        KeyboardUtil.hideSoftInput(inputEdit);
                        // The emoticon panel closes together with the keyboard, and its toggle
                        // icon goes back to the face image.
                        if (rl_emoticon.getVisibility() == View.VISIBLE) {
                            rl_emoticon.setVisibility(View.GONE);
                        }
                        if (iv_emoticon != null) {
                            iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                        }
                        // The medal panel closes too, and the banner it replaced comes back.
                        if (anchorMedalLayout != null && anchorMedalLayout.getVisibility() == View.VISIBLE) {
                            anchorMedalLayout.setVisibility(View.GONE);
                        }
                        if (bannerView != null) {
                            bannerView.setVisibility(View.VISIBLE);
                        }
                        // layoutAm is shown again only when neither guest seat flag is set.
                        if (layoutAm != null && !BaseLiveActivityK1.girlOnMic && !BaseLiveActivityK1.maleOnMic) {
                            layoutAm.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        Logger.i(TAG, "mHandler 3");
                        break;
                    case 4:
                        Logger.i(TAG, "mHandler 4");
                        break;
                    case 5:
                        Logger.i(TAG, "mHandler 5");
                        break;
                    case 6:
                        Logger.i(TAG, "mHandler 6");
                        break;
                    case 7:
                        Logger.i(TAG, "mHandler 7");
                        break;
                    case 9:
                        Logger.i(TAG, "mHandler 9");
                        break;
                    // One second of the online treasure box, posted by startRefreshTimer while
                    // chatEnabled is false.
                    case 11:
                        // Decremented before the activity check, so the count keeps moving even
                        // while the fragment has no activity.
                        --online_count_down;
                        if (getActivity() == null) {
                            return;
                        }
                        // At zero the one-second timer stops, the time label hides, an open box
                        // dialog becomes receivable again and the box pulses between 0.9 and 1.1
                        // scale.
                        if (online_count_down <= 0) {
                            stopRefreshTimer();
                            countdownButton.setVisibility(View.GONE);
                            if (liveBoxDialog != null) {
                                liveBoxDialog.resetReceiveState();
                            }
                            AnimationFactory.startScaleAnimation(onlineBoxLayout, 0.9f, 1.1f, 10.0f, 1100L);
                        } else {
                            if (countdownButton.getVisibility() == View.GONE) {
                                countdownButton.setVisibility(View.VISIBLE);
                            }
                            // Hours are shown only from 3600 s up. For example, 3725 s is
                            // formatted from 3725000 ms with hours, while 125 s is formatted from
                            // 125000 ms as minutes and seconds.
                            if (online_count_down >= 3600) {
                                countdownButton.setText(StringUtils.formatDurationHms(online_count_down * 1000));
                            } else {
                                countdownButton.setText(StringUtils.formatDurationMs(online_count_down * 1000));
                            }
                        }
                        break;
                    // Starts the blind-date link once this user's own seat video is playing:
                    // userPlayView for sex "1", girlPlayView for sex "2". The host activity must
                    // be a ZegoLiveActivityK1.
                    case 12:
                        if (activity instanceof BaseLiveActivityK1
                                && ("1".equals(UserSession.getSex()) && ((BaseLiveActivityK1) activity).userPlayView.isPlaying()
                                || "2".equals(UserSession.getSex()) && ((BaseLiveActivityK1) activity).girlPlayView.isPlaying())) {
                            ((ZegoLiveActivityK1) activity).startBlindDateLink();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Logger.e("???", "mHandler exception = " + e.toString());
                FileLogger.writeLogIfEnabled(TAG, "mHandler exception = " + e.toString());
            }
        }
    };

    //消息
    Handler mMsgHandler = new Handler(Looper.getMainLooper()) {
        // Handles room messages that LiveChatSender parsed, on the main looper. msg.what is the
        // message code, and the Bundle's "data" list carries the parsed payload at index 0. This
        // handler has no catch of its own.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.e("???", "mMsgHandler:" + msg.what);
            Bundle bundle = msg.getData();
            ArrayList objectList = bundle.getParcelableArrayList("data");
            // A message without a payload list is dropped before its code is looked at.
            if (objectList == null) {
                return;
            }
            ChatEntity chatEntity = null;
            LinkMemberInfo link_member_info = null;
            StreamUpdateEntity streamList = null;
            String msgJson = "";
            // The payload type follows the code: 10000 is a StreamUpdateEntity, 10002 a
            // LinkMemberInfo, 10003 a raw JSON string, and anything else a ChatEntity. A null or
            // empty payload ends handling.
            if (msg.what == 10000) {
                streamList = (StreamUpdateEntity) objectList.get(0);
                if (streamList == null) {
                    return;
                }
            } else if (msg.what == 10002) {
                link_member_info = (LinkMemberInfo) objectList.get(0);
                if (link_member_info == null) {
                    return;
                }
            } else if (msg.what == 10003) {
                msgJson = (String) objectList.get(0);
                if (StringUtils.isEmpty(msgJson)) {
                    return;
                }
            } else {
                chatEntity = (ChatEntity) objectList.get(0);
                if (chatEntity == null) {
                    return;
                }
            }

            // Display name for gift and danmaku lines: the nickname, or the user number when the
            // nickname is empty.
            String sendName = "";
            if (chatEntity != null) {
                if (!TextUtils.isEmpty(chatEntity.getNickname())) {
                    sendName = chatEntity.getNickname();
                } else {
                    sendName = chatEntity.getUsernum();
                }
            }

            // Messages whose sender is this user are dropped, so the user's own broadcasts are not
            // handled a second time. Each drop is written to the log file with the room id.
            if (chatEntity != null) {
                String tempId = chatEntity.getUserid();
                if (!TextUtils.isEmpty(tempId) && tempId.equals(UserSession.getUserid())) {
                    FileLogger.writeLogIfEnabled(TAG + "message", room_id + "-群组消息异常");
                    return;
                }
            }

            // The handler expects a BaseLiveActivityK1 host; every case below relies on this cast.
            final BaseLiveActivityK1 liveActivity = (BaseLiveActivityK1) activity;
            switch (msg.what) {
                // Room privacy change. The list entry's type becomes "2" for private and "0"
                // otherwise, and a viewer who holds no seat leaves a room that turned private,
                // after recording it in BlindDateListFragment.exitedRoomId.
                case 1:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        if (LiveConstants.liveListInfo != null) {
                            LiveConstants.liveListInfo.type = chatEntity.getBlind_date().getIsPrivate() == 1 ? "2" : "0";
                        }
                        if (!BaseLiveActivityK1.maleOnMic && !BaseLiveActivityK1.girlOnMic) {
                            if (chatEntity.getBlind_date().getIsPrivate() == 1) {
                                BlindDateListFragment.exitedRoomId = room_id;
                                releaseResources(true);
                            }
                        }
                    }
                    break;
                // A guest is taken off mic. The sender entity's sex picks the seat: "1" is the
                // male seat, anything else the female one.
                case 2:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        ChatEntity.BlindDate blindDate = chatEntity.getBlind_date();
                        String role = chatEntity.getSex();
                        // The steps below run only on the device of the guest named in notice_id,
                        // and only while that guest still holds a seat.
                        if (UserSession.getUserid().equals(blindDate.getNotice_id())) {
                            if (BaseLiveActivityK1.maleOnMic || BaseLiveActivityK1.girlOnMic) {
                                liveActivity.stopCountdown(3);
                                liveActivity.setLeaving(false);
                                LiveDialogHelper.stopHeartSync();
                                // The stream of the seat being cleared is chosen before the seat
                                // flag is reset, because releaseMicStream needs it.
                                String streamId = "1".equals(role) ? liveActivity.maleStreamId : liveActivity.girlStreamId;
                                if ("1".equals(role)) {
                                    liveActivity.userInviteButton.setText("上麦相亲");
                                    BaseLiveActivityK1.maleOnMic = false;
                                    liveActivity.userOfflineIcon.setVisibility(View.GONE);
                                    liveActivity.girlOfflineIcon.setVisibility(View.GONE);
                                } else {
                                    liveActivity.girlInviteButton.setText("上麦相亲");
                                    BaseLiveActivityK1.girlOnMic = false;
                                    liveActivity.userOfflineIcon.setVisibility(View.GONE);
                                    liveActivity.girlOfflineIcon.setVisibility(View.GONE);
                                }
                                liveActivity.releaseMicStream(streamId);
                                // Time on mic in ms. For example, micStartTime 10000 and a current
                                // time of 190000 give 180000.
                                LiveConstants.micDuration = System.currentTimeMillis() - LiveConstants.micStartTime;
                                if (layoutAm != null) {
                                    layoutAm.setVisibility(View.VISIBLE);
                                }
                                // In a private room (type "2", set by code 1) the guest may not
                                // stay to watch, so all streams stop and the room is left.
                                if ("2".equals(LiveConstants.liveListInfo.type)) {
                                    ToastUtil.show("专属房间无法围观");
                                    liveActivity.stopAllStreams();
                                    releaseResources(true);
                                } else {
                                    // Otherwise a pending private-chat link is ended with a notice
                                    // to its target, or an open video_tips dialog is dismissed.
                                    if (!TextUtils.isEmpty(liveActivity.linkTargetId)) {
                                        LiveChatSender.getInstance().sendBlindDateNoticeIfAny(liveActivity.linkTargetId);
                                        liveActivity.dismissLinkDialog();
                                    } else {
                                        if (liveActivity.getSupportFragmentManager() != null && liveActivity.getSupportFragmentManager().findFragmentByTag("video_tips") != null) {
                                            Fragment fragment = liveActivity.getSupportFragmentManager().findFragmentByTag("video_tips");
                                            if (fragment instanceof DialogFragment) {
                                                ((DialogFragment) fragment).dismiss();
                                            }
                                        }
                                    }
                                }
                                // Turns the sub-activity pager off now that the guest is back in
                                // the audience.
                                setSubActivityMenu(false);
                            }
                            FileLogger.writeLogIfEnabled("相亲接口", "被红娘踢下线");
                        }
                        // Every receiver resets the cleared seat's info, whether or not it was the
                        // guest who was taken off.
                        int currentRole = "1".equals(role) ? BaseLiveActivityK1.roleUser : BaseLiveActivityK1.roleGirl;
                        liveActivity.resetRoleInfo(currentRole);
                        // Runs for a receiver that still holds a seat after the step above, such
                        // as the guest on the other seat, and closes its pending link or
                        // video_tips dialog the same way.
                        if (BaseLiveActivityK1.maleOnMic || BaseLiveActivityK1.girlOnMic) {
                            if (!TextUtils.isEmpty(liveActivity.linkTargetId)) {
                                LiveChatSender.getInstance().sendBlindDateNoticeIfAny(liveActivity.linkTargetId);
                                liveActivity.dismissLinkDialog();
                            } else {
                                if (liveActivity.getSupportFragmentManager() != null && liveActivity.getSupportFragmentManager().findFragmentByTag("video_tips") != null) {
                                    Fragment fragment = liveActivity.getSupportFragmentManager().findFragmentByTag("video_tips");
                                    if (fragment instanceof DialogFragment) {
                                        ((DialogFragment) fragment).dismiss();
                                    }
                                }
                            }
                        }
                    }
                    break;
                // A guest took a seat. Every receiver adds the chat line and fills the seat with
                // the sender's profile; the two -1 values are passed through to initBlindInfo
                // unchanged.
                case 3:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        AnchorLinkController.getInstance().addChatMessage(chatEntity);
                        ChatEntity.BlindDate blindDate = chatEntity.getBlind_date();
                        String role = chatEntity.getSex();
                        int currentRole = "1".equals(role) ? BaseLiveActivityK1.roleUser : BaseLiveActivityK1.roleGirl;
                        liveActivity.initBlindInfo(currentRole, chatEntity.getUserid(), chatEntity.getHeadurl(), chatEntity.getNickname(), blindDate.getInfo(), role, -1, -1);
                        // A guest on the female seat sees the add-friend button for the new male
                        // guest only when guest_friend is 0, and a guest on the male seat does the
                        // same for the female seat.
                        if (BaseLiveActivityK1.girlOnMic) {
                            if (blindDate.getGuest_friend() == 0) {
                                liveActivity.userAddButton.setVisibility(View.VISIBLE);
                            } else {
                                liveActivity.userAddButton.setVisibility(View.GONE);
                            }
                        } else if (BaseLiveActivityK1.maleOnMic) {
                            if (blindDate.getGuest_friend() == 0) {
                                liveActivity.girlAddButton.setVisibility(View.VISIBLE);
                            } else {
                                liveActivity.girlAddButton.setVisibility(View.GONE);
                            }
                        } else if (LiveConstants.isLiveSuspended) {
                            // The host sees the seat's offline icon and an add-friend button
                            // unless anchor_friend is non-zero. remainingSeconds is taken from
                            // mic_time only for the male seat.
                            int anchor_friend = blindDate.getAnchor_friend();
                            if ("1".equals(role)) {
                                liveActivity.userOfflineIcon.setVisibility(View.VISIBLE);
                                if (anchor_friend == 0) {
                                    liveActivity.userAddButton.setVisibility(View.VISIBLE);
                                } else {
                                    liveActivity.userAddButton.setVisibility(View.GONE);
                                }
                                liveActivity.remainingSeconds = blindDate.getMic_time();
                            } else {
                                liveActivity.girlOfflineIcon.setVisibility(View.VISIBLE);
                                if (anchor_friend == 0) {
                                    liveActivity.girlAddButton.setVisibility(View.VISIBLE);
                                } else {
                                    liveActivity.girlAddButton.setVisibility(View.GONE);
                                }
                            }
                            Logger.e("???", "通知直播间内用户上麦信息:" + liveActivity.remainingSeconds);
                        }
                        // The seat's user id is kept in static fields so that later messages (code
                        // 4114, force_kick_guest and send_gift_to_chat) can tell which seat a
                        // sender holds.
                        if ("1".equals(role)) {
                            BaseLiveActivityK1.maleUserId = chatEntity.getUserid();
                        } else {
                            BaseLiveActivityK1.girlUserId = chatEntity.getUserid();
                        }
                        // Viewers apply a positive delay from the server to the male seat's
                        // player.
                        if (!LiveConstants.isLiveSuspended && blindDate.getDelay_time() > 0) {
                            liveActivity.userPlayView.setDelayTime(blindDate.getDelay_time());
                        }
                    }
                    break;
                // Mute change, where mute 1 means muted. The target is notice_id; an empty
                // notice_id stands for the host's own mic.
                case 4:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        ChatEntity.BlindDate blindDate = chatEntity.getBlind_date();
                        boolean isMuted = blindDate.getMute() == 1;
                        // The named guest mutes or unmutes their own published audio, updates the
                        // mic tag and redraws their seat icon.
                        if (UserSession.getUserid().equals(blindDate.getNotice_id())) {
                            liveActivity.liveRoom.muteAudioPublish(isMuted);
                            liveActivity.updateMicTag(chatEntity.getSex(), isMuted);
                            if ("1".equals(chatEntity.getSex())) {
                                if (isMuted) {
                                    liveActivity.userMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                                } else {
                                    liveActivity.userMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                                }
                            } else if ("2".equals(chatEntity.getSex())) {
                                if (isMuted) {
                                    liveActivity.girlMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                                } else {
                                    liveActivity.girlMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                                }
                            }
                        } else {
                            // Other devices only redraw icons; the host additionally updates the
                            // guest's mic tag.
                            if (TextUtils.isEmpty(blindDate.getNotice_id())) {
                                if (isMuted) {
                                    liveActivity.matchmakerMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                                } else {
                                    liveActivity.matchmakerMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                                }
                                liveActivity.updateMicTag("0", isMuted);
                            } else {
                                if ("1".equals(chatEntity.getSex())) {
                                    if (isMuted) {
                                        liveActivity.userMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                                    } else {
                                        liveActivity.userMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                                    }
                                    if (LiveConstants.isLiveSuspended) {
                                        liveActivity.setUserMicTag(isMuted);
                                    }
                                } else if ("2".equals(chatEntity.getSex())) {
                                    if (isMuted) {
                                        liveActivity.girlMicIcon.setImageResource(R.drawable.blind_date_mic_false);
                                    } else {
                                        liveActivity.girlMicIcon.setImageResource(R.drawable.blind_date_mic_true);
                                    }
                                    if (LiveConstants.isLiveSuspended) {
                                        liveActivity.setGirlMicTag(isMuted);
                                    }
                                }
                            }
                        }
                    }
                    break;
                // Only the host gets the refusal toast. It uses the sender's nickname when present
                // and a generic word for the other side otherwise.
                case 5:
                    if (LiveConstants.isLiveSuspended) {
                        ToastUtil.show((chatEntity != null && !TextUtils.isEmpty(chatEntity.getNickname()) ? chatEntity.getNickname() : "对方") + "拒绝了你的上麦邀请");
                    }
                    break;
                // A guest on one seat asks the guest on the other for a private video chat; only
                // the guest named in notice_id sees the dialog.
                case 6:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        if (UserSession.getUserid().equals(chatEntity.getBlind_date().getNotice_id())) {
                            LiveDialogHelper.showBlindDateTipsDialog(liveActivity.getSupportFragmentManager(), (BaseLiveActivityK1.maleOnMic ? "女嘉宾" : "男嘉宾") + "申请与你进行视频私聊", "注意：进行视频私聊，你们将退出相亲房间", "同意申请", "暂不考虑", new BlindDateTipsDialog.BlindDateTipsDialogListener() {
                                @Override
                                public void onSure() {
                                    // Accepting answers the other seat's user (the female guest
                                    // when this user is on the male seat) and ends this user's
                                    // link once the message has been sent. A send failure only
                                    // toasts and writes the error to the log file.
                                    LiveChatSender.getInstance().sendBlindDateWithCallback(BaseLiveActivityK1.maleOnMic ? liveActivity.getGirlId() : liveActivity.getSeatUserId(), new ChatListener() {
                                        @Override
                                        public void onChatMessage(ChatEntity entity) {
                                            liveActivity.endLink(BaseLiveActivityK1.maleOnMic ? BaseLiveActivityK1.roleUser : BaseLiveActivityK1.roleGirl, true);
                                        }

                                        @Override
                                        public void onError(String module, int errCode, String errMsg) {
                                            ToastUtil.show("接受失败");
                                            FileLogger.writeLogIfEnabled(TAG, "acceptReqPrivateChat---module:" + module + "-----errCode:" + errCode + "----errMsg:" + errMsg);
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {
                                    // Declining sends the refusal message to the same counterpart.
                                    LiveChatSender.getInstance().sendBlindDateType8(BaseLiveActivityK1.maleOnMic ? liveActivity.getGirlId() : liveActivity.getSeatUserId());
                                }
                            });
                        }
                    }
                    break;
                // The private chat was accepted. The named guest stores the sender as the pending
                // room, closes the link dialog and ends the link; viewers without a seat see a
                // system line instead.
                case 7:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        if (UserSession.getUserid().equals(chatEntity.getBlind_date().getNotice_id())) {
                            LiveDialogHelper.pendingRoomId = chatEntity.getUserid();
                            liveActivity.dismissLinkDialog();
                            liveActivity.endLink(BaseLiveActivityK1.maleOnMic ? BaseLiveActivityK1.roleUser : BaseLiveActivityK1.roleGirl, true);
                        }
                        if (!BaseLiveActivityK1.maleOnMic && !BaseLiveActivityK1.girlOnMic) {
                            chatEntity.setMsgContent("男嘉宾与女嘉宾下麦私聊了");
                            AnchorLinkController.getInstance().addChatMessage(chatEntity);
                        }
                    }
                    break;
                // The named guest is told the private chat was refused, and the link dialog
                // closes.
                case 8:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        if (UserSession.getUserid().equals(chatEntity.getBlind_date().getNotice_id())) {
                            LiveDialogHelper.showCenterTipsDialog(liveActivity.getSupportFragmentManager(), "对方拒绝与你进行视频私聊", "我知道了", "", (CenterTipsDialog.CenterTipsListener) null);
                            liveActivity.dismissLinkDialog();
                        }
                    }
                    break;
                // A viewer joined the single group: the line is added and the shown member count
                // goes up by one.
                case 9:
                    AnchorLinkController.getInstance().addChatMessage(chatEntity);
                    updateSingleCount(true);
                    break;
                case 10:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        if (UserSession.getUserid().equals(chatEntity.getBlind_date().getNotice_id())) {
                            Fragment fragment = liveActivity.getSupportFragmentManager().findFragmentByTag("video_tips");
                            if (fragment instanceof BaseDialogFragment) {
                                ((BaseDialogFragment) fragment).dismiss();
                                ToastUtil.show("对方取消视频私聊");
                            }
                        }
                    }
                    break;
                // A viewer left the single group. The host also sees a chat line, and the count
                // goes down by one but not below zero.
                case 12:
                    if (LiveConstants.isLiveSuspended) {
                        AnchorLinkController.getInstance().addChatMessage(chatEntity);
                    }
                    updateSingleCount(false);
                    break;
                // Mic time was renewed for this user. remainingSeconds takes mic_time when it is
                // positive and 600 (10 × 60) otherwise.
                case 13:
                    if (UserSession.getUserid().equals(chatEntity.getPointid())) {
                        if (chatEntity.getBlind_date().getMic_time() > 0) {
                            liveActivity.remainingSeconds = chatEntity.getBlind_date().getMic_time();
                        } else {
                            liveActivity.remainingSeconds = 10 * 60;
                        }
                        // The time-out dialog is tagged with the seat's stream id, so the same tag
                        // closes it here.
                        liveActivity.dismissDialogByTag("mic_time_out" + liveActivity.userPlayView.getStreamID());
                        // auto_pay 1 marks the link as ongoing in the static isLinking flag.
                        if (chatEntity.getBlind_date().getAuto_pay() == 1) {
                            BaseLiveActivityK1.isLinking = true;
                        }
                        AnchorLinkController.getInstance().addTextMessage("用户" + liveActivity.getUserName() + "续麦成功!");
                    }
                    break;
                // The host kept this guest on mic. The countdown stops, any time-out dialog
                // closes, and a variant-2 time-out dialog opens whose cancel button opens the gift
                // dialog aimed at the host.
                case 14:
                    if (UserSession.getUserid().equals(chatEntity.getPointid())) {
                        liveActivity.stopCountdown(3);
                        liveActivity.dismissDialogByTag("mic_time_out" + liveActivity.userLiveView.getStreamID());
                        FileLogger.writeLogIfEnabled("相亲接口", "红娘留麦通知到嘉宾");
                        LiveDialogHelper.showMicTimeOutDialog(liveActivity.getSupportFragmentManager(), "", "", liveActivity.userLiveView.getStreamID(), "", "", 2, new OnMicTimeOutDialog.OnMicTimeOutListener() {
                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onCancel() {
                                BaseLiveActivityK1.currentGiftRole = BaseLiveActivityK1.roleMatchmaker;
                                showGivingGift();
                            }
                        });
                    }
                    break;
                // Gift messages. A doubleHintCount of -1 means no chat line, which matches gifts
                // that a device sends without a banner; the animation plays in every case.
                case 200:
                case 4103:
                    if (chatEntity != null && chatEntity.getGiftdata() != null) {
                        if (chatEntity.getGiftdata().getDoubleHintCount() != -1) {
                            AnchorLinkController.getInstance().addChatMessage(chatEntity);
                        }
                        showGiftAnimation(chatEntity.getGiftdata(), sendName, chatEntity.getHeadurl(), chatEntity.getPointnickname(), false);
                    }
                    break;
                case 4096://群组文本消息
                    // dan_dazzle of -1 means the text is not a danmaku; any other value is drawn
                    // as a danmaku with that style code.
                    if (chatEntity.getDan_dazzle() != -1) {
                        addDanmakuMessage(chatEntity.getDan_dazzle(), chatEntity.getUserid(), sendName, chatEntity.getMsgContent());
                    }
                    // When the sender is the host, the leave and return phrases only toggle the
                    // host's leave icon and add no chat line; any other host text becomes a line.
                    if (!TextUtils.isEmpty(chatEntity.getUserid()) && chatEntity.getUserid().equals(anchor_id)) {
                        //主播自己的状态发消息
                        if (chatEntity.getMsgContent().contains("暂时离开，稍后回来")) {
                            liveActivity.showLeaveIcon(BaseLiveActivityK1.roleMatchmaker);
                        } else if (chatEntity.getMsgContent().contains("回来了，精彩马上继续")) {
                            liveActivity.hideLeaveIcon(BaseLiveActivityK1.roleMatchmaker);
                        } else {
                            AnchorLinkController.getInstance().addChatMessage(chatEntity);
                        }
                    } else {
                        // From anyone else, the guest leave and return phrases are not shown; any
                        // other text becomes a chat line.
                        if (!(chatEntity.getMsgContent().contains("嘉宾暂时离开，稍后回来") || chatEntity.getMsgContent().contains("嘉宾回来了，精彩马上继续"))) {
                            AnchorLinkController.getInstance().addChatMessage(chatEntity);
                        }
                    }
                    break;
                // These codes need no handling on this screen.
                case 4097:
                case 4099:
                case 4102:
                    break;
                // Someone entered the room. Users at level 5 or above get the approach banner, and
                // everyone gets the entrance effect and line. A missing mount URL becomes an empty
                // string because showEntranceEffect needs a non-null value.
                case 4098:
                    if (chatEntity != null) {
                        String userId = chatEntity.getUserid();
                        String userNetName = chatEntity.getNickname();
                        String userLevel = chatEntity.getUser_level();
                        String guardId = chatEntity.getGuard_id();
                        String userNum = chatEntity.getUsernum();
                        String firstPunch = chatEntity.getFirst_punch();
                        String fansMedal = chatEntity.getFans_medal_name();
                        String fansMedalLevel = chatEntity.getFans_medal_level();
                        String mountUrl = chatEntity.getMount_url();
                        if (!TextUtils.isEmpty(userLevel) && Integer.parseInt(userLevel) >= 5) {
                            showEffect(userId, TextUtils.isEmpty(userNetName) ? userNum : userNetName,
                                    userLevel, guardId, fansMedal, fansMedalLevel);
                        }
                        mountUrl = TextUtils.isEmpty(mountUrl) ? "" : mountUrl;
                        showEntranceEffect(chatEntity.getSex(), chatEntity.getAge(), chatEntity.getArea(), chatEntity.getHeadurl(),
                                mountUrl, chatEntity.getMounts_name(),
                                userId, userNetName, userNum, userLevel, guardId, firstPunch, fansMedal, fansMedalLevel);
                    }
                    break;
                case 4100://移除房间
                    try {
                        // Only the removed user leaves; others just see the line. Any exception
                        // here, such as a null pointid, ends handling without a trace.
                        if (chatEntity.getPointid().equals(UserSession.getUserid())) {
                            // A removed guest who holds a seat first reports the link over for
                            // that seat's stream. Success and failure both set the same pending
                            // tip and leave the room.
                            if (BaseLiveActivityK1.maleOnMic || BaseLiveActivityK1.girlOnMic) {
                                String streamId = BaseLiveActivityK1.maleOnMic ? liveActivity.getMaleStreamId() : liveActivity.getGirlStreamId();
                                BlindDateHttpApi.getInstance().linkOver(room_id, anchor_id, streamId, "1", new LoadCallback<ApiResponse>() {
                                    @Override
                                    public void onSuccess(ApiResponse data) {
                                        LiveVideoListFragment.pendingTipsMessage = "你已被移出相亲房间";
                                        releaseResources(true);
                                    }

                                    @Override
                                    public void onFail(int code, String message) {
                                        LiveVideoListFragment.pendingTipsMessage = "你已被移出相亲房间";
                                        releaseResources(true);
                                    }
                                });
                            } else {
                                LiveVideoListFragment.pendingTipsMessage = "你已被移出相亲房间";
                                releaseResources(true);
                            }
                        } else {
                            AnchorLinkController.getInstance().addChatMessage(chatEntity);
                        }
                    } catch (Exception e) {
                        return;
                    }
                    break;
                case 4101://设置禁言
                    // The muted user gets a dialog, and is_say "2" then makes sendChatMessage
                    // refuse to send.
                    if (chatEntity.getPointid().equals(UserSession.getUserid())) {
                        showSimpleDialog(getActivity(), "提示", "你已被禁言");
                        LiveConstants.liveMemberJoin.setIs_say("2");
                    } else {
                        AnchorLinkController.getInstance().addChatMessage(chatEntity);
                    }
                    break;
                case 4104://取消禁言
                    if (chatEntity.getPointid().equals(UserSession.getUserid())) {
                        showSimpleDialog(getActivity(), "提示", "你已被解除禁言");
                        // is_say "1" lets the user send again. The null check on the join object
                        // keeps this from failing when no join reply has been stored.
                        if (LiveConstants.liveMemberJoin != null) LiveConstants.liveMemberJoin.setIs_say("1");
                        if (LiveConstants.liveMemberJoin != null) {
                            LiveConstants.liveMemberJoin.setIs_say("1");
                        }
                    } else {
                        AnchorLinkController.getInstance().addChatMessage(chatEntity);
                    }
                    break;
                // On the host device the line is rewritten to the shared-room text before it is
                // shown.
                case 4105:
                    if (LiveConstants.isLiveSuspended) {
                        chatEntity.setMsgContent("分享了相亲房间");
                    }
                    AnchorLinkController.getInstance().addChatMessage(chatEntity);
                    break;
                // On the host device the line is rewritten to the followed-you text before it is
                // shown.
                case 4106:
                    if (LiveConstants.isLiveSuspended) {
                        chatEntity.setMsgContent("关注了你");
                    }
                    AnchorLinkController.getInstance().addChatMessage(chatEntity);
                    break;
                // 4107 appoints a manager and 4108 revokes one; onManagerChanged gets isTipTo true
                // only for 4107.
                case 4108:
                case 4107:
                    onManagerChanged(chatEntity, msg.what == 4107, false);
                    break;
                // An envelope was sent. The current envelope is queried without an id, and the
                // chat line is shown.
                case 4109://红包
                    fetchRedEnvelope("");
                    AnchorLinkController.getInstance().addChatMessage(chatEntity);
                    break;
                // An envelope id is named, and that envelope is fetched; without an id nothing
                // happens.
                case 4111: {
                    String envelopes_id = chatEntity.getEnvelopes_id();
                    if (!TextUtils.isEmpty(envelopes_id)) {
                        fetchRedEnvelope(envelopes_id);
                    }
                    break;
                }
                // Warning dialog whose title, content, button text and all their colours come from
                // the message.
                case 4112: {
                    ChatEntity.WarningMsgBean warningMsgBean = chatEntity.getWarningMsg();
                    if (warningMsgBean != null) {
                        ConfirmDialog3 confirmDialog3 = new ConfirmDialog3(getActivity(), R.style.CustomDialog,
                                new ConfirmDialog3.OnClickCallback() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.cancel();
                                    }
                                });
                        confirmDialog3.setTitle(warningMsgBean.getUsertitle()).setTitleColor(warningMsgBean.getUsertitlecolor())
                                .setContent(warningMsgBean.getUserdescribe()).setContentColor(warningMsgBean.getUserdescribecolor())
                                .setButtonText(warningMsgBean.getUserbutton()).setButtonTextColor(warningMsgBean.getUserbuttoncolor())
                                .setButtonBackground(warningMsgBean.getUserbuttonbackgroundcolor());
                        confirmDialog3.show();
                    }
                    break;
                }
                // The room was closed. With is_close "1" the end page opens with the anchor's sex,
                // name, head and room, and the room is released.
                case 4113: {
                    String is_close = chatEntity.getIs_close();
                    String close_liveroom = chatEntity.getClose_liveroom();
                    if ("1".equals(is_close)) {
                        LiveNavigator.openBlindDateEnd(getActivity(), anchorSex,
                                getAnchorName(),
                                anchor_head,
                                room_id, LiveConstants.isLiveSuspended);
                        releaseResources(true);
                    }
                    break;
                }
                // Leave flag: in_back 1 shows and 0 hides the leave icon of the seat the sender
                // holds, checked as host, then male guest, then female guest. Other values change
                // nothing.
                case 4114:
                    if (chatEntity != null && chatEntity.getBlind_date() != null) {
                        AnchorLinkController.getInstance().addChatMessage(chatEntity);
                        int in_back = chatEntity.getBlind_date().getIn_back();
                        if (chatEntity.getUserid().equals(anchor_id)) {
                            if (in_back == 1) {
                                liveActivity.showLeaveIcon(BaseLiveActivityK1.roleMatchmaker);
                            } else if (in_back == 0) {
                                liveActivity.hideLeaveIcon(BaseLiveActivityK1.roleMatchmaker);
                            }
                        } else if (chatEntity.getUserid().equals(BaseLiveActivityK1.maleUserId)) {
                            if (in_back == 1) {
                                liveActivity.showLeaveIcon(BaseLiveActivityK1.roleUser);
                            } else if (in_back == 0) {
                                liveActivity.hideLeaveIcon(BaseLiveActivityK1.roleUser);
                            }
                        } else if (chatEntity.getUserid().equals(BaseLiveActivityK1.girlUserId)) {
                            if (in_back == 1) {
                                liveActivity.showLeaveIcon(BaseLiveActivityK1.roleGirl);
                            } else if (in_back == 0) {
                                liveActivity.hideLeaveIcon(BaseLiveActivityK1.roleGirl);
                            }
                        }
                    }
                    break;
                // A gift line that gets no animation.
                case 4115:
                    if (chatEntity != null && chatEntity.getGiftdata() != null) {
                        AnchorLinkController.getInstance().addChatMessage(chatEntity);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @BindView(R.id.ll_single_list)
    public LinearLayout ll_single_list;

    @BindView(R.id.pile_layout)
    public PileLayout pile_layout;

    @BindView(R.id.tv_single_num)
    public TextView tv_single_num;

    private EmoticonsFuncView mEmoticonsFuncView;

    private EmoticonsIndicatorView mEmoticonsIndicatorView;

    private QqEmoticonsToolBarView mEmoticonsToolBarView;


    /**
     * Set true when the server join call fails. onAudienceLoginFailed then leaves the room at once
     * instead of opening the retry window, and a retry already in progress restarts the window.
     */
    private boolean inputShown = false;

    /**
     * Whether this viewer follows the anchor. It comes from the join response or follow events and
     * is passed to the open-envelope dialog.
     */
    private boolean followed;

    private boolean isFullScreen;
 //第一次tick

    private boolean autoPlayEnabled = true;

    private boolean isGuideShown;

    private boolean isMicOn;

    private boolean isBoxOpened;

    private boolean isEnvelopeShowing;

    private int stateIdle;

    private int stateRunning;

    private int stateFinished;

    private int maxCountSmall;

    private int maxCountLarge;

    /**
     * Current room id. It comes from the list entry in lazyLoad, from setRoomId on the host side,
     * or from a -100 join reply that names another room.
     */
    private String room_id;

    private String anchor_head;

    /**
     * Anchor user id; for the host it is the user's own id.
     */
    private String anchor_id;

    /**
     * Emoticon toggle. The activity info shows it only when is_emoticon is 1.
     */
    private ImageView iv_emoticon;

    private RelativeLayout rl_emoticon;

    /**
     * Text filters that run on every change of the input text; initEmoticonViews adds an
     * EmoticonReplacer to it.
     */
    private List<EmoticonFilter> emoticonDataList;

    private TextView tv_fans_name;

    private EditText inputEdit;

    private LinearLayout ll_chat;

    CircleImageView avatarView;

    /**
     * Fan medal name from the join response; it and fans_medal_level below travel with every
     * outgoing chat message.
     */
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

    /**
     * Online count label. On the host side it shows the member total, capped at "99+".
     */
    TextView emptyHintText;

    TextView countTextView;

    private TextView onlineCountText;

    private View medalBgView;

    LinearLayout hostInfoLayout;

    private TextView hostIdText;

    /**
     * The gift dialog that was shown last. Balance updates from gift sending and envelope sending
     * are pushed into it.
     */
    private GivingGifDialogK1 givingGifDialog;

    /**
     * Seconds left on the online treasure box. receive_online_box sets it, and mHandler message 11
     * counts it down.
     */
    private int online_count_down;

    private List<OnlineBoxContentEntity> onlineBoxContents;

    /**
     * Avatar URLs of up to three single-group members. lazyLoad creates the list only for viewers,
     * and loadSingleDogs fills it.
     */
    private List<String> headUrls;

    private LinearLayoutManager layoutManager;

    /**
     * Treasure-chest descriptions from the activity info, shown by the challenge dialog.
     */
    private List<String> treasure_chest_mark;

    /**
     * Timer of startCountdown, which counts countdownMillis down in 5 s steps.
     */
    private Timer pollTimer = null;

    /**
     * One-second timer of the online box, started by startRefreshTimer.
     */
    private Timer countdownTimer;

    /**
     * In-back flag of the male guest from the join response; woman_in_back below is the same for
     * the female guest. The next member-list load shows a leave line for a "1" and then clears the
     * flag.
     */
    private String man_in_back;

    private String woman_in_back;

    public ArrayList<ChatEntity> chatList;

    private LayoutInflater inflater;


    int messageLimit = 50;

    /**
     * Ten-second tick timer of startTimer; stopTimer cancels it.
     */
    private Timer timer = null;

    private int pollInterval = 10000;

    private int refreshInterval = LiveConstants.REFRESH_INTERVAL;

    private long twoMinutesMillis = 120000L;

    private long oneSecondMillis = 1000L;

    private long oneMinuteMillis = 60000L;

    /**
     * False while an online-box countdown runs. startRefreshTimer posts message 11 only in that
     * state, and resetRoom sets it back to true.
     */
    private boolean chatEnabled = true;

    private boolean autoRefreshEnabled = true;

    /**
     * When true, sendChatMessage sends the text as a danmaku. The danmaku icon toggles it.
     */
    private boolean danmakuEnabled = false;

    private boolean isFirstResume = true;

    private boolean isPaused = false;

    private String giftTargetSex;

    private int retryCount = 0;

    private int loadCount = 0;

    public int scrollState = 0;

    /**
     * Online member total from the last host-side member load; passed to the single-group dialog.
     */
    private int total_online_member;


    /**
     * Guard id of this user. "0" or empty means no guard, which hasDanmakuPermission treats as no
     * danmaku privilege.
     */
    public String guard_id = "0";

    /**
     * First-recharge medal flag. The join data sets it, and pay_first_success sets it to "1".
     */
    public String first_pay_medal = "0";


    /**
     * Reason from a force-offline event, sent along with the close-room message.
     */
    private String forceOfflineMsg = "";


    /**
     * 1 when this viewer is in the single group. The join response, joinSingleGroup and
     * in_out_single_dog set it.
     */
    private int is_single_dog;

    /**
     * Luck mode from the activity info. 1 or 2 opens the turntable main dialog in
     * showRoomInfoDialog; other values open the URL-based luck dialog.
     */
    private int is_luck_local;

    int screenHeight = 0;

    /**
     * Recipient of the next gift when the gift targets someone other than the host or a seated
     * guest; send_gift_to_chat sets all four values.
     */
    private String giftTargetUserId, giftTargetName, giftTargetHead, targetNickName;


    private List<LiveActivityEntity.FirstPunchListBean> first_punch_list;


    private LiveListReqParam liveListReqParam = new LiveListReqParam();


    /**
     * Tick counter of mHandler message 1; see the worked schedule there.
     */
    int lastIndex = -1;

    private LinearLayout layoutAm;

    /**
     * Fade-out of 300 ms whose end hides the envelope entry; gone_envelopes starts it.
     */
    private AlphaAnimation fadeAnimation2;

    private Timer refreshTimer;

    /**
     * The same view as onlineBoxTimeButton; message 11 writes the remaining time into it.
     */
    private RoundButton countdownButton;

    /**
     * Single-group button; its text shows whether this viewer is a member.
     */
    private RoundButton actionButton;

    /**
     * Anchor's sex code, used for labels and placeholder images. getRoomCover returns it.
     */
    private String anchorSex;
//守护者的ID

    private final int pollIntervalX = 5;

    private final int pollIntervalY = 17;

    private final int pollIntervalZ = 23;

    /**
     * True until mHandler's first tick has loaded the room list.
     */
    private boolean firstTick = true;

    /**
     * Set by gift_message_by_double. When it is set, the next gift-sent event resends the
     * remembered gift and clears the flag.
     */
    private boolean giftMessageByDouble = false;


    // message codes handled by mHandler
    private final int countdownMsgWhat = 11;

    private final int linkCheckMsgWhat = 12;


    // inserts the clicked emoticon into the input box, or deletes backwards for the delete button
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            // The delete button removes one character behind the cursor.
            if (isDelBtn) {
                TextViewHelper.deleteBackward(inputEdit);
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == ChatConstants.SECOND_TYPE) {
                    boolean isEmoticon = o instanceof EmoticonBean;
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonBean) {
                        content = ((EmoticonBean) o).getContent();
                    }
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Emoji or emoticon text goes in at the selection start, so with a selected
                    // range the text lands before it and the range stays.
                    int selectionStart = inputEdit.getSelectionStart();
                    inputEdit.getText().insert(selectionStart, content);
                }
            }
        }
    };

    LinearLayout messageListLayout;

    private ImageView medalArrowImage;

    //开场白
    private LinearLayout moreHiLayout;

    //快速回复
    private LinearLayout quickHiContentLayout;

    /**
     * Request-love panel owned by the activity. It is hidden when the menu key opens the more menu
     * and shown again when that menu closes.
     */
    private LinearLayout requestLoveLayout;

    /**
     * Mic label owned by the activity. The host sees the apply count there; a viewer sees the
     * apply or cancel state.
     */
    private TextView applyCountView;

    RoundButton countDownButton;

    /**
     * Chat entries backing messageAdapter. AnchorLinkController receives the same list in initView
     * and adds lines through it.
     */
    public ArrayList<ChatEntity> chatEntities;

    private RoundButton onlineBoxTimeButton;

    /**
     * Camera facing. Each camera toggle flips it and passes the new value to the live room.
     */
    private boolean frontCamera = true;

    /**
     *主播连麦
     */
    private int micApplyState;


    /**
     * Length at which afterTextChanged shows the limit toast; typing the 50th character shows it.
     */
    int maxMessageLength = 50;


    public int liveModeState = 0;

    TextView topTitleText;

    private LinearLayout chatBarLayout;

    private LinearLayout liveInfoLayout;

    private LinearLayout quickHiContainer;

    private int emoticonPanelHeight = 0;

    /**
     * Style code sent with danmaku from sendChatMessage.
     */
    private int danmakuType = 0;

    /**
     * Treasure id passed to the box dialog.
     */
    private int boxRoomId;


    /**
     * Set by enterRequestRoom and setAcceptedInvite. toggleMicState clears it and starts the
     * blind-date link instead of applying for the mic.
     */
    private boolean isBlindDating;

    private boolean exitConfirmed;

    // true once the gift list has been loaded, so a cached copy may be reused
    private boolean giftsCacheEnabled = true;

    // true when the backpack gifts of the open gift dialog wait for a reload
    private boolean pendingBackpackRefresh = false;


    private SvgPlayQueue svgaPlayQueue;


    /**
     * Running total of gift counts sent without a banner.
     */
    private int sentGiftCount;



    private boolean giftPageNotOpened = true;



    /**
     * Coin balance as text, passed to the gift dialog. It is updated from the join reply, from
     * room creation, from gift sending and from envelope sending.
     */
    private String balance;


    /**
     * Time left before the room timeout. startCountdown takes 5000 off on each run, first at 100
     * ms. If roomTimeoutMs were 60000 it would reach 0 on the twelfth run, about 55.1 s in, and
     * message 0 would be posted again on every later run until stopCountdown restores the full
     * value.
     */
    private int countdownMillis = LiveConstants.roomTimeoutMs;

    /**
     * Period of the room tick in startTimer.
     */
    private int delayMillis = 10000;

    private long intervalMillis = 1000;


    private LinearLayout containerLayout;


    private LinearLayout contentLayout;

    /**
     * Blind-date price in coins from the join response; it goes into the price label and
     * getMicStatus returns it. countDownC below holds the link time in seconds and countDownD the
     * single-group member count.
     */
    private int countDownB;
//相亲的聊币
    private int countDownC;
//上麦的时长
    private int countDownD;

    /**
     * Set when a mic agreement arrived while this user was in another room. After the switch, the
     * join reply uses it to continue into the mic flow and clears it.
     */
    private boolean inOtherRoom;

    RoundButton buttonX;

    private AlphaAnimation alphaAnimation;

    /**
     * Danmaku style picked in the chooser: 0 normal, 1 dazzle.
     */
    private int danmakuMode = 0;

    private boolean firstGiftLoad = true;

    /**
     * Makes loadBlindGifts skip the cache once. refresh_gift and receive_online_box set it.
     */
    private boolean giftRefreshRequested = false;

    private RoundButton buttonY;

    private int countDownE;


    private int countDown;

    private String externalParam;


    private EmoticonController emoticonController;


    /**
     * 浮窗广告的holder
     */
    public class FloatWindowHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        /**
         * Set by createView; bindView loads into it with high priority when the item has an image
         * URL.
         */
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


    //悬浮窗活动的轮播图
    public class FloatWindowViewHolder implements BannerHolder<LiveActivityEntity.DataBean.FloatWindowBean> {
        /**
         * Set by createView; bindView loads into it at normal priority when the item has an image
         * URL.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean bean) {
            if (!StringUtils.isEmpty(bean.getImg_url())) {
                LiveDialogHelper.loadImage(bean.getImg_url(), imageView);
            }
        }
    }


    // Fragments need a public no-argument constructor.
    public RoomFragmentK1() {
    }


    /**
     * Switches this fragment to another room without recreating it. It clears seat flags, panels,
     * chat and the queued ticks of the old room, tells the server it left, resets room data,
     * installs the new list entry and room id, and runs lazyLoad to join the new room.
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
            floatWindowManager = null;
        }
        if (ll_single_list != null) {
            ll_single_list.setVisibility(View.GONE);
        }
        // The mic apply state and its label go back to their defaults, and chat is enabled again.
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
            // Ticks (code 1) and the logging-only codes 4, 5 and 7 still queued for the old room
            // are dropped.
            mHandler.removeMessages(1);
            mHandler.removeMessages(4);
            mHandler.removeMessages(5);
            mHandler.removeMessages(7);
        }
        //退出旧房间
        exitRoom();
        // The message listener is cleared while data resets, and lazyLoad sets it again. exitRoom
        // above must run before liveListInfo is replaced, because it reads the old anchor from it.
        LiveChatSender.getInstance().setMessageListener(null);
        //重置房间信息
        resetRoomData();

        // The activity's room id is switched together with the list entry; lazyLoad and joinRoom
        // read both.
        LiveConstants.liveListInfo = liveListInfo;
        ((ZegoLiveActivityK1) getActivity()).roomId = liveListInfo.room_id;
        //重新加载
        lazyLoad();
        // Cancels the old room's tick; joinRoom's success callback starts a new one.
        stopTimer();
        //清理输入框
        if (inputEdit != null) {
            inputEdit.setText("");
        }
    }


    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static RoomFragmentK1 newInstance() {
        Bundle bundle = new Bundle();
        RoomFragmentK1 roomFragmentK1 = new RoomFragmentK1();
        roomFragmentK1.setArguments(bundle);
        return roomFragmentK1;
    }


    /**
     * Finds the views and wires click, scroll, keyboard and clear-screen listeners. It also sets
     * up chat, danmaku, emoticons and the SVGA queue, and for viewers loads activity info and
     * quick replies. It runs before lazyLoad, which joins the room.
     */
    @Override
    protected void initView() {
        // releaseRoom undoes this registration; every @Subscribe method below depends on it.
        EventBus.getDefault().register(this);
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
        // The online-box time label is reached through both names.
        countdownButton = onlineBoxTimeButton;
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

        // These three views belong to the activity, so the activity must be a BaseLiveActivityK1
        // whose views are already set.
        requestLoveLayout = ((BaseLiveActivityK1) activity).requestLoveLayout;
        priceText = ((BaseLiveActivityK1) activity).requestMoneyText;
        applyCountView = ((BaseLiveActivityK1) activity).onMicTypeText;
        //相亲
        requestLoveLayout.setOnClickListener(this);

        inputEdit = (EditText) rootLayout.findViewById(R.id.send_edit);
        // Multi-line input; the IME send action is handled in initInputListeners.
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
        messageAdapter = new ChatAdapter2(getActivity(), chatEntities, true);
        powerfulRecyclerView.setAdapter(messageAdapter);
        // Taps are ignored while the more menu is open. A type 7 line applies for the mic; any
        // other line opens the sender's card.
        messageAdapter.setOnChatItemClickListener(new ItemClickListener<ChatEntity>() {
            @Override
            public void onClick(ChatEntity item) {
                if (bottomMenuView.isMoreMenuShowing()) {
                    return;
                }
                if (item == null)
                    return;
                try {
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
        // A long press puts "@name " into the input, using the user number when the nickname is
        // empty, registers that prefix with the sender and opens the input.
        messageAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View v, int position) {
                // 输入框插入@昵称
                if (chatEntities == null || chatEntities.size() == 0)
                    return false;
                // The adapter position indexes chatEntities directly, so the two must stay in the
                // same order.
                ChatEntity entity = chatEntities.get(position);
                String nickName = entity.getNickname();
                String atName2 = "@" + (TextUtils.isEmpty(nickName) ? entity.getUsernum() : nickName) + " ";
                LiveChatSender.getInstance().setUploadFilter(atName2);
                inputEdit.setText(atName2);
                inputEdit.setSelection(atName2.length());
                showInputBox();
                return false;
            }
        });

        layoutManager = powerfulRecyclerView.getLayoutManager();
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
        // Raised above its siblings so the bar draws over the chat area.
        chatInputView.bringToFront();

        cleanScreenView = (RelativeRootView) rootLayout.findViewById(R.id.activity_main);
        cleanScreenView.setOnClickListener(this);
        //返回键
        exitImage.setOnClickListener(this);
        //聊天
        txt_send_msg.setOnClickListener(this);
        //输入框
        chatText.setOnClickListener(this);

        // The room opens with the normal bar showing and the input panel hidden.
        danmakuSwitchView.setVisibility(View.GONE);
        chatInputView.setVisibility(View.VISIBLE);
        danmakuSwitchView.bringToFront();
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    LiveDialogHelper.showBottomDialogWithTips(mContext,
                            dataCache.getItems().get(position).getUserid(),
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
        // Viewers get the chat entry. The host gets the invite label instead, plus their stored
        // chat font size when it differs from 14.
        if (!LiveConstants.isLiveSuspended)
            chatText.setVisibility(View.VISIBLE);
        else {
            applyCountView.setText("\u9080\u8bf7\u76f8\u4eb2");
            // 相亲 聊天字体大小
            float am = UserSession.getAnchorSize();
            if (messageAdapter !=null && am != 14.0F)
                messageAdapter.setFontSize(am);
        }
        //svg
        svgPlayQueue =new SvgPlayQueue(mContext, ((BaseLiveActivityK1)activity).iv_svg, ((BaseLiveActivityK1)activity).chatGiftAnimation);
        // The queue draws on the activity's SVGA and gift animation views; svgaPlayQueue is set to
        // the same object.
        svgPlayQueue.setupCallback();
        svgaPlayQueue = svgPlayQueue;
        // With no stored settings this reads an empty string; the checks below allow sysParam or
        // its config to be null.
        sysParam = SysParamBean.paseSysPamData(new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.sysParamUrl, ""));

        // The link controller writes chat lines into the same list and adapter and controls the
        // new-message pill.
        AnchorLinkController.getInstance().attach(powerfulRecyclerView, messageAdapter,chatEntities,newMessageLayout);

        // Viewers with a list entry take the ids from it and load activity info and the top quick
        // replies. The host's activity info loads later through setRoomId, and the host's quick hi
        // is hidden.
        if (!LiveConstants.isLiveSuspended && LiveConstants.liveListInfo != null) {
            anchor_id = LiveConstants.liveListInfo.anchor;
            room_id = LiveConstants.liveListInfo.room_id;
            loadActivityInfo();

            if (sysParam != null && sysParam.config != null && sysParam.config.quick_reply != null) {
                //开场白初始化
                showQuickHiItems(sysParam.config.quick_reply.getTop());
            }

        } else {
            showQuickHiItems(null);
        }
        bottomMenuView.setOnClickMenuListener(new BottomMenuView.MenuClickListener() {
            @Override
            public void onClick(String desc) {
                // Menu keys come from BottomMenuView; "switch" does nothing here.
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
                        BaseLiveActivityK1.currentGiftRole = BaseLiveActivityK1.roleMatchmaker;
                        showGivingGift();
                        break;
                    case "menu":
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
                        frontCamera = !frontCamera;
                        ((ZegoLiveActivityK1)getActivity()).liveRoom.setFrontCam(frontCamera);
                        break;
                    case "fount":
                        // The font dialog resizes chat text through the adapter, if one still
                        // exists.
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
                // Brings back the request-love panel that the menu key hid.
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
            // A fresh placeholder join object replaces the last room's until joinRoom's reply
            // stores the real one.
            LiveConstants.liveMemberJoin = new LiveMemberJoin();
            if (LiveConstants.isLiveSuspended) {//主播
                anchor_id = UserSession.getUserid();
                anchorSex = UserSession.getSex();
                anchor_head = UserSession.getHeadpho();
                anchorNickname = UserSession.getNickname();
                defaultAnchorName = UserSession.getUserName();
            } else {//男女观众
                anchor_id = LiveConstants.liveListInfo.anchor;
                anchorSex = LiveConstants.liveListInfo.sex;
                anchorNickname = LiveConstants.liveListInfo.nick_name;
                room_id = LiveConstants.liveListInfo.room_id;
                anchor_head = LiveConstants.liveListInfo.header;
                defaultAnchorName = LiveConstants.liveListInfo.usernum;
                ((ZegoLiveActivityK1) getActivity()).setRoomFragment(this);
                headUrls = new ArrayList<>();
            }
            ((BaseLiveActivityK1) activity).matchmakerLeaveText.setText(LiveDialogHelper.getMatchmakerLabel(anchorSex) + "\u6682\u65f6\u79bb\u5f00\uff0c\u9a6c\u4e0a\u56de\u6765");

            ensureGiftsInfo();
            loadBlindGifts();

            // The lists may be null after releaseResources, so they are created again here.
            if (chatEntities == null) {
                chatEntities = new ArrayList<>();
            }
            if (onlineMembers == null) {
                onlineMembers = new ArrayList<>();
            }
            Logger.i(TAG, "lazyFetchData liveOnlineMemberEntities = " + onlineMembers);
            LiveDialogHelper.loadImageWithPlaceholder(anchor_head, avatarView, anchorSex);
            if (!StringUtils.isEmpty(anchorNickname)) {
                txt_host_nickname.setText(anchorNickname);
            } else {
                txt_host_nickname.setText(defaultAnchorName);
            }
            hostIdText.setText(defaultAnchorName);
            //动画初始化
            initFadeAnimations();
            // Builds the URLs with whatever bases are known so far; applyActivityInfo builds them
            // again when activity info arrives.
            buildRoomUrls();
            // 进入房间
            joinRoom(LiveConstants.liveListInfo.anchor, ((ZegoLiveActivityK1)getActivity()).roomId, ((ZegoLiveActivityK1)getActivity()).publishStreamId,false);
        }catch (Exception e){
           e.printStackTrace();
            Logger.i(TAG, "lazyFetchData Exception  = " + e.toString());
        }

    }


    /**
     * Shows LiveConstants.audienceCount on the menu badge: 150 shows "99+", 7 shows "7", and 0 or
     * less shows "0".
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



    /**
     * Rebuilds the quick-hi chips from items. A null or empty list hides both the chip strip and
     * the bottom bar and returns before anything is inflated, so the old chips stay in
     * quickHiContentLayout but are not visible.
     */
    private void showQuickHiItems(final List<String> items) {
        if (items == null || items.size() == 0) {
            moreHiLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            return;
        }

        moreHiLayout.setVisibility(View.VISIBLE);
        quickHiContentLayout.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            final String content = items.get(i);
            TextView view = (TextView) View.inflate(mContext, R.layout.item_quick_hi, null);
            view.setText(content);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends are throttled by checkClickInterval; taps that come too fast get a
                    // rest toast instead.
                    if (LiveDialogHelper.checkClickInterval()) {
                        LiveChatSender.getInstance().sendPlainMessage(content, guard_id, first_pay_medal, fans_medal_name, fans_medal_level, 4096);
                        updateRetryState(false);
                    } else {
                        ToastUtil.showToast("休息一下吧~");
                    }
                }
            });

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = ScreenUtil.dp2px(mContext, 5);
            quickHiContentLayout.addView(view, params);
        }


        //根据配置重置快捷聊天的状态
        if (UserSession.isCloseQuickHi()) {
            // A closed quick hi turns autoPlayEnabled off and slides the strips out of view (60 dp
            // right and 245 dp left); an open one resets both offsets.
            autoPlayEnabled = false;
            moreHiLayout.setTranslationX(ScreenUtil.dp2px(mContext, 60));
            bottomLayout.setTranslationX(-ScreenUtil.dp2px(mContext, 245));
        } else {
            autoPlayEnabled = true;
            moreHiLayout.setTranslationX(0);
            bottomLayout.setTranslationX(0);
        }

        // autoPlayEnabled also decides whether cleanScreenView's pager is on.
        setEmoticonVisible(autoPlayEnabled);

    }


    /**
     * Binds the views a clear-screen gesture hides and installs the tap handler; the views listed
     * after the handler are passed to setTouchScreenEvent together with it.
     */
    void initClearScreen() {

        clearScreenManager = new ClearScreenHelper(getActivity(), cleanScreenView);
        clearScreenManager.bindClearViews(topTitleText, powerfulRecyclerView, liveInfoLayout, newMessageLayout, hostInfoLayout, horizontalListView, emptyHintText, onlineBoxLayout, footerLayout);
        clearScreenManager.setIClearEvent(new ClearEventListener() {
            @Override
            public void onClearStart() {

            }

            @Override
            public void onClearEnd() {

            }
        });
        cleanScreenView.setTouchScreenEvent(new TouchScreenListener() {
            @Override
            public void onClick(MotionEvent motionEvent) {
                //收起键盘
                if (KeyboardUtil.isSoftInputShown(inputEdit) || (rl_emoticon.getVisibility() == View.VISIBLE && emoticonPanelHeight > 0)) {

                    // Closes the input through mHandler message 2 when the keyboard is up, or when
                    // the emoticon panel is visible and has a height.
                    mHandler.sendEmptyMessage(2);
                }


                //点击屏幕自动收起底栏
                bottomMenuView.toggleMoreMenu(false);

                //点击清屏时也要收起美颜面板
                if ((LiveConstants.isLiveSuspended || BaseLiveActivityK1.girlOnMic) && ((ZegoLiveActivityK1) getActivity()).roomShown) {

                    // The host, or a viewer whose female seat flag is set, also loses the beauty
                    // panel on a tap while the room is shown.
                    if (getActivity() instanceof BaseLiveActivityK1) {
                        ((BaseLiveActivityK1) getActivity()).hideBeautyPanel();
                    }
                }

                if (autoPlayEnabled) {
                    updateRetryState(false);
                }
            }
        }, ll_chat, chatBarLayout, inputEdit, txt_send_msg, iv_emoticon, rl_emoticon, anchorMedalLayout, bottomLayout, moreHiLayout, bottomMenuView.getMoreMenuView());
    }



    /**
     * Keeps the layout in step with the soft keyboard. While it shows, the clear-screen views are
     * unbound and the banner and info hide; when it hides they are bound again. Exceptions while
     * observing are printed.
     */
    void initKeyboardListener() {
        try {
            KeyboardListener.observe(activity, new KeyboardListener.OnKeyboardChangeListener() {
                @Override
                public void onKeyboardShown(int height) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (iv_emoticon != null) {
                        iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                    }
                    // Views are unbound only when bound, so repeated keyboard events do nothing
                    // extra.
                    if (clearScreenManager.hasClearViews()) {
                        clearScreenManager.removeClearViews();
                    }
                    if (bannerView != null) {
                        bannerView.setVisibility(View.GONE);
                    }
                    if (liveInfoLayout != null) {
                        liveInfoLayout.setVisibility(View.GONE);
                    }

                    // The sub-activity pager is switched on while the keyboard is up.
                    setSubActivityMenu(true);

                    //弹出键盘也需要收起快捷面板
                    updateRetryState(false);
                }

                @Override
                public void onKeyboardHidden(int height) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    // The same views as in initClearScreen are bound again, plus the banner, which
                    // is shown unless the medal panel is open.
                    if (!clearScreenManager.hasClearViews()) {

                        clearScreenManager.bindClearViews(topTitleText, powerfulRecyclerView, liveInfoLayout, newMessageLayout, hostInfoLayout,
                                horizontalListView, emptyHintText, onlineBoxLayout, footerLayout);
                        if (bannerView != null) {
                            clearScreenManager.addClearView(bannerView);
                            if (anchorMedalLayout.getVisibility() != View.VISIBLE) {
                                bannerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (((ZegoLiveActivityK1) getActivity()).roomShown && liveInfoLayout != null && liveInfoLayout.getVisibility() == View.GONE) {
                        liveInfoLayout.setVisibility(View.VISIBLE);
                    }

                    // The pager is switched off again only when the live mode is not 1 and no
                    // guest seat flag is set.
                    if (liveModeState != 1 && !BaseLiveActivityK1.girlOnMic && !BaseLiveActivityK1.maleOnMic) {
                        setSubActivityMenu(false);
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Despite the name, turns cleanScreenView's pager on or off.
     */
    private void setEmoticonVisible(boolean state) {
        if (cleanScreenView != null) {
            cleanScreenView.setPagerEnabled(state);
        }
    }


    /**
     * Turns the host activity's pager on or off; the activity must be a BaseSubLiveActivityK1.
     */
    private void setSubActivityMenu(boolean visible) {
        BaseSubLiveActivityK1 activity = (BaseSubLiveActivityK1) getActivity();
        if (activity != null) {
            activity.setPagerEnabled(visible);
        }
    }


    /**
     * Runs the emoticon filters on each edit, shows the limit toast, and sends on the IME send
     * action.
     */
    void initInputListeners() {
        inputEdit.addTextChangedListener(new TextWatcher() { //输入框监听

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (emoticonDataList == null) {
                    return;
                }

                for (EmoticonFilter emotUtil : emoticonDataList) {
                    emotUtil.onTextChanged(inputEdit, s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() >= maxMessageLength) {
                    ToastUtil.showToast("最大消息长度" + maxMessageLength);
                }
            }
        });
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The send action runs sendChatMessage. An unspecified action is consumed without
                // sending, and any other action goes on to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendChatMessage();
                    return true;
                }
                return actionId == EditorInfo.IME_ACTION_UNSPECIFIED;
            }
        });

    }


    /**
     * Final teardown, run by releaseResources when exiting. It clears the pending IM resend and
     * room flags, drops queued handler work, unregisters from EventBus, stops effects, timers and
     * the banner, and empties shared room state.
     */
    private void releaseRoom() {
        chatMessage = null;
        currentRoomName = "";
        BaseLiveActivityK1.isInRoom = false;
        ((BaseLiveActivityK1) activity).clearAll();
        if (mHandler != null) {
            // Dropping every queued message keeps a late tick or room message from touching views
            // after teardown.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mMsgHandler != null) {
            mMsgHandler.removeCallbacksAndMessages(null);
        }
        if (floatWindowManager != null) {
            floatWindowManager.release();
        }
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        if (envelopeCountdown != null) {
            envelopeCountdown.cancel();
        }
        if (svgPlayQueue != null) {
            svgPlayQueue.clearQueue();
        }
        if (bannerView != null) {
            bannerView.pause();
        }
        // Shared room state in LiveConstants is reset so the next room starts clean.
        LiveConstants.liveMemberJoin = null;
        LiveConstants.roomIndex = -1;
        LiveConstants.roomTag = "";
        LiveConstants.roomEntity = null;
        if (messageAdapter != null) {
            messageAdapter.clear();
            messageAdapter.notifyDataSetChanged();
            messageAdapter = null;
        }
        if (dataCache != null) {
            dataCache.clear();
            dataCache = null;
        }
        if (chatEntities != null) {
            chatEntities.clear();
            chatEntities = null;
        }
        if (onlineMembers != null) {
            onlineMembers.clear();
            onlineMembers = null;
        }
        LiveConstants.retryCount = 0;
        stopRefreshTimer();
        stopCountdown();
        stopTimer();
    }


    /**
     * Builds the two 300 ms envelope fades. Both keep their end state (fillAfter), and the
     * fade-out hides the entry when it ends.
     */
    private void initFadeAnimations() {

        fadeAnimation = new AlphaAnimation(0, 1);
        fadeAnimation.setDuration(300);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        fadeAnimation2 = new AlphaAnimation(1, 0);
        fadeAnimation2.setDuration(300);
        fadeAnimation2.setFillAfter(true);
        fadeAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                envelopeRoot.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * One click handler for all the views registered with this fragment. R.id.ll_choose_dan and
     * ids not listed here do nothing. Exceptions are logged together with the view id.
     */
    @Override
    public void onClick(View view) {
        int id = -1;
        try {
            Logger.i(TAG, "onClick");
            id = view.getId();
            if (LiveConstants.isLiveSuspended) {
                FileLogger.write(TAG, "onClick id = " + id);
            }
            if (id == R.id.tv_chat) {
                showInputBox();
            } else if (id == R.id.txt_send_msg) {
                sendChatMessage();
            } else if (id == R.id.activity_main) {
                Logger.i(TAG, "id == R.id.activity_main");
                KeyboardUtil.hideSoftInput(inputEdit);
                danmakuSwitchView.setVisibility(View.GONE);
                chatInputView.setVisibility(View.VISIBLE);
            } else if (id == R.id.img_live_exit) {
                tryExitRoom();
            } else if (id == R.id.rl_online_box) {
                // The box dialog opens only after a join object exists, with the seconds left at
                // this moment.
                if (LiveConstants.liveMemberJoin != null) {
                    liveBoxDialog = LiveDialogHelper.showOnLiveBoxDialog(getActivity().getSupportFragmentManager(), "" + boxRoomId, onlineBoxContents, online_count_down);
                }
            } else if (id == R.id.tv_understand_medal) {
                ActivityLauncher.openMineMedal(mContext);
            } else if (id == R.id.ll_anchor_medal) {
                // The medal panel swaps with the keyboard: opening it hides the keyboard and the
                // banner, closing it shows the keyboard.
                if (anchorMedalLayout.getVisibility() == View.VISIBLE) {
                    KeyboardUtil.showSoftInput(inputEdit);
                    anchorMedalLayout.setVisibility(View.GONE);
                    medalArrowImage.setImageResource(R.drawable.right_arrow);
                } else {
                    anchorMedalLayout.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideSoftInput(inputEdit);
                    bannerView.setVisibility(View.GONE);
                    medalArrowImage.setImageResource(R.drawable.bottom_arrow);
                }
            } else if (id == R.id.txt_online_user_num) {
                LiveDialogHelper.showSingleDogTeamSBDialog(activity.getSupportFragmentManager(), anchor_id, room_id, total_online_member, 0);
            } else if (id == R.id.ll_single_list) {
                LiveDialogHelper.showSingleDogTeamDialog(activity.getSupportFragmentManager(), anchor_id, room_id, false);
            } else if (id == R.id.layout_host_info_sub) {
                LiveDialogHelper.showBottomDialogWithTips(mContext, anchor_id, anchor_id, room_id);
            } else if (id == R.id.rl_rob_envelopes) {
                showOpenRedEnvelopes();
            } else if (id == R.id.ll_dan_normal) {
                switchTab(true);
            } else if (id == R.id.ll_dan_dazzle) {
                // Dazzle danmaku needs level 23 or a guard. Level 20 with guard "0" gets the tip;
                // level 20 with guard "16" switches. A non-numeric level throws and is logged.
                if (Integer.parseInt(UserSession.getLevel()) < 23 && !hasDanmakuPermission()) {
                    showTipDialog("用户等级达到23级即可开启炫彩弹幕功能");
                } else {
                    switchTab(false);
                }
            } else if (id != R.id.ll_choose_dan) {
                if (id == R.id.iv_emoticon) {
                    if (rl_emoticon.getVisibility() == View.VISIBLE) {
                        rl_emoticon.setVisibility(View.GONE);
                        KeyboardUtil.showSoftInput(inputEdit);
                        setEmoticonVisible(false);
                        iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                    } else {
                        rl_emoticon.setVisibility(View.VISIBLE);
                        KeyboardUtil.hideSoftInput(inputEdit);
                        setEmoticonVisible(true);
                        iv_emoticon.setImageResource(R.drawable.inputting_icon_keyboard);
                    }
                } else if (id == R.id.ll_new_message) {
                    if (layoutManager != null && messageAdapter != null) {
                        layoutManager.scrollToPositionWithOffset(messageAdapter.getItemCount() - 1, 0);
                    }
                    newMessageLayout.setVisibility(View.GONE);
                } else if (id == R.id.ll_more_hi) {
                    // A non-zero offset means the quick-hi strip is slid away, so the tap shows
                    // it; otherwise the tap hides it.
                    if (moreHiLayout.getTranslationX() != 0) {
                        updateRetryState(true);
                    } else {
                        updateRetryState(false);
                    }
                } else if (id == R.id.iv_close_quick_hi) {
                    updateRetryState(false);
                } else if (id == R.id.request_love_person) {
                    requestMic(false, 0);
                } else if (id == R.id.rl_single) {
                    // Viewers outside the group join it; members and the host open the member
                    // list.
                    if (!LiveConstants.isLiveSuspended && is_single_dog != 1) {
                        joinSingleGroup();
                    } else {
                        LiveDialogHelper.showSingleDogTeamDialog(activity.getSupportFragmentManager(), anchor_id, room_id, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(TAG, "onClick exception = " + e.toString());
            FileLogger.write(TAG, "id = " + id + "|onClick exception = " + e.toString());
        }
    }


    /**
     * Asks the server to join the single group. On errno 0 it marks membership, updates the
     * button, broadcasts the join and adds one to the shown count; otherwise it toasts the server
     * text.
     */
    private void joinSingleGroup() {
        BlindDateHttpApi.getInstance().queryLinkState(anchor_id, "1", new LoadCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }

            public void handleResponse(ApiResponse response) {
                // A reply is ignored once the activity is gone or finishing.
                if (RoomFragmentK1.this.activity != null && !RoomFragmentK1.this.activity.isFinishing() && response != null) {
                    if (response.getErrno() == 0) {
                        is_single_dog = 1;
                        ToastUtil.showToast("加入成功");
                        if (actionButton != null) {
                            actionButton.setText("单身团");
                        }
                        LiveChatSender.getInstance().sendJoinGroup();
                        updateSingleCount(true);
                    } else {
                        ToastUtil.showToast(response.getContent());
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }


    /**
     * Entry point for the request-love action. The host opens the member dialog (manual, with a
     * preselected type) or the request-love dialog, at most once per 555 ms; a viewer is routed by
     * seat state and network status.
     */
    public void requestMic(boolean isManually, int selectedTypeId) {

        // A blocked package key stops the action entirely.
        if (PackageUtils.isBlocked(mContext, "blind_request_mic")) {
            return;
        }
        if (LiveConstants.isLiveSuspended) {
            if (ClickFilter.isFastClick(555)) {
                return;
            }
            if (isManually) {
                LiveDialogHelper.showSingleDogTeamSBDialog(activity.getSupportFragmentManager(), anchor_id, room_id, total_online_member, selectedTypeId);
            } else {
                LiveDialogHelper.showRequestLoveDialog(activity.getSupportFragmentManager(), room_id, anchor_id);
            }
        }
        //其余直接申请连麦
        else
        if (BaseLiveActivityK1.maleOnMic) {
            ((BaseLiveActivityK1) activity).showMicTimeDialog();
        } else if (BaseLiveActivityK1.girlOnMic) {
            ToastUtil.showToast("相亲中");
        } else if (MiChatApplication.networkStatus == 0) {
            ((BaseLiveActivityK1) activity).checkCameraPermission(1);
        } else {
            // Any networkStatus other than 0 shows the in-call toast instead of checking camera
            // permission.
            ToastUtil.showToast("通话中无法上麦");
        }

    }


    /**
     * Mic button action for viewers. A pending accepted invite starts the link once; otherwise it
     * applies (type 1) or cancels (type 2) depending on micApplyState.
     */
    public void toggleMicState() {
        if (isBlindDating) {
            isBlindDating = false;
            ((ZegoLiveActivityK1) activity).startBlindDateLink();
        } else {
            if (micApplyState == 1) {
                applyOnMic(2);
            } else {
                applyOnMic(1);
            }
        }
    }


    /**
     * Sends the input text as chat or danmaku. The keyboard closes and the normal bar returns
     * before any check, so a muted or empty send still closes the panel.
     */
    void sendChatMessage() {
        try {
            if (PackageUtils.isBlocked(getContext(), "livequickmessage")) {
                return;
            }
            KeyboardUtil.hideSoftInput(inputEdit);
            danmakuSwitchView.setVisibility(View.GONE);
            chatInputView.setVisibility(View.VISIBLE);
            // Only viewers are checked for muting; is_say "2" blocks the send.
            if (!LiveConstants.isLiveSuspended) {
                if (LiveConstants.liveMemberJoin != null) {
                    if (LiveConstants.liveMemberJoin.getIs_say() != null && LiveConstants.liveMemberJoin.getIs_say().equals("2")) {
                        ToastUtil.showToast("你已被禁言,禁言期间无法发送消息");
                        return;
                    }
                }
            }
            messageText = inputEdit.getText().toString();
            if (!StringUtils.isEmpty(messageText)) {
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                }
                // Danmaku mode draws the text locally and sends it with sendCheckedMessage;
                // otherwise it goes out as a 4096 fan message through sendGift.
                if (danmakuEnabled) {
                    String clientName = UserSession.getNickname();
                    if (!TextUtils.isEmpty(UserSession.getNickname())) {
                        clientName = UserSession.getNickname();
                    } else {
                        clientName = UserSession.getUserName();
                    }

                    addDanmakuMessage(danmakuType, UserSession.getUserid(), clientName, messageText);
                    LiveChatSender.getInstance().sendCheckedMessage(danmakuType, guard_id, first_pay_medal, messageText, fans_medal_name, fans_medal_level, 4096);
                } else {
                    sendGift(messageText, 4096);
                }
                // The input clears and retryCount grows only after a non-empty send.
                inputEdit.setText("");
                LiveConstants.retryCount++;
            } else {
                ToastUtil.showToast("发送内容不能为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Exit button handler. The host may end only when both guest background layouts are showing,
     * and then only after confirming. A viewer is blocked while the live is starting or while
     * holding a seat whose background is gone, and otherwise leaves at once.
     */
    public void tryExitRoom() {
        try {
            ZegoLiveActivityK1 liveActivityK = (ZegoLiveActivityK1) activity;
            if (LiveConstants.isLiveSuspended) {
                if (liveActivityK.userBgLayout.getVisibility() != View.GONE && liveActivityK.girlBgLayout.getVisibility() != View.GONE) {
                    showExitConfirm("是否确认结束相亲");
                } else {
                    showBlindDateTip("正在进行相亲，暂时不能退出相亲房间");
                }
            } else {
                if (liveActivityK.isStartingLive()
                        || ("1".equals(UserSession.getSex()) && BaseLiveActivityK1.maleOnMic && liveActivityK.userBgLayout.getVisibility() == View.GONE)
                        || ("2".equals(UserSession.getSex()) && BaseLiveActivityK1.girlOnMic && liveActivityK.girlBgLayout.getVisibility() == View.GONE)
                        ) {
                    showBlindDateTip("正在进行相亲，暂时不能退出相亲房间");
                } else {
                    releaseResources(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One-button notice that can also be closed by tapping outside it.
     */
    private void showBlindDateTip(String message) {
        new SingleButtonDialog2(getActivity(), R.style.BottomDialogEx, message, "", new SingleButtonDialog2.ButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean leftClick) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setCancelOutside(true).setButtonText("我知道啦").setButtonTextColor("#ff7a21").show();
    }


    /**
     * Returning to the screen closes an input panel that was left open.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (danmakuSwitchView != null && danmakuSwitchView.getVisibility() == View.VISIBLE) {
            danmakuSwitchView.setVisibility(View.GONE);
            chatInputView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The chat list and the notice text take 70% of the screen width, for example 756 px on a 1080
     * px screen.
     */
    void adjustLayoutWidth() {
        int width = (int) (ScreenUtil.getScreenWidth(mContext) * 0.7);
        ViewGroup.LayoutParams params = powerfulRecyclerView.getLayoutParams();
        params.width = width;
        powerfulRecyclerView.setLayoutParams(params);
        ViewGroup.LayoutParams layoutParams = nameTextView.getLayoutParams();
        layoutParams.width = width;
        nameTextView.setLayoutParams(layoutParams);
    }


    /**
     * Makes sure the catalogue is not null, so showGivingGift can open before the gift list
     * arrives.
     */
    void ensureGiftsInfo() {
        if (giftsListsInfo == null) {
            giftsListsInfo = new GiftsListsInfo();
        }
    }


    /**
     * Fills giftsListsInfo from cache or server. Exceptions are printed and leave the old
     * catalogue in place.
     */
    private void loadBlindGifts() {
        try {
            // The cached gift JSON is used only when caching is allowed, no reload was requested
            // and the stored query time counts as recent; otherwise the list is fetched from the
            // server.
            if (giftsCacheEnabled && !giftRefreshRequested && LiveDialogHelper.isQueryRecent("query_blind_gift_time")) {
                String json = LiveDialogHelper.getStoredString(LiveDialogHelper.blindGiftQueryKey);
                GiftsListsInfo info = GiftsListsInfo.PaseJsonData(json);
                applyGiftsList(info);
            } else {
                // The reload request is used up before the call, so only one load skips the cache.
                giftRefreshRequested = false;
                giftApi.getGiftsListByMode("0", DatingConstants.DATING_NEW_KEY, anchor_id, new LoadCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleGiftsList((GiftsListsInfo) result);
                    }

                    public void handleGiftsList(GiftsListsInfo giftsListsInfo) {
                        applyGiftsList(giftsListsInfo);
                    }

                    @Override
                    public void onFail(int erroCode, String msg) {
                        // A failed fetch only logs; the previous catalogue stays.
                        Logger.i(RoomFragmentK1.this.TAG, "getGiftsListByMode onFail  error = " + erroCode + "  message = " + msg);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores a loaded catalogue unless it is null or the activity is finishing. A waiting gift
     * dialog gets the backpack tab appended, and once a list is stored the waiting flag is
     * cleared.
     */
    private void applyGiftsList(GiftsListsInfo info) {
        if (info != null && getActivity() != null && !getActivity().isFinishing()) {
            giftsListsInfo = info;
            giftsCacheEnabled = true;
            if (pendingBackpackRefresh && givingGifDialog != null && giftsListsInfo.allgifts != null) {
                givingGifDialog.appendGifts(giftsListsInfo.allgifts.get("背包"));
            }
            pendingBackpackRefresh = false;
        }
    }


    /**
     * Linear search of the cached room list by room id. It returns true when the id is absent, so
     * an empty cache returns true.
     */
    boolean isRoomNotListed(String roomId) {
        for (int i = 0; i < LiveConstants.liveListCache.size(); i++) {
            if (LiveConstants.liveListCache.get(i).room_id.equals(roomId)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Fetches the blind-date room list and appends rooms not yet cached to the end of
     * LiveConstants.liveListCache, so existing positions do not move. If anything was added, the
     * activity refreshes its list once; failures only log.
     */
    public void loadLiveList() {
        BlindDateHttpApi.getInstance().getBlindDateList("room", "room", 0, new LoadCallback() {

            @Override
            public void onSuccess(Object result) {
                handleBlindDateList((BlindDateListBean) result);
            }

            public void handleBlindDateList(BlindDateListBean bean) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    boolean added = false;
                    if (bean.getData() != null && bean.getData().size() != 0) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (!StringUtils.isEmpty(bean.getData().get(i).getRoom_id())
                                    && isRoomNotListed(bean.getData().get(i).getRoom_id())) {
                                BlindDataBean item = bean.getData().get(i);
                                LiveListInfo liveListInfo = new LiveListInfo();
                                String anchor = item.getUserid();
                                String room_id = item.getRoom_id();
                                String nick_name = item.getNickname();

                                liveListInfo.nick_name = nick_name;
                                liveListInfo.room_id = room_id;
                                liveListInfo.header = item.getHeadpho();
                                liveListInfo.anchor = anchor;

                                liveListInfo.usernum = item.getUsernum();
                                liveListInfo.sex = item.getSex();
                                liveListInfo.type = item.getType();
                                LiveConstants.liveListCache.add(LiveConstants.liveListCache.size(), liveListInfo);
                                added = true;
                            }
                        }
                        if (added) {
                            ZegoLiveActivityK1 liveActivity = (ZegoLiveActivityK1) getActivity();
                            liveActivity.refreshLiveList();
                        }
                    }
                }
            }

            @Override
            public void onFail(int erroCode, String msg) {
                Logger.i(RoomFragmentK1.this.TAG, "getLiveListData onFail error = " + erroCode + "|mesage|" + msg);
            }
        });
    }



    /**
     * Shows a gift banner and its effect. userId is used as the sender's display name and toUid as
     * the recipient's name. A null gift does nothing, and exceptions are printed.
     */
    void showGiftAnimation(ChatEntity.GiftdataBean data, String userId, String userIcon, String toUid, boolean isBackpackGift) {
        if (data == null) {
            return;
        }
        try {
            BaseLiveActivityK1 baseActivity = (BaseLiveActivityK1) activity;
            GiftRootLayout giftLayout = baseActivity.giftRootLayout;
            // The banner entry uses the gift count as its group and a sort number of 1.
            GiftBean giftBean = new GiftBean();
            giftBean.setGroup(data.getCount());
            giftBean.setSortNum(1L);
            giftBean.setGiftImage(data.getGifturl());
            giftBean.setGiftName("赠送" + toUid + "  " + data.getName());
            giftBean.setUserName(userId);
            giftBean.setUserAvatar(userIcon);
            giftLayout.addGift(giftBean);
            if (giftLayout.getVisibility() == View.GONE) {
                giftLayout.setVisibility(View.VISIBLE);
            }
            String desc = data.getDesc();
            String svg_url = data.getSvg_url();
            String senderId = data.getUserid();
            String animType = data.getAnimaltype();
            // With a desc, the effect file is named desc plus .svga. If the file check on that
            // path passes, the URL is queued; otherwise the URL is downloaded as a type "2" mount.
            if (!TextUtils.isEmpty(desc)) {
                String svgaPath = FileUtil.PC + desc + ".svga";
                boolean exist = FileUtil.aP(svgaPath);
                if (exist) {
                    svgaPlayQueue.enqueueSvga(senderId, svg_url);
                } else if (!TextUtils.isEmpty(svg_url)) {
                    addMountIfAbsent(senderId, svg_url, "2", null);
                }
            } else if (!TextUtils.isEmpty(svg_url)) {
                // Without a desc, the file name is the URL's last segment, so a URL ending in
                // /heart.svga gives heart.svga.
                String svgaPath = FileUtil.PC + svg_url.substring(svg_url.lastIndexOf("/") + 1);
                boolean exist = FileUtil.aP(svgaPath);
                if (exist) {
                    svgaPlayQueue.enqueueSvga(senderId, svg_url);
                } else if (!TextUtils.isEmpty(svg_url)) {
                    addMountIfAbsent(senderId, data.getSvg_url(), "2", null);
                }
            } else if (!TextUtils.isEmpty(animType) && !"0".equals(animType)) {
                // With no SVGA at all, an animation type other than "0" queues the gift image
                // instead.
                svgaPlayQueue.enqueueGift(senderId, data.getGifturl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the keyboard on the input and swaps the normal bar for the input panel.
     */
    private void showInputBox() {
        inputEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputEdit, 0);
        danmakuSwitchView.setVisibility(View.VISIBLE);
        chatInputView.setVisibility(View.GONE);
    }


    /**
     * Only forwards to sendChatMessage.
     */
    private void refreshRoom() {
        sendChatMessage();
    }


    /**
     * A successful share posts a 4105 chat line; without share data only a toast shows.
     */
    void shareRoom() {
        try {
            if (shareInfo != null) {
                new ShareBottomDialog(this.getContext(), shareInfo, new ShareCallback() {
                    @Override
                    public void onSuccess() {
                        sendGift("分享了相亲房间", 4105);

                    }
                }).show(this.getFragmentManager());
            } else {
                ToastUtil.showToast("未获取到分享数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Two-button confirmation. A left click sets exitConfirmed and releases the room; any other
     * click only closes the dialog.
     */
    void showExitConfirm(String title) {
        new TwoButtonDialog(getActivity(), R.style.CustomDialog, title, new TwoButtonDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean leftClick) {
                if (leftClick) {
                    dialog.dismiss();
                    exitConfirmed = true;
                    releaseResources(true);
                } else {
                    dialog.dismiss();
                }
            }
        }).setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#FD3CA7").show();
    }


    /**
     * Manager menu for a user. The third argument is the housekeeper flag from show_manager: it is
     * shown by the dialog and passed to toggleRoomSetting, which chooses appoint or revoke from
     * it.
     */
    private void showUserActionDialog(final String userId, final String userName, String toUserName) {
        LiveManagerDialog managerDialog = new LiveManagerDialog(getActivity(), R.style.CustomNewDialog, toUserName, LiveConstants.isLiveSuspended, true);
        managerDialog.setListener(new LiveManagerDialog.OnManagerActionListener() {
            @Override
            public void onHistory() {
                LiveNavigator.openHostManager(getActivity(), anchor_id, room_id, true);
            }

            @Override
            public void onForbidden() {
                showRemoveActionSheet(1, userId, userName);
            }

            @Override
            public void onKick() {
                showRemoveActionSheet(2, userId, userName);
            }

            @Override
            public void onOperateAdmin() {
                toggleRoomSetting(userId, userName, toUserName);
            }

            @Override
            public void onCancel() {

            }
        });
        managerDialog.show();
    }


    /**
     * Confirms a punishment with the chosen reason. Action 1 sends a 4101 mute and action 2 a 4100
     * removal; any other action sends nothing.
     */
    void showPunishConfirm(int actionType, final String targetId, final String targetName, final String reason) {
        String actionName = "";
        if (actionType == 1) {
            actionName = "禁言?";
        } else if (actionType == 2) {
            actionName = "移除房间?";
        }
        String msg = StringUtils.isEmpty(targetName) ? "确认因“" + reason + "”将“" + targetName + "”" + actionName : "确认因“" + reason + "”将“" + targetName + "”" + actionName;
        new SubTitleDialog(getActivity(), R.style.CustomDialog, msg, new SubTitleDialog.OnButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean leftClick) {
                if (leftClick) {
                    dialog.dismiss();
                    if (actionType == 1) {
                        int command = 4101;
                        String anchorId = anchor_id;
                        LiveChatSender.getInstance().sendAdminAction(command, anchorId, room_id, targetId, targetName, actionType, reason);
                    } else if (actionType == 2) {
                        int command = 4100;
                        String anchorId = anchor_id;
                        LiveChatSender.getInstance().sendAdminAction(command, anchorId, room_id, targetId, targetName, actionType, reason);
                    }
                } else {
                    dialog.dismiss();
                }
            }
        }).setCancelText("取消").setSubmitText("确认").setCancelColor("#9a9a9a").setSubmitColor("#ffce21").show();
    }


    /**
     * Reason picker. which is 1-based, so tapping the first item gives which 1 and items[0].
     */
    void showRemoveActionSheet(int actionType, final String targetId, final String targetName) {
        final String[] items = {"扰乱秩序", "谩骂主播", "发广告", "其它原因"};
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                showPunishConfirm(actionType, targetId, targetName, items[which - 1]);
                Logger.i(TAG, "removedDialog nickName=" + targetName);
            }
        };
        ActionSheetDialog removeDialog = new ActionSheetDialog(getActivity()).builder().setCancelable(false).setCanceledOnTouchOutside(true);
        removeDialog.addSheetItem(items[0], ActionSheetDialog.SheetItemColor.Blue, listener).addSheetItem(items[1], ActionSheetDialog.SheetItemColor.Blue, listener).addSheetItem(items[2], ActionSheetDialog.SheetItemColor.Blue, listener).addSheetItem(items[3], ActionSheetDialog.SheetItemColor.Blue, listener).show();
    }


    /**
     * One-button dialog whose button releases the room, with unUsed as isExit. A null context
     * falls back to the application, and failures are only written to the log file.
     */
    void showTipsDialog(Context context, String title, String message, final boolean unUsed) {
        try {
            if (context == null) {
                context = MiChatApplication.getInstance();
            }
            new SingleButtonDialog(context, R.style.CustomOnlyButtonDialog, message, new SingleButtonDialog.SingleButtonDialogListener() {
                @Override
                public void onClick(Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    releaseResources(unUsed);
                }
            }).setTitle(title).setCanceledOutside(true).setContent(message).show();
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled(TAG, "tipsDialog error = " + e.toString());
        }
    }


    /**
     * One-button notice that only dismisses itself.
     */
    void showSimpleDialog(Context context, String title, String msg) {
        new SingleButtonDialog(context, R.style.CustomOnlyButtonDialog, msg, new SingleButtonDialog.SingleButtonDialogListener() {
            @Override
            public void onClick(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).setTitle(title).setContent(msg).show();
    }



    /**
     * Follows targetId. Only with newFollowed true does success post a 4106 line and mark the list
     * entry and followed. Error -1 toasts a network failure, -9 stays silent, and other errors
     * toast the server text.
     */
    void followAnchor(String targetId, final boolean newFollowed) {
        if (targetId == null) {
            return;
        }
        try {
            UserApi userApi = new UserApi();
            userApi.followUser("live", targetId, new LoadCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    ToastUtil.showToast("关注成功");
                    if (newFollowed) {
                        sendGift("关注了主播", 4106);
                        if (LiveConstants.liveListInfo != null) {
                            LiveConstants.liveListInfo.isfollow = "1";
                        }
                        followed = true;
                    }
                }

                @Override
                public void onFail(int erroCode, String msg) {
                    if (erroCode == -1) {
                        ToastUtil.showToast("网络连接失败");
                    } else if (erroCode == -9) {

                    } else {
                        ToastUtil.showToast(msg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears per-room viewer data before a room switch; the host keeps everything. lastIndex -1
     * restarts the tick schedule from its first step.
     */
    void resetRoomData() {
        try {
            if (LiveConstants.isLiveSuspended) {
                return;
            }
            lastIndex = -1;
            KeywordFilter.getInstance().clean();
            LiveConstants.retryCount = 0;
            if (messageAdapter != null) {
                messageAdapter.clear();
                messageAdapter.notifyDataSetChanged();
            }
            if (chatEntities != null && chatEntities.size() > 0) {
                chatEntities.clear();
            }
            if (dataCache != null) {
                dataCache.clear();
            }
            if (onlineMembers != null) {
                onlineMembers.clear();
            }
            emptyHintText.setText("");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(TAG, "resetOldData Exception = " + e.toString());
        }
    }


    /**
     * 释放资源
     */
    public void releaseResources(final boolean isExit) {
        // Leaves the room. Seat flags and manager state reset, the server is told, timers stop and
        // audit state is released. With isExit the room is torn down, a host whose room was shown
        // sees the end page, and the activity finishes.
        Logger.i(TAG, "releaseRes");
        try {
            if (LiveConstants.cachedEntries != null) {
                LiveConstants.cachedEntries.clear();
            }

            BaseLiveActivityK1.maleOnMic = false;
            BaseLiveActivityK1.girlOnMic = false;
            isHousekeeper = false;

            LiveConstants.pendingRoomId = -1;
            LiveConstants.modeValue = "";
            exitRoom();
            stopCountdown();
            stopTimer();
            LiveDialogHelper.stopHeartSync();
            KeywordFilter.getInstance().clean();
            LiveAuditManager.getInstance().releaseAudit();
            ((ZegoLiveActivityK1) getActivity()).reloadVideo();
            if (isExit) {
                releaseRoom();

                if (LiveConstants.isLiveSuspended && ((ZegoLiveActivityK1) getActivity()).roomShown) {
                    LiveNavigator.openBlindDateEnd(getActivity(), anchorSex, getAnchorName(), anchor_head, room_id, LiveConstants.isLiveSuspended);
                    forceOfflineMsg = "";
                }
                getActivity().finish();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLog(TAG, "releaseRes exception = " + e.toString());
        } finally {

            // The finally block always runs, even after an exception, so after any release the
            // fragment counts as a viewer and the chat and member data are gone.
            LiveConstants.isLiveSuspended = false;
            stopRefreshTimer();
            if (messageAdapter != null) {
                messageAdapter.clear();
                messageAdapter.notifyDataSetChanged();
                messageAdapter = null;
            }

            if (dataCache != null) {
                dataCache.clear();
                dataCache = null;
            }

            if (chatEntities != null) {
                chatEntities.clear();
                chatEntities = null;
            }
            if (onlineMembers != null) {
                onlineMembers.clear();
                onlineMembers = null;
            }

            LiveConstants.retryCount = 0;

            // The activity's member list is redrawn after its data was cleared.
            if (activity != null && ((BaseSubLiveActivityK1) activity).memberAdapter != null) {
                ((BaseSubLiveActivityK1) activity).memberAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Starts the room tick. mHandler gets message 1 after 1 s for viewers or 5 s for the host,
     * then every 10 s. The old timer is stopped first so that only one runs.
     */
    public void startTimer() {
        stopTimer();

        int initDelay;
        if (!LiveConstants.isLiveSuspended) {
            initDelay = 1000;
        } else {
            initDelay = 5000;
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so it only posts to the main-thread handler.
                mHandler.sendEmptyMessage(1);
            }
        }, initDelay, delayMillis);
    }


    /**
     * 刷新开始
     */
    public void startRefreshTimer() {
        // Starts the one-second online-box timer, replacing any earlier one. It posts message 11
        // only while chatEnabled is false.
        stopRefreshTimer();

        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                if (!chatEnabled) {
                    mHandler.sendEmptyMessage(11);
                }
            }
        }, 0, 1000);
    }


    /**
     * Cancels and drops the box timer when one exists.
     */
    public void stopRefreshTimer() {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.purge();
                countdownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Cancels the tick timer. A cancelled java.util.Timer cannot be scheduled again, which is why
     * startTimer always creates a new one.
     */
    public void stopTimer() {
        try {
            intervalMillis = 0;

            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 倒计时功能
     */
    public void startCountdown() {
        // Replaces any running timeout timer and counts countdownMillis down by 5000 every 5 s,
        // posting message 0 while it is at or below zero.
        stopCountdown();
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdownMillis -= 5000;
                if (countdownMillis <= 0) {
                    mHandler.sendEmptyMessage(0);
                }
            }
        }, 100, 5000);

    }


    /**
     * Restores the full timeout only when a timer was running.
     */
    public void stopCountdown() {
        try {
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
                countdownMillis = LiveConstants.roomTimeoutMs;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 监听到红点数量变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadLivePrivateMsgEvent event) {
        // Unread-count events update the menu badge unless the fragment is detached or hidden.
        if (Build.VERSION.SDK_INT >= 18 && (isDetached() || isHidden())) {
            return;
        }
        if (event != null) {
            if (event.getUnReadType() == RefreshUnReadLivePrivateMsgEvent.UnReadType.CHAT_MSG) {
                if (event.getUnreadCount() == 0) {
                    bottomMenuView.setRedCount("0");
                } else {
                    bottomMenuView.setRedCount(event.getUnreadCount() + "");
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LoginModeHolder.LoginModeDefaults event) {
        // In audit mode, posts the room's group id and calls joinRoom(), which opens the end page
        // and leaves the room.
        try {
            if (LiveAuditManager.getInstance().isAuditMode(true)) {
                EventBus.getDefault().post(new GroupIdHolder(((ZegoLiveActivityK1) getActivity()).roomId));
                joinRoom();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftSendEvent event) {
        // Resends the remembered banner-less gift.
        if (event == null) {
            return;
        }
        try {
            sendGivingGift();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 释放资源
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ReleaseRoomEvent event) {
        // Exits the room when asked.
        if (event == null) {
            return;
        }

        try {
            releaseResources(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 直播间内模式切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveModeSwitchEvent event) {
        // A mode switch with its flag set runs the normal exit checks of tryExitRoom.
        try {

            Logger.i(TAG, "onEventBus LiveModeSwitchEvent");
            if (event == null) {
                return;
            }
            if (event.flag) {
                tryExitRoom();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * 直播间接受强制下麦原因
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(JsonResponse event) {
        // Force-offline notice. The reason defaults to a violation text when missing, and only a
        // notice naming this user and the current room has any effect.
        try {
            Logger.i(TAG, "onEventBus LiveForceOfflineEvent = " + event.json);
            String reason = "系统检测到你有违规行为";
            String userId = "";
            String roomId = "";
            if (event == null || event.json == null) {
                return;
            }

            JSONObject jsonObject = new JSONObject(event.json);
            if (jsonObject.has("reason") && !TextUtils.isEmpty(jsonObject.getString("reason"))) {
                reason = jsonObject.getString("reason");
            }
            if (jsonObject.has("userId")) {
                userId = jsonObject.getString("userId");
            }
            if (jsonObject.has("roomId")) {
                roomId = jsonObject.getString("roomId");
            }

            Logger.i(TAG, "LiveForceOfflineEvent userId = " + userId + "|roomId|" + roomId + "mRoomID|" + ((ZegoLiveActivityK1) getActivity()).roomId);
            if (UserSession.getUserid().equals(userId) && roomId.equals(((ZegoLiveActivityK1) getActivity()).roomId)) {
                forceOfflineMsg = reason;
                if (!TextUtils.isEmpty(forceOfflineMsg)) {
                    ToastUtil.showToast(forceOfflineMsg);
                }
                // The close-room message goes out 2 s after the toast and carries the reason.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveChatSender.getInstance().sendCloseRoom(4113, "1", forceOfflineMsg);
                    }
                }, 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 直播间房主关播后接受消息关闭直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CloseRoomEvent event) {
        // Room closed: only the host releases, and only for close type "1".
        if (event == null) {
            return;
        }
        try {
            if ("1".equals(event.getCloseType()) && LiveConstants.isLiveSuspended) {
                releaseResources(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 加载直播列表
     */
    private void loadLiveList(String tips) {
        // Fetches the living list. A successful reply releases the room and exits; a failure
        // finishes the activity.
        AnchorVerifyManager.getInstance().getLivingList(new LiveListReqParam(), new LoadCallback() {
            @Override
            public void onSuccess(Object result) {
                handleLiveList((LiveListReqParam) result);
            }

            public void handleLiveList(final LiveListReqParam body) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                if (body == null) {
                    return;
                }
                List<LiveListInfo> dataList = body.alldataList;
                if (dataList != null)
                    dataList.size();
                releaseResources(true);
            }

            @Override
            public void onFail(int errCode, String val) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().finish();
            }
        });
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NoSpeakInfoHolder event) {
        // Unmute request: sends 4104 for the given user with action 3 and no reason.
        Logger.i(TAG, "onEventBus LiveNoSpeakAndRemoveInfo");
        if (event == null) {
            return;
        }
        try {
            LiveChatSender.getInstance().sendAdminAction(4104, anchor_id, room_id, event.info.userid, event.info.nickname, 3, "");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftSendInfo2 event) {
        // Callback after this user sent a gift. retryCount grows even when the event is null.
        Logger.i(TAG, "onEventBus LiveSendGiftEvent");
        LiveConstants.retryCount++;

        if (event == null) {
            return;
        }
        try {
            // The luck prompt is shown at most once while the overlay flag stays set, and only for
            // the 100zhongjiang mark with the preference on.
            if(!LiveDialogHelper.isOverlayActive()){
                LiveDialogHelper.setOverlayActive();
                PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.commonKey);
                boolean is_show_luck = preferenceHelper.getBoolean("is_show_luck", true);
                if (getActivity() != null && event.playAnimation && "100zhongjiang".equals(event.mark) && is_show_luck) {
                    LiveDialogHelper.showGoLuckDialog(getActivity().getSupportFragmentManager(), event.count + "", new GoLuckDialog.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            showRoomInfoDialog();
                        }
                    });
                }
            }

            ChatEntity.GiftdataBean liveGiftBean = new ChatEntity.GiftdataBean();
            liveGiftBean.setAnimaltype(event.anim_type);
            liveGiftBean.setCount(event.count);
            liveGiftBean.setGiftid(event.giftid);
            liveGiftBean.setGifturl(event.gifturl);
            liveGiftBean.setUserid(event.userId);
            liveGiftBean.setName(event.name);
            liveGiftBean.setDesc(event.desc);
            liveGiftBean.setSvg_url(event.svg_url);
            if (event.sendGift != null && event.sendGift.gift_price > 0) {
                liveGiftBean.setGift_price(event.sendGift.gift_price);
            }
            String giftfrom = ""; //赠送人
            // The sender label follows the role the gift was aimed at; an unknown role leaves it
            // empty.
            if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.roleMatchmaker) {
                giftfrom = LiveDialogHelper.getMatchmakerLabel(anchorSex);
            } else if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.roleUser) {//赠送角色为男嘉宾
                giftfrom = "男嘉宾";
            } else if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.roleGirl) {//赠送角色为女嘉宾
                giftfrom = "女嘉宾";
            } else if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.OTHER) {//赠送角色为观众
                giftfrom = "观众";
            }
            LogUtils.logError(" liveGiftBean " + liveGiftBean.getName());
            // Banner-less gifts get -1 so receivers add no chat line; they are remembered for
            // resending and counted. Banner gifts carry the anchor name and a hint of 0.
            if (!event.showBanner) {
                liveGiftBean.setDoubleHintCount(-1);
                giftData = liveGiftBean;
                sentGiftCount += event.count;
                LiveChatSender.getInstance().sendCustomGift(anchor_id, giftfrom, liveGiftBean,
                        guard_id, "", "", -1);
            } else {
                giftfrom = TextUtils.isEmpty(anchorNickname) ? LiveDialogHelper.getMatchmakerLabel(anchorSex) : anchorNickname;
                liveGiftBean.setDoubleHintCount(0);
                LiveChatSender.getInstance().sendCustomGift(anchor_id, giftfrom, liveGiftBean,
                        guard_id, "", "", 0);
            }

            // A null giftsListsInfo throws here, after the gift has already been sent to chat.
            // The catch then skips the balance update and the animation.
            if (event.sendGift != null) {
                String money = event.sendGift.money;
                giftsListsInfo.money = money;
                balance = money;

                if (givingGifDialog != null) {
                    givingGifDialog.setMoneyData(money);
                }
            }

            // The local animation uses this user's own name (the user name when the nickname is
            // empty) and avatar.
            String name = UserSession.getNickname();
            if (StringUtils.isEmpty(name)) {
                name = UserSession.getUserName();
            }
            showGiftAnimation(liveGiftBean, name, UserSession.getHeadpho(), giftfrom, true);

            // A pending double send goes out right after the first.
            if (giftMessageByDouble) {
                giftMessageByDouble = false;
                sendGivingGift();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(JsonPayload event) {
        // Host-offline notice. A host in the named room is told to start again. When the notice
        // names the current list entry's anchor and room, the fragment leaves through joinRoom().
        Logger.i(TAG, "onEventBus hostExceptionOfflineEvent");
        FileLogger.writeLogIfEnabled(TAG, " hostExceptionOfflineEvent");
        if (event == null) {
            return;
        }
        try {
            String userid = "";
            String roomId = "";

            JSONObject json = new JSONObject(event.json);
            if (json.has("userid"))
                userid = json.getString("userid");
            if (json.has("ext_data")) {
                JSONObject ext_json = new JSONObject(json.getString("ext_data"));
                if (ext_json.has("room_id"))
                    roomId = ext_json.getString("room_id");

                if (LiveConstants.isLiveSuspended && roomId.equals(((ZegoLiveActivityK1) getActivity()).roomId))
                    showTipsDialog(getActivity(), "提示", "你已与相亲房间失联，请重新开始相亲", true);

                if (LiveConstants.liveListInfo.anchor.equals(userid) && LiveConstants.liveListInfo.room_id.equals(roomId)) {
                    EventBus.getDefault().post(new GroupIdHolder(((ZegoLiveActivityK1) getActivity()).roomId));
                    joinRoom();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(IndexHolder event) {
        // Gift page opened (index 1): the catalogue reloads and the stored gift-list key is
        // emptied.
        try {
            if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
                return;
            }
            if (event == null) {
                return;
            }
            if (event.index == 1) {
                giftPageNotOpened = false;
                loadBlindGifts();
                new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).putString(ApiConfig.GiftUrls.giftListUrl + MessageKeys.MESSAGE_NEW_KEY, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(WarnMsgHolder event) {
        // Warning for the host. With show_user "1" the user-facing texts are broadcast as 4112;
        // the host's own dialog is shown in every case.
        try {
            if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
                return;
            }
            if (event == null) {
                return;
            }
            WarnMsgBean warnMsgBean = event.getWarnMsg();
            if (LiveConstants.isLiveSuspended) {
                if ("1".equals(warnMsgBean.getText().getShow_user())) {
                    ChatEntity.WarningMsgBean warningMsgBean = new ChatEntity.WarningMsgBean();
                    warningMsgBean.setUsertitle(warnMsgBean.getText().getUsertitle());
                    warningMsgBean.setUsertitlecolor(warnMsgBean.getText().getUsertitlecolor());
                    warningMsgBean.setUserdescribe(warnMsgBean.getText().getUserdescribe());
                    warningMsgBean.setUserdescribecolor(warnMsgBean.getText().getUserdescribecolor());
                    warningMsgBean.setUserbutton(warnMsgBean.getText().getUserbutton());
                    warningMsgBean.setUserbuttoncolor(warnMsgBean.getText().getUserbuttoncolor());
                    warningMsgBean.setUserbuttonbackgroundcolor(warnMsgBean.getText().getUserbuttonbackgroundcolor());
                    LiveChatSender.getInstance().sendWarningMsg(4112, warningMsgBean);
                }
                ConfirmDialog3 confirmDialog = new ConfirmDialog3(getActivity(), R.style.CustomDialog, new ConfirmDialog3.OnClickCallback() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.cancel();
                    }
                }).setTitle(warnMsgBean.getText().getTitle())
                        .setTitleColor(warnMsgBean.getText().getTitlecolor())
                        .setDescribe(warnMsgBean.getText().getDescribe())
                        .setDescribeColor(warnMsgBean.getText().getDescribecolor())
                        .setButton(warnMsgBean.getText().getButton())
                        .setButtonColor(warnMsgBean.getText().getButtoncolor())
                        .setButtonBackgroundColor(warnMsgBean.getText().getButtonbackgroundcolor());
                confirmDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BulletChatEvent event) {
        // Bullet chats marked is_blind "1" go to BulletChatManager; others are ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (isDetached()) {
                    return;
                }
            }

            if (event == null) {
                return;
            }
            BullectChatBean.TextBean textBean = event.getBulletChat().getText();
            if (textBean == null) {
                return;
            }

            String blind = textBean.getIs_blind();

            if ("1".equals(blind)) {

                BulletChatManager.getInstance().sendBlindMessage(textBean);


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Loads seat, rank and member data for the current room. The host takes ids from the session
     * and the activity, a viewer from the list entry. Exceptions are printed and written to the
     * log file.
     */
    void loadOnlineTopMembers() {

        try {


            String anchorId,roomid;

            if(LiveConstants.isLiveSuspended) {
                anchorId = UserSession.getUserid();
                roomid=((ZegoLiveActivityK1)getActivity()).roomId;
            }else{
                anchorId=LiveConstants.liveListInfo.anchor;
                roomid=LiveConstants.liveListInfo.room_id;
            }
            FileLogger.writeLog(TAG,"send getOnlineTopMemberList req");
            // roomid is captured so that a reply for a room left in the meantime is dropped.
            BlindDateHttpApi.getInstance().getBlindMemberList(0, roomid, "2", anchorId, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {

                    BlindMemberListBean blindMemberListBean = (BlindMemberListBean) data;

                    if (blindMemberListBean == null) {
                        return;
                    }
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if(!((ZegoLiveActivityK1)getActivity()).roomId.equals(roomid)){
                        return;
                    }
                    BaseLiveActivityK1 baseLiveActivity = (BaseLiveActivityK1) activity;

                    int anchorFriend = blindMemberListBean.getAnchor_friend();
                    int maleFriend = blindMemberListBean.getMale_guests_friend();
                    int feMaleFriend = blindMemberListBean.getFemale_guests_friend();

                    BlindMemberListBean.BlindDateBean man = blindMemberListBean.getMan();
                    BlindMemberListBean.BlindDateBean woman = blindMemberListBean.getWoman();

                    baseLiveActivity.initMicInfo(man, woman, anchorFriend, maleFriend, feMaleFriend);

                    baseLiveActivity.updateRankViews(blindMemberListBean.getAnchor_ranklist(),blindMemberListBean.getMan_ranklist(),blindMemberListBean.getWoman_ranklist());


                    // Leave notices saved from the join reply are shown once, on the first member
                    // load, and then cleared.
                    if ("1".equals(woman_in_back)) {

                        woman_in_back = "";

                        LiveChatSender.getInstance().saveMessage("嘉宾暂时离开，马上回来", woman.getNickname(), woman.getNickname(), woman.getUserid(), "", 4096);

                        baseLiveActivity.showLeaveIcon(BaseLiveActivityK1.roleGirl);

                    }

                    if ("1".equals(man_in_back)) {

                        man_in_back = "";

                        LiveChatSender.getInstance().saveMessage("嘉宾暂时离开，马上回来", man.getNickname(), man.getNickname(), man.getUserid(), "", 4096);

                        baseLiveActivity.showLeaveIcon(BaseLiveActivityK1.roleUser);

                    }

                    // Host only: the member strip refills and the count label is capped at "99+",
                    // so 120 shows "99+".
                    if(LiveConstants.isLiveSuspended) {
                        total_online_member = blindMemberListBean.getTotal_online_member();
                        dataCache.clear();

                        if (blindMemberListBean.getTotal_online_member() == 0) {

                            emptyHintText.setText("0");

                        } else {
                            dataCache.addAll(blindMemberListBean.getData());

                            emptyHintText.setVisibility(View.VISIBLE);
                            if (total_online_member > 99) {
                                emptyHintText.setText("99+");
                            } else {
                                emptyHintText.setText(total_online_member + "");
                            }
                        }
                    }
                    // 需要更新排麦数据

                    if(LiveConstants.isLiveSuspended){
                        // The host's mic label shows the apply count, or the waiting text at 0 or
                        // below.
                        int apply_num=blindMemberListBean.getApply_num();

                        if(apply_num<=0){

                            applyCountView.setText("等待申请");

                        }else {
                            applyCountView.setText(apply_num+"人申请");
                        }


                    }

                }

                @Override
                public void onFail(int error, String mesage) {
                    Logger.i(TAG,"getOnlineTopMemberList onFail error = "+error+"|mesage|" + mesage);
                    // Error -9 makes the fragment leave through joinRoom().
                    if (error == -9) {
                        joinRoom();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogIfEnabled(TAG,"getOnlineTopMemberList exception +"+e.toString());
        }
    }


    // "girl" maps to "2", anything else to "1"
    private String toGenderCode(String sex) {
        return "girl".equals(sex) ? "2" : "1";
    }


    /**
     * 上报创建房间信息
     *
     * @param roomId
     */
    public void reportCreateRoom(String roomId, String anchorUserID, int is_private) {
        // Host side: reports the new room to the server. Success stores the create info, starts
        // the heartbeat, sets the room id (which loads activity info), fills share data and the
        // menu, and shows the private panel unless startStatus is "1". Failure shows a dialog that
        // exits.
        Logger.i(TAG, "reportCreateRoom roomId = " + roomId);
        BlindDateHttpApi.getInstance().startLive(roomId, anchorUserID, is_private + "", new LoadCallback() {
            @Override
            public void onSuccess(Object data) {

                AnchorCreateRoomInfo createRoomInfo = (AnchorCreateRoomInfo) data;
                Logger.i(TAG, "reportCreateRoom onSuccess data = " + createRoomInfo);

                try {

                    if (getActivity() instanceof BaseLiveActivityK1) {
                        ((BaseLiveActivityK1) getActivity()).isStartingLive = false;
                        Logger.e("???","stream_level:"+createRoomInfo.getData().getStream_level());
                    }
                    LiveConstants.startTimeMs = System.currentTimeMillis();

                    LiveDialogHelper.sendHeartTwo(UserSession.getUserid(), roomId);
                    setRoomId(roomId);

                    LiveConstants.anchorCreateRoomInfo = createRoomInfo;

                    if (LiveConstants.anchorCreateRoomInfo != null) {

                        AnchorLinkController.getInstance().setOfficialSay(LiveConstants.anchorCreateRoomInfo.getData().getOfficial_say());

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

                        balance = createRoomInfo.getBalance();

                        List<BlindBottomMenuBean> datingMenu = LiveConstants.anchorCreateRoomInfo.getDating_menu();

                        if (datingMenu != null && datingMenu.size() != 0){
                            bottomMenuView.setMenuData(datingMenu);
                        }
                        refreshRedCount();
                        if (getActivity() instanceof BaseLiveActivityK1) {
                            ((BaseLiveActivityK1) getActivity()).shareAfterResume(true);
                        }
                    }


                    BulletChatManager.getInstance().attachTo(((BaseLiveActivityK1)activity).rl_bulletchat);
                    if(bottomMenuView!=null) {
                        // is_private 2 marks the menu as private.
                        bottomMenuView.setPrivate(is_private==2);
                    }
                    if(!"1".equals(((ZegoLiveActivityK1)activity).startStatus)){
                        ((ZegoLiveActivityK1)activity).showPrivatePanel();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int error, String mesage) {
                if (getActivity() instanceof BaseLiveActivityK1) {
                    ((BaseLiveActivityK1) getActivity()).isStartingLive = false;
                }
                Logger.i(TAG, "reportCreateRoom onFail error = " + error + "|mesage|" + mesage);

                showTipsDialog(getActivity(), "温馨提示", mesage, true);

            }
        });
    }


    /**
     * 上报加入房间，并根据返回数据初始化房间界面
     */

    public void joinRoom(String anchorId, String roomId, String roomLogin, boolean refresh) {

        // Reports entry to the server and builds the room from the reply. A null anchor id does
        // nothing.
        if (anchorId == null) {
            return;
        }
        try {
            BlindDateHttpApi.getInstance().joinLiveRoom(roomId, anchorId, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleJoinSuccess((LiveMemberJoin) data);
                }

                public void handleJoinSuccess(LiveMemberJoin data) {

                    Logger.i(TAG, "reportJoinRoom onSuccess data = " + data);
                    try {

                        // A reply for a room the activity has already left is ignored.
                        if (!((ZegoLiveActivityK1) getActivity()).roomId.equals(roomId)) {
                            return;
                        }

                        if (LiveConstants.lastMsgMs != 0) {//加入房间成功,重置时间戳
                            LiveConstants.lastMsgMs = 0;
                        }

                        if (LiveConstants.lastActiveMs != 0) {//加入房间成功,重置时间戳
                            LiveConstants.lastActiveMs = 0;
                        }

                        // The tick starts before the body is checked, so it runs even when the
                        // body is missing.
                        startTimer();

                        LiveConstants.liveMemberJoin = data;
                        if (LiveConstants.liveMemberJoin == null) {
                            return;
                        }

                        LiveMemberJoin.DataBean dataBean = LiveConstants.liveMemberJoin.getData();

                        LiveConstants.liveMemberJoin.setIs_say(dataBean.getIs_say());
                        LiveConstants.liveMemberJoin.setIs_housekeeper(dataBean.getIs_housekeeper());
                        LiveConstants.liveMemberJoin.setIs_out(dataBean.getIs_out());
                        // is_out "2" means this user may not enter; a dialog explains why and its
                        // button leaves.
                        if ("2".equals(LiveConstants.liveMemberJoin.getIs_out())) {
                            showTipsDialog(getActivity(), "提示", dataBean.getOut_prompt(), true);
                            return;
                        }

                        if ("2".equals(LiveConstants.liveMemberJoin.getIs_say())) {//禁言
                            showSimpleDialog(getActivity(), "提示", dataBean.getSaymsg_prompt());
                        }

                        //加载单身团头像
                        loadSingleDogs();

                        //解析官方消息
                        AnchorLinkController.getInstance().showOfficialSay(dataBean.getOfficial_say());

                        // A host marked in_back "1" gets a saved leave line and the leave icon.
                        if ("1".equals(dataBean.getIn_back())) {//主播暂时离开
                            LiveChatSender.getInstance().saveMessage(LiveDialogHelper.getMatchmakerLabel(anchorSex) + "暂时离开，马上回来", LiveConstants.liveListInfo.usernum,
                                    LiveConstants.liveListInfo.nick_name, LiveConstants.liveListInfo.anchor, "", 4096);
                            ((BaseLiveActivityK1) activity).showLeaveIcon(BaseLiveActivityK1.roleMatchmaker);
                        }
                        man_in_back = dataBean.getMan_in_back();
                        woman_in_back = dataBean.getWoman_in_back();

                        ((ZegoLiveActivityK1) activity).applyMicStatus(dataBean.getMic_status(), dataBean.getMan_mic_status(), dataBean.getWoman_mic_status());

                        if (dataBean.getMan_delay_time() > 0) {
                            ((BaseLiveActivityK1) activity).userPlayView.setDelayTime(dataBean.getMan_delay_time());
                        }

                        Logger.e("???", "getMan_delay_time:" + dataBean.getMan_delay_time());

                        List<BlindBottomMenuBean> dating_menu = LiveConstants.liveMemberJoin.getDating_menu();
                        if (dating_menu != null && dating_menu.size() != 0) {
                            bottomMenuView.setMenuData(dating_menu);
                            bottomMenuView.setGiftVisible(dataBean.getIs_first_recharge() == 1);

                            refreshRedCount();
                        }

                        ((BaseLiveActivityK1) activity).setMaleTipsText(dataBean.getPrice_desc());

                        friend_fee = dataBean.getFriend_fee();
                        is_single_dog = dataBean.getIs_single_dog();
                        if (is_single_dog == 1) {
                            actionButton.setText("单身团");
                        } else {
                            actionButton.setText("单身团 + ");
                        }

                        balance = dataBean.getGoldcoin();
                        //显示跟主播开始的互动
                        BaseLiveActivityK1 activityK1 = (BaseLiveActivityK1) activity;
                        activityK1.blindLayout.setVisibility(View.VISIBLE);
                        // countDownB is the price; below, men also get countDownC, the link time
                        // in seconds.
                        countDownB = dataBean.getPrice();

                        if (UserSession.getSex().equals("2")) {//女生

                            ((BaseLiveActivityK1) activity).userInviteButton.setVisibility(View.GONE);
                            ((BaseLiveActivityK1) activity).girlInviteButton.setVisibility(View.VISIBLE);
                            ((BaseLiveActivityK1) activity).girlInviteButton.setText("上麦相亲");

                            priceText.setVisibility(View.INVISIBLE);

                        } else {//男生

                            ((BaseLiveActivityK1) activity).userInviteButton.setVisibility(View.VISIBLE);
                            ((BaseLiveActivityK1) activity).girlInviteButton.setVisibility(View.GONE);

                            ((BaseLiveActivityK1) activity).userInviteButton.setText("上麦相亲");

                            priceText.setVisibility(View.VISIBLE);

                            countDownC = dataBean.getLink_time();

                            String claim = "";

                            // Price text: price 20 with link_time 900 gives minute 15 and a
                            // per-15-minutes text; a link time of 0 shows the coins-times form
                            // instead.
                            if (countDownC > 0) {
                                int minute = countDownC / 60;
                                claim = "/" + minute + "分钟";
                            }

                            if (!TextUtils.isEmpty(claim)) {
                                priceText.setText(countDownB + "聊币" + claim);
                            } else {
                                priceText.setText("聊币x" + countDownB);
                            }
                        }

                        int anchor_friend = dataBean.getAnchor_friend();
                        int male_guests_friend = dataBean.getMale_guests_friend();
                        int female_guests_friend = dataBean.getFemale_guests_friend();

                        // Each add-friend button shows when its friend flag is 0.
                        if (anchor_friend == 0) {
                            ((BaseLiveActivityK1) activity).matchmakerAddButton.setVisibility(View.VISIBLE);
                        } else {
                            ((BaseLiveActivityK1) activity).matchmakerAddButton.setVisibility(View.GONE);
                        }

                        if (male_guests_friend == 0) {
                            ((BaseLiveActivityK1) activity).userAddButton.setVisibility(View.VISIBLE);
                        } else {
                            ((BaseLiveActivityK1) activity).userAddButton.setVisibility(View.GONE);
                        }

                        if (female_guests_friend == 0) {
                            ((BaseLiveActivityK1) activity).girlAddButton.setVisibility(View.VISIBLE);
                        } else {
                            ((BaseLiveActivityK1) activity).girlAddButton.setVisibility(View.GONE);
                        }

                        //判断是否抢到红包
                        if (LiveConstants.liveMemberJoin.getGethongbao() == 1) {
                            // A grabbed-envelope flag of 1 queries the current envelope.
                            fetchRedEnvelope("");
                        }

                        guard_id = LiveConstants.liveMemberJoin.getIs_guard();

                        first_pay_medal = LiveConstants.liveMemberJoin.getFirst_pay_medal();

                        EventBus.getDefault().post(new LiveIdEvent(LiveConstants.liveMemberJoin.getIntroduce_id(), false));

                        //缓存分享信息
                        shareInfo = new ShareInfo();
                        shareInfo.body = LiveConstants.liveMemberJoin.getShare().getBody();
                        shareInfo.title = LiveConstants.liveMemberJoin.getShare().getTitle();
                        shareInfo.imgurl = LiveConstants.liveMemberJoin.getShare().getImgurl();
                        shareInfo.wx_shareappid = LiveConstants.liveMemberJoin.getShare().getWx_shareappid();
                        shareInfo.wx_shareapp_key = LiveConstants.liveMemberJoin.getShare().getWx_shareapp_key();
                        shareInfo.qq_shareappid = LiveConstants.liveMemberJoin.getShare().getQq_shareappid();
                        shareInfo.qq_shareapp_key = LiveConstants.liveMemberJoin.getShare().getQq_shareapp_key();
                        shareInfo.url = LiveConstants.liveMemberJoin.getShare().getUrl();

                        if ("1".equals(LiveConstants.liveMemberJoin.getIs_housekeeper())) {
                            isHousekeeper = true;
                        } else {
                            isHousekeeper = false;
                        }

                        fans_medal_name = LiveConstants.liveMemberJoin.getFans_medal_name();
                        fans_medal_level = LiveConstants.liveMemberJoin.getFans_medal_level();

                        String svgaName = LiveConstants.liveMemberJoin.getSvga_url();
                        String mountName = LiveConstants.liveMemberJoin.getMount_name();

                        if (!TextUtils.isEmpty(svgaName)) {
                            FileLogger.writeLogIfEnabled(TAG, "观众加入房间-我的坐骑: " + LiveConstants.liveMemberJoin.getSvga_url() + "_____主播昵称: " + anchorNickname + "______房间id: " + roomId);

                        } else {
                            svgaName = "";
                            FileLogger.writeLogIfEnabled(TAG, "观众加入房间-我的坐骑: 没有坐骑_____主播昵称: " + anchorNickname + "______房间id: " + roomId);
                        }

                        AnchorLinkController.getInstance().showHistoryMessages(LiveConstants.liveMemberJoin.getHistory_message());

                        // System users enter without a broadcast. Everyone else broadcasts a 4098
                        // entry with age and location and shows their own entrance effect.
                        if (!UserSession.isSystemUser()) {

                            String myLocation;

                            String province = UserSession.getProvince();
                            String city = UserSession.getCity();
                            String district = UserSession.getDistrict();

                            if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
                                myLocation = UserSession.getArea();
                            } else {
                                // Missing parts get placeholders. With only a province set, the
                                // location is that province followed by the city and district
                                // placeholders; with all three empty the area is used.
                                if (TextUtils.isEmpty(province)) {
                                    province = "省";
                                }
                                if (TextUtils.isEmpty(city)) {
                                    city = "市";
                                }
                                if (TextUtils.isEmpty(district)) {
                                    district = "区";
                                }
                                myLocation = province + " " + city + " " + district;
                            }

                            Logger.e("???", "观众加入房间自己的位置:" + myLocation);
                            FileLogger.writeLogIfEnabled("相亲接口", "观众加入房间自己的位置:" + myLocation);

                            LiveChatSender.getInstance().sendGroupCmdWithAgeArea(4098, UserSession.getUserid(), UserSession.getLevel(), guard_id, first_pay_medal, UserSession.getNickname(),
                                    UserSession.getUserName(), fans_medal_name, fans_medal_level, svgaName, mountName, UserSession.getAge(), myLocation);

                            String myUserid = UserSession.getUserid();
                            String nickname = UserSession.getNickname();
                            String userName = UserSession.getUserName();
                            String level = UserSession.getLevel();

                            showEntranceEffect(UserSession.getSex(), UserSession.getAge(), myLocation, UserSession.getHeadpho(), svgaName, mountName, myUserid, nickname, userName, level, guard_id, first_pay_medal, fans_medal_name, fans_medal_level);
                        }

                        BulletChatManager.getInstance().setContainer(((BaseLiveActivityK1) activity).rl_bulletchat);

                        if (LiveConstants.liveListInfo != null) {

                            if ("1".equals(LiveConstants.liveMemberJoin.getIs_follow())) {
                                LiveConstants.liveListInfo.isfollow = "1";
                                followed = true;
                            } else {
                                LiveConstants.liveListInfo.isfollow = "0";
                                followed = false;
                            }

                            if ("2".equals(LiveConstants.liveMemberJoin.getIs_out())) {
                                return;
                            }

                            // The mic flow continues only when the list entry asked for it or an
                            // agreement arrived while in another room; both flags are cleared.
                            if (!LiveConstants.liveListInfo.is_on_mic && !inOtherRoom) {
                                return;
                            }
                            inOtherRoom = false;
                            LiveConstants.liveListInfo.is_on_mic = false;
                            //上麦提示
                            if (new PreferenceHelper(PreferenceHelper.commonKey).getBoolean("show_on_mic_tips", true) && "1".equals(UserSession.getSex())) {

                                // Men with the tips preference on confirm first. Cancelling in a
                                // private room (type "2") leaves it.
                                LiveDialogHelper.showRequestOnMicDialog(true, countDownB, countDownC, activityK1.getSupportFragmentManager(), new RequestOnMicDialog.RequestOnMicListener() {
                                    @Override
                                    public void onConfirm() {
                                        enterRequestRoom();
                                    }

                                    @Override
                                    public void onCancel() {

                                        if (LiveConstants.liveListInfo == null || TextUtils.isEmpty(LiveConstants.liveListInfo.type)) {
                                            return;
                                        }

                                        if ("2".equals(LiveConstants.liveListInfo.type)) {
                                            ToastUtil.show("专属房间无法围观");
                                            releaseResources(true);
                                        }
                                    }
                                });
                            } else {
                                enterRequestRoom();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        FileLogger.writeLogIfEnabled(TAG, "reportJoinRoomOnSuccess exception = " + ex.toString());
                        Logger.i(TAG, "reportJoinRoomOnSuccess exception = " + ex.toString());
                    }
                }

                @Override
                public void onFail(final int error, final String message) {
                    try {
                        Logger.i(TAG, "reportJoinRoom onFail error = " + error + "|mesage|" + message);
                        FileLogger.writeLogIfEnabled(TAG, "reportJoinRoom onFail error = " + error + "|mesage|" + message);
                        // Marks the failure for onAudienceLoginFailed.
                        inputShown = true;
                        // Error -3 toasts and leaves. -100 carries a new room id to join and log
                        // into. -101 goes straight to the mic flow. Any other error shows a dialog
                        // that leaves. Exceptions here are ignored.
                        if (error == -3) {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.show(message);
                            }
                            releaseResources(true);
                            return;
                        } else if (error == -100) {//返回的消息即为要进入的房间id
                            room_id = message;
                            LiveConstants.liveListInfo.room_id = message;
                            ((ZegoLiveActivityK1) getActivity()).roomId = message;

                            joinRoom(LiveConstants.liveListInfo.anchor, message, message, false);
                            ((ZegoLiveActivityK1) activity).loginZegoRoom(false);

                            return;
                        } else if (error == -101) {

                            EventBus.getDefault().post(new GroupIdHolder(roomId));

                            enterRequestRoom();

                            return;
                        }
                        showTipsDialog(getActivity(), "温馨提示", message, true);
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.i(TAG, "reportJoinRoom exception = " + ex.toString());
        }
    }


    //加载单身团，最多展示3个头像
    private void loadSingleDogs() {
        // Shows up to three single-group avatars and the member count. An empty list hides the
        // strip together with the member list and count label.
        BlindDateHttpApi.getInstance().getSingleDogList(anchor_id, room_id, 0, "", "", new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSingleDogs((SingleDogListBean) data);
            }

            public void handleSingleDogs(SingleDogListBean memberJoin) {

                if ((getActivity() == null || getActivity().isFinishing())) {
                    return;
                }

                if (memberJoin == null) {
                    return;
                }
                try {

                    if (memberJoin.getData() == null || memberJoin.getData().size() == 0) {
                        ll_single_list.setVisibility(View.GONE);
                        horizontalListView.setVisibility(View.GONE);
                        emptyHintText.setVisibility(View.GONE);
                        return;
                    }

                    // Old avatars are cleared before the list is filled again.
                    headUrls.clear();
                    pile_layout.removeAllViews();
                    ll_single_list.setVisibility(View.VISIBLE);
                    horizontalListView.setVisibility(View.GONE);
                    emptyHintText.setVisibility(View.GONE);

                    List<SingleDogListBean.DataBean> dataBeans = memberJoin.getData();
                    int pile_pic_num = Math.min(dataBeans.size(), 3);
                    for (int i = 0; i < pile_pic_num; i++) {

                        SingleDogListBean.DataBean dataBean = dataBeans.get(i);

                        String headpho = dataBean.getHeadpho();

                        // A missing photo becomes the placeholder "man" or "girl" by sex, or an
                        // empty string, which shows the default image.
                        if (!TextUtils.isEmpty(headpho)) {
                            headUrls.add(headpho);
                        } else {
                            if ("1".equals(dataBean.getSex())) {
                                headUrls.add("man");
                            } else if ("2".equals(dataBean.getSex())) {
                                headUrls.add("girl");
                            } else {
                                headUrls.add("");
                            }
                        }
                    }
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    for (int i = 0; i < headUrls.size(); i++) {
                        CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_circle_image,
                                pile_layout, false);

                        if (!TextUtils.isEmpty(headUrls.get(i))) {
                            // toGenderCode turns the "girl" placeholder into "2" and anything
                            // else, URLs included, into "1".
                            LiveDialogHelper.loadImageWithPlaceholder(headUrls.get(i), imageView, toGenderCode(headUrls.get(i)));
                        } else {
                            imageView.setImageResource(R.drawable.shanlian_default);
                        }

                        pile_layout.addView(imageView);
                    }

                    tv_single_num.setVisibility(View.VISIBLE);
                    // The count is the server's num when present, otherwise the list size; num
                    // "12" shows 12 even with three avatars.
                    if (!TextUtils.isEmpty(memberJoin.getNum())) {
                        countDownD = Integer.parseInt(memberJoin.getNum());
                    } else {
                        countDownD = memberJoin.getData().size();
                    }
                    tv_single_num.setText("单身团 " + countDownD + "人");
                    ll_single_list.setOnClickListener(RoomFragmentK1.this);

                } catch (Exception ignore) {
                    // Any failure, such as a non-numeric num, hides the strip.
                    ll_single_list.setVisibility(View.GONE);
                    horizontalListView.setVisibility(View.GONE);
                    emptyHintText.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int error, String message) {

            }
        });
    }


    /**
     * Changes the viewer-side count by one while the strip is visible; the count stops at 0, so 0
     * stays 0 when someone leaves.
     */
    private void updateSingleCount(boolean isJoin) {
        try {
            if (LiveConstants.isLiveSuspended) return;
            if (ll_single_list == null || tv_single_num == null) return;
            if (ll_single_list.getVisibility() != View.VISIBLE) return;
            if (isJoin) {
                countDownD++;
            } else {
                if (countDownD > 0) {
                    countDownD--;
                }
            }
            tv_single_num.setText("单身团 " + countDownD + "人");
        } catch (Exception e) {
        }
    }


    /**
     * Reports leaving to the server for viewers; bullet chat is switched off for everyone first.
     * The ids come from the list entry and the activity, not from the fields of the same names.
     */
    public void exitRoom() {
        try {
            BulletChatManager.getInstance().setEnabled(false);
            if (LiveConstants.isLiveSuspended) return;
            String anchor_id = LiveConstants.liveListInfo.anchor;
            String room_id = ((ZegoLiveActivityK1) getActivity()).roomId;

            Logger.i(TAG, "reportExitRoom room_id = " + room_id + " anchor = " + anchor_id);
            FileLogger.writeLogIfEnabled(TAG, "reportExitRoom");
            BlindDateHttpApi.getInstance().leaveLiveRoom(anchor_id, room_id, new LoadCallback<String>() {

                @Override
                public void onSuccess(String data) {

                    Logger.i(TAG, "reportExitRoom onSuccess data = " + data);
                    FileLogger.writeLogIfEnabled(TAG, "reportExitRoom onSuccess data = " + data);

                }

                @Override
                public void onFail(int error, String message) {
                    Logger.i(TAG, "reportExitRoom onFail error = " + error + "|mesage|" + message);
                    FileLogger.writeLogIfEnabled(TAG, "reportExitRoom dating onFail error = " + error + "|mesage|" + message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.writeLogIfEnabled(TAG, "reportExitRoom exception +" + e.toString());
        }
    }


    /**
     * Plays an entrance with its mount effect, or shows the entrance line alone. mount_url must
     * not be null; both callers pass an empty string instead.
     */
    private void showEntranceEffect(
            final String sex, String age, final String area, final String user_head, final String mount_url, String mount_name,
            String user_id, final String nick_name, String user_num, String user_level,
            String guard_id, String first_pay_medal, String fansName, String fansLevel
    ) {
        String svga_url;
        // A bare name such as car01 becomes effectsUrl + car01 + .svga when an effects base is
        // set; an http value is used as it is.
        if (!StringUtils.isEmpty(mount_url) && (!mount_url.startsWith("http") && !mount_url.startsWith("https")) && sysParam != null && sysParam.config != null && !StringUtils.isEmpty(sysParam.config.effectsUrl)) {
            svga_url = sysParam.config.effectsUrl + mount_url + ".svga";
        } else {
            svga_url = mount_url;
        }
        String filePath;
        // Local path under FileUtil.SVGA_DIR: the URL's last segment, or the bare name plus .svga.
        if (svga_url.startsWith("http") || svga_url.startsWith("https")) {
            String fileName = svga_url.substring(svga_url.lastIndexOf("/") + 1);
            filePath = FileUtil.SVGA_DIR + fileName;
        } else {
            filePath = FileUtil.SVGA_DIR + svga_url + ".svga";
        }
        boolean findDiskFile = FileUtil.fileExists(filePath);
        if (!TextUtils.isEmpty(svga_url) && findDiskFile) {
            // The listener is set on the shared queue and replaces the previous one; played and
            // failed both show the entrance line.
            svgPlayQueue.setListener(new SvgPlayQueue.OnSvgPlayListener() {
                @Override
                public void onPlayed(SvgBean bean) {
                    FileLogger.writeLogIfEnabled(TAG, "坐骑加载完成______user_id: " + bean.getUser_id() + "______svga_url: " + bean.getSvga_url());
                    AnchorLinkController.getInstance().showEntranceMessage(bean.getSex(), bean.getAge(), bean.getArea(), bean.getUser_head(), bean.getMount_name(),
                            bean.getUser_id(), bean.getNick_name(), bean.getUser_num(), bean.getUser_level(), bean.getGuard_id(), bean.getFirst_pay_medal(),
                            bean.getMsgContent(), bean.getFans_medal_name(), bean.getFans_medal_level(), bean.getMark());
                }

                @Override
                public void onFailed(SvgBean bean) {
                    FileLogger.writeLogIfEnabled(TAG, "坐骑加载失败______user_id: " + bean.getUser_id() + "______svga_url: " + bean.getSvga_url());
                    AnchorLinkController.getInstance().showEntranceMessage(bean.getSex(), bean.getAge(), bean.getArea(), bean.getUser_head(), bean.getMount_name(),
                            bean.getUser_id(), bean.getNick_name(), bean.getUser_num(), bean.getUser_level(), bean.getGuard_id(), bean.getFirst_pay_medal(),
                            bean.getMsgContent(), bean.getFans_medal_name(), bean.getFans_medal_level(), bean.getMark());
                }
            });
            svgPlayQueue.enqueueBean(user_id, filePath,
                    new SvgBean("1", sex, age, area, user_head, svga_url, mount_name, user_id, nick_name, user_num,
                            user_level, guard_id, first_pay_medal, "进入相亲房间", fansName, fansLevel, 100));

        } else {
            // A missing file is downloaded and the entrance waits in the mount list; without a
            // mount the line shows at once.
            if (!TextUtils.isEmpty(svga_url) && !findDiskFile) {    //本地找不到文件
                addMountIfAbsent(user_id, svga_url, "1", new SvgBean("1", sex, age, area, user_head, svga_url, mount_name, user_id, nick_name, user_num,
                        user_level, guard_id, first_pay_medal, "进入相亲房间", fansName, fansLevel, 100));
            } else {
                AnchorLinkController.getInstance().showEntranceMessage(sex, age, area, user_head, "", user_id, nick_name, user_num, user_level, guard_id, first_pay_medal, "进入相亲房间", fansName, fansLevel, 100);
            }
            if (!TextUtils.isEmpty(svga_url) && !findDiskFile) {
                FileLogger.writeLogIfEnabled(TAG, "坐骑加载失败___本地无特效文件___user_id: " + user_id + "______svga_url: " + svga_url);
            }
        }
    }


    /**
     * Forwards its six values in order to userApproachView.showUser. The 4098 handler passes user
     * id, display name, level, guard id, medal name and medal level in these slots.
     */
    public void showEffect(String from_id, String vip_id, String nick_name, String mount_name, String type, String order_id) {
        try {
            ((BaseLiveActivityK1) activity).userApproachView.showUser(from_id, vip_id, nick_name, mount_name, type, order_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies a manager appointment (isTipTo) or revocation. Room messages (reputation false) tell
     * the target with a tip and update the line for everyone else; the host's own result
     * (reputation true) only gets a tip. The member list reloads first in both cases.
     */
    private void onManagerChanged(ChatEntity tipEntity, boolean isTipTo, boolean reputation) {
        loadOnlineTopMembers();
        if (getActivity() == null) {
            return;
        }

        if (!reputation) {
            if (tipEntity.getPointid().equals(UserSession.getUserid())) {
                String tipString = "";
                if (isTipTo) {
                    isHousekeeper = true;
                    tipString = "恭喜，你已经被主播任命为管理员，可点击观众资料进行秩序管理";
                } else {
                    isHousekeeper = false;
                    tipString = "你已被主播撤销管理权限";
                }

                showTipDialog(tipString);
            } else {
                tipEntity.setMsgContent(isTipTo ? " 被任命为管理员" : " 被撤销管理员");
                AnchorLinkController.getInstance().updateMessage(tipEntity);
            }

            return;
        }

        showTipDialog(isTipTo ? "你已成功任命管理员！管理员可以处罚相亲房间用户禁言、移出相亲房间" : "你已撤销该用户的管理权限");
    }


    /**
     * Configures the danmaku view: at most 3 scrolling lines, no overlap for scrolling and top
     * items, stroke style, 1.2 speed and text scale, and a 40 px margin. The view starts once it
     * is prepared.
     */
    private void initDanmaku() {
        danmakuView = ((BaseLiveActivityK1) activity).danmakuView;

        /****************************滚动弹幕配置*****************************************************/
        //设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 3); //设置滚屏最大显示3行


        //设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, false);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, false);

        danmakuStuffer = new DanmakuStuffer(getActivity());
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3.0f).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f).setCacheStuffer(danmakuStuffer, null)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40);

        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                danmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {
            }
        });
        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus danmakus) {
                // A tap opens the card of the user stored in the last tapped item's tag.
                BaseDanmaku latest = danmakus.last();
                if (null != latest) {
                    Map<String, String> tag = (Map<String, String>) latest.tag;
                    if (null != tag) {
                        String user_id = tag.get("user_id");
                        LiveDialogHelper.showBottomDialogWithTips(mContext, user_id, anchor_id, room_id);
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

        // These local fade sets hide the fields of the same names and only drive the style
        // chooser.
        AnimationSet fadeAnimation = new AnimationSet(true);
        fadeAnimation.addAnimation(AnimationFactory.fadeIn(700, 0f, 1f));
        fadeAnimation.addAnimation(AnimationFactory.fadeOut(300, 1f, 0f));
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottomBarLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        AnimationSet fadeAnimation2 = new AnimationSet(true);
        fadeAnimation2.addAnimation(AnimationFactory.fadeIn(700, 1f, 0f));
        fadeAnimation2.addAnimation(AnimationFactory.fadeOut(300, 0f, 1f));
        fadeAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomBarLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The level is read once here, so a later level change is not seen by the toggle.
        final int level = Integer.parseInt(UserSession.getLevel());

        danImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (danmakuEnabled) {
                    danImage.setImageResource(R.drawable.dan_false);
                    bottomBarLayout.startAnimation(fadeAnimation2);
                    danmakuEnabled = false;
                } else {
                    // Turning danmaku on needs level 17 or a guard; otherwise the tip shows and
                    // the normal input comes back.
                    if (level < 17 && !hasDanmakuPermission()) {
                        showTipDialog("用户等级达到17级即可开启炫彩弹幕功能");
                        danmakuSwitchView.setVisibility(View.GONE);
                        chatInputView.setVisibility(View.VISIBLE);
                        KeyboardUtil.showSoftInput(inputEdit);
                    } else {
                        danImage.setImageResource(R.drawable.dan_true);
                        bottomBarLayout.startAnimation(fadeAnimation);
                        danmakuEnabled = true;
                    }
                }
            }
        });
    }


    /**
     * Empty parser: every danmaku is added live.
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
     * Adds a live danmaku. Sensitive text is dropped and the rest filtered. The name and text go
     * into the tag map under content, with the dazzle background for type 1 and the normal one
     * otherwise, while the item's own text stays empty.
     */
    private void addDanmakuMessage(final int type, final String userId, final String nickName, String msg) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || danmakuView == null) {
            return;
        }
        if (KeywordFilter.getInstance().isSensitive(msg)) {
            return;
        }

        String filterMsg = KeywordFilter.getInstance().filterMsg(msg, msg);
        Drawable danmuDrawable;
        if (type == 1) {
            danmuDrawable = ContextCompat.getDrawable(mContext, R.drawable.corners_danmu_dazzle);
        } else {
            danmuDrawable = ContextCompat.getDrawable(mContext, R.drawable.corners_danmu_normal);
        }

        Map<String, Object> map = new HashMap<>(16);
        map.put("user_id", userId);
        map.put("content", nickName + "：" + filterMsg);
        map.put("danmabg", danmuDrawable);
        danmaku.tag = map;
        danmaku.textSize = 0;
        danmaku.padding = 10;
        danmaku.text = "";
        danmaku.priority = 0;
        danmaku.isLive = false;
        // Timed at the view's current time so it appears straight away.
        danmaku.setTime(danmakuView.getCurrentTime());
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.TRANSPARENT;
        danmakuView.addDanmaku(danmaku);
    }


    /**
     * Centred tip that uses its text as the fragment tag; failures are ignored.
     */
    private void showTipDialog(String tipText) {
        try {
            CenterTipsDialog tipsDialog;
            Bundle bundle;
            bundle = new Bundle();
            bundle.putString(CenterTipsDialog.TITLE_KEY, "温馨提示");
            bundle.putString(CenterTipsDialog.DESCRIBE_KEY, tipText);
            tipsDialog = new CenterTipsDialog();
            tipsDialog.setArguments(bundle);
            tipsDialog.show(getActivity().getSupportFragmentManager(), tipText);
        } catch (Exception e) {
        }

    }


    /**
     * Loads room activity info from cache or server and applies it; a server failure is ignored.
     */
    private void loadActivityInfo() {
        // Reuse the stored activity info while the last query is still recent
        boolean isRecent = LiveDialogHelper.isQueryRecent("query_activity_time");
        if (isRecent) {
            String jsonString = LiveDialogHelper.getStoredString(LiveDialogHelper.liveActivityJsonKey);
            LiveActivityEntity liveActivity = new Gson().fromJson(jsonString, LiveActivityEntity.class);
            applyActivityInfo(liveActivity);
            return;
        }

        AnchorVerifyManager.getInstance().getActivityInfo(room_id, anchor_id, edition, new LoadCallback<LiveActivityEntity>() {
            @Override
            public void onSuccess(LiveActivityEntity data) {
                handleResponse(data);
            }

            @Override
            public void onFail(int errno, String feedback) {
            }

            public void handleResponse(LiveActivityEntity data) {
                applyActivityInfo(data);
            }
        });

    }


    /**
     * Applies activity info with errno 0: the emoticon button, luck mode and URLs, treasure marks,
     * float windows, the luck prompt for viewers and the envelope settings.
     */
    private void applyActivityInfo(LiveActivityEntity data) {
        if (data == null || getActivity() == null) {
            return;
        }

        if (data.getErrno() == 0) {
            LiveActivityEntity.DataBean dataBean = data.getData();
            int isEmoticon = dataBean.getIs_emoticon();
            if (iv_emoticon != null) {
                if (1 == isEmoticon) {
                    iv_emoticon.setVisibility(View.VISIBLE);
                } else {
                    iv_emoticon.setVisibility(View.GONE);
                }
            }
            is_luck_local = dataBean.getIs_luck_local();
            giftIconUrl = dataBean.getLunck_whell();
            anotherIdBaseUrl = dataBean.getTreasure_chest_url();
            treasure_chest_mark = dataBean.getTreasure_chest_mark();
            first_punch_list = data.getFirst_punch_list();

            buildRoomUrls();

            List<LiveActivityEntity.DataBean.FloatWindowBean> piecePhotoAd = dataBean.getFloat_window();
            showFloatWindows(piecePhotoAd);

            PreferenceHelper helper = new PreferenceHelper(PreferenceHelper.commonKey);
            boolean show_luck = helper.getBoolean("is_show_luck", true);

            int luck_nums = dataBean.getLuck_nums();
            // Viewers with the preference on and a positive luck_nums get the luck prompt.
            if (!LiveConstants.isLiveSuspended && show_luck && luck_nums > 0) {
                LiveDialogHelper.showGoLuckDialog(getActivity().getSupportFragmentManager(), luck_nums + "", new GoLuckDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        //弹出幸运转盘
                        LiveDialogHelper.showLuckTurntableDialog(getActivity().getSupportFragmentManager(), giftPrice, anchor_id, room_id);
                    }
                });
            }
            envelopesInfo = data.getEnvelopesInfo();
        }
    }


    /**
     * Queries envelope state and drives the entry. A null id keeps the last id; an empty string
     * replaces it.
     */
    private void fetchRedEnvelope(String envelope_id) {
        RedEnvelopesEntity e = redEnvelopes;
        e.setUser_id(UserSession.getUserid());
        e.setRoom_id(room_id);
        if (envelope_id != null) {
            e.setEnvelopes_id(envelope_id);
        }

        AnchorVerifyManager.getInstance().getHongbaoInfo(e, new LoadCallback<RedEnvelopesEntity>() {
            @Override
            public void onSuccess(RedEnvelopesEntity data) {
                handleRedEnvelope(data);
            }

            @Override
            public void onFail(int errno, String feedback) {

            }

            public void handleRedEnvelope(RedEnvelopesEntity data) {

                if (data == null) {
                    FileLogger.writeLogIfEnabled("envelopes", "data == null");
                    return;
                }

                if (getActivity() == null) {
                    return;
                }

                redEnvelopes = data;
                // No envelope, or one already taken, hides the entry.
                if (data.getData() == null || data.getData().getHongbao() == null || data.getData().getHongbao().size() == 0) {
                    envelopeRoot.setVisibility(View.GONE);
                } else {
                    List<RedEnvelopesEntity.DataBean.HongbaoBean> hongbao = data.getData().getHongbao();
                    if (hongbao.get(0).getGethongbao() == 1) {
                        envelopeRoot.setVisibility(View.GONE);
                        return;
                    }
                    // Server seconds become ms, so keep_time 60 gives 60000. Both values go into
                    // CountdownController's static fields before the countdown starts.
                    long endTime = hongbao.get(0).getKeep_time() * 1000;
                    long pauseTime = hongbao.get(0).getInherent_time() * 1000;

                    showSlideMenu();
                    countDownButton.setVisibility(View.VISIBLE);

                    //更新倒计时状态
                    if (envelopeCountdown != null) {
                        envelopeCountdown.reset();
                    }

                    CountdownController.endTime = endTime;
                    CountdownController.pauseOffset = pauseTime;
                    startEnvelopeCountdown();
                }
            }
        });
    }


    /**
     * Starts the envelope countdown from the static end time, bound to the entry and its time
     * label.
     */
    private void startEnvelopeCountdown() {
        envelopeCountdown = CountdownController.getInstance(CountdownController.endTime);
        envelopeCountdown.bindButton(envelopeRoot, countDownButton);
        envelopeCountdown.startCountdown(true);
    }


    /**
     * Throttled send-envelope dialog with the room id and envelope settings.
     */
    private void showSendEnvelopeDialog() {
        try {
            if (LiveDialogHelper.checkClickInterval()) {
                SendRedEnvelopesDialog sendRedEnvelopesDialog = new SendRedEnvelopesDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("envelopes_info", envelopesInfo);
                bundle.putString("room_id", room_id);
                sendRedEnvelopesDialog.setArguments(bundle);
                sendRedEnvelopesDialog.show(getActivity().getSupportFragmentManager(), "send_red");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens the first envelope; the host counts as following. Any failure, such as no loaded
     * envelope, is printed.
     */
    private void showOpenRedEnvelopes() {
        try {
            if (LiveDialogHelper.checkClickInterval()) {
                OpenRedEnvelopesDialog redEnvelopesDialog = new OpenRedEnvelopesDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("envelopes_info", (Parcelable) redEnvelopes.getData().getHongbao().get(0));
                if (LiveConstants.isLiveSuspended){
                    bundle.putBoolean("is_attention", true);
                }else {
                    bundle.putBoolean("is_attention", followed);
                }

                bundle.putString("room_id", room_id);
                redEnvelopesDialog.setArguments(bundle);
                redEnvelopesDialog.show(getActivity().getSupportFragmentManager(), "open_red");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Highlights the chosen danmaku style and sets danmakuMode: 0 normal, 1 dazzle.
     */
    private void switchTab(boolean nomal) {
        if (nomal) {
            danNormalLayout.setBackgroundResource(R.drawable.bg_dan_true);
            danNormalText.setTextColor(Color.parseColor("#ffffff"));

            danDazzleLayout.setBackgroundResource(R.drawable.bg_dan_false);
            danDazzleText.setTextColor(Color.parseColor("#D9D9D9"));

            danmakuMode = 0;
        } else {
            danNormalLayout.setBackgroundResource(R.drawable.bg_dan_false);
            danNormalText.setTextColor(Color.parseColor("#D9D9D9"));

            danDazzleLayout.setBackgroundResource(R.drawable.bg_dan_true);
            danDazzleText.setTextColor(Color.parseColor("#ffffff"));

            danmakuMode = 1;
        }
    }


    /**
     * Opens the gift dialog with balance, fee, catalogue, role and room. Recipient fields are
     * added only for the OTHER role or an add-friend request, and the request is used up.
     */
    public void showGivingGift() {
        if (giftsListsInfo == null) return;
        try {
            if (LiveDialogHelper.checkClickInterval()) {
                giftMessageByDouble = false;
                BaseLiveActivityK1 activityK1 = (BaseLiveActivityK1) this.activity;
                Bundle bundle = new Bundle();
                bundle.putString("balance", balance);
                bundle.putString("friend_fee", friend_fee + "");
                bundle.putSerializable("gif_list", giftsListsInfo.allgifts);
                bundle.putString("anchor_id", anchor_id);
                bundle.putInt("giftWho", BaseLiveActivityK1.currentGiftRole);
                bundle.putString("git_mode", GiftModeConstants.DATING_TYPE);
                bundle.putString("room_id", room_id);
                if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.OTHER || activityK1.addRequested) {
                    bundle.putString("toGiftUserId", giftTargetUserId);
                    bundle.putString("toGiftName", giftTargetName);
                    bundle.putString("toGiftHead", giftTargetHead);
                    bundle.putString("toGiftSex", giftTargetSex);
                }
                if (activityK1.addRequested) {
                    bundle.putBoolean("is_add_friend", true);
                    activityK1.addRequested = false;
                }

                this.givingGifDialog = new GivingGifDialogK1();
                this.givingGifDialog.setArguments(bundle);
                this.givingGifDialog.show(activityK1.getSupportFragmentManager(), "live_gif");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If showing fails, the dialog is added again with a commit that allows state loss.
            try {
                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .add(this.givingGifDialog, "live_gif")
                        .commitAllowingStateLoss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Appoints or revokes a manager: origin "1" sends 4108 with status "0", anything else 4107
     * with "1". The first two arguments carry the user id and the user name.
     */
    private void toggleRoomSetting(String guardId, String fanMedalId, String originStatus) {
        int operateId = "1".equals(originStatus) ? 4108 : 4107;
        String operateStatus = "1".equals(originStatus) ? "0" : "1";
        LiveChatSender.getInstance().operateAdmin(operateId, guardId, fanMedalId, anchor_id, operateStatus);
    }


    /**
     * Shows the envelope entry with the fade-in.
     */
    private void showSlideMenu() {
        envelopeRoot.setVisibility(View.VISIBLE);
        envelopeRoot.startAnimation(fadeAnimation);
    }


    /**
     * Prop bag dialog; its gif_img, gif_type and gif_describe keys carry the anchor id, room id
     * and anchor head.
     */
    private void showPropBagDialog() {
        try {
            Bundle bd = new Bundle();
            bd.putString("gif_img",anchor_id);
            bd.putString("gif_type",room_id);
            bd.putString("gif_describe",anchor_head);

            PropBagDialog propBagDialog = new PropBagDialog();
            propBagDialog.setArguments(bd);
            propBagDialog.show(getActivity().getSupportFragmentManager(), "prop_bag");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showReceiveEnvelopesDetail(String envelopesId) {
        try {
            ReceiveEnvelopesDetailDialog receiveEnvelopesDetailDialog = new ReceiveEnvelopesDetailDialog();
            Bundle bundle = new Bundle();
            bundle.putString("room_id", room_id);
            bundle.putString("envelopes_id", envelopesId);
            receiveEnvelopesDetailDialog.setArguments(bundle);
            receiveEnvelopesDetailDialog.show(getActivity().getSupportFragmentManager(), "open_red_detail");
        } catch (Exception e) {
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomMessageData crushList) {
        // Dialog and panel commands keyed by getRoomId(); other getters carry the payload. Ignored
        // while detached or without a live activity.
        try {
            if (Build.VERSION.SDK_INT >= 18) {
                if (isDetached()) {
                    return;
                }
            }

            if (crushList == null) {
                return;
            }

            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }


            switch (crushList.getRoomId()) {

                // Forces a server reload of the gift catalogue.
                case "refresh_gift":
                    firstGiftLoad = false;
                    giftRefreshRequested = true;
                    loadBlindGifts();
                    break;
                case "attention_anchor":
                    LiveDialogHelper.showCenterTipsDialog(activity.getSupportFragmentManager(), "关注主播抢红包", "关注", "取消", new CenterTipsDialog.ClickListener() {
                        @Override
                        public void onSure() {
                            followAnchor(anchor_id, true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    break;

                // getRoomCover carries the follow flag; a new follow posts a line and queries
                // envelopes.
                case "refresh_anchor_follow":
                    LiveConstants.liveListInfo.isfollow = crushList.getRoomCover();
                    followed = "1".equals(LiveConstants.liveListInfo.isfollow);
                    if (followed) {
                        sendGift("关注了主播", 4106);
                        handleRedPacketMsg("query_room_envelopes", crushList.getRoomStatus());
                    }
                    break;

                case "check_other_info":
                    LiveDialogHelper.showBottomDialogWithTips(mContext, crushList.getMember().getUserId(), anchor_id, room_id);
                    break;

                case "set_text_size":
                    SetTextSizeDialog setTextSizeDialog = new SetTextSizeDialog();
                    setTextSizeDialog.setOnTextSizeChangedListener(new SetTextSizeDialog.OnTextSizeChangedListener() {
                        @Override
                        public void onTextSizeChanged(float textSize) {
                            if (messageAdapter != null) {
                                messageAdapter.setTextSize(textSize);
                            }
                        }
                    });

                    setTextSizeDialog.show(activity.getSupportFragmentManager(), "set_size");
                    break;

                case "gift_message_by_double":
                    giftMessageByDouble = crushList.isLive();
                    sendGivingGift();
                    break;

                case "set_camera":
                    frontCamera = !frontCamera;
                    ((ZegoLiveActivityK1)getActivity()).liveRoom.setFrontCam(frontCamera);
                    break;

                case "set_beauty":
                    if (activity instanceof BaseLiveActivityK1) {
                        BaseLiveActivityK1 baseLiveActivityK1 = (BaseLiveActivityK1) activity;
                        baseLiveActivityK1.toggleBeautyPanel();
                    }
                    break;

                // A positive count starts the box countdown with chatEnabled false; otherwise the
                // box hides. Null box data ends handling before the gift reload.
                case "receive_online_box":
                    OpenOnLineBoxEntity.DataBean onlineBoxEntity = crushList.getBoxData();
                    if (onlineBoxEntity == null) {
                        return;
                    }
                    int count = onlineBoxEntity.getOnline_count_down();
                    AnimationFactory.reset();
                    if (count > 0) {
                        chatEnabled = false;
                        online_count_down = count;
                        boxRoomId=onlineBoxEntity.getOnline_treasuer_id();
                        onlineBoxContents=onlineBoxEntity.getOnline_treasure_content();
                        onlineBoxLayout.setVisibility(View.VISIBLE);
                        startRefreshTimer();
                    } else {
                        stopRefreshTimer();
                        onlineBoxLayout.setVisibility(View.GONE);

                    }
                    firstGiftLoad = false;
                    giftRefreshRequested = true;
                    loadBlindGifts();
                    break;

                case "luck_gift":  //幸运礼物
                    LiveChatSender.getInstance().sendPlainMessage(crushList.getGiftIcon(), guard_id, first_pay_medal, fans_medal_name, fans_medal_level, 4096);
                    break;

                case "live_voice_link":  //开启语音连线
                    if (LiveConstants.liveMemberJoin != null) {
                        if ("1".equals(LiveConstants.liveMemberJoin.getAnchorLinkSwitch())) {
                            ((ZegoLiveActivityK1) getActivity()).openVoiceLink();
                        } else {
                            ToastUtil.show("该主播已关闭连麦功能");
                        }
                    }


                    break;
                case "live_start_status":
                    ((BaseLiveActivityK1) activity).clearLinkInfo();
                    LiveDialogHelper.showCenterTipsDialog(activity.getSupportFragmentManager(), "恭喜你，你的相亲房间通过了官方审核", "我知道了", "",null);
                    break;
                case "open_slide":
                    break;
                case "open_private_msg":
                    LivePrivateMsgUnreadDialog.getInstance(activity, R.style.BottomDialogEx,  LiveConstants.isLiveSuspended, LiveConstants.liveListInfo).show();
                    break;
                case "show_ai_te":
                    if (!TextUtils.isEmpty(crushList.getNick_name())) {
                        String temp = "@" + crushList.getNick_name() + " ";
                        LiveChatSender.getInstance().setUploadFilter(temp);

                        inputEdit.setText(temp);
                        inputEdit.setSelection(temp.length());
                        showInputBox();
                    }
                    break;
                case "open_luck":
                    showRoomInfoDialog();
                    break;
                case "open_shop": //兑换座驾
                    LiveDialogHelper.startMountsShop(mContext);
                    break;
                case "open_challenge_desc": //宝箱详细信息
                    LiveDialogHelper.showChallengeDescDialog(activity.getSupportFragmentManager(), treasure_chest_mark);
                    break;
                case "open_envelopes": //发送红包
                    showSendEnvelopeDialog();
                    break;
                case "gone_envelopes": // 关闭抢红包动画
                    if (fadeAnimation2 != null) {
                        envelopeRoot.startAnimation(fadeAnimation2);
                    }
                    break;
                case "open_prop_bag": //打开道具包
                    showPropBagDialog();
                    break;
                // Sending an envelope lowers the balance by the tip level, so "500" and 100 give
                // "400"; a non-numeric balance is left as it is.
                case "send_envelopes_success": //发送红包成功
                    fetchRedEnvelope("");
                    LiveChatSender.getInstance().sendEnvelope(4109, guard_id, fans_medal_name, fans_medal_level);

                    try {
                        int tipLevel = crushList.getTipLevel();
                        if (!TextUtils.isEmpty(balance)) {
                            balance = "" + (Integer.parseInt(balance) - tipLevel);
                        }
                        if (givingGifDialog != null) {
                            givingGifDialog.setMoneyData(balance);
                        }
                    } catch (Exception ee) {

                    }
                    break;
                case "check_envelopes_detail": //打开红包详情界面
                    showReceiveEnvelopesDetail(crushList.getEnvelopes_id());
                    break;
                case "query_room_envelopes":
                    handleRedPacketMsg("query_room_envelopes", crushList.getRoomStatus());
                    break;
                case "pay_first_success": //首充成功对话框
                    first_pay_medal = "1";
                    if (firstPunchDialog != null) {
                        firstPunchDialog.dismiss();
                    }
                    LiveDialogHelper.showFirstPunchDialog(activity.getSupportFragmentManager(), first_punch_list);
                    loadActivityInfo();
                    break;

                case "open_fans_prop_bag":
                    LiveDialogHelper.showFansPropBagDialog(activity.getSupportFragmentManager(), crushList.getGiftUnit(), crushList.getLuckIndex() + "", crushList.getGiftPrice());
                    break;

                case "rush_rank":
                    if (weekStarDialog != null) {
                        weekStarDialog.dismiss();
                    }
                    BaseLiveActivityK1.currentGiftRole = BaseLiveActivityK1.roleMatchmaker;
                    showGivingGift();
                    break;

                // After downloads, each mount whose file exists plays: type "1" as an entrance,
                // type "2" as a gift effect.
                case "down_effects_progress":
                    if (crushList.getMountsList()!=null&&crushList.getMountsList().size()>0) {
                        final List<TempMountsBean> mounts = crushList.getMountsList();
                        for (int goff = 0; goff < mounts.size(); goff++) {

                            final TempMountsBean tempMountsBean=mounts.get(goff);
                            if (!StringUtils.isEmpty(tempMountsBean.getType())&& !StringUtils.isEmpty(tempMountsBean.getSvga_url())) {
                                String svga_url = tempMountsBean.getSvga_url();
                                String file_path;
                                if (svga_url.startsWith("http") || svga_url.startsWith("https")) {
                                    String fileName = svga_url.substring(svga_url.lastIndexOf("/") + 1);
                                    file_path = FileUtil.SVGA_PATH + fileName;
                                } else {
                                    file_path = FileUtil.SVGA_PATH + svga_url + ".svga";
                                }
                                boolean isFileExist = FileUtil.isFileExist(file_path);
                                if (!TextUtils.isEmpty(svga_url) && isFileExist) {

                                    if (tempMountsBean.getType().equals("1")) {
                                        // Here too the listener replaces the shared queue's
                                        // previous one.
                                        svgPlayQueue.setListener(new SvgPlayQueue.OnSvgPlayListener() {
                                            @Override
                                            public void onPlayed(SvgBean svgaDrawable) {
                                                FileLogger.writeLogIfEnabled(TAG, "坐骑加载完成______user_id: " + svgaDrawable.getUser_id() + "______svga_url: " + svgaDrawable.getSvga_url());
                                                AnchorLinkController.getInstance().showEnterEffect(
                                                        svgaDrawable.getSex(),
                                                        svgaDrawable.getAge(),
                                                        svgaDrawable.getArea(),
                                                        svgaDrawable.getUser_head(),
                                                        svgaDrawable.getMount_name(),
                                                        svgaDrawable.getUser_id(),
                                                        svgaDrawable.getNick_name(),
                                                        svgaDrawable.getUser_num(),
                                                        svgaDrawable.getUser_level(),
                                                        svgaDrawable.getGuard_id(),
                                                        svgaDrawable.getFirst_pay_medal(),
                                                        svgaDrawable.getMsgContent(),
                                                        svgaDrawable.getFans_medal_name(),
                                                        svgaDrawable.getFans_medal_level(),
                                                        svgaDrawable.getMark());
                                            }

                                            @Override
                                            public void onFailed(SvgBean svgaDrawable) {
                                                FileLogger.writeLogIfEnabled(TAG, "坐骑加载失败______user_id: " + svgaDrawable.getUser_id() + "______svga_url: " + svgaDrawable.getSvga_url());
                                                AnchorLinkController.getInstance().showEnterEffect(svgaDrawable.getSex(),
                                                        svgaDrawable.getAge(),
                                                        svgaDrawable.getArea(),
                                                        svgaDrawable.getUser_head(),
                                                        svgaDrawable.getMount_name(),
                                                        svgaDrawable.getUser_id(),
                                                        svgaDrawable.getNick_name(),
                                                        svgaDrawable.getUser_num(),
                                                        svgaDrawable.getUser_level(),
                                                        svgaDrawable.getGuard_id(),
                                                        svgaDrawable.getFirst_pay_medal(),
                                                        svgaDrawable.getMsgContent(),
                                                        svgaDrawable.getFans_medal_name(),
                                                        svgaDrawable.getFans_medal_level(),
                                                        svgaDrawable.getMark()
                                                );
                                            }
                                        });

                                        svgPlayQueue.enqueueBean(tempMountsBean.getUser_id(), svga_url, tempMountsBean.getBean());


                                    } else if (tempMountsBean.getType().equals("2")) {
                                        svgPlayQueue.enqueueSvga(tempMountsBean.getUser_id(), svga_url);
                                    }

                                } else {
                                    FileLogger.writeLogIfEnabled(TAG, "下载坐骑下载失败______user_id: " + tempMountsBean.getUser_id() + "______svga_url: " + svga_url);

                                }
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(EventMessage eventMessage) {
        // IM-driven commands keyed by getEventType(); exceptions are swallowed.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (eventMessage == null) {
                return;
            }
            BaseLiveActivityK1 baseLiveActivityK1 = (BaseLiveActivityK1) activity;
            if (baseLiveActivityK1 == null || baseLiveActivityK1.isFinishing()) {
                return;
            }
            switch (eventMessage.getEventType()) {
                // A mic request. With isDialog the host confirms first, and an open dialog for the
                // same user blocks a second one.
                case "receive_mic_request": {
                    /**<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<相亲接口<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<**/
                    String myText = eventMessage.getJson();
                    Gson gson = new Gson();
                    final ReceiveOnMicIMBean bean;
                    bean = gson.fromJson(myText, ReceiveOnMicIMBean.class);
                    if (bean.isDialog()) {
                        final Fragment prev3 = baseLiveActivityK1.getSupportFragmentManager().findFragmentByTag("check_mic" + bean.getUserId());
                        if (prev3 instanceof DialogFragment) {
                            return;
                        }
                        LiveDialogHelper.showCheckOnMicDialog(baseLiveActivityK1.getSupportFragmentManager(),
                                bean.getUserId(), bean.getHeadpho(), bean.getNickName(), bean.getSex(), new CheckOnMicSingleDialog.CheckOnMicSingleDialogListener() {
                            @Override
                            public void onSure() {
                                // Stops when checkRoleAvailable reports true; otherwise the bean
                                // is filled with the anchor's data before the agreement goes out.
                                if (baseLiveActivityK1.checkRoleAvailable(bean.getSex()))
                                    return;
                                bean.setRoom_id(room_id);
                                bean.setSex(anchorSex);
                                bean.setNickName(anchorNickname);
                                bean.setUsernum(defaultAnchorName);
                                bean.setHeadpho(anchor_head);
                                handleOnMicBean(bean);
                            }
                        });
                    } else {
                        handleOnMicBean(bean);
                    }
                    break;
                }
                // Agreement received. In the request room the mic flow starts; elsewhere
                // inOtherRoom is set and the activity switches to that anchor.
                case "be_agree_mic": {
                    AppLogger.writeLogIfEnabled(TAG, "上麦请求被同意");
                    ReceiveOnMicIMBean bean = eventMessage.getImBean();
                    if (bean != null) {
                        if (bean.isInRequestRoom()) {
                            enterRequestRoom();
                        } else {
                            AppLogger.writeLogIfEnabled(TAG, "上麦请求被同意(在其他房间，先切换再上麦)");
                            inOtherRoom = true;
                            baseLiveActivityK1.switchToAnchor(bean.getUserId());
                        }
                    }
                    break;
                }
                // Only one invite dialog is shown at a time.
                case "receive_invite_on_mic": {
                    if (inviteOnMicDialog == null) {
                        inviteOnMicDialog = LiveDialogHelper.showBottomDialog(baseLiveActivityK1, room_id, anchor_id, anchorSex, anchor_head, getAnchorName(),
                                eventMessage.getExtra(), eventMessage.getStayTime());
                        if (inviteOnMicDialog != null) {
                            inviteOnMicDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    inviteOnMicDialog = null;
                                }
                            });
                        }
                    }
                    break;
                }
                case "in_out_single_dog": {
                    if (eventMessage.isEnabled()) {
                        actionButton.setText("单身团");
                    } else {
                        actionButton.setText("单身团 + ");
                    }
                    is_single_dog = eventMessage.isEnabled() ? 1 : 0;

                    updateSingleCount(is_single_dog == 1);
                    break;
                }
                case "rec_private_chat": {
                    break;
                }
                // Feedback 8906 with where 1 invites the user again, at most once per 6666 ms.
                case "feed_back_message": {
                    JSONObject jsonObject = new JSONObject(eventMessage.getJson());
                    if (jsonObject.has("feedMsgType")) {
                        AppLogger.writeLogIfEnabled("相亲接口", "收到IM消息反馈：" + eventMessage.getJson());
                        int feedMsgType = jsonObject.getInt("feedMsgType");
                        Logger.e("????", "feedMsgType:" + feedMsgType);
                        String userId = jsonObject.getString("user_id");
                        if (feedMsgType == 8906) {
                            if (jsonObject.has("where")) {
                                int where = jsonObject.getInt("where");
                                Logger.e("????", "where:" + where);
                                if (where == 1) {
                                    if (ClickFilter.isFastClick(6666)) return;
                                    AppLogger.writeLogIfEnabled("相亲接口", "收到同意上麦IM消息反馈：该用户已退出房间，发送邀请上麦消息");
                                    requestInviteOnMic(userId, jsonObject.getString("user_sex"));
                                }
                            }
                        }
                    }
                    break;
                }
                case "send_gift_to_chat": {
                    // showGivingGift relies on giftTargetName holding the recipient's display
                    // name.
                    giftTargetUserId = eventMessage.getTargetUserId();
                    giftTargetName = eventMessage.getUserName();
                    giftTargetHead = eventMessage.getHeadUrl();
                    giftTargetSex = eventMessage.getSex();
                    // Role order: host, then male seat, then female seat, else OTHER.
                    if (anchor_id.equals(giftTargetUserId)) {
                        BaseLiveActivityK1.currentGiftRole = BaseLiveActivityK1.roleMatchmaker;

                    } else if (giftTargetUserId.equals(BaseLiveActivityK1.maleUserId)) {
                        BaseLiveActivityK1.currentGiftRole = BaseLiveActivityK1.roleUser;
                    } else if (giftTargetUserId.equals(BaseLiveActivityK1.girlUserId)) {
                        BaseLiveActivityK1.currentGiftRole = BaseLiveActivityK1.roleGirl;
                    } else {
                        BaseLiveActivityK1.currentGiftRole = BaseLiveActivityK1.OTHER;

                    }
                    baseLiveActivityK1.addRequested = true;
                    showGivingGift();
                    break;
                }
                case "show_manager": {
                    String userId = eventMessage.getUser_id();
                    String userName = eventMessage.getNick_name();
                    String isHouseKeeper = eventMessage.getIs_housekeeper();
                    showUserActionDialog(userId, userName, isHouseKeeper);
                    break;
                }
                case "hide_add_friend": {
                    baseLiveActivityK1.updateRankVisibility();
                    break;
                }
                case "request_on_mic": {
                    if (micApplyState == 1) {
                        ToastUtil.show("你已申请上麦，请耐心等待同意");
                    } else {
                        applyOnMic(1);
                    }
                    break;
                }
                case "narrow_private_chat": {
                    baseLiveActivityK1.showPrivatePanel();
                    break;
                }
                case "cancel_private_chat": {
                    baseLiveActivityK1.clearLinkInfo();
                    break;
                }
                // Host only: a back-office kick for this room goes out only if the user still
                // holds that seat; otherwise it is logged.
                case "force_kick_guest": {
                    AppLogger.writeLogIfEnabled("相亲接口", "后台下线嘉宾:" + eventMessage.getJson());
                    JSONObject jsonObject = new JSONObject(eventMessage.getJson());
                    if (jsonObject.has("text")) {
                        String jsonString = jsonObject.getString("text");

                        JSONObject jsonObject1 = new JSONObject(jsonString);
                        String roomId = jsonObject1.getString("room_id");
                        if (LiveConstants.isLiveSuspended && !TextUtils.isEmpty(roomId) && roomId.equals(((ZegoLiveActivityK1) getActivity()).roomId)) {
                            String user_id = jsonObject1.getString("user_id");
                            String role_type = jsonObject1.getString("role_type");
                            if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(role_type)) {
                                if (("1".equals(role_type) && user_id.equals(BaseLiveActivityK1.maleUserId))
                                        || ("2".equals(role_type) && user_id.equals(BaseLiveActivityK1.girlUserId))) {
                                    LiveChatSender.getInstance().sendBlindDateNotice(user_id, role_type);
                                } else {
                                    AppLogger.writeLogIfEnabled("相亲接口", "后台通过红娘下线嘉宾----此时已不是需要下线的嘉宾user:"
                                            + BaseLiveActivityK1.maleUserId + "------girl:" + BaseLiveActivityK1.girlUserId);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        } catch (Exception ex) {

        }
    }


    /**
     * Asks the server to invite a user on mic; the reply is ignored.
     */
    private void requestInviteOnMic(String receiveUserId, String receiveSex) {
        BlindDateHttpApi.getInstance().linkInvite(anchor_id, room_id, receiveUserId, receiveSex, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((ApiResponse) data);
            }

            public void handleResponse(ApiResponse data) {
            }

            @Override
            public void onFail(int errorCode, String message) {
            }

        });
    }


    public void setInOtherRoom(boolean b) {
        this.inOtherRoom = b;
    }

    /** An accepted invite makes the next mic toggle start the blind date. */
    public void setAcceptedInvite(boolean accepted) {
        this.isBlindDating = accepted;
    }


    /**
     * Sets the flag first, so a later toggleMicState starts the link instead of applying.
     */
    public void enterRequestRoom() {
        isBlindDating = true;

        ((BaseLiveActivityK1) activity).checkCameraPermission(1);
    }


    /**
     * Clears the apply state and shows the matching label.
     */
    public void showMatchingStatus(int status) {
        micApplyState = 0;
        applyCountView.setText("正在相亲");
    }


    /**
     * Sends the agree-on-mic message addressed to the bean's user.
     */
    private void handleOnMicBean(ReceiveOnMicIMBean bean) {
        LiveDialogHelper.sendAgreeOnMic(bean, bean.getUserId());
    }



    /**
     * Resends the remembered gift with countDownE as count and hint, then clears both; does
     * nothing without one.
     */
    private void sendGivingGift() {
        if (giftData != null) {
            giftData.setCount(countDownE);
            giftData.setDoubleHintCount(countDownE);
            String targetName;
            // The recipient name follows currentGiftRole, set in send_gift_to_chat. Known roles
            // fall back to fixed labels when their name is empty; OTHER uses giftTargetName, and
            // any other role sends an empty name.
            if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.roleMatchmaker) {
                targetName = !TextUtils.isEmpty(anchorNickname) ? anchorNickname : LiveDialogHelper.getMatchmakerLabel(anchorSex);
            } else if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.roleUser) {
                targetName = !TextUtils.isEmpty(((BaseLiveActivityK1) activity).getUserName()) ? ((BaseLiveActivityK1) activity).getUserName() : "男嘉宾";
            } else if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.roleGirl) {
                targetName = !TextUtils.isEmpty(((BaseLiveActivityK1) activity).getGirlName()) ? ((BaseLiveActivityK1) activity).getGirlName() : "女嘉宾";
            } else if (BaseLiveActivityK1.currentGiftRole == BaseLiveActivityK1.OTHER) {
                targetName = giftTargetName;
            } else {
                targetName = "";
            }
            LiveChatSender.getInstance().sendCustomGift(
                    anchor_id, targetName, giftData, guard_id, "", "", countDownE);
            giftData = null;
            countDownE = 0;
        }
    }


    /**
     * Sends chat text, not a gift: code 4096 as a fan message, other codes (4105 share, 4106
     * follow) as plain messages.
     */
    private void sendGift(String content, int giftId) {

        if (giftId == 4096) {
            LiveChatSender.getInstance().sendFanMessage(
                    content, guard_id, first_pay_medal, fans_medal_name, fans_medal_level, giftId);
        } else {
            LiveChatSender.getInstance().sendPlainMessage(
                    content, guard_id, first_pay_medal, fans_medal_name, fans_medal_level, giftId);
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GuardInfo2 guardEvent) {
        // Guard purchase. Records the new guard id, adds a 4110 line locally and then sends it.
        // Guard ids "16" and "17" get the silver and gold labels; 30 days of "17" reads as a
        // 30-day gold guard for the host.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
            return;
        }
        if (guardEvent == null) {
            return;
        }
        guard_id = guardEvent.getGuard_id();
        String guard_days = guardEvent.getGuard_days();

        String userid = UserSession.getUserid();
        String usernickname = UserSession.getNickname();
        String usernum = UserSession.getUserName();
        String user_level = UserSession.getLevel();
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserid(userid);
        chatEntity.setNickname(usernickname);
        chatEntity.setUsernum(usernum);
        chatEntity.setUser_level(user_level);
        chatEntity.setGuard_id(guard_id);
        chatEntity.setFans_medal_name(fans_medal_name);
        chatEntity.setFans_medal_level(fans_medal_level);
        chatEntity.setPointid(anchor_id);
        chatEntity.setGuard_days(guard_days);
        chatEntity.setPointnickname(txt_host_nickname.getText().toString());
        String guardString = "";
        if ("16".equals(chatEntity.getGuard_id())) {
            guardString = "白银守护";
        } else if ("17".equals(chatEntity.getGuard_id())) {
            guardString = "黄金守护";
        }
        chatEntity.setMsgContent("给 " + chatEntity.getPointnickname() + " 开通了" + guard_days + "天" + guardString + "!");
        chatEntity.setType(4110);
        AnchorLinkController.getInstance().addChatMessage(chatEntity);
        LiveChatSender.getInstance().sendChatEntity(4110, chatEntity, new ChatListener() {
            @Override
            public void onChatMessage(ChatEntity entity) {
                Logger.i(TAG, "sendCustomRemoveMsg onSuccess");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.i(TAG, "module|" + module + "errCode|" + errCode + "errMsg|" + errMsg);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomStateEvent roomStateEvent) {
        try {
            // Result of this user's own manager action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (roomStateEvent == null) {
                return;
            }
            onManagerChanged(roomStateEvent.getChatEntity(), roomStateEvent.isFlag(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(MessageEvent messageEvent) {
        // Puts the event text into the input with the cursor at its end.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }
            if (messageEvent == null) {
                return;
            }
            if (inputEdit == null) {
                return;
            }
            String message = messageEvent.getMessage();
            if (!TextUtils.isEmpty(message)) {
                inputEdit.setText(messageEvent.getMessage());
                inputEdit.setSelection(message.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only when the JSON names the current room and anchor: queries that envelope and
     * broadcasts it as opened.
     */
    private void handleRedPacketMsg(String fromId, String msgRoot) {
        try {
            String hongbaoId = "";
            JSONObject jsonObject = new JSONObject(msgRoot);
            String roomIdValue = jsonObject.has("roomId") ? jsonObject.getString("roomId") : "";
            String userIdValue = jsonObject.has("userId") ? jsonObject.getString("userId") : "";
            if (((ZegoLiveActivityK1) getActivity()).roomId.equals(roomIdValue) && anchor_id.equals(userIdValue)) {
                if (jsonObject.has("hongbaoId")) {
                    hongbaoId = jsonObject.getString("hongbaoId");
                }
                fetchRedEnvelope(hongbaoId);
                LiveChatSender.getInstance().sendEnvelopeOpened(hongbaoId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /** ChatListener2: nothing calls it, and the room needs nothing when entry finishes. */
    @Override
    public void onComplete() {
    }

    @Override
    public void slideLastHost() {
        Logger.i(TAG, "slideLastHost ");
    }


    /**
     * Sends each room message by type to a LiveChatSender parser that posts to mMsgHandler; type
     * 10001 is skipped. Exceptions are logged.
     */
    @Override
    public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] msgs) {
        if (msgs == null) {
            return;
        }
        if (msgs.length == 0){
            return;
        }
        try {
            long t = System.currentTimeMillis();
            for (ZegoRoomMessage msg : msgs) {
                Logger.i(TAG, "onRecvRoomMessage type  = " + msg.messageType + " conteng = " + msg.content);
                AppLogger.writeLogIfEnabled(TAG, "onRecvRoomMessage msg content = " + msg.content + " msg_num = " + msgs.length);
                //调用分发器分发消息
                if (msg.messageType == 10000) {
                    LiveChatSender.getInstance().dispatchStreamUpdate(msg.messageType,
                            msg.content, mMsgHandler);
                } else if (msg.messageType == 10001) {
                } else if (msg.messageType == 10002) {
                    LiveChatSender.getInstance().dispatchLinkMember(msg.messageType,
                            msg.content, mMsgHandler);
                } else if (msg.messageType == 10003) {
                    LiveChatSender.getInstance().dispatchRawString(msg.messageType,
                            msg.content, mMsgHandler);
                } else {
                    LiveChatSender.getInstance().dispatchChatEntity(msg.messageType,
                            msg.content, mMsgHandler);
                }
            }
            Logger.i(TAG, "onRecvRoomMessage time   = " + (System.currentTimeMillis() - t));
        } catch (Exception e) {

            AppLogger.writeLogIfEnabled(TAG, "onRecvRoomMessage exception = " + e.toString());
        }
    }


    /**
     * Same routing for big-room messages, without a catch.
     */
    @Override
    public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] msgs) {
        if (msgs == null) {
            return;
        }
        if (msgs.length == 0){
            return;
        }

            for (ZegoBigRoomMessage msg : msgs) {
                Logger.i(TAG, "onRecvRoomMessage type  = " + msg.messageType + " conteng = " + msg.content);
                AppLogger.writeLogIfEnabled(TAG, "onRecvRoomMessage msg content = " + msg.content + " msg_num = " + msgs.length);
                //调用分发器分发消息
                if (msg.messageType == 10000) {
                    LiveChatSender.getInstance().dispatchStreamUpdate(msg.messageType,
                            msg.content, mMsgHandler);
                } else if (msg.messageType == 10001) {
                } else if (msg.messageType == 10002) {
                    LiveChatSender.getInstance().dispatchLinkMember(msg.messageType,
                            msg.content, mMsgHandler);
                } else if (msg.messageType == 10003) {
                    LiveChatSender.getInstance().dispatchRawString(msg.messageType,
                            msg.content, mMsgHandler);
                } else {
                    LiveChatSender.getInstance().dispatchChatEntity(msg.messageType,
                            msg.content, mMsgHandler);
                }
            }
    }




    @Override
    public void onAnchorLoginSuccess(int i, ZegoStreamInfo[] zegoStreamInfos) {
        // The host's tick starts once the live room login succeeds.
        startTimer();
    }


    @Override
    public void onAnchorLoginFailed(int i, ZegoStreamInfo[] zegoStreamInfos) {
        // The error code is appended to the message, and the button exits.
        showTipsDialog(getActivity(), "提示", "创建相亲房间失败，请重新开播，错误: " + i, true);
    }


    @Override
    public void onAudienceLoginSuccess(int i, ZegoStreamInfo[] zegoStreamInfos) {
        // Marks the viewer's start time and tells the retry window the live started.
        LiveConstants.startTimeMs = System.currentTimeMillis();
        if (floatWindowManager != null) floatWindowManager.onLiveStarted();
    }


    private void showFloatWindows(List<LiveActivityEntity.DataBean.FloatWindowBean> data ) {

    }


    private void updateRetryState(boolean isRetry) { }



    /**
     * First-recharge dialog that loads web_url.
     */
    private void showFirstPunchDialog(String web_url) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("web_url",web_url);
            firstPunchDialog = new FirstPunchDialog();
            firstPunchDialog.setArguments(bundle);
            firstPunchDialog.show(getActivity().getSupportFragmentManager(),"first_punch");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends the anchor id as a query, so anchor 7 adds ?anchor_id=7.
     */
    private void showWeekStarDialog(String web_url) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("web_url",web_url+"?anchor_id="+anchor_id);
            weekStarDialog = new WeekStarDialog();
            weekStarDialog .setArguments(bundle);
            weekStarDialog .show(getActivity().getSupportFragmentManager(),"week_star");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
 // 聊天输入界面

    private void initEmoticonViews() {
        /** 初始化表情面板内容 */
        if (emoticonDataList == null) {
            // Adds an EmoticonReplacer to the filters, binds the panel views, and adds one toolbar
            // tab per page set from the adapter.
            emoticonDataList = new ArrayList<>();
        }
        emoticonDataList.add(new EmoticonReplacer());

        iv_emoticon = (ImageView) rootLayout.findViewById(R.id.iv_emoticon);
        rl_emoticon = (RelativeLayout) rootLayout.findViewById(R.id.rl_emoticon);

        mEmoticonsFuncView = (EmoticonsFuncView) rootLayout.findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) rootLayout.findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (QqEmoticonsToolBarView) rootLayout.findViewById(R.id.view_etv);

        iv_emoticon.setOnClickListener(this);

        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);

        EmoticonAdapter EmoticonAdapter = TextViewHelper.createEmoticonAdapter(mContext, emoticonClickListener);
        if (EmoticonAdapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = EmoticonAdapter.getPageSets();
            /** ToolBar */
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {

                    mEmoticonsToolBarView.addToolItem(pageSetEntity);
                }

            }
        }

        mEmoticonsFuncView.setAdapter(EmoticonAdapter);

    }


    //获取当前房间号
    /** The coin balance the server returned when this user went on mic. */
    public void setLatestTag(String balance) {
        this.balance = balance;
    }


    public String getRoomId() {
        return room_id;
    }


    //获取主播id
    public String getAnchorId() {
        return anchor_id;
    }


    //获取当前主播昵称
    public String getAnchorName() {
        return !TextUtils.isEmpty(anchorNickname) ? anchorNickname : defaultAnchorName;
    }


    //获取当前主播头像
    public String getAnchorHead() {
        return anchor_head;
    }


    //获取房间封面
    public String getRoomCover() {
        // Returns the anchor's sex code, not a cover.
        return anchorSex;
    }



    public boolean isInputPanelShown() {
        return danmakuSwitchView.getVisibility() == View.VISIBLE;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BackgroundFlag flag) {
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ImStatusEvent event) {

        // IM status: -1 and 2 only log, while 0 and 1 resend the pending message.
        if (event != null) {
            if (event.getStatus() == -1) {
                if(!NetworkUtil.isNetworkAvailable()) {
                    AppLogger.writeLogIfEnabled("相亲接口-IM重发","网络异常，IM登陆失败");
                } else {
                    AppLogger.writeLogIfEnabled("相亲接口-IM重发","网络正常，但是IM登陆失败");

                }
            } else if (event.getStatus() == 0) {
                AppLogger.writeLogIfEnabled("相亲接口-IM重发","IM重登成功，重发一波");
                retrySendIm();
            } else if (event.getStatus() == 1) {
                AppLogger.writeLogIfEnabled("相亲接口-IM重发","IM重登成功，重发一波--imstatus=1");
                retrySendIm();
            }else if(event.getStatus()==2){
                if(!NetworkUtil.isNetworkAvailable()) {
                    AppLogger.writeLogIfEnabled("相亲接口-IM重发","当前没有网络，通讯已断开");
                }
            }
        }
    }


    /**
     * Resends the stored agreement as a C2C message. Success clears it; failure keeps it for the
     * next re-login and toasts.
     */
    private void retrySendIm() {
        if (chatMessage != null && !TextUtils.isEmpty(currentRoomName)) {
            AppLogger.writeLogIfEnabled("相亲接口","IM重登成功后重新发送消息");

            new ChatService(currentRoomName, TIMConversationType.C2C).sendMessage(chatMessage, new ResultCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage result) {
                    chatMessage = null;
                    currentRoomName = "";
                    Logger.error("???","retrySendIm成功");
                }

                @Override
                public void onFail(int code, String msg) {
                    AppLogger.writeLogIfEnabled("相亲接口","同意对方的上麦请求"+"error:" + code + "----message:" + msg);
                    ToastUtil.show("网络异常，同意请求发送失败");
                }
            });
        }
    }


    // 重新初始化直播SDK，IM未登录时重新登录
    private void recoverImSession(final int errorCode ) {
        // Revives the live SDK dispatch or initialises it, then the IM SDK; logs in again only
        // when no IM user is logged in and the network is up.
        if (ILiveSDK.getInstance().getDispatch() != null) {
            ILiveSDK.getInstance().getDispatch().releaseResource("surfaceview", null);
            ILiveSDK.getInstance().getDispatch().debug();
            ILiveSDK.getInstance().getDispatch().processTask();
        } else {
            ILiveInitializer.init(MiChatApplication.getInstance());
            CallController.getInstance().initSdk2(MiChatApplication.getInstance());
        }

        if (IMSdkInit.initIMSdk(MiChatApplication.getInstance())) {
            AppLogger.writeLogIfEnabled("相亲接口","发送消息失败--错误码 = " +errorCode +"初始化IM= ok");
            if (StringUtils.isEmpty(TIMManager.getInstance().getLoginUser())&& MiChatApplication.isNetworkConnected) {
                LoginManager.getInstance().requestILiveLogin();
                LoginManager.getInstance().requestImLogin();
                AppLogger.writeLogIfEnabled("相亲接口","发送消息失败--错误码 = " +errorCode+"重新登录");
            } else {
                AppLogger.writeLogIfEnabled("相亲接口","发送消息失败--错误码 = " +errorCode+"不需要重新登录");
            }
        }
    }


    /**
     * Despite the name, opens the end page and leaves the room for good.
     */
    private void joinRoom() {
        LiveNavigator.openBlindDateEnd(getActivity(),anchorSex, getAnchorName(), anchor_head, room_id, LiveConstants.isLiveSuspended);
        releaseResources(true);
    }



    /**
     * Reports the failure and, unless the server join already failed, opens a retry window once;
     * retry logs in again and give up leaves. After a failed server join it leaves at once.
     */
    @Override
    public void onAudienceLoginFailed(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
        AnchorVerifyManager.getInstance().updateLiveStatus(anchor_id,room_id,errorCode+"",zegoStreamInfos);
        Logger.info(TAG, "joinRoomFailed errorCode = " + errorCode);
        if (zegoStreamInfos!=null){
            AppLogger.writeLogIfEnabled(TAG,"joinRoomFailed errorCode = " + errorCode+"----"+zegoStreamInfos.length);
        }

        if ((floatWindowManager == null) && !inputShown) {
            floatWindowManager = new FloatWindowManager();
            floatWindowManager.init();
            floatWindowManager.setListener(new FloatWindowManager.Listener() {
                @Override
                public void onRetry() {
                    Logger.error("????","onRetry");
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // A server join that failed after the window opened turns a retry into a
                    // restart of the window.
                    if (!inputShown) {
                        ((ZegoLiveActivityK1) activity).loginZegoRoom(false);
                    } else {
                        if (floatWindowManager != null) {
                            floatWindowManager.restart();
                        }
                    }
                }

                @Override
                public void onGiveUp() {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    EventBus.getDefault().post(new GroupIdHolder(room_id));
                    joinRoom();
                }
            });
        }

        if (inputShown) {
            EventBus.getDefault().post(new GroupIdHolder(room_id));
            joinRoom();
        }

    }


    @Override
    public void onPublishStateUpdate(int i, String s, HashMap<String, Object> hashMap) {
        // Publish state 0 while the room shows allows linking.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (i == 0) {
            if (!((ZegoLiveActivityK1) getActivity()).linkAllowed && ((BaseLiveActivityK1) getActivity()).roomShown) {

                ((ZegoLiveActivityK1) getActivity()).linkAllowed = true;
            }
        }
    }


    @Override
    public void onUserUpdate(ZegoUserState[] zegoUserStates, int i) {
        // An entry with updateFlag 2 and roomRole 1 makes the fragment leave through joinRoom().
        if (zegoUserStates != null) {
            try {
                for (ZegoUserState zegoUserState : zegoUserStates) {
                    if (zegoUserState.updateFlag != 1 && zegoUserState.updateFlag == 2 && zegoUserState.roomRole == 1) {
                        EventBus.getDefault().post(new GroupIdHolder(((ZegoLiveActivityK1) getActivity()).roomId));
                        joinRoom();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onKickOut(int code, String message) {
        // Both dialogs here exit the room from their button.
        Logger.info(TAG, "onKickOut reason = " + code + " roomID = " + message);
        showTipsDialog(getActivity(), "提示", "你的账号在另外一台设备上登录啦", true);
        AppLogger.writeLogIfEnabled(TAG," onKickOut reason = " + code + " roomID = " + message);
    }


    @Override
    public void onDisconnect(int code, String message) {
        Logger.info(TAG, "onDisconnect errorCode = " + code + " roomID = " + message);
        showTipsDialog(getActivity(), "提示", "你与相亲房间失联啦~~", true);
        AppLogger.writeLogIfEnabled(TAG," onDisconnect errorCode = " + code + " roomID = " + message);
    }


    @Override
    public void onReconnect(int code, String message) {
        Logger.info(TAG, "onReconnect errorCode = " + code + " s = " + message);
        ToastUtil.show("正在尝试重新连接...");
        AppLogger.writeLogIfEnabled(TAG," onReconnect code = " + code+" message = "+message);
    }


    @Override
    public void onTempBroken(int code, String message) {
        Logger.info(TAG, "onTempBroken errorCode = " + code + " s = " + message);
        ToastUtil.show("网络异常啦,请检查你的网络...");
        AppLogger.writeLogIfEnabled(TAG," onTempBroken code = " + code+" message = "+message);
    }


    @Override
    public void onPageSetChanged(PageSetEntity pageSetEntity) {
        // These callbacks keep the toolbar, indicator and pager in step.
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }


    @Override
    public void onPageMoveTo(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.moveTo(position, pageSetEntity);
    }


    @Override
    public void onPageMoveBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.moveBy(oldPosition, newPosition, pageSetEntity);
    }


    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }


    /**
     * 申请或取消上麦 type: 1申请 其他取消
     */
    private void applyOnMic(final int type) {
        // Needs both ids and 996 ms between calls.
        if (!TextUtils.isEmpty(room_id) && !TextUtils.isEmpty(anchor_id)) {
            if (ClickUtils.isFastClick(996)) {
                return;
            }
            // IM未登录时先恢复IM会话
            if (type == 1 && StringUtils.isEmpty(TIMManager.getInstance().getLoginUser()) && MiChatApplication.isNetworkConnected) {
                // Applying with no IM user while the network is up starts the IM service if needed
                // and recovers the session first.
                if (!ServiceUtils.isServiceRunning(MiChatApplication.getInstance(), IMEventService.class.getName())) {
                    MiChatApplication.getInstance().startImService();
                }
                recoverImSession(0);
                AppLogger.writeLogIfEnabled("相亲接口","申请上麦，IM登录账户为空的情况下获取用户会话，重新登陆");
            }
            BlindDateHttpApi.getInstance().linkApply(room_id, anchor_id, type, new ResultCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse result) {
                    // errno 0 updates micApplyState and both labels. An apply sets 1 and the
                    // cancel text; a cancel sets 0, the apply text and sends a cancel notice to
                    // the anchor. UI style "1" uses the new label.
                    if (result.getErrno() == 0) {
                        BaseLiveActivityK1 liveActivity = (BaseLiveActivityK1) activity;
                        String text;
                        if (type == 1) {
                            micApplyState = 1;
                            applyCountView.setText("取消申请");
                            text = "取消申请";
                            ToastUtil.show("申请成功");
                            StatReporter.getInstance().report(StatReporter.APPLY_MIC_SUCCESS, "");
                        } else {
                            micApplyState = 0;
                            applyCountView.setText("上麦相亲");
                            text = "上麦相亲";
                            ToastUtil.show("取消成功");
                            LiveDialogHelper.sendCancelOnMic(anchor_id);
                        }
                        if (LiveUiConfig.getUiStyle().equals("1")) {
                            liveActivity.applyMicTextNew.setText(text);
                        } else {
                            liveActivity.applyMicText.setText(text);
                        }
                    } else {
                        ToastUtil.show(result.getContent());
                        StatReporter.getInstance().report(StatReporter.APPLY_MIC_FAILED, "error:" + result.getErrno() + "---message:" + result.getContent());
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.show(msg);
                    StatReporter.getInstance().report(StatReporter.APPLY_MIC_FAILED, "error:" + code + "---message:" + msg);
                }
            });
        }
    }


    public boolean isBottomMenuOpen() {
        return bottomMenuView.isMoreMenuShowing();
    }


    /**
     * 敲弹幕 切换
     */
    public void showInputPanel() {
        // Restores the normal bar and opens the keyboard.
        danmakuSwitchView.setVisibility(View.GONE);
        chatInputView.setVisibility(View.VISIBLE);
        KeyboardUtil.showSoftInput(inputEdit);
    }


    /**
     * 添加坐骑
     */
    private void addMountIfAbsent(String mount_id, String svga_url, String isExclusive, SvgBean svgBean) {
        // Registers a mount download in LiveDialogHelper.tempMounts. A new URL is added and
        // downloaded; a known URL with a new user only adds the entry; a known URL and user adds
        // nothing. Type "1" keeps the bean so the entrance can play after the download.
        boolean containUrl = false;
        boolean containId = false;

        if (LiveDialogHelper.tempMounts.size() > 0) {
            for (int i = 0; i < LiveDialogHelper.tempMounts.size(); i++) {
                if (LiveDialogHelper.tempMounts.get(i).getSvga_url().equals(svga_url)) {
                    containUrl = true;
                }
                if (LiveDialogHelper.tempMounts.get(i).getUser_id().equals(mount_id)) {
                    containId = true;//判断是否相同用户
                }
            }
        }

        if (!containUrl) {
            List<String> svgaUrls = new ArrayList<>();
            LiveDialogHelper.tempMounts.add(isExclusive.equals("1") ? new TempMountsBean(svga_url,System.currentTimeMillis(),mount_id,isExclusive,svgBean) :new TempMountsBean(svga_url,System.currentTimeMillis(),mount_id,isExclusive));
            svgaUrls.add(svga_url);
            IntentNavigator.startMountsService(getContext(), svgaUrls);
        } else {
            if (!containId) {
                LiveDialogHelper.tempMounts.add(isExclusive.equals("1") ? new TempMountsBean(svga_url,System.currentTimeMillis(),mount_id,isExclusive,svgBean) :new TempMountsBean(svga_url,System.currentTimeMillis(),mount_id,isExclusive));
            }
        }
    }


    private void resetCountdown() {

    }


    private boolean hasDanmakuPermission() {
        if (TextUtils.isEmpty(guard_id) || "0".equals(guard_id)) {
            return false;
        }
        return true;
    }


    public void requestRefresh() {
        // Despite the name, closes the input panel through message 2.
        mHandler.sendEmptyMessage(2);
    }


    public void setExternalParam(String param) {
        // Empty values keep the previous parameter.
        if (!TextUtils.isEmpty(param)) {
            externalParam = param;
        }
    }


    public int getCountDown() {
        return countDown;
    }

    /** The blind-date price (coins) the mic time-out dialogs show, from the room info. */
    public int getMicStatus() {
        return countDownB;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_live_normal_k1;
    }


    @Override
    protected void initData() {

    }


    public void setRoomId(String room_id) {
        // Also publishes the id in LiveConstants.modeValue and loads activity info for it.
        this.room_id = room_id;
        LiveConstants.modeValue = room_id;

        loadActivityInfo();
    }


    private void buildRoomUrls() {
        // With base B, anchor 7 and room 9 the wheel URL becomes B&anchor_id=7&room_id=9, and the
        // chest base gets ?another_id=7 added. Empty bases leave the old values.
        if(!TextUtils.isEmpty(giftIconUrl)) {
            giftPrice  = giftIconUrl + "&anchor_id=" + anchor_id + "&room_id="+ room_id;
        }


        if (!TextUtils.isEmpty(anotherIdBaseUrl)) {
            anotherIdUrl = anotherIdBaseUrl + "?another_id=" + anchor_id;
        }
    }


    private void showRoomInfoDialog() {
        // Luck mode 1 or 2 opens the turntable main dialog; any other value opens the URL-based
        // luck dialog.
        if ((is_luck_local == 1||is_luck_local == 2)) {
            LiveDialogHelper.showTurntableMainDialog(getActivity().getSupportFragmentManager(), anchor_id, room_id);
        } else {
            LiveDialogHelper.showLuckTurntableDialog(getActivity().getSupportFragmentManager(),giftPrice, anchor_id,room_id);
        }
    }
}
