// Stand-in for the Zego live SDK (com.zego.zegoliveroom.entity.ZegoUserState): a user who came into or left a room.
package com.zego.zegoliveroom.entity;

public class ZegoUserState {
    public String userID = "";
    public String userName = "";
    public int updateFlag;
    public int roomRole;
}
