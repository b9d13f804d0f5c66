/*
 * Runs one-to-one and group calls by pairing IM custom messages, used as call signals, with a TRTC
 * room that carries the media. Incoming signals enter through onCallMessage, are parsed into a
 * CallModel and dispatched by userAction in handleCallModel. Outgoing calls go through
 * startSingleCall or startGroupCall, then enterCallRoom and enterTRTCRoom; after that, onEnterRoom
 * sends the invites and starts an answer timer for each invitee. The IM path, the TRTC callbacks
 * and the timer runnables all read and write the same call state, and resetCallState returns it to
 * idle on the end paths. Events reach the UI through CallListenerBroadcaster, and the camera
 * methods can route frames through FURenderer for beauty processing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.EGL14;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.utils.CameraUtils;
import com.faceunity.ui.MyBeautyControlView;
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
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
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

public class TrtcVideoCallImpl implements SensorEventListener, CallManager {
    private static final String TAG = "TRTCVideoCallImpl";

    /**
     * Process-wide instance, created lazily by getInstance and cleared by destroySharedInstance.
     */
    private static CallManager         sInstance;
    private final Context              mContext;
    private TIMManager mImManager;
    /**
     * Public so that other classes can reach the same shared TRTC engine that this class drives.
     */
    public  TRTCCloud mTrtcCloud;
    private TXDeviceManager            mDeviceManager;
    private int                        mSdkAppId;
    private String                     mUserSign;
    /**
     * Registered in login and removed in destroy. It handles no message itself; call signals are
     * delivered through onCallMessage instead.
     */
    private TIMMessageListener         mImMessageListener    = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            return false;
        }
    };
    /**
     * Set by a successful login. Invites are matched against it, and onUserVoiceVolume uses it as
     * the key for a volume entry that has a null user id.
     */
    private String                     mSelfUserId           = "";
    /**
     * Users who were invited but have not yet entered the room. A user is removed on entry,
     * reject, line busy or timeout, and handleDialing can replace the whole list with a model's
     * targets.
     */
    private List<String>               mTargetUserIds        = new ArrayList<>();
    /**
     * Remote users currently in the room. groupHangup sends the group hang-up only when this set
     * is empty.
     */
    private Set<String>                mInRoomUserIds        = new HashSet<>();
    /**
     * One answer-timeout runnable per user, posted on mTimeoutHandler. cancelTimeout removes the
     * map entry and the posted callback together.
     */
    private Map<String, Runnable>      mTimeoutTasks         = new HashMap<>();
    /**
     * Set by accept and by reject, so that the incoming-invite timer posted in handleDialing does
     * not reset the call or report a timeout.
     */
    private boolean                    mCallAccepted         = false;
    private String                     mGroupId              = "";
    /**
     * The call being handled. handleDialing takes a new invite only while its aVRoomID is 0 or
     * below, and enterTRTCRoom refuses to enter such a room.
     */
    private CallModel                  mCurrentCall          = new CallModel();
    /**
     * Incoming invites by room id, written in handleDialing; resetCallState leaves it as is.
     */
    private SparseArray<CallModel>     mIncomingMap          = new SparseArray<>();
    /**
     * Cancel signals (131) by room id, kept across resets. They let handleDialing and
     * enterTRTCRoom refuse a cancelled room when the sender is the same.
     */
    private SparseArray<CallModel>     mCallRecords          = new SparseArray<>();
    /**
     * Posts to the main looper, so the timeout runnables run on the main thread together with the
     * other callbacks that touch this state.
     */
    private Handler                    mTimeoutHandler;
    private HandlerThread              mTimeoutThread;
    private CallListenerBroadcaster    mCallListener;
    /**
     * Scene type, read once at construction. Value 1 turns on audio recording when a remote user
     * joins, and the value is passed to finishRecording on every reset.
     */
    private int                        mCallMode             = -1;
    /**
     * Lets openCamera run only once until closeCamera clears it.
     */
    private boolean                    mCameraOpened         = false;
    private boolean                    mCallActive           = false;//是否正在通话
    private boolean                    mIsInRoom             = false;
    /**
     * True from a remote user's entry until that user leaves or the call is reset. hangup uses it
     * to choose between ending a live call and cancelling or rejecting one, and the audio hook
     * records only while it is set.
     */
    private boolean                    mRemoteUserJoined     = false;
    /**
     * Set by setCallParams. Direction 1 sends the 129 invites after entering the room and
     * direction 0 sends 130 to the sponsor. It returns to -1 on reset.
     */
    private int                        mCallDirection        = -1;
    /**
     * Peer user id from setCallParams. It is used as the heartbeat target, as the fallback hang-up
     * target in singleHangup, and as the recording key.
     */
    private String                     mFriendId             = "";
    private boolean                    mSystemError          = false;
    private boolean                    mIsFrontCamera;
    private TXCloudVideoView           mLocalView;
    /**
     * Built only by initBeauty, and only in custom-camera mode. The frame listeners, switchCamera
     * and onSensorChanged use it, so in that mode initBeauty has to run before openCamera.
     */
    FURenderer                         mFURenderer;
    /**
     * Injected by setBeautyView. initBeauty connects it to the renderer only if it was set first.
     */
    private MyBeautyControlView        mBeautyView           = null;
    private SensorManager              mSensorManager;

    /**
     * Answer window of 45 000 ms. It is used for every per-user timer and as the maximum age
     * accepted for an invite signal.
     */
    private static final long CALL_TIMEOUT_MS = 45 * 1000;

    /**
     * Binds the shared IM and TRTC engines and creates the broadcaster, so addListener works
     * before login. The scene type is read once here.
     */
    public TrtcVideoCallImpl(Context context) {
        mContext = context;
        mImManager = TIMManager.getInstance();
        mTrtcCloud = TRTCCloud.sharedInstance(context);
        mDeviceManager = mTrtcCloud.getDeviceManager();
        mCallListener = new CallListenerBroadcaster();
        //定时器
        mTimeoutThread = new HandlerThread("timeoutThread");
        // The thread is started here; init restarts it only if it is not alive, and destroy quits
        // it.
        mTimeoutThread.start();
        mTimeoutHandler = new Handler(Looper.getMainLooper());
        mCallMode = CallUtils2.getSceneType();
    }

    /**
     * The class lock makes sure only one instance is built. Only the context passed on the first
     * call is kept, and later arguments are ignored.
     */
    public static CallManager getInstance(Context context) {
        synchronized (TrtcVideoCallImpl.class) {
            if (sInstance == null) {
                sInstance = new TrtcVideoCallImpl(context);
            }
            return sInstance;
        }
    }

    /**
     * Runs destroy on the instance and then drops it, so the next getInstance call builds a fresh
     * one.
     */
    public static void destroySharedInstance() {
        synchronized (TrtcVideoCallImpl.class) {
            if (sInstance != null) {
                sInstance.destroy();
                sInstance = null;
            }
        }
    }

    /**
     * Installs an audio hook that hands captured microphone frames for the current call to
     * CallVoiceRecorder. It is installed from onRemoteUserEnterRoom in mode 1, after the recorder
     * is initialised.
     */
    void setupAudioFrameListener() {
        if (mTrtcCloud != null) {
            mTrtcCloud.setAudioFrameListener(new TRTCCloudListener.TRTCAudioFrameListener() {
                @Override
                public void onCapturedRawAudioFrame(TRTCCloudDef.TRTCAudioFrame frame) {
                    //本地麦克风采集到的音频数据回调
                    DebugLog.d("本地麦克风采集到的音频数据回调");
                    // Frames captured before the peer joins or after it leaves are not recorded.
                    if (mRemoteUserJoined) {
                        DebugLog.d("本地麦克风采集到的音频数据回调22");
                        CallVoiceRecorder.getInstance().writeFrameAsync(frame, CallConfig.callCount, mFriendId, mCallDirection, mCurrentCall.aVRoomID);
                    }
                }

                @Override
                public void onLocalProcessedAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {
                    //本地麦克风采集到的音频数据回调

                }

                @Override
                public void onRemoteUserAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame, String userId) {
                    //接收到某位用户的音频数据回调

                }

                @Override
                public void onMixedPlayAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {
                    //将所有远端用户的声音和背景音混合回调,不带耳返

                }

                @Override
                public void onMixedAllAudioFrame(TRTCCloudDef.TRTCAudioFrame trtcAudioFrame) {
                    //将所有远端用户的声音、本地麦克风采集到的音频和背景音混合回调，会带耳返
                }
            });
        }
    }

    /**
     * Room callbacks. onCallMessage and enterCallRoom attach this listener before any room is
     * entered, so events for calls in both directions arrive here and update the shared call
     * state.
     */
    private TRTCCloudListener mTrtcListener = new TRTCCloudListener() {

        @Override
        public void onFirstVideoFrame(String uid, int streamType, int width, int height) {
            DebugLog.d("腾讯trtc回调 onFirstVideoFrame--s= " + uid+"---i= "+streamType+"--i1="+width+"---i2="+height);
            // Only logs, then defers to the default handling.
            super.onFirstVideoFrame(uid, streamType, width, height);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            TraceLog.write(TAG, "mTRTCCloudListener onError: " + errCode + " " + errMsg);
            DebugLog.d("腾讯trtc回调 onError--errCode= " + errCode+"---errMsg= "+errMsg+"--extraInfo="+extraInfo.toString());
            // Errors -1316 and -1319 (camera or mic busy) are only passed to the listener and leave
            // the call up. Every other error exits the room and resets the call.
            if (errCode == -1316) {
                mCallListener.onError(errCode, errMsg);
            } else if(errCode == -1319){
                mCallListener.onError(errCode, errMsg);
            } else {
                mSystemError = true;
                // The room is left only if onEnterRoom has marked it joined; the reset runs in
                // either case, before listeners are told.
                if (mIsInRoom) {
                    exitRoom();
                }
                resetCallState();
                mCallListener.onError(errCode, errMsg);
            }
            Log.e(TAG, "onError: " + errCode + " " + errMsg);
        }

        @Override
        public void onEnterRoom(long result) {
            DebugLog.d("腾讯trtc回调 onEnterRoom--result= " + result);
            if (result < 0) {
                TraceLog.write(TAG, "mTRTCCloudListener onEnterRoom: " + result);
                mSystemError = true;
                resetCallState();
            } else {
                mIsInRoom = true;
                // On the receiving side, action 130 goes to the call sponsor once this user is in
                // the room.
                if (mCallDirection == 0) {
                    sendCallAction(mCurrentCall.callSponsor, 130, mCurrentCall);
                } else if (mCallDirection == 1) {
                    // On the calling side, a group call sends one 129 invite addressed to the
                    // group through an empty user id; otherwise one invite is sent to each target.
                    if (!TextUtils.isEmpty(mCurrentCall.imGroupID)) {
                        sendCallAction("", 129, mCurrentCall);
                    } else {
                        for (String invitedUser : mCurrentCall.targets) {
                            sendCallAction(invitedUser, 129, mCurrentCall);
                        }
                    }
                    //启动心跳
                    DebugLog.d();
                    // Each target gets its own 45 s answer timer. When a timer fires, its runnable
                    // ends the call for everyone through preExitRoom.
                    for (String user : mCurrentCall.targets) {
                        scheduleTimeout(user, mCurrentCall.aVRoomID, mGroupId, CALL_TIMEOUT_MS);
                    }
                    CallUtils2.startCallTimer();
                }
            }
        }

        @Override
        public void onExitRoom(int reason) {
            // Only logs. Cleanup is done by whichever path called exitRoom.
            DebugLog.d("腾讯trtc回调 onExitRoom--reason= " + reason);
        }

        @Override
        public void onRemoteUserEnterRoom(String userId){
            DebugLog.d("腾讯trtc回调 onRemoteUserEnterRoom--userId= " + userId);
            mRemoteUserJoined = true;
            mInRoomUserIds.add(userId);
            mTargetUserIds.remove(userId);
            cancelTimeout(userId);
            if (mCallListener != null) {
                mCallListener.onUserEnter(userId);
            }
            // The call timer is reset on every entry; in mode 1 the recorder and the audio hook
            // are then set up again.
            CallUtils2.resetCallTimer();
            if (mCallMode == 1) {
                CallVoiceRecorder.getInstance().init();
                setupAudioFrameListener();
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            DebugLog.d("腾讯trtc回调 onRemoteUserLeaveRoom--userId= " + userId+"---reason= "+reason);
            mRemoteUserJoined = false;
            mInRoomUserIds.remove(userId);
            mTargetUserIds.remove(userId);
            preExitRoom();
            mIsInRoom = false;
            if (mCallListener != null) {
                mCallListener.onUserLeave(userId);
            }
        }


        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            DebugLog.d("腾讯trtc回调 onUserVideoAvailable--userId= " + userId+"---available= "+available);
            if (mCallListener != null) {
                mCallListener.onUserVideoAvailable(userId, available);
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            if (mCallListener != null) mCallListener.onUserAudioAvailable(userId, available);
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            Map<String, Integer> volumeMap = new HashMap<>();
            for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                // A report with a null user id is stored under mSelfUserId, giving listeners one
                // map from user to volume. A duplicate id keeps the last volume.
                volumeMap.put(info.userId == null ? mSelfUserId : info.userId, info.volume);
            }
            mCallListener.onVolumeUpdate(volumeMap);
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            mCallListener.onNetworkQuality(trtcQuality, arrayList);
        }

    };

    private void markCallActive() {
        mCallActive = true;
    }

    private void resetCallState() {
        // Shared end-of-call reset. It stops the heartbeat and room state for the current room,
        // empties the user collections, drops every pending timer and finishes recording.
        // mCallRecords and mIncomingMap are not touched.
        DebugLog.d("CallHeartTimer","stopHeartService");
        // A null model is replaced. Otherwise reset is called on the existing object, and that is
        // the same object handleDialing stored in mIncomingMap.
        if (mCurrentCall == null) {
            mCurrentCall = new CallModel();
        } else {
            HeartTimerManager.getInstance().stopHeartTimer(mCurrentCall.aVRoomID);
            CallState.getInstance();
            CallState.clearRoom(mCurrentCall.aVRoomID);
            mCurrentCall.reset();
        }
        // -1 matches neither branch in onEnterRoom or hangup, so both do nothing until
        // setCallParams runs again.
        mCallDirection = -1;
        mFriendId = "";
        mSystemError = false;
        mCallActive = false;
        mIsInRoom = false;
        mRemoteUserJoined = false;
        mTargetUserIds.clear();
        mInRoomUserIds.clear();
        mCallAccepted = false;
        mGroupId = "";
        // Passing null removes every pending runnable and message, including the incoming-invite
        // timer, which is not kept in mTimeoutTasks.
        mTimeoutHandler.removeCallbacksAndMessages(null);
        mTimeoutTasks.clear();
        //取消心跳
        CallUtils2.resetCallTimer();
        // Zeroing networkStatus is what lets handleDialing accept the next invite; a non-zero
        // value counts as busy.
        CallConfig.skipForeground = false;
        MiChatApplication.networkStatus = 0;
        CallVoiceRecorder.getInstance().finishRecording(mCallMode);
    }


    /**
     * Restarts the timer thread if it is not alive.
     */
    @Override
    public void init() {
        if (!mTimeoutThread.isAlive()) {
            mTimeoutThread.start();
        }
    }

    /**
     * Trtc 开始拨打
     */
    private void handleDialing(CallModel callModel, String userId, long timeout) {
        // Handles an invite (129) in one of three ways. An invite for the current room syncs the
        // invitee list and times any new names. An invite naming this user while another call is
        // active is answered with 135. Otherwise, if idle, the invite becomes the current call, is
        // shown to listeners and gets a timer for the rest of the window.
        if (callModel.aVRoomID == this.mCurrentCall.aVRoomID) {
            // The model's list object replaces the field, so later removals from mTargetUserIds
            // also change callModel.targets.
            this.mTargetUserIds = callModel.targets;
            for (String userName : mTargetUserIds) {
                // Users that already have a timer keep it; only new names get one, timed with the
                // remaining window passed in.
                if (!mTimeoutTasks.containsKey(userName)) {
                    Log.d(TAG, "同步列表:" + userName);
                    scheduleTimeout(userName, callModel.aVRoomID, mGroupId, timeout);
                }
            }
            if (mCallListener != null) {
                //去更新列表
                mCallListener.onGroupInviteeListUpdate(mTargetUserIds);
            }
        } else {
            if (mCallActive && callModel.targets.contains(mSelfUserId)) {
                //正在通话中,直接挂断
                sendCallAction(userId, 135, callModel);
            } else {
                //没有通话就加入通话
                if (mCurrentCall.aVRoomID <= 0) {
                    // networkStatus holds the active call type and is 0 only after a reset, so any
                    // other value sends 135 back.
                    if (MiChatApplication.networkStatus == 0) {
                        if (!TextUtils.isEmpty(callModel.imGroupID) && !callModel.targets.contains(mSelfUserId)) {
                            //本人不在目标列表中直接忽略该邀请
                            return;
                        }
                        // mCallRecords is filled only by cancel signals, so this drops a re-sent
                        // invite for a room the same sender already cancelled.
                        if (mCallRecords.get(callModel.aVRoomID) != null) {//屏蔽来自同一个人的第二次通话邀请
                            if (mCallRecords.get(callModel.aVRoomID).sender.equals(callModel.sender)) {
                                return;
                            }
                        }
                        mGroupId = callModel.imGroupID;
                        // This user is removed so that otherInvitingUsers and the group timers
                        // cover only the other invitees. otherInvitingUsers is the same list
                        // object as callModel.targets.
                        callModel.targets.remove(mSelfUserId);
                        List<String> otherInvitingUsers = callModel.targets;
                        // Only group invites track and time the other invitees; a one-to-one
                        // invite leaves mTargetUserIds empty.
                        if (!TextUtils.isEmpty(mGroupId)) {
                            mTargetUserIds.addAll(callModel.targets);
                            for (String otherInvitingUser : mTargetUserIds) {
                                scheduleTimeout(otherInvitingUser, callModel.aVRoomID, mGroupId, CALL_TIMEOUT_MS);
                            }
                        }
                        //挂断当前通话
                        if(ActiveCallManager.getInstance().isCalling()){
                            ActiveCallManager.getInstance().handleAction("hangUp");
                            EventBus.getDefault().post(new CallHangUpEvent(false));
                        }
                        // Marked active before the model is adopted, so a second invite arriving
                        // later gets line busy.
                        markCallActive();
                        mCurrentCall = callModel;
                        Log.i(TAG, "handleDialing r =|" + mCurrentCall.video_resolution + "|f =" + mCurrentCall.video_fps + "|b=" + mCurrentCall.video_bitrate);
                        // The caller's encoder settings are copied into CallConfig, where
                        // enterTRTCRoom reads them on accept. Custom camera data is switched on
                        // only when the value is exactly 1.
                        CallConfig.videoResolution =mCurrentCall.video_resolution;
                        CallConfig.videoFps = mCurrentCall.video_fps;
                        CallConfig.videoBitrate = mCurrentCall.video_bitrate;
                        CallConfig.customCameraData = mCurrentCall.custom_camera_data == 1;
                        DebugLog.d("BEAUTYTEST","Constents.customCamearData");
                        CallUtils.verifyTRTCParams();
                        if (mCallListener != null) {
                            mCallListener.onInvited(userId, otherInvitingUsers, !TextUtils.isEmpty(mGroupId), mCurrentCall.callType, this.mCurrentCall);
                            CallUtils2.startIncomingTimer();
                            // From here until reset, networkStatus holds the call type, so further
                            // invites are answered with 135.
                            MiChatApplication.networkStatus = mCurrentCall.callType;
                            mIncomingMap.put(mCurrentCall.aVRoomID, this.mCurrentCall);
                            CallRecoveryManager.getInstance().handleCallSignal(mCurrentCall);
                            // If neither accept nor reject sets mCallAccepted within the remaining
                            // window, the call is reset and listeners get onCallingTimeout. For
                            // example, an invite that is 10 s old waits 35 000 ms.
                            mTimeoutHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!mCallAccepted) {
                                        resetCallState();
                                        if (mCallListener != null) {
                                            mCallListener.onCallingTimeout();
                                        }
                                    }
                                }
                            }, timeout);
                            EventBus.getDefault().post(new CloseTypeHolder(userId, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.NORMAL));
                        }
                    } else {//通话中，返回线忙的信息
                        // The same 135 reply is sent whether the busy state comes from
                        // networkStatus or from a current room id.
                        sendCallAction(userId, 135, callModel);
                        TraceLog.write(TAG, "handleDialing busy : aVRoomID " + mCurrentCall.aVRoomID);
                    }
                } else {//通话中，返回线忙的信息
                    sendCallAction(userId, 135, callModel);
                    TraceLog.write(TAG, "handleDialing busy : aVRoomID " + mCurrentCall.aVRoomID);
                }
            }
        }
    }

    /**
     * 信令事情处理
     */
    private void handleCallModel(CallModel model, TIMMessage data, ChatMessage message) {
        // Dispatches a parsed signal by userAction. Invites must be fresh. Cancel (131) and
        // timeout (132) record the message whatever the room. Reject, hang-up and line busy (133
        // to 135) act only when the signal is for the current room.
        String userId = data.getSender();
        // Remaining answer window for an incoming invite. The delta is in seconds and is scaled
        // to milliseconds, so a message 10 s old gives 45000 - 10000 = 35000 ms.
        long timeout = CALL_TIMEOUT_MS - ((System.currentTimeMillis() / 1000) - data.timestamp()) * 1000;
        Log.d(TAG, "handleCallModel: " + model.toString() + " sender:" + data.getSender());
        switch (model.userAction) {
            case 129:
                // Invites older than the answer window are dropped; see isCallExpired.
                if (!isCallExpired(data)) {
                    handleDialing(model, userId, timeout);
                } else {
                    Log.i(TAG, "信令已经超时  过期信令");
                }
                break;
            case 131://发起方取消通话
                // Stored before the room check, so a later invite or room entry for this cancelled
                // room from the same sender is refused even if the cancel was for another room.
                mCallRecords.put(model.aVRoomID, model);
                CallRecoveryManager.getInstance().handleCallSignal(model);
                if (mCurrentCall.aVRoomID == model.aVRoomID) {
                    resetCallState();
                    if (mCallListener != null) {
                        mCallListener.onCallingCancel();
                    }
                }
                // Room state is also cleared on the receiving side when the signal is for another
                // room.
                if (mCallDirection == 0) {
                    CallState.clearRoom(model.aVRoomID);
                }
                CallUtils2.recordMessage(message);
                break;
            case 132://超时未接听
                if (mCurrentCall.aVRoomID == model.aVRoomID) {
                    resetCallState();
                    if (mCallListener != null) {
                        mCallListener.onCallingTimeout();
                    }
                }
                if (mCallDirection == 0) {
                    CallState.clearRoom(model.aVRoomID);
                }
                DebugLog.d("TRTCMissCallRecord");
                CallUtils2.recordMessage(message);
                break;
            case 133://拒绝接听
                if (mCurrentCall.aVRoomID == model.aVRoomID) {
                    DebugLog.d("VIDEO_CALL_ACTION_REJECT---133");
                    // One rejection or busy reply for the current room ends the whole call, group
                    // or not. Only the named user is reported.
                    mTargetUserIds.remove(userId);
                    exitRoom();
                    resetCallState();
                    if (mCallListener != null) {
                        mCallListener.onReject(userId);
                    }
                }
                break;
            case 134://挂断通话
                if (mCurrentCall.aVRoomID == model.aVRoomID) {
                    // For a hang-up the room is left before the reset, and listeners are told
                    // last.
                    exitRoom();
                    resetCallState();
                    if (mCallListener != null) {
                        mCallListener.onCallEnd();
                    }
                }
                break;
            case 135://线忙
                if (mCurrentCall.aVRoomID == model.aVRoomID) {
                    DebugLog.d("VIDEO_CALL_ACTION_LINE_BUSY---135");
                    mTargetUserIds.remove(userId);
                    exitRoom();
                    resetCallState();
                    if (mCallListener != null) {
                        mCallListener.onLineBusy(userId);
                    }
                }
                break;
        }
        // Any reply other than an invite for the current room stops the sender's answer timer.
        // This runs after the switch, so it compares against the model as it stands after a reset.
        if (model.aVRoomID == mCurrentCall.aVRoomID && model.userAction != 129) {//如果消息回应了，取消定时器
            cancelTimeout(userId);
        }
    }

    /**
     * Measures the message age in whole seconds from its IM timestamp and compares it in
     * milliseconds. A message 46 s old gives 46 000 > 45 000 and is expired; one exactly 45 s old
     * is still accepted.
     */
    private boolean isCallExpired(TIMMessage data) {
        long delta = (System.currentTimeMillis() / 1000) - data.timestamp();
        delta *= 1000;
        return delta > CALL_TIMEOUT_MS;
    }

    /**
     * 为用户设置应答超时任务
     */
    private void scheduleTimeout(final String user, final int callId, final String groupId, final long timeout) {
        // Builds the no-answer handler for one user. If the call is still the same room, it sends
        // 132 to the user in a one-to-one call, reports onNoResponse and ends the whole call
        // through preExitRoom.
        Runnable simpleRunnable = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "timeout runnable:" + user + " callid:" + callId);
                // Timers left over from an earlier call do nothing, because the room id no longer
                // matches.
                if (mCurrentCall == null || mCurrentCall.aVRoomID != callId) return;
                // Group calls send no timeout signal; only listeners are told.
                if (TextUtils.isEmpty(groupId)) {
                    sendCallAction(user, 132, mCurrentCall);
                }
                if (mCallListener != null) {
                    mCallListener.onNoResponse(user);
                }
                Log.d(TAG, user + " no response");
                mTargetUserIds.remove(user);
                cancelTimeout(user);
                preExitRoom();
            }
        };
        mTimeoutTasks.put(user, simpleRunnable);
        // The map entry is what lets cancelTimeout withdraw this runnable when the user enters or
        // replies.
        mTimeoutHandler.postDelayed(simpleRunnable, timeout);
    }

    /**
     * Removes the map entry and the posted callback together. An unknown user is a no-op.
     */
    private void cancelTimeout(String user) {
        Runnable timeoutRunnable = mTimeoutTasks.remove(user);
        if (timeoutRunnable != null) mTimeoutHandler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void onCallMessage(TIMMessage data, ChatMessage message) {
        Log.i(TAG, "getCallMessage data = " + data.getCustomStr());
        Log.i(TAG, "getCallMessage data1= " + message.getDesc());
        CallModel model = JsonUtil.fromJson(message.getDesc(), CallModel.class);
        // Only models with callType 2 are handled. The TRTC listener is attached before dispatch,
        // so room events for this call are received.
        if (model != null && model.callType == 2) {
            mTrtcCloud.setListener(mTrtcListener);
            handleCallModel(model, data, message);
        }
    }

    @Override
    public void setCallParams(int direction, int sceneType, String friendId, int callType) {
        mCallDirection = direction;
        mFriendId = friendId;
    }

    @Override
    public void sendCustomHeartbeat() {
        TraceLog.write(TAG,"开始发送自定义心跳--房间号="+mCurrentCall.aVRoomID);
        CallHeart model = new CallHeart();
        model.AVRoomID = mCurrentCall.aVRoomID;
        model.CallType = mCurrentCall.callType;
        model.friendid = mFriendId;
        model.Targets.add(mFriendId);
        model.callVersion = "TRTC";
        HeartTimerManager.getInstance().startHeartTimer(model);
    }

    /**
     * Unhooks IM, drops the timers, stops the thread, then stops local media and leaves the room.
     * The call state is not reset here.
     */
    @Override
    public void destroy() {
        mImManager.removeMessageListener(mImMessageListener);
        // Every posted timer is dropped before the thread quits.
        mTimeoutHandler.removeCallbacksAndMessages(null);
        // quitSafely exists only from API 18; older devices fall back to quit.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mTimeoutThread.quitSafely();
        } else {
            mTimeoutThread.quit();
        }
        if (mTrtcCloud != null) {
            mTrtcCloud.stopLocalPreview();
            mTrtcCloud.stopLocalAudio();
            mTrtcCloud.stopAllAudioEffects();
            mTrtcCloud.stopAllRemoteView();
            mTrtcCloud.exitRoom();
        }
    }

    /**
     * The broadcaster holds listeners weakly, so the caller has to keep its own strong reference
     * or events stop arriving.
     */
    @Override
    public void addListener(CallListener listener) {
        mCallListener.addListener(listener);
    }

    @Override
    public void removeListener(CallListener listener) {
        mCallListener.removeListener(listener);
    }

    /**
     * 登录
     */
    @Override
    public void login(int sdkAppId, final String userId, final String userSign, final LoginCallback callback) {
        // Checks the arguments, then reuses an IM session already logged in as userId or logs in.
        // mSelfUserId and mUserSign are stored only on success, and enterTRTCRoom needs both.
        Log.i(TAG, "start login, sdkAppId:" + sdkAppId + " userId:" + userId + " sign is empty:" + TextUtils.isEmpty(userSign));
        if (sdkAppId == 0 || TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSign)) {
            Log.e(TAG, "start login fail. params invalid.");
            if (callback != null) {
                callback.onError(-1, "login fail, params is invalid.");
            }
        } else {
            // Stored before the login result, so it stays set even if the login fails.
            mSdkAppId = sdkAppId;
            //設置消息監聽器，收到新消息时回调 TIMMessageListener.onNewMessages 通知
            mImManager.addMessageListener(mImMessageListener);
            String currentUser = mImManager.getLoginUser();
            // An existing session for the same user skips a second IM login, and the callback
            // succeeds at once.
            if (currentUser != null && currentUser.equals(userId)) {
                Log.d(TAG, "IM已经登录过了：" + currentUser);
                mSelfUserId = currentUser;
                mUserSign = userSign;
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }
            mImManager.login(userId, userSign, new TIMCallBack() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "login onSuccess");
                    //记录 userId 及 sign
                    mSelfUserId = userId;
                    mUserSign = userSign;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    Log.i(TAG, "login  error i = " + errCode + " s = " + errMsg);
                    if (callback != null) {
                        callback.onError(errCode, errMsg);
                    }
                }
            });
        }
    }

    @Override
    public void logout(final LoginCallback callback) {
        //登出腾讯云 IM
        mImManager.logout(new TIMCallBack() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onError(errCode, errMsg);
                }
            }
        });
        //清理资源
        exitRoom();
        resetCallState();
    }

    // Call APIs
    @Override
    public void startSingleCall(String userId, int audio, String callScene, String callTips, String callPrice, String callFrom,int callId) {
        // A null or empty user id starts nothing. Otherwise the model is refilled as a 129 invite
        // for room callId and the room is entered with one target and no group. Invites are sent
        // later, from onEnterRoom.
        if(TextUtils.isEmpty(userId)) {
            return;
        }

        mCurrentCall.reset();//重置数据
        mCurrentCall.userAction = 129;
        mCurrentCall.callScene = callScene;
        mCurrentCall.calledTips = callTips;
        mCurrentCall.callPrice = callPrice;
        mCurrentCall.callFrom = callFrom;
        // callId becomes the room id; a value of 0 or below makes enterTRTCRoom return -1, and the
        // state is then reset.
        mCurrentCall.aVRoomID = callId;
        mCurrentCall.callType = audio;
        mCurrentCall.callDate = CallUtils2.getCurrentSec();

        List list = new ArrayList();
        list.add(userId);
        // The result code is only logged; the caller gets no value back.
        int result = enterCallRoom(list, audio, "");
        DebugLog.d("call result= "+result);
    }

    @Override
    public void startGroupCall(List<String> userIdList, int audio, String group) {
        // Unlike startSingleCall, this does not reset the model or set a room id. It relies on an
        // aVRoomID already in mCurrentCall; otherwise enterTRTCRoom returns -1.
        if (isEmptyCollection(userIdList)) {
            return;
        }
        // The group argument is the group id used for this call.
        mCurrentCall.imGroupID = group;
        mCurrentCall.callType = audio;
        mCurrentCall.callDate = CallUtils2.getCurrentSec();
        enterCallRoom(userIdList, audio, group);
    }

    /**
     * Result codes: -1 if a call is already active or no room id is set; -2 for a cancelled room
     * or a changed group; -3 if every user is already invited; -5 after a system error; 0 once
     * entry is requested and the targets are stored.
     */
    private int enterCallRoom(List<String> userList, int audio, String group) {
        mTrtcCloud.setListener(mTrtcListener);
        //没有遗留信令
        if (mCallActive) {
            return -1;
        }
        mGroupId = group;
        // Marked active and given a call type before entering, so invites arriving meanwhile get
        // line busy.
        markCallActive();
        MiChatApplication.networkStatus = audio;
        //进入TRTC房间
        int result = enterTRTCRoom();
        DebugLog.d("enterTRTCRoom result= "+result);
        if (result != 0) {
            // A failed entry resets everything set above, including mCallActive.
            resetCallState();
            return result;
        }
        if (mGroupId.equals(group)) {
            List filterList = new ArrayList();
            // Users already in mTargetUserIds are skipped, so a repeat call only adds new
            // invitees. With targets [a], a call with [a, b] stores [b].
            for (String user : userList) {
                if (!mTargetUserIds.contains(user)) {
                    filterList.add(user);
                }
            }
            if (isEmptyCollection(filterList)) {
                return -3;
            }
            if (mSystemError) {
                Log.d(TAG, "groupCall: system_error = true");
                TraceLog.write(TAG, "groupCall: system_error = true");
                return -5;
            }
            // The targets are saved for onEnterRoom, which sends the invites once the room is
            // joined.
            mCurrentCall.targets = filterList;//将要发起呼叫的列表
            mTargetUserIds.addAll(filterList);//添加到当前群组呼叫列表
            Log.d(TAG, "groupCall: filter:" + filterList + " all:" + filterList);
        } else {
            return -2;
        }
        return 0;
    }

    /**
     * TRTC 用户被挂断 离开房间
     */
    private void preExitRoom() {
        // Ends the call for everyone: leaves the room, resets the state and reports onCallEnd. It
        // runs when a remote user leaves and when an answer timer fires.
        Log.d(TAG, "preExitRoom: " + mInRoomUserIds + " " + mTargetUserIds + " mIsInRoom = " + mIsInRoom);
        //退出TRTC房间
        exitRoom();
        resetCallState();
        if (mCallListener != null)
            mCallListener.onCallEnd();
    }

    /**
     * Stops local media, leaves the room and resets the call timer. Any exception is logged, so
     * the reset that callers run next still happens.
     */
    private void exitRoom() {
        DebugLog.i(TAG, "exitRoom");
        try {
            if (mTrtcCloud != null) {
                mTrtcCloud.stopLocalPreview();
                mTrtcCloud.stopLocalAudio();
                mTrtcCloud.exitRoom();
            }
            //取消心跳
            CallUtils2.resetCallTimer();
            Log.i(TAG, "exitRoom stopHeart");
        } catch (Exception e) {
            TraceLog.write(TAG, "exitRoom error " + e.toString());
        }
    }

    @Override
    public int accept() {
        DebugLog.d("接听accept");
        mCallAccepted = true;
        //取消定时器 心跳
        CallUtils2.resetCallTimer();
        int enterResult = enterTRTCRoom();
        DebugLog.d("接听accept--result= "+enterResult);
        return enterResult;
    }

    /**
     * Applies beauty and encoder settings from CallConfig, checks the room, then starts audio and
     * enters as an anchor in the video-call scene. It returns -2 for a room cancelled by the same
     * sender on the receiving side, -1 without a room id, or 0; the actual outcome arrives in
     * onEnterRoom.
     */
    private int enterTRTCRoom() {

        DebugLog.d("enterTRTCRoom " + mCurrentCall.toString());
        // With custom camera data FURenderer does the beauty work, so TRTC's built-in filter is
        // set only in the other case.
        if (!CallConfig.customCameraData){
            DebugLog.d("enterTRTCRoom 基础美颜");
            TXBeautyManager beautyManager = mTrtcCloud.getBeautyManager();
            beautyManager.setBeautyStyle(1);//基础美颜
            beautyManager.setBeautyLevel(6);
        }
        //set video param
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        DebugLog.d("enterTRTCRoom Constents.TRTC_VIDEO_RESOLUTION="+CallConfig.videoResolution);
        encParam.videoResolution = CallConfig.videoResolution;
        encParam.videoFps = CallConfig.videoFps;
        encParam.videoBitrate = CallConfig.videoBitrate;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        encParam.enableAdjustRes = true;
        mTrtcCloud.setVideoEncoderParam(encParam);
        Log.d(TAG, "enterTRTCRoom: " + mSelfUserId + " room:" + mCurrentCall.aVRoomID);
        // On the receiving side, a recorded cancel from the same sender means the invite was
        // withdrawn, so accepting it does not enter the room.
        if (mCallDirection == 0 && mCallRecords.get(mCurrentCall.aVRoomID) != null) {
            if (mCallRecords.get(mCurrentCall.aVRoomID).sender.equals(mCurrentCall.sender)) {
                return -2;
            }
        }
        if (mCurrentCall == null || mCurrentCall.aVRoomID <= 0) {
            return -1;
        }
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams(mSdkAppId, mSelfUserId, mUserSign, mCurrentCall.aVRoomID, "", "");
        trtcParams.role = TRTCCloudDef.TRTCRoleAnchor;
        // Volume reports every 300 ms feed onUserVoiceVolume. The audio route starts on the
        // speaker until setHandsFree changes it.
        mTrtcCloud.enableAudioVolumeEvaluation(300);
        mTrtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        mTrtcCloud.startLocalAudio();
        mTrtcCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        return 0;
    }


    @Override
    public void reject() {//拒绝接听
        mCallAccepted = true;
        sendCallAction(mCurrentCall.callSponsor, 133, mCurrentCall);
        resetCallState();
    }

    @Override
    public void hangup() {
        DebugLog.d("hangup--isTalking"+mRemoteUserJoined);
        if (mRemoteUserJoined) {//在通话中
            //群聊，单聊挂断
            if (!TextUtils.isEmpty(mGroupId)) {
                groupHangup();
            } else {
                singleHangup();
            }
        } else {
            if (mCallDirection == 1) {
                sponsorCancelCall();
            } else if (mCallDirection == 0) {
                reject();
            }
        }
    }

    /**
     * 发起方取消通话
     */
    private void sponsorCancelCall() {
        // Cancel signals are sent after leaving the room but before the reset, because the reset
        // empties mTargetUserIds.
        DebugLog.d("sponsorCancelCall");
        exitRoom();
        for (String user : mTargetUserIds) {//挂断通话
            sendCallAction(user, 131, mCurrentCall);
        }
        resetCallState();
    }

    /**
     * 群聊挂断
     */
    private void groupHangup() {
        // mInRoomUserIds is read before the reset clears it.
        DebugLog.d("groupHangup");
        exitRoom();
        // For a group call, the hang-up is sent only when no other user remains in the room. An
        // empty user addresses the hang-up to the group.
        if (isEmptyCollection(mInRoomUserIds)) {
            sendCallAction("", 134, mCurrentCall);
        }
        resetCallState();
    }

    /**
     * 单聊挂断
     */
    private void singleHangup() {
        // With no invitees left, the hang-up goes to mFriendId; otherwise it goes to each
        // remaining target. An empty mFriendId without a group id is dropped by sendCallAction.
        DebugLog.d("singleHangup");
        exitRoom();
        if (mTargetUserIds == null || mTargetUserIds.size() <= 0) {
            DebugLog.d("singleHangup---friendId= "+mFriendId);
            sendCallAction(mFriendId, 134, mCurrentCall);
        } else {
            for (String user : mTargetUserIds) {//挂断通话
                DebugLog.d("singleHangup---id= "+user);
                sendCallAction(user, 134, mCurrentCall);
            }
        }
        resetCallState();
    }

    @Override
    public void startRemoteView(String userId, TXCloudVideoView userVideoView) { // 在TRTC中开启远端视图流，开始渲染

        // A null view is ignored.
        if(userVideoView == null) return;

        mTrtcCloud.startRemoteView(userId, userVideoView);
    }

    @Override
    public void stopRemoteView(String userId) {
        mTrtcCloud.stopRemoteView(userId);
    }

    @Override
    public void switchCamera(boolean isFrontCamera) {// 切换前后摄像头
        // A request for the facing already in use is ignored, so TRTC does not switch cameras.
        if(mIsFrontCamera == isFrontCamera) return;

        mIsFrontCamera = isFrontCamera;
        // In custom-camera mode FURenderer gets the new facing (1 for front, 0 for back) and its
        // sensor orientation before TRTC switches.
        if(CallConfig.customCameraData){
            mFURenderer.onCameraChanged(isFrontCamera ? 1 : 0, CameraUtils.getCameraOrientation(isFrontCamera ? 1 : 0));
        }

        mTrtcCloud.switchCamera();
    }

    @Override
    public void setMicMute(boolean isMute) {// 设置 TRTC 静音
        mTrtcCloud.muteLocalAudio(isMute);
    }

    @Override
    public void setHandsFree(boolean isHandsFree) { // 设置 TRTC 扬声器
        // true routes audio to the speaker and false to the earpiece.
        if(isHandsFree){
            mTrtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        }else{
            mTrtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    /**
     * 发送通话邀请UserAction
     * @param user   发送目标
     * @param action 信令动作
     */
    private void sendCallAction(final String user, int action, CallModel model) {

        // Empty targets are dropped unless the signal goes to a group.
        if(model==null || (StringUtil.isEmpty(user) && TextUtils.isEmpty(model.imGroupID))){
            // Logs the dropped signal with its action and target, and nothing is sent.
            TraceLog.write(TAG,"发送action="+action+"为空-----user="+user+"-----mCurrCallModel="+model);
            return;
        }

        // Wraps the signal built by CallUtils.buildCallSignal in a custom element tagged
        // CallNotification_TRTC. It goes to the group conversation when the model has a group id,
        // and to the user's one-to-one conversation otherwise. Send results are only logged.
        TIMMessage timMessage = new TIMMessage();
        TIMCustomElem customElment = new TIMCustomElem();
        if (model != null) {
            // Each 129 signal gets a new CallUUID, stored on the model before the signal is built.
            if(action == 129)
                model.CallUUID = CallUtils2.createCallUUID(UserSession.getUserid());

            customElment.setData(CallUtils.buildCallSignal(user, action, model).getBytes());
        }

        customElment.setExt("CallNotification_TRTC".getBytes());

        timMessage.addElement(customElment);
        TIMConversation conversation = null;
        // Group signals are addressed to the model's group.
        if (!TextUtils.isEmpty(model.imGroupID))  {
            conversation = mImManager.getConversation(TIMConversationType.Group, model.imGroupID);
        } else {
            //直接呼叫方
            conversation = mImManager.getConversation(TIMConversationType.C2C, user);
        }

        if (conversation != null) {
            conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int code, String desc) {
                    Log.e(TAG, "send error: " + desc + " userId = " + user);
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    Log.d(TAG, "send success:" + user + " " + timMessage.msg);
                }
            });

        }
    }


    /**
     * Null counts as empty.
     */
    private static boolean isEmptyCollection(Collection collection) {
        if (collection == null || collection.size() == 0) {
            return true;
        }
        return false;
    }

    /*************************************** TRTC美颜***********************/

    /**
     * 初始化美颜
     * @param activity
     */
    @Override
    public void initBeauty(Activity activity) {
        // Works only in custom-camera mode. It builds the FURenderer for the front camera and
        // turns off TRTC's gravity-sensor mode; orientation then reaches the renderer from
        // onSensorChanged. The beauty view is connected only if setBeautyView ran first.
        if (CallConfig.customCameraData){
            Log.i(TAG, "onActivityCreated");
            mFURenderer = new FURenderer
                    .Builder(activity)
                    .setInputTextureType(0)
                    .setCameraFacing(1)
                    .setInputImageOrientation(CameraUtils.getCameraOrientation(1))
                    .setOnDebugListener(new FURenderer.OnDebugListener() {
                        @Override
                        public void onFpsChanged(double fps, double callTime) {
                            Log.d(TAG, "onFpsChanged " + String.format("fps: %.2f, callTime: %.2f", fps, callTime));
                        }
                    }).build();
            mTrtcCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);

            if (mBeautyView!=null)
            mBeautyView.setFaceBeautyManager(mFURenderer);
        }
    }

    @Override
    public void openCamera(boolean isFrontCamera, TXCloudVideoView videoView, Context context) {
        if(videoView == null) return;
        DebugLog.d(TAG, "openCamera  isOpenCamera = " + mCameraOpened);
        if (mCameraOpened) {
            return;
        }
        mCameraOpened = true;
        Log.i(TAG, "openCamera  isFrontCamera = " + isFrontCamera);
        mIsFrontCamera = isFrontCamera;
        mLocalView = videoView;
        if (CallConfig.customCameraData){
            // The renderer's GL surface is created and destroyed with TRTC's GL context through
            // these callbacks, so drawing happens on the thread of that context.
            mTrtcCloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE,
                    new TRTCCloudListener.TRTCVideoFrameListener() {
                        @Override
                        public void onGLContextCreated() {
                            Log.i(TAG, "tex onGLContextCreated: " + EGL14.eglGetCurrentContext());
                            mFURenderer.onSurfaceCreated("trtc");
                        }

                        @Override
                        public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame src, TRTCCloudDef.TRTCVideoFrame dest) {
                            long start = System.nanoTime();
                            dest.texture.textureId = mFURenderer.onDrawFrameSingleInput(src.texture.textureId, src.width, src.height);
                            return 0;
                        }

                        @Override
                        public void onGLContextDestory() {
                            Log.i(TAG, "tex onGLContextDestory: " + EGL14.eglGetCurrentContext());
                            mFURenderer.onSurfaceDestroyed();
                        }
                    });

            mSensorManager = (SensorManager) mContext.getSystemService(Activity.SENSOR_SERVICE);
            Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Sensor events drive onSensorChanged; closeCamera unregisters them.
            mSensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // Preview starts in both modes, and uses the view stored above.
        mTrtcCloud.startLocalPreview(isFrontCamera, mLocalView);
    }

    @Override
    public void closeCamera() {
        // Clearing the flag lets openCamera run again. The accelerometer is unregistered only if
        // it was registered.
        mCameraOpened = false;
        Log.i(TAG, "closeCamera");
        mTrtcCloud.stopLocalPreview();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    /**
     * 设置美颜View ，由Activity 注入
     * @param controlView
     */
    @Override
    public void setBeautyView(MyBeautyControlView controlView) {
        // Has to be called before initBeauty to be connected to the renderer.
        mBeautyView = controlView;
    }

    @Override
    public void onActivityPaused() {

    }

    /**
     * 重力感应器监听
     * @param event
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer events are handled; z is read but not used.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[SensorManager.DATA_X];
            float y = event.values[SensorManager.DATA_Y];
            float z = event.values[SensorManager.DATA_Z];
            // Tilts of 3 or less on both axes are ignored, and the stronger axis picks the
            // rotation. For example, x = 8 and y = 1 give 0, x = -8 gives 180, and y = 9 gives 90.
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                if (Math.abs(x) > Math.abs(y)) {
                    mFURenderer.onDeviceOrientationChanged(x > 0 ? 0 : 180);
                } else {
                    mFURenderer.onDeviceOrientationChanged(y > 0 ? 90 : 270);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /*****************************TRTC虚拟视频通话互切******************************/

    @Override
    public void openLocalPreview(boolean isFrontCamera, TXCloudVideoView localview,Context mContext) {
        // Unlike openCamera, this neither checks nor sets the open flag and installs no frame
        // processing; it only stores the view and starts preview.
        if(localview == null) return;
        Log.i(TAG, "openCamera  isFrontCamera = " + isFrontCamera);
        mIsFrontCamera = isFrontCamera;
        mLocalView = localview;
        toggleLocalPreview(true);
    }

    @Override
    public void closeLocalPreview() {
        toggleLocalPreview(false);
    }

    /**
     * Starting needs a stored view, otherwise a toast is shown. Stopping also detaches the video
     * view. Exceptions are only logged.
     */
    private void toggleLocalPreview(boolean actionStart) {
        try {
            if (actionStart) {
                if(mLocalView != null) {
                    mTrtcCloud.startLocalPreview(mIsFrontCamera, mLocalView);
                } else {
                    ToastUtil.show("无法找到一个空闲的 View 进行预览，本地预览失败。");
                }
            } else {
                mTrtcCloud.stopLocalPreview();
                if(mLocalView != null){
                    mLocalView.removeVideoView();
                }
            }
        } catch (Exception e) {
            Log.i(TAG, "startSDKLocalPreview exception  = " + e.toString());
        }
    }

    /**
     * Sends each call event to every registered listener that is still alive. Listeners are held
     * through weak references. Most events iterate a copy of the list, so a listener can remove
     * itself during dispatch.
     */
    class CallListenerBroadcaster implements CallListener {
        private List<WeakReference<CallListener>> mListeners = new ArrayList<>();

        public CallListenerBroadcaster(){}

        /**
         * Adding the same listener twice stores it twice, so it then receives each event twice.
         */
        public void addListener(CallListener callListener){
            DebugLog.d("addListenter="+callListener.hashCode());
            WeakReference mWeakReference = new WeakReference<>(callListener);
            mListeners.add(mWeakReference);
            if(mListeners!=null){
                DebugLog.d("addListenter mWeakReferenceList="+mListeners.size());
            }
        }

        /**
         * Also prunes entries whose listener has been collected. Identity, not equals, decides
         * which entry matches.
         */
        public void removeListener(CallListener callListener){
            synchronized (mListeners){
                Iterator<WeakReference<CallListener>> i = mListeners.iterator();
                while (i.hasNext()) {
                    WeakReference<CallListener> callListenerWeakReference = i.next();
                    if (callListenerWeakReference.get() == null) {
                        // 虽然官方建议使用非空引用的remove方法，但是这里不能。因为容器是弱引用的list，
                        // 而已经取不到callListener的引用就无法触发equals()方法，无法移除容器中的元素，
                        // 所以有必要调用i.remove()方法移除。
                        i.remove();
                        continue;
                    }
                    if(callListenerWeakReference.get() == callListener){
                        i.remove();
                    }
                }
            }
        }

        @Override
        public void onError(int errCode, String errMsg) {
            DebugLog.i(TAG, "onError code= " + errCode+"--msg="+errMsg);
            for (WeakReference<CallListener> weakRef : new ArrayList<>(mListeners)) {
                CallListener l = weakRef.get();
                if (l != null) {
                    l.onError(errCode, errMsg);
                }
            }
        }

        @Override
        public void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType, CallModel model) {
            DebugLog.i(TAG, "onInvited userIdList= " + model.toString());
            for (WeakReference<CallListener> weakRef : new ArrayList<>(mListeners)) {
                CallListener l = weakRef.get();
                if (l != null) {
                    l.onInvited(sponsor, userIdList, isFromGroup, callType, model);
                }
            }
        }

        @Override
        public void onGroupInviteeListUpdate(List<String> userIdList) {
            DebugLog.i(TAG, "onGroupCallInviteeListUpdate userIdList= " + userIdList.toString());
            for (WeakReference<CallListener> weakRef : new ArrayList<>(mListeners)) {
                CallListener l = weakRef.get();
                if (l != null) {
                    l.onGroupInviteeListUpdate(userIdList);
                }
            }
        }

        @Override
        public void onUserEnter(String user) {
            DebugLog.i(TAG, "onUserEnter userId= " + user);
            for (WeakReference<CallListener> weakRef : new ArrayList<>(mListeners)) {
                CallListener l = weakRef.get();
                if (l != null) {
                    l.onUserEnter(user);
                }
            }
        }

        @Override
        public void onUserLeave(String user) {
            DebugLog.i(TAG, "onUserLeave userId= " + user);
            for (WeakReference<CallListener> weakRef : new ArrayList<>(mListeners)) {
                CallListener l = weakRef.get();
                if (l != null) {
                    l.onUserLeave(user);
                }
            }
        }

        @Override
        public void onReject(String user) {
            DebugLog.i(TAG, "onReject userId= " + user);
            for (WeakReference<CallListener> weakRef : new ArrayList<>(mListeners)) {
                CallListener l = weakRef.get();
                if (l != null) {
                    l.onReject(user);
                }
            }
        }

        @Override
        public void onNoResponse(String user) {
            DebugLog.i(TAG, "onNoResp userId= " + user);
            for (WeakReference<CallListener> weakRef : new ArrayList<>(mListeners)) {
                CallListener l = weakRef.get();
                if (l != null) {
                    l.onNoResponse(user);
                }
            }
        }

        @Override
        public void onLineBusy(String user) {
            DebugLog.i(TAG, "onLineBusy userId= " + user);
            for (WeakReference<CallListener> weakRef : new ArrayList<>(mListeners)) {
                CallListener l = weakRef.get();
                if (l != null) {
                    l.onLineBusy(user);
                }
            }
        }

        @Override
        public void onCallingCancel() {
            DebugLog.i(TAG, "onCallingCancel");
            for (WeakReference<CallListener> weakRef : new ArrayList<>(mListeners)) {
                CallListener l = weakRef.get();
                if (l != null) {
                    l.onCallingCancel();
                }
            }
        }

        @Override
        public void onCallingTimeout() {
            DebugLog.i(TAG, "onCallingTimeout");
            for (WeakReference<CallListener> weakRef : new ArrayList<>(mListeners)) {
                CallListener l = weakRef.get();
                if (l != null) {
                    l.onCallingTimeout();
                }
            }
        }

        @Override
        public void onCallEnd() {
            DebugLog.i(TAG, "onCallEnd ");
            for (WeakReference<CallListener> weakRef : new ArrayList<>(mListeners)) {
                CallListener l = weakRef.get();
                if (l != null) {
                    l.onCallEnd();
                }
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
            DebugLog.i(TAG, "onUserVideoAvailable --userId = "+userId+"--isVideoAvailable= " + isVideoAvailable);
            for (WeakReference<CallListener> weakRef : new ArrayList<>(mListeners)) {
                CallListener l = weakRef.get();
                if (l != null) {
                    l.onUserVideoAvailable(userId, isVideoAvailable);
                }
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {
            DebugLog.i(TAG, "onUserAudioAvailable --userId = "+userId+"--isVideoAvailable= " + isVideoAvailable);
            for (WeakReference<CallListener> weakRef : new ArrayList<>(mListeners)) {
                CallListener l = weakRef.get();
                if (l != null) {
                    l.onUserAudioAvailable(userId, isVideoAvailable);
                }
            }
        }

        @Override
        public void onVolumeUpdate(Map<String, Integer> volumeMap) {
            for (WeakReference<CallListener> weakRef : new ArrayList<>(mListeners)) {
                CallListener l = weakRef.get();
                if (l != null) {
                    l.onVolumeUpdate(volumeMap);
                }
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            // Unlike the other events, this one iterates the live list instead of a copy.
            for (WeakReference<CallListener> callListenerWeakReference : mListeners) {
                CallListener callListener = callListenerWeakReference.get();
                if (callListener != null) {
                    callListener.onNetworkQuality(trtcQuality, arrayList);
                }
            }
        }
    }

}
