package com.mm.michat.chat.model;

public class KeepAlive {

    public KeepAlive() {
    }

}
