package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMMessage;
import com.tencent.TIMUserProfile;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVText;

/**
 * The live SDK's room message listener (set on ILVLiveConfig by LiveSdkInitializer): hands each
 * room message to the LiveHelper of the room the user is in.
 */
public class LiveMessageDispatcher implements ILVLiveConfig.ILVLiveMsgListener {
    private static final String TAG = "LiveMessageDispatcher";
    private static volatile LiveMessageDispatcher instance;

    public static LiveMessageDispatcher getInstance() {
        if (instance == null) {
            synchronized (LiveMessageDispatcher.class) {
                if (instance == null) {
                    instance = new LiveMessageDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void onNewTextMsg(ILVText text, String senderId, TIMUserProfile profile) {
        Logger.d(TAG, "onNewTextMsg from " + senderId + ": " + (text == null ? null : text.getText()));
    }

    @Override
    public void onNewCustomMsg(ILVCustomCmd cmd, String senderId, TIMUserProfile profile) {
        Logger.d(TAG, "onNewCustomMsg from " + senderId + ": " + (cmd == null ? null : cmd.getCmd() + " " + cmd.getParam()));
    }

    @Override
    public void onNewOtherMsg(TIMMessage message) {
        LiveHelper helper = LiveHelper.instance;
        if (helper == null || message == null || message.getElementCount() == 0) {
            return;
        }
        ChatMessage msg = MessageFactory.createChatMessage(message, 0);
        if (msg != null) {
            helper.processLiveMsg(message, msg);
        }
    }
}
