// Stand-in for the Zego live SDK (com.zego.zegoliveroom.entity.ZegoStreamInfo): a stream published in a room.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String userID = "";
    public String userName = "";
    public String streamID = "";
    public String extraInfo = "";
}
