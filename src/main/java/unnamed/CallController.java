/*
 * Wraps the Tencent iLive call SDK as a process-wide singleton that places, accepts, rejects and
 * ends one-to-one audio or video calls, and turns SDK callbacks into EventBus CallStatusEvent
 * posts for the call screens. Setup is initSdk2, which initialises the SDK and registers this
 * object as call and incoming listener, then iLiveLogin. Outgoing calls go through makeCall2.
 * Incoming ones arrive at onNewIncomingCall, which opens the answer screen, and are then answered
 * with acceptCall2 or refused with rejectCall2. From onCallEstablish a custom heartbeat timer runs
 * until onCallEnd or endCall2 stops it. The current call id, peer id, call type and direction live
 * in shared instance fields, and the application-wide networkStatus is nonzero while dialing or
 * ringing, which incoming calls check to answer busy.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.CallHeart;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.chat.bean.CallSystemTipsBean;
import com.mm.michat.chat.model.AcceptCallNoUnread;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.tencent.callsdk.ILVBCallMemberListener;
import com.tencent.callsdk.ILVCallConfig;
import com.tencent.callsdk.ILVCallListener;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallOption;
import com.tencent.callsdk.ILVIncomingListener;
import com.tencent.callsdk.ILVIncomingNotification;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * Receives three kinds of SDK callbacks on one object: member mic and camera events, call
 * establish, end and exception events, and new incoming calls.
 */
public class CallController implements ILVBCallMemberListener, ILVCallListener, ILVIncomingListener {
    // Tencent Cloud application credentials (placeholders)
    private static final int SDK_APP_ID = 0;
    private static final int ACCOUNT_TYPE = 0;

    private ILVIncomingListener incomingListener;
    /**
     * Set to true by onException and never reset in this class, so readers see whether any SDK
     * exception has happened since the class was loaded.
     */
    public static boolean exceptionOccurred;
    /**
     * Peer user id, set by acceptCall2 and makeCall2. It is used as the heartbeat target, in
     * end-of-call reports and as AcceptCallNoUnread.userId.
     */
    private String friendid = "";

    /**
     * Dialed target, set by makeCall2 and cleared by onCallEnd and endCall2; here it only appears
     * in log lines.
     */
    private String hostId = "";
    /**
     * Id of the call this controller treats as current. onNewIncomingCall, makeCall2 and
     * onCallEstablish write it, and accept, reject, end and onCallEnd all act on or compare
     * against it rather than their own callId argument.
     */
    private int callId = 0;
    /**
     * Remembers the last call whose end was handled, so a repeated end signal for the same id is
     * dropped in onCallEnd.
     */
    private int endedCallId = 0;//被结束的通话
    /**
     * Call type passed to the SDK by acceptCall2 and makeCall2 and copied into every
     * CallStatusEvent and the heartbeat message.
     */
    private int callType;


    private static String TAG = "cpq";
    /**
     * Delay in milliseconds before acceptCall2 posts its failure event.
     */
    private int retryDelay = 200;
    Context context;

    // 主叫还是被叫
    private int callAction = -1; // 0 接听，1 拨打
    /**
     * Set to true by hangUp and back to false when onCallEnd handles the current call's first end
     * signal.
     */
    private boolean hangUpRequested = false; // 是否手动挂断

    private static CallController instance;

    /**
     * Lazily creates the single instance under a class lock with a second null check, so two
     * threads racing on the first call still get one object.
     */
    public static CallController getInstance() {
        if (instance == null) {
            synchronized (CallController.class) {
                if (instance == null) {
                    instance = new CallController();
                }
            }
        }
        return instance;
    }


    private CallController() {
    }

