package com.mm.michat.zego.model;

public class FansMedalEntity {
    private String fans_name;
    private int fans_medal;

    public FansMedalEntity() {
    }

    public String getFans_name() {
        return fans_name;
    }

    public int getFans_medal() {
        return fans_medal;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }

    public void setFans_medal(int fans_medal) {
        this.fans_medal = fans_medal;
    }

}
