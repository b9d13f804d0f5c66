/*
 * Runs a single voice-call screen, used both to dial out and to answer an incoming invitation.
 * beforeCreate prepares the window, wake lock, brightness, receivers, audio mode, proximity sensor
 * and audio focus. getIntentData and initView then read the call settings, parse the peer's JSON
 * profile, choose the dial or accept layout, and dial once the microphone permission and the login
 * flag allow it. After that, EventBus events, a broadcast and the bottom-bar listener drive
 * accepting, connecting, timing, the duration limit and the hang-up paths, several of which report
 * a reason code before closing. A background Timer and a delayed Runnable pass their results to
 * main-thread handlers, and onDestroy undoes every registration and restores the saved audio mode.
 */
package com.mm.michat.call.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.graphics.Color;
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.call.ui.widget.CallBottomView;
import com.mm.michat.chat.boardcast.HeadsetReceiver;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.service.FloatVideoWindowService;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AlertDialogBuilder;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.SingleButtonDialog;
import unnamed.CallController;
import unnamed.ActiveCallManager;
import unnamed.CallControl;
import unnamed.CallStatusEvent;
import unnamed.CallControlListener;
import unnamed.TextMessage;
import unnamed.ActionCallback;
import unnamed.ModeListener;
import unnamed.OpenState;
import unnamed.ChatService;
import unnamed.ItemBoundCallback;
import unnamed.ApiConfig;
import unnamed.DeepLinkRouter;
import unnamed.LoadCallback;
import unnamed.GiftTypeKeys;
import unnamed.BeautyPresenter;
import unnamed.OtherUserInfoDb;
import unnamed.CallAcceptedEvent;
import unnamed.IntentNavigator;
import unnamed.GiftSentEvent;
import unnamed.GiftApi2;
import unnamed.LiveTakeTwoStopEvent;
import unnamed.CloseTypeHolder;
import unnamed.UserSession;
import unnamed.CommonConfig;
import unnamed.PackageUtils;
import unnamed.AudioFocusManager;
import unnamed.CallState;
import unnamed.ScreenUtil;
import unnamed.FloatPermissionChecker;
import unnamed.CallInterceptHelper;
import unnamed.CallMessageParser;
import unnamed.ClickFilter;
import unnamed.AudioPlayer3;
import unnamed.PreferenceHelper;
import unnamed.ScreenWakeHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.CallVoiceRecorder;
import unnamed.FileLogger;
import unnamed.CallReporter;
import unnamed.RoundedCornersTransform2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.CallEndEvent;
import unnamed.CallTimeEvent;
import unnamed.ChatMessageEvent;

public class CallAudioActivity extends CallBaseActivity implements SensorEventListener, ModeListener {

    private static final String TAG = CallAudioActivity.class.getSimpleName();
    /**
     * Static, so each instance's setupAudioManager reassigns it. It must be set before initView
     * runs initSpeakerByHeadset, because every route change passes it to applyAudioRoute.
     */
    public static AudioManager audioManager;
    /**
     * Set to true by showConnecting when an incoming call is accepted and by onCallConnected. It
     * is passed to every applyAudioRoute call and gates the Packup (minimize) action.
     */
    boolean callConnected = false;
    /**
     * setMode treats 1 as earpiece and any other value as loudspeaker. initSpeakerByHeadset,
     * however, stores 1 when it turns the loudspeaker on, and the LoudSpeaker button never updates
     * this field.
     */
    private int speakerMode = 0;
    private BeautyPresenter unusedHelper;
    private ImageView backgroundImage;
    private CallAudioCenterView centerView;
    private CallBottomView bottomView;

    /**
     * Non-null only while startWaitLoginTimer is polling the login flag; cancelWaitLoginTimer
     * cancels it and sets it back to null.
     */
    Timer waitLoginTimer = null;

    /**
     * Ticks left in the login wait. It drops by one each second and cancelWaitLoginTimer resets it
     * to 8, so every new wait starts from 8.
     */
    int loginWaitCount = 8;

    /**
     * Only logs each focus change; no reported focus state changes routing or call state here.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Logger.d("视频页面说话", "AUDIOFOCUS_GAIN == 取得焦点" + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Logger.d("视频页面说话", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 暂时性失去焦点 可播放== " + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Logger.d("视频页面说话", "AUDIOFOCUS_LOSS_TRANSIENT 暂时性失去焦点== " + focusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Logger.d("视频页面说话", "focusChange 失去焦点== " + focusChange);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Audio mode in effect before setupAudioManager switched to communication mode; onDestroy
     * restores it.
     */
    int savedAudioMode = 0;
    private HeadsetReceiver headsetReceiver;
    private GiftsListsInfo giftsInfo;
    /**
     * Result of bindService in minimizeCall. It guards unbindService in onRestart and onDestroy so
     * unbinding happens only after a successful bind.
     */
    private boolean serviceBound = false;
    /**
     * Set to 1 when the user is sent to grant the overlay permission. onResume then retries
     * minimizeCall if the permission is now held and resets the flag to 0 either way.
     */
    private int pendingMinimize = 0;

    private final int initialLoginWait = 3;
    private String inMode = "";
    /**
     * Comes from the isCall extra. 1 dials out and shows the control layout; 0 shows the accept
     * layout; the default -1 matches neither. Hang-up reports also use it to put self or friendId
     * first as caller.
     */
    private int callDirection = -1;
    /**
     * Peer profile parsed from makeUserInfo or acceptUserInfo. It stays null when both are empty
     * or parsing throws, and the views then load the default background.
     */
    private SendCallCustomParam callParam;
    String callMode = "normalModeCall";
    int maxCallTime;
    /**
     * Read from the intent and forwarded to makeCall2 unchanged; it is not shown on screen.
     */
    private String calledTips = "";
    /**
     * Set from the intent, then overwritten by parseCallTips when the profile JSON has a callPrice
     * key; shown as HTML on the accept layout.
     */
    private String callPrice = "";
    /**
     * Same rule as callPrice: the intent value is replaced when the JSON carries callFrom.
     */
    private String callFrom = "";
    /**
     * Filled only from the calledTips key of the profile JSON; stays empty otherwise.
     */
    private String tipsText = "";
    private SensorManager sensorManager;
    /**
     * Makes the Accept action run its accept flow once, even if the button is tapped several
     * times.
     */
    private boolean callAccepted = false;
    /**
     * Stays 0 until the user accepts. The Hangup action ignores taps within 2000 ms of this time.
     */
    long callStartTime = 0;

