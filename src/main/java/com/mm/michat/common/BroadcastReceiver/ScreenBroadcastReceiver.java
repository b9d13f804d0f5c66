/*
 * Tracks screen state in the shared MiChatApplication.isScreenOn field: 1 when the screen turns
 * on, 0 when it turns off, and 2 when the user unlocks. Screen-on also broadcasts a "finish"
 * intent for other screens to close. Screen-off starts the call intercept helper's ringing alert.
 * Unlock resumes an intercepted call and reports a "screen_on" event to the call recovery manager.
 * Other actions are ignored.
 */
package com.mm.michat.common.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mm.michat.app.MiChatApplication;

import unnamed.CallInterceptHelper;
import unnamed.CallRecoveryManager;
import unnamed.FileLogger;
import unnamed.Logger;

public class ScreenBroadcastReceiver extends BroadcastReceiver {

    /**
     * Overwritten on each broadcast.
     */
    private String action = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        action = intent.getAction();
        // Calling equals on the constant makes a null action fall through every branch.
        if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
            MiChatApplication.isScreenOn = 1;
            context.sendBroadcast(new Intent("finish"));// 开屏的时候通知其他界面结束
            Logger.d("TokenListener", "isScreenOn == " + MiChatApplication.isScreenOn);
            FileLogger.writeLogIfEnabled("ScreenBroadcastReceiver","onReceive 开屏");
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
            MiChatApplication.isScreenOn = 0;
            CallInterceptHelper.startRingingAlert();
            Logger.d("TokenListener", "isScreenOn == " + MiChatApplication.isScreenOn);
            FileLogger.writeLogIfEnabled("ScreenBroadcastReceiver","onReceive 锁屏");
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
            MiChatApplication.isScreenOn = 2;
            CallInterceptHelper.resumeInterceptedCall("ScreenOn");
            CallRecoveryManager.getInstance().handleLifecycleEvent("screen_on");
            Logger.d("TokenListener", "isScreenOn == " + MiChatApplication.isScreenOn);
            FileLogger.writeLogIfEnabled("ScreenBroadcastReceiver","onReceive 解锁");
        }
    }

}
