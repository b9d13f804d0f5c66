package com.mm.michat.liveroom.model;

public class LuckPrizeEntity {
    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

}
