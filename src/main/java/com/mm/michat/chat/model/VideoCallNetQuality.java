package com.mm.michat.chat.model;

public class VideoCallNetQuality {
    public String quality;

}
