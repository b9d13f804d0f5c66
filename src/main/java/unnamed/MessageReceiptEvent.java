package unnamed;

/** A read receipt arrived for the chat. */
public class MessageReceiptEvent {
}
