package com.mm.michat.collect.bean;

public class LinkRenewBean {
    private DataBean data;
    private int errno;
    private String content;

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    /** A renewed mic: the seconds added (link_time) and the balance left. */
    public static class DataBean {
        private int link_time;
        private String balance;

        public int getLink_time() {
            return link_time;
        }

        public String getBalance() {
            return balance;
        }
    }

}
