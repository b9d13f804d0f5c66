// Stand-in for the Zego live SDK (com.zego.zegoliveroom.entity.ZegoRoomMessage): a message sent to a room.
package com.zego.zegoliveroom.entity;

public class ZegoRoomMessage {
    public String userID = "";
    public String userName = "";
    public int roomRole;
    public String content = "";
    public long messageID;
    public int messageType;
    public int messageCategory;
}
