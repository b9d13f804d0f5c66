package com.mm.michat.collect.bean;

public class CallCheckBean {
    private DataBean data;
    private int errno;

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    /** The price of a video call with the user, shown before the call starts. */
    public static class DataBean {
        private String videoprice;

        public String getVideoprice() {
            return videoprice;
        }
    }

}
