package unnamed;

/** A gift was sent from the link request dialog. */
public class GiftSendEvent {
}
