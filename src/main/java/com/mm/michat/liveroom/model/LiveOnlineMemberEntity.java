package com.mm.michat.liveroom.model;

public class LiveOnlineMemberEntity {
    public String sex;
    public String nickName;
    public String userId;
    public String headUrl;
    public String usernum;
    public String age;
    public String is_follow;
    public String signature;
    public String yellow;
    public String blue;
    public String purple;
    public boolean cancel_manager;
    private String red;

    public LiveOnlineMemberEntity() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setYellow(String yellow) {
        this.yellow = yellow;
    }

    public void setBlue(String blue) {
        this.blue = blue;
    }

    public void setPurple(String purple) {
        this.purple = purple;
    }

    public void setRed(String red) {
        this.red = red;
    }

}
