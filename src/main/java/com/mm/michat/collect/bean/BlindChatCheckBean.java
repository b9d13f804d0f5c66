package com.mm.michat.collect.bean;

public class BlindChatCheckBean {
    private int errno;
    private int msg_num;
    private String notice_msg;

    public int getErrno() {
        return errno;
    }

    public int getMsg_num() {
        return msg_num;
    }

    public String getNotice_msg() {
        return notice_msg;
    }

}
