package com.mm.michat.zego.model;

public class AnchorLinkMsgEntity {
    private int type;
    public String beInvite;
    private long pkId;
    public String invite;
    private String stream_id;
    private String to_stream_id;
    private String to_room_id;
    private String room_id;
    private String nickname;
    private int timeOut;
    private String headpho;
    private int pkTime;
    private int pkPuniTime;
    private String mode;
    private String usernum;
    private long msgTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBeInvite() {
        return beInvite;
    }

    public long getPkId() {
        return pkId;
    }

    public String getInvite() {
        return invite;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getTo_stream_id() {
        return to_stream_id;
    }

    public String getTo_room_id() {
        return to_room_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public String getHeadpho() {
        return headpho;
    }

    public int getPkTime() {
        return pkTime;
    }

    public int getPkPuniTime() {
        return pkPuniTime;
    }

    public String getMode() {
        return mode;
    }

    public String getUsernum() {
        return usernum;
    }

    public long getMsgTime() {
        return msgTime;
    }

}
