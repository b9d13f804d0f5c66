package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMMessage;

import java.util.List;

/**
 * The audio call over TRTC (implemented by TrtcAudioCallManager): signalling through IM messages, the room and the
 * audio route.
 */
public interface AudioCallService {
    void init();

    void destroy();

    void addCallListener(CallEventListener listener);

    void removeCallListener(CallEventListener listener);

    void onCallMessage(TIMMessage data, ChatMessage message);

    void setCallRole(int role, int callId, String friendId, int callerId);

    void startHeartbeat();

    void login(int sdkAppId, String userId, String userSign, LoginCallback callback);

    void logout(LoginCallback callback);

    void call(String userId, int callType, String callScene, String calledTips, String callPrice, String callFrom, int callerId);

    void groupCall(List<String> members, int callType, String groupId);

    int accept();

    void reject();

    void hangUp();

    void setMicMute(boolean mute);

    void setHandsFree(boolean free);
}
