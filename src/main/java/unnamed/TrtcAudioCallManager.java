package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.CallHeart;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.trtc.model.CallModel;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessagePriority;
import com.tencent.TIMValueCallBack;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;

public class TrtcAudioCallManager implements AudioCallService {private TRTCCloudListener trtcListener = new TRTCCloudListener() {
    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        FileLogger.writeLogIfEnabled(TAG, "mTRTCCloudListener onError: " + errCode + " " + errMsg);
        systemError = true;
        resetCallState();
        if (listenerDispatcher != null) {
            listenerDispatcher.onError(errCode, errMsg);
        }
        Log.e(TAG, "onError: " + errCode + " " + errMsg);
    }

    @Override
    public void onEnterRoom(long result) {
        Log.e(TAG, "onEnterRoom: " + result + " ");

        // A negative result means room entry failed. State is reset here, but listeners are not
        // told.
        if (result < 0) {
            FileLogger.writeLogIfEnabled(TAG, "mTRTCCloudListener onEnterRoom: " + result);
            systemError = true;
            resetCallState();

        } else {
            roomEntered = true;
            // The callee (role 0) reports to the sponsor with 130 only after its own room entry
            // succeeds. The caller (role 1) sends its dial only now, so the invitation always
            // names a room it has entered.
            if (callRole == 0) {
                // 进房成功后，通知发起方
                sendCallAction(currentCall.callSponsor, 130, currentCall);
            } else if (callRole == 1) {
                // 进房成功之后，如果是群组，通知群组用户拨号信令
                if (!TextUtils.isEmpty(currentCall.imGroupID)) {
                    sendCallAction("", 129, currentCall);
                } else {
                    // 如果是一对一，通知好友自己的RoomId
                    for (String id : currentCall.targets) {
                        sendCallAction(id, 129, currentCall);
                    }
                }
                Logger.d();
                // 开启定时器
                for (String id : currentCall.targets) {
                    // Each target gets the full 45 s counted from room entry, not from the call()
                    // request.
                    scheduleTimeout(id, currentCall.aVRoomID, groupId, TIMEOUT_MS);
                }
                // 开启计时器
                CallUtils2.startCallTimer();
            }
        }


    }

