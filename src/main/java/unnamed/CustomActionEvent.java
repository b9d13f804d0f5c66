package unnamed;

/** A custom user action to send into the chat with userId. */
public class CustomActionEvent {
    public String userId;
    public int UserAction;
    public String desc;
}
