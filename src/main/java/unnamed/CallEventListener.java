package unnamed;

import com.mm.michat.trtc.model.CallModel;

import java.util.List;
import java.util.Map;

/**
 * Events of the TRTC audio call (TrtcAudioCallManager fans them out to every registered listener).
 */
public interface CallEventListener {
    void onError(int code, String msg);

    void onIncomingCall(String sender, List<String> targets, boolean isGroupCall, int callType, CallModel model);

    void onTargetsUpdated(List<String> targets);

    void onUserEnter(String userId);

    void onUserLeave(String userId);

    void onReject(String userId);

    void onNoResponse(String userId);

    void onLineBusy(String userId);

    void onCallCancelled();

    void onCallEnded();

    void onCallHungUp();

    void onUserAudioAvailable(String userId, boolean isAudioAvailable);

    void onVolumeUpdate(Map<String, Integer> volumeMap);
}
