/*
 * Tracks whether any of the app's activities is started by counting lifecycle start and stop
 * callbacks on a single registered instance, and notifies listeners when that count leaves zero or
 * returns to it. initWithFilter must run first, because addListener, removeListener, isForeground
 * and isBackground throw until it has. Activities for which the filter's accept returns true are
 * left out of the count. Stops caused by configuration changes go to a separate counter, so a
 * rotation neither ends nor restarts the foreground state. Listeners are copied into an array
 * before each dispatch.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The single tracker, set by the first initWithFilter call and never replaced afterwards.
     */
    private static ActivityLifecycleTracker instance;
    private final List<ActivityListener> listeners = new ArrayList<ActivityListener>();
    private final ActivityFilter filter;
    /**
     * Counted starts minus counted stops; any value above zero means foreground.
     */
    private int startedCount = 0;
    /**
     * Drops by one for each stop during a configuration change and climbs back as the recreated
     * activity starts, e.g. -1 after a rotation's stop and 0 after the new start.
     */
    private int configChangeCount = 0;

    private ActivityLifecycleTracker(ActivityFilter activityFilter) {
        this.filter = activityFilter;
    }

    private void dispatchStart(Activity activity) {
        ActivityListener[] activity_listeners = getListeners();
        if (activity_listeners != null) {
            for (ActivityListener listener : activity_listeners) {
                if (listener != null) {
                    listener.onStart(activity);
                }
            }
        }
    }

    public static void init(Application application) {
        initWithFilter(application, null);
    }

    public static void initWithFilter(Application application, ActivityFilter activityFilter) {
        // Later calls do nothing, so the first filter wins; with a null application the instance
        // exists but never receives callbacks.
        if (instance == null) {
            instance = new ActivityLifecycleTracker(activityFilter);
            if (application != null) {
                application.registerActivityLifecycleCallbacks(instance);
            }
        }
    }

    public static void addListener(ActivityListener listener) {
        checkInitialized();
        synchronized (instance.listeners) {
            instance.listeners.add(listener);
        }
    }

    public static boolean isForeground() {
        checkInitialized();
        return instance.startedCount > 0;
    }

    /**
     * Snapshots the list under its lock so listeners can be added or removed while a dispatch
     * runs; returns null rather than an empty array when none are registered, and both dispatch
     * methods check for that.
     */
    private ActivityListener[] getListeners() {
        synchronized (listeners) {
            if (listeners.size() > 0) {
                ActivityListener[] activity_listeners = new ActivityListener[listeners.size()];
                listeners.toArray(activity_listeners);
                return activity_listeners;
            }
            return null;
        }
    }

    private void dispatchStop(Activity activity) {
        ActivityListener[] activity_listeners = getListeners();

        if (activity_listeners != null) {
            for (ActivityListener listener : activity_listeners) {
                if (listener != null) {
                    listener.onStop(activity);
                }
            }
        }
    }

    /**
     * Removes the previously added ActivityListener from the listeners list.
     *
     * @param listener The ActivityListener callback interface.
     */
    public static void removeListener(ActivityListener listener) {
        checkInitialized();
        synchronized (instance.listeners) {
            // List.remove drops only the first matching entry, so a listener added twice needs two
            // removals.
            instance.listeners.remove(listener);
        }
    }

    public static boolean isBackground() {
        return !isForeground();
    }

    /*
	 * This method should be called to check for initialization before any
	 * other method on the ActivityLifecycleTracker is called.
	 */
    private static void checkInitialized() {
        if (instance == null) {
            throw new RuntimeException(" has not been initialized.");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ShanYanLog.d("ActivityLifecycleShanYanTask", "onActivityCreated==" + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ShanYanLog.d("ActivityLifecycleShanYanTask", "onActivityDestroyed==" + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ShanYanLog.d("ActivityLifecycleShanYanTask", "onActivityPaused==" + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ShanYanLog.d("ActivityLifecycleShanYanTask", "onActivityResumed==" + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        ShanYanLog.d("ActivityLifecycleShanYanTask", "onActivitySaveInstanceState==" + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Exceptions, including ones thrown by listeners, are printed here rather than propagated
        // out of the platform callback.
        try {
            ShanYanLog.d("ActivityLifecycleShanYanTask", "onActivityStarted==" + activity.getComponentName().getClassName());
            // A true result from accept excludes the activity both here and in onActivityStopped,
            // so its starts and stops stay paired and never touch the counters.
            if (filter != null && filter.accept(activity)) {
                return;
            }
            // Only the step from zero notifies, e.g. starting a second activity while one is
            // already started dispatches nothing.
            if (startedCount <= 0) {
                dispatchStart(activity);
            }

            if (configChangeCount < 0) {
                // This is a config change, so don't track the counter
                // (but increment it back towards 0).
                configChangeCount++;
            } else {
                startedCount++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {

            ShanYanLog.d("ActivityLifecycleShanYanTask", "onActivityStopped==" + activity.getComponentName().getClassName());
            if (filter != null && filter.accept(activity)) {
                return;
            }
            // A stop during a configuration change leaves startedCount alone, so listeners see no
            // stop while the activity is being recreated.
            if (activity.isChangingConfigurations()) {
                configChangeCount--;
            } else {
                startedCount--;
                // Using <= also notifies when stops outnumber counted starts, e.g. for an activity
                // started before registration.
                if (startedCount <= 0) {
                    dispatchStop(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides per activity whether it is excluded from counting; returning true excludes it.
     */
    public interface ActivityFilter {

        boolean accept(Activity activity);

    }

    /**
     * onStart fires when the counted set goes from empty to non-empty, and onStop fires when it
     * empties again, each with the activity that caused the change.
     */
    public interface ActivityListener {

        void onStart(Activity activity);

        void onStop(Activity activity);

    }

}
