package unnamed;

/** Asks the live room to renew the mic. */
public class RenewMicEvent {
}
