/*
 * Runs the one-to-one video call screen. It reads the call setup from the launching Intent and
 * checks microphone and camera permissions. It then places an outgoing call, shows an incoming
 * ring screen, or runs the invite flow, in which the invited side sees a simulated ring with an
 * optional preview video. User actions from the top and bottom views arrive through
 * controlListener, while call progress, timing, chat, camera and content-warning notices arrive as
 * EventBus events that move the screen through waiting, connected and ended. Fields such as
 * callMode, callDirection, callId, friendId and callConnected are shared by all these paths; when
 * an invite call ends for the sex "2" side, they are reset and replayed through setupCallUi and
 * startCallFlow. Face-beauty rendering is fed from video SDK preview frames on renderHandler, and
 * three Timer countdowns (UI auto-hide, simulated ring, login wait) hand work back to the main
 * thread through mHandler or runOnUiThread.
 */
package com.mm.michat.call.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.utils.CameraUtils;
import com.faceunity.ui.MyBeautyControlView;
import com.google.gson.Gson;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.call.ui.widget.CallBottomView;
import com.mm.michat.call.ui.widget.CallVideoTopView;
import com.mm.michat.chat.bean.CallSystemTipsBean;
import com.mm.michat.chat.boardcast.HeadsetReceiver;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.model.CallVideoCamera;
import com.mm.michat.chat.service.FloatVideoWindowService;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.ui.fragment.FastFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.CallInterceptHelper;
import unnamed.AlertDialogBuilder;
import unnamed.ActionCallback;
import unnamed.ActiveCallManager;
import unnamed.ApiConfig;
import unnamed.AudioFocusManager;
import unnamed.AudioPlayer3;
import unnamed.AutoLiveTakeTwoEvent;
import unnamed.CallConnectedEvent;
import unnamed.CallController;
import unnamed.CallControl;
import unnamed.CallControlListener;
import unnamed.CallEvent;
import unnamed.CallHangUpEvent;
import unnamed.CallKeys;
import unnamed.CallMessageParser;
import unnamed.CallReporter;
import unnamed.CallSettings;
import unnamed.CallStatusEvent;
import unnamed.CallState;
import unnamed.CallTimeEvent;
import unnamed.CallRefreshEvent;
import unnamed.CallVoiceRecorder;
import unnamed.ChatMessageEvent;
import unnamed.ChatService;
import unnamed.ClickFilter;
import unnamed.CloseTypeHolder;
import unnamed.CommonConfig;
import unnamed.ContentWarningEvent;
import unnamed.FileLogger;
import unnamed.FloatPermissionChecker;
import unnamed.GiftApi2;
import unnamed.GiftSentEvent;
import unnamed.IntentNavigator;
import unnamed.InviteCancelEvent;
import unnamed.KeepAliveManager;
import unnamed.LiveDescEvent;
import unnamed.LiveTakeTwoStopEvent;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.ModeListener;
import unnamed.OtherUserInfoDb;
import unnamed.PackageUtils;
import unnamed.PermissionHelper;
import unnamed.PlayerSetup;
import unnamed.PreferenceHelper;
import unnamed.RoundedCornersTransform2;
import unnamed.ScreenUtil;
import unnamed.ScreenWakeHelper;
import unnamed.SimpleAudioPlayer;
import unnamed.SingleButtonDialog;
import unnamed.StringUtils;
import unnamed.TextMessage;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.VibratorUtils;
import unnamed.VideoPlayerManager;
import unnamed.AnimationFactory;
import unnamed.DeepLinkRouter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.CameraStatusData;

/**
 * Besides its own onSensorChanged, which branches on proximity and accelerometer events, it
 * registers two separate anonymous listeners for those sensors in registerSensors. The activity
 * itself is handed to HeadsetReceiver at construction, and setMode is its ModeListener entry point
 * for choosing the audio route.
 */
public class CallVideoActivity extends CallBaseActivity implements SensorEventListener, ModeListener {
    private static final String TAG = CallVideoActivity.class.getSimpleName();
    private CallVideoTopView topView;
    private CallBottomView bottomView;
    private CallAudioCenterView centerView;
    private ShanaiShortVideoView shortVideoView;
    private LinearLayout beautyDetailLayout, systemTipsLayout, controlLayout, inviteControlLayout;
    /**
     * True while the beauty detail panel is open. The Beauty operation and dispatchTouchEvent both
     * read it to decide whether a touch should close that panel and bring back the control row.
     */
    private boolean beautyShowing = false;

    /**
     * Mirrors whether the in-call top and bottom controls are showing. Only setInCallUiHidden
     * writes it, and dispatchTouchEvent reads it to turn a tap on empty space into hide or show.
     */
    private boolean bottomVisible = true;
    private RelativeLayout topLayout;
    /**
     * Parsed from makeUserInfo or acceptUserInfo in parseCustomParam. It stays null when both
     * strings are empty or the JSON fails to parse, so every use in this class checks for null
     * before binding it to a view.
     */
    private SendCallCustomParam callCustomParam;
    private ImageView backgroundImage;
    private TextView cameraStatusText;
    private TextView serverHintView;
    private AVRootView avRootView;
    /**
     * Face-beauty renderer built in initBeautyView. Surface create and destroy calls are posted to
     * renderHandler, while frame drawing happens inside the SDK's after-preview callback.
     */
    private FURenderer mFURenderer;
    /**
     * Bound to the looper of the thread that constructs the activity (the main thread for an
     * Activity), so posted beauty work runs there in post order.
     */
    private Handler renderHandler = new Handler(Looper.myLooper());
    private MyBeautyControlView beautyControlView;
    MessageChangeReceiver messageChangeReceiver;
    private GiftsListsInfo giftsListsInfo;
    /**
     * Obtained only on the invite incoming path when the caller has a preview video. It is
     * released under the same "callvideo" key that playVideo sets on shortVideoView.
     */
    VideoPlayerManager callVideoCache;
    /**
     * Static, so the last created call screen's AudioManager is the one held. setupAudioManager
     * assigns it and records the prior mode, and onDestroy puts that mode back.
     */
    public static AudioManager audioManager;
    private HeadsetReceiver headsetReceiver;
    private SensorManager mSensorManager;
    private Sensor accelerometer, proximitySensor;
    /**
     * Set true by showInCallView (on accept) and by onCallEstablish, and passed to every
     * applyAudioRoute call. It also decides whether minimising is allowed and which branch
     * dispatchTouchEvent takes.
     */
    boolean callConnected = false;
    /**
     * Maximum call length in seconds. The CallTimeEvent handler compares it against elapsed
     * milliseconds divided by 1000, and only the outgoing side enforces it.
     */
    int maxCallTime;
    /**
     * Last audio route value stored by initSpeakerRoute or setMode; setMode is the only method
     * that reads it back.
     */
    private int audioRoute = 0;
    /**
     * Audio mode in force before this screen switched to communication mode; onDestroy restores
     * it.
     */
    int savedAudioMode = 0;
    /**
     * Guards the normal-mode Accept path so the room is entered once per call. resetCallState and
     * onDestroy clear it.
     */
    private boolean callAccepted = false;
    /**
     * Start time of the 2000 ms window in which the Hangup operation is ignored. For example, an
     * accept at 10000 ms followed by a tap at 11500 ms gives a gap of 1500, so the tap is ignored,
     * while a tap at 12001 ms ends the call.
     */
    long lastAcceptTime = 0L;
    /**
     * Entry mode of the call. getIntentData turns a missing extra into "", and parseModeFromJson
     * may overwrite it from the JSON "isMode" value.
     */
    private String inMode = "";
    /**
     * 1 for the calling side and 0 for the called side, as the setupCallUi logs describe; -1 when
     * the Intent has no "isCall" extra. With -1, setupCallUi and startCallFlow match no branch and
     * leave the screen unchanged.
     */
    private int callDirection = -1;
    /**
     * Either "normalModeCall" or "inviteModecall". Other values fall through every mode branch in
     * setupCallUi, startCallFlow and the control handlers.
     */
    String callMode = "normalModeCall";
    private String callPrice = "";
    private String callFrom = "";
    private String calledTips = "";
    private String extraCallTips = "";
    /**
     * True only when the call JSON carries isMode "1". It is read solely to report an accept
     * statistic while the user is in a live session.
     */
    private boolean isSpecialMode = false;
    /**
     * Caller details for the invite flow, taken from the Intent or a later onNewIntent. Its callid
     * is reused as the starting call id for invite-derived calls.
     */
    InviteCalledUserInfo invitedUserInfo = null;

    /**
     * Feeds the device tilt to the beauty renderer. Both x and y must be checked because either
     * axis can dominate depending on how the phone is held.
     */
    private SensorEventListener orientationListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float gx = event.values[0];
                float gy = event.values[1];
                float gz = event.values[2];

                // 加速度阈值：判断手机是否在旋转
                if (Math.abs(gx) > 3 || Math.abs(gy) > 3) {
                    // The axis with the larger reading picks the orientation, and its sign picks
                    // the side. For example, gx = -5 and gy = 2 gives 180, while gx = 1 and gy = 9
                    // gives 90. When both readings are at most 3, as when the phone lies flat, the
                    // last orientation is kept.
                    if (Math.abs(gx) > Math.abs(gy)) {
                        if (mFURenderer != null) {
                            mFURenderer.onDeviceOrientationChanged(gx > 0 ? 0 : 180);
                        }
                    } else {
                        if (mFURenderer != null) {
                            mFURenderer.onDeviceOrientationChanged(gy > 0 ? 90 : 270);
                        }
                    }
                }
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Dims the screen when something covers the proximity sensor, such as an ear, and restores the
     * system brightness when it is uncovered.
     */
    private SensorEventListener proximityListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                // A reading of 1 or more is treated as uncovered, so a 5 cm reading restores
                // brightness and a 0 reading dims.
                if (event.values[0] >= 1) {
                    ScreenWakeHelper.setScreenBrightness(CallVideoActivity.this, getScreenBrightness());
                    Log.i(TAG, "onSensorChanged  leave");
                } else {
                    ScreenWakeHelper.dimScreen(CallVideoActivity.this);
                    Log.i(TAG, "onSensorChanged  into");
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call_video;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // 全屏且无标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Feature 1 is Window.FEATURE_NO_TITLE. Android requires window features to be requested
        // before content is added, which is why this comes ahead of super.beforeCreate.
        requestWindowFeature(1);
        super.beforeCreate(savedInstanceState);
        // Keeps the screen on during the call; onDestroy releases the lock.
        ScreenWakeHelper.acquireWakeLock(this);
        // Follows changes to the system brightness setting so the window brightness tracks it (see
        // brightnessObserver). onDestroy unregisters it.
        CallVideoActivity.this.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, brightnessObserver);
        brightness = getScreenBrightness();
        ScreenWakeHelper.setScreenBrightness(this, brightness);
        ScreenWakeHelper.disableKeyguard2();

        // Registered this early so a headset change or a call-state broadcast arriving during
        // setup is not missed; unregisterReceivers undoes both.
        registerReceivers();

