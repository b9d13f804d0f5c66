/*
 * Scheduled job that checks whether the app process is alive and, if it is not, starts
 * IMEventService again. onStartJob stores the instance in a static field read by isRunning, then
 * hands the job parameters to a main-thread Handler. It returns true, which keeps the job open
 * until the handler calls jobFinished. onStopJob drops any pending check and returns false, so the
 * stopped job is not retried.
 */
package com.mm.michat.common.KeepLiveService;

import android.annotation.TargetApi;
import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.mm.michat.impush.IMEventService;

import unnamed.FileLogger;
import unnamed.Logger;
import unnamed.PackageUtils;

@TargetApi(21)
public class AliveJobService extends JobService {
    /**
     * This class sets the field and never resets it, so isRunning reports true after the first job
     * for as long as the process lives.
     */
    private static volatile Service runningService;

    public static boolean isRunning() {
        return runningService != null;
    }

    private static final String TAG = "KeepAliveService";

    @Override
    public boolean onStartJob(JobParameters params) {
        FileLogger.writeLog(TAG, "KeepAliveService----->JobService服务被启动...");
        Logger.d(TAG, "KeepAliveService----->JobService服务被启动...");
        runningService = this;
        Message message = Message.obtain(mHandler,MSG_CHECK_ALIVE,params);
        mHandler.sendMessage(message);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        mHandler.removeMessages(MSG_CHECK_ALIVE);
        FileLogger.writeLog(TAG, "KeepAliveService----->JobService服务被关闭");
        Logger.d(TAG, "KeepAliveService----->JobService服务被关闭");
        return false;
    }

    private static final int MSG_CHECK_ALIVE = 1;

    /**
     * Created without a Looper argument, so the handler uses the looper of the thread that builds
     * the service, which is the main thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (PackageUtils.isAppAlive(AliveJobService.this.getApplicationContext())) {
                FileLogger.writeLog(TAG, "APP活着的 ");
            } else {
                // From Android O, a background start needs startForegroundService, and the started
                // service must then enter the foreground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(getApplicationContext(), IMEventService.class));
                } else {
                    startService(new Intent(getApplicationContext(), IMEventService.class));
                }
                FileLogger.writeLog(TAG, "APP被杀死，重启...");
            }
            // Ends the job in both branches with no reschedule request.
            jobFinished((JobParameters) msg.obj,false);
            return true;
        }

    });
}
