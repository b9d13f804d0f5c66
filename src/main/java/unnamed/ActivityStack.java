package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * Another name for the app's activity stack, ActivityStackManager (oldest first).
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public List<Activity> getActivities() {
        return ActivityStackManager.getInstance().getActivities();
    }

    public List<Activity> getActivityList() {
        return getActivities();
    }
}
