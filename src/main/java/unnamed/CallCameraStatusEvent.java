package unnamed;

/** The other side's camera state in a video call, as JSON. */
public class CallCameraStatusEvent {
    public String json;
}
