package unnamed;

/** IM status of the live room: -1, 0, 1 or 2. */
public class ImStatusEvent {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
