package unnamed;

/** Time of the running call (ms) for callType 1 (video) or 2 (audio); type 3 carries the time. */
public class CallTimeEvent {
    public int type;
    public long time;
    public int callType;
}
