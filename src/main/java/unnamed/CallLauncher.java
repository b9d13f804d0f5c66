/*
 * Holds static helpers that fill Intents for one-to-one audio and video call screens and usually
 * start them at once. Two screen families use different key sets. CallAudioActivity and
 * CallVideoActivity read FriendID, HostId, CallId, CallType (1 for audio, 2 for video) and isCall.
 * The TRTC activities read TargetId, type, MaxCallTime and other capitalised keys. Receivers must
 * read these exact strings, because "maxCallTime" and "MaxCallTime" are different extras. The
 * "Someone" variants wrap one number in a list and delegate to the list version. Each method that
 * starts an activity sets FLAG_ACTIVITY_NEW_TASK, so a non-Activity context can be passed. The two
 * build methods return an Intent with no flags and do not start it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.michat.call.ui.activity.InviteCallVideoActivity;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.trtc.model.CallModel;
import com.tencent.callsdk.ILVIncomingNotification;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.ArrayList;

public class CallLauncher {


    public static void startAudioCall(Context _context, ArrayList<String> _call_numbers, String _call_tips, String _friend_id, int _max_call_time, String _inmode,
                                      String _called_tips, int entryStatus,String callPrice,String callfrom) {

        // The starter for this screen sets isCall to 1 and CallId to 0. The accept helpers set
        // isCall to 0 and pass the received call id instead.
        Intent intent = new Intent();
        intent.setClass(_context, CallAudioActivity.class);
        intent.putExtra("FriendID", _friend_id);
        // HostId here is the local user's id from the login manager. On the accept paths it is the
        // caller's id instead.
        intent.putExtra("HostId", ILiveLoginManager.getInstance().getMyUserId());
        intent.putExtra("MakeUserInfo", _call_tips);
        intent.putExtra("CallId", 0);
        intent.putExtra("CallType", 1);

        intent.putExtra("isCall", 1);
        intent.putExtra("maxCallTime", _max_call_time);
        intent.putExtra("inmode", _inmode);
        intent.putExtra("entryStatus", entryStatus);

        intent.putExtra("calledTips", _called_tips);
        intent.putExtra("callPrice", callPrice);
        intent.putExtra("callFrom", callfrom);

        // The list and FriendID are separate parameters, so the list does not have to contain the
        // friend id.
        intent.putStringArrayListExtra("CallNumbers", _call_numbers);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(intent);


    }

    public static void startAudioCallSomeone(Context _context, String _call_number, String _call_tips, int _max_call_time, String _inmode,
                                             String _called_tips, int entryStatus,String callPrice,String callfrom) {
        // The single number is used both as the only list entry and as FriendID. For example,
        // "1001" becomes CallNumbers ["1001"] with FriendID "1001".
        ArrayList<String> _call_numbers = new ArrayList<>();
        _call_numbers.add(_call_number);

        startAudioCall(_context, _call_numbers, _call_tips, _call_number, _max_call_time, _inmode, _called_tips, entryStatus,callPrice,callfrom);
    }

    public static void startTrtcAudioCall(Context _context, String _friend_id, String _call_tips, int _max_call_time, String _inmode,
                                          String _called_tips,String callPrice,String callfrom) {

        // Unlike startAudioCall, this sends no HostId, CallId or entryStatus. The call tips travel
        // under Other_User_Info.
        Intent intent = new Intent(_context, TRTCAudioCallActivity.class);
        intent.putExtra("CallMode", "normalModeCall");
        // The start helpers put type 1. The resume helpers and inviteTrtcVideoCall put 0.
        intent.putExtra("type", 1);
        intent.putExtra("TargetId", _friend_id);
        intent.putExtra("Other_User_Info", _call_tips);
        intent.putExtra("MaxCallTime", _max_call_time);
        intent.putExtra("Inmode", _inmode);
        intent.putExtra("CalledTips", _called_tips);
        intent.putExtra("CallPrice", callPrice);
        intent.putExtra("CallFrom", callfrom);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(intent);
    }


    public static void acceptAudioCall(Context _context, int _call_id, ILVIncomingNotification incomingNotification, int entryStatus) {
        Intent intent = new Intent();
        // Both FriendID and HostId take the sponsor id from the incoming notification.
        intent.putExtra("FriendID", incomingNotification.getSponsorId());
        intent.setClass(_context, CallAudioActivity.class);
        intent.putExtra("HostId", incomingNotification.getSponsorId());
        intent.putExtra("AcceptUserInfo", incomingNotification.getUserInfo());
        intent.putExtra("CallId", _call_id);
        intent.putExtra("CallType", 1);
        intent.putExtra("isCall", 0);
        intent.putExtra("entryStatus", entryStatus);
        // The target class is set explicitly, so the MAIN action and LAUNCHER category do not
        // change which activity resolves. REORDER_TO_FRONT brings an existing instance in the task
        // forward instead of stacking a new one.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        _context.startActivity(intent);

    }

    /**
     * Builds the same extras as acceptAudioCall, but the caller supplies the ids and tips
     * directly. Only NEW_TASK is added.
     */
    public static void acceptAudioCallFrom(Context _context, int _call_id, String from_id, String _call_tips, int entryStatus) {
        Intent intent = new Intent();
        intent.putExtra("FriendID", from_id);

        intent.setClass(_context, CallAudioActivity.class);
        intent.putExtra("HostId", from_id);
        intent.putExtra("AcceptUserInfo", _call_tips);
        intent.putExtra("CallId", _call_id);
        intent.putExtra("CallType", 1);
        intent.putExtra("isCall", 0);
        intent.putExtra("entryStatus", entryStatus);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(intent);

    }

    public static void resumeBeingAudioCall(Context mContext, CallModel model) {
        Intent i = new Intent(Intent.ACTION_MAIN);
        // A ComponentName from the app's package plus the class name targets the same activity as
        // an explicit class would.
        ComponentName cn = new ComponentName(mContext.getPackageName(), TRTCAudioCallActivity.class.getName());
        i.putExtra("CallMode", "normalModeCall");
        i.putExtra("type", 0);
        // CallModel must be Serializable or Parcelable for this putExtra overload to compile.
        i.putExtra("beingcall_user_model", model);
        i.setComponent(cn);
        // setFlags replaces any existing flags, so NEW_TASK is the only flag on this intent.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }

    //----------------------------------视频通话---------------------------------------------------


    public static void startVideoCall(Context _context, ArrayList<String> _call_numbers, String _call_tips, String _friend_id, int _max_call_time, String _inmode,
                                      String _called_tips, int entryStatus,String callPrice,String callfrom) {

        // This is the video counterpart of startAudioCall, with the same extras except CallType 2.
        // It also adds CallMode "normalModeCall", which the audio version does not send.
        Intent intent = new Intent();
        intent.setClass(_context, CallVideoActivity.class);
        intent.putExtra("CallMode", "normalModeCall");
        intent.putExtra("FriendID", _friend_id);
        intent.putExtra("HostId", ILiveLoginManager.getInstance().getMyUserId());
        intent.putExtra("MakeUserInfo", _call_tips);
        intent.putExtra("CallId", 0);
        intent.putExtra("CallType", 2);

        intent.putExtra("isCall", 1);
        intent.putExtra("maxCallTime", _max_call_time);
        intent.putExtra("entryStatus", entryStatus);

        intent.putExtra("inmode", _inmode);
        intent.putExtra("calledTips", _called_tips);
        intent.putExtra("callPrice", callPrice);
        intent.putExtra("callFrom", callfrom);

        intent.putStringArrayListExtra("CallNumbers", _call_numbers);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(intent);


    }

    /**
     * A video call found by random matching: the same one-to-one video call screen, started with
     * the matched user, the call tips and the call time the match gave.
     */
    public static void startMatchVideoCall(Context _context, String _call_number, String _call_tips, int _room_id, String _max_call_time,
                                           String _inmode, String _called_tips, int entryStatus, String callPrice, String callfrom, boolean fromMatch) {
        // A value that is null or not an integer makes parseInt throw. The exception is caught, so
        // the call still starts with 0. For example, "120" gives 120 and "abc" gives 0.
        int maxCallTime = 0;
        try {
            maxCallTime = Integer.parseInt(_max_call_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The matched user becomes both the single call number and FriendID.
        startVideoCallSomeone(_context, _call_number, _call_tips, maxCallTime, _inmode, _called_tips, entryStatus, callPrice, callfrom);
    }

    /** Leaves the matching page. */
    public static void exitMatch(android.app.Activity activity) {
        // Closes the given activity and nothing else.
        activity.finish();
    }

    public static void startVideoCallSomeone(Context _context, String _call_number, String _call_tips, int _max_call_time, String _inmode,
                                             String _called_tips, int entryStatus,String callPrice,String callfrom) {
        // A one-element list, so the number ends up both in CallNumbers and as FriendID.
        ArrayList<String> _call_numbers = new ArrayList<>();
        _call_numbers.add(_call_number);

        startVideoCall(_context, _call_numbers, _call_tips, _call_number, _max_call_time, _inmode, _called_tips, entryStatus,callPrice,callfrom);
    }

    public static Intent buildVideoCallIntent(Context _context, String _friend_id, String _call_tips, int _max_call_time, String _inmode,
                                              String _called_tips, int entryStatus,String callPrice,String callfrom) {
        // The extras match startVideoCall with a one-entry list of _friend_id, but no flags are
        // added. Starting this from a non-Activity context requires the caller to add
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent();
        intent.setClass(_context, CallVideoActivity.class);
        intent.putExtra("CallMode", "normalModeCall");
        intent.putExtra("FriendID", _friend_id);
        intent.putExtra("HostId", ILiveLoginManager.getInstance().getMyUserId());
        intent.putExtra("MakeUserInfo", _call_tips);
        intent.putExtra("CallId", 0);
        intent.putExtra("CallType", 2);

        intent.putExtra("isCall", 1);
        intent.putExtra("maxCallTime", _max_call_time);

        intent.putExtra("entryStatus", entryStatus);
        intent.putExtra("inmode", _inmode);
        intent.putExtra("calledTips", _called_tips);
        intent.putExtra("callPrice", callPrice);
        intent.putExtra("callFrom", callfrom);
        ArrayList<String> _call_numbers = new ArrayList<>();
        _call_numbers.add(_friend_id);
        intent.putStringArrayListExtra("CallNumbers", _call_numbers);

        return intent;
    }


    public static void startTrtcVideoCall(Context _context, String _friend_id, String _call_tips, int _max_call_time, String _inmode,
                                          String _called_tips,String callPrice,String callfrom) {
        Logger.debug("TRTCVideoCallActivity", "startVideoCallSomeone");
        // Uses the same key set as startTrtcAudioCall, aimed at the video activity.
        Intent intent = new Intent(_context, TRTCVideoCallActivity.class);
        intent.putExtra("CallMode", "normalModeCall");
        intent.putExtra("type", 1);
        intent.putExtra("TargetId", _friend_id);
        intent.putExtra("Other_User_Info", _call_tips);
        intent.putExtra("MaxCallTime", _max_call_time);
        intent.putExtra("Inmode", _inmode);
        intent.putExtra("CalledTips", _called_tips);
        intent.putExtra("CallPrice", callPrice);
        intent.putExtra("CallFrom", callfrom);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(intent);
    }

    public static void acceptVideoCall(Context _context, int _call_id, ILVIncomingNotification incomingNotification, int entryStatus) {
        // Calling toString() here dereferences the notification, so a null notification fails
        // before any intent is built.
        Logger.debug("TokenListener", "acceptCallVideo---callId= " + _call_id + "--notification=  " + incomingNotification.toString());
        Intent intent = new Intent();
        intent.setClass(_context, CallVideoActivity.class);
        intent.putExtra("CallMode", "normalModeCall");
        intent.putExtra("FriendID", incomingNotification.getSponsorId());
        intent.putExtra("HostId", incomingNotification.getSponsorId());
        intent.putExtra("AcceptUserInfo", incomingNotification.getUserInfo());
        intent.putExtra("CallId", _call_id);
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 0);
        intent.putExtra("entryStatus", entryStatus);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // These two lines only log screen and foreground state; neither value affects the launch
        // below.
        Logger.debug("TokenListener", "acceptCallVideo isScreenOn == " + MiChatApplication.isScreenOn);
        Logger.debug("TokenListener", "acceptCallVideo isForeground == " + ActivityForegroundTracker.getInstance().isForeground());
        _context.startActivity(intent);

    }

    /**
     * This is the video form of acceptAudioCallFrom, with CallType 2 and CallMode
     * "normalModeCall".
     */
    public static void acceptVideoCallFrom(Context _context, int _call_id, String from_id, String _call_tips, int entryStatus) {
        Intent intent = new Intent();
        intent.setClass(_context, CallVideoActivity.class);
        intent.putExtra("CallMode", "normalModeCall");
        intent.putExtra("FriendID", from_id);
        intent.putExtra("HostId", from_id);
        intent.putExtra("AcceptUserInfo", _call_tips);
        intent.putExtra("CallId", _call_id);
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 0);
        intent.putExtra("entryStatus", entryStatus);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(intent);

    }

    public static Intent buildAcceptVideoCallIntent(Context _context, int _call_id, ILVIncomingNotification incomingNotification, int entryStatus) {
        Logger.debug("TokenListener", "acceptCallVideo---callId= " + _call_id + "--notification=  " + incomingNotification.toString());
        // The extras match acceptVideoCall, but there are no flags, action or category, and the
        // intent is returned instead of started.
        Intent intent = new Intent();
        intent.setClass(_context, CallVideoActivity.class);
        intent.putExtra("CallMode", "normalModeCall");
        intent.putExtra("FriendID", incomingNotification.getSponsorId());
        intent.putExtra("HostId", incomingNotification.getSponsorId());
        intent.putExtra("AcceptUserInfo", incomingNotification.getUserInfo());
        intent.putExtra("CallId", _call_id);
        intent.putExtra("CallType", 2);
        intent.putExtra("isCall", 0);
        intent.putExtra("entryStatus", entryStatus);
        return intent;
    }

    public static void resumeBeingVideoCall(Context mContext, CallModel model) {
        Logger.debug("TRTCVideoCallActivity", "startBeingVideoCall");
        // Unlike resumeBeingAudioCall, this adds the LAUNCHER category and, through addFlags, the
        // RESET_TASK_IF_NEEDED and REORDER_TO_FRONT flags as well as NEW_TASK. The second
        // setAction sets the same MAIN action again.
        Intent i = new Intent(Intent.ACTION_MAIN);
        ComponentName cn = new ComponentName(mContext.getPackageName(), TRTCVideoCallActivity.class.getName());
        i.putExtra("CallMode", "normalModeCall");
        i.putExtra("type", 0);
        i.putExtra("beingcall_user_model", model);

        i.setComponent(cn);

        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.setAction(Intent.ACTION_MAIN);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mContext.startActivity(i);

    }


    public static void simulateVideoCall(Context _context) {


        // Sends only CallMode "inviteModecall" and isCall 1, with no friend id or user info.
        Intent intent = new Intent();
        Logger.debug("CallBottomView", "SimulateCallVideo");
        intent.putExtra("CallMode", "inviteModecall");
        intent.putExtra("isCall", 1);
        intent.setClass(_context, CallVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(intent);

    }

    public static void inviteVideoCall(Context _context, InviteCalledUserInfo calledUserInfo) {

        // calledUserInfo must be non-null, because its userId is read for FriendID. The whole
        // object is also sent under InviteCalledUserInfo.
        Intent intent = new Intent();
        intent.putExtra("CallMode", "inviteModecall");
        intent.putExtra("InviteCalledUserInfo", calledUserInfo);

        intent.putExtra("FriendID", calledUserInfo.userId);
        intent.putExtra("isCall", 0);
        intent.setClass(_context, CallVideoActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(intent);


    }

    public static void simulateTrtcVideoCall(Context _context) {


        // This is the TRTC form of simulateVideoCall, sending type 1 instead of isCall.
        Intent intent = new Intent();
        Logger.debug("CallBottomView", "SimulateCallVideo");
        intent.putExtra("CallMode", "inviteModecall");
        intent.putExtra("type", 1);
        intent.setClass(_context, TRTCVideoCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(intent);

    }

    public static void inviteTrtcVideoCall(Context _context, InviteCalledUserInfo calledUserInfo) {
        Logger.debug("TRTCVideoCallActivity", "SimulateTrtcCalledVideo");
        // Sends the invite info plus its userId as TargetId, with type 0. The activity class is
        // TRTCVideoCallActivity, although the log tag is reused.
        Intent intent = new Intent();
        intent.putExtra("CallMode", "inviteModecall");
        intent.putExtra("InviteCalledUserInfo", calledUserInfo);

        intent.putExtra("TargetId", calledUserInfo.userId);
        intent.putExtra("type", 0);
        intent.setClass(_context, TRTCVideoCallActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(intent);


    }


    public static void openInviteCallVideo(Context _context) {

        // Sends no extras, only the target class and NEW_TASK.
        Intent intent = new Intent();
        intent.setClass(_context, InviteCallVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(intent);

    }
}
