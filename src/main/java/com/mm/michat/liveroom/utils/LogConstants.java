/*
 * String keys for live-room log events, named by host or viewer action, plus a separator string
 * and a two-value status for succeeded or failed outcomes.
 */
package com.mm.michat.liveroom.utils;

public class LogConstants {
    public static String SEPARATOR = "|";

    public static String CREATE_ROOM = "clogs.host.createRoom";
    public static String ENTER_ROOM = "clogs.viewer.enterRoom";
    public static String QUIT_ROOM_VIEWER = "clogs.viewer.quitRoom";
    public static String UP_SHOW = "clogs.viewer.upShow";
    public static String UN_SHOW = "clogs.viewer.unShow";
    public static String QUIT_ROOM_HOST = "clogs.host.quitRoom";
    public static String KICK = "clogs.host.kick";

    public enum STATUS {
        SUCCEED, FAILED
    }
}
