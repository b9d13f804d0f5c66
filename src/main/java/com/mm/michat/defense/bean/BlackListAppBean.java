package com.mm.michat.defense.bean;

import java.util.HashMap;

/**
 * The server's list of blacklisted apps: errno, content, the list version and the apps as
 * package name (client_id) to app name.
 */
public class BlackListAppBean {
    public int errno;
    public String content;
    public int version;
    public HashMap<String, String> tempMap;

    public BlackListAppBean() {
    }
}
