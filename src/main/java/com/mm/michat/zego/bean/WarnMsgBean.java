package com.mm.michat.zego.bean;

public class WarnMsgBean {
    private String text;

    public String getText() {
        return text;
    }

}