        // setupAudioManager must run before initView, because initSpeakerRoute there reads
        // audioManager.
        setupAudioManager();
        registerSensors();
        // The focus listener only logs changes. Focus is released in onDestroy through
        // AudioFocusManager.release.
        AudioFocusManager.getInstance().requestFocus(audioFocusListener);
        AudioFocusManager.getInstance().setAudioMode(2);
    }

    /**
     * Registers the wired-headset receiver and the receiver for the app's own call-state
     * broadcast.
     */
    void registerReceivers() {
        headsetReceiver = new HeadsetReceiver(this);
        IntentFilter headsetFilter = new IntentFilter();
        headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, headsetFilter);

        messageChangeReceiver = new MessageChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("callStateAction131");
        // On API 33 and above, the not-exported flag stops other apps from delivering this action
        // to the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(messageChangeReceiver, intentFilter, RECEIVER_NOT_EXPORTED_FLAG);
        } else {
            registerReceiver(messageChangeReceiver, intentFilter);
        }
    }

    // Context.RECEIVER_NOT_EXPORTED
    private static final int RECEIVER_NOT_EXPORTED_FLAG = 0x4;

    /**
     * unregisterReceiver throws for a receiver that is not registered, so the whole step is
     * wrapped. An exception from the first call skips the second.
     */
    void unregisterReceivers() {
        try {
            if (headsetReceiver != null) {
                unregisterReceiver(headsetReceiver);
            }
            if (messageChangeReceiver != null) {
                unregisterReceiver(messageChangeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMode(int mode) {
        Log.i(TAG, "callback = " + mode);
        audioRoute = mode;
        if (audioRoute == 1) {
            callController.setSpeakerOn(false);
            CallController.getInstance().applyAudioRoute(audioManager, false, callConnected);
            bottomView.loudspeakerButton.setImageResource(R.drawable.ic_call_speaker_nomal);
        } else {
            callController.setSpeakerOn(true);
            CallController.getInstance().applyAudioRoute(audioManager, true, callConnected);
            bottomView.loudspeakerButton.setImageResource(R.drawable.ic_call_speaker_selected);
        }
    }

    /**
     * Saves the current mode before switching, so onDestroy can restore it.
     */
    private void setupAudioManager() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        savedAudioMode = audioManager.getMode();
        Logger.debug("AudioManagerOndestoryMode", "AudioManagerOndestoryMode-----" + audioManager.getMode());
        if (Build.VERSION.SDK_INT >= 11) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        // Makes the hardware volume keys act on the voice-call stream while this screen is in
        // front.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);

    }

    /**
     * Registers both sensor listeners at normal delay. Exceptions are swallowed so a device
     * without these sensors can still start the call; onDestroy unregisters both listeners.
     */
    void registerSensors() {
        try {
            //获取传感器管理器的实例
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            //获取加速度传感器
            accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorManager.registerListener(orientationListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);

            proximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            mSensorManager.registerListener(proximityListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.error("ILiveSDKManager", "video  onCreate   start ok");
        super.onCreate(savedInstanceState);
        // Subscribes this screen to the @Subscribe methods below. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        Logger.error("ILiveSDKManager", "video  onCreate   start end");
    }

    /**
     * Reads the call setup extras. Defaults apply when an extra is absent: CallType 2, isCall -1
     * and maxCallTime from MiChatActivity.defaultCallDuration. The string extras may come back
     * null, except inMode, which is normalised to "".
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        callMode = intent.getStringExtra("CallMode");
        invitedUserInfo = (InviteCalledUserInfo) intent.getSerializableExtra("InviteCalledUserInfo");
        mCallType = intent.getIntExtra("CallType", 2);
        callDirection = intent.getIntExtra("isCall", -1);
        maxCallTime = intent.getIntExtra("maxCallTime", MiChatActivity.defaultCallDuration);
        inMode = intent.getStringExtra("inmode");
        if (StringUtils.isEmpty(inMode)) {
            inMode = "";
        }
        calledTips = intent.getStringExtra("calledTips");
        callPrice = intent.getStringExtra("callPrice");
        callFrom = intent.getStringExtra("callFrom");
        // Publishes the direction and peer id in static CallState fields so code outside this
        // activity can see them; startCheckBeforeCall later dials CallState.currentFriendId.
        CallState.callDirection = callDirection;
        CallState.currentFriendId = friendId;
        FileLogger.writeLog(TAG, "getIntentData");
        Logger.debug("getIntentData--AcceptUserInfo" + acceptUserInfo);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Runs when the user returns from the float window. The float service binding is dropped
     * first, then the video root view is re-attached to the room so remote and local video render
     * here again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.info(TAG, "onRestart");
        try {
            // serviceBound is set from bindService's result in minimizeToFloat, so unbind happens
            // only for a binding that actually succeeded.
            if (serviceBound) {
                unbindService(floatServiceConnection);
                serviceBound = false;
            }
            initAvRootView2(false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(TAG, "onRestart = " + e.toString());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info(TAG, "onStart");
    }

    /**
     * The order of the steps below matters. The gift views must exist before initGifts,
     * callController must exist before the root view, beauty and control wiring, and
     * parseCustomParam must fill callCustomParam and the tip strings before setupCallUi reads
     * them. One exception anywhere stops the remaining steps and is only logged.
     */
    @Override
    protected void initView() {
        super.initView();
        Logger.debug("initView");
        cameraStatusText = (TextView) findViewById(R.id.txt_dst_camear_status_tips);
        avRootView = (AVRootView) findViewById(R.id.av_root_view);
        backgroundImage = (ImageView) findViewById(R.id.iv_bgheadpho);
        shortVideoView = (ShanaiShortVideoView) findViewById(R.id.shortvideo_view);
        topView = (CallVideoTopView) findViewById(R.id.callVideoTopView);
        centerView = (CallAudioCenterView) findViewById(R.id.callVideoCenterView);
        bottomView = (CallBottomView) findViewById(R.id.callBottomView);
        beautyDetailLayout = (LinearLayout) bottomView.findViewById(R.id.ll_beautifuldetail);
        controlLayout = (LinearLayout) bottomView.findViewById(R.id.ll_control_layout);
        inviteControlLayout = (LinearLayout) bottomView.findViewById(R.id.ll_dialingsimulater_call);
        topLayout = (RelativeLayout) topView.findViewById(R.id.ll_call_layout);
        serverHintView = (TextView) findViewById(R.id.tv_serverhint);
        try {
            // Assigns sendGiftView, which initGifts uses next.
            setupSendGiftAnimations();
            initGifts();
            // The controller wraps avRootView. The top, bottom and accept views all share this one
            // instance below.
            callController = new CallControl(avRootView);
            // Also may rewrite inMode, callFrom and callPrice from the JSON, so it runs before the
            // UI is filled.
            parseCustomParam();
            initAvRootView2(false);
            initBeautyView();
            initSystemTips();

            bottomView.setCallControl(callController);
            topView.setCallControl(callController);
            bottomView.acceptView.setCallControl(callController);
            bottomView.setOnControlListener(controlListener);
            topView.setOnControlListener(controlListener);

            // Needs audioManager, callController and bottomView, so it comes after all three are
            // set.
            initSpeakerRoute();
            setupCallUi();

            // Picks the follow button state from the locally cached follow flag for friendId.
            if(OtherUserInfoDb.isFollowed(friendId)){
                topView.hideFollowButton();
            } else{
                topView.showFollowButton();
            }

            // Permissions are checked at once for an invite where this side calls and for every
            // normal call. On the invite called side, the check waits until the user taps Accept,
            // which runs checkInvitePermissions.
            if (callMode.equals("inviteModecall")) {
                if (callDirection == 1) {
                    checkNormalPermissions();
                }
            } else if (callMode.equals("normalModeCall")) {
                checkNormalPermissions();
            }
            Logger.error("ILiveSDKManager", "video activity start ok");
        } catch (Exception e) {
            Logger.error("ILiveSDKManager", "initview error " + e.getMessage());
        }
    }

    //邀请权限检测
    private void checkInvitePermissions() {
        // Checks the microphone first, then the camera. Request codes 1003 and 1004 come back to
        // onPermissionsGranted or onPermissionsDenied, which continue to startCallCheck.
        if (PermissionHelper.hasPermissions(this, audioPerms)) {
            if (PermissionHelper.hasPermissions(this, cameraPerms)) {
                startCallCheck();
            } else {
                PermissionHelper.requestPermissions(this, "视频通话需要摄像头权限", 1004, cameraPerms);
            }
        } else {
            PermissionHelper.requestPermissions(this, "视频通话需要麦克风权限", 1003, audioPerms);
        }
    }

    //正常呼叫权限检测
    private void checkNormalPermissions() {
        // Same two-step check for a normal call, using request codes 1001 and 1002. Once both are
        // held, startCallFlow runs directly.
        if (PermissionHelper.hasPermissions(this, audioPerms)) {
            Logger.debug("PERMISSIONTEST", "有语音权限");
            if (PermissionHelper.hasPermissions(this, cameraPerms)) {
                Logger.debug("PERMISSIONTEST", "有视频权限");
                startCallFlow(false);
            } else {
                Logger.debug("PERMISSIONTEST", "没有视频权限，去申请");
                PermissionHelper.requestPermissions(this, "视频通话需要摄像头权限", 1002, cameraPerms);
            }
        } else {
            Logger.debug("PERMISSIONTEST", "没有语音权限，去申请");
            PermissionHelper.requestPermissions(this, "视频通话需要麦克风权限", 1001, audioPerms);
        }
    }

    /**
     * checkFlag is not read here. For an invite where this side calls, the call is only prepared
     * and marked active with call type 1. For a normal outgoing call, the call is dialled right
     * away when MiChatApplication.isAdLoaded is true; otherwise startLoginWait polls that flag.
     * The called-side branches are empty because that side proceeds from the Accept operation.
     */
    private void startCallFlow(boolean checkFlag) {
        if (callMode.equals("inviteModecall")) {
            if (callDirection == 1) {
                ActiveCallManager.getInstance().prepare();
                ActiveCallManager.getInstance().setActive(true);
                ActiveCallManager.getInstance().setCallType(1);
            } else if (callDirection == 0) {
            }
        } else if (callMode.equals("normalModeCall")) {
            if (callDirection == 1) {
                if (MiChatApplication.isAdLoaded) {
                    // When the entry mode is the invite-derived one, the invite's callid is passed
                    // as the starting call id; otherwise 0 is passed. This branch reads
                    // invitedUserInfo.callid.
                    if (!StringUtils.isEmpty(inMode) && inMode.equals(ActiveCallManager.IN_MODE_VALUE)) {
                        startOutgoingCall(invitedUserInfo.callid);
                    } else {
                        startOutgoingCall(0);
                    }
                } else {
                    if (!StringUtils.isEmpty(inMode) && inMode.equals(ActiveCallManager.IN_MODE_VALUE)) {
                        startLoginWait(invitedUserInfo.callid);
                    } else {
                        startLoginWait(0);
                    }
                }

            } else if (callDirection == 0) {
            }
        }
    }

    /**
     * Lays out the screen for one of four cases of mode and direction. Any other combination
     * leaves the views as they were.
     */
    private void setupCallUi() {
        if (callMode.equals("inviteModecall")) {
            if (callDirection == 1) {
                Logger.debug("CallBottomView", "邀请呼叫模式 主叫女方 主叫等待页面");
                backgroundImage.setVisibility(View.GONE);
                shortVideoView.setVisibility(View.GONE);
                topView.setVisibility(View.VISIBLE);
                topView.showUserInfo();
                topView.setCallStatus("视频邀请匹配中...");
                topView.setInviteCallTopHeadPho();
                centerView.setVisibility(View.INVISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                bottomView.showDialingLayout();
                bottomView.showCloseCamera();
            } else if (callDirection == 0) {
                Logger.debug("CallBottomView", "邀请呼叫模式 被叫方男方 被叫拉起页面");
                //先显示封面
                backgroundImage.setVisibility(View.VISIBLE);
                topView.setVisibility(View.VISIBLE);
                topView.showUserInfo();
                topView.setCallStatus("邀请您进行视频呼叫...");
                topView.setCamearImageVisiable(false);
                centerView.setVisibility(View.INVISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                bottomView.showCalledLayout();
                bottomView.hideCloseCamera();
                Logger.debug("邀请呼叫主叫资料" + invitedUserInfo);
                // callPending marks a simulated invite ring as live. releaseShortVideo clears it,
                // and so do Reject and a failed pre-call check.
                if (invitedUserInfo != null) {
                    ActiveCallManager.callPending = true;
                    // Starts the 45-tick countdown. When it ends, mHandler runs
                    // handleInviteTimeout, which rejects the invite.
                    startSimulateCall();
                    //视频通话提示头衔
                    if (!StringUtils.isEmpty(invitedUserInfo.call_tips)) {
                        bottomView.setInviteCalledTips(invitedUserInfo.getCall_tips());
                    }
                    if (!StringUtils.isEmpty(invitedUserInfo.getTalent_video_url())) {
                        shortVideoView.setVisibility(View.VISIBLE);
                        // Uses the same "callvideo" key that playVideo gives the player, so
                        // releaseShortVideo can free exactly this cache entry.
                        callVideoCache = VideoPlayerManager.obtain("callvideo");
                        playVideo(invitedUserInfo.getTalent_video_url());
                    } else {
                        shortVideoView.setVisibility(View.GONE);
                    }
                    //绑定被呼模式的资料
                    if (invitedUserInfo != null && topView != null) {
                        topView.bindInviteInfo(invitedUserInfo);
                    }
                    if (!StringUtils.isEmpty(invitedUserInfo.getHeadUrl())) {
                        Glide.with(this)
                                .load(invitedUserInfo.getHeadUrl())
                                .dontAnimate()
                                .bitmapTransform(new RoundedCornersTransform2(this, 8, 3))
                                .into(backgroundImage);
                    }
                    Logger.debug("邀请呼叫主叫资料 结束");
                } else {
                    //资料不存在 关闭页面
                    Logger.debug("邀请呼叫主叫资料为空 退出页面");
                    FileLogger.writeLogIfEnabled(TAG, "邀请呼叫主叫资料为空，退出页面");
                    finishActivity();
                }
            }
        } else if (callMode.equals("normalModeCall")) {
            // Normal outgoing: shows the caller's own video area with the top bar and the full
            // control row. The camera toggle appears only on this side.
            if (callDirection == 1) {
                Logger.debug("CallBottomView", "正常呼叫模式 主叫 拉起页面");
                backgroundImage.setVisibility(View.GONE);
                shortVideoView.setVisibility(View.GONE);
                topView.setVisibility(View.VISIBLE);
                topView.showUserInfo();
                topView.showCameraButton();
                topView.setCallStatus("正在接通中，请耐心等待...");
                if (callCustomParam != null && topView != null) {
                    topView.bindCallParam(callCustomParam);
                }
                centerView.setVisibility(View.INVISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                bottomView.showControlLayout();
                bottomView.setBeautyMode(1);
                bottomView.showCloseCamera();
            } else if (callDirection == 0) {
                // Normal incoming: the top bar is hidden, and the centre view shows who is
                // calling, the price and the tips over a blurred-corner background photo.
                Logger.debug("CallBottomView", "正常呼叫模式 被叫方 被叫拉起页面");
                backgroundImage.setVisibility(View.VISIBLE);
                shortVideoView.setVisibility(View.GONE);
                topView.setVisibility(View.GONE);
                topView.showUserInfo();
                topView.setCallStatus("对方正视频呼叫您...");
                centerView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                bottomView.showAcceptLayout();
                bottomView.setBeautyMode(2);
                bottomView.hideCloseCamera();
                // callFrom and callPrice may carry HTML markup and are rendered through
                // Html.fromHtml. An empty value falls back to the default invitation line or a
                // blank price.
                if (!StringUtils.isEmpty(callFrom)) {
                    centerView.setCallStatus(Html.fromHtml(callFrom));
                } else {
                    centerView.setCallStatus("正在邀请您进行视频聊天~");
                }
                if (!StringUtils.isEmpty(callPrice)) {
                    centerView.setCallPrice(Html.fromHtml(callPrice));
                } else {
                    centerView.setCallPrice("");
                }
                // extraCallTips comes from the JSON "calledTips" key in parseCalledTips, not from
                // the Intent's calledTips extra.
                if (!StringUtils.isEmpty(extraCallTips)) {
                    centerView.setCallTips(extraCallTips);
                } else {
                    centerView.setCallTips("");
                }
                if (callCustomParam != null && centerView != null) {
                    centerView.bindCallParam(callCustomParam);
                }

                // Closes a beauty panel left open before this layout was applied.
                if (beautyShowing) {
                    beautyDetailLayout.setVisibility(View.GONE);
                    beautyShowing = false;
                }
                // Uses the caller's head photo when the call JSON has one. login_bg2 serves both
                // as the error image and as the fallback when there is none.
                if (callCustomParam != null && !StringUtils.isEmpty(callCustomParam.headpho)) {
                    Glide.with(this)
                            .load(callCustomParam.headpho)
                            .error(R.drawable.login_bg2)
                            .dontAnimate()
                            .bitmapTransform(new RoundedCornersTransform2(this, 8, 3))
                            .into(backgroundImage);
                } else {
                    Glide.with(this)
                            .load(R.drawable.login_bg2)
                            .dontAnimate()
                            .bitmapTransform(new RoundedCornersTransform2(this, 8, 3))
                            .into(backgroundImage);
                }

            }
        }
    }

    /**
     * Continues the permission chain. For example, a user who grants the microphone under 1001
     * without a camera is asked again under 1002, and granting that runs startCallFlow. The 1003
     * and 1004 cases do the same for the invite path, ending in startCallCheck.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger.debug("PERMISSIONTEST", "requestCode" + requestCode);
        switch (requestCode) {
            case 1004://视频邀请检测拿到视频权限后
                startCallCheck();
                break;
            case 1003://视频邀请检测拿到录音权限后
                Logger.debug("PERMISSIONTEST", "拿到录音权限");
                if (PermissionHelper.hasPermissions(this, cameraPerms)) {
                    Logger.debug("PERMISSIONTEST", "有视频权限 继续呼叫");
                    startCallCheck();
                } else {
                    Logger.debug("PERMISSIONTEST", "没有视频权限，去申请");
                    PermissionHelper.requestPermissions(this, "视频通话需要摄像头权限", 1004, cameraPerms);
                }
                break;
            case 1002://正常呼叫拿到权限
                Logger.debug("PERMISSIONTEST", "拿到摄像头权限");
                startCallFlow(false);
                break;
            case 1001://正常呼叫拿到权限
                Logger.debug("PERMISSIONTEST", "拿到录音权限");
                if (PermissionHelper.hasPermissions(this, cameraPerms)) {
                    Logger.debug("PERMISSIONTEST", "有视频权限 继续呼叫");
                    startCallFlow(false);
                } else {
                    Logger.debug("PERMISSIONTEST", "没有视频权限，去申请");
                    PermissionHelper.requestPermissions(this, "视频通话需要摄像头权限", 1002, cameraPerms);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A denied microphone always ends in the settings dialog. A denied camera blocks with a dialog
     * only for the sex "2" side (logged as the female side); any other user continues with a
     * microphone-only call.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        switch (requestCode) {
            case 1004://视频邀请检测拒接视频权限
                if (UserSession.getSex().equals("2")) {
                    Logger.debug("PERMISSIONTEST", "女 拒接摄像头权限 弹窗提示");
                    showVideoPermission();
                } else {
                    Logger.debug("PERMISSIONTEST", "男 有麦克风就可呼叫");
                    startCallCheck();
                }
                break;
            case 1003://视频邀请检测拒接语音权限
                showAudioPermissionDialog();
                break;
            case 1002://正常呼叫 拒绝 摄像头权限
                Logger.debug("PERMISSIONTEST", "拒接摄像头权限");
                if (UserSession.getSex().equals("2")) {
                    Logger.debug("PERMISSIONTEST", "女 拒接摄像头权限 弹窗提示");
                    showVideoPermission();
                } else {
                    Logger.debug("PERMISSIONTEST", "男 有麦克风就可呼叫");
                    startCallFlow(false);
                }
                break;
            case 1001://正常呼叫 拒绝 录音权限
                Logger.debug("PERMISSIONTEST", "拒接录音权限");
                if (UserSession.getSex().equals("2")) {
                    Logger.debug("PERMISSIONTEST", "女 拒接录音权限 弹窗提示");
                    showAudioPermissionDialog();
                } else {
                    Logger.debug("PERMISSIONTEST", "男 拒接录音权限 弹窗提示");
                    showAudioPermissionDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Without a wired headset the speaker is turned on; with one, audio goes to the
     * headset/earpiece route. The button icon is set to match either way.
     */
    public void initSpeakerRoute() {
        if (!audioManager.isWiredHeadsetOn()) {
            callController.setSpeakerOn(true);
            audioRoute = 1;
            CallController.getInstance().applyAudioRoute(audioManager, true, callConnected);
            bottomView.loudspeakerButton.setImageResource(R.drawable.ic_call_speaker_selected);
        } else {
            audioRoute = 0;
            callController.setSpeakerOn(false);
            CallController.getInstance().applyAudioRoute(audioManager, false, callConnected);
            bottomView.loudspeakerButton.setImageResource(R.drawable.ic_call_speaker_nomal);
        }
    }

    //初始化视频根视图并恢复房间画面
    void initAvRootView2(boolean needInit) {
        // If the SDK has no room view, or has a different one (for example after returning from
        // the float window), this view is configured full screen, cleared and handed to the SDK.
        // Otherwise the existing view is reused, and needInit clears its layout and re-hooks the
        // beauty preview. Both paths turn on camera 0 when no camera is active and then resume the
        // room.
        Logger.debug("initAVRootView");
        if (ILiveRoomManager.getInstance().getRoomView() == null || avRootView != ILiveRoomManager.getInstance().getRoomView()) {
            if (avRootView == null) {
                avRootView = (AVRootView) findViewById(R.id.av_root_view);
            }
            Logger.debug("setAutoOrientation");
            avRootView.setAutoOrientation(false);
            avRootView.setLocalFullScreen(true);
            avRootView.clearUserView(true);
            avRootView.layoutVideo(true);
            ILiveRoomManager.getInstance().initAvRootView(avRootView);
            // An active camera id of -1 is what this code treats as no camera running.
            if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {
                ILiveRoomManager.getInstance().enableCamera(0, true);
            }
            ILiveRoomManager.getInstance().onResume();
        } else {
            if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {
                ILiveRoomManager.getInstance().enableCamera(0, true);
            }
            // Passed as true after a room quit or an invite reset, when the old user views and
            // preview listener must be rebuilt.
            if (needInit) {
                Logger.debug("needInitBeauty");
                avRootView.clearUserView(true);
                avRootView.layoutVideo(true);
                initLocalPreview();
            }
            ILiveRoomManager.getInstance().onResume();
        }
    }

    /**
     * Builds the beauty renderer with its own EGL context and the front-facing camera orientation.
     * It then connects it to the beauty control panel and hooks it into the preview so adjustments
     * apply to outgoing frames.
     */
    private void initBeautyView() {
        Logger.debug("initBeautyView");
        mFURenderer = new FURenderer.Builder(this)
                .setCreateEglContext(true)
                .setInputTextureType(0)
                .setCameraFacing(1)
                .setOnSystemErrorListener(new FURenderer.OnSystemErrorListener() {
                    @Override
                    public void onSystemError(int code, String msg) {
                        Logger.error("ILVBRoom", "onSystemError code= " + code + "  message" + msg);
                    }
                }).setInputImageOrientation(FURenderer.getCameraOrientation(0))
                .build();

        beautyControlView = bottomView.mybeautyview;
        beautyControlView.setFaceBeautyManager(mFURenderer);
        initLocalPreview();
    }

    /**
     * Returns early when the SDK has no video control yet; in that case no beauty processing is
     * attached. The surface is created on renderHandler, and each preview frame is then drawn
     * through the renderer.
     */
    private void initLocalPreview() {
        try {
            if (ILiveSDK.getInstance().getAvVideoCtrl() == null) {
                return;
            }
            Logger.error("initLocalCameraPreview");
            renderHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mFURenderer != null) {
                        mFURenderer.onSurfaceCreated("ilive");
                    }
                }
            });
            ILiveSDK.getInstance().getAvVideoCtrl().setAfterPreviewListener(new AVVideoCtrl.AfterPreviewListener() {
                @Override
                public void onFrameReceive(AVVideoCtrl.VideoFrame frame) {
                    // The renderer uses the opposite camera numbering from the room manager. For
                    // example, SDK camera 0 becomes id 1 and SDK camera 1 becomes id 0, and the
                    // orientation is looked up for that flipped id on every frame.
                    int id = 1 - ILiveRoomManager.getInstance().getCurCameraId();
                    mFURenderer.onCameraChanged(id, CameraUtils.getCameraOrientation(id));
                    mFURenderer.onDrawFrameSingleInput(frame.data, frame.width, frame.height, 2);
                }
            });

        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("CallVideoActivity", "error" + e.getMessage());
            Logger.error(e.getMessage());
        }
    }

    /**
     * The caller-side JSON (makeUserInfo) wins over the called-side JSON (acceptUserInfo). Besides
     * callCustomParam, parsing also sets isSpecialMode and may replace inMode, callFrom, callPrice
     * and extraCallTips.
     */
    private void parseCustomParam() {
        try {
            Gson gson = new Gson();
            if (!StringUtils.isEmpty(makeUserInfo)) {
                callCustomParam = gson.fromJson(makeUserInfo, SendCallCustomParam.class);
                isSpecialMode = parseModeFromJson(makeUserInfo);
                parseCalledTips(makeUserInfo);
            } else if (!StringUtils.isEmpty(acceptUserInfo)) {
                callCustomParam = gson.fromJson(acceptUserInfo, SendCallCustomParam.class);
                isSpecialMode = parseModeFromJson(acceptUserInfo);
                parseCalledTips(acceptUserInfo);
                OtherUserInfoDb.queryOtherUserInfo(friendId);
            }
        } catch (Exception e) {
            // A parse failure drops only the parameter object. The fields set earlier in this
            // block are kept.
            callCustomParam = null;
        }
    }

    //邀请模式下拨打前检测，使用邀请的callid
    private void startCallCheck() {
        // Requires invitedUserInfo; the Accept operation checks it before reaching this point.
        startCheckBeforeCall(invitedUserInfo.callid);
    }

    /**
     * Asks the server whether the invited call may start, using the invite's call id. On success
     * the invite turns into a normal outgoing call: mode and direction must be switched before
     * setupCallUi and startCallFlow, because both branch on them.
     */
    void startCheckBeforeCall(int id) {
        ActiveCallManager.getInstance().makeCall(this, 1000, CallState.currentFriendId, ActiveCallManager.IN_MODE_VALUE, id, new ActiveCallManager.CallCheckCallback() {
            @Override
            public void onSuccess2(String data) {
                // The callback may arrive after the user has left, so UI work is skipped for a
                // finishing or destroyed screen.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                Log.i(TAG, " remote getBeforCallCheck data = " + data);
                // With no parseable settings, the default duration is used, so maxCallTime is
                // never left at a stale value.
                CallSettings callSettings = CallMessageParser.parseCallMessage(data);
                mCallType = 2;
                if (callSettings != null) {
                    maxCallTime = callSettings.getMaxSeconds();
                } else {
                    maxCallTime = MiChatActivity.defaultCallDuration;
                }
                // startOutgoingCall dials callNumbers.get(0), so the list must hold the friend id;
                // resetCallState leaves it empty.
                if (callNumbers == null) {
                    callNumbers = new ArrayList<>();
                    callNumbers.add(CallState.currentFriendId);
                } else {
                    if (callNumbers.size() == 0) {
                        callNumbers.add(CallState.currentFriendId);
                    }
                }
                // The invite-derived entry mode makes startCallFlow pass the invite's callid into
                // the call.
                inMode = ActiveCallManager.IN_MODE_VALUE;
                callMode = "normalModeCall";
                callDirection = 1;
                releaseShortVideo();
                cancelSimulateCall();
                setupCallUi();
                startCallFlow(false);
            }

            @Override
            public void onFail(int code, String msg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Code -5 shows the server message in a dialog and keeps the screen open. Any
                // other failure clears the pending flag and closes the screen.
                if (code == -5) {
                    new FastFragment(CallVideoActivity.this, msg)
                            .showDialog(getSupportFragmentManager());
                } else {
                    ActiveCallManager.callPending = false;
                    finishActivity();
                }
            }
        });
    }

    /**
     * Run from mHandler when the simulated ring reaches zero. It only acts for the invite called
     * side, rejecting with reason "2"; with no invite info the screen stays open.
     */
    void handleInviteTimeout() {
        if (callMode.equals("inviteModecall") && callDirection == 0) {//被邀请的男方
            if (invitedUserInfo != null) {
                ActiveCallManager.getInstance().rejectInvite(invitedUserInfo.callid, CallState.currentFriendId, "2");
                finishActivity();
            }
        }
    }

    /**
     * An empty URL hides the video view instead of playing. The player loops and caches into the
     * app's video cache path under the "callvideo" key.
     */
    void playVideo(String video_url) {
        Logger.debug("playVideo" + video_url);
        if (shortVideoView == null) {
            shortVideoView = (ShanaiShortVideoView) findViewById(R.id.shortvideo_view);
        }
        if (StringUtils.isEmpty(video_url)) {
            shortVideoView.setVisibility(View.GONE);
            return;
        }
        PlayerSetup.setupPlayer(4);
        shortVideoView.setKey("callvideo");
        shortVideoView.setLooping(true);
        shortVideoView.setUpVideo(video_url, true, FileUtil.getFileByPath(FileUtil.videoCachePath), "");
        shortVideoView.startPlay();
    }

    /**
     * Also clears callPending, so any path that stops the preview (conversion to a real call, a
     * new Intent, or destroy) ends the pending-invite state as well.
     */
    void releaseShortVideo() {
        try {
            ActiveCallManager.callPending = false;
            if (shortVideoView != null) {
                shortVideoView.setVisibility(View.GONE);
                shortVideoView.release();
            }
            if (callVideoCache != null) {
                callVideoCache.release("callvideo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows the gift button only when a peer id is known. The gift list comes from the cached
     * preferences entry first and from the server when that cache is empty.
     */
    private void initGifts() {
        try {
            giftAnimation = new ChatGiftAnimation(CallVideoActivity.this);
            if (!StringUtils.isEmpty(friendId)) {
                bottomView.showSendGifts();
                // The cache key joins the gift-list URL with MESSAGE_NEW_KEY, while the failure
                // fallback below reads the key built with CALL_NEW_KEY.
                giftsListsInfo = GiftsListsInfo.PaseJsonData(new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY)
                        .getString(ApiConfig.GiftUrls.giftListUrl + CallKeys.MESSAGE_NEW_KEY, ""));
                if (giftsListsInfo != null) {
                    sendGiftView.setData(giftsListsInfo, friendId, CallKeys.VIDEO_KEY);
                } else {
                    // Callbacks run after initView has returned, so they write giftsListsInfo and
                    // refresh sendGiftView on arrival.
                    new GiftApi2().fetchGiftList("0", CallKeys.CALL_NEW_KEY, friendId, new LoadCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            onGiftsLoaded((GiftsListsInfo) data);
                        }

                        public void onGiftsLoaded(GiftsListsInfo data) {
                            giftsListsInfo = data;
                            sendGiftView.setData(giftsListsInfo, friendId, CallKeys.VIDEO_KEY);
                        }

                        @Override
                        public void onFail(int statuscode, String errormsg) {
                            // If the network fetch fails, the list saved under the call key is
                            // tried. If that is also empty, the panel keeps no data.
                            giftsListsInfo = GiftsListsInfo.PaseJsonData(new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY)
                                    .getString(ApiConfig.GiftUrls.giftListUrl + CallKeys.CALL_NEW_KEY, ""));
                            if (giftsListsInfo != null) {
                                sendGiftView.setData(giftsListsInfo, friendId, CallKeys.VIDEO_KEY);
                            }
                        }
                    });
                }
            } else {
                bottomView.hideSendGifts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets a running call screen take over a new call request.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored Intent so later getIntent calls see the new extras.
        setIntent(intent);
        String callMode = intent.getStringExtra("CallMode");
        // A new Intent without a mode, or a screen with no current mode, is ignored.
        if (StringUtils.isEmpty(callMode) || StringUtils.isEmpty(this.callMode)) {
            return;
        }
        Logger.info(TAG, "onNewIntent---currCallMode= " + this.callMode + "---newCallMode= " + callMode);
        // Only an invite screen can be switched. A normal call in progress keeps its mode, and the
        // request is only logged.
        if (this.callMode.equals("inviteModecall")) {
            if (callMode.equals("normalModeCall")) {
                // On the called side the pending invite is rejected with reason "3" before the
                // fields are replaced, so the inviter is told before this screen moves on.
                if (callDirection == 0) { //被动
                    if (invitedUserInfo != null) {
                        ActiveCallManager.getInstance().rejectInvite(invitedUserInfo.callid, invitedUserInfo.userId, "3");
                        releaseShortVideo();
                        cancelSimulateCall();
                    }
                }
                // Every call field is reloaded from the new Intent, then parsed, and the gifts are
                // rebuilt before setupCallUi, because the layout reads those fields.
                this.callMode = callMode;
                callDirection = intent.getIntExtra("isCall", -1);
                friendId = intent.getStringExtra("FriendID");
                hostId = intent.getStringExtra("HostId");
                mCallType = intent.getIntExtra("CallType", 2);
                maxCallTime = intent.getIntExtra("maxCallTime", MiChatActivity.defaultCallDuration);
                inMode = intent.getStringExtra("inmode");
                if (StringUtils.isEmpty(inMode)) {
                    inMode = "";
                }
                callId = intent.getIntExtra("CallId", 0);
                calledTips = intent.getStringExtra("calledTips");
                callPrice = intent.getStringExtra("callPrice");
                callFrom = intent.getStringExtra("callFrom");
                makeUserInfo = intent.getStringExtra("MakeUserInfo");
                callNumbers = intent.getStringArrayListExtra("CallNumbers");
                acceptUserInfo = intent.getStringExtra("AcceptUserInfo");
                parseCustomParam();
                initGifts();
                if (!StringUtils.isEmpty(inMode) && inMode.equals(CallKeys.SIMULATOR_KEY)) {
                    setupCallUi();
                    startCallFlow(true);
                } else {
                    setupCallUi();
                    startCallFlow(false);
                }
            } else if (callMode.equals("inviteModecall")) {
                // A new invite replaces only the invite info, peer and direction, then redraws.
                this.callMode = intent.getStringExtra("CallMode");
                this.invitedUserInfo = (InviteCalledUserInfo) intent.getSerializableExtra("InviteCalledUserInfo");
                this.friendId = intent.getStringExtra("FriendID");
                this.callDirection = intent.getIntExtra("isCall", -1);
                setupCallUi();
                startCallFlow(false);
            }
        } else if (this.callMode.equals("normalModeCall")) {
            Logger.info(TAG, "正常通话模式下，不能更改模式" + callMode);
        }
    }

    /**
     * Same steps as a manual accept, plus a match sound and vibration. It also posts
     * CallConnectedEvent so other screens learn the call was answered.
     */
    private void acceptCallAuto() {
        try {
            SimpleAudioPlayer.stop();
            SimpleAudioPlayer.play(AudioPlayer3.SHAKE_MATCH_RES);
            if (VibratorUtils.hasVibrator()) {
                VibratorUtils.vibrate(false);
                Logger.info(TAG, "自动接通的情况下 给出铃声提示2");
            }
        } catch (Exception e) {
            Logger.error("PlayMedia play=" + e.getMessage());
        }
        // Starts the 2000 ms window in which Hangup taps are ignored.
        lastAcceptTime = System.currentTimeMillis();
        showInCallView();
        enterCallRoom();
        CallInterceptHelper.clearAcceptCallList();
        showTipsView();
        EventBus.getDefault().post(new CallConnectedEvent());
    }

    /**
     * Handles the SDK's call-established status (status 3 in the CallStatusEvent handler). It
     * stops the invite ring, marks the call connected and reapplies the audio route, since the
     * mode may have changed while ringing.
     */
    public void onCallEstablish(int callId) {
        try {
            FileLogger.writeLog(TAG, "onCallEstablish callId = " + callId);
            cancelSimulateCall();
            KeepAliveManager.sendKeepAlive();
            EventBus.getDefault().post(new LiveTakeTwoStopEvent());

            callConnected = true;

            // Communication mode is set again here because the route below depends on it.
            if (Build.VERSION.SDK_INT >= 11) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
            // The SDK output mode (1 with the speaker, 0 without) and the system route are
            // switched together, so the SDK and the system agree.
            if (callController.isSpeakerOn()) {
                if (ILiveSDK.getInstance().getAvAudioCtrl() != null) {
                    ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(1);
                }
                CallController.getInstance().applyAudioRoute(audioManager, true, callConnected);
                bottomView.loudspeakerButton.setImageResource(R.drawable.ic_call_speaker_selected);
                Logger.debug("callControl免提");
            } else {
                if (ILiveSDK.getInstance().getAvAudioCtrl() != null) {
                    ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(0);
                }
                CallController.getInstance().applyAudioRoute(audioManager, false, callConnected);
                bottomView.loudspeakerButton.setImageResource(R.drawable.ic_call_speaker_nomal);
                Logger.debug("callControl听筒");
            }
            // Records the call id in both static holders so recording and base-class code use the
            // established id.
            CallBaseActivity.callId = callId;
            CallVoiceRecorder.callId = callId;
            // Puts the remote stream in the main view and this device's preview in a small view.
            avRootView.swapVideoView(0, 1);
            // Lays out the small views at indexes 1 to 9 along the right edge with a 20 px margin.
            // For example, with a screen width of 1080 and a view width of 300, the left edge is
            // 760. The local preview is mirrored, and a tap swaps that view into the main slot.
            for (int i = 1; i < 10; i++) {
                final AVVideoView minorView = avRootView.getViewByIndex(i);
                final int index = i;
                Log.i(TAG, "minorView11  = " + minorView + " index = " + i);
                minorView.setPosLeft(ScreenUtil.getScreenWidth(this) - minorView.getWidth() - 20);
                minorView.autoLayout();
                Log.i(TAG, "getMyUserId = " + ILiveLoginManager.getInstance().getMyUserId() + " getIdentifier=" + minorView.getIdentifier());
                if (ILiveLoginManager.getInstance().getMyUserId().equals(minorView.getIdentifier())) {
                    minorView.setMirror(true);
                }
                minorView.setDragable(true);

                minorView.setGestureListener(new GestureDetector.SimpleOnGestureListener() {

                    /**
                     * 单击
                     */
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        avRootView.swapVideoView(0, index);
                        Log.i(TAG, "index = " + index);
                        return false;
                    }
                });
            }
            // CallState is told the type and the start only after the layout is ready.
            CallState.getInstance().setCallType(mCallType);
            bottomView.showControlLayoutOnly();
            CallState.getInstance().notifyCallStarted();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Run from mHandler after the live session has been asked to close. It re-attaches the room
     * view and accepts the call, then clears acceptingInLive.
     */
    void acceptCallInLiving() {
        try {
            initAvRootView2(false);
            // Pauses the handler's thread for 100 ms between re-attaching the view and entering
            // the room.
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            showInCallView();
            enterCallRoom();
            lastAcceptTime = System.currentTimeMillis();
            Logger.debug("TokenListener", "acceptCallInLiving +cleanAcceptCallList");
            CallInterceptHelper.clearAcceptCallList();
            showTipsView();
            LiveConstants.acceptingInLive = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Switches the screen to the in-call layout as soon as the call is accepted, before the SDK
     * confirms it. It also marks the call connected and stops the ringing sound.
     */
    protected void showInCallView() {
        try {
            callConnected = true;
            CallController.getInstance().stopSoundPool();
            backgroundImage.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            topView.showUserInfo();
            topView.showCameraButton();
            topView.setCallStatus("正在接通中，请耐心等待...");
            centerView.setVisibility(View.INVISIBLE);
            if (callCustomParam != null) {
                topView.bindCallParam(callCustomParam);
            }
            bottomView.setVisibility(View.VISIBLE);
            bottomView.showControlLayoutOnly();
            bottomView.setBeautyMode(1);
            // The camera toggle appears only on the calling side.
            if (callDirection == 1) {
                bottomView.showCloseCamera();
            } else {
                bottomView.hideCloseCamera();
            }
            // Starts the 5-second countdown after which the controls hide.
            startTouchCountdown();
        } catch (Exception e) {
            Logger.debug("showInCallView-error= " + e.getMessage());
        }
    }

    /**
     * Accepts the call into the SDK room. If a live session already holds a room with another id,
     * that room is quit first.
     */
    protected void enterCallRoom() {
        Logger.debug("GraphicRenderMgr", "enterRoom");
        if (ILiveRoomManager.getInstance().isEnterRoom()) {
            Logger.debug("LIVEVIDEOTEST", "ILiveRoomManager在房间中 当前正在房间号= " + ILiveRoomManager.getInstance().getRoomId() + "\n房间HostId= " + ILiveRoomManager.getInstance().getHostId() + "\nmCallId= " + callId);
            // Already in the room for this call id: nothing more is sent, and no accept is issued.
            if (callId == ILiveRoomManager.getInstance().getRoomId()) {
                Logger.debug("LIVEVIDEOTEST", "ILiveRoomManager在房间中=房间号一致");
            } else {
                Logger.debug("LIVEVIDEOTEST", "ILiveRoomManager在房间中=房间号不一致");
                // Marks that an accept is in progress during a live session, and asks the live
                // screen to close normally before quitting its room.
                LiveConstants.acceptingInLive = true;
                EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
                ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        // After a successful quit, the view is rebuilt with needInit so the new
                        // room gets a fresh layout and beauty hook.
                        initAvRootView2(true);
                        Logger.debug("LIVEVIDEOTEST", "ILiveRoomManager在房间中调用退出房间=退出成功然后接听" + data.toString());
                        CallController.getInstance().acceptCall2(callId, hostId, mCallType);
                        Logger.info("LIVEVIDEOTEST", "mCallId =" + callId);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Logger.debug("LIVEVIDEOTEST", "ILiveRoomManager在房间中调用退出房间=退出失败 s=" + module + "---i=" + errCode + "---s1=" + errMsg);
                        // The accept is attempted even when quitting the old room failed.
                        CallController.getInstance().acceptCall2(callId, hostId, mCallType);
                    }
                });
            }
        } else {
            Logger.debug("ILiveSDKManager", "ILiveRoomManager没有在房间中=" + ILiveRoomManager.getInstance().isEnterRoom());
            CallController.getInstance().acceptCall2(callId, hostId, mCallType);
            Logger.debug("GraphicRenderMgr", "acceptCall");
            FileLogger.writeLogIfEnabled(TAG, "acceptCall mHostId = " + hostId + " mCallId = " + callId);
        }
    }

    /**
     * Ends the call from this side.
     */
    protected void endCall() {
        try {
            Logger.error(TAG, "endcall " + callId);
            // Calls longer than 3 × 60 × 1000 = 180000 ms prompt a follow dialog when the peer is
            // not followed yet. For example, 200000 ms prompts and 150000 ms does not.
            if (CallState.callDurationMs > 3 * 60 * 1000) {
                if (!OtherUserInfoDb.isFollowed(friendId)) {
                    IntentNavigator.showFollowDialog(friendId);
                }
            }
            CallController.getInstance().hangUp(callId);
            Logger.debug("LiveVideoFragment", "endcall " + callId);
            CallState.getInstance().notifyCallStopped();
            // For the sex "2" side in invite mode, the screen does not close. It is reset and
            // driven back into waiting for the next invite match.
            if (UserSession.getSex().equals("2") && ActiveCallManager.getInstance().isInviteMode()) {
                resetCallState();
                initAvRootView2(true);
                // Direction and mode are set after resetCallState, because reset writes its own
                // defaults to both.
                callDirection = 1;
                callMode = "inviteModecall";
                setupCallUi();
                startCallFlow(false);
                // Reports the "layDown" status to the invite manager after the call has ended.
                ActiveCallManager.getInstance().sendStatus("layDown");
                cancelTouchCountdown();
                // Cancels the auto-hide and shows the controls again for the waiting layout.
                setInCallUiHidden(false);
                return;
            } else if (UserSession.getSex().equals("2") && ActiveCallManager.getInstance().isInviteMode()) {
                ActiveCallManager.getInstance().setActive(false);
                ActiveCallManager.getInstance().setCallType(0);
                ActiveCallManager.getInstance().clear();
                EventBus.getDefault().post(new CallHangUpEvent(false));
            }
            finishActivity();
            FileLogger.writeLog(TAG, "endCall = " + callId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the per-call fields so the next invite call starts fresh. callNumbers becomes an
     * empty list, which startCheckBeforeCall refills with the friend id.
     */
    private void resetCallState() {
        callMode = "normalModeCall";
        callDirection = -1;
        friendId = "";
        hostId = "";
        mCallType = 0;
        maxCallTime = 0;
        inMode = "";
        callId = 0;
        calledTips = "";
        callPrice = "";
        callFrom = "";
        makeUserInfo = "";
        callNumbers = new ArrayList<>();
        acceptUserInfo = "";
        callAccepted = false;
        callConnected = false;
    }

    /**
     * Hangs up by the SDK's current room id instead of callId. startOutgoingCall uses it when
     * dialling returns -1, because callId then holds no real call.
     */
    protected void hangupLocally() {
        try {
            Logger.error(TAG, "endcall " + callId);
            CallController.getInstance().hangUp(ILiveRoomManager.getInstance().getRoomId());
            CallState.getInstance().notifyCallStopped();
            finishActivity();
            FileLogger.writeLog(TAG, "endCall = " + callId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击快速拒接或者挂断后触发
    protected void rejectCall() {
        // Rejects, tells CallState the call stopped, turns the camera off (subject to the check in
        // disableCamera) and closes.
        CallController.getInstance().rejectCall2(callId);
        CallState.getInstance().notifyCallStopped();
        disableCamera();
        finishActivity();
        FileLogger.writeLog(TAG, "rejectCall = " + callId);
    }

    /**
     * Dials only while callId is still 0 and at least one number is present. Once a call id is
     * assigned, later calls here do nothing. Only the first number in callNumbers is dialled.
     */
    private void startOutgoingCall(int startCallId) {
        if (callId == 0 && callNumbers != null && callNumbers.size() >= 1) {
            callId = CallController.getInstance().makeCall2(audioManager, callNumbers.get(0),
                    mCallType, inMode, calledTips, callPrice, callFrom, startCallId);
            // A -1 result means dialling failed. It is reported, a toast is shown and the screen
            // hangs up locally.
            if (callId == -1) {
                UmengReporter.getInstance().reportCallError();
                FileLogger.writeLogIfEnabled(TAG, "通话异常");
                // Report arguments go as caller then callee. For example, on the calling side the
                // own user id comes first, and on the called side friendId comes first.
                if (callDirection == 1) {
                    UmengReporter.getInstance().reportHangup(UserSession.getUserid(), friendId, String.valueOf(callId), "通话异常", "2");
                } else if (callDirection == 0) {
                    UmengReporter.getInstance().reportHangup(friendId, UserSession.getUserid(), String.valueOf(callId), "通话异常", "2");
                }
                ToastUtil.showToast("通话异常，请重试");
                hangupLocally();
            }
        }
    }

    /**
     * Handles a remote end that matches callId. Like endCall, it returns the sex "2" invite side
     * to the waiting layout instead of closing, but it has no follow prompt and no hang-up
     * request.
     */
    public void onRemoteCallEnd(int callId, int endResult) {
        Logger.error(TAG, "onCallEnd->id: " + callId + "|" + endResult);
        FileLogger.writeLog(TAG, "onRemoteCallEnd->id: " + callId + "|" + endResult);
        CallState.getInstance().notifyCallStopped();
        if (UserSession.getSex().equals("2") && ActiveCallManager.getInstance().isInviteMode()) {
            resetCallState();
            initAvRootView2(true);
            callMode = "inviteModecall";
            callDirection = 1;
            setupCallUi();
            startCallFlow(false);
            ActiveCallManager.getInstance().sendStatus("layDown");
            cancelTouchCountdown();
            setInCallUiHidden(false);
            return;
        } else if (UserSession.getSex().equals("2") && ActiveCallManager.getInstance().isInviteMode()) {
            ActiveCallManager.getInstance().setActive(false);
            ActiveCallManager.getInstance().setCallType(0);
            ActiveCallManager.getInstance().clear();
            EventBus.getDefault().post(new CallHangUpEvent(false));
        }
        finishActivity();
    }

    /**
     * Codes 3, 4 and 5 show the settings dialogs whatever the grant results are; code 5 shows
     * both. Every other code is passed to the base class.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3:
                showAudioPermissionDialog();
                break;
            case 4:
                showVideoPermission();
                break;
            case 5:
                showAudioPermissionDialog();
                showVideoPermission();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * The dialog cannot be cancelled, and both buttons end the screen. An invite or an outgoing
     * normal call just closes, while the called side of a normal call rejects so the caller is
     * told.
     */
    public void showAudioPermissionDialog() {
        try {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this).init();
            dialog.setCancelable(false);
            dialog.setTitle("麦克风权限获取失败");
            dialog.setMessage("使用视频通话功能需要麦克风权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the app's in-app sound-permission route before closing the screen.
                    DeepLinkRouter.handleUri("in://power?type=sound", CallVideoActivity.this);
                    if (callMode.equals("inviteModecall")) {
                        finishActivity();
                    } else if (callMode.equals("normalModeCall")) {
                        if (callDirection == 0) {
                            rejectCall();
                        } else {
                            finishActivity();
                        }
                    }
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (callMode.equals("inviteModecall")) {
                        finishActivity();
                    } else if (callMode.equals("normalModeCall")) {
                        if (callDirection == 0) {
                            rejectCall();
                        } else {
                            finishActivity();
                        }
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Asks the live screen to go to the background before the dialog shows.
     */
    public void showVideoPermission() {
        EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));
        try {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this).init();
            dialog.setCancelable(false);
            dialog.setTitle("摄像头启动失败");
            dialog.setMessage("使用视频通话功能需要摄像头权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri("in://power?type=camera", CallVideoActivity.this);
                    if (callMode.equals("inviteModecall")) {
                        // Only the sex "2" side leaves the call here. Other users are sent to
                        // settings or returned to the screen, and their call continues.
                        if (UserSession.getSex().equals("2")) { //是女方
                            finishActivity();
                        }
                    } else if (callMode.equals("normalModeCall")) {
                        if (UserSession.getSex().equals("2")) { //是女方
                            if (callDirection == 0) {
                                rejectCall();
                            } else {
                                finishActivity();
                            }
                        }
                    }
                }
            });
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (callMode.equals("inviteModecall")) {
                        if (UserSession.getSex().equals("2")) { //是女方
                            finishActivity();
                        }
                    } else if (callMode.equals("normalModeCall")) {
                        if (UserSession.getSex().equals("2")) { //是女方
                            if (callDirection == 0) {
                                rejectCall();
                            } else {
                                finishActivity();
                            }
                        }
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    //用来缓存服务器下发的提示，最多保存3条
    CallSystemTipsBean systemTips = null;
    /**
     * Caps the shared tip list and sizes tipViews. The three slots match the three text views
     * found in initSystemTips.
     */
    int maxTipCount = 3;
    TextView[] tipViews = new TextView[maxTipCount];

    /**
     * Binds the three tip rows and places the tips block below the top bar, with a top margin
     * chosen from the screen width in pixels.
     */
    void initSystemTips() {
        tipViews[0] = (TextView) findViewById(R.id.txt_joke);
        tipViews[1] = (TextView) findViewById(R.id.txt_error);
        tipViews[2] = (TextView) findViewById(R.id.txt_notice);

        systemTipsLayout = (LinearLayout) findViewById(R.id.layout_call_system_msg_tips);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) systemTipsLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, R.id.callVideoTopView);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Width up to 720 gives 100, 721 to 1080 gives 150, and wider gives 160. For example, a
        // 1080-pixel screen gets 150.
        if (width <= 720) {
            layoutParams.topMargin = 100;
        } else if (width > 720 && width <= 1080) {
            layoutParams.topMargin = 150;
        } else {
            layoutParams.topMargin = 160;
        }
    }

    //用来设置每条提示的图标
    void setTipsIcon(int index, String type) {
        // Callers pass only "joke", "error" or "notice", the three types handled here; the icon is
        // sized 60 × 54 px.
        Drawable systemDrawabe = null;
        if (type.equals("joke")) {
            systemDrawabe = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.call_system_msg_tips_1);
        }
        if (type.equals("error")) {
            systemDrawabe = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.call_system_msg_tips_2);
        }
        if (type.equals("notice")) {
            systemDrawabe = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.call_system_msg_tips_3);
        }
        systemDrawabe.setBounds(0, 0, 60, 54);
        tipViews[index].setVisibility(View.VISIBLE);
        tipViews[index].setCompoundDrawablePadding(5);
        tipViews[index].setCompoundDrawables(systemDrawabe, null, null, null);
    }

    //用来显示提示条幅
    void showSystemTips(CallSystemTipsBean bean) {
        // Stored so showTipsView can show the block again after the call is accepted.
        systemTips = bean;
        if (systemTips == null || systemTipsLayout == null) {
            return;
        }
        // An empty tip list hides the block and leaves the shared list untouched.
        int count = bean.getData().size();
        if (count == 0) {
            systemTipsLayout.setVisibility(View.GONE);
            return;
        } else if (count > 0) {
            systemTipsLayout.setVisibility(View.VISIBLE);
        }
        // Appends into the static CallSystemTipsBean.tips list and drops the oldest entry past
        // three, so the list keeps the newest three across messages. For example, holding a, b, c
        // and receiving d leaves b, c, d.
        for (int i = 0; i < count; i++) {
            CallSystemTipsBean.tips.add(bean.getData().get(i));
            if (CallSystemTipsBean.tips.size() > maxTipCount) {
                CallSystemTipsBean.tips.remove(0);
            }
        }
        int currCount = CallSystemTipsBean.tips.size();
        // Row j shows shared entry j. Jokes and notices are white and errors red; an entry of any
        // other type leaves that row's previous text in place.
        for (int j = 0; j < currCount; j++) {
            if (CallSystemTipsBean.tips.get(j).getType().equals("joke")) {
                tipViews[j].setText(CallSystemTipsBean.tips.get(j).content);
                tipViews[j].setTextColor(Color.rgb(255, 255, 255));
                setTipsIcon(j, "joke");
            }
            if (CallSystemTipsBean.tips.get(j).getType().equals("error")) {
                tipViews[j].setText(CallSystemTipsBean.tips.get(j).content);
                tipViews[j].setTextColor(Color.rgb(255, 0, 0));
                setTipsIcon(j, "error");
            }
            if (CallSystemTipsBean.tips.get(j).getType().equals("notice")) {
                tipViews[j].setText(CallSystemTipsBean.tips.get(j).content);
                tipViews[j].setTextColor(Color.rgb(255, 255, 255));
                setTipsIcon(j, "notice");
            }
        }
    }

    //用来控制条幅的显示
    void showTipsView() {
        // Shows the tips block only if the last tips message had content.
        if (systemTips == null || systemTipsLayout == null) {
            return;
        }
        if (systemTips.getData().size() > 0) {
            systemTipsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The binding keeps the float window service alive while the call is minimised. The binder's
     * service is fetched but not kept.
     */
    private ServiceConnection floatServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            FloatVideoWindowService.LocalBinder binder = (FloatVideoWindowService.LocalBinder) service;
            binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private boolean serviceBound = false;

    /**
     * Needs the overlay permission. Without it the permission is requested, and the callback sets
     * pendingFloatWindow so onResume can try again once.
     */
    void minimizeToFloat() {
        try {
            if (FloatPermissionChecker.getInstance().checkPermission(this)) {
                // The activity goes to the back before binding, so the float window takes over the
                // video.
                moveTaskToBack(true);
                Intent intentService = new Intent(MiChatApplication.getInstance(), FloatVideoWindowService.class);
                intentService.putExtra(CallState.EXTRA_FLOAT_TYPE, 1000);
                // floatWindowActive makes onResume and onPause skip the call manager's resume and
                // pause while the float window shows the call.
                serviceBound = bindService(intentService, floatServiceConnection, BIND_AUTO_CREATE);
                CallState.floatWindowActive = true;
            } else {
                FloatPermissionChecker.getInstance().requestPermission(this, new ActionCallback() {
                    @Override
                    public void onAction() {
                        pendingFloatWindow = 1;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("视频最小化不支持此设备");
        }
    }

    /**
     * 1 when a float-window permission request has been made. onResume retries minimizeToFloat
     * once and resets it to 0.
     */
    private int pendingFloatWindow = 0;
    /**
     * Handles every button action from the top and bottom views.
     */
    CallControlListener controlListener = new CallControlListener() {
        @Override
        public void onOperation(OperationType operationType) {
            switch (operationType) {
                // Toggles this side's camera and sends the new state to the peer as a custom
                // message.
                case CloseCamear:
                    if (callController.isCameraEnable()) {
                        Logger.debug("涉黄提示", " 用户正常关闭摄像头  ");
                        callController.setCameraEnable(false);
                        cameraClosed = true;
                        // Sends the friend camera status "1" (open) or "0" (closed). Their
                        // camera event handler (LiveDescEvent) reads it.
                        sendCameraStatus("0");
                        bottomView.closeCameraButton.setImageResource(R.drawable.call_camera_close_press_icon);
                    } else {
                        Logger.debug("涉黄提示", " 用户正常打开摄像头  ");
                        callController.setCameraEnable(true);
                        sendCameraStatus("1");
                        cameraClosed = false;
                        bottomView.closeCameraButton.setImageResource(R.drawable.call_camera_close_normal_icon);
                        // Re-enabling the camera recreates the beauty surface and re-sends the
                        // camera id on renderHandler, using the same 1 - id flip as the preview
                        // hook.
                        if (mFURenderer != null) {
                            renderHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mFURenderer.onSurfaceCreated("ilive");
                                    int id = 1 - ILiveRoomManager.getInstance().getCurCameraId();
                                    mFURenderer.onCameraChanged(id, CameraUtils.getCameraOrientation(id));
                                }
                            });
                        }
                    }
                    break;
                // Minimising is refused in invite mode and before the call is connected.
                case Packup:
                    if (callMode.equals("inviteModecall")) {
                        ToastUtil.showToast("邀请呼叫模式，不支持窗口最小化");
                        return;
                    }
                    if (callConnected) {
                        minimizeToFloat();
                    } else {
                        ToastUtil.showToast("未接通视频，不支持窗口最小化");
                    }
                    break;
                // Leaves the invite queue entirely: clears the invite manager state, posts a
                // hang-up event, turns off the camera and closes.
                case FinishInvite:
                    ActiveCallManager.getInstance().setActive(false);
                    ActiveCallManager.getInstance().setCallType(0);
                    ActiveCallManager.getInstance().clear();
                    EventBus.getDefault().post(new CallHangUpEvent(false));
                    disableCamera();
                    finishActivity();
                    break;
                // In invite mode, Accept starts the permission check and then the server check. In
                // normal mode, the room is entered only on the first tap, but CallConnectedEvent
                // is posted on every tap.
                case Accept:
                    if (callMode.equals("inviteModecall")) {
                        if (invitedUserInfo != null) {
                            checkInvitePermissions();
                        } else {
                            ToastUtil.showToast("邀请通话异常");
                            finishActivity();
                        }
                    } else {
                        if (!callAccepted) {
                            // During a live session the live room must close first, so the accept
                            // is handed to mHandler, where acceptCallInLiving runs on a later pass
                            // of the main loop.
                            if (LiveConstants.isLiving) {
                                LiveConstants.acceptingInLive = true;
                                if (isSpecialMode) {
                                    UmengReporter.getInstance().reportEvent(UmengReporter.liveTakeTwoVideoAcceptEvent);
                                }
                                EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
                                mHandler.sendEmptyMessage(MESSAGE_ACCEPT_LIVING);
                            } else {
                                lastAcceptTime = System.currentTimeMillis();
                                showInCallView();
                                enterCallRoom();
                                CallInterceptHelper.clearAcceptCallList();
                                showTipsView();
                            }
                            callAccepted = true;
                        }
                        EventBus.getDefault().post(new CallConnectedEvent());
                    }
                    break;
                // An invite is rejected with reason "4" and its preview cache freed. A normal call
                // goes through rejectCall.
                case Reject:
                    if (callMode.equals("inviteModecall")) {
                        ActiveCallManager.callPending = false;
                        if (invitedUserInfo != null) {
                            ActiveCallManager.getInstance().rejectInvite(invitedUserInfo.callid, invitedUserInfo.userId, "4");
                        }
                        if (callVideoCache != null) {
                            callVideoCache.release("callvideo");
                        }
                        finishActivity();
                    } else {
                        rejectCall();
                    }
                    break;
                case Hangup:
                    // Taps within 2000 ms of accepting are ignored (see lastAcceptTime). Otherwise
                    // the call ends and a manual hang-up with reason "4" is reported.
                    if (System.currentTimeMillis() - lastAcceptTime > 2000) {
                        FileLogger.writeLogIfEnabled(TAG, "用户主动手动挂断");
                        endCall();
                        if (callDirection == 1) {
                            UmengReporter.getInstance().reportHangup(UserSession.getUserid(), friendId, String.valueOf(callId), "用户主动手动挂断", "4");
                        } else if (callDirection == 0) {
                            UmengReporter.getInstance().reportHangup(friendId, UserSession.getUserid(), String.valueOf(callId), "用户主动手动挂断", "4");
                        }
                    }
                    break;
                case Muted:
                    callController.toggleMute();
                    break;
                // Opening the beauty panel hides the control row for the current mode. It also
                // cancels the auto-hide countdown so the panel stays up while the user adjusts
                // settings.
                case Beauty:
                    if (beautyDetailLayout.getVisibility() == View.GONE) {
                        beautyDetailLayout.setVisibility(View.VISIBLE);
                        if (callMode.equals("inviteModecall")) {
                            inviteControlLayout.setVisibility(View.GONE);
                        } else {
                            controlLayout.setVisibility(View.GONE);
                        }
                        beautyShowing = true;
                        cancelTouchCountdown();
                    } else {
                        beautyDetailLayout.setVisibility(View.GONE);
                        if (callMode.equals("inviteModecall")) {
                            inviteControlLayout.setVisibility(View.VISIBLE);
                        } else {
                            controlLayout.setVisibility(View.VISIBLE);
                        }
                        beautyShowing = false;
                    }
                    break;
                // Flips the controller's speaker flag and applies the matching system route.
                case LoudSpeaker:
                    if (callController.isSpeakerOn()) {
                        callController.setSpeakerOn(false);
                        CallController.getInstance().applyAudioRoute(audioManager, false, callConnected);
                    } else {
                        callController.setSpeakerOn(true);
                        CallController.getInstance().applyAudioRoute(audioManager, true, callConnected);
                    }
                    break;
                // After switching cameras, the beauty renderer is told the new flipped camera id
                // and its orientation on renderHandler.
                case ChangeCamera:
                    callController.switchCamera();
                    if (mFURenderer != null) {
                        renderHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mFURenderer.onSurfaceCreated("ilive");
                                int id = 1 - ILiveRoomManager.getInstance().getCurCameraId();
                                mFURenderer.onCameraChanged(id, CameraUtils.getCameraOrientation(id));
                            }
                        });
                    }
                    break;
                case SendGift:
                    // Taps within 888 ms of the last one are dropped.
                    if (ClickFilter.isFastClick(888)) {
                        return;
                    }
                    // isDestroyed exists only from API 17, hence the version check before it.
                    if (Build.VERSION.SDK_INT >= 17) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                    }
                    showSendGiftView();
                    if (!StringUtils.isEmpty(friendId) && giftsListsInfo != null) {
                        sendGiftView.setData(giftsListsInfo, friendId, CallKeys.VIDEO_KEY);
                    }
                    break;
                // Offers three quick refusal texts stored under "refusemessage", each with a
                // built-in default. Picking one sends it and then rejects the call.
                case QuickReply:
                    PreferenceHelper chatPreference = new PreferenceHelper("refusemessage");
                    final String refuseOne = chatPreference.getString("refuseone", "现在不方便接电话");
                    final String refuseTwo = chatPreference.getString("refusetwo", "请半小时后再打来");
                    final String refuseThree = chatPreference.getString("refusethree", "亲爱的 先送我礼物哦~");

                    ActionSheetDialog.OnSheetItemClickListener itemListener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int postion) {
                            // Sheet positions are 1-based here: 1, 2 and 3 map to the three texts
                            // in the order they were added.
                            switch (postion) {
                                case 1: {
                                    sendQuickReply(refuseOne);
                                    break;
                                }
                                case 2:
                                    sendQuickReply(refuseTwo);
                                    break;
                                case 3:
                                    sendQuickReply(refuseThree);
                                    break;

                            }
                        }
                    };

                    ActionSheetDialog refuseDialog = new ActionSheetDialog(CallVideoActivity.this)
                            .builder()
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(true)
                            .setTextColor(Color.parseColor("#333333"))
                            .addSheetItem(refuseOne, ActionSheetDialog.SheetItemColor.BLAK, itemListener)
                            .addSheetItem(refuseTwo, ActionSheetDialog.SheetItemColor.BLAK, itemListener)
                            .addSheetItem(refuseThree, ActionSheetDialog.SheetItemColor.BLAK, itemListener);

                    refuseDialog.show();

                    break;
                // Updates the follow button from the cached flag, then sends the follow request;
                // success hides the button.
                case Follow:
                    if (OtherUserInfoDb.isFollowed(friendId)) {
                        topView.hideFollowButton();
                    } else {
                        topView.showFollowButton();
                    }
                    followUser();

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends the reply as a C2C text message to hostId, then rejects the call from whichever
     * message callback runs.
     */
    protected void sendQuickReply(String quickReply) {
        // Either callback rejects the call, so a failed send still ends the ring.
        new ChatService(hostId, TIMConversationType.C2C)
                .sendMessage(new TextMessage(quickReply, 1), new LoadCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onMessageSent((ChatMessage) data);
                    }

                    public void onMessageSent(ChatMessage message) {
                        Logger.debug(message);
                        rejectCall();
                    }

                    @Override
                    public void onFail(int code, String desc) {
                        Logger.debug(desc);
                        rejectCall();
                    }
                });
    }

    /**
     * Only logs focus changes; onDestroy sets it to null after releasing focus.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Logger.debug("视频页面说话", "AUDIOFOCUS_GAIN == 取得焦点" + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Logger.debug("视频页面说话", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Logger.debug("视频页面说话", "AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Logger.debug("视频页面说话", "focusChange 失去焦点== " + focusChange);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * super is not called, so Back never closes the screen directly from here; it sends a hang-up
     * for callId instead.
     */
    @Override
    public void onBackPressed() {
        CallController.getInstance().hangUp(callId);
    }

    /**
     * Listens for the app's call-state broadcast. If the user id in the broadcast is the host of
     * this call, the call is rejected and the screen closed.
     */
    public class MessageChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            FileLogger.writeLog(TAG, "MessageChangeReceiver");
            String change_status = intent.getStringExtra("userId");
            intent.getStringExtra("callId");
            // A broadcast for any other user is ignored.
            if (change_status != null && change_status.equals(hostId)) {
                FileLogger.writeLog(TAG, "MessageChangeReceiver mHostId = " + hostId);
                CallController.getInstance().rejectCall2(callId);
                CallState.getInstance().notifyCallStopped();
                finishActivity();
            }
            Log.i(TAG, "onReceive boardcast");
        }

    }

    /**
     * Created without a looper, so it binds to the thread that constructs the activity, the main
     * thread. Timer callbacks post here so the UI work runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_HANG_UP:
                    endCall();
                    FileLogger.writeLogIfEnabled(TAG, "超过最大时间挂断");
                    if (callDirection == 1) {
                        UmengReporter.getInstance().reportHangup(UserSession.getUserid(), friendId, String.valueOf(callId), "超过最大时间挂断", "5");
                    } else if (callDirection == 0) {
                        UmengReporter.getInstance().reportHangup(friendId, UserSession.getUserid(), String.valueOf(callId), "超过最大时间挂断", "5");
                    }
                    break;
                case MESSAGE_ACCEPT_LIVING:
                    acceptCallInLiving();
                    break;
                case MESSAGE_START_OUTGOING:
                    if (msg != null) {
                        // obj holds the Integer that startLoginWait boxed from its call id; the
                        // cast unboxes it.
                        int startflag = (int) msg.obj;
                        startOutgoingCall(startflag);
                    } else {
                        startOutgoingCall(0);
                    }
                    break;
                case MESSAGE_AUTO_REJECT_SIMLATE:
                    handleInviteTimeout();
                    break;
                case MESSAGE_CALL_ERROR:
                    Log.i(TAG, "callErrorTips");
                    showErrorDialog(CallVideoActivity.this, "系统提示", "网络异常，请稍后再拨!");
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Message codes for mHandler; they only need to be distinct from one another.
     */
    private static final int MESSAGE_HANG_UP = 2;
    private static final int MESSAGE_ACCEPT_LIVING = 7;
    private static final int MESSAGE_START_OUTGOING = 5;
    private static final int MESSAGE_AUTO_REJECT_SIMLATE = 8;
    private static final int MESSAGE_CALL_ERROR = 6;

    /**
     * While the float window is active the call manager is not resumed, matching onPause.
     */
    @Override
    protected void onResume() {
        Log.i(TAG, "onResume");
        FileLogger.writeLog(TAG, "onResume");
        if (!CallState.floatWindowActive) {
            ILVCallManager.getInstance().onResume();
        }
        try {
            // The pending flag is cleared whether or not the retry ran, so a refused permission
            // does not prompt again on every resume.
            if (pendingFloatWindow == 1) {
                if (FloatPermissionChecker.getInstance().checkPermission(this)) {
                    minimizeToFloat();
                }
                pendingFloatWindow = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("视频最小化不支持此设备");
        }
        super.onResume();
    }


    @Override
    protected void onPause() {
        Logger.info(TAG, "onPause");
        FileLogger.writeLog(TAG, "onPause");
        if (!CallState.floatWindowActive) {
            ILVCallManager.getInstance().onPause();
        }
        // Closes the gift panel without its animation and clears the showing flag.
        if (sendGiftView != null) {
            sendGiftView.setVisibility(View.GONE);
            sendGiftShowing = false;
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "onStop");
        FileLogger.writeLog(TAG, "onStop");
        super.onStop();
    }

    /**
     * Releases everything the screen set up: the camera and beauty surface, the preview video and
     * ring, the handler tasks, the observer, the wake lock, EventBus, the timers, the receivers,
     * the service binding, the sensors and the audio state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy");
        // disableCamera and releaseBeautyView each return early when
        // MiChatApplication.networkStatus is non-zero.
        disableCamera();
        releaseBeautyView();
        KeepAliveManager.sendKeepAlive();
        releaseShortVideo();
        cancelSimulateCall();
        cancelMainHandlerTasks();
        callAccepted = false;
        // Stops brightness tracking now that the window is going away.
        CallVideoActivity.this.getContentResolver().unregisterContentObserver(brightnessObserver);
        ScreenWakeHelper.releaseWakeLock();
        CallController.getInstance().stopSoundPool();
        EventBus.getDefault().unregister(this);
        cancelTouchCountdown();
        cancelLoginWait();
        unregisterReceivers();
        if (serviceBound) {
            unbindService(floatServiceConnection);
            serviceBound = false;
        }
        callConnected = false;
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(orientationListener);
            mSensorManager.unregisterListener(proximityListener);
        }
        if (sendGiftView != null) {
            sendGiftView.setVisibility(View.GONE);
        }
        audioFocusListener = null;
        AudioFocusManager.getInstance().release();
        FloatPermissionChecker.getInstance().release();
        // Puts the audio mode back to what it was before setupAudioManager.
        audioManager.setMode(savedAudioMode);
        // Exits the app when PackageUtils reports it is not running, which covers a call screen
        // started on its own.
        if (!PackageUtils.isAppRunning(MiChatApplication.getInstance())) {
            PackageUtils.exitApp();
        }
        FileLogger.writeLogIfEnabled(TAG, "onDestroy end");
        // Posted last, after all call state is released.
        EventBus.getDefault().post(new AutoLiveTakeTwoEvent());
    }

    /**
     * Skipped when networkStatus is non-zero, as the log notes for an active voice or video call.
     * Otherwise the preview listener is detached first so no frame reaches the renderer while its
     * surface is destroyed on renderHandler.
     */
    protected void releaseBeautyView() {
        if (MiChatApplication.networkStatus != 0) {
            Logger.debug("语音 或者 视频通话中  不能关闭摄像头 ");
            return;
        }
        Logger.debug("ILVBRoom", "CALLVIDEOACTIVITY---onDestroyRootView");

        try {
            if (ILiveSDK.getInstance().getAvVideoCtrl() != null) {
                ILiveSDK.getInstance().getAvVideoCtrl().setAfterPreviewListener(null);
            }
            if (renderHandler != null) {
                renderHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mFURenderer != null) {
                            mFURenderer.onSurfaceDestroyed();
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(TAG, "美颜释放error" + e.getMessage());
        }
    }

    /**
     * Uses the same networkStatus guard as releaseBeautyView.
     */
    protected void disableCamera() {
        if (MiChatApplication.networkStatus != 0) {
            Logger.debug("语音 或者 视频通话中  不能关闭摄像头 ");
            return;
        }
        int currentCore = ILiveRoomManager.getInstance().getActiveCameraId();
        // Camera 1 is turned off when it is active; any other id, including -1, turns off camera
        // 0.
        int closeCameramId = currentCore == 1 ? 1 : 0;
        ILiveRoomManager.getInstance().enableCamera(closeCameramId, false);
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(TAG, "accuracy = " + accuracy);
    }

    /**
     * Combines the proximity handling of proximityListener and the tilt handling of
     * orientationListener in one callback, branching on the sensor type.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        Log.i(TAG, "onSensorChanged");
        if (sensorType == Sensor.TYPE_PROXIMITY) {
            if (event.values[0] >= 1) {
                ScreenWakeHelper.setScreenBrightness(CallVideoActivity.this, getScreenBrightness());
                Log.i(TAG, "onSensorChanged  leave");
            } else {
                ScreenWakeHelper.dimScreen(CallVideoActivity.this);
                Log.i(TAG, "onSensorChanged  into");
            }
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float gx = event.values[0];
            float gy = event.values[1];
            float gz = event.values[2];

            // 加速度阈值：判断手机是否在旋转
            if (Math.abs(gx) > 3 || Math.abs(gy) > 3) {
                if (Math.abs(gx) > Math.abs(gy)) {
                    if (mFURenderer != null) {
                        mFURenderer.onDeviceOrientationChanged(gx > 0 ? 0 : 180);
                    }
                } else {
                    if (mFURenderer != null) {
                        mFURenderer.onDeviceOrientationChanged(gy > 0 ? 90 : 270);
                    }
                }
            }
        }
    }


    /**
     * Stops the duplicate-call check and the black-screen countdown. Both tasks are kept, so a
     * later call on this screen can post them again.
     */
    private void cancelMainHandlerTasks() {
        // 取消重复话单检测任务
        if (duplicateCheckTask != null) {
            mMainHandler.removeCallbacks(duplicateCheckTask);
        }
        // 取消黑屏处理任务
        if (blackScreenTask != null) {
            mMainHandler.removeCallbacks(blackScreenTask);
        }
    }

    /**
     * Tied explicitly to the main looper. It runs the duplicate-call check and the black-screen
     * countdown, which cancelMainHandlerTasks removes.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when this side closes its camera through the CloseCamear operation.
     */
    private boolean cameraClosed = false;

    /**
     * 判断是否存在相同的话单ID和通话人
     * 如果有 则执行挂断
     */
    public boolean endDuplicateCall() {
        // Returns false at once when either application map is empty.
        if (MiChatApplication.getInstance().codeToMessageMap.size() == 0 || MiChatApplication.getInstance().idToNameMap.size() == 0) {
            return false;
        }
        boolean isDuplicate = false;
        for (Object key : MiChatApplication.getInstance().idToNameMap.keySet()) {
            // callId is boxed to an Integer for equals, so a key matches only if it is an Integer
            // with the same value.
            isDuplicate = key.equals(callId);
            Logger.debug("devuser", "比对mCallId:" + callId + "和map" + key + "是否相同= " + isDuplicate);
            if (isDuplicate) {
                // A matching id still needs its mapped name to equal friendId. For example, key 42
                // mapped to friendId ends the call, while key 42 mapped to another user keeps
                // looking.
                isDuplicate = MiChatApplication.getInstance().idToNameMap.get(key).equals(friendId);
                if (isDuplicate) {
                    Logger.debug("devuser", "检查到相同的话单ID和通话人= " + isDuplicate);
                    endCall();
                    FileLogger.writeLogIfEnabled(TAG, "相同的话单ID挂断");
                    if (callDirection == 1) {
                        UmengReporter.getInstance().reportHangup(UserSession.getUserid(), friendId, String.valueOf(callId), "相同的话单ID挂断", "5");
                    } else if (callDirection == 0) {
                        UmengReporter.getInstance().reportHangup(friendId, UserSession.getUserid(), String.valueOf(callId), "相同的话单ID挂断", "5");
                    }
                    // Returns on the first full match, after endCall and a duplicate-call report
                    // with reason "5".
                    return isDuplicate;
                } else {
                    Logger.debug("devuser", "检查到相同的话单ID和通话人= " + isDuplicate);
                }
            }
        }
        return isDuplicate;
    }

    // 周期性检测重复话单的任务
    private Runnable duplicateCheckTask = new Runnable() {
        @Override
        public void run() {
            // First posted 10000 ms after the call is established. It repeats every 10000 ms until
            // a duplicate is found, or until it is removed on call end or destroy.
            if (endDuplicateCall()) {
                mMainHandler.removeCallbacks(duplicateCheckTask);
            } else {
                mMainHandler.postDelayed(this, 10000);
            }
        }
    };

    /**
     * Window brightness as a 0 to 1 fraction; the 0.8 starting value is replaced in beforeCreate.
     */
    private float brightness = 0.8f;
    /**
     * Its handler binds to the constructing thread's looper. Each settings change re-reads the
     * system value and applies it to this window.
     */
    private ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // 亮度变化
            Logger.debug("mBrightnessObserver" + selfChange);
            brightness = getScreenBrightness();
            ScreenWakeHelper.setScreenBrightness(CallVideoActivity.this, brightness);
        }
    };

    /**
     * Returns 0.8 when the system setting is missing.
     */
    public float getScreenBrightness() {
        float nowBrightnessValue = 0.8f;
        ContentResolver resolver = getContentResolver();
        try {
            // Scales the system 0 to 255 setting to a fraction. For example, 204 becomes 0.8.
            nowBrightnessValue = android.provider.Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS) / 255f;
            Logger.debug("亮度变化" + nowBrightnessValue);
        } catch (android.provider.Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    //------------------------------------黑屏--------------------------------------
    private int blackScreenCountdown = 0;
    // 黑屏倒计时任务
    private Runnable blackScreenTask = new Runnable() {
        @Override
        public void run() {
            Logger.debug("涉黄提示", " 倒计时= " + blackScreenCountdown);
            // Decrements before checking. A countdown of 3 shows 2, then 1, and on the third run
            // restores video, about 2 seconds after it started. A countdown of 1 or less restores
            // video on the first run.
            blackScreenCountdown--;
            if (blackScreenCountdown <= 0) {
                blackScreenCountdown = 0;
                // 取消黑屏倒计时任务和隐藏黑屏
                mMainHandler.removeCallbacks(blackScreenTask);
                // Restoring the video also hides the penalty hint.
                avRootView.setVisibility(View.VISIBLE);
                serverHintView.setVisibility(View.GONE);
            } else {
                Logger.debug("涉黄提示", " 倒计时继续");
                mMainHandler.postDelayed(this, 1000);
                serverHintView.setVisibility(View.VISIBLE);
                serverHintView.setText("黑屏处罚时间" + blackScreenCountdown + "秒 ");
            }
        }
    };

    /**
     * Sends this side's user id and camera status to the peer; the result is only logged.
     */
    void sendCameraStatus(final String camera_status) {
        try {
            CallVideoCamera callVideoCamear = new CallVideoCamera(UserSession.getUserid(), camera_status);
            CustomMessage customMessage = new CustomMessage(callVideoCamear);
            new ChatService(friendId, TIMConversationType.C2C).sendMessage(customMessage, new LoadCallback() {
                @Override
                public void onSuccess(Object data) {
                    onCameraMessageSent((ChatMessage) data);
                }

                public void onCameraMessageSent(ChatMessage message) {
                    Log.i(TAG, "sendCamearCloseMsg onSuccess   " + camera_status);
                }

                @Override
                public void onFail(int code, String desc) {
                    Log.i(TAG, "sendCamearCloseMsg onFail   " + camera_status);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button ends the call and reports a hang-up with reason "1", logged as the calling side
     * not being logged in.
     */
    void showErrorDialog(Context context, String title, String s) {
        SingleButtonDialog dialog = new SingleButtonDialog(context, R.style.CustomOnlyButtonDialog, s, new SingleButtonDialog.SingleButtonDialogListener() {

            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
                endCall();
                FileLogger.writeLogIfEnabled(TAG, "主叫未登录问题挂断");
                if (callDirection == 1) {
                    UmengReporter.getInstance().reportHangup(UserSession.getUserid(), friendId, String.valueOf(callId), "主叫未登录问题挂断", "1");
                } else if (callDirection == 0) {
                    UmengReporter.getInstance().reportHangup(friendId, UserSession.getUserid(), String.valueOf(callId), "主叫未登录问题挂断", "1");
                }
            }
        }).setTitle(title).setMessage(s);
        // The dialog is built but not shown when the screen is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dialog.show();
    }

    /**
     * Ticks on the Timer thread 100 ms after start and then every 1000 ms. Starting from 5, the
     * ticks give 4, 3, 2, 1, 0, so the controls hide about 4.1 seconds later.
     */
    public void startTouchCountdown() {
        // Cancelling a running timer also resets the count to touchTimeoutSeconds, so each restart
        // counts the full time.
        cancelTouchCountdown();
        touchTimer = new Timer();
        touchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                touchCountdown--;
                Log.i(TAG, "屏幕触摸 = " + touchCountdown);
                // The hide runs on the UI thread through setInCallUiHidden.
                if (touchCountdown <= 0) {
                    cancelTouchCountdown();
                    setInCallUiHidden(true);
                }
            }
        }, 100, 1000);
    }

    /**
     * Resets the count only when a timer was running.
     */
    public void cancelTouchCountdown() {
        try {
            if (touchTimer != null) {
                touchTimer.cancel();
                touchTimer = null;
                touchCountdown = touchTimeoutSeconds;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called from Timer threads as well as the UI thread, so the view changes are posted with
     * runOnUiThread. Showing does not bring the centre view back.
     */
    private void setInCallUiHidden(boolean hidden) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (hidden) {
                    bottomVisible = false;
                    topView.setVisibility(View.INVISIBLE);
                    centerView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                    systemTipsLayout.setVisibility(View.GONE);
                } else {
                    bottomVisible = true;
                    topView.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.VISIBLE);
                    systemTipsLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Owned by startTouchCountdown and cancelled by cancelTouchCountdown.
     */
    Timer touchTimer = null;
    /**
     * Seconds before the in-call controls hide. It is also the amount a tips message adds to the
     * current count.
     */
    int touchTimeoutSeconds = 5;
    /**
     * Written by the Timer thread and by the UI thread (the tips handler adds to it).
     */
    int touchCountdown = touchTimeoutSeconds;

    /**
     * Ring countdown for an invite on the called side. Starting from 45, it reaches 0 about 44.1
     * seconds later and hands the timeout to mHandler.
     */
    public void startSimulateCall() {
        cancelSimulateCall();
        simulateCallTimer = new Timer();
        simulateCallTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                simulateCallCountdown--;
                Log.i(TAG, "模拟呼叫 = " + simulateCallCountdown);
                // Cancels itself before posting, so the timeout message is sent once.
                if (simulateCallCountdown <= 0) {
                    cancelSimulateCall();
                    mHandler.sendEmptyMessage(MESSAGE_AUTO_REJECT_SIMLATE);
                }
            }
        }, 100, 1000);
    }

    /**
     * Resets the countdown to 45 only when a timer was running.
     */
    public void cancelSimulateCall() {
        try {
            if (simulateCallTimer != null) {
                simulateCallTimer.cancel();
                simulateCallTimer = null;
                simulateCallCountdown = 45;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ticks left in the simulated ring; a new countdown begins at 45.
     */
    int simulateCallCountdown = 45;
    Timer simulateCallTimer = null;

    /**
     * Waits for MiChatApplication.isAdLoaded before dialling. Ticks start 100 ms in and repeat
     * every 1000 ms, counting 8 down to 0.
     */
    public void startLoginWait(int startCallId) {
        cancelLoginWait();
        loginWaitTimer = new Timer();
        loginWaitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                loginWaitCountdown--;
                Log.i(TAG, "waitLoginIMTimeout = " + loginWaitCountdown + " isLoginOk = " + MiChatApplication.isAdLoaded);
                // The flag is honoured on ticks that leave 7 down to 1. For example, if it turns
                // true 3 seconds in, the tick at 3.1 s leaves 4 and posts the dial message with
                // startCallId.
                if (loginWaitCountdown > 0 && MiChatApplication.isAdLoaded) {
                    Message msg = new Message();
                    msg.what = MESSAGE_START_OUTGOING;
                    msg.obj = startCallId;
                    mHandler.sendMessage(msg);
                    cancelLoginWait();
                } else if (loginWaitCountdown <= 0) {
                    cancelLoginWait();
                    mHandler.sendEmptyMessage(MESSAGE_CALL_ERROR);
                }
            }
        }, 100, 1000);
    }


    /**
     * Resets the countdown to 8 only when a timer was running.
     */
    public void cancelLoginWait() {
        try {
            if (loginWaitTimer != null) {
                loginWaitTimer.cancel();
                loginWaitCountdown = 8;
                loginWaitTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ticks left while waiting for login; a new wait begins at 8.
     */
    int loginWaitCountdown = 8;
    Timer loginWaitTimer = null;


    /**
     * Re-attaches the video view only for the sex "2" side when it is the calling side in invite
     * mode.
     */
    public void onUserCancleCallEvent() {
        try {
            Log.e("CallVideoActivity", "onUserCancleCallEvent");
            if (UserSession.getSex().equals("2") && ActiveCallManager.getInstance().isInviteMode() && callDirection == 1 && callMode.equals("inviteModecall")) {
                Logger.error("ILVBRoom", "initAVRootView");
                Log.e("CallVideoActivity", "onUserCancleCallEvent111111");
                initAvRootView2(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ends the invite screen when a CallEvent names the "TRTC" SDK and this is the sex "2" side in
     * invite mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallEvent callEvent) {
        if (callEvent.getSdkName().equals("TRTC") && UserSession.getSex().equals("2") && ActiveCallManager.getInstance().isInviteMode()
                && callMode.equals("inviteModecall")) {
            ActiveCallManager.getInstance().setActive(false);
            ActiveCallManager.getInstance().setCallType(0);
            ActiveCallManager.getInstance().clear();
            EventBus.getDefault().post(new CallHangUpEvent(false));
            finishActivity();
        }
    }

    /**
     * The same invite clean-up and close, triggered when the invite is cancelled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(InviteCancelEvent inviteCancelEvent) {
        if (UserSession.getSex().equals("2") && ActiveCallManager.getInstance().isInviteMode() && callMode.equals("inviteModecall")) {
            ActiveCallManager.getInstance().setActive(false);
            ActiveCallManager.getInstance().setCallType(0);
            ActiveCallManager.getInstance().clear();
            EventBus.getDefault().post(new CallHangUpEvent(false));
            finishActivity();
        }
    }

    /**
     * Events with callType 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallStatusEvent callStatusEvent) {
        FileLogger.writeLog(TAG, "TIMCallStateEvent data = " + callStatusEvent.status);
        Log.i(TAG, "TIMCallStateEvent data = " + callStatusEvent.status + "---通话类型= " + callStatusEvent.callType);
        if (callStatusEvent.callType == 1) {
            return;
        }
        // Status 3 is handled as call establishment, and the duplicate-call check is scheduled for
        // 10 seconds later.
        if (callStatusEvent.status == 3) { //通话建立
            onCallEstablish(callStatusEvent.callid);
            // 启动周期性重复话单检测任务
            mMainHandler.postDelayed(duplicateCheckTask, 10000);
        } else if (callStatusEvent.status == 4) {
            Log.e("CallVideoActivity", "onEventBus TIMCallStateEvent");
            Log.e("CallVideoActivity", "onEventBus endResult=" + callStatusEvent.endResult + "---endInfo" + callStatusEvent.endInfo);
            // A status-4 end for another call id leaves this screen open, but the handler tasks
            // are still cancelled.
            if (callStatusEvent.callid == callId) {
                Log.e("CallVideoActivity", "onEventBus 2");
                onRemoteCallEnd(callStatusEvent.callid, callStatusEvent.endResult);
            }
            cancelMainHandlerTasks();
        } else if (callStatusEvent.status == 6) {
            // Status 6 ends the call with a "peer hung up" toast and a hang-up report with reason
            // "6".
            ToastUtil.showToast("对方已挂断");
            endCall();
            if (callDirection == 1) {
                UmengReporter.getInstance().reportHangup(UserSession.getUserid(), friendId, String.valueOf(callId), "通话接听异常挂断", "6");
            } else if (callDirection == 0) {
                UmengReporter.getInstance().reportHangup(friendId, UserSession.getUserid(), String.valueOf(callId), "通话接听异常挂断", "6");
            }
        }
    }

    /**
     * For the sex "2" side in invite mode, rebuilds the video root view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallRefreshEvent callRefreshEvent) {
        if (UserSession.getSex().equals("2") && ActiveCallManager.getInstance().isInviteMode()) {
            initAvRootView2(true);
        }
    }

    /**
     * Also writes the inMode field as a side effect: values "1" to "7" each map to an entry key,
     * and only "1" returns true. A missing or unknown value leaves inMode unchanged, and malformed
     * JSON returns false.
     */
    boolean parseModeFromJson(String jsonStr) {
        boolean isSpecialMode = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("isMode")) {
                String isMode = jsonObject.getString("isMode");
                if (isMode.equals("1")) {
                    isSpecialMode = true;
                    inMode = CallKeys.LIVE_MODE_KEY;
                } else if (isMode.equals("2")) {
                    inMode = CallKeys.SIMULATOR_KEY;
                } else if (isMode.equals("3")) {
                    inMode = CallKeys.USER_INFO_KEY;
                } else if (isMode.equals("4")) {
                    inMode = CallKeys.MESSAGE_KEY;
                } else if (isMode.equals("5")) {
                    inMode = CallKeys.FAST_KEY;
                } else if (isMode.equals("6")) {
                    inMode = CallKeys.MISSED_CALL_KEY;
                } else if (isMode.equals("7")) {
                    inMode = CallKeys.SHORT_VIDEO_KEY;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSpecialMode;
    }

    /**
     * Values present in the JSON override the Intent's callFrom and callPrice. The JSON's
     * calledTips goes to extraCallTips.
     */
    private void parseCalledTips(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("calledTips")) {
                extraCallTips = jsonObject.getString("calledTips");
            }
            if (jsonObject.has("callFrom")) {
                callFrom = jsonObject.getString("callFrom");
            }
            if (jsonObject.has("callPrice")) {
                callPrice = jsonObject.getString("callPrice");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From API 21, the task is also removed from the recent apps list.
     */
    private void finishActivity() {
        if (Build.VERSION.SDK_INT >= 21) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    /**
     * Acts only on ACTION_DOWN, then dispatches every event normally. The returned value is
     * onTouchEvent's result whichever way the window dispatch went.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Logger.debug("dispatchTouchEvent ");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int eventX = (int) event.getRawX();
            int eventY = (int) event.getRawY();
            // Connected: a touch outside an open gift or beauty panel closes it and restarts
            // auto-hide. Otherwise a touch toggles the controls: outside the control row and top
            // bar it hides them, and on a hidden screen it shows them.
            if (callConnected) {
                if (sendGiftShowing) {
                    if (!isTouchInside(sendGiftView, eventX, eventY)) {
                        hideSendGiftView();
                        controlLayout.setVisibility(View.VISIBLE);
                        setInCallUiHidden(false);
                        startTouchCountdown();
                    }
                } else if (beautyShowing) {
                    if (!isTouchInside(beautyDetailLayout, eventX, eventY)) {
                        beautyShowing = false;
                        beautyDetailLayout.setVisibility(View.GONE);
                        controlLayout.setVisibility(View.VISIBLE);
                        setInCallUiHidden(false);
                        startTouchCountdown();
                    }
                } else {
                    if (bottomVisible) {
                        if (!isTouchInside(controlLayout, eventX, eventY) && !isTouchInside(topLayout, eventX, eventY)) {
                            setInCallUiHidden(true);
                        }
                    } else {
                        setInCallUiHidden(false);
                        startTouchCountdown();
                    }
                }
            } else {
                if (!callConnected) {
                    // Before connection, a touch outside the beauty panel closes that panel if
                    // open, or else closes an open gift panel when the touch is outside it too.
                    if (!isTouchInside(beautyDetailLayout, eventX, eventY)) {
                        if (beautyShowing) {
                            beautyDetailLayout.setVisibility(View.GONE);
                            if (callMode.equals("inviteModecall")) {
                                inviteControlLayout.setVisibility(View.VISIBLE);
                            } else {
                                controlLayout.setVisibility(View.VISIBLE);
                            }
                            beautyShowing = false;
                        } else {
                            if (sendGiftShowing && !isTouchInside(sendGiftView, eventX, eventY)) {
                                hideSendGiftView();
                                controlLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            onUserInteraction();
        }

        if (getWindow().superDispatchTouchEvent(event)) {
            Log.i(TAG, "dispatchTouchEvent11111111 ");
            return onTouchEvent(event);
        } else {
            return onTouchEvent(event);
        }
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges included. For
     * example, a view at (100, 200) sized 300 × 100 counts (400, 300) as inside. A null view
     * counts as outside.
     */
    private boolean isTouchInside(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    /**
     * Volume keys adjust the call volume and then still go to the default handling. Back is always
     * consumed, closing an open gift panel.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown max:" + keyCode);
        try {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                AudioPlayer3.setCallUpVolume(audioManager);
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                AudioPlayer3.setCallDownVolume(audioManager);
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (sendGiftShowing) {
                    hideSendGiftView();
                }
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } catch (Exception e) {
            FileLogger.writeLogIfEnabled(TAG, "onKeyDown报错：" + e.getMessage());
        }
        // A failure while handling a key still reports the key as consumed.
        return true;
    }

    //------------------------------------聊天消息--------------------------------------
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallSystemTipsBean callSystemTipsBean) {
        // Shows the server tips and adds 5 seconds to the running auto-hide count, so the controls
        // stay up while the new tips show.
        FileLogger.writeLog(TAG, "callSystemTipsBean");
        if (Build.VERSION.SDK_INT >= 17) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        Log.i(TAG, "onEventBus CallSystemTipsBean");
        if (callSystemTipsBean != null) {
            try {
                showSystemTips(callSystemTipsBean);
                touchCountdown = touchCountdown + touchTimeoutSeconds;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final ChatMessageEvent chatMessageEvent) {
        FileLogger.writeLog(TAG, "ChatMessageEvent");
        if (Build.VERSION.SDK_INT >= 17) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        ChatMessage callChatMessage = chatMessageEvent.getChatMessage();
        if (callChatMessage == null) {
            return;
        }
        if (!callChatMessage.getSender().equals(friendId)) {
            return;
        }
        Log.i(TAG, "onEventBus1 FriendID =  " + friendId + " getSender = " + callChatMessage.getSender());
        FileLogger.writeLog(TAG, "onEventBus1 FriendID =  " + friendId + " getSender = " + callChatMessage.getSender());
        String content = callChatMessage.getDesc();
        int userAction = CallMessageParser.getMessageType(content);
        // Type 1000 from CallMessageParser ends the call and reports reason "7", which the log
        // describes as hanging up on a call-duration message.
        if (userAction == 1000) {
            Log.i(TAG, "onEventBus1 userAction =  " + userAction);
            FileLogger.writeLog(TAG, "onEventBus  userAction = " + userAction);
            endCall();
            FileLogger.writeLogIfEnabled(TAG, "收到通话时长消息挂断");
            if (callDirection == 1) {
                UmengReporter.getInstance().reportHangup(UserSession.getUserid(), friendId, String.valueOf(callId), "收到通话时长消息挂断", "7");
            } else if (callDirection == 0) {
                UmengReporter.getInstance().reportHangup(friendId, UserSession.getUserid(), String.valueOf(callId), "收到通话时长消息挂断", "7");
            }
            return;
        }

        try {
            // A received text with a custom second element whose description is "1" shows a notice
            // with the message text. Both buttons end the call.
            if (callChatMessage.getMessageType().equals(ChatMessage.MessageType.RECEIVE_TEXT) && callChatMessage.getMessage().getElementCount() > 1) {
                Logger.debug("callaudio chatMessage", "chatMessage" + callChatMessage.getMessage().getElement(1));
                if (callChatMessage.getMessage().getElement(1).getType().equals(TIMElemType.Custom)) {
                    TIMCustomElem elem = (TIMCustomElem) callChatMessage.getMessage().getElement(1);
                    String msgType = elem.getDesc();
                    if (!StringUtils.isEmpty(msgType) && msgType.equals("1")) {
                        final AlertDialogBuilder alertDialog = new AlertDialogBuilder(this).init();
                        alertDialog.setTitle("对方暂时不方便接听~");
                        alertDialog.setMessage(callChatMessage.getDesc());
                        alertDialog.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                endCall();
                            }
                        });
                        alertDialog.setNegativeButton("关闭", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                endCall();
                            }
                        });
                        alertDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }
    }

    //------------------------------------摄像头事件--------------------------------------
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveDescEvent callCameraStatusEvent) {
        // Reads the peer's camera state from the JSON sent by its sendCameraStatus. Only the
        // peer's own updates count.
        FileLogger.writeLog(TAG, "callVideoCamearEvent");
        if (Build.VERSION.SDK_INT >= 17) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        Log.i(TAG, "onEventBus callVideoCamearEvent");
        try {
            String userId = "";
            String cameraStatus = "";
            JSONObject jsonObject = new JSONObject(callCameraStatusEvent.desc);
            if (jsonObject.has("userId")) {
                userId = jsonObject.getString("userId");
            }
            if (jsonObject.has("camera_status")) {
                cameraStatus = jsonObject.getString("camera_status");
            }
            if (userId.equals(friendId)) {
                // "0" marks the remote camera closed in CallState and shows the hint; any other
                // value hides it.
                if (cameraStatus.equals("0")) {
                    CallState.cameraClosedRemote = true;
                    cameraStatusText.setVisibility(View.VISIBLE);
                } else {
                    CallState.cameraClosedRemote = false;
                    cameraStatusText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //------------------------------------服务器下发code异常黑屏通知语--------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ContentWarningEvent hostExceptionOfflineEvent) {
        // Applies a server content action to this call's video. Events with a null payload are
        // dropped.
        Log.i(TAG, "onEventBus hostExceptionOfflineEvent");
        FileLogger.writeLogIfEnabled(TAG, " hostExceptionOfflineEvent");
        if (hostExceptionOfflineEvent == null) {
            return;
        }
        try {
            String cameraJSon = hostExceptionOfflineEvent.message;
            Gson gson = new Gson();
            CameraStatusData cameraStatusData = gson.fromJson(cameraJSon, CameraStatusData.class);
            int mServerCallId = cameraStatusData.getCallid();
            String mServerUserId = cameraStatusData.getUserid();
            Logger.debug("涉黄提示", " mCallId= " + callId + "服务器下发callid=" + mServerCallId);
            Logger.debug("涉黄提示", " FriendID= " + friendId + "服务器下发userid=" + mServerUserId);
            // Ignores events whose call id is 0 or differs from callId, and events whose user id
            // is empty or is not friendId.
            if (mServerCallId == 0 || mServerCallId != callId || StringUtils.isEmpty(mServerUserId) || !mServerUserId.equals(friendId)) {
                return;
            }
            // Action 1 clears the countdown and restores the video. Actions 2 and 3 hide the
            // video, start the black-screen countdown and show the server text.
            if (cameraStatusData.getAction() == 1) { //打开摄像头
                Logger.debug("涉黄提示", " 服务器打开摄像头");
                blackScreenCountdown = 0;
                avRootView.setVisibility(View.VISIBLE);
                serverHintView.setVisibility(View.GONE);
                mMainHandler.removeCallbacks(blackScreenTask);
            } else if (cameraStatusData.getAction() == 2) { //关闭摄像头
                Logger.debug("涉黄提示", " 服务器关闭摄像头  开始计时");
                avRootView.setVisibility(View.GONE);
                blackScreenCountdown = cameraStatusData.getCountdown();
                // A delay of 0 runs the first tick on the next pass of the main loop.
                mMainHandler.postDelayed(blackScreenTask, 0);
                showSystemDialog(cameraStatusData.getText());
            } else if (cameraStatusData.getAction() == 3) { //弹框
                avRootView.setVisibility(View.GONE);
                blackScreenCountdown = cameraStatusData.getCountdown();
                mMainHandler.postDelayed(blackScreenTask, 0);
                showSystemDialog(cameraStatusData.getText());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty message shows nothing.
     */
    public void showSystemDialog(String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        final AlertDialogBuilder alertDialog = new AlertDialogBuilder(this).init();
        alertDialog.setTitle("提示");
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    //------------------------------------通话计时--------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallTimeEvent callTimeEvent) {
        // Updates the on-screen call duration and enforces the maximum length.
        Log.i(TAG, "CallEvent " + callTimeEvent.type + " callEvent time =" + callTimeEvent.time);
        // Events with callType 1 are ignored.
        if (callTimeEvent.callType == 1) {
            return;
        }
        if (callTimeEvent.type == 3) {
            long timeLong = callTimeEvent.time;
            // Times of one hour (3600000 ms) or more use the hours format, shorter ones the
            // minutes format.
            if (timeLong >= 3600000) {
                CallReporter.durationText = StringUtils.formatDurationHms((int) timeLong);
            } else {
                CallReporter.durationText = StringUtils.formatDurationMs((int) timeLong);
            }
            topView.setCallStatus("通话时长:" + CallReporter.durationText);
            // Only the calling side hangs up at the limit. For example, with maxCallTime 600, an
            // event at 600000 ms sends the hang-up message.
            if (callDirection == 1 && timeLong / 1000 >= maxCallTime) {
                Log.i(TAG, "超过最大单次通话时长： " + timeLong);
                mHandler.sendEmptyMessage(MESSAGE_HANG_UP);
                CallState.getInstance().notifyCallStopped();
            }
        }
    }

    //----------------------------------------------------------------------
    public void followUser() {
        // Without a peer id no request is sent.
        if (StringUtils.isEmpty(friendId)) {
            return;
        }
        new UserApi().followUserByType("callvideo", friendId, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // On success the local cache is marked as followed, so later checks hide the
                // button.
                OtherUserInfoDb.updateIsFollow(friendId, "Y");
                topView.hideFollowButton();
                ToastUtil.showToast("关注成功");
            }

            @Override
            public void onFail(int statuscode, String errormsg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                ToastUtil.showToast(errormsg);
            }
        });
    }

    //----------------------------------------------------------------------
    void setupSubViewListener() {
        // Same layout as onCallEstablish, but it waits until the SDK reports that the small views
        // exist.
        try {
            avRootView.swapVideoView(0, 1);
            avRootView.setSubCreatedListener(new AVRootView.onSubViewCreatedListener() {
                @Override
                public void onSubViewCreated() {
                    Log.i(TAG, "onSubViewCreated ");
                    for (int i = 1; i < 10; i++) {
                        final AVVideoView minorView = avRootView.getViewByIndex(i);
                        final int index = i;
                        Log.i(TAG, "minorView  = " + minorView + " index = " + i);
                        minorView.setPosLeft(ScreenUtil.getScreenWidth(CallVideoActivity.this) - minorView.getWidth() - 20);
                        minorView.autoLayout();
                        Log.i(TAG, "getMyUserId = " + ILiveLoginManager.getInstance().getMyUserId() + " getIdentifier=" + minorView.getIdentifier());
                        if (ILiveLoginManager.getInstance().getMyUserId().equals(minorView.getIdentifier())) {
                            minorView.setMirror(true);
                        }
                        minorView.setDragable(true);

                        minorView.setGestureListener(new GestureDetector.SimpleOnGestureListener() {

                            /**
                             * 单击
                             */
                            @Override
                            public boolean onSingleTapConfirmed(MotionEvent e) {
                                avRootView.swapVideoView(0, index);
                                Log.i(TAG, "index = " + index);
                                return false;
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftSentEvent giftSentEvent) {
        // Updates the gift panel after a gift is sent: the new balance, and the count of the gift
        // used.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (giftSentEvent == null) {
            return;
        }
        SendGiftBean owerListBean = giftSentEvent.getSendGiftBean();
        if (owerListBean == null) {
            return;
        }
        if (sendGiftView == null) {
            return;
        }
        sendGiftView.setMoneyData(owerListBean.money);
        sendGiftView.deductGift(giftSentEvent.getGiftInfo());
    }

    /**
     * Found in setupSendGiftAnimations, which initView runs before every other use.
     */
    SendGiftsViewPager2 sendGiftView;
    private AnimationSet giftShowAnimation;
    private AnimationSet giftHideAnimation;
    /**
     * True from the start of the show animation until the start of the hide animation.
     */
    private boolean sendGiftShowing = false;
    /**
     * True while either animation runs. Show and hide requests are ignored during that time so
     * they cannot overlap.
     */
    private boolean giftAnimating = false;

    /**
     * Builds the show and hide animation sets. The listeners keep sendGiftShowing, giftAnimating
     * and the panel's visibility in step with the animations.
     */
    private void setupSendGiftAnimations() {
        sendGiftView = (SendGiftsViewPager2) findViewById(R.id.sendGiftView);
        giftShowAnimation = new AnimationSet(true);
        giftShowAnimation.addAnimation(AnimationFactory.fadeIn(400, 0f, 1f));
        giftShowAnimation.addAnimation(AnimationFactory.fadeOut(400, 1f, 0f));
        // The panel becomes visible when the show animation starts, so it is on screen for the
        // whole effect.
        giftShowAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                giftAnimating = true;
                sendGiftShowing = true;
                if (sendGiftView != null) {
                    sendGiftView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                giftAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        giftHideAnimation = new AnimationSet(true);
        giftHideAnimation.addAnimation(AnimationFactory.fadeIn(300, 1f, 0f));
        giftHideAnimation.addAnimation(AnimationFactory.fadeOut(200, 0f, 1f));
        // The panel turns GONE only when the hide animation ends, after the effect has played.
        giftHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                giftAnimating = true;
                sendGiftShowing = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (sendGiftView != null) {
                    sendGiftView.setVisibility(View.GONE);
                }
                giftAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void showSendGiftView() {
        // A request while an animation runs is dropped.
        if (giftAnimating) {
            return;
        }
        if (sendGiftView != null && giftShowAnimation != null) {
            // Clears any leftover animation before the show starts.
            sendGiftView.clearAnimation();
            sendGiftView.startAnimation(giftShowAnimation);
        }
    }

    private void hideSendGiftView() {
        // A hide request during the show animation is dropped, so the panel stays open.
        if (giftAnimating) {
            return;
        }
        if (sendGiftView != null && giftHideAnimation != null) {
            sendGiftView.startAnimation(giftHideAnimation);
        }
    }
}
