/*
 * Sticky service that starts itself again when destroyed. onStartCommand returns START_STICKY, so
 * the system recreates the service after killing it. onDestroy calls restartService while
 * restartOnDestroy is true, and nothing in this class sets it false. It registers with EventBus in
 * onCreate and unregisters in onDestroy, and its AccountLockEvent handler has an empty body. The
 * nested connection and binder classes implement the ProcessConnection interface, while onBind
 * returns null.
 */
package com.mm.michat.common.KeepLiveService;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.RequiresApi;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountLockEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileLogger;
import unnamed.Logger;
import unnamed.ProcessConnection;
import org.greenrobot.eventbus.Subscribe;

public class LiveServiceA extends KeepliveService {

    private static final String TAG = LiveServiceA.class.getSimpleName();
    private boolean restartOnDestroy = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // EventBus rejects registration of a class with no @Subscribe method; onEventBus provides
        // one.
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("liveseviceA---onDestroy","onDestroy");
        // Unregisters before the restart request, so the destroyed instance receives no further
        // events.
        EventBus.getDefault().unregister(this);
        if(restartOnDestroy){
            restartService();
        }

    }

    /**
     * Sends a plain start request for this class; a running instance would just receive
     * onStartCommand.
     */
    public void restartService() {
        Intent service = new Intent();
        service.setClass(getApplicationContext(), LiveServiceA.class);
        FileLogger.writeLog("restartService", "LiveServiceA被杀死，重启...");
        Logger.d("liveseviceA---onDestroy","restartService");
        startService(service);
    }



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * On connection, asks the remote side for its name and logs it. The call crosses the binder
     * and may throw RemoteException, which is logged instead of propagated.
     */
    class KeepAliveConnection implements ServiceConnection {

        private KeepAliveConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            FileLogger.writeLog("onServiceConnected", "bind LiveServiceA");
            FileLogger.writeLogIfEnabled(TAG,"onServiceConnected");
            try {
                ProcessConnection conn = ProcessConnection.ProcessConnectionStub.asInterface(service);
                Logger.d("local connect to IMEvent: "+conn.getServerName());
            } catch (RemoteException e) {
                e.printStackTrace();
                Logger.d("liveseviceA--onServiceConnected",e.getMessage());
                FileLogger.writeLog("liveseviceA--onServiceConnected",e.getMessage());
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.d("liveseviceA---onServiceDisconnected","unbind LiveServiceA");
            FileLogger.writeLog("liveseviceA---onServiceDisconnected","unbind LiveServiceA");
        }
    }

    /**
     * Reports TAG as its name and always answers connected; startWork and stopWork have empty
     * bodies.
     */
    class KeepAliveBinder extends ProcessConnection.ProcessConnectionStub {

        private KeepAliveBinder() {
        }

        @Override
        public String getServerName() throws RemoteException {
            return TAG;
        }

        @Override
        public boolean isConnected() throws RemoteException {
            return true;
        }




        @Override
        public void startWork() throws RemoteException {

        }

        @Override
        public void stopWork() throws RemoteException {

        }
    }


    /**
     * Runs on the main thread when an AccountLockEvent is posted; the body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AccountLockEvent accountLockEvent) {

    }
}
