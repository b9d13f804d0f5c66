package com.mm.michat.zego.model;

public class SendRedEnvelopesEntity {
    private String content;
    private int errno;
    private DataBean data;
    private String total;
    private String num;
    private String user_id;
    private String room_id;
    private String count_down;
    private String send_type;

    public SendRedEnvelopesEntity() {
    }

    public String getContent() {
        return content;
    }

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getCount_down() {
        return count_down;
    }

    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    /** The data of a refused send: where the server sends the user next (e.g. to recharge). */
    public static class DataBean {
        private String gotourl;

        public String getGotourl() {
            return gotourl;
        }
    }

}
