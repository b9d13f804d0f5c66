package unnamed;

/** Sending a text to userid was cancelled; the chat puts the text back into an empty input. */
public class DraftTextEvent {
    private String text;
    private String userid;

    public DraftTextEvent(String text, String userid) {
        this.text = text;
        this.userid = userid;
    }

    public String getText() {
        return text;
    }

    public String getUserid() {
        return userid;
    }
}
