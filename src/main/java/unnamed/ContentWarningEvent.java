package unnamed;

/** The server turned a video call's camera off or on (on_off_camera, content check); message is its JSON. */
public class ContentWarningEvent {
    public String message;

    public ContentWarningEvent(String message) {
        this.message = message;
    }
}
