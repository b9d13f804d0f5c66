/*
 * Holds an event's type, time and priority in public fields; the three STATE constants are
 * declared alongside, and no field here stores a state.
 */
package unnamed;

public class TimedEvent {
    public static final int STATE_PENDING = 1;
    public static final int STATE_ACTIVE = 2;
    public static final int STATE_DONE = 3;
    public int type;
    public long time;
    public int priority;

    public TimedEvent(int type, long time, int priority) {
        this.type = type;
        this.time = time;
        this.priority = priority;
    }
}
