package com.mm.michat.collect.bean;

public class AddMarriageBean {
    private String data;
    private int errno;

    public String getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

}