    /**
     * Posted 10 s after the call connects. Each run asks checkDuplicateCall. If that ended the
     * call, the runnable stops rescheduling; otherwise it posts itself again 10 s later, until
     * stopTimeoutChecker removes it.
     */
    private Runnable timeoutChecker = new Runnable() {
        @Override
        public void run() {
            if (checkDuplicateCall()) {
                mMainHandler.removeCallbacks(timeoutChecker);
            } else {
                mMainHandler.postDelayed(this, 10000);
            }
        }
    };
    /**
     * Fraction from 0 to 1 taken from the system brightness setting. The proximity sensor restores
     * this value when nothing is near the screen.
     */
    private float brightness = 0.8f;
    /**
     * True between onResume and onPause; gift animation events are ignored while it is false.
     */
    private boolean isForeground = false;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Removes any pending run and nulls the field, so a second call is a no-op.
     */
    private void stopTimeoutChecker() {
        if (timeoutChecker != null) {
            mMainHandler.removeCallbacks(timeoutChecker);
            timeoutChecker = null;
        }
    }

    /**
     * Returns false at once if either application map is empty. Otherwise it scans idToNameMap for
     * a key equal to callId. If the mapped name equals friendId, it ends the call, logs, reports
     * reason "5" and returns true. A key match with a different peer returns false, and no match
     * at all also returns false.
     */
    public boolean checkDuplicateCall() {
		if (MiChatApplication.getInstance().codeToMessageMap.size() == 0||MiChatApplication.getInstance().idToNameMap.size() == 0) {
			return false;
		}
		boolean isExists = false;
		for (Object temp : MiChatApplication.getInstance().idToNameMap.keySet()) {
			isExists = temp.equals (callId);
			Logger.d("mochen", "语音比对mCallId:" + callId + "和map" + temp + "是否相同= " + isExists);
			if (isExists) {
				// A matching call id alone is not enough; the entry must also map to the current
				// friendId.
				isExists = MiChatApplication.getInstance().idToNameMap.get(temp).equals(friendId);
				if (isExists) {
					Logger.d("mochen", "语音检查到相同的话单ID和通话人= " + isExists);
					endCall();
					FileLogger.writeLogIfEnabled(TAG,"语音相同的话单ID挂断");
					// Reports put the local user first when this side dialed (callDirection 1) and
					// the friend first when it was called (0).
					if(callDirection == 1){
						UmengReporter.getInstance().reportHangup(UserSession.getUserid(), friendId, String.valueOf(callId),"相同的话单ID挂断", "5");
					}else if(callDirection == 0){
						UmengReporter.getInstance().reportHangup(friendId, UserSession.getUserid(), String.valueOf(callId),"相同的话单ID挂断", "5");
					}
				} else {
					Logger.d("mochen", "语音检查到相同的话单ID和通话人= " + isExists);
					return isExists;
				}
				// Stops at the first matching key; isExists is true at this point.
				break;
			}
		}		return isExists;
	}

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // These run before super.beforeCreate because requestWindowFeature throws once content has
        // been added to the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.beforeCreate(savedInstanceState);

        // Lets the call screen appear over the lock screen and keeps the device awake; onDestroy
        // releases the wake lock.
        ScreenWakeHelper.disableKeyguard2();
        ScreenWakeHelper.acquireWakeLock(this);//唤醒锁屏


        //监听亮度变化
        getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness"), true, mBrightnessObserver);
        //更新屏幕亮度
        brightness = readScreenBrightness();


        // Applies the level just read so the window matches the system; mBrightnessObserver keeps
        // it in sync afterwards.
        ScreenWakeHelper.setScreenBrightness(this, brightness);