    /**
     * ILiveSDK 初始化
     *
     * @param ctx
     */
    public synchronized void initSdk2(Context ctx) {
        ILVCallConfig config;
        ILiveSDK.getInstance().setChannelMode(CommonConstants.E_ChannelMode.E_ChannelIMSDK);
        ILiveSDK.getInstance().initSdk(ctx, SDK_APP_ID, ACCOUNT_TYPE);

        config = new ILVCallConfig().setAutoBusy(true);
        ILVCallManager.getInstance().init(config);
        init(ctx);
        ILiveSDK.getInstance().addEventHandler(RoomEventDispatcher.getInstance());
    }

    /**
     * 登录
     *
     * @param id       用户
     * @param sig      用户登录票据
     * @param callBack 登录回调
     */
    public synchronized static void iLiveLogin(String id, String sig, ILiveCallBack callBack) {
        // A null id or ticket returns at once and the callback is never invoked, so callers must
        // not wait on it in that case.
        if (id == null || sig == null)
            return;
        ILiveSDK.getInstance().setCaptureMode(1);
        // The call screens dial only once this login is done (MiChatApplication.isAdLoaded, their "isLoginOk").
        MiChatApplication.isAdLoaded = false;
        // The wrapper callback sets the login flag before forwarding, so by the time the caller's
        // onSuccess runs, screens checking the flag already see it as true; on error the flag
        // stays false.
        ILiveLoginManager.getInstance().iLiveLogin(id, sig, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                MiChatApplication.isAdLoaded = true;
                if (callBack != null) callBack.onSuccess(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (callBack != null) callBack.onError(module, errCode, errMsg);
            }
        });
    }

    /**
     * Resets networkStatus to 0, meaning no call, and registers this object for call and incoming
     * events; the stored context is not read elsewhere in this class.
     */
    public synchronized void init(Context context) {
        MiChatApplication.networkStatus = 0;
        this.context = context;
        ILVCallManager.getInstance().addCallListener(this);
        ILVCallManager.getInstance().addIncomingListener(this);
    }


    /**
     * 返回邀请或被邀请通话已接通，双方可以开始通话；
     */
    @Override
    public void onCallEstablish(int callId) {
        Logger.d("onCallEstablish callId = " + callId);
        FileLogger.writeLog(TAG, "onCallEstablish callId = " + callId);
        // Status 3 is posted to subscribers with the SDK's call id, and that id also becomes the
        // current callId used by the heartbeat started below.
        CallStatusEvent msg = new CallStatusEvent();
        msg.status = 3;
        msg.callid = callId;
        msg.callType = callType;
        this.callId = callId;
        EventBus.getDefault().post(msg);

        // The ringtone and vibration from dialing or ringing stop before the heartbeat starts, so
        // it begins only once the call is connected.
        stopSoundPool();
        startCallHeart();

        AcceptCallNoUnread.isAcceptOrReject = true;
        Logger.d("TokenListener", "onCallEstablish +cleanAcceptCallList");
        // The pending accept-call list is cleared both here and in onCallEnd, so it only holds
        // entries between a new incoming call and its outcome.
        CallInterceptHelper.clearAcceptCallList();
    }

    public void stopSoundPool() {
        // Any exception from the player or vibrator is printed and swallowed, so callers can
        // invoke this freely during cleanup.
        try {
            Logger.d("CallVideoActivity", "stopSoundPool");
            AudioPlayer3.stop();
            VibratorUtils.cancelVibrate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 呼叫结束之后会收到
     *
     * @param endResult   呼叫结束的原因
     * @param endInfo     呼叫结束的额外信息
     */
    @Override
    public void onCallEnd(int callId, int endResult, String endInfo) {
        FileLogger.writeLogIfEnabled("ILIVESDKMANAGER", "onCallEnd--通话ID = " + callId + "--endResult = " + endResult + "---endInfo = " + endInfo);
        Logger.e(TAG, " mCallId = " + callId + " endResult = " + endResult + " endInfo = " + endInfo);
        // hostId is cleared for every end signal, including ones for calls that are not current.
        hostId = "";
        CallStatusEvent msg = new CallStatusEvent();
        msg.status = 4;
        msg.callid = callId;
        msg.endResult = endResult;
        msg.callType = callType;
        //相等时，保证当前通话挂断
        if (callId == this.callId) {
            CallState.getInstance();
            CallState.finishCall(this.callId);
            // A second end signal for an id already handled returns here, after
            // CallState.finishCall but before any report, event or reset, and also skips the
            // AcceptCallNoUnread update at the bottom.
            if (callId == endedCallId) {
                Logger.e(TAG, "重复结束信令 mCallId = " + callId);
                return;
            }
            Logger.e(TAG, "第一次结束信令 mCallId = " + callId);
            endedCallId = callId;
            // Only the caller side, callAction 1 set by makeCall2, reports the end and posts a
            // CallInfo. Call type 2 is reported with 1000 and any other type with 1001, the same
            // pair onNewIncomingCall stores in CallState.callType.
            if (callAction == 1) {
                if (callType == 2) {
                    CallReporter.reportCallEnd(friendid, callAction, callId, endResult, 1000, CallReporter.mode, endInfo);
                } else {
                    CallReporter.reportCallEnd(friendid, callAction, callId, endResult, 1001, CallReporter.mode, endInfo);
                }
                EventBus.getDefault().post(new CallInfo(endResult, callId, endInfo));
            }
            FileLogger.writeLog(TAG, "callId  ==  cutcallid");

            // Status 4 carries the end result, so subscribers can tell why the call ended.
            EventBus.getDefault().post(msg);

            // networkStatus back to 0 lets the next incoming call go through instead of getting a
            // busy reply.
            MiChatApplication.networkStatus = 0;
            MiChatActivity.sessionState = 1000;

            stopSoundPool();
            Logger.d("CallHeartTimer", "stopHeartService");
            stopCallHeart(callId);
            // callAction, hangUpRequested and the shared CallState are reset only after the
            // reports above have read them.
            callAction = -1;
            hangUpRequested = false;
            resetCallState();
            FileLogger.writeLog(TAG, "onCallEnd 4444444444");

        }

        // Records, in whole seconds, when and with whom the last call ended.
        AcceptCallNoUnread.time = System.currentTimeMillis() / 1000;
        AcceptCallNoUnread.userId = friendid;
        Logger.d("TokenListener", "onCallEnd +cleanAcceptCallList");
        CallInterceptHelper.clearAcceptCallList();
    }


    /**
     * 用户手动接起电话（接听当前记录的通话）
     *
     * @param callId   收到呼叫邀请时的callId
     * @param targetId 对方用户的帐号
     * @return 0：成功
     */
    public int acceptCall2(int callId, final String targetId, int callType) {

        // Direction and type are stored before validation, so they change even when this returns
        // -1.
        callAction = 0;
        this.callType = callType;
        // Accepts the call recorded in this.callId, which onNewIncomingCall set, rather than the
        // callId argument; with no recorded call or an empty target it returns -1 without
        // contacting the SDK.
        if (this.callId <= 0 || targetId == null || targetId.equals("")) {
            Logger.e(TAG, " start empty acceptCall mHostId = " + targetId + " mCallId = " + this.callId);
            FileLogger.writeLog(TAG, "start empty  acceptCall mHostId = " + targetId + " mCallId = " + this.callId);
            return -1;
        }
        friendid = targetId;

        ILVCallOption calloption = new ILVCallOption(targetId)
                .callTips("情侣 来电")
                .setMemberListener(this)
                .imsupport(false)
                .heartBeatInterval(0)
                .setCallType(callType)
                .setOnlineCall(false);
        // The control role depends on the user's sex setting: "2" gets "user" and anything else
        // gets "zhubo". makeCall2 applies the same rule.
        if (UserSession.getSex().equals("2")) {
            calloption.controlRole("user");
        } else {
            calloption.controlRole("zhubo");
        }

        int accpet_no = 0;
        try {
            accpet_no = ILVCallManager.getInstance().acceptCall(this.callId, calloption);
            // A nonzero SDK result is handed back to the caller. Status 6 is also posted after
            // retryDelay, 200 ms, together with a vibration cancel, and the failure is reported
            // with its error code.
            if (accpet_no != 0) {
                final CallStatusEvent msg = new CallStatusEvent();
                msg.status = 6;
                msg.callid = 0;
                msg.endResult = 0;
                msg.callType = this.callType;
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, normally the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(msg);
                        VibratorUtils.cancelVibrate();
                    }
                }, retryDelay);
                UmengReporter.getInstance().reportEndCallResult(UserSession.getUserid(), targetId, String.valueOf(this.callId), "通话接听异常挂断  错误码=" + accpet_no, "6");
            }

            Logger.d("ILiveSDKManager", "ILVCallManager++acceptCall=" + accpet_no);
        } catch (Exception e) {
        }

        Logger.e(TAG, "acceptCall mHostId = " + targetId + " mCallId = " + this.callId + " accpet_no = " + accpet_no);
        FileLogger.writeLog(TAG, "acceptCall mHostId = " + targetId + " mCallId = " + this.callId + " accpet_no = " + accpet_no);
        // Returns 0 when the SDK accepted. If the SDK call throws, the exception is ignored and 0
        // is returned.
        return accpet_no;
    }


    /**
     * 挂断
     *
     * @param callId 当前通话的callId
     */
    public void hangUp(int callId) {
        // Ends the call as a local action; hangUpRequested is then set so code reading it before
        // onCallEnd arrives sees a manual hang-up.
        endCall2(callId, false);
        hangUpRequested = true;//只要手动挂断，就是true
    }

    /**
     * Clears the shared per-call state: CallState parameters, system tip and offline call record
     * lists, the stored avatar value and the first-frame flag.
     */
    protected void resetCallState() {
        CallState.getInstance().resetParam();
        if (CallSystemTipsBean.tips != null) {
            CallSystemTipsBean.tips.clear();
        }
        if (MiChatApplication.offlineCallRecords != null) {
            MiChatApplication.offlineCallRecords.clear();
        }
        MiChatApplication.currentAvatarUrl = "";
        LiveConstants.isFirstFrame = false;
    }


    /**
     * 用户结束通话
     *
     * @param callId
     */
    public void endCall2(int callId, boolean isCallBack) {

        // Local teardown happens first and does not wait for onCallEnd: the busy flag is cleared,
        // the heartbeat for the given id is stopped and the ringtone is silenced.
        MiChatApplication.networkStatus = 0;
        hostId = "";

        Logger.d("CallHeartTimer", "stopHeartService");
        stopCallHeart(callId);
        stopSoundPool();

        Logger.e("ILVBRoom", "cutcallid= " + this.callId);
        // The SDK is told to end this.callId, not the argument, and this runs before the callId
        // check below, so the early return only changes logging. isCallBack is not read.
        ILVCallManager.getInstance().endCall(this.callId);
        if (this.callId <= 0) {
            Logger.e(TAG, " start empty endCall  mCallId = " + this.callId);
            FileLogger.writeLog(TAG, "start empty  endCall  mCallId = " + this.callId);
            return;
        }

        Logger.e(TAG, " endCall  mCallId = " + this.callId);
        FileLogger.writeLog(TAG, "endCall = " + this.callId);
    }


    /**
     * 拒绝接听
     *
     * @param callId
     */
    public void rejectCall2(int callId) {

        // Clears the busy flag and silences the ringtone before rejecting. Like endCall2, it
        // rejects this.callId whatever the argument is, and the check after it only affects
        // logging.
        MiChatApplication.networkStatus = 0;
        stopSoundPool();
        ILVCallManager.getInstance().rejectCall(this.callId);
        if (this.callId <= 0) {
            Logger.e(TAG, " start empty rejectCall  mCallId = " + this.callId);
            FileLogger.writeLog(TAG, "start empty  rejectCall  mCallId = " + this.callId);
            return;
        }
        FileLogger.writeLog(TAG, "rejectCall = " + this.callId);
    }

    /**
     * 自定义参数
     */

    String buildCustomParam(String param, String livePlayMode, String calledTips, String callPrice, String callFrom) {
        try {
            SendCallCustomParam sendCallCustomParam = JsonUtil.fromJson(param, SendCallCustomParam.class);
            if (sendCallCustomParam != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("charmvalue", sendCallCustomParam.charmvalue);
                jsonObject.put("headpho", sendCallCustomParam.headpho);
                jsonObject.put("nickname", sendCallCustomParam.nickname);
                jsonObject.put("plutevalue", sendCallCustomParam.plutevalue);
                jsonObject.put("sex", sendCallCustomParam.sex);
                jsonObject.put("userid", sendCallCustomParam.userid);
                jsonObject.put("usernum", sendCallCustomParam.usernum);
                if (livePlayMode.equals(LivePlayMode.LIVE_MODE_KEY)) {
                    jsonObject.put("isMode", "1");
                } else if (livePlayMode.equals(LivePlayMode.SIMULATOR_KEY)) {
                    jsonObject.put("isMode", "2");
                } else if (livePlayMode.equals(LivePlayMode.USER_INFO_KEY)) {
                    jsonObject.put("isMode", "3");
                } else if (livePlayMode.equals(LivePlayMode.MESSAGE_KEY)) {
                    jsonObject.put("isMode", "4");
                } else if (livePlayMode.equals(LivePlayMode.FAST_KEY)) {
                    jsonObject.put("isMode", "5");
                } else if (livePlayMode.equals(LivePlayMode.MISSED_CALL_KEY)) {
                    jsonObject.put("isMode", "6");
                } else if (livePlayMode.equals(LivePlayMode.SHORT_VIDEO_KEY)) {
                    jsonObject.put("isMode", "7");
                }
                jsonObject.put("calledTips", calledTips);
                jsonObject.put("callPrice", callPrice);
                jsonObject.put("callFrom", callFrom);//设置请求来源
                return jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return param;
    }


    /**
     * 拨打电话
     */
    public int makeCall2(AudioManager mAudioManager, String targetId, int callType, String livePlayMode, String calledTips, String callPrice, String callFrom, int heartBeatTime) {

        // hostId, callType and callAction are written before validation, so a rejected empty
        // target still marks this side as caller.
        hostId = targetId;
        this.callType = callType;
        callAction = 1;
        if (targetId == null || targetId.equals("")) {
            Logger.e(TAG, " start empty makeCall  mHostId = " + hostId);
            FileLogger.writeLog(TAG, "start empty  makeCall  mHostId = " + hostId);
            return -1;
        }
        // If no caller info is stored, the empty default goes through buildCustomParam and, unless
        // it parses to an object, comes back as the custom parameter.
        String userinfoauth = new PrefsHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(CommonConfig.USER_INFO_BY_SEND_CALL, "");
        String customParam = buildCustomParam(userinfoauth, livePlayMode, calledTips, callPrice, callFrom);

        friendid = targetId;
        // Setting networkStatus before dialing means an incoming call that arrives while this call
        // is ringing out gets a busy reply.
        MiChatApplication.networkStatus = 1;
        FileLogger.writeLog(TAG, "sendCall mHostId " + hostId);

        CallOptionBuilder builder = new CallOptionBuilder(targetId, heartBeatTime);
        ILVCallOption calloption = builder
                .setMemberListener(this)
                .setTimeOut(50L)
                .customParam(customParam)
                .setCallType(callType)
                .imsupport(false)
                .heartBeatInterval(0)
                .setOnlineCall(false);
        if (UserSession.getSex().equals("2")) {
            calloption.controlRole("user");
        } else {
            calloption.controlRole("zhubo");
        }

        // The waiting tone plays only when the new-call voice setting is 1; stopping first keeps
        // two tones from overlapping.
        if (PrefsHelper.getSettingInt(PrefsHelper.newCallVoiceKey) == 1) {
            try {
                AudioPlayer3.stop();
                AudioPlayer3.play(AudioPlayer3.CALL_WAIT_RES);
            } catch (Exception e) {
                FileLogger.writeLog(TAG, "makeCallSoundPool error---play--465");
                e.printStackTrace();
            }
        }

        try {
            // The SDK's return value becomes the current callId. If makeCall throws, the exception
            // is ignored and callId keeps its previous value.
            callId = ILVCallManager.getInstance().makeCall(targetId, calloption);
        } catch (Exception e) {
        }
        // -1 from the SDK triggers resetDispatch, so the SDK is recovered before the next attempt;
        // the -1 is still returned to the caller.
        if (callId == -1) {
            resetDispatch();
        }
        return callId;

    }


    /**
     * 调度器存在时释放并重新处理任务，否则重新初始化 SDK
     */
    public void resetDispatch() {
        if (ILiveSDK.getInstance().getDispatch() != null) {
            ILiveSDK.getInstance().getDispatch().releaseResource("surfaceview", null);
            ILiveSDK.getInstance().getDispatch().debug();
            ILiveSDK.getInstance().getDispatch().processTask();
            return;
        }
        ILiveInitializer.init(MiChatApplication.getInstance());
        CallController.getInstance().initSdk2(MiChatApplication.getInstance());
        return;

    }


    /**
     * With applyRoute true, the audio mode and route come from settings, with one pair for speaker
     * and one for earpiece. The mode is set only when it differs from the current one. A route
     * setting of 0 uses setSpeakerphoneOn and any other value forces the route through
     * setAudioForceUse. With applyRoute false only the speakerphone switch changes.
     */
    public void applyAudioRoute(AudioManager mAudioManager, boolean mIsHandsFree, boolean applyRoute) {
        if (applyRoute) {
            int speakAudioModeConfTypeKey = PrefsHelper.getSettingInt(PrefsHelper.speakAudioModeConfTypeKey);
            int speakAudioRouteKey = PrefsHelper.getSettingInt(PrefsHelper.speakAudioRouteKey);

            int insideAudioModeConfTypeKey = PrefsHelper.getSettingInt(PrefsHelper.insideAudioModeConfTypeKey);
            int insideAudioRouteKey = PrefsHelper.getSettingInt(PrefsHelper.insideAudioRouteKey);


            if(mIsHandsFree) {//外放
                if (mAudioManager.getMode() != speakAudioModeConfTypeKey) {
                    mAudioManager.setMode(speakAudioModeConfTypeKey);
                }
                if (speakAudioRouteKey == 0) {
                    mAudioManager.setSpeakerphoneOn(true);
                } else {
                    CallController.setAudioForceUse(0, 1);
                }
            } else {//内放
                if (mAudioManager.getMode() != insideAudioModeConfTypeKey) {
                    mAudioManager.setMode(insideAudioModeConfTypeKey);
                }
                if (insideAudioRouteKey == 0) {
                    mAudioManager.setSpeakerphoneOn(false);
                } else {
                    CallController.setAudioForceUse(0, 0);
                }
            }
        } else {
            if (mIsHandsFree) {
                mAudioManager.setSpeakerphoneOn(true);
            } else {
                mAudioManager.setSpeakerphoneOn(false);
            }
        }
    }


    // 通过反射调用隐藏的 AudioSystem.setForceUse
    public static boolean setAudioForceUse(int usage, int config) {
        Class<?> audioSystemClass = null;
        try {
            audioSystemClass = Class.forName("android.media.AudioSystem");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        Method setForceUse = null;
        try {
            setForceUse = audioSystemClass.getMethod("setForceUse", Integer.TYPE, Integer.TYPE);
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return false;
        }

        try {
            setForceUse.invoke(null, usage, config);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * ILVBRoom
     * 成员音视频状态改变
     */
    @Override
    public void onCameraEvent(String s, boolean bEnable) {
        Logger.e(TAG, "[" + s + "] " + (bEnable ? "open" : "close") + " camera");
    }

    @Override
    public void onMicEvent(String s, boolean bEnable) {
        Logger.e(TAG, "[" + s + "] " + (bEnable ? "open" : "close") + " mic");
        FileLogger.writeLog(TAG, " onMicEvent bEnable = " + bEnable);
        CallStatusEvent msg = new CallStatusEvent();
        msg.status = 5;
        msg.micEnabled = bEnable;
        msg.callType = callType;
        EventBus.getDefault().post(msg);
    }


    /**
     * 腾讯通讯模块异常回调
     */
    @Override
    public void onException(int module, int errCode, String errMsg) {
        // Any SDK module error ends the current call through hangUp, so the local teardown in
        // endCall2 runs and hangUpRequested is set. The error is then logged and reported with the
        // current callId.
        stopSoundPool();
        Log.d(TAG, "onException errCode = " + errCode + " errMsg= " + errMsg);
        FileLogger.writeLog(TAG, "onException errCode = " + errCode + " errMsg=" + errMsg);
        exceptionOccurred = true;
        hangUp(callId);
        FileLogger.writeLogIfEnabled(TAG, "通话异常挂断onException errCode = " + errCode + " errMsg=" + errMsg);
        UmengReporter.getInstance().reportEndCallResult(UserSession.getUserid(), "", String.valueOf(callId), "通话异常挂断---errCode" + errCode + "---errMsg" + errMsg, "8");
        // Error 6205 gets an extra log line only; its handling is otherwise the same.
        if (errCode == 6205) {
            FileLogger.writeLogIfEnabled("ILIVESDKMANAGER", "通话异常挂断--错误码 = " + errCode + "---QalService");
        }

    }

    /**
     * 开启自定义心跳服务
     */
    void startCallHeart() {
        FileLogger.writeLogIfEnabled(TAG, "开始发送自定义心跳--房间号=" + callId);
        Logger.d("startHeartService");

        // The heartbeat message takes the current callId as room id and friendid as its only
        // target. It is started only from onCallEstablish, and stopped by callId from endCall2 and
        // onCallEnd.
        CallHeart msg = new CallHeart();
        msg.AVRoomID = callId;
        msg.CallType = callType;
        msg.friendid = friendid;
        msg.Targets.add(friendid);
        HeartTimerManager.getInstance().startHeartTimer(msg);
    }

    /**
     * Stops the timer for the given id. Failures are logged and swallowed, so teardown continues
     * even when no timer is running.
     */
    public void stopCallHeart(int callId){
        try{
            FileLogger.writeLogIfEnabled(TAG, "关闭发送自定义心跳--房间号="+ this.callId);

            Logger.d("stopHeartService");
            Logger.d("CallHeartTimer", "stopHeartService");
            HeartTimerManager.getInstance().stopHeartTimer(callId);
        } catch (Exception e){
            Logger.e(e.getMessage());
        }

    }


    /**
     * 收到新的来电
     */

    @Override
    public void onNewIncomingCall(int callId, int type, ILVIncomingNotification notification) {
        // The notification is dereferenced here and in the interceptor call before the null check
        // below, so that check only protects the code inside it.
        Log.e(TAG, "时间戳 = " + notification.getTimeStamp() + " call_status = " + MiChatApplication.networkStatus);
        Log.e(TAG, "callId = " + callId + "  userId " + notification.getSponsorId());
        FileLogger.writeLog("ILiveSDKManager", "callId = " + callId + "  userId " + notification.getSponsorId());

        // Every incoming call is first passed to the interceptor with the time, screen-on and
        // foreground state, before any busy check.
        CallInterceptHelper.handleIncomingCall(type, System.currentTimeMillis(), callId, notification, notification.getSponsorId(), notification.getUserInfo(), MiChatApplication.isScreenOn, ActivityForegroundTracker.getInstance().isForeground());
        Logger.d("TokenListener", "saveData isScreenOn == " + MiChatApplication.isScreenOn);
        Logger.d("TokenListener", "saveData isForeground == " + ActivityForegroundTracker.getInstance().isForeground());
        if (notification != null) {
            //判断是否在通话中，如果在其他通话中，回复忙线
            if (MiChatApplication.networkStatus != 0) {
                if (this.callId != callId) {
                    Logger.d("INVITECALLVIDEO", "responseLineBusy=true");
                    ILVCallManager.getInstance().responseLineBusy(callId);
                    return;
                }
            } else {
                // When idle, any live playback is closed, and any active call tracked by
                // ActiveCallManager is hung up with a CallHangUpEvent, before this call takes
                // over.
                if (LiveConstants.isPlaying) {
                    Logger.d("ILiveSDKManager", "发送结束视频聊房间=" + ILiveRoomManager.getInstance().isEnterRoom());
                    LiveConstants.isLinkMic = true;
                    EventBus.getDefault().post(new CloseTypeHolder(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
                }
                // Users with sex "2" who are in an active call of type 2 also get a CallStartEvent
                // for the new call.
                if (UserSession.getSex().equals("2")) {
                    if (ActiveCallManager.getInstance().isInCall()) {
                        if (ActiveCallManager.getCallType() == 2) {
                            EventBus.getDefault().post(new CallStartEvent(type, "QAVCALL"));
                        }
                    }

                }

                if (ActiveCallManager.getInstance().isInCall()) {
                    ActiveCallManager.getInstance().performAction("hangUp");
                    EventBus.getDefault().post(new CallHangUpEvent(false));
                }
            }
            // The new call becomes current here, so the acceptCall2 and rejectCall2 that follow
            // act on it.
            MiChatApplication.currentAvatarUrl = notification.getSponsorId();
            this.callId = callId;
            CallState.sponsorId = notification.getSponsorId();
            // Type 1 is stored as 1001 and any other type as 1000, matching the codes onCallEnd
            // reports.
            if (type == 1) {
                CallState.callType = 1001;
            } else {
                CallState.callType = 1000;
            }
            CallState.callBackType = 0;
            PackageUtils.prepareService();
            // The audio or video answer screen opens for the current activity. networkStatus then
            // becomes 1 for audio or 2 for video, which makes later incoming calls get a busy
            // reply until the call ends.
            if (1 == type) {
                CallLauncher.acceptAudioCall(ActivityStackManager.getInstance().getCurrentContext(), callId, notification, -1);
                MiChatApplication.networkStatus = 1;
            } else {
                CallLauncher.acceptVideoCall(ActivityStackManager.getInstance().getCurrentContext(), callId, notification, -1);
                MiChatApplication.networkStatus = 2;
            }
            // Vibration and the ringtone each follow their own setting and start only when it is
            // 1; onCallEstablish and the end paths stop them through stopSoundPool.
            if (PrefsHelper.getSettingInt(PrefsHelper.newCallVibrateKey) == 1) {
                VibratorUtils.vibrate(true);
            }
            if (PrefsHelper.getSettingInt(PrefsHelper.newCallVoiceKey) == 1) {
                try {
                    AudioPlayer3.stop();
                    AudioPlayer3.play(AudioPlayer3.CALLED_WAIT_RES);
                } catch (Exception e) {
                    Logger.e("PlayMedia play=" + e.getMessage());
                }
            }
        }
    }
}
