package unnamed;

/** A content warning arrived over IM; carries its text. */
public class ContentWarningEvent {
    public String message;

    public ContentWarningEvent(String message) {
        this.message = message;
    }
}
