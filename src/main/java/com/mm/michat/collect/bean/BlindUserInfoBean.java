package com.mm.michat.collect.bean;

public class BlindUserInfoBean {
    private String age;
    private String sex;
    private String nick_name;
    private String head;
    private String sign;
    private String height;
    private String area;
    private String gift_url;
    private String userid;

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getHead() {
        return head;
    }

    public String getSign() {
        return sign;
    }

    public String getHeight() {
        return height;
    }

    public String getArea() {
        return area;
    }

    public String getGift_url() {
        return gift_url;
    }

    public String getUserid() {
        return userid;
    }

}
