package unnamed;

/** The own tailor-made gifts changed. */
public class GiftListChangedEvent {
}
