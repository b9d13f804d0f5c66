package com.mm.michat.liveroom.model;

public class LiveTakeTwoUserListJson {
    private String data;

    public String getData() {
        return data;
    }

}
