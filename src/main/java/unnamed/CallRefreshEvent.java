package unnamed;

/** Asks the video call screen to refresh. */
public class CallRefreshEvent {
}
