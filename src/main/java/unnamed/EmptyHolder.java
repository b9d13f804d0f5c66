package unnamed;

/** Event posted when a missed call was recorded: the missed-call screen refreshes its list. */
public class EmptyHolder {
}
