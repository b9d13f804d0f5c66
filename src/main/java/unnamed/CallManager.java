package unnamed;

import android.app.Activity;
import android.content.Context;

import com.faceunity.ui.MyBeautyControlView;
import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMMessage;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

/**
 * The video call over TRTC (implemented by TrtcVideoCallImpl): signalling through IM messages, the room, the camera
 * and the beauty panel.
 */
public interface CallManager {
    void init();

    void onCallMessage(TIMMessage data, ChatMessage message);

    void setCallParams(int direction, int sceneType, String friendId, int callType);

    void sendCustomHeartbeat();

    void destroy();

    void addListener(CallListener listener);

    void removeListener(CallListener listener);

    void login(int sdkAppId, String userId, String userSign, LoginCallback callback);

    void logout(LoginCallback callback);

    void startSingleCall(String userId, int audio, String callScene, String callTips, String callPrice, String callFrom, int callId);

    void startGroupCall(List<String> userIdList, int audio, String group);

    int accept();

    void reject();

    void hangup();

    void startRemoteView(String userId, TXCloudVideoView userVideoView);

    void stopRemoteView(String userId);

    void switchCamera(boolean isFrontCamera);

    void setMicMute(boolean isMute);

    void setHandsFree(boolean isHandsFree);

    void initBeauty(Activity activity);

    void openCamera(boolean isFrontCamera, TXCloudVideoView videoView, Context context);

    void closeCamera();

    void setBeautyView(MyBeautyControlView controlView);

    void onActivityPaused();

    void openLocalPreview(boolean isFrontCamera, TXCloudVideoView localView, Context context);

    void closeLocalPreview();
}
