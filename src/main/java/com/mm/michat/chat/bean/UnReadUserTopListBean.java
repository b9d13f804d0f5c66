package com.mm.michat.chat.bean;

public class UnReadUserTopListBean {
    private int unReadNum;
    private String userHead;
    private String userId;

    public int getUnReadNum() {
        return unReadNum;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserId() {
        return userId;
    }

}
