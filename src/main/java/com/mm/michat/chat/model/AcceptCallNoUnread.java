package com.mm.michat.chat.model;

public class AcceptCallNoUnread {
    public static String userId;
    public static boolean isAcceptOrReject;
    public static long time;
    public static long MAX_TIME;

}
