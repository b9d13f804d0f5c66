package com.mm.michat.chat.bean;

public class CallSystemTipsBean {
    public static String tips;
    private String data;

    public String getData() {
        return data;
    }

}
