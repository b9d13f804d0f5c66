package com.mm.michat.collect.bean;

public class BlindDataBean {
    public String itemtype;
    public String corner_mark_key;
    public String corner_mark;
    private String userid;
    private String room_id;
    private String sex;
    private String type;
    private String nickname;
    private String usernum;
    private String headpho;
    private int status;
    private String age;
    private String location;
    private String blind_name;
    private String cover;

    public String getUserid() {
        return userid;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsernum() {
        return usernum;
    }

    public String getHeadpho() {
        return headpho;
    }

    public int getStatus() {
        return status;
    }

    public String getAge() {
        return age;
    }

    public String getLocation() {
        return location;
    }

    public String getBlind_name() {
        return blind_name;
    }

    public String getCover() {
        return cover;
    }

}
