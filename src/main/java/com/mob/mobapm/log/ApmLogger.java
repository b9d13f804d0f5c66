package com.mob.mobapm.log;

import android.util.Log;

/** The APM's debug log, written to logcat under the tag "MobAPM". */
public class ApmLogger {

    private static final ApmLogger INSTANCE = new ApmLogger();

    public static ApmLogger getInstance() {
        return INSTANCE;
    }

    public void d(String message) {
        Log.d("MobAPM", String.valueOf(message));
    }
}
