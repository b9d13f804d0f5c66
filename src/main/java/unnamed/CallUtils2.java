package unnamed;

import android.app.Activity;
import android.provider.Settings;

import com.mm.michat.chat.entity.ChatMessage;

import java.util.UUID;

/**
 * Helpers of the TRTC call managers: the call clock, the call scene, the call records kept in the
 * local chat store and the screen brightness restored after the proximity sensor.
 */
public class CallUtils2 {
    /** Scene in which the caller records the call and uploads the recording when it ends (1), read from the settings. */
    public static final String SCENE_TYPE_KEY = "call_scene_type";

    private CallUtils2() {
    }

    public static long getCurrentSec() {
        return System.currentTimeMillis() / 1000;
    }

    public static int getSceneType() {
        return new PreferenceHelper(PreferenceHelper.sysSettingKey).getInt(SCENE_TYPE_KEY, 0);
    }

    /** An outgoing call starts ringing. */
    public static void startCallTimer() {
        CallConfig.callStartTime = System.currentTimeMillis();
    }

    /** An incoming call starts ringing. */
    public static void startIncomingTimer() {
        CallConfig.callStartTime = System.currentTimeMillis();
    }

    /** The ringing is over (answered, joined or ended). */
    public static void resetCallTimer() {
        CallConfig.callStartTime = 0;
    }

    /** Keeps a call signalling message in the local chat store of its conversation. */
    public static void recordMessage(ChatMessage message) {
        if (message == null || message.getMessage() == null) {
            return;
        }
        String peer = message.getMessage().getConversation().getPeer();
        ImMessage record = MessageSyncHelper.fromChatMessage(message, peer, CallMessageParser.getMessageType(message.getDesc()));
        if (record != null) {
            MessageSyncHelper.saveToDb(record);
        }
    }

    /** A call id unique to this user and moment. */
    public static String createCallUUID(String userId) {
        return userId + "_" + System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "");
    }

    /** The system brightness as a window brightness (0..1), or -1 to follow the system. */
    public static float getScreenBrightness(Activity activity) {
        try {
            int value = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            return value / 255f;
        } catch (Settings.SettingNotFoundException e) {
            return -1f;
        }
    }
}
