package com.mm.michat.trtc.callvideo.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.WindowManager;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.trtc.base.TRTCBaseActivity;
import com.mm.michat.trtc.callvideo.videolayout.TRTCCallBottomView;
import com.mm.michat.trtc.callvideo.videolayout.TRTCCallVideoTopView;
import com.mm.michat.trtc.callvideo.videolayout.TRTCVideoLayoutManager;
import com.mm.michat.trtc.model.CallModel;
import com.mm.michat.trtc.service.TRTCFloatWindowService;
import com.tencent.trtc.TRTCCloudDef;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.ActionCallback;
import unnamed.ActiveCallManager;
import unnamed.AppConstants;
import unnamed.CallConfig;
import unnamed.CallControlListener;
import unnamed.CallHangUpEvent;
import unnamed.CallListener;
import unnamed.CallManager;
import unnamed.CallReporter;
import unnamed.CallState;
import unnamed.CallTimeEvent;
import unnamed.CallUtils2;
import unnamed.FloatPermissionChecker;
import unnamed.IntentNavigator;
import unnamed.JsonUtil;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.OtherUserInfoDb;
import unnamed.PermissionHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.VideoCallImpl;

/**
 * The 1:1 video call over TRTC (server callType 1), for both sides. Extras (CallLauncher):
 * CallMode "normalModeCall" or "inviteModecall"; type 1 caller, 0 callee; TargetId, Other_User_Info
 * (the callee's profile JSON), MaxCallTime (seconds a caller may talk), Inmode (call scene),
 * CalledTips, CallPrice, CallFrom; beingcall_user_model (the CallModel of an incoming call); and
 * InviteCalledUserInfo (an invite to call back). The call itself runs in the shared CallManager
 * (TrtcVideoCallImpl): signalling over IM, the TRTC room, camera and beauty; this screen shows the
 * users' pictures in a TRTCVideoLayoutManager and follows the manager's events.
 */
public class TRTCVideoCallActivity extends TRTCBaseActivity {
    private static final String TAG = "TRTCVideoCallActivity";
    /** Call type of a video call in the TRTC signalling. */
    private static final int TRTC_VIDEO = 2;

    private TRTCVideoLayoutManager layoutManager;
    private TRTCCallVideoTopView topView;
    private TRTCCallBottomView bottomView;

    private CallManager videoCall;
    private String callMode = "normalModeCall";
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
    private InviteCalledUserInfo invitedUserInfo;

