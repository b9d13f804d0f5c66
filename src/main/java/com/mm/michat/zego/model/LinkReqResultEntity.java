package com.mm.michat.zego.model;

/**
 * Event with the result of a link (co-host) request: type 1 accepted, 2 refused.
 */
public class LinkReqResultEntity {
    public int type;

    public LinkReqResultEntity(int type) {
        this.type = type;
    }
}
