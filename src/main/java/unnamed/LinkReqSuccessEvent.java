package unnamed;

/** A link (on-mic) request was sent. */
public class LinkReqSuccessEvent {
}
