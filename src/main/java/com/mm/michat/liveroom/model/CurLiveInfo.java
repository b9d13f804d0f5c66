package com.mm.michat.liveroom.model;

/**
 * The live room currently joined: its host's id and its room number.
 */
public class CurLiveInfo {

    private static String hostID;
    private static int roomNum;

    public static String getHostID() {
        return hostID;
    }

    public static void setHostID(String hostID) {
        CurLiveInfo.hostID = hostID;
    }

    public static int getRoomNum() {
        return roomNum;
    }

    public static void setRoomNum(int roomNum) {
        CurLiveInfo.roomNum = roomNum;
    }
}
