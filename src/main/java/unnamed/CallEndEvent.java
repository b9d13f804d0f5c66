package unnamed;

/** The audio call ended. */
public class CallEndEvent {
}
