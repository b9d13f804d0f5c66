package unnamed;

/** Asks to close the chat screens (close) and then open jumpUri, if any. */
public class ChatEvent {
    private boolean close;
    private String jumpUri;

    public ChatEvent(boolean close) {
        this.close = close;
    }

    public ChatEvent(boolean close, String jumpUri) {
        this.close = close;
        this.jumpUri = jumpUri;
    }

    public boolean isClose() {
        return close;
    }

    public String getJumpUri() {
        return jumpUri;
    }
}
