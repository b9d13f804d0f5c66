package unnamed;

import com.mm.michat.shortvideo.entity.ShortVideoModel;

/** Events of the short-video pages. */
public class PageSelectEvent {

    /** A video was uploaded; the video lists reload. */
    public static class VideoAdded {
    }

    public static class UploadSuccessEvent extends VideoAdded {
    }

    /** The own user liked a video. */
    public static class LikeAdded {
    }

    public static class LikeAddEvent extends LikeAdded {
    }

    /** The own user took a like back. */
    public static class LikeRemoved {
    }

    public static class LikeRemoveEvent extends LikeRemoved {
    }

    /** A video tab was selected; carries the key of the video type. */
    public static class Payload {
        private String videoType;

        public Payload(String videoType) {
            this.videoType = videoType;
        }

        public String getVideoType() {
            return videoType;
        }
    }

    public static class TabSelected extends Payload {
        public TabSelected(String videoType) {
            super(videoType);
        }
    }

    /** A video was liked (up) or unliked. */
    public static class LikeEvent {
        private ShortVideoModel video;
        private boolean up;

        public LikeEvent(ShortVideoModel video, boolean up) {
            this.video = video;
            this.up = up;
        }

        public ShortVideoModel getVideo() {
            return video;
        }

        public boolean isLiked() {
            return up;
        }

        public boolean isUp() {
            return up;
        }
    }

    public static class PraiseEvent extends LikeEvent {
        public PraiseEvent(ShortVideoModel video, boolean up) {
            super(video, up);
        }
    }
}
