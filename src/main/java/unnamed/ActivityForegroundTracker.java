package unnamed;

import android.app.Application;

/**
 * Another name for ActivityLifecycleTracker: started once by the Application, then asked whether
 * any activity of the app is started.
 */
public class ActivityForegroundTracker {

    private static final ActivityForegroundTracker INSTANCE = new ActivityForegroundTracker();

    public static void init(Application application) {
        ActivityLifecycleTracker.init(application);
    }

    public static ActivityForegroundTracker getInstance() {
        return INSTANCE;
    }

    public boolean isForeground() {
        return ActivityLifecycleTracker.isForeground();
    }
}
