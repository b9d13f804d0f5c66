package com.mm.michat.chat.model;

public class GiftMessageInfo {
    public String userid;
    public String ActionParam;
    public int count;
    public String name;
    public String gifturl;
    private String animType;
    private String userAction;
    public String giftid;
    private String jifens;

    public GiftMessageInfo() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGifturl() {
        return gifturl;
    }

    public void setGifturl(String gifturl) {
        this.gifturl = gifturl;
    }

    public String getAnimType() {
        return animType;
    }

    public void setAnimType(String animType) {
        this.animType = animType;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }

    public void setgiftid(String giftid) {
        this.giftid = giftid;
    }

    public void setJifens(String jifens) {
        this.jifens = jifens;
    }

    public void setActionParam(String ActionParam) {
        this.ActionParam = ActionParam;
    }

}
