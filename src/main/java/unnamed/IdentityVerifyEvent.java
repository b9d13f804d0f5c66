package unnamed;

/** An identity verification was submitted. */
public class IdentityVerifyEvent {
}
