package unnamed;

/** The live room chat input changed state. */
public class ChatInputEvent {
    public int state;

    public ChatInputEvent(int state) {
        this.state = state;
    }
}
