package com.mm.michat.chat.model;

/**
 * Custom message telling the other side of a video call that the sender switched the camera
 * (param is the camera status).
 */
public class CallVideoCamera {
    public String sender_userId;
    public String param;

    public CallVideoCamera(String sender_userId, String param) {
        this.sender_userId = sender_userId;
        this.param = param;
    }
}
