package unnamed;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.mm.michat.common.KeepLiveService.AliveJobService;

/**
 * Lazily created singleton that schedules AliveJobService through JobScheduler. It keeps the
 * Context from the first getInstance call, and later calls ignore their argument.
 */
public class ForegroundServiceManager {

    private static ForegroundServiceManager instance;

    private Context mContext;

    private JobScheduler jobScheduler;

    private static final int JOB_ID = 1;

    private ForegroundServiceManager(Context context) {
        mContext = context;
        jobScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public static final ForegroundServiceManager getInstance(Context context) {
        if (instance == null)
            instance = new ForegroundServiceManager(context);

        return instance;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void scheduleJob() {
        // Skips scheduling while the service is running, and below API 21, where JobScheduler does
        // not exist.
        if (AliveJobService.isRunning() || isLegacyVersion()) {
            return;
        }

        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(mContext, AliveJobService.class));
        // The 30 s period is subject to the platform minimum. The job runs only while charging,
        // and setPersisted keeps it across reboots.
        builder.setPeriodic(30 * 1000);
        builder.setPersisted(true);
        builder.setRequiresCharging(true);
        JobInfo jobInfo = builder.build();
        jobScheduler.schedule(jobInfo);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void cancelJob() {
        if (isLegacyVersion()) {
            return;
        }

        // Cancels every job of this app, not just JOB_ID.
        jobScheduler.cancelAll();
    }

    private boolean isLegacyVersion() {
        return Build.VERSION.SDK_INT < Build. VERSION_CODES.LOLLIPOP;
    }


}
