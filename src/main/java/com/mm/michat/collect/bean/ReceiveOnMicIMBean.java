package com.mm.michat.collect.bean;

public class ReceiveOnMicIMBean {
    private String userId;
    private String sex;
    private String nickName;
    private String headpho;
    private String room_id;
    private String ext;
    private String usernum;
    private boolean repeat;
    private boolean dialog;
    private boolean inRequestRoom;

    public ReceiveOnMicIMBean() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadpho() {
        return headpho;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public boolean isDialog() {
        return dialog;
    }

    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    public boolean isInRequestRoom() {
        return inRequestRoom;
    }

    public void setInRequestRoom(boolean inRequestRoom) {
        this.inRequestRoom = inRequestRoom;
    }

}
