package unnamed;

/** A trend was locked or unlocked. */
public class RefreshTrendsEvent {
    private boolean lock;
    private String id;

    public boolean isLock() {
        return lock;
    }

    public String getId() {
        return id;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setId(String id) {
        this.id = id;
    }
}
