package com.mm.michat.liveroom.utils;

import android.util.Log;

/**
 * Log of the live room helpers: debug, info and error lines under the caller's tag.
 */
public class SxbLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg == null ? "null" : msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
