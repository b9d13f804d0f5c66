package unnamed;

/** Asks the open chat screen to close. */
public class CloseChatEvent {
}
