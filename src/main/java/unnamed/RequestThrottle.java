/*
 * Counts calls inside a time window set by setLimit and keeps the counters in SharedPreferences,
 * so they survive restarts. allowRequest returns false and records the call while fewer calls than
 * the configured count are stored. When the window has expired, the count is reached, no limit is
 * set or anything fails, it returns true and starts a new window. Timestamps cleared by a new
 * window stay in memory until drainPendingTimes takes them.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// use to limit the total request count in limited interval
public class RequestThrottle {
    /**
     * Null when no context existed at construction; setLimit then does nothing and allowRequest
     * always returns true.
     */
    private SharedPreferences prefs;
    private List<String> pendingTimes = null;
    private RequestThrottle() {
        try {
            if (AppContext.appContext != null) {
                prefs = AppContext.appContext.getSharedPreferences("fc_times", 0);
            }
        } catch (Throwable e) {
        }
    }

    static class InstanceHolder {
        private static final RequestThrottle instance = new RequestThrottle();
    }
    /**
     * Packs the count above bit 20 and the minutes into the low 20 bits: setLimit(30, 5) stores (5
     * << 20) + 30 = 5242910.
     */
    private int packLimit(int interval, int times) {
        return (times << 20) + interval;
    }
    public static RequestThrottle getInstance() {
        return InstanceHolder.instance;
    }
    /**
     * The low 20 bits give the window in minutes, capped at 2880 (48 hours).
     */
    private int getWindowMinutes(int limit) {
        int min = Math.abs(0xfffff & limit);
        return min > 60 * 48 ? 60 * 48 : min;
    }
    /**
     * The upper bits give the count, capped at 100; 5242910 >> 20 is 5.
     */
    private int getMaxCount(int limit) {
        int count = (limit >> 20);
        return count > 100 ? 100 : count;
    }
    private void recordRequest() {
        Set<String> times = new HashSet<>(prefs.getStringSet("t",new HashSet<String>()));
        times.add(String.valueOf(System.currentTimeMillis()));
        PrefsUtil.putStringSet(prefs, "t", times);
    }
    /**
     * Moves the stored timestamps into pendingTimes, replacing any that were not drained, marks
     * now as the window start and clears the stored set.
     */
    private void resetWindow() {
        try {
            Set<String> times = prefs.getStringSet("t", new HashSet<String>());
            pendingTimes = new ArrayList<>(times);
            PrefsUtil.putLong(prefs, "l", System.currentTimeMillis());
            PrefsUtil.putStringSet(prefs, "t", new HashSet<String>());
        } catch (Exception e) {
        }
    }
    public synchronized List<String> drainPendingTimes() {
        List<String> res = new ArrayList<>();
        if (pendingTimes == null) {
            return res;
        }

        res.addAll(pendingTimes);
        pendingTimes = null;
        return res;
    }
    public synchronized void setLimit(int intervalInMin, int timesInInterval) {
        try {
            if (prefs == null) return;
            // A zero or negative argument stores 0, which allowRequest treats as no limit.
            if (intervalInMin <= 0 || timesInInterval <= 0) {
                PrefsUtil.putInt(prefs, "n", 0);
                return;
            }
            PrefsUtil.putInt(prefs, "n", packLimit(intervalInMin, timesInInterval));
        } catch (Throwable ignore) {
        }
    }
    public synchronized boolean allowRequest() {
        try {
            if (prefs == null) return true;
            int limit = prefs.getInt("n", 0);
            if (limit == 0) {
                resetWindow();
                return true;
            }
            long lastTime = prefs.getLong("l", 0);
            long now = System.currentTimeMillis();
            // abs makes a clock that moved backwards count as elapsed time too; with a 30-minute
            // window, any gap over 1800000 ms starts a new window.
            if (getWindowMinutes(limit) * 60 * 1000L < Math.abs(now - lastTime)) {
                resetWindow();
                return true;
            }
            Set<String> records = prefs.getStringSet("t", new HashSet<String>());
            if (records.size() < getMaxCount(limit)) {
                recordRequest();
                return false;
            }
            resetWindow();
            return true;
        } catch(Throwable e) {
            resetWindow();
            return true;
        }
    }
}
