package unnamed;

/**
 * State of the video-match flow: whether the user waits in the match queue, whether a matched call
 * runs, the call it runs and the heartbeat settings of the match config.
 */
public class CallStateManager {
    private static CallStateManager instance;

    private boolean matching;
    private boolean inCall;
    private boolean callStarted;
    private int heartTime = 10;
    private int heartErrorCount = 3;
    private CallInfo callInfo;

    public static synchronized CallStateManager getInstance() {
        if (instance == null) {
            instance = new CallStateManager();
        }
        return instance;
    }

    public boolean isMatching() {
        return matching;
    }

    public void setMatching(boolean matching) {
        this.matching = matching;
    }

    public boolean isInCall() {
        return inCall;
    }

    public void setInCall(boolean inCall) {
        this.inCall = inCall;
    }

    public boolean isCallStarted() {
        return callStarted;
    }

    /** Seconds between two heartbeats of a matched call. */
    public int getHeartTime() {
        return heartTime;
    }

    public void setHeartTime(int heartTime) {
        this.heartTime = heartTime;
    }

    /** Heartbeats that may fail before the call is given up. */
    public int getHeartErrorCount() {
        return heartErrorCount;
    }

    public void setHeartErrorCount(int heartErrorCount) {
        this.heartErrorCount = heartErrorCount;
    }

    public CallInfo getCallInfo() {
        return callInfo;
    }

    public void setCallInfo(CallInfo callInfo) {
        this.callInfo = callInfo;
    }

    /** A new round of matching: nothing of the last match is kept. */
    public void prepareMatching() {
        callStarted = false;
        callInfo = null;
    }

    /** The matched video call starts: the user is out of the queue. */
    public void startVideoCall() {
        callStarted = true;
        matching = false;
    }

    /** Leaves the match queue on the server and here. */
    public void leaveMatchQueue() {
        matching = false;
        new MatchApi().stopMatch(new LoadCallback<String>() {
            @Override
            public void onFail(int code, String msg) {
                Logger.e("CallStateManager", "stopMatch failed " + code + " " + msg);
            }

            @Override
            public void onSuccess(String data) {
            }
        });
    }

    public void resetMatchInfo() {
        callStarted = false;
        inCall = false;
        callInfo = null;
    }
}
