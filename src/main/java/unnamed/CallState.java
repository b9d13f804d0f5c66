package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.trtc.model.CallModel;

import org.greenrobot.eventbus.EventBus;

/**
 * State of the call in progress shared by the call screens, the floating windows and the call
 * managers, and the call timer: while a call runs it posts the elapsed time every second
 * (CallTimeEvent and CallEvent, type 3, milliseconds).
 */
public class CallState {
    public static final String EXTRA_FLOAT_TYPE = "float_type";
    public static final String EXTRA_CALL_MODE = "call_mode";
    public static final String floatTypeKey = "floatType";
    public static final String callTypeExtra = "callType";

    /** Last position of the floating window on screen. */
    public static int floatWindowX;
    public static int floatWindowY;
    public static boolean isFloating;
    public static boolean floatWindowActive;

    public static String callUserId = "";
    public static String currentFriendId = "";
    public static String friendId = "";
    public static String targetUserId = "";
    public static String lastCalledUserId = "";
    public static String sponsorId = "";
    /** 1000 video, 1001 audio. */
    public static int callType;
    /** 0 called, 1 calling. */
    public static int callDirection = -1;
    public static int callMode;
    public static int callFrom;
    public static int callBackType;
    public static boolean isCall;
    public static boolean cameraClosedRemote;
    /** Elapsed time of the running call, milliseconds. */
    public static long callDuration;
    public static long callDurationMs;

    private static final int TIME_EVENT = 3;
    private static CallState instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    private boolean timing;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!timing) {
                return;
            }
            callDuration = callDurationMs = System.currentTimeMillis() - startTime;
            CallTimeEvent timeEvent = new CallTimeEvent();
            timeEvent.type = TIME_EVENT;
            timeEvent.time = callDurationMs;
            timeEvent.callType = callType;
            EventBus.getDefault().post(timeEvent);
            CallEvent event = new CallEvent();
            event.type = TIME_EVENT;
            event.time = (int) callDurationMs;
            EventBus.getDefault().post(event);
            handler.postDelayed(this, 1000);
        }
    };

    public static synchronized CallState getInstance() {
        if (instance == null) {
            instance = new CallState();
        }
        return instance;
    }

    public void setCallType(int type) {
        callType = type;
    }

    /** The call is connected: marks it as in progress with its type. */
    public void setCallState(int type) {
        callType = type;
        isCall = true;
    }

    public void startTiming() {
        if (timing) {
            return;
        }
        timing = true;
        startTime = System.currentTimeMillis();
        callDuration = callDurationMs = 0;
        handler.post(tick);
    }

    public void stopTiming() {
        timing = false;
        handler.removeCallbacks(tick);
    }

    public void notifyCallStarted() {
        isCall = true;
        startTiming();
    }

    public void notifyCallStopped() {
        isCall = false;
        stopTiming();
    }

    public void resetParam() {
        stopTiming();
        isCall = false;
        isFloating = false;
        floatWindowActive = false;
        cameraClosedRemote = false;
        callDuration = callDurationMs = 0;
        callUserId = "";
        currentFriendId = "";
        friendId = "";
        callDirection = -1;
    }

    /** Removes the notifications of a call: the one under its room id and the intercepted incoming call. */
    public static void clearNotification(int roomId) {
        NotificationManager nm = (NotificationManager) MiChatApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(roomId);
        }
        CallInterceptHelper.clearAcceptCallList();
    }

    /** The call of this room is over: its notifications go and the timer stops. */
    public static void clearRoom(int roomId) {
        clearNotification(roomId);
        getInstance().notifyCallStopped();
    }

    public static void finishCall(int callId) {
        clearRoom(callId);
    }

    /** Opens the call screen of an invitation: audio (type 1) or video. */
    public static void showCallUi(Context context, CallModel model) {
        if (model == null) {
            return;
        }
        if (model.callType == 1) {
            CallLauncher.resumeBeingAudioCall(context, model);
        } else {
            CallLauncher.resumeBeingVideoCall(context, model);
        }
    }
}
