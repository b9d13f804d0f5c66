package com.mm.michat.liveroom.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import unnamed.LiveTakeTwoStopEvent;

/**
 * 认证页面发出 "live_take_two_force_close" 广播时，关闭正在进行的一对一直播（take two）。
 */
public class LiveTakeTwoReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "live_take_two_force_close".equals(intent.getAction())) {
            EventBus.getDefault().post(new LiveTakeTwoStopEvent());
        }
    }
}
