package com.mm.michat.zego.model;

public class RobEnvelopesEntity {
    private int errno;
    private DataBean data;
    private String content;
    private String room_id;
    private String envelopes_id;
    private String user_id;

    public RobEnvelopesEntity() {
    }

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getEnvelopes_id() {
        return envelopes_id;
    }

    public void setEnvelopes_id(String envelopes_id) {
        this.envelopes_id = envelopes_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public static class DataBean {
        private int price;

        public int getPrice() {
            return price;
        }

    }

}
