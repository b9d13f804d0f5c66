package com.mm.michat.chat.bean;

public class CustomCardJson {
    public String customInfo;

}
