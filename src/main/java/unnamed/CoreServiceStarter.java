/*
 * Starts CoreService and, on API 21 and later, schedules a persisted periodic job for
 * AliveJobService. start() is the only entry point, and it runs the two steps in that order under
 * one catch.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.service.CoreService;
import com.mm.michat.common.KeepLiveService.AliveJobService;

/**
 * UseCase: 启动CoreService
 */
public class CoreServiceStarter {

    private static String TAG = "ejh";

    public static void start() {
        try {
            // If starting the service throws, the catch below also skips the job scheduling.
            startCoreService();
            scheduleMyJob();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void startCoreService() {
        MiChatApplication.getInstance().startService(new Intent(MiChatApplication.getInstance(), CoreService.class));
    }

    @TargetApi(21)
    private static void scheduleMyJob() {
        if (Build.VERSION.SDK_INT >= 21) {

            // The job id is fixed at 1, so each call replaces the job already scheduled under that
            // id rather than adding another one.
            JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(MiChatApplication.getInstance(), AliveJobService.class));
            /**
             * 每隔 30s 执行一次
             */
            builder.setPeriodic(30000);

            //设置设备重启后，是否重新执行任务
            builder.setPersisted(true);


            //确保调用设置
            JobScheduler scheduler = (JobScheduler) MiChatApplication.getInstance().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            scheduler.schedule(builder.build());
        }
    }
}
