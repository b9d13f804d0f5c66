// Stand-in for the Zego live SDK (com.zego.zegoliveroom.entity.ZegoRoomInfo).
package com.zego.zegoliveroom.entity;

public class ZegoRoomInfo {
    public String roomID = "";
    public String roomName = "";
}
