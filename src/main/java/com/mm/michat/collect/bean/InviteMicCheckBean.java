package com.mm.michat.collect.bean;

public class InviteMicCheckBean {
    private DataBean data;
    private int errno;

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public static class DataBean {
        private String type;
        private int man;
        private int woman;

        public String getType() {
            return type;
        }

        public int getMan() {
            return man;
        }

        public int getWoman() {
            return woman;
        }

    }

}
