package unnamed;

import android.app.Activity;

/**
 * Another name for the app's activity stack (ActivityStackManager) and foreground state
 * (ActivityLifecycleTracker).
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /** The most recently opened activity still on the stack. */
    public Activity currentActivity() {
        return ActivityStackManager.getInstance().getLastActivity();
    }

    public boolean isActivityExist(String className) {
        return ActivityStackManager.getInstance().isActivityRunning(className);
    }

    public boolean isForeground() {
        return ActivityLifecycleTracker.isForeground();
    }
}
