package com.mm.michat.collect.bean;

public class BlindDateEndBean {
    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String look_num;
        private String get_prize;

        public String getLook_num() {
            return look_num;
        }

        public String getGet_prize() {
            return get_prize;
        }

    }

}
