/*
 * Routes incoming audio and video call invitations to the call screens. init registers one
 * listener on the shared audio call instance and one on the shared video instance, replacing any
 * it registered earlier. When either listener is invited while MiChatApplication.networkStatus is
 * 0, it stores the call model and prepares the service. It may also post a CallStartEvent, queues
 * a main-thread message that shows the call UI 500 ms later, and resumes the matching call screen.
 * enterRoom re-runs init and logs both instances in with the session's user id and signature;
 * unInit detaches the listeners and destroys both shared instances.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.trtc.model.CallModel;
import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class TrtcCallManager {
    // placeholder for the TRTC SDK app id
    private static final int SDK_APP_ID = 0;

    // shows the call UI for the pending invitation
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The model is read when the message runs, not when it was sent, so if a second
            // invitation arrives within the 500 ms delay both queued messages show the newer
            // model.
            if (msg.what == 0) {
                CallState.showCallUi(MiChatApplication.getInstance(), callModel);
            }
        }
    };
    /**
     * Written by whichever listener was invited last and read later by mHandler; audio and video
     * invitations share this one slot.
     */
    private CallModel callModel;
    private AudioCallService audioCall;
    private CallManager videoCall;
    private CallListener videoListener;
    private CallEventListener audioListener;
    String TAG = TrtcCallManager.class.getSimpleName();


    public static volatile TrtcCallManager instance;
    /**
     * Double-checked lazy singleton; the field is volatile and is public, so any caller may
     * also replace it.
     */
    public static TrtcCallManager getInstance() {
        if (instance == null)
        {
            synchronized (TrtcCallManager.class)
            {
                if (instance == null)
                {
                    instance = new TrtcCallManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new audio listener, fetches the shared audio instance, initialises it and registers
     * the listener; every callback but onIncomingCall is empty.
     */
    void setupAudioListener() {
        // On the first run both fields are null and nothing is removed.
        if (audioCall != null && audioListener != null) {
            audioCall.removeCallListener(audioListener);
        }
        audioListener = new CallEventListener() {

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onIncomingCall(String sponsor, List<String> userIds, boolean isFromGroup, int callType, CallModel model) {

                Log.i(TAG, "TRTCVideoCallListener onInvited");
                // Invitations arriving while networkStatus is anything other than 0 are dropped
                // here without a log, unlike the video listener.
                if (MiChatApplication.networkStatus == 0) {

                    // Stored before the delayed message is queued so the handler finds this model
                    // when it fires.
                    callModel = model;
                    PackageUtils.prepareService();

                    // The event is posted only when all three checks pass; the audio path tags it
                    // with 1, the video path with 2.
                    if (UserSession.getSex().equals("2")) {
                        if (ActiveCallManager.getInstance().isEnabled()) {
                            if (ActiveCallManager.getInstance().getCallMode() == 1) {
                                EventBus.getDefault().post(new CallStartEvent(1, "TRTC"));
                            }
                        }
                    }

                    // Code 0 is the only one the handler acts on, so the call UI appears about
                    // half a second after the call screen below is resumed.
                    mHandler.sendEmptyMessageDelayed(0, 500);
                    CallLauncher.resumeBeingAudioCall(ActivityStackManager.getInstance().getCurrentContext(), model);
                }
            }

            @Override
            public void onReject(String userId) {
            }

            @Override
            public void onNoResponse(String userId) {
            }

            @Override
            public void onLineBusy(String userId) {
            }

            @Override
            public void onCallCancelled() {
            }

            @Override
            public void onCallHungUp() {
            }

            @Override
            public void onCallEnded() {

            }

            @Override
            public void onUserEnter(String userId) {
            }

            @Override
            public void onUserLeave(String userId) {
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {
            }

            @Override
            public void onTargetsUpdated(List<String> inviteeList) {
            }

            @Override
            public void onVolumeUpdate(Map<String, Integer> volumeMap) {

            }
        };

        // Each setup call fetches the shared instance, initialises it and adds a fresh listener;
        // the earlier listener is removed at the start of setup.
        audioCall = AudioCallImpl.getInstance(MiChatApplication.getInstance());
        audioCall.init();
        audioCall.addCallListener(audioListener);
    }

    /**
     * Mirrors the audio setup for the video instance, using removeListener and addListener and
     * resuming the video call screen on invitation.
     */
    void setupVideoListener() {
        if (videoCall != null && videoListener != null) {
            videoCall.removeListener(videoListener);
        }
        videoListener = new CallListener() {

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onInvited(String sponsor, List<String> userIds, boolean isFromGroup, int callType, CallModel model) {

                Log.i(TAG, "TRTCVideoCallListener onInvited");
                // Same networkStatus gate as the audio path, but a dropped invitation is logged
                // with the current status.
                if (MiChatApplication.networkStatus == 0) {

                    callModel = model;
                    PackageUtils.prepareService();

                    if (UserSession.getSex().equals("2")) {
                        if (ActiveCallManager.getInstance().isEnabled()) {
                            if (ActiveCallManager.getInstance().getCallMode() == 1) {
                                EventBus.getDefault().post(new CallStartEvent(2, "TRTC"));
                            }
                        }
                    }
                    mHandler.sendEmptyMessageDelayed(0, 500);
                    Log.d("TRTCVideoCallActivity", "onInvited");
                    CallLauncher.resumeBeingVideoCall(ActivityStackManager.getInstance().getCurrentContext(), model);
                } else {
                    Log.i(TAG, "MiChatApplication.call_status" + MiChatApplication.networkStatus);
                }
            }

            @Override
            public void onReject(String userId) {
            }

            @Override
            public void onNoResponse(String userId) {
            }

            @Override
            public void onLineBusy(String userId) {
            }

            @Override
            public void onCallingCancel() {
            }

            @Override
            public void onCallingTimeout() {
            }

            @Override
            public void onCallEnd() {
            }

            @Override
            public void onUserEnter(String userId) {
            }

            @Override
            public void onUserLeave(String userId) {
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {
            }

            @Override
            public void onGroupInviteeListUpdate(List<String> inviteeList) {
            }

            @Override
            public void onVolumeUpdate(Map<String, Integer> volumeMap) {

            }

            @Override
            public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

            }
        };

        // The listener is added only after init on the instance getInstance returns now.
        videoCall = VideoCallImpl.getInstance(MiChatApplication.getInstance());
        videoCall.init();
        videoCall.addListener(videoListener);
    }


    /**
     * Audio is set up before video; each replaces the listener it registered before.
     */
    public void init() {
        Log.d("TRTCVideoCallImpl", "init");
        setupAudioListener();
        setupVideoListener();
    }

    /**
     * init() runs on every entry; it replaces the listeners on the shared call instances.
     */
    public void enterRoom() {
        init();
        // Credentials are read from UserSession on every entry, so a changed user id or signature
        // takes effect on the next call.
        String userid = UserSession.getUserid();
        String userSig = UserSession.getUsersig();
        // If either instance is missing, neither one logs in.
        if (videoCall == null || audioCall == null)
        {
            return;
        }
        // Both logins use the same app id, user id and signature with no callback; video logs in
        // before audio.
        videoCall.login(SDK_APP_ID,userid,userSig,null);
        audioCall.login(SDK_APP_ID,userid, userSig,null);
    }


    /**
     * Each listener is removed before its shared instance is destroyed, video first; the fields
     * keep their references until the next init replaces them.
     */
    public  void unInit(){
        videoCall.removeListener(videoListener);
        VideoCallImpl.destroySharedInstance();
        audioCall.removeCallListener(audioListener);
        AudioCallImpl.destroySharedInstance();
    }

}
