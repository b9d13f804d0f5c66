package unnamed;

/** The audio call was accepted. */
public class CallAcceptedEvent {
}
