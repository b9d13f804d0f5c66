// Stand-in for the Zego live SDK (com.zego.zegoliveroom.entity.ZegoBigRoomMessage): a message sent to a large room.
package com.zego.zegoliveroom.entity;

public class ZegoBigRoomMessage {
    public String userID = "";
    public String userName = "";
    public int roomRole;
    public String content = "";
    public String messageID = "";
    public int messageType;
    public int messageCategory;
}
