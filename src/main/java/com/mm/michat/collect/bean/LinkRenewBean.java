package com.mm.michat.collect.bean;

public class LinkRenewBean {
    private String data;
    private int errno;
    private String content;

    public String getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

}
