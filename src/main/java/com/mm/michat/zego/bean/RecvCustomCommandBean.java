/*
 * Plain data holder for a custom command received for a room. It carries four nullable strings: an
 * extra payload, this side's and the other side's PK prize, and the room id. Each has a getter and
 * setter with no checks.
 */
package com.mm.michat.zego.bean;

public class RecvCustomCommandBean {

    private String ext;
    private String pkPrize; // 自己PK礼物
    private String otherPkPrize; // 对方PK礼物
    private String room_id;

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getPkPrize() {
        return pkPrize;
    }

    public void setPkPrize(String pkPrize) {
        this.pkPrize = pkPrize;
    }

    public String getOtherPkPrize() {
        return otherPkPrize;
    }

    public void setOtherPkPrize(String otherPkPrize) {
        this.otherPkPrize = otherPkPrize;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}
