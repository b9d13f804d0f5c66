/*
 * Keeps a process-wide registry of activities in two lists, a main one and a secondary one,
 * reached through getInstance(). Activities are added and removed by identity, and the lists are
 * read to pick a Context (the newest entry, falling back to the application), to test whether an
 * activity class is present, or to finish every activity. Both lists are CopyOnWriteArrayLists, so
 * each iteration works on a snapshot and a change made meanwhile does not throw
 * ConcurrentModificationException.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.activity.MiChatActivity;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityStackManager {
    /**
     * Built on the first getInstance() call; createInstance only delegates to newInstance.
     */
    private static final LazySingleton<ActivityStackManager> instanceHolder = new LazySingleton<ActivityStackManager>() {
        @Override
        protected ActivityStackManager createInstance() {
            return newInstance();
        }

        protected ActivityStackManager newInstance() {
            return new ActivityStackManager();
        }
    };
    /**
     * Activities in the order they were pushed: index 0 is the oldest entry still held, the last
     * index the newest.
     */
    private final CopyOnWriteArrayList<Activity> activityStack;
    private final CopyOnWriteArrayList<Activity> secondaryStack;

    public ActivityStackManager() {
        activityStack = new CopyOnWriteArrayList<>();
        secondaryStack = new CopyOnWriteArrayList<>();
    }

    public static ActivityStackManager getInstance() {
        return instanceHolder.get();
    }

    /**
     * Appends activity only if that same object (compared with ==, not equals) is absent, so
     * pushing twice keeps one entry at its first position.
     */
    public void pushActivity(Activity activity) {
        boolean found = false;
        Iterator iterator = activityStack.iterator();

        while(iterator.hasNext()) {
            Activity activity1 = (Activity)iterator.next();
            if(activity == activity1) {
                found = true;
                break;
            }
        }

        if(!found) {
            activityStack.add(activity);
        }
    }

    /**
     * An activity that is not in the list leaves it unchanged.
     */
    public void removeActivity(Activity activity) {
        Iterator iterator = activityStack.iterator();

        while(iterator.hasNext()) {
            Activity activity1 = (Activity)iterator.next();
            if(activity == activity1) {
                activityStack.remove(activity);
                break;
            }
        }

    }

    public void addSecondaryActivity(Activity activity) {
        boolean found = false;
        Iterator iterator = secondaryStack.iterator();

        while(iterator.hasNext()) {
            Activity activity1 = (Activity)iterator.next();
            if(activity == activity1) {
                found = true;
                break;
            }
        }

        if(!found) {
            secondaryStack.add(activity);
        }
    }

    public void removeSecondaryActivity(Activity activity) {
        secondaryStack.remove(activity);
    }

    /**
     * Returns the live list itself, so changes made through it change this manager's stack.
     */
    public List<Activity> getActivities() {
        return activityStack;
    }

    public CopyOnWriteArrayList<Activity> getSecondaryActivities() {
        return secondaryStack;
    }

    /**
     * Index 0 is the earliest pushed activity still held, not the newest; getLastActivity returns
     * the newest.
     */
    public Activity getTopActivity() {
        return activityStack.isEmpty()?null:activityStack.get(0);
    }

    public Activity getLastActivity() {
        return activityStack.isEmpty()?null:activityStack.get(activityStack.size() - 1);
    }

    /**
     * Finishes every held activity not already finishing, walking by index; the last one uses
     * finishAndRemoveTask on API 21 and above so its task is removed as well. Any exception, such
     * as get(i) going out of range when the list shrinks between size() and get(), is logged and
     * ends the loop.
     */
    public void exit() {
        try {
            for(int i = 0; i < activityStack.size(); ++i) {
                if(activityStack.get(i) != null) {
                    Logger.d("ActivityTaskManager--exit i = " + i);
                    Activity activity = activityStack.get(i);
                    if(!activity.isFinishing()) {
                        if(i == activityStack.size() - 1) {
                            if(Build.VERSION.SDK_INT >= 21) {
                                activity.finishAndRemoveTask();
                            } else {
                                activity.finish();
                            }
                        } else {
                            activity.finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("ActivityTaskManager--error" + e.getMessage());
        }

    }

    /**
     * finish() only asks each activity to close; killProcess runs right after the loop and ends
     * the whole process.
     */
    public void exitApp() {
        Iterator iterator = activityStack.iterator();

        while(iterator.hasNext()) {
            Activity activity = (Activity)iterator.next();
            if(activity != null) {
                activity.finish();
            }
        }

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The newest pushed activity, or the application when none is held.
     */
    public Context getCurrentContext() {
        return activityStack != null && activityStack.size() > 0?activityStack.get(activityStack.size() - 1):MiChatApplication.getInstance();
    }

    /**
     * The newest secondary activity, else the same result as getCurrentContext().
     */
    public Context getSecondaryContext() {
        return secondaryStack != null && secondaryStack.size() > 0?secondaryStack.get(secondaryStack.size() - 1):this.getCurrentContext();
    }

    /**
     * Matches the exact class name, so a subclass of MiChatActivity does not count, while an entry
     * that is already finishing does. Any exception yields false.
     */
    public boolean isMichatActivityRunning() {
        try {
            if(!activityStack.isEmpty()) {
                for(int i = 0; i < activityStack.size(); ++i) {
                    if(activityStack.get(i).getClass().getName().equals(MiChatActivity.class.getName())) {
                        return true;
                    }
                }
            }

            return false;
        } catch (Exception e) {
            Logger.d(e.getMessage());
            return false;
        }
    }

    /**
     * isDestroyed needs API 17. Only the first entry whose class name equals activityName is
     * checked: if it is finishing or destroyed the result is false even when a later entry of the
     * same class is alive.
     */
    @TargetApi(17)
    public boolean isActivityRunning(String activityName) {
        try {
            if(!activityStack.isEmpty()) {
                for(int i = 0; i < activityStack.size(); ++i) {
                    if(activityStack.get(i).getClass().getName().equals(activityName)) {
                        Activity activity = activityStack.get(i);
                        Logger.d();
                        return !activity.isFinishing() && !activity.isDestroyed();
                    }
                }
            }

            return false;
        } catch (Exception e) {
            Logger.d(e.getMessage());
            return false;
        }
    }
}
