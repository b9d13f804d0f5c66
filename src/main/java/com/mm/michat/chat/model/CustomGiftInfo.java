package com.mm.michat.chat.model;

/**
 * Content of a gift chat message: gift image, receiver, count, gift id and name, animation type
 * and the points it is worth.
 */
public class CustomGiftInfo {
    public String gifturl;
    public String userid;
    public int count;
    public String giftid;
    public String name;
    public String animType;
    public String jifens;

    public CustomGiftInfo(String gifturl, String userid, int count, String giftid, String name, String animType, String jifens) {
        this.gifturl = gifturl;
        this.userid = userid;
        this.count = count;
        this.giftid = giftid;
        this.name = name;
        this.animType = animType;
        this.jifens = jifens;
    }
}
