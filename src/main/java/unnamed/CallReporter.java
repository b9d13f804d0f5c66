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
     * Writes the end of a call to the call log and sends its row to the friend: through the open chat (its
     * CustomActionEvent subscriber), or through report when no chat is open. End result 4 (hang-up): the call time
     * the call screen showed; 3 (she refused): 已拒接，点击回拨; any other end (1 cancelled, 2 no answer, 5 busy
     * line, …): 已取消，点击重拨.
     */
    public static void reportCallEnd(String friendId, int callAction, int callId, int endResult, int callType,
                                     String mode, String endInfo) {
        FileLogger.writeLog(TAG, "callEnd friend=" + friendId + " action=" + callAction + " callId=" + callId
                + " result=" + endResult + " type=" + callType + " mode=" + mode + " info=" + endInfo);
        CustomActionEvent event = new CustomActionEvent();
        event.userId = friendId;
        event.UserAction = callType;
        if (endResult == 4) {
            event.desc = callType == 1000 ? durationText : callDurationText;
        } else if (endResult == 3) {
            event.desc = "已拒接，点击回拨";
        } else {
            event.desc = "已取消，点击重拨";
        }
        if (EventBus.getDefault().hasSubscriberForEvent(CustomActionEvent.class)) {
            EventBus.getDefault().post(event);
        } else {
            report(event);
        }
    }
}
