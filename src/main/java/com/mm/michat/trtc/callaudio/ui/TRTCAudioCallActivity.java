package com.mm.michat.trtc.callaudio.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.WindowManager;

import com.mm.michat.R;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.ui.widget.CallAudioCenterView;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.trtc.base.TRTCBaseActivity;
import com.mm.michat.trtc.callaudio.audiolayout.TRTCAudioLayoutManager;
import com.mm.michat.trtc.callvideo.videolayout.TRTCCallBottomView;
import com.mm.michat.trtc.model.CallModel;
import com.mm.michat.trtc.service.TRTCFloatWindowService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.ActionCallback;
import unnamed.AppConstants;
import unnamed.AudioCallImpl;
import unnamed.AudioCallService;
import unnamed.CallConfig;
import unnamed.CallControlListener;
import unnamed.CallEventListener;
import unnamed.CallHangUpEvent;
import unnamed.CallReporter;
import unnamed.CallState;
import unnamed.CallTimeEvent;
import unnamed.CallUtils2;
import unnamed.FloatPermissionChecker;
import unnamed.IntentNavigator;
import unnamed.JsonUtil;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * The 1:1 voice call over TRTC (server callType 1), for both sides. Extras as for
 * TRTCVideoCallActivity (CallLauncher): type 1 caller with TargetId, Other_User_Info, MaxCallTime,
 * Inmode, CalledTips, CallPrice, CallFrom; type 0 callee with the incoming beingcall_user_model.
 * The call runs in the shared AudioCallService (TrtcAudioCallManager); this screen shows the other
 * user (CallAudioCenterView), the users' volume tiles (TRTCAudioLayoutManager) and the controls.
 */
public class TRTCAudioCallActivity extends TRTCBaseActivity {
    private static final String TAG = "TRTCAudioCallActivity";
    /** Call type of a voice call in the TRTC signalling. */
    private static final int TRTC_AUDIO = 1;

    private CallAudioCenterView centerView;
    private TRTCAudioLayoutManager audioLayoutManager;
    private TRTCCallBottomView bottomView;

    private AudioCallService audioCall;
    /** 1 caller, 0 callee. */
    private int callDirection = -1;
    private String selfId = "";
    private String targetId = "";
    private String otherUserInfo = "";
    private int maxCallTime = MiChatActivity.defaultCallDuration;
    private String inMode = "";
    private String calledTips = "";
    private String callPrice = "";
    private String callFrom = "";
    private CallModel beingCallModel;

