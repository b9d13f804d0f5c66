package unnamed;

import com.mm.michat.shortvideo.entity.VideoPlayInfo;

/** A short video started playing. */
public class VideoPlayEvent {
    private VideoPlayInfo videoPlayInfo;

    public VideoPlayEvent(VideoPlayInfo videoPlayInfo) {
        this.videoPlayInfo = videoPlayInfo;
    }

    public VideoPlayInfo getVideoPlayInfo() {
        return videoPlayInfo;
    }

    public VideoPlayInfo a() {
        return videoPlayInfo;
    }
}