    private boolean started = false;
    private boolean callAccepted = false;
    private boolean callConnected = false;
    private boolean finished = false;
    private boolean frontCamera = true;
    private boolean cameraClosed = false;
    private boolean micMuted = false;
    private boolean handsFree = true;
    private boolean floatBound = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trtc_video_call;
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
        readExtras(getIntent());
    }

    private void readExtras(Intent intent) {
        String mode = intent.getStringExtra("CallMode");
        if (!StringUtils.isEmpty(mode)) {
            callMode = mode;
        }
        if (intent.hasExtra("type")) {
            callDirection = intent.getIntExtra("type", -1);
        }
        beingCallModel = (CallModel) intent.getSerializableExtra("beingcall_user_model");
        invitedUserInfo = (InviteCalledUserInfo) intent.getSerializableExtra("InviteCalledUserInfo");
        targetId = nonNull(intent.getStringExtra("TargetId"));
        otherUserInfo = nonNull(intent.getStringExtra("Other_User_Info"));
        maxCallTime = intent.getIntExtra("MaxCallTime", MiChatActivity.defaultCallDuration);
        inMode = nonNull(intent.getStringExtra("Inmode"));
        calledTips = nonNull(intent.getStringExtra("CalledTips"));
        callPrice = nonNull(intent.getStringExtra("CallPrice"));
        callFrom = nonNull(intent.getStringExtra("CallFrom"));
        if (beingCallModel != null) {
            // An incoming call: the other side is its sponsor.
            targetId = !StringUtils.isEmpty(beingCallModel.callSponsor) ? beingCallModel.callSponsor : beingCallModel.sender;
            calledTips = beingCallModel.calledTips;
            callPrice = beingCallModel.callPrice;
            callFrom = beingCallModel.callFrom;
            inMode = beingCallModel.callScene;
        }
    }

    @Override
    protected void initView() {
        layoutManager = (TRTCVideoLayoutManager) findViewById(R.id.trtc_layout_manager);
        topView = (TRTCCallVideoTopView) findViewById(R.id.trtc_call_top);
        bottomView = (TRTCCallBottomView) findViewById(R.id.trtc_call_bottom);
        topView.setOnControlListener(controlListener);
        bottomView.setOnControlListener(controlListener);
        bottomView.setAnswerType(1);
        CallConfig.videoLayoutManager = layoutManager;

        selfId = nonNull(UserSession.getUserid());
        videoCall = VideoCallImpl.getInstance(getApplicationContext());
        videoCall.addListener(callListener);
        videoCall.setBeautyView(bottomView.mybeautyview);
    }

    @Override
    protected void initData() {
        setupCall();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Coming back from the floating window only brings the screen to the front; an incoming
        // call while waiting for an invite switches this screen to that call.
        if (intent != null && intent.getSerializableExtra("beingcall_user_model") != null && !callConnected && !callAccepted) {
            setIntent(intent);
            callMode = "normalModeCall";
            callDirection = 0;
            readExtras(intent);
            ActiveCallManager.getInstance().setActive(false);
            started = false;
            setupCall();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        restoreFromFloat();
    }

    /** Shows the views of the current mode and direction and starts what that side does first. */
    private void setupCall() {
        CallState.callType = 1000;
        CallState.callDirection = callDirection;
        CallState.friendId = targetId;
        CallState.currentFriendId = targetId;
        if (OtherUserInfoDb.isFollowed(targetId)) {
            topView.hideFollowButton();
        } else {
            topView.showFollowButton();
        }
        if ("inviteModecall".equals(callMode)) {
            if (callDirection == 1) {
                // The inviting side waits, available for a video invite, until a call comes in.
                topView.setCallStatus("视频邀请匹配中...");
                topView.setInviteCallTopHeadPho();
                topView.hideFollowButton();
                bottomView.showDialingView();
                withPermissions(new Runnable() {
                    @Override
                    public void run() {
                        openLocalCamera();
                        ActiveCallManager.getInstance().prepare();
                        ActiveCallManager.getInstance().setActive(true);
                        ActiveCallManager.getInstance().setCallType(1);
                    }
                });
            } else {
                topView.setUserInfo(invitedUserInfo);
                topView.setCallStatus("邀请你视频通话");
                bottomView.showCalledView();
                if (invitedUserInfo != null) {
                    bottomView.setInviteCalledTips(invitedUserInfo.getCall_tips());
                }
            }
            return;
        }
        if (callDirection == 1) {
            if (!StringUtils.isEmpty(otherUserInfo)) {
                topView.setUserInfoFromJson(otherUserInfo);
                topView.setUserInfo(JsonUtil.fromJson(otherUserInfo, SendCallCustomParam.class));
            }
            topView.setCallStatus("正在等待对方接受邀请...");
            bottomView.showControlBar();
            bottomView.hideSendGiftsLayout();
            withPermissions(new Runnable() {
                @Override
                public void run() {
                    startOutgoingCall();
                }
            });
        } else {
            if (beingCallModel != null && !StringUtils.isEmpty(beingCallModel.CustomParam)) {
                topView.setUserInfo(JsonUtil.fromJson(beingCallModel.CustomParam, SendCallCustomParam.class));
            }
            topView.setCallStatus("邀请你视频通话");
            bottomView.showAcceptView();
        }
    }

    private void startOutgoingCall() {
        if (started || StringUtils.isEmpty(targetId)) {
            return;
        }
        started = true;
        CallState.callUserId = targetId;
        videoCall.setCallParams(1, CallUtils2.getSceneType(), targetId, TRTC_VIDEO);
        openLocalCamera();
        int roomId;
        if (invitedUserInfo != null && invitedUserInfo.callid > 0) {
            // A call back to an invite reuses the invite's call id as the room.
            roomId = invitedUserInfo.callid;
        } else {
            roomId = 100000 + new Random().nextInt(Integer.MAX_VALUE - 100000);
        }
        videoCall.startSingleCall(targetId, TRTC_VIDEO, inMode, calledTips, callPrice, callFrom, roomId);
    }

    private void acceptCall() {
        if (callAccepted) {
            return;
        }
        callAccepted = true;
        videoCall.setCallParams(0, CallUtils2.getSceneType(), targetId, TRTC_VIDEO);
        int result = videoCall.accept();
        if (result != 0) {
            ToastUtil.showToast("通话已结束");
            finishCall();
            return;
        }
        topView.setCallStatus("连接中...");
        bottomView.showControlBar();
        openLocalCamera();
    }

    private void openLocalCamera() {
        TRTCVideoLayoutManager.TRTCVideoLayout own = layoutManager.addUserLayout(selfId);
        if (own == null) {
            return;
        }
        videoCall.initBeauty(this);
        videoCall.openCamera(frontCamera, own.getVideoView(), getApplicationContext());
    }

    /** Mic and camera are asked for first; the action runs once both are granted. */
    private Runnable pendingAction;

    private void withPermissions(Runnable action) {
        if (PermissionHelper.hasPermissions(this, Perms)) {
            action.run();
        } else {
            pendingAction = action;
            PermissionHelper.requestPermissions(this, "视频通话需要麦克风和摄像头权限", RC_CAMERA_AND_RECORD_AUDIO, Perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (pendingAction != null && PermissionHelper.hasPermissions(this, Perms)) {
            Runnable action = pendingAction;
            pendingAction = null;
            action.run();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        ToastUtil.showToast("没有麦克风或摄像头权限，无法视频通话");
        if (callDirection == 1 || "inviteModecall".equals(callMode)) {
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
                    if ("inviteModecall".equals(callMode)) {
                        acceptInvite();
                    } else {
                        withPermissions(new Runnable() {
                            @Override
                            public void run() {
                                acceptCall();
                            }
                        });
                    }
                    break;
                case Reject:
                    if ("inviteModecall".equals(callMode)) {
                        if (invitedUserInfo != null) {
                            ActiveCallManager.getInstance().rejectInvite(invitedUserInfo.callid, invitedUserInfo.userId, "4");
                        }
                        finishCall();
                    } else {
                        videoCall.reject();
                        finishCall();
                    }
                    break;
                case Hangup:
                    hangUpAndFinish();
                    break;
                case FinishInvite:
                    ActiveCallManager.getInstance().setActive(false);
                    ActiveCallManager.getInstance().setCallType(0);
                    ActiveCallManager.getInstance().clear();
                    EventBus.getDefault().post(new CallHangUpEvent(false));
                    finishCall();
                    break;
                case Muted:
                    micMuted = !micMuted;
                    videoCall.setMicMute(micMuted);
                    bottomView.setMicMute(micMuted);
                    break;
                case LoudSpeaker:
                    handsFree = !handsFree;
                    videoCall.setHandsFree(handsFree);
                    bottomView.setHandsFree(handsFree);
                    break;
                case ChangeCamera:
                    frontCamera = !frontCamera;
                    videoCall.switchCamera(frontCamera);
                    break;
                case CloseCamear:
                    toggleCamera();
                    break;
                case Beauty:
                    if (bottomView.mybeautyview != null) {
                        bottomView.mybeautyview.setVisibility(bottomView.mybeautyview.getVisibility() == android.view.View.VISIBLE
                                ? android.view.View.GONE : android.view.View.VISIBLE);
                    }
                    break;
                case SendGift:
                    if (!StringUtils.isEmpty(targetId)) {
                        IntentNavigator.openGiftShop(TRTCVideoCallActivity.this, AppConstants.STORE_NEW_KEY, AppConstants.STORE_KEY, targetId, "", "", "");
                    }
                    break;
                case Packup:
                    if ("inviteModecall".equals(callMode)) {
                        ToastUtil.showToast("邀请呼叫模式，不支持窗口最小化");
                    } else if (callConnected) {
                        minimizeToFloat();
                    } else {
                        ToastUtil.showToast("未接通视频，不支持窗口最小化");
                    }
                    break;
                case Follow:
                    followUser();
                    break;
                default:
                    break;
            }
        }
    };

    /** The invited user calls the inviter back as a normal call in the invite's room. */
    private void acceptInvite() {
        if (invitedUserInfo == null || StringUtils.isEmpty(invitedUserInfo.userId)) {
            ToastUtil.showToast("邀请通话异常");
            finishCall();
            return;
        }
        callMode = "normalModeCall";
        callDirection = 1;
        targetId = invitedUserInfo.userId;
        inMode = ActiveCallManager.IN_MODE_VALUE;
        topView.setCallStatus("正在等待对方接受邀请...");
        bottomView.showControlBar();
        withPermissions(new Runnable() {
            @Override
            public void run() {
                startOutgoingCall();
            }
        });
    }

    private void toggleCamera() {
        TRTCVideoLayoutManager.TRTCVideoLayout own = layoutManager.findLayoutByUserId(selfId);
        if (own == null) {
            return;
        }
        cameraClosed = !cameraClosed;
        if (cameraClosed) {
            videoCall.closeCamera();
            own.setVisibility(android.view.View.INVISIBLE);
        } else {
            own.setVisibility(android.view.View.VISIBLE);
            videoCall.openCamera(frontCamera, own.getVideoView(), getApplicationContext());
        }
    }

    private void followUser() {
        if (StringUtils.isEmpty(targetId)) {
            return;
        }
        new UserApi().followUserByType("callvideo", targetId, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (isFinishing()) {
                    return;
                }
                OtherUserInfoDb.updateIsFollow(targetId, "Y");
                topView.hideFollowButton();
                ToastUtil.showToast("关注成功");
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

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
                // The window shows the other user's picture: its view moves into the window.
                Intent intent = new Intent(getApplicationContext(), TRTCFloatWindowService.class);
                intent.putExtra("userId", targetId);
                intent.putExtra("callType", TRTC_VIDEO);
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
            ToastUtil.showToast("视频最小化不支持此设备");
        }
    }

    /** Back from the floating window: the window closes and the pictures are drawn here again. */
    private void restoreFromFloat() {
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
        if (finished) {
            return;
        }
        TRTCVideoLayoutManager.TRTCVideoLayout remote = layoutManager.findLayoutByUserId(targetId);
        if (remote != null) {
            videoCall.stopRemoteView(targetId);
            remote.getVideoView().removeVideoView();
            videoCall.startRemoteView(targetId, remote.getVideoView());
        }
        TRTCVideoLayoutManager.TRTCVideoLayout own = layoutManager.findLayoutByUserId(selfId);
        if (own != null && !cameraClosed) {
            videoCall.closeLocalPreview();
            videoCall.openLocalPreview(frontCamera, own.getVideoView(), getApplicationContext());
        }
    }

    // ------------------------------------------------------------------ call events

    private final CallListener callListener = new CallListener() {
        @Override
        public void onError(final int code, final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d(TAG, "onError " + code + " " + msg);
                    // -1316 and -1319 (camera or mic busy) leave the call up.
                    if (code == -1316 || code == -1319) {
                        ToastUtil.showToast(StringUtils.isEmpty(msg) ? "设备打开失败" : msg);
                        return;
                    }
                    ToastUtil.showToast("通话出错，请稍后再试");
                    finishCall();
                }
            });
        }

        @Override
        public void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType, CallModel model) {
        }

        @Override
        public void onGroupInviteeListUpdate(List<String> userIdList) {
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
                    layoutManager.removeUserLayout(userId);
                    ToastUtil.showToast("对方已挂断");
                    finishCall();
                }
            });
        }

        @Override
        public void onReject(String userId) {
            endWithToast("对方拒绝了你的视频通话");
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
        public void onCallingCancel() {
            endWithToast("对方已取消");
        }

        @Override
        public void onCallingTimeout() {
            endWithToast("通话超时");
        }

        @Override
        public void onCallEnd() {
            endWithToast("通话已结束");
        }

        @Override
        public void onUserVideoAvailable(final String userId, final boolean isVideoAvailable) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (finished || userId == null || userId.equals(selfId)) {
                        return;
                    }
                    TRTCVideoLayoutManager.TRTCVideoLayout layout = layoutManager.addUserLayout(userId);
                    if (isVideoAvailable) {
                        layout.setVisibility(android.view.View.VISIBLE);
                        videoCall.startRemoteView(userId, layout.getVideoView());
                    } else {
                        videoCall.stopRemoteView(userId);
                        layout.setVisibility(android.view.View.INVISIBLE);
                    }
                    CallState.cameraClosedRemote = !isVideoAvailable;
                }
            });
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {
        }

        @Override
        public void onVolumeUpdate(Map<String, Integer> volumeMap) {
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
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

    /** The other user is in the room: the call is on and billed from now. */
    private void onConnected(String userId) {
        if (finished || callConnected) {
            return;
        }
        callConnected = true;
        TRTCVideoLayoutManager.TRTCVideoLayout remote = layoutManager.addUserLayout(userId);
        // The other user's picture fills the screen; the own one becomes the small tile.
        layoutManager.removeUserLayout(selfId);
        TRTCVideoLayoutManager.TRTCVideoLayout own = layoutManager.addUserLayout(selfId);
        videoCall.startRemoteView(userId, remote.getVideoView());
        if (own != null && !cameraClosed) {
            videoCall.closeLocalPreview();
            videoCall.openLocalPreview(frontCamera, own.getVideoView(), getApplicationContext());
        }
        topView.setCallStatus("通话中");
        bottomView.showControlBar();
        bottomView.showSendGiftsLayout();
        CallState.getInstance().setCallState(1000);
        CallState.getInstance().notifyCallStarted();
        CallConfig.callStartTime = System.currentTimeMillis();
        ActiveCallManager.getInstance().setActive(false);
        videoCall.sendCustomHeartbeat();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(CallTimeEvent event) {
        if (event == null || event.type != 3 || !callConnected || finished) {
            return;
        }
        long time = event.time;
        CallReporter.durationText = time >= 3600000 ? StringUtils.formatDurationHms((int) time) : StringUtils.formatDurationMs((int) time);
        topView.setCallStatus("通话时长:" + CallReporter.durationText);
        // The caller's time is limited by what the server allowed for this call.
        if (callDirection == 1 && maxCallTime > 0 && time / 1000 >= maxCallTime) {
            Logger.d(TAG, "max call time reached " + time);
            ToastUtil.showToast("已达到本次最大通话时长");
            hangUpAndFinish();
        }
    }

    private void hangUpAndFinish() {
        if (!finished && videoCall != null && !"inviteModecall".equals(callMode)) {
            videoCall.hangup();
        }
        finishCall();
    }

    /** Leaves the screen once: camera and views released, call state reset. */
    private void finishCall() {
        if (finished) {
            return;
        }
        finished = true;
        if (videoCall != null) {
            videoCall.closeCamera();
            videoCall.stopRemoteView(targetId);
            videoCall.removeListener(callListener);
        }
        CallState.getInstance().notifyCallStopped();
        CallState.getInstance().resetParam();
        if (CallConfig.videoLayoutManager == layoutManager) {
            CallConfig.videoLayoutManager = null;
        }
        if (floatBound) {
            try {
                unbindService(floatConnection);
            } catch (Exception ignored) {
            }
            floatBound = false;
        }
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
