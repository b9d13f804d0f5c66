package unnamed;

/** A call invitation was cancelled. */
public class InviteCancelEvent {
}
