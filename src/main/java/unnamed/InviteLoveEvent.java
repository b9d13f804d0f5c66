package unnamed;

/** Closes the invite-love dialog. */
public class InviteLoveEvent {
}
