package unnamed;

/** An own short video was changed: type "delete" or "dating", with the video id. */
public class ShortVideoEvent {
    private String type;
    private String videoId;

    public ShortVideoEvent(String type, String videoId) {
        this.type = type;
        this.videoId = videoId;
    }

    public String getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getData() {
        return videoId;
    }
}