    private boolean started = false;
    private boolean callAccepted = false;
    private boolean callConnected = false;
    private boolean finished = false;
    private boolean micMuted = false;
    private boolean handsFree = true;
    private boolean floatBound = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trtc_audio_call;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        callDirection = intent.getIntExtra("type", -1);
        beingCallModel = (CallModel) intent.getSerializableExtra("beingcall_user_model");
        targetId = nonNull(intent.getStringExtra("TargetId"));
        otherUserInfo = nonNull(intent.getStringExtra("Other_User_Info"));
        maxCallTime = intent.getIntExtra("MaxCallTime", MiChatActivity.defaultCallDuration);
        inMode = nonNull(intent.getStringExtra("Inmode"));
        calledTips = nonNull(intent.getStringExtra("CalledTips"));
        callPrice = nonNull(intent.getStringExtra("CallPrice"));
        callFrom = nonNull(intent.getStringExtra("CallFrom"));
        if (beingCallModel != null) {
            targetId = !StringUtils.isEmpty(beingCallModel.callSponsor) ? beingCallModel.callSponsor : beingCallModel.sender;
            calledTips = beingCallModel.calledTips;
            callPrice = beingCallModel.callPrice;
            callFrom = beingCallModel.callFrom;
            inMode = beingCallModel.callScene;
        }
    }

    @Override
    protected void initView() {
        centerView = (CallAudioCenterView) findViewById(R.id.trtc_audio_center);
        audioLayoutManager = (TRTCAudioLayoutManager) findViewById(R.id.trtc_audio_layout_manager);
        bottomView = (TRTCCallBottomView) findViewById(R.id.trtc_call_bottom);
        bottomView.setOnControlListener(controlListener);
        // A voice call: answer icon for voice, no beauty and no camera switch.
        bottomView.setAnswerType(0);
        bottomView.hideBeautyLayout();
        bottomView.hideCloseCameraLayout();
        CallConfig.audioLayoutManager = audioLayoutManager;

        selfId = nonNull(UserSession.getUserid());
        audioLayoutManager.setMySelfUserId(selfId);
        audioCall = AudioCallImpl.getInstance(getApplicationContext());
        audioCall.addCallListener(callListener);
    }

    @Override
    protected void initData() {
        CallState.callType = 1001;
        CallState.callDirection = callDirection;
        CallState.friendId = targetId;
        CallState.currentFriendId = targetId;
        if (!StringUtils.isEmpty(callPrice)) {
            centerView.setCallPrice(callPrice);
        }
        if (callDirection == 1) {
            if (!StringUtils.isEmpty(otherUserInfo)) {
                centerView.bindCallParam(JsonUtil.fromJson(otherUserInfo, SendCallCustomParam.class));
            }
            if (!StringUtils.isEmpty(calledTips)) {
                centerView.setCallTips(calledTips);
            }
            centerView.setCallStatus("正在等待对方接受邀请...");
            bottomView.showControlBar();
            bottomView.hideSendGiftsLayout();
            withPermission(new Runnable() {
                @Override
                public void run() {
                    startOutgoingCall();
                }
            });
        } else {
            if (beingCallModel != null && !StringUtils.isEmpty(beingCallModel.CustomParam)) {
                centerView.bindCallParam(JsonUtil.fromJson(beingCallModel.CustomParam, SendCallCustomParam.class));
            }
            centerView.setCallStatus("邀请你语音通话");
            bottomView.showAcceptView();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        closeFloat();
    }

    private void startOutgoingCall() {
        if (started || StringUtils.isEmpty(targetId)) {
            return;
        }
        started = true;
        CallState.callUserId = targetId;
        audioCall.setCallRole(1, 0, targetId, 0);
        audioLayoutManager.addUserLayout(selfId);
        int roomId = 100000 + new Random().nextInt(Integer.MAX_VALUE - 100000);
        audioCall.call(targetId, TRTC_AUDIO, inMode, calledTips, callPrice, callFrom, roomId);
    }

    private void acceptCall() {
        if (callAccepted) {
            return;
        }
        callAccepted = true;
        audioCall.setCallRole(0, beingCallModel == null ? 0 : beingCallModel.aVRoomID, targetId, 0);
        int result = audioCall.accept();
        if (result != 0) {
            ToastUtil.showToast("通话已结束");
            finishCall();
            return;
        }
        audioLayoutManager.addUserLayout(selfId);
        centerView.setCallStatus("连接中...");
        bottomView.showControlBar();
    }

    private Runnable pendingAction;

    private void withPermission(Runnable action) {
        if (PermissionHelper.hasPermissions(this, audioPerms)) {
            action.run();
        } else {
            pendingAction = action;
            PermissionHelper.requestPermissions(this, "语音通话需要麦克风权限", RC_RECORD_AUDIO, audioPerms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (pendingAction != null && PermissionHelper.hasPermissions(this, audioPerms)) {
            Runnable action = pendingAction;
            pendingAction = null;
            action.run();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        ToastUtil.showToast("没有麦克风权限，无法语音通话");
        if (callDirection == 1) {
            hangUpAndFinish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private final CallControlListener controlListener = new CallControlListener() {
        @Override
        public void onOperation(OperationType operationType) {
            switch (operationType) {
                case Accept:
                    withPermission(new Runnable() {
                        @Override
                        public void run() {
                            acceptCall();
                        }
                    });
                    break;
                case Reject:
                    audioCall.reject();
                    finishCall();
                    break;
                case Hangup:
                case FinishInvite:
                    hangUpAndFinish();
                    break;
                case Muted:
                    micMuted = !micMuted;
                    audioCall.setMicMute(micMuted);
                    bottomView.setMicMute(micMuted);
                    break;
                case LoudSpeaker:
                    handsFree = !handsFree;
                    audioCall.setHandsFree(handsFree);
                    bottomView.setHandsFree(handsFree);
                    break;
                case SendGift:
                    if (!StringUtils.isEmpty(targetId)) {
                        IntentNavigator.openGiftShop(TRTCAudioCallActivity.this, AppConstants.STORE_NEW_KEY, AppConstants.STORE_KEY, targetId, "", "", "");
                    }
                    break;
                case Packup:
                    if (callConnected) {
                        minimizeToFloat();
                    } else {
                        ToastUtil.showToast("未接通通话，不支持窗口最小化");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // ------------------------------------------------------------------ floating window

    private final ServiceConnection floatConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private void minimizeToFloat() {
        try {
            if (FloatPermissionChecker.getInstance().checkPermission(this)) {
                Intent intent = new Intent(getApplicationContext(), TRTCFloatWindowService.class);
                intent.putExtra("userId", targetId);
                intent.putExtra("callType", TRTC_AUDIO);
                floatBound = bindService(intent, floatConnection, BIND_AUTO_CREATE);
                CallState.floatWindowActive = true;
                CallState.isFloating = true;
                moveTaskToBack(true);
            } else {
                FloatPermissionChecker.getInstance().requestPermission(this, new ActionCallback() {
                    @Override
                    public void onAction() {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("语音最小化不支持此设备");
        }
    }

    private void closeFloat() {
        if (!floatBound) {
            return;
        }
        try {
            unbindService(floatConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        floatBound = false;
        CallState.floatWindowActive = false;
        CallState.isFloating = false;
        CallConfig.skipForeground = false;
    }

    // ------------------------------------------------------------------ call events

    private final CallEventListener callListener = new CallEventListener() {
        @Override
        public void onError(final int code, final String msg) {
            Logger.d(TAG, "onError " + code + " " + msg);
            endWithToast("通话出错，请稍后再试");
        }

        @Override
        public void onIncomingCall(String sender, List<String> targets, boolean isGroupCall, int callType, CallModel model) {
        }

        @Override
        public void onTargetsUpdated(List<String> targets) {
        }

        @Override
        public void onUserEnter(final String userId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onConnected(userId);
                }
            });
        }

        @Override
        public void onUserLeave(final String userId) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    audioLayoutManager.removeUserLayout(userId);
                    ToastUtil.showToast("对方已挂断");
                    finishCall();
                }
            });
        }

        @Override
        public void onReject(String userId) {
            endWithToast("对方拒绝了你的语音通话");
        }

        @Override
        public void onNoResponse(String userId) {
            endWithToast("对方无应答");
        }

        @Override
        public void onLineBusy(String userId) {
            endWithToast("对方忙线中，请稍后再试");
        }

        @Override
        public void onCallCancelled() {
            endWithToast("对方已取消");
        }

        @Override
        public void onCallEnded() {
            endWithToast("通话已结束");
        }

        @Override
        public void onCallHungUp() {
            endWithToast("通话已结束");
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {
        }

        @Override
        public void onVolumeUpdate(final Map<String, Integer> volumeMap) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finished || volumeMap == null) {
                        return;
                    }
                    for (Map.Entry<String, Integer> entry : volumeMap.entrySet()) {
                        audioLayoutManager.setUserVolume(entry.getKey(), entry.getValue() == null ? 0 : entry.getValue());
                    }
                }
            });
        }
    };

    private void endWithToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finished) {
                    return;
                }
                ToastUtil.showToast(text);
                finishCall();
            }
        });
    }

    private void onConnected(String userId) {
        if (finished || callConnected) {
            return;
        }
        callConnected = true;
        if (audioLayoutManager.findLayoutByUserId(userId) == null) {
            audioLayoutManager.addUserLayout(userId);
        }
        centerView.setCallStatus("通话中");
        bottomView.showControlBar();
        bottomView.showSendGiftsLayout();
        CallState.getInstance().setCallState(1001);
        CallState.getInstance().notifyCallStarted();
        CallConfig.callStartTime = System.currentTimeMillis();
        audioCall.startHeartbeat();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallTimeEvent event) {
        if (event == null || event.type != 3 || !callConnected || finished) {
            return;
        }
        long time = event.time;
        CallReporter.durationText = time >= 3600000 ? StringUtils.formatDurationHms((int) time) : StringUtils.formatDurationMs((int) time);
        centerView.setCallStatus("通话时长:" + CallReporter.durationText);
        if (callDirection == 1 && maxCallTime > 0 && time / 1000 >= maxCallTime) {
            Logger.d(TAG, "max call time reached " + time);
            ToastUtil.showToast("已达到本次最大通话时长");
            hangUpAndFinish();
        }
    }

    private void hangUpAndFinish() {
        if (!finished && audioCall != null) {
            audioCall.hangUp();
        }
        finishCall();
    }

    private void finishCall() {
        if (finished) {
            return;
        }
        finished = true;
        if (audioCall != null) {
            audioCall.removeCallListener(callListener);
        }
        CallState.getInstance().notifyCallStopped();
        CallState.getInstance().resetParam();
        if (CallConfig.audioLayoutManager == audioLayoutManager) {
            CallConfig.audioLayoutManager = null;
        }
        closeFloat();
        EventBus.getDefault().post(new CallHangUpEvent(true));
        finish();
    }

    @Override
    public void onDestroy() {
        if (!finished) {
            hangUpAndFinish();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private static String nonNull(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }
}
