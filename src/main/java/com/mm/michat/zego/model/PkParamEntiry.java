package com.mm.michat.zego.model;

public class PkParamEntiry {
    public int timeOut;
    private long pkid;
    private int pkTime;
    private int pkPuniTime;

    public long getPkid() {
        return pkid;
    }

    public int getPkTime() {
        return pkTime;
    }

    public int getPkPuniTime() {
        return pkPuniTime;
    }

    public int getTimeOut() {
        return timeOut;
    }

}
