// Stand-in for Tencent CallSDK's com.tencent.callsdk.ILVCallOption: call options set in a chain.
package com.tencent.callsdk;

public class ILVCallOption {
    private final String peer;
    private String callTips = "";
    private String customParam = "";
    private String controlRole = "";
    private String groupType = "";
    private boolean autoRender = true;
    private boolean highAudioQuality;
    private boolean imsupport = true;
    private boolean autoMic = true;
    private boolean onlineCall;
    private int heartBeatInterval;
    private int callType = 2;
    private int roomId;
    private long timeOut = 30;
    private ILVBCallMemberListener memberListener;

    public ILVCallOption(String peer) {
        this.peer = peer == null ? "" : peer;
    }

    public ILVCallOption callTips(String tips) {
        callTips = tips == null ? "" : tips;
        return this;
    }

    public ILVCallOption customParam(String param) {
        customParam = param == null ? "" : param;
        return this;
    }

    public String getCustomParam() {
        return customParam;
    }

    public ILVCallOption controlRole(String role) {
        controlRole = role == null ? "" : role;
        return this;
    }

    public ILVCallOption groupType(String type) {
        groupType = type == null ? "" : type;
        return this;
    }

    public ILVCallOption autoRender(boolean b) {
        autoRender = b;
        return this;
    }

    public ILVCallOption highAudioQuality(boolean b) {
        highAudioQuality = b;
        return this;
    }

    public ILVCallOption imsupport(boolean b) {
        imsupport = b;
        return this;
    }

    public ILVCallOption autoMic(boolean b) {
        autoMic = b;
        return this;
    }

    public ILVCallOption setOnlineCall(boolean b) {
        onlineCall = b;
        return this;
    }

    public ILVCallOption heartBeatInterval(int seconds) {
        heartBeatInterval = seconds;
        return this;
    }

    public ILVCallOption setCallType(int type) {
        callType = type;
        return this;
    }

    public int getCallType() {
        return callType;
    }

    public ILVCallOption setRoomId(int id) {
        roomId = id;
        return this;
    }

    public int getRoomId() {
        return roomId;
    }

    /** Seconds a call rings before it ends unanswered. */
    public ILVCallOption setTimeOut(long seconds) {
        timeOut = seconds;
        return this;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public ILVCallOption setMemberListener(ILVBCallMemberListener l) {
        memberListener = l;
        return this;
    }

    public ILVBCallMemberListener getMemberListener() {
        return memberListener;
    }
}
