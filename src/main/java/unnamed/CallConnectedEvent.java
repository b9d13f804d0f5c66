package unnamed;

/** The video call was connected. */
public class CallConnectedEvent {
}
