package com.mm.michat.common.KeepLiveService;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ForegroundKeepAlive;

/**
 * Started by ForegroundKeepAlive after it went foreground: takes the same notification id,
 * then leaves the foreground and stops, which removes the notification while the other service
 * stays in the foreground.
 */
public class CancelNoticeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(ForegroundKeepAlive.NOTIFICATION_ID, new Notification());
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }
}
