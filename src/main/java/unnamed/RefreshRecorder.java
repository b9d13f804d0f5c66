package unnamed;

/** When the blind-date square's list was last loaded (ms since the epoch; 0 before the first). */
public class RefreshRecorder {

    private static final RefreshRecorder INSTANCE = new RefreshRecorder();

    private volatile long lastRefreshTime;

    public static RefreshRecorder getInstance() {
        return INSTANCE;
    }

    public void setLastRefreshTime(long time) {
        lastRefreshTime = time;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }
}
