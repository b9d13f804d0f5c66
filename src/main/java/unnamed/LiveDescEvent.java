package unnamed;

/** The other side turned the camera of a video call off or on (call_video_close_camear); desc is its JSON. */
public class LiveDescEvent {
    public String desc;

    public LiveDescEvent(String desc) {
        this.desc = desc;
    }
}
