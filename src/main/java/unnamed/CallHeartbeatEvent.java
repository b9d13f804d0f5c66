package unnamed;

/** A call heartbeat arrived over IM. */
public class CallHeartbeatEvent {
    public boolean alive;

    public CallHeartbeatEvent(boolean alive) {
        this.alive = alive;
    }
}
