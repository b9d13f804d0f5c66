package unnamed;

/** A recharge was paid. */
public class PaySuccessEvent {
}
