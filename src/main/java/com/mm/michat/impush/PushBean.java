package com.mm.michat.impush;

public class PushBean {
    private String userid;
    private String shortLink;

    public String getUserid() {
        return userid;
    }

    public String getShortLink() {
        return shortLink;
    }

}
