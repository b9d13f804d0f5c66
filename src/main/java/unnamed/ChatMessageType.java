package unnamed;

/**
 * The message kinds of the local chat store under the name the message store uses; they are the
 * ones of MessageType.
 */
public class ChatMessageType extends MessageType {
}
