package com.mm.michat.zego.model;

public class LinkCancelMsgEntity {

    public LinkCancelMsgEntity() {
    }

}
