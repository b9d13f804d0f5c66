package unnamed;

import android.app.Activity;

/**
 * Another name for the app's activity stack (ActivityStackManager) and foreground state
 * (ActivityLifecycleTracker).
 */
public class ActivityStackHolder {

    private static final ActivityStackHolder INSTANCE = new ActivityStackHolder();

    public static ActivityStackHolder getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        ActivityStackManager.getInstance().pushActivity(activity);
    }

    public void removeActivity(Activity activity) {
        ActivityStackManager.getInstance().removeActivity(activity);
    }

    public boolean isForeground() {
        return ActivityLifecycleTracker.isForeground();
    }
}
