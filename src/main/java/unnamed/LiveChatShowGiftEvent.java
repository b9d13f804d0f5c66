package unnamed;

/** Shows the gift panel of the chat. */
public class LiveChatShowGiftEvent {
}
