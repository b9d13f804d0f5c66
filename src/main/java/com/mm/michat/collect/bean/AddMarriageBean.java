package com.mm.michat.collect.bean;

public class AddMarriageBean {
    private DataBean data;
    private int errno;

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    /** What the server says about the published request (statusstr is shown as a toast). */
    public static class DataBean {
        private String statusstr;

        public String getStatusstr() {
            return statusstr;
        }
    }

}
