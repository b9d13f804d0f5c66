package com.mm.michat.collect.bean;

public class BlindSquareMsgBean {
    private String title;
    private String desc;
    private String head;
    private String sex;
    private String notice_msg;
    private int is_send;
    private String blind_id;
    private String nick_name;
    private String age;

    public BlindSquareMsgBean() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNotice_msg(String notice_msg) {
        this.notice_msg = notice_msg;
    }

    public void setIs_send(int is_send) {
        this.is_send = is_send;
    }

    public void setBlind_id(String blind_id) {
        this.blind_id = blind_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setAge(String age) {
        this.age = age;
    }

}
