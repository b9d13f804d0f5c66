package com.mm.michat.liveroom.model;

/**
 * The current user's role in the live room (idStatus: 0 member, 2 after switching room, as the
 * live helper sets it).
 */
public class MySelfInfo {

    private static final MySelfInfo instance = new MySelfInfo();

    private int idStatus;

    public static MySelfInfo getInstance() {
        return instance;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }
}
