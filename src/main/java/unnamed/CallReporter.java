package unnamed;

import com.mm.michat.chat.entity.CustomMessage;
import com.tencent.TIMConversationType;

import org.greenrobot.eventbus.EventBus;

/**
 * Call texts shown by the call screens and floating windows, and the reports a call sends: an
 * action to a user outside the open chat, and the end of a call.
 */
public class CallReporter {
    /** Call time shown by the video call screens ("mm:ss" or "hh:mm:ss"). */
    public static String durationText = "";
    /** Call time shown by the audio call screen. */
    public static String callDurationText = "";
    /** Call time shown by the floating windows. */
    public static String callDuration = "";
    /** Play mode of the current call, reported with its end. */
    public static String mode = "";
    /** "0" once the last action was delivered through the open chat. */
    public static String lastState = "";

    private static final String TAG = "CallReporter";

    /** Sends a call action to its user as a custom IM message. */
    public static void report(CustomActionEvent event) {
        if (event == null || StringUtils.isEmpty(event.userId)) {
            return;
        }
        CustomMessage message = new CustomMessage(event.UserAction, event.desc);
        new ChatSender(event.userId, TIMConversationType.C2C).sendMessage(message, null);
        lastState = String.valueOf(event.UserAction);
    }

    /**
     * Writes the end of a call to the call log and posts its row for the chat with the friend: the open chat sends
     * it there, else report sends it. End result 1 (caller cancelled) or 2 (nobody answered): 已取消，点击重拨;
     * 3 (she refused): 已拒接，点击回拨; else the call time the call screen showed.
     */
    public static void reportCallEnd(String friendId, int callAction, int callId, int endResult, int callType,
                                     String mode, String endInfo) {
        FileLogger.writeLog(TAG, "callEnd friend=" + friendId + " action=" + callAction + " callId=" + callId
                + " result=" + endResult + " type=" + callType + " mode=" + mode + " info=" + endInfo);
        CustomActionEvent event = new CustomActionEvent();
        event.userId = friendId;
        event.UserAction = callType;
        if (endResult == 1 || endResult == 2) {
            event.desc = "已取消，点击重拨";
        } else if (endResult == 3) {
            event.desc = "已拒接，点击回拨";
        } else {
            event.desc = callType == 1000 ? durationText : callDurationText;
        }
        EventBus.getDefault().post(event);
    }
}
