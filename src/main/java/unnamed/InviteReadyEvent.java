package unnamed;

/** Closes the with-girl invite dialog. */
public class InviteReadyEvent {
}
