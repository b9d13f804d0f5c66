/*
 * Mutable record of one call event. The constructor sets the event kind, call id and message, and
 * the caller and call details are then filled in field by field. reset clears those details so the
 * same object can be reused for the next call.
 */
package unnamed;

public class CallInfo {
    public int eventType;
    public int callId;
    public String message;

    public String toUserid;
    public int callType;
    public String maxCallTime;
    public String calledTips;
    public String callPrice;
    public String callFrom;
    public String headpho;
    public String nickname;
    public String userInfo;
    public String callScene;
    public int aVRoomID;
    public int callMode;
    public long time;

    public CallInfo() {
    }

    public CallInfo(int eventType, int callId, String message) {
        this.eventType = eventType;
        this.callId = callId;
        this.message = message;
    }

    public String getHeadpho() {
        return headpho;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Clears what one matched call filled in, so nothing of it carries over to the next.
     */
    public void reset() {
        // eventType, callId and message are not touched here, so they keep their values across a
        // reset.
        toUserid = null;
        callType = 0;
        maxCallTime = null;
        calledTips = null;
        callPrice = null;
        callFrom = null;
        headpho = null;
        nickname = null;
        userInfo = null;
        callScene = null;
        aVRoomID = 0;
        callMode = 0;
        time = 0;
    }
}
