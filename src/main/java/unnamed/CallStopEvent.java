package unnamed;

/** The floating match call window stopped the call. */
public class CallStopEvent {
}