    @Override
    public void onExitRoom(int reason) {

    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        // A joined user moves from the pending targets to remoteUserIds, and its no-response timer
        // stops.
        remoteJoined = true;
        remoteUserIds.add(userId);
        targetUserIds.remove(userId);
        cancelTimeout(userId);
        if (listenerDispatcher != null) {
            listenerDispatcher.onUserEnter(userId);
        }
        CallUtils2.resetCallTimer();
        // Recording starts only in scene 1, and captured frames are skipped until remoteJoined is
        // true.
        if (sceneType == 1) {
            CallVoiceRecorder.getInstance().init();
            setupAudioFrameListener();
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        // Any remote user leaving ends the whole call through preExitRoom, group calls included.
        remoteJoined = false;
        remoteUserIds.remove(userId);
        targetUserIds.remove(userId);
        preExitRoom();
        roomEntered = false;
        if (listenerDispatcher != null) {
            listenerDispatcher.onUserLeave(userId);
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        if (listenerDispatcher != null) {
            listenerDispatcher.onUserAudioAvailable(userId, available);
        }
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        HashMap<String, Integer> volumeMap = new HashMap<>();
        for (TRTCCloudDef.TRTCVolumeInfo volumeInfo : userVolumes) {
            // A null userId in a volume entry stands for the local user.
            String userId = volumeInfo.userId == null ? selfUserId : volumeInfo.userId;
            volumeMap.put(userId, volumeInfo.volume);
        }
        listenerDispatcher.onVolumeUpdate(volumeMap);
    }
};
    private static final String TAG = "TRTCAudioCallImpl";
    private static AudioCallService instance;
    private static final long TIMEOUT_MS = 45 * 1000;

    private final Context mContext;
    private TRTCCloud trtcCloud;
    private TIMManager imManager;

    private CallListenerDispatcher listenerDispatcher;

    private HandlerThread timeoutThread;
    private Handler timeoutHandler;

    private int sdkAppId;
    private String selfUserId = "";
    private String sign;

    private List<String> targetUserIds = new ArrayList<>();
    private Set<String> remoteUserIds = new HashSet<>();
    private Map<String, Runnable> timeoutTasks = new HashMap<>();

    private String groupId = "";
    private boolean accepted = false;
    private CallModel currentCall = new CallModel();
    private SparseArray<CallModel> mIncomingMap = new SparseArray<>();//存储来电消息Model
    private SparseArray<CallModel> rejectedCalls = new SparseArray<>();//发起方已取消的来电
    private int sceneType = -1;//语音拨视频场景结束之后 拨打者发送录音
    private boolean callStarted = false; // 当前是否处于通话开始阶段
    private boolean roomEntered = false; //已经进入房间
    private boolean remoteJoined = false;//已经开启通话
    private int callRole = -1; // 0: 被叫方, 1: 主叫方
    private String friendId = "";
    private boolean systemError = false;


    /**
     * The first caller's context is kept for the singleton's lifetime. Later contexts are ignored.
     */
    public static AudioCallService getInstance(Context context) {
        synchronized (TrtcAudioCallManager.class) {
            if (instance == null) {
                instance = new TrtcAudioCallManager(context);
            }
            return instance;
        }
    }

    public static void destroySharedInstance() {
        synchronized (TrtcAudioCallManager.class) {
            if (instance != null) {
                instance.destroy();
                instance = null;
            }
        }
    }

    public TrtcAudioCallManager(Context context) {
        mContext = context;

        imManager = TIMManager.getInstance();
        trtcCloud = TRTCCloud.sharedInstance(context);

        listenerDispatcher = new CallListenerDispatcher();

        // Every timeout runnable runs on the main thread, where the signals and the screens change
        // the call state too.
        timeoutThread = new HandlerThread("timeoutThread");
        timeoutThread.start();
        timeoutHandler = new Handler(Looper.getMainLooper());
        // The scene type is read once, when the instance is built.
        sceneType = CallUtils2.getSceneType();
    }

    void setupAudioFrameListener() {
        if (trtcCloud != null) {
            trtcCloud.setAudioFrameListener(new TRTCCloudListener.TRTCAudioFrameListener() {
                @Override
                public void onCapturedRawAudioFrame(final TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {
                    if (!remoteJoined) { //未接通前不接受音频数据
                        return;
                    }
                    CallVoiceRecorder.getInstance().writeFrameAsync(trtcAudioFrame, CallConfig.callCount, friendId, callRole, currentCall.aVRoomID);
                }

                @Override
                public void onLocalProcessedAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {

                }

                @Override
                public void onRemoteUserAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame, String userId) {

                }

                @Override
                public void onMixedPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {

                }

                @Override
                public void onMixedAllAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {

                }
            });

        }
    }

    private void markCallStarted() {
        this.callStarted = true;
    }

    /**
     * Returns every per-call field to idle and drops all pending timers. Every path that ends a
     * call comes through here.
     */
    private void resetCallState() {
        Logger.d("CallHeartTimer", "stopHeartService");
        // These two calls must run before the model is reset, while aVRoomID still names the call
        // that is ending.
        HeartTimerManager.getInstance().stopHeartTimer(currentCall.aVRoomID);
        CallState.getInstance().clearNotification(currentCall.aVRoomID);

        if (currentCall == null) {
            currentCall = new CallModel();
        } else {
            currentCall.reset();
        }

        callRole = -1;
        friendId = "";
        systemError = false;
        callStarted = false;
        roomEntered = false;
        remoteJoined = false;

        targetUserIds.clear();
        remoteUserIds.clear();
        accepted = false;
        groupId = "";
        // Removes every pending runnable of the timeout handler, including the incoming-ring timer
        // that has no entry in timeoutTasks.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutTasks.clear();
        CallUtils2.resetCallTimer();
        CallConfig.skipForeground = false;
        // 0 marks the app as idle. handleDialing treats any other value as busy.
        MiChatApplication.networkStatus = 0;

        CallVoiceRecorder.getInstance().finishRecording(sceneType);
    }

    @Override
    public void init() {
        if (!timeoutThread.isAlive()) {
            timeoutThread.start();
        }
    }

    /**
     * Handles a dial signal in a fixed order. First comes the echo of our own outgoing call. Then
     * a busy reply if we are already in call setup and invited, or if any call is active. Group
     * dials that do not invite us are ignored, and so is a re-dial of a room whose cancel from the
     * same sender was already seen. Only after all these checks is the call accepted as incoming.
     */
    private void handleDialing(CallModel model, String sender, long timeout) {
        //I'M SPONSOR
        if (model.aVRoomID == currentCall.aVRoomID) {
            //自己发起的呼叫 收到自己的回调
            targetUserIds = model.targets;
            // A dial whose room ID matches our own call is our own invitation echoed back.
            // targetUserIds now refers to model.targets itself, not a copy. Timers start only for
            // IDs without one, so existing timers are not restarted.
            for (String id : targetUserIds) {
                if (!timeoutTasks.containsKey(id)) {
                    Log.d(TAG, "同步列表:" + id);
                    scheduleTimeout(id, model.aVRoomID, groupId, timeout);
                }
            }
            if (listenerDispatcher != null) {
                listenerDispatcher.onTargetsUpdated(targetUserIds);
            }
            return;
        }
        //I'M CALLED
        if (callStarted == true && model.targets.contains(selfUserId)) {
            // 我是通话参与者，发送135
            sendCallAction(sender, 135, model);
            return;
        }
        // A room ID above 0 or a nonzero networkStatus means a call is already active. The sender
        // gets 135 and nothing here changes.
        if (currentCall.aVRoomID > 0 || MiChatApplication.networkStatus != 0) {
            // 我正在通话中, 发返回忙信令
            sendCallAction(sender, 135, model);
            FileLogger.writeLogIfEnabled(TAG, "handleDialing busy : aVRoomID " + currentCall.aVRoomID);
            return;
        }
        if (!TextUtils.isEmpty(model.imGroupID) && !model.targets.contains(selfUserId)) {
            // 群组里我未被邀请过,不参加
            return;
        }
        // The room was cancelled by this same sender earlier, so a late or repeated dial must not
        // ring again.
        if (rejectedCalls.get(model.aVRoomID) != null && rejectedCalls.get(model.aVRoomID).sender.equals(model.sender)) {
            return;
        }
        groupId = model.imGroupID;
        // This removes our own ID from the model's list in place, so others (the same list) holds
        // only the other invitees.
        model.targets.remove(selfUserId);
        // 过滤掉自己
        List<String> others = model.targets;
        if (!TextUtils.isEmpty(groupId)) {
            // 群里就都邀请一遍
            targetUserIds.addAll(model.targets);
            for (String id : targetUserIds) {
                scheduleTimeout(id, model.aVRoomID, groupId, TIMEOUT_MS);
            }
        }
        // 收到邀请
        markCallStarted();
        currentCall = model;
        if (listenerDispatcher != null) {
            listenerDispatcher.onIncomingCall(sender, others, !TextUtils.isEmpty(groupId), currentCall.callType, model);
            // 开启计时器
            CallUtils2.startIncomingTimer();
            MiChatApplication.networkStatus = currentCall.callType;


            // The ring timer below is not stored in timeoutTasks, so cancelTimeout cannot stop it.
            // It only does nothing once accept() or reject() has set accepted, or once
            // resetCallState clears the handler. Its delay is what remains of the 45 s counted
            // from the send time.
            mIncomingMap.put(currentCall.aVRoomID, currentCall); //缓存
            // 开启一个定时任务 处理45s 无动作取消电话
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!accepted) {
                        resetCallState();
                        if (listenerDispatcher != null) {
                            listenerDispatcher.onCallEnded();
                        }
                    }
                }
            }, timeout);
            // 关闭通话结束提示
            EventBus.getDefault().post(new CloseTypeHolder(sender, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
        }
    }

    /**
     * Dispatches one signal by userAction. Most cases act only when the signal's room ID matches
     * the current call.
     */
    private void handleCallModel(CallModel model, TIMMessage message, ChatMessage chatMessage) {
        final String sender = message.getSender();
        // timestamp() 以秒为单位，剩余等待时间以毫秒计算
        final long timeout = TIMEOUT_MS - (System.currentTimeMillis() / 1000 - message.timestamp()) * 1000;
        Log.d(TAG, "handleCallModel: " + model.toString() + " sender:" + message.getSender());
        switch (model.userAction) {
            case 129: // 拨号
                if (!isMessageExpired(message)) {
                    handleDialing(model, sender, timeout);
                } else {
                    Log.i(TAG, "信令已经超时  过期信令");
                }
                break;
            // Cancelled rooms are remembered by room ID even when they are not the current call.
            // handleDialing and enterTRTCRoom check this to refuse a later dial or accept.
            case 131: // 发起方取消
                //拒接缓存callmodel
                rejectedCalls.put(model.aVRoomID, model);

                if (currentCall.aVRoomID == model.aVRoomID) {
                    // 我在通话中
                    // 等待界面退出
                    resetCallState();
                    if (listenerDispatcher != null) {
                        listenerDispatcher.onCallCancelled();
                    }
                }
                // 我被邀请了
                if (callRole == 0) {
                    //删除通知
                    CallState.clearNotification(model.aVRoomID);
                }
                CallUtils2.recordMessage(chatMessage);
                break;
            case 132: // 无应答挂断
                if (currentCall.aVRoomID == model.aVRoomID) {
                    resetCallState();
                    if (listenerDispatcher != null) {
                        listenerDispatcher.onCallEnded();
                    }
                }
                // 我被邀请了
                if (callRole == 0) {
                    //删除通知
                    CallState.clearNotification(model.aVRoomID);
                }
                break;
            case 133: // 拒接
                if (currentCall.aVRoomID == model.aVRoomID) {
                    Logger.d("VIDEO_CALL_ACTION_REJECT---133");
                    targetUserIds.remove(sender);
                    exitRoom(); //应该退房
                    resetCallState();
                    if (listenerDispatcher != null) {
                        listenerDispatcher.onReject(sender);
                    }
                }
                break;
            case 134: // 挂断
                if (currentCall.aVRoomID == model.aVRoomID) {
                    resetCallState();
                    if (listenerDispatcher != null) {
                        listenerDispatcher.onCallHungUp();
                    }
                }
                break;
            case 135: // 占线
                if (currentCall.aVRoomID == model.aVRoomID) {
                    Logger.d("VIDEO_CALL_ACTION_LINE_BUSY---135");
                    targetUserIds.remove(sender);
                    exitRoom();
                    resetCallState();
                    if (listenerDispatcher != null) {
                        listenerDispatcher.onLineBusy(sender);
                    }
                }
                break;
            default:
                break;
        }
        // After any signal other than a dial for the current room, the sender's no-response timer
        // is dropped.
        if (model.aVRoomID == currentCall.aVRoomID && model.userAction != 129) {
            cancelTimeout(sender);
        }
    }

    /**
     * A message counts as expired only when its age in whole seconds exceeds 45. At exactly 45 s
     * it is still live, and handleCallModel then computes a remaining wait of 0 ms. Dials that
     * pass this check therefore never get a negative timeout.
     */
    private boolean isMessageExpired(TIMMessage message) {
        // 过滤掉过期的信令！！！
        if ((System.currentTimeMillis() / 1000 - message.timestamp()) * 1000 > TIMEOUT_MS) {
            // 消息过期
            return true;
        }
        return false;
    }

    /**
     * Timers are keyed by user ID and capture the room ID. A timer that fires after the current
     * room has changed does nothing.
     */
    private void scheduleTimeout(String key, int callId, String groupId, long timeout) {
        Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "timeout runnable:" + key + " callid:" + callId);
                if (currentCall == null || currentCall.aVRoomID != callId) {
                    return;
                }
                // The no-response signal (132) goes out only for one-to-one calls.
                if (TextUtils.isEmpty(groupId)) {
                    sendCallAction(key, 132, currentCall);
                }
                if (listenerDispatcher != null) {
                    listenerDispatcher.onNoResponse(key);
                }
                Log.d(TAG, key + " no response");
                targetUserIds.remove(key);
                cancelTimeout(key);
                // The first target to time out ends the whole call.
                preExitRoom();
            }
        };
        timeoutTasks.put(key, timeoutRunnable);
        timeoutHandler.postDelayed(timeoutRunnable, timeout);
    }

    /**
     * Does nothing for a key with no pending timer.
     */
    private void cancelTimeout(String key) {
        Runnable runnable = timeoutTasks.remove(key);
        if (runnable != null) {
            timeoutHandler.removeCallbacks(runnable);
        }
    }

    @Override
    public void destroy() {
        timeoutHandler.removeCallbacksAndMessages(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            timeoutThread.quitSafely();
        } else {
            timeoutThread.quit();
        }
        trtcCloud.stopLocalPreview();
        trtcCloud.stopLocalAudio();
        trtcCloud.exitRoom();

    }

    @Override
    public void addCallListener(CallEventListener listener) {
        listenerDispatcher.addListener(listener);
    }

    @Override
    public void removeCallListener(CallEventListener listener) {
        listenerDispatcher.removeListener(listener);
    }

    /**
     * Only callType 1 is handled here. Each such message rebinds TRTC callbacks to this manager
     * before the signal is processed.
     */
    @Override
    public void onCallMessage(TIMMessage data, ChatMessage message) {
        Log.i(TAG, "getCallMessage data = " + data.getCustomStr());
        Log.i(TAG, "getCallMessage data1= " + message.getDesc());
        CallUtils2.recordMessage(message);
        CallModel newCallModel = JsonUtil.fromJson(message.getDesc(), CallModel.class);
        if (newCallModel == null) {
            Logger.d("newCallModel == null");
            return;
        }

        if (newCallModel.callType == 1) {
            trtcCloud.setListener(trtcListener);
            handleCallModel(newCallModel, data, message);
        }
    }

    /**
     * Only role and friendId are stored.
     */
    @Override
    public void setCallRole(int role, int callId, String friendId, int callerId) {
        this.callRole = role;
        this.friendId = friendId;
    }

    /**
     * Builds a one-to-one heartbeat for the current room, with friendId as the single target.
     */
    @Override
    public void startHeartbeat() {
        //心跳
        CallHeart callHeart = new CallHeart();
        callHeart.AVRoomID = currentCall.aVRoomID;
        callHeart.CallType = currentCall.callType;
        callHeart.friendid = friendId;
        callHeart.Targets.add(friendId);
        callHeart.callVersion = "TRTC";
        HeartTimerManager.getInstance().startHeartTimer(callHeart);
    }

    /**
     * A zero app ID or an empty user ID or sign fails at once with -1. If IM is already logged in
     * as the same user, that session is reused and only the ID and sign are stored.
     */
    @Override
    public void login(int sdkAppId, final String userId, final String userSign, final LoginCallback callback) {
        Log.i(TAG, "start login, sdkAppId:" + sdkAppId + " userId:" + userId
                + " sign is empty:" + TextUtils.isEmpty(userSign));
        if (sdkAppId == 0 || TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSign)) {
            Log.e(TAG, "start login fail. params invalid.");
            if (callback != null) {
                callback.onError(-1, "login fail, params is invalid.");
            }
            return;
        }
        this.sdkAppId = sdkAppId;
        String loginId = imManager.getLoginUser();
        if (loginId != null && loginId.equals(userId)) {
            Log.d(TAG, "IM已经登录过了：" + loginId);
            selfUserId = loginId;
            sign = userSign;
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        imManager.login(userId, userSign, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.i(TAG, "login  error i = " + code + " s = " + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "login onSuccess");
                // selfUserId and sign are set only after IM login succeeds, before the callback,
                // so a room entered from it has them.
                selfUserId = userId;
                sign = userSign;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Local call state is reset right away, without waiting for the IM logout result.
     */
    @Override
    public void logout(final LoginCallback callback) {
        imManager.logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
        resetCallState();
        exitRoom();
    }

    /**
     * callerId becomes the TRTC room ID, so it must be above 0 or enterTRTCRoom returns -7. Only
     * one target is ever invited here.
     */
    @Override
    public void call(final String userId, int callType, String callScene, String calledTips, String callPrice, String callFrom, int callerId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        currentCall.reset();
        currentCall.userAction = 129;
        currentCall.callScene = callScene;
        currentCall.calledTips = calledTips;
        currentCall.callPrice = callPrice;
        currentCall.callFrom = callFrom;
        currentCall.aVRoomID = callerId;
        currentCall.callType = callType;
        currentCall.callDate = CallUtils2.getCurrentSec();
        // 私聊, 只能同时与一人通话

        List<String> filter = new ArrayList<>();
        filter.add(userId);
        int result = startCallRoom(filter, callType, "");
        Logger.d("call " + currentCall.toString());
        Logger.d("call result= " + result);
    }

    @Override
    public void groupCall(final List<String> members, int callType, final String groupId) {
        if (isCollectionEmpty(members)) {
            return;
        }
        currentCall.imGroupID = groupId;
        currentCall.callType = callType;
        currentCall.callDate = CallUtils2.getCurrentSec();

        startCallRoom(members, 1, groupId);
    }

    /**
     * Returns 0 once room entry is requested, and the dial itself goes out later from onEnterRoom.
     * -1 means a call has already started. -6 or -7 come from enterTRTCRoom. -2 means the group
     * changed. -3 means every member was already invited. -5 means a TRTC error was flagged.
     */
    private int startCallRoom(List<String> members, int callType, String groupId) {
        trtcCloud.setListener(trtcListener);
        // The listener is bound before the busy check, so TRTC callbacks reach this instance even
        // when -1 is returned.
        if (callStarted) {
            return -1;
        }

        this.groupId = groupId;
        markCallStarted();
        MiChatApplication.networkStatus = callType;

        int result = enterTRTCRoom();
        Logger.d("enterTRTCRoom result= " + result);
        if (result != 0) {
            resetCallState();
            return result;
        }
        if (!this.groupId.equals(groupId)) {
            return -2;
        }
        // 过滤掉自己已经已经邀请过的
        List<String> filter = new ArrayList<>();
        for (String selfId : members) {
            if (!targetUserIds.contains(selfId)) {
                //没有邀请过
                filter.add(selfId);
            }
        }
        if (isCollectionEmpty(filter)) {
            return -3;
        }
        if (systemError) {
            Log.d(TAG, "groupCall: system_error = true");
            FileLogger.writeLogIfEnabled(TAG, "groupCall: system_error = true");
            return -5;
        }
        // The new targets are recorded after the entry request has been made.
        this.currentCall.targets = filter;
        targetUserIds.addAll(filter);
        Log.d(TAG, "groupCall: filter:" + filter + " all:" + filter);
        return 0;
    }

    private void preExitRoom() {
        Log.d(TAG, "preExitRoom: " + remoteUserIds + " " + targetUserIds);
        exitRoom();
        resetCallState();
        if (listenerDispatcher != null) {
            listenerDispatcher.onCallHungUp();
        }
    }

    private void exitRoom() {
        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();  // 停止摄像头
            trtcCloud.stopLocalAudio();
            trtcCloud.exitRoom();
        }
        CallUtils2.resetCallTimer(); //计时器 准备
    }

    /**
     * Sets accepted first so the ring timer cannot end the call while entry is in progress.
     */
    @Override
    public int accept() {
        Logger.d("接听accept");
        accepted = true;
        CallUtils2.resetCallTimer();
        int result = enterTRTCRoom();
        Logger.d("接听accept--result= " + result);
        return result;
    }

    /**
     * Returns -6 when the callee tries to join a room its sponsor already cancelled. Returns -7
     * for a room ID of 0 or below. Otherwise returns 0 as soon as entry is requested, and the real
     * result arrives in onEnterRoom.
     */
    private int enterTRTCRoom() {
        Logger.d("enterTRTCRoom " + currentCall.toString());
        if (callRole == 0 && rejectedCalls.get(currentCall.aVRoomID) != null && rejectedCalls.get(currentCall.aVRoomID).sender.equals(currentCall.sender)) {
            //拒接后 对方重新拨打
            return -6;
        }
        if (currentCall == null || currentCall.aVRoomID <= 0) {
            // RoomId不能小于等于0
            return -7;
        }

        TRTCCloudDef.TRTCParams param = new TRTCCloudDef.TRTCParams(sdkAppId, selfUserId, sign, currentCall.aVRoomID, "", "");
        //应该区分角色..
        param.role = TRTCCloudDef.TRTCRoleAnchor;
        // Volume reports every 300 ms drive onUserVoiceVolume.
        trtcCloud.enableAudioVolumeEvaluation(300);
        trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        trtcCloud.startLocalAudio();
        trtcCloud.enterRoom(param, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        return 0;
    }

    @Override
    public void reject() {
        accepted = true;
        // 133 is sent before the reset, which clears callSponsor. accepted = true keeps the ring
        // timer from also firing onCallEnded.
        sendCallAction(currentCall.callSponsor, 133, currentCall);
        resetCallState();
    }

    /**
     * When connected, this sends 134. When not connected, the caller cancels (131) to every target
     * and the callee rejects (133). Role -1 does nothing.
     */
    @Override
    public void hangUp() {
        if (remoteJoined) {//已经接通
            if (!TextUtils.isEmpty(groupId)) {
                hangUpGroup();
            } else {
                hangUpSingle();
            }
        } else {
            if (callRole == 1) {
                // 呼叫方挂断
                cancelCallToAll();
            } else if (callRole == 0) {
                // 被叫方拒接
                reject();
            }
        }
    }

    /**
     * Signals go out before resetCallState, because the reset empties targetUserIds and clears
     * currentCall.
     */
    private void cancelCallToAll() {
        Logger.d("sponsorCancelCall");
        // 通知其他人不需要接听
        for (String id : targetUserIds) {
            sendCallAction(id, 131, currentCall);
        }
        resetCallState();
        exitRoom();
    }

    private void hangUpGroup() {
        if (isCollectionEmpty(remoteUserIds)) {
            // 用户还未上来，只通知信令，释放资源
            sendCallAction("", 134, currentCall);
        }
        resetCallState();
        exitRoom();
    }

    private void hangUpSingle() {
        if (targetUserIds != null && targetUserIds.size() > 0) {
            for (String id : targetUserIds) {
                Logger.d("singleHangup---id= " + id);
                sendCallAction(id, 134, currentCall);
            }
        } else {
            Logger.d("singleHangup---friendId= " + friendId);
            sendCallAction(friendId, 134, currentCall);
        }
        resetCallState();
        exitRoom();
    }

    @Override
    public void setMicMute(boolean mute) {
        trtcCloud.muteLocalAudio(mute);
    }

    @Override
    public void setHandsFree(boolean free) {
        if (free) {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    /**
     * A null model, or an empty user ID outside a group, is only logged, and nothing is sent.
     */
    private void sendCallAction(final String userId, final int action, CallModel model) {
        // 发送信令
        if (model == null || (StringUtils.isEmpty(userId) && TextUtils.isEmpty(model.imGroupID))) {
            FileLogger.writeLogIfEnabled("TRTCVideoCallImpl", "发送action=" + action + "为空" + "-----user=" + userId + "-----mCurrCallModel=" + model);
            return;
        }
        TIMMessage msg = new TIMMessage();
        TIMCustomElem customElem = new TIMCustomElem();
        if (model != null) {
            String json = CallUtils.buildCallSignal(userId, action, model);
            customElem.setData(json.getBytes());
        }
        customElem.setExt("CallNotification_TRTC".getBytes());
        msg.addElement(customElem);
        msg.setPriority(TIMMessagePriority.High);
        // With a group ID set in the model, the message goes to that group's conversation. userId
        // then appears only inside the payload.
        TIMConversation conversation;
        if (!TextUtils.isEmpty(model.imGroupID)) {
            // GroupId不能为空
            conversation = imManager.getConversation(TIMConversationType.Group, model.imGroupID);
        } else {
            conversation = imManager.getConversation(TIMConversationType.C2C, userId);
        }
        if (conversation == null) {
            return;
        }
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "send error: " + desc + " userId = " + userId);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                Log.d(TAG, "send success:" + userId + " " + timMessage.msg);
            }
        });
    }

    private static boolean isCollectionEmpty(Collection list) {
        return list == null || list.size() == 0;
    }

    /**
     * Holds listeners weakly, so a registered screen can be collected without being removed.
     * Cleared references are skipped during fan-out and pruned only in removeListener. A listener
     * added twice is called twice, and removeListener drops only its first entry.
     */
    class CallListenerDispatcher implements CallEventListener {

        private List<WeakReference<CallEventListener>> listeners = new ArrayList<>();

        public void addListener(CallEventListener listener) {
            WeakReference<CallEventListener> item = new WeakReference<>(listener);
            listeners.add(item);
        }

        public void removeListener(CallEventListener listener) {
            Iterator<WeakReference<CallEventListener>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<CallEventListener> item = iterator.next();
                if (item.get() == null) {
                    iterator.remove();
                    continue;
                }
                if (item.get() == listener) {
                    iterator.remove();
                    return;
                }
            }
        }

        @Override
        public void onError(int code, String msg) {
            for (WeakReference<CallEventListener> listener : new ArrayList<>(listeners)) {
                CallEventListener item = listener.get();
                if (item != null) {
                    item.onError(code, msg);
                }
            }

        }

        @Override
        public void onIncomingCall(String sender, List<String> targets, boolean isGroupCall, int callType, CallModel model) {
            for (WeakReference<CallEventListener> listener : new ArrayList<>(listeners)) {
                CallEventListener item = listener.get();
                if (item != null) {
                    item.onIncomingCall(sender, targets, isGroupCall, callType, model);
                }
            }
        }

        @Override
        public void onTargetsUpdated(List<String> targets) {
            for (WeakReference<CallEventListener> listener : new ArrayList<>(listeners)) {
                CallEventListener item = listener.get();
                if (item != null) {
                    item.onTargetsUpdated(targets);
                }
            }
        }

        @Override
        public void onUserEnter(String selfId) {
            for (WeakReference<CallEventListener> listener : new ArrayList<>(listeners)) {
                CallEventListener item = listener.get();
                if (item != null) {
                    item.onUserEnter(selfId);
                }
            }
        }

        @Override
        public void onUserLeave(String selfId) {
            for (WeakReference<CallEventListener> listener : new ArrayList<>(listeners)) {
                CallEventListener item = listener.get();
                if (item != null) {
                    item.onUserLeave(selfId);
                }
            }
        }

        @Override
        public void onReject(String selfId) {
            for (WeakReference<CallEventListener> listener : new ArrayList<>(listeners)) {
                CallEventListener item = listener.get();
                if (item != null) {
                    item.onReject(selfId);
                }
            }
        }

        @Override
        public void onNoResponse(String selfId) {
            for (WeakReference<CallEventListener> listener : new ArrayList<>(listeners)) {
                CallEventListener item = listener.get();
                if (item != null) {
                    item.onNoResponse(selfId);
                }
            }
        }

        @Override
        public void onLineBusy(String selfId) {
            for (WeakReference<CallEventListener> listener : new ArrayList<>(listeners)) {
                CallEventListener item = listener.get();
                if (item != null) {
                    item.onLineBusy(selfId);
                }
            }
        }

        @Override
        public void onCallCancelled() {
            for (WeakReference<CallEventListener> listener : new ArrayList<>(listeners)) {
                CallEventListener item = listener.get();
                if (item != null) {
                    item.onCallCancelled();
                }
            }
        }

        @Override
        public void onCallEnded() {
            for (WeakReference<CallEventListener> listener : new ArrayList<>(listeners)) {
                CallEventListener item = listener.get();
                if (item != null) {
                    item.onCallEnded();
                }
            }
        }

        @Override
        public void onCallHungUp() {
            for (WeakReference<CallEventListener> listener : new ArrayList<>(listeners)) {
                CallEventListener item = listener.get();
                if (item != null) {
                    item.onCallHungUp();
                }
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {
            for (WeakReference<CallEventListener> listener : new ArrayList<>(listeners)) {
                CallEventListener item = listener.get();
                if (item != null) {
                    item.onUserAudioAvailable(userId, isVideoAvailable);
                }
            }
        }

        @Override
        public void onVolumeUpdate(Map<String, Integer> volumeMap) {
            for (WeakReference<CallEventListener> listener : new ArrayList<>(listeners)) {
                CallEventListener item = listener.get();
                if (item != null) {
                    item.onVolumeUpdate(volumeMap);
                }
            }
        }
    }
}
