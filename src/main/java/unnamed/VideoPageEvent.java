package unnamed;

/** The selected video page changed: its position and which list (interface) it belongs to. */
public class VideoPageEvent {
    private int currVideoPosition;
    private int currInterface;

    public VideoPageEvent() {
    }

    public VideoPageEvent(int currVideoPosition, int currInterface) {
        this.currVideoPosition = currVideoPosition;
        this.currInterface = currInterface;
    }

    public int getCurrVideoPosition() {
        return currVideoPosition;
    }

    public int getCurrInterface() {
        return currInterface;
    }
}
