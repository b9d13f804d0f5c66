package unnamed;

/** Opens the luck wheel from the chat. */
public class LuckWheelEvent {
}
