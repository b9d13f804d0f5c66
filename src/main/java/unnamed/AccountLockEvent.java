package unnamed;

/** The own account was locked or kicked out. */
public class AccountLockEvent {
}
