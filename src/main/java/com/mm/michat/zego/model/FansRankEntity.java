package com.mm.michat.zego.model;

public class FansRankEntity {
    private int errno;
    private String data;

    public int getErrno() {
        return errno;
    }

    public String getData() {
        return data;
    }

    public static class DataBean {

        public static class WatchmanBean {

        }

    }

}
