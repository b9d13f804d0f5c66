package unnamed;

/** A call started; the one-on-one live (take two) stops. */
public class LiveTakeTwoStopEvent {
}
