package com.mm.michat.chat.bean;

import com.google.gson.annotations.SerializedName;

public class CustomCancelMsgBean {
    @SerializedName("Targets")
    private String targets;
    @SerializedName("MsgRandom")
    private String msgRandom;
    @SerializedName("MsgSeq")
    private long msgSeq;
    @SerializedName("Timestamp")
    private long timestamp;
    @SerializedName("RevokeDesc")
    private String revokeDesc;

    public String getTargets() {
        return targets;
    }

    public String getMsgRandom() {
        return msgRandom;
    }

    public long getMsgSeq() {
        return msgSeq;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getRevokeDesc() {
        return revokeDesc;
    }

}
