package com.mm.michat.zego.bean;

public class GiftBean {
    public int group;
    public String userName;
    public String giftName;
    public String giftImageUrl;
    public String headImageUrl;
    private long sortNum;
    private String giftImage;
    private String userAvatar;

    public GiftBean() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public long getSortNum() {
        return sortNum;
    }

    public void setSortNum(long sortNum) {
        this.sortNum = sortNum;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

}
