package unnamed;

/** Opens the gift panel of the chat. */
public class GiftPanelOpenEvent {
}
