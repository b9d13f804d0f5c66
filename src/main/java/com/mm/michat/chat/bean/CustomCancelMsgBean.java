package com.mm.michat.chat.bean;

public class CustomCancelMsgBean {
    private String targets;
    private String msgRandom;
    private long msgSeq;
    private long timestamp;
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
