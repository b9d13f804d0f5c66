package com.mm.michat.liveroom.model;

public class LiveTakeTwoHeart {
    public int type;
    public String roomId;
    public String userId;
    public String streamId;

    public LiveTakeTwoHeart() {
    }

}