        registerReceivers();
        // setupAudioManager stores the static audioManager that initView later needs for headset
        // detection and routing.
        setupAudioManager();
        registerSensor();
        // The listener is installed before focus is requested so the first focus change reaches
        // it.
        AudioFocusManager.getInstance().setFocusChangeListener(audioFocusListener);
        AudioFocusManager.getInstance().requestFocus(2);
    }

    /**
     * Created in registerReceivers; the null check in unregisterReceivers covers the case where it
     * was never created.
     */
    MessageChangeReceiver messageReceiver ;
    /**
     * Registers a headset plug/unplug receiver built around this activity and a receiver for the
     * call-state broadcast. Both are unregistered in onDestroy.
     */
    void registerReceivers() {
        headsetReceiver = new HeadsetReceiver(this);
        IntentFilter headsetFilter = new IntentFilter();
        headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, headsetFilter);

        messageReceiver = new MessageChangeReceiver();
        IntentFilter intentFilterTwo = new IntentFilter();
        intentFilterTwo.addAction("callStateAction131");
        registerReceiver(messageReceiver, intentFilterTwo);
    }

    /**
     * Handles the call-state broadcast. When its userId equals hostId, it rejects the current
     * call, stops timing and closes the screen. Broadcasts without a userId or for another user
     * are only logged.
     */
    public class MessageChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String userId = intent.getStringExtra("userId");
            if (userId != null) {
                if(userId.equals(hostId)){
                    CallController.getInstance().rejectCall2(callId);
                    CallState.getInstance().stopTiming();
                    closeActivity();
                }
            }

            Log.i(TAG, "onReceive boardcast");
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * any such failure is printed and ignored, so teardown continues.
     */
    void unregisterReceivers() {
        try {
            if (headsetReceiver != null)
                this.unregisterReceiver(headsetReceiver);
            if (messageReceiver != null)
                this.unregisterReceiver(messageReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setMode(int mode) {
        Log.i(TAG, "callback = " + mode);
        speakerMode = mode;
        if (speakerMode == 1) {
            callController.setLoudspeaker(false);
            CallController.getInstance().applyAudioRoute(audioManager,
                    false,
                    callConnected);

            bottomView.loudspeakerButton.setImageResource(R.drawable.ic_call_speaker_nomal);
        } else {
            callController.setLoudspeaker(true);
            CallController.getInstance().applyAudioRoute(audioManager,
                    true,
                    callConnected);

            bottomView.loudspeakerButton.setImageResource(R.drawable.ic_call_speaker_selected);
        }
    }


    private void setupAudioManager() {
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // The current mode is saved before it is switched, so onDestroy can put back whatever was
        // active before the call.
        savedAudioMode = audioManager.getMode();
        Logger.d("AudioManagerOndestoryMode", "AudioManagerOndestoryMode-----" + audioManager.getMode());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);//设置通信模式
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        // Volume keys on this screen then adjust the voice-call stream rather than media.
        this.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * Listens to the proximity sensor for screen dimming. A failure here is only printed, and the
     * call continues without dimming.
     */
    void registerSensor() {
        try {
            sensorManager = (SensorManager) this.getSystemService(this.SENSOR_SERVICE);
            sensorManager.registerListener(this, sensorManager
                    .getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        callMode = intent.getStringExtra("CallMode");
        mCallType = intent.getIntExtra("CallType", 1);
        callDirection = intent.getIntExtra("isCall", -1);
        Log.i(TAG, "getIntentData isCall = " + callDirection);
        maxCallTime = intent.getIntExtra("maxCallTime", MiChatActivity.defaultCallDuration);
        friendId = intent.getStringExtra("FriendID");
        inMode = intent.getStringExtra("inmode");
        calledTips = intent.getStringExtra("calledTips");
        callPrice = intent.getStringExtra("callPrice");
        callFrom = intent.getStringExtra("callFrom");

        CallState.callDirection = callDirection;
        CallState.friendId = friendId;

        FileLogger.writeLog(TAG, "getIntentData");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            if (serviceBound) {
                unbindService(serviceConnection);
                serviceBound = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i(TAG, "onRestart = " + e.toString());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        backgroundImage = findViewById(R.id.iv_bgheadpho);
        centerView = findViewById(R.id.callAudioCenterView);
        bottomView = findViewById(R.id.callBottomView);

        try {

            // Must precede loadGiftData, which uses sendGiftView found in initGiftAnimators.
            initGiftAnimators();
            loadGiftData();
            // Created here because bottomView, parseCallParams' callers and initSpeakerByHeadset
            // all use callController.
            callController = new CallControl();
            parseCallParams();
            bottomView.setCallControl(callController);
            bottomView.acceptView.setCallControl(callController);
            bottomView.setOnControlListener(controlListener);
            initSpeakerByHeadset();
            updateCallStatusView();
            // Dialing needs the microphone. Without it, request code 1001 is answered in
            // onPermissionsGranted or onPermissionsDenied.
            if (PermissionHelper.hasPermissions(this, audioPerms)) {
                dialIfReady();
            } else {
                PermissionHelper.requestPermissions(this,
                        "语音通话需要麦克风权限", 1001,
                        audioPerms);
            }
        } catch (Exception ex) {
            Logger.e("ILiveSDKManager", "initview error " + ex.getMessage());
        }
    }

    /**
     * Acts only for outgoing calls (callDirection 1). It dials at once when
     * MiChatApplication.isAdLoaded is set; otherwise it starts the one-second polling timer, which
     * dials later through handler message 5.
     */
    private void dialIfReady() {
        if (callDirection == 1) {
            if (MiChatApplication.isAdLoaded) {
                dialCall();
            } else {
                startWaitLoginTimer();
            }
        }
    }

    /**
     * Switches an accepted incoming call to the in-call look. It marks the call as connecting,
     * stops the ringing sound pool, shows the controls and loads the peer photo as the background.
     * It ends with showControlLayoutOnly so only the control bar stays visible.
     */
    private void showConnecting() {
        callConnected = true;
        CallController.getInstance().stopSoundPool();
        centerView.setCallStatus("正在接通中，请耐心等待...");
        bottomView.showControlLayout();
        bottomView.setBeautyMode(2);
        centerView.bindCallParam(callParam);

        if (callParam != null && !StringUtils.isEmpty(callParam.headpho)) {
            Glide.with(this).load(callParam.headpho).dontAnimate().error(R.drawable.callvideo_headpho)
                    .bitmapTransform(new RoundedCornersTransform2(this, 6, 3)).placeholder(R.drawable.callvideo_headpho).into(backgroundImage);
        } else {
            Glide.with(this).load(R.drawable.login_bg2).dontAnimate().bitmapTransform(new RoundedCornersTransform2(this, 6, 3)).into(backgroundImage);
        }

        bottomView.showControlLayoutOnly();
    }

    /**
     * Builds the initial screen by direction. Outgoing calls get the waiting text and the control
     * bar. Incoming calls get the accept bar with callFrom and callPrice rendered as HTML and
     * tipsText as plain text; empty values clear the fields. Any other direction leaves the views
     * unchanged.
     */
    private void updateCallStatusView() {
        if (callDirection == 1) {
            centerView.setCallStatus("正在接通中，请耐心等待...");
            bottomView.showControlLayout();
            bottomView.setBeautyMode(2);
            centerView.bindCallParam(callParam);

            // Uses the peer photo when the profile has one, with the default photo as placeholder
            // and on error; otherwise it uses a fixed background image.
            if (callParam != null && !StringUtils.isEmpty(callParam.headpho)) {
                Glide.with(this).load(callParam.headpho).dontAnimate().error(R.drawable.callvideo_headpho).bitmapTransform(new RoundedCornersTransform2(this, 6, 3)).placeholder(R.drawable.callvideo_headpho).into(backgroundImage);
            } else {
                Glide.with(this).load(R.drawable.login_bg2).dontAnimate().bitmapTransform(new RoundedCornersTransform2(this, 6, 3)).into(backgroundImage);
            }

        } else if (callDirection == 0) {
            centerView.setCallStatus("正在邀请您进行语音聊天~");
            centerView.bindCallParam(callParam);
            bottomView.showAcceptLayout();
            bottomView.setBeautyMode(2);


            if (!StringUtils.isEmpty(callFrom)) {
                // callFrom may carry HTML markup, so it replaces the default invitation text set
                // just above.
                centerView.setCallStatus(Html.fromHtml(callFrom));
            } else {
                centerView.setCallStatus("正在邀请您进行语音聊天~");
            }
            if (!StringUtils.isEmpty(callPrice)) {
                centerView.setCallPrice(Html.fromHtml(callPrice));
            } else {
                centerView.setCallPrice("");
            }
            if (!StringUtils.isEmpty(tipsText)) {
                centerView.setCallTips(tipsText);
            } else {
                centerView.setCallTips("");
            }

            if (callParam != null && !StringUtils.isEmpty(callParam.headpho)) {
                Glide.with(this).load(callParam.headpho).dontAnimate().error(R.drawable.callvideo_headpho).bitmapTransform(new RoundedCornersTransform2(this, 8, 3)).placeholder(R.drawable.callvideo_headpho).into(backgroundImage);
            } else {
                Glide.with(this).load(R.drawable.login_bg2).dontAnimate().bitmapTransform(new RoundedCornersTransform2(this, 8, 3)).into(backgroundImage);
            }
        }
    }

    /**
     * makeUserInfo takes precedence; acceptUserInfo is used only when it is empty, and only that
     * branch also queries the stored info for friendId. A Gson failure leaves callParam null, so
     * the views fall back to default images.
     */
    private void parseCallParams() {
        try {
            Gson gson = new Gson();

            if (!StringUtils.isEmpty(makeUserInfo)) {
                callParam = gson.fromJson(makeUserInfo, SendCallCustomParam.class);
                parseCallTips(makeUserInfo);
            } else if (!StringUtils.isEmpty(acceptUserInfo)) {
                callParam = gson.fromJson(acceptUserInfo, SendCallCustomParam.class);
                parseCallTips(acceptUserInfo);
                //获取接受方的信息
                OtherUserInfoDb.queryOtherUserInfo(friendId);
            }
        } catch (Exception e) {
            callParam = null;
        }
    }

    /**
     * Overwrites tipsText, callFrom and callPrice only for keys present in the JSON. Missing keys
     * keep their intent values, and malformed JSON leaves all three untouched.
     */
    private void parseCallTips(String str) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            if (jsonObject.has("calledTips")) {
                tipsText = jsonObject.getString("calledTips");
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
     * Without a wired headset, audio goes to the loudspeaker; with one, it goes to the earpiece.
     * Each case updates the call control, the system route and the speaker icon together.
     */
    public void initSpeakerByHeadset() {
        if (!audioManager.isWiredHeadsetOn()) {
            callController.setLoudspeaker(true);
            speakerMode = 1;
            CallController.getInstance().applyAudioRoute(audioManager,
                    true,
                    callConnected);

            bottomView.loudspeakerButton.setImageResource(R.drawable.ic_call_speaker_selected);
        } else {
            speakerMode = 0;
            callController.setLoudspeaker(false);
            CallController.getInstance().applyAudioRoute(audioManager,
                    false,
                    callConnected);

            bottomView.loudspeakerButton.setImageResource(R.drawable.ic_call_speaker_nomal);
        }
    }


    /**
     * Deferred accept used by handler message 7 after the Accept action has asked the live room to
     * close.
     */
    void onCallAccepted() {
        try {
            callStartTime = System.currentTimeMillis();
            showConnecting();
            acceptCall();
            CallInterceptHelper.clearAcceptCallList();

            // Clears the link-mic flag that the Accept path set before leaving the live room.
            LiveConstants.isLinkMic = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Shows the gift button only when there is a friend to send to. It first tries gift data
     * cached in preferences under giftListUrl plus MESSAGE_NEW_KEY, and fetches from the server
     * only when that cache is missing or does not parse.
     */
    private void loadGiftData() {
        try {
            giftAnimation = new ChatGiftAnimation(this);
            if (!StringUtils.isEmpty(friendId)) {
                bottomView.showSendGifts();
                String text = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.GiftUrls.giftListUrl + GiftTypeKeys.MESSAGE_NEW_KEY, "");
                giftsInfo = GiftsListsInfo.PaseJsonData(text);
                if (giftsInfo != null) {
                    sendGiftView.setData(giftsInfo, friendId, GiftTypeKeys.VIDEO_KEY);
                } else {
                    fetchGiftList();
                }
            } else {
                bottomView.hideSendGifts();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests the gift list for friendId. On success the result feeds the gift panel. On failure
     * it falls back to a second cache key, giftListUrl plus CALL_NEW_KEY, and does nothing if that
     * also fails to parse.
     */
    private void fetchGiftList() {
        GiftApi2 api = new GiftApi2();
        api.getGiftList("0", GiftTypeKeys.CALL_NEW_KEY, friendId, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleGiftsLoaded((GiftsListsInfo) data);
            }

            // Stores the response so the SendGift action can reuse it, and fills the panel only
            // when friendId is not empty.
            public void handleGiftsLoaded(GiftsListsInfo giftsResponse) {
                giftsInfo = giftsResponse;
                if (!friendId.equals("")) {
                    sendGiftView.setData(giftsInfo, friendId, GiftTypeKeys.VIDEO_KEY);
                }
            }

            @Override
            public void onFail(int code, String error) {
                String text = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.GiftUrls.giftListUrl + GiftTypeKeys.CALL_NEW_KEY, "");
                giftsInfo = GiftsListsInfo.PaseJsonData(text);
                if (giftsInfo != null) {
                    if (!friendId.equals("")) {
                        sendGiftView.setData(giftsInfo, friendId, GiftTypeKeys.VIDEO_KEY);
                    }
                }
            }
        });
    }

    /**
     * Dials only once: callId must still be 0 and at least one number must be listed, and
     * callNumbers.get(0) is the one dialed. When makeCall2 returns -1, it reports the error and
     * hang-up reason "2", shows a toast and closes through endCallQuietly.
     */
    private void dialCall() {
        if (callId == 0 && callNumbers.size() >= 1) {
            callId = CallController.getInstance().makeCall2(audioManager, callNumbers.get(0),mCallType, inMode, calledTips, callPrice, callFrom, 0);
            if(callId == -1){
            	
            	UmengReporter.getInstance().reportCallError();
                ToastUtil.showToast("通话异常，请重试");
                FileLogger.writeLogIfEnabled(TAG,"通话异常");
        		if(callDirection == 1){
    				UmengReporter.getInstance().reportHangup(UserSession.getUserid(), friendId, String.valueOf(callId),"通话异常", "2");
    			}else if(callDirection == 0){
    				UmengReporter.getInstance().reportHangup(friendId, UserSession.getUserid(), String.valueOf(callId),"通话异常", "2");
    			}
        		//关闭通话页面
                endCallQuietly();
            }
        }
    }

    /**
     * Accepts directly when no live room is entered. Otherwise it posts a close event for the live
     * room and quits it first, then accepts in both the success and error callbacks, so a failed
     * quit does not block answering.
     */
    protected void acceptCall() {

        if (!ILiveRoomManager.getInstance().isEnterRoom()) {
            Logger.d("ILiveSDKManager", "ILiveRoomManager没有在房间中=" + ILiveRoomManager.getInstance().isEnterRoom());

            CallController.getInstance().acceptCall2(callId, hostId, mCallType);
        } else {
            Logger.d("ILiveSDKManager", "ILiveRoomManager在房间中调用退出房间=" + ILiveRoomManager.getInstance().isEnterRoom());
            // Marks that the call is being taken while leaving a live room.
            LiveConstants.isLinkMic = true;
            //退出直播间
            EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
            ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Logger.d("ILiveSDKManager", "ILiveRoomManager在房间中调用退出房间=退出成功然后接听" + data.toString());
                    CallController.getInstance().acceptCall2(callId, hostId, mCallType);
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Logger.d("ILiveSDKManager", "ILiveRoomManager在房间中调用退出房间=退出失败 s=" + module + "---i=" + errCode + "---s1=" + errMsg);
                    CallController.getInstance().acceptCall2(callId, hostId, mCallType);
                }
            });


        }
        FileLogger.writeLog(TAG, "acceptCall mHostId = " + hostId + " mCallId = " + callId);
    }

    /**
     * Rejects by callId, stops the duration timer and closes; used by Reject, the permission
     * dialog and quick replies.
     */
    protected void rejectCall() {
        CallController.getInstance().rejectCall2(callId);
        CallState.getInstance().stopTiming();
        closeActivity();
    }


    /**
     * Handles status 3. It stops any live take-two session, re-applies communication mode, stores
     * the connected id in callId and the recorder, shows the control bar, then marks the call
     * state and starts timing. That timing later produces the CallTimeEvent updates.
     */
    public void onCallConnected(int avChatId) {

        EventBus.getDefault().post(new LiveTakeTwoStopEvent());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);//设置通信模式
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }

        callConnected = true;
        callId = avChatId;
        // Keeps the recorder's static id in step with the connected call.
        CallVoiceRecorder.callId = avChatId;
        Log.i(TAG, "关闭播放等待铃声");
        bottomView.showControlLayoutOnly();
        CallState.getInstance().setCallState(mCallType);//设置当前通话状态
        CallState.getInstance().startTiming();
    }

    /**
     * Request 1001 is the microphone request from initView; granting it resumes the dial step.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        Logger.d("PERMISSIONTEST", "requestCode" + requestCode);
        if (requestCode == 1001) {//音频请求权限
            dialIfReady();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 1001) {//音频权限
            showPermissionDialog();
        }
    }

    /**
     * Non-cancelable dialog. Either button ends the screen: an incoming call (callDirection 0) is
     * rejected so the caller is told, and any other direction just closes. The settings button
     * also opens the permission page through DeepLinkRouter.
     */
    public void showPermissionDialog() {
        try {
            final AlertDialogBuilder ad = new AlertDialogBuilder(this).builder();
            ad.setCancelable(false);
            ad.setTitle("麦克风权限获取失败");
            ad.setMsg("使用语音通话功能需要麦克风权限，请前往系统设置设置");
            ad.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri("in://power?type=sound", CallAudioActivity.this);

                    if (callDirection == 0) {
                        rejectCall();
                    } else {
                        closeActivity();
                    }
                }
            });
            ad.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.dismiss();

                    if (callDirection == 0) {
                        rejectCall();
                    } else {
                        closeActivity();
                    }
                }
            });
            ad.show();

        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }
    }

    /**
     * On API 21 and later, finishAndRemoveTask also removes the task from recents; older versions
     * just finish.
     */
    private void closeActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }

    }

    /**
     * Full hang-up by callId. It shows the follow dialog when the call lasted over 180000 ms (3
     * minutes) and friendId is not followed, stops timing and tears down ILVCallManager. It posts
     * CallEndEvent only when the session sex is "2" and ActiveCallManager is active, then closes.
     */
    protected void endCall() {
        CallController.getInstance().hangUp(callId);
        if (CallState.callDuration > 180000L && !OtherUserInfoDb.isFollowed(friendId)) {
            //双方通话3分钟之后弹出关注对方分钟
            IntentNavigator.showFollowDialog(friendId);
        }
        CallState.getInstance().stopTiming();
        ILVCallManager.getInstance().onDestory();
        if (UserSession.getSex().equals("2") && ActiveCallManager.getInstance().isActive()) {
            EventBus.getDefault().post(new CallEndEvent());
        }
        closeActivity();
    }

    /**
     * Lighter hang-up used when makeCall2 returned -1, so it hangs up the current room id instead
     * of callId. It skips the ILVCallManager teardown and the CallEndEvent.
     */
    protected void endCallQuietly() {
        CallController.getInstance().hangUp(ILiveRoomManager.getInstance().getRoomId());

        if (CallState.callDuration > 180000L && !OtherUserInfoDb.isFollowed(friendId)) {
            //双方通话3分钟之后弹出关注对方分钟
            IntentNavigator.showFollowDialog(friendId);
        }
        CallState.getInstance().stopTiming();
        closeActivity();

    }


    /**
     * Handles status 4, a call that has already ended, so it does not hang up. It only stops
     * timing, posts CallEndEvent under the same sex/active rule as endCall, and closes.
     */
    public void onCallEnded(int avChatId, int endReason) {
        Log.e("XDBG_END", "onCallEnd->id: " + avChatId + "|" + endReason);
        FileLogger.writeLog(TAG, "onCallEnd->id: " + avChatId + "|" + endReason);

        CallState.getInstance().stopTiming();
        if (UserSession.getSex().equals("2") && ActiveCallManager.getInstance().isActive()) {
            EventBus.getDefault().post(new CallEndEvent());
        }
        closeActivity();
    }

    /**
     * With the overlay permission, it sends this task to the back and binds the floating-window
     * service. It sets CallState.isFloating, which makes onResume and onPause skip ILVCallManager.
     * Without the permission, it asks for it and marks pendingMinimize so onResume retries. Any
     * exception shows a toast.
     */
    public void minimizeCall() {
        try {
            if (FloatPermissionChecker.getInstance().checkPermission(this)) {
                moveTaskToBack(true);
                Intent serviceIntent = new Intent(MiChatApplication.getInstance(), FloatVideoWindowService.class);
                serviceIntent.putExtra(CallState.floatTypeKey, 1001);
                serviceBound = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                CallState.isFloating = true;

            } else {
                FloatPermissionChecker.getInstance().requestPermission(this, new ActionCallback() {
                    @Override
                    public void onAction() {
                        pendingMinimize = 1;
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtil.showToast("语音最小化不支持此设备");
        }
    }

    /**
     * Only obtains the service from its binder; nothing is kept, and disconnection is ignored.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            FloatVideoWindowService.LocalBinder binder = (FloatVideoWindowService.LocalBinder) service;
            binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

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
                if (giftPanelShown) {
                    hideGiftPanel();
                }
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } catch (Exception ex) {
            FileLogger.writeLogIfEnabled(TAG, "onKeyDown报错：" + ex.getMessage());
        }
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallStatusEvent TIMCallStateEvent) {
        Log.i(TAG, "onEventBus TIMCallStateEvent");
        FileLogger.writeLog(TAG, "TIMCallStateEvent data = " + TIMCallStateEvent.status);
        if (TIMCallStateEvent.callType == 2) {
            return;
        }
        if (TIMCallStateEvent.status == 3) {
            onCallConnected(TIMCallStateEvent.callid);
            // Starts checking 10 s after connection for a call id already recorded with the same
            // peer.
            mMainHandler.postDelayed(timeoutChecker, 10000);
        } else if (TIMCallStateEvent.status == 4) {
            onCallEnded(TIMCallStateEvent.callid, TIMCallStateEvent.endResult);
            stopTimeoutChecker();
        } else if (TIMCallStateEvent.status == 5) {
        } else if (TIMCallStateEvent.status == 6) {
            ToastUtil.showToast("对方已挂断");
            // Ends the call, logs, reports reason "6" with caller order by direction, then closes
            // the screen.
            endCall();
         	FileLogger.writeLogIfEnabled(TAG,"通话接听异常挂断");
    		if(callDirection == 1){
				UmengReporter.getInstance().reportHangup(UserSession.getUserid(), friendId, String.valueOf(callId),"通话接听异常挂断", "6");
			}else if(callDirection == 0){
				UmengReporter.getInstance().reportHangup(friendId, UserSession.getUserid(), String.valueOf(callId),"通话接听异常挂断", "6");
			}
            closeActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ChatMessageEvent event) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            if(this.isFinishing()||this.isDestroyed()){
                return;
            }
        }

        ChatMessage chatMessage = event.getChatMessage();
        if (chatMessage == null) return;
        if (!chatMessage.getSender().equals(friendId)) return;
        Log.i(TAG, "onEventBus1 FriendID =  " + friendId + " getSender = " + chatMessage.getSender());
        FileLogger.writeLog(TAG, "onEventBus1 FriendID =  " + friendId + " getSender = " + chatMessage.getSender());

        int userAction = CallMessageParser.parseUserAction(chatMessage.getDesc());

        if (userAction == 1001) {
            Logger.i(TAG, "onEventBus1 userAction =  " + userAction);
            FileLogger.writeLog(TAG, "onEventBus  userAction = " + userAction);
            endCall();
        	FileLogger.writeLogIfEnabled(TAG,"收到通话时长消息挂断");
    		if(callDirection == 1){
				UmengReporter.getInstance().reportHangup(UserSession.getUserid(), friendId, String.valueOf(callId),"收到通话时长消息挂断", "7");
			}else if(callDirection == 0){
				UmengReporter.getInstance().reportHangup(friendId, UserSession.getUserid(), String.valueOf(callId),"收到通话时长消息挂断", "7");
			}
        } else {
            try {
                if (chatMessage.getMessageType().equals(ChatMessage.MessageType.RECEIVE_TEXT)) {
                    // Only messages with at least two elements are checked, because the marker is
                    // read from element index 1.
                    if (chatMessage.getMessage().getElementCount() > 1) {
                        Logger.d("callaudio chatMessage", "chatMessage" + chatMessage.getMessage().getElement(1));
                        if (chatMessage.getMessage().getElement(1).getType().equals(TIMElemType.Custom)) {
                            TIMCustomElem timCustomElem = (TIMCustomElem) chatMessage.getMessage().getElement(1);
                            String callnotification = timCustomElem.getDesc();
                            if (!StringUtils.isEmpty(callnotification)) {
                                if (callnotification.equals("1")) {
                                    final AlertDialogBuilder dialog = new AlertDialogBuilder(this);

                                    dialog.setTitle("对方暂时不方便接听~");
                                    dialog.setMsg(chatMessage.getDesc());
                                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            endCall();
                                        }
                                    });

                                    dialog.setNegativeButton("关闭", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            endCall();
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        }

                    }
                }

            } catch (Exception e) {
                Logger.d(e.getMessage());
            }
        }
    }

    /**
     * Sends the chosen text to hostId as a one-to-one message. It rejects the call in both the
     * success and the failure callbacks, so the screen closes even if sending fails.
     */
    protected void sendRefuseMessage(String text) {
        ChatService chatService = new ChatService(hostId, TIMConversationType.C2C);

        TextMessage timTextMessage = new TextMessage(text, 1);
        chatService.sendMessage(timTextMessage, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleMessageSent((ChatMessage) data);
            }
            public void handleMessageSent(ChatMessage message) {
                Logger.d(message);
                rejectCall();
            }

            @Override
            public void onFail(int code, String error) {
                Logger.d(error);
                rejectCall();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(CallTimeEvent callTimeEvent) {
        Log.i(TAG, "CallEvent " + callTimeEvent.type + " callEvent time =" + callTimeEvent.time);
        if (callTimeEvent.callType == 2) {
            return;
        }
        if (callTimeEvent.type == 1) {
        } else if (callTimeEvent.type == 3) {
            long time = callTimeEvent.time;
            if (time >= 60 * 60 * 1000) {
                //1个小时的毫秒
                CallReporter.callDurationText = StringUtils.formatDurationHms((int) (time));

            } else {
                CallReporter.callDurationText = StringUtils.formatDurationHms((int) (time));

            }
            centerView.setCallStatus("通话时长:" + CallReporter.callDurationText);

            //限时通话时长
            if (callDirection == 1 && time / 1000 >= maxCallTime) {
                Log.i(TAG, "超过最大单次通话时长： " + time);
                // Only the dialing side enforces the limit. With maxCallTime 600 and time 600000
                // ms, 600000/1000 = 600 >= 600, so message 2 ends the call on the main thread and
                // timing stops here.
                mHandler.sendEmptyMessage(2);
                CallState.getInstance().stopTiming();
            }
        }
    }


    /**
     * Created on the activity's thread, so Timer callbacks reach the main thread through it.
     * Messages 2 and 5 break out of the switch and reach dialCall, which acts only while callId is
     * 0. Messages 6 and 7 return early.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Duration limit reached: ends the call and reports reason "5".
                case 2:
                    endCall();
                    FileLogger.writeLogIfEnabled(TAG,"超过最大时间挂断,挂断方"+UserSession.getUserid());
                    if(callDirection == 1){
        				UmengReporter.getInstance().reportHangup(UserSession.getUserid(), friendId, String.valueOf(callId),"超过最大时间挂断", "5");
        			}else if(callDirection == 0){
        				UmengReporter.getInstance().reportHangup(friendId, UserSession.getUserid(), String.valueOf(callId),"超过最大时间挂断", "5");
        			}
                    break;
                // Login became ready while the timer was waiting; the dial happens after the
                // switch.
                case 5:
                    break;
                // Login wait ran out; the dialog's button ends the call with reason "1".
                case 6:
                    Log.i(TAG, "callErrorTips");
                    showCallErrorDialog(CallAudioActivity.this, "系统提示", "网络异常，请稍后再拨!");
                    return;
                // Deferred accept after leaving the live room.
                case 7:
                    onCallAccepted();
                    return;
                default:
                    super.handleMessage(msg);
                    return;
            }
            // 消息 2 和 5 处理后都会尝试发起呼叫
            dialCall();
        }
    };


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(OpenState.AppEntry appEntry) {
        // Plays a gift animation only while the screen is in the foreground. The animation view is
        // attached to the content the first time, and playback is also posted so it runs after
        // layout.
        if (isForeground) {
            giftAnimation.setGiftResource(appEntry.getBitmap());
            giftAnimation.animationCallback = new ItemBoundCallback() {
                @Override
                public void onItemBound(int position, Object data) {
                    if (position == 1) {
                        removeGiftView();
                    }
                }
            };

            giftAnimation.post(new Runnable() {
                @Override
                public void run() {
                    giftAnimation.playGift(true);
                }
            });

            // The animation view is added to the content only once.
            if (giftAnimation.getParent() == null) {
                addContentView(giftAnimation, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            }
            giftAnimation.playGift(true);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    protected void onResume() {
        FileLogger.writeLog(TAG, "onResume");
        isForeground = true;
        if (!CallState.isFloating) {
            ILVCallManager.getInstance().onResume();
        }
        try {
            if (pendingMinimize == 1) {
                if (FloatPermissionChecker.getInstance().checkPermission(this)) {
                    minimizeCall();
                }
                pendingMinimize = 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ToastUtil.showToast("视频最小化不支持此设备");
        }
        super.onResume();
    }


    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
        Log.i(TAG, "accuracy = " + arg1);
    }

    @Override
    public void onSensorChanged(SensorEvent arg0) {
        Log.i(TAG, "onSensorChanged");
        //获得感应数据时，判断屏幕亮度，实现锁屏
        if (arg0.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if (arg0.values[0] >= 1) {
                ScreenWakeHelper.setScreenBrightness(this, brightness);
            } else {
                ScreenWakeHelper.dimScreen(this);
            }
        }
    }

    @Override
    protected void onPause() {
        Log.i(TAG, "onPause");
        FileLogger.writeLog(TAG, "onPause");
        isForeground = false;
        if (!CallState.isFloating) {
            ILVCallManager.getInstance().onPause();
        }
        if (sendGiftView != null) {
            sendGiftView.setVisibility(View.GONE);
            giftPanelShown = false;
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimeoutChecker();
        callAccepted = false;
        EventBus.getDefault().unregister(this);
        callConnected = false;
        cancelWaitLoginTimer();
        CallController.getInstance().stopSoundPool();
        ScreenWakeHelper.releaseWakeLock();

        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }

        unregisterReceivers();
        getContentResolver().unregisterContentObserver(mBrightnessObserver);
        try {
            if (serviceBound) {
                unbindService(serviceConnection);
                serviceBound = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        audioFocusListener = null;

        AudioFocusManager.getInstance().abandonFocus();
        // Restores the mode captured in setupAudioManager before communication mode was set.
        audioManager.setMode(savedAudioMode);

        if (!PackageUtils.isAppInForeground(MiChatApplication.getInstance())) {
            PackageUtils.bringAppToFront();
        }
    }


    @Override
    public void onBackPressed() {
        CallController.getInstance().hangUp(callId);
    }

    /**
     * Polls the login flag every second after 100 ms. Each tick decrements the count from 8. While
     * the count is above 0 and the flag is set, it sends message 5 to dial and cancels. When the
     * count reaches 0, on the eighth tick at about 7.1 s, it cancels and sends message 6 for the
     * error dialog.
     */
    public void startWaitLoginTimer() {
        // Cancels any earlier timer first, which also resets the count to 8, so two timers never
        // run together.
        cancelWaitLoginTimer();

        waitLoginTimer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                loginWaitCount--;
                Log.i(TAG, "waitLoginIMTimeout = " + loginWaitCount + " isLoginOk = " + MiChatApplication.isAdLoaded);
                if (loginWaitCount > 0) {
                    if (MiChatApplication.isAdLoaded) {
                        mHandler.sendEmptyMessage(5);
                        cancelWaitLoginTimer();
                    }
                }

                if (loginWaitCount <= 0) {
                    cancelWaitLoginTimer();
                    mHandler.sendEmptyMessage(6);
                }
            }
        };
        waitLoginTimer.schedule(task, 100, 1000); //延时100ms后执行，1000ms执行一次
    }

    /**
     * Single-button error dialog. Its button dismisses, ends the call and reports reason "1" with
     * caller order by direction.
     */
    void showCallErrorDialog(Context context, String title, String msg) {
        new SingleButtonDialog(context, R.style.CustomOnlyButtonDialog, msg,
                new SingleButtonDialog.SingleButtonDialogListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        endCall();
                        FileLogger.writeLogIfEnabled(TAG,"主叫未登录问题挂断");
        	    		if(callDirection == 1){
        					UmengReporter.getInstance().reportHangup(UserSession.getUserid(), friendId, String.valueOf(callId),"主叫未登录问题挂断", "1");
        				}else if(callDirection == 0){
        					UmengReporter.getInstance().reportHangup(friendId, UserSession.getUserid(), String.valueOf(callId),"主叫未登录问题挂断", "1");
        				}
                    }
                }).setTitle(title).setMessage(msg).show();
    }

    /**
     * Safe to call repeatedly: it acts only while a timer exists and resets the countdown to 8 for
     * the next wait.
     */
    public void cancelWaitLoginTimer() {
        try {
            if (waitLoginTimer != null) {
                waitLoginTimer.cancel();
                loginWaitCount = 8;
                waitLoginTimer = null;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 设置亮度变化监听
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {
        // Fires when the system brightness setting changes and re-applies the new level to this
        // window.
        @Override
        public void onChange(boolean selfChange) {
            Logger.d("mBrightnessObserver" + selfChange);
            brightness = readScreenBrightness();
            ScreenWakeHelper.setScreenBrightness(CallAudioActivity.this, brightness);
        }
    };

    /***
     * 读取系统当前亮度
     */
    public float readScreenBrightness() {
        // The system setting ranges 0 to 255, so dividing by 255f gives a fraction; 204 becomes
        // 0.8. If the setting is missing, it returns the 0.8 default.
        float screenBrightness = 0.8f;
        try {
            screenBrightness = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS) / 255f;
            Logger.d("亮度变化" + screenBrightness);
        } catch (android.provider.Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return screenBrightness;
    }

    private SendGiftsViewPager giftViewPager;
    /**
     * Gift panel view found in initGiftAnimators; the show and hide animators move and fade it.
     */
    SendGiftsViewPager2 sendGiftView;

    private AnimatorSet showGiftAnimatorSet;
    private AnimatorSet hideGiftAnimatorSet;
    /**
     * True from the start of the show animation until the start of the hide animation; BACK and
     * background taps close the panel only while it is set.
     */
    private boolean giftPanelShown = false;
    /**
     * True while either animator runs; showGiftPanel and hideGiftPanel refuse to start during that
     * time.
     */
    private boolean giftAnimating = false;

    /**
     * Builds both panel animators. Show slides the panel up from 311 dp below its place while
     * fading in, both over 400 ms. Hide slides down over 200 ms and fades out over 300 ms, then
     * sets the panel GONE when it ends. Tapping the background closes an open panel.
     */
    private void initGiftAnimators() {
        sendGiftView = findViewById(R.id.sendGiftView);
        backgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (giftPanelShown) hideGiftPanel();
            }
        });
        // The 311 dp offset, converted to pixels, is where the panel starts when shown and ends
        // when hidden.
        float startY = ScreenUtil.dp2px(this,311);
        ObjectAnimator translateUp = ObjectAnimator.ofFloat(sendGiftView, "translationY", startY, 0f);
        translateUp.setDuration(400);

        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(sendGiftView, "alpha", 0f, 1f);
        showAnimator.setDuration(400);

        showGiftAnimatorSet = new AnimatorSet();
        showGiftAnimatorSet.playTogether(translateUp, showAnimator);

        showGiftAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The panel is made visible at the start so the slide-in is seen.
                giftAnimating = true;
                giftPanelShown = true;
                if (sendGiftView != null) {
                    sendGiftView.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                giftAnimating = false;
            }
            @Override
            public void onAnimationCancel(Animator animator) {}
            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        ObjectAnimator translateDown = ObjectAnimator.ofFloat(sendGiftView, "translationY", 0f, startY);
        translateDown.setDuration(200);

        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(sendGiftView, "alpha", 1f, 0f);
        hideAnimator.setDuration(300);

        hideGiftAnimatorSet = new AnimatorSet();
        hideGiftAnimatorSet.playTogether(translateDown, hideAnimator);

        hideGiftAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                giftAnimating = true;
                giftPanelShown = false;
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                // Visibility changes only after the fade completes; setting GONE earlier would cut
                // the animation short.
                if (sendGiftView != null) {
                    sendGiftView.setVisibility(View.GONE);
                }
                giftAnimating = false;
            }
            @Override
            public void onAnimationCancel(Animator animator) {}
            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
    }

    /**
     * Skipped while any panel animation runs or before initGiftAnimators has set things up.
     */
    private void showGiftPanel() {
        if (giftAnimating || sendGiftView == null || showGiftAnimatorSet == null) return;
        sendGiftView.clearAnimation();
        showGiftAnimatorSet.start();
    }

    private void hideGiftPanel() {
        if (giftAnimating || sendGiftView == null || hideGiftAnimatorSet == null) return;
        sendGiftView.clearAnimation();
        hideGiftAnimatorSet.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftSentEvent event) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            if(this.isFinishing()||this.isDestroyed()){
                return;
            }
        }

        if (event == null) {
            return;
        }
        SendGiftBean sendGiftBean = event.getGiftBean();
        if (sendGiftBean == null) {
            return;
        }
        if (sendGiftView != null) {
            sendGiftView.setMoneyData(sendGiftBean.money);
            sendGiftView.deductGift(event.getGift());
        }
    }

    private void removeGiftView() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_call_audio;
    }

    /**
     * Handles the bottom-bar actions: speaker toggle, mute, accept, reject, gifts, quick replies,
     * hang-up and minimize.
     */
    private CallControlListener controlListener = new CallControlListener() {
        @Override
        public void onOperation(OperationType type) {
            switch (type) {
                case LoudSpeaker: {
                    // Toggles from the call control's current state. It passes output mode 1 with
                    // the loudspeaker on and 0 with it off when an SDK audio control exists, and
                    // always updates the system route. speakerMode is not changed here.
                    if (callController.isLoudspeaker()) {
                        callController.setLoudspeaker(false);
                        if (ILiveSDK.getInstance().getAvAudioCtrl() != null) {
                            ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(0);
                        }
                        CallController.getInstance().applyAudioRoute(audioManager, false, callConnected);
                    } else {
                        callController.setLoudspeaker(true);
                        if (ILiveSDK.getInstance().getAvAudioCtrl() != null) {
                            ILiveSDK.getInstance().getAvAudioCtrl().setAudioOutputMode(1);
                        }
                        CallController.getInstance().applyAudioRoute(audioManager, true, callConnected);
                    }
                }
                break;
                case Muted: {
                    callController.toggleMute();
                }
                break;
                case Accept: {
                    // The first tap runs the accept flow. While a live stream is playing, it asks
                    // the live room to close and defers the accept to message 7; otherwise it
                    // accepts now. CallAcceptedEvent is posted on every tap.
                    if (!callAccepted) {
                        if (LiveConstants.isPlaying) {
                            Logger.d("ILiveSDKManager", "isLiveTakeTwoing=" + ILiveRoomManager.getInstance().isEnterRoom());
                            LiveConstants.isLinkMic = true;
                            EventBus.getDefault().post(new CloseTypeHolder(null,
                                    LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
                            mHandler.sendEmptyMessage(7);
                        } else {
                            callStartTime = System.currentTimeMillis();
                            showConnecting();
                            acceptCall();
                            CallInterceptHelper.clearAcceptCallList();
                        }
                        callAccepted = true;
                    }
                    EventBus.getDefault().post(new CallAcceptedEvent());
                    break;
                }
                case Reject: {
                    rejectCall();
                }
                break;
                case SendGift:
                    // Taps within 888 ms of the previous one are dropped.
                    if (ClickFilter.isFastClick(888)) return;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {  // 4.2
                        if (CallAudioActivity.this.isFinishing() || CallAudioActivity.this.isDestroyed()) {
                            return;
                        }
                    }
                    showGiftPanel();
                    // The panel opens even without data; it is filled, with SOUND_KEY, only when a
                    // friend and a loaded gift list exist.
                    if (!StringUtils.isEmpty(friendId) && giftsInfo != null) {
                        sendGiftView.setData(giftsInfo, friendId, GiftTypeKeys.SOUND_KEY);
                    }
                    break;
                case QuickReply:
                    // Three quick-reply texts come from the refusemessage preferences, each with a
                    // built-in default. The sheet cannot be canceled by BACK but closes on an
                    // outside touch.
                    final PreferenceHelper preferenceHelper = new PreferenceHelper("refusemessage");
                    final String refuseone = preferenceHelper.getString("refuseone", "现在不方便接电话");
                    final String refusetwo = preferenceHelper.getString("refusetwo", "请半小时后再打来");
                    final String refusethree = preferenceHelper.getString("refusethree", "亲爱的 先送我礼物哦~");
                    ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Items are numbered from 1 in the order they were added; each sends
                            // its text and then rejects the call.
                            switch (which) {
                                case 1:
                                    sendRefuseMessage(refuseone);
                                    break;
                                case 2:
                                    sendRefuseMessage(refusetwo);
                                    break;
                                case 3:
                                    sendRefuseMessage(refusethree);
                                    break;
                            }
                        }
                    };
                    ActionSheetDialog actionSheetDialog = new ActionSheetDialog(CallAudioActivity.this)
                            .builder().setCancelable(false).setCanceledOnTouchOutside(true).setTextColor(Color.parseColor("#333333"))
                            .addSheetItem(refuseone, ActionSheetDialog.SheetItemColor.BLAK, listener)
                            .addSheetItem(refusetwo, ActionSheetDialog.SheetItemColor.BLAK, listener)
                            .addSheetItem(refusethree, ActionSheetDialog.SheetItemColor.BLAK, listener);
                    actionSheetDialog.show();
                    break;
                case Hangup: {
                    //判断距离接听时间
                    if (System.currentTimeMillis() - callStartTime > 2000L) {
                        // Taps within 2000 ms of accepting are ignored: accepted at t and tapped
                        // at t+1500, nothing happens. While callStartTime is still 0, the
                        // difference is always larger, so hang-up proceeds and reports reason "4".
                        endCall();
                        FileLogger.writeLogIfEnabled(TAG,"用户主动手动挂断");
                        if(callDirection == 1){
            				UmengReporter.getInstance().reportHangup(UserSession.getUserid(), friendId, String.valueOf(callId),"用户主动手动挂断", "4");
            			}else if(callDirection == 0){
            				UmengReporter.getInstance().reportHangup(friendId, UserSession.getUserid(), String.valueOf(callId),"用户主动手动挂断", "4");
            			}
                    }
                }
                break;
                case Packup: {
                    // Minimizing needs a call that is connecting or connected; otherwise it only
                    // shows a toast.
                    if (callConnected) {
                        minimizeCall();
                    } else {
                        ToastUtil.showToast("未接通视频，不支持窗口最小化");
                    }
                }
                break;
            }
        }
    };

}
