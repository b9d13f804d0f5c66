package unnamed;

import android.os.SystemClock;
import android.util.SparseArray;

/**
 * Repeat-click guard. A click is "fast" (and is to be ignored) when the same key was clicked less
 * than the interval ago; the one-argument forms use the argument as the key and a 1 s interval.
 * Only clicks that pass are remembered.
 */
public class ClickFilter {

    private static final int DEFAULT_INTERVAL = 1000;
    private static final SparseArray<Long> lastClicks = new SparseArray<Long>();

    public static synchronized boolean isFastClick(int key, int intervalMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(key);
        if (last != null && now - last < intervalMs) {
            return true;
        }
        lastClicks.put(key, now);
        return false;
    }

    public static boolean isFastClick(int key) { return isFastClick(key, DEFAULT_INTERVAL); }
    public static boolean isFastClick() { return isFastClick(0, DEFAULT_INTERVAL); }
    public static boolean isFrequentClick(int key, int intervalMs) { return isFastClick(key, intervalMs); }
    public static boolean isFastDoubleClick(int key) { return isFastClick(key); }
    public static boolean isRapidClick(int key) { return isFastClick(key); }
    public static boolean isFiltered(int key) { return isFastClick(key); }
    public static boolean isAllowed(int key) { return isFastClick(key); }
    public static boolean isIntervalPassed(int key) { return isFastClick(key); }
}
