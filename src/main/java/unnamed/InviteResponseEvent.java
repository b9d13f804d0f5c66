package unnamed;

/** Closes the invite-on-mic dialog. */
public class InviteResponseEvent {
}
