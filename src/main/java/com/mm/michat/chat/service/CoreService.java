/*
 * Keeps the app's process in the foreground and relaunches the app when it is found dead.
 * CoreService promotes itself to foreground with an empty Notification, asks to be restarted after
 * a kill, and on API 18+ starts the nested CoreInnerService unless the lock setting is on.
 * CoreInnerService checks on creation whether the app is alive and, if not and the lock is still
 * off, records the restart time and launches the app, then takes the same foreground id and stops
 * itself. An AccountLockEvent on the EventBus stops CoreService.
 */
package com.mm.michat.chat.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountLockEvent;
import unnamed.AppRestarter;
import unnamed.PackageUtils;
import unnamed.PreferenceHelper;
import org.greenrobot.eventbus.Subscribe;

public class CoreService extends Service {

    private static String TAG = "CoreService";
    /**
     * Shared by both services, so both foreground calls refer to the same notification id.
     */
    private static int foregroundId = -5120;

    @Override
    public void onCreate() {
        Log.i(TAG, " onCreate");
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i(TAG, "onStartCommand");
        // Called on every start command before the lock check, so the service is in the foreground
        // even when the lock setting skips the inner service.
        startForeground(foregroundId, new Notification());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            PreferenceHelper preferenceHelper_Lock = new PreferenceHelper(PreferenceHelper.sysSettingKey);
            // The setting defaults to false when absent, which lets the inner service start.
            final boolean lockEnabled = preferenceHelper_Lock.getBoolean(PreferenceHelper.lockEnabledKey, false);
            if (!lockEnabled) {
                Intent innerIntent = new Intent(this, CoreInnerService.class);
                this.startService(innerIntent);
            }
        }
        // START_STICKY asks the system to recreate this service after its process is killed, which
        // runs this method and the inner-service check again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AccountLockEvent event) {
        // Any non-null AccountLockEvent stops the service, whatever its contents.
        if (event != null)
            CoreService.this.stopSelf();
    }

    public static class CoreInnerService extends Service {
        @Override
        public void onCreate() {
            Log.i(TAG, "CoreInnerService -- onCreate");
            // The relaunch only happens when the app is not alive; the lock setting is read again
            // here, so a lock turned on after CoreService started still blocks it.
            if (!PackageUtils.isAppAlive(MiChatApplication.getInstance())) {
                PreferenceHelper preferenceHelper_Lock = new PreferenceHelper(PreferenceHelper.sysSettingKey);
                final boolean lockEnabled = preferenceHelper_Lock.getBoolean(PreferenceHelper.lockEnabledKey, false);
                if (!lockEnabled) {
                    Log.i(TAG, "App is killed --- start app");
                    // The restart time is recorded before the launch, so the record exists even if
                    // launching fails.
                    AppRestarter.getInstance().recordRestart(getApplicationContext(), System.currentTimeMillis());
                    PackageUtils.launchApp(getApplicationContext());
                }
            }
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            Log.i(TAG, "CoreInnerService --onStartCommand");
            // Uses the same foreground id as CoreService, then stops itself
            startForeground(foregroundId, new Notification());
            stopSelf();

            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onDestroy() {
            Log.i(TAG, "CoreInnerService -- onDestroy");
            super.onDestroy();
        }
    }
}
