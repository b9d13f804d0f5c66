package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mm.michat.videoplayer.view.TrendVideoView;

/**
 * Plays the video of a scrolling list by itself: when the list comes to rest (or is refreshed), the
 * first video view (id {@code playId}) that is wholly shown with its middle between
 * {@code rangeTop} and {@code rangeBottom} on screen starts, unless it is the one already playing;
 * a playing video that scrolls out of sight stops.
 */
public class VideoScrollHelper {
    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;

    public VideoScrollHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            autoPlay(view);
        }
    }

    public void onScrolled(RecyclerView view, int first, int last, int visibleCount) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View v = view.getChildAt(i).findViewById(playId);
            if (v instanceof TrendVideoView) {
                VideoPlayerManager m = VideoPlayerManager.getInstance(((TrendVideoView) v).getKey());
                int playing = m.getPlayPosition();
                if (playing >= 0 && (playing < first || playing > last)) {
                    m.stop();
                }
                return;
            }
        }
    }

    /** Starts the video that is wholly in sight in the play range. */
    public void autoPlay(RecyclerView view) {
        if (view == null) {
            return;
        }
        Rect rect = new Rect();
        int[] location = new int[2];
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            View v = child.findViewById(playId);
            if (!(v instanceof TrendVideoView) || v.getVisibility() != View.VISIBLE || v.getHeight() == 0) {
                continue;
            }
            v.getLocalVisibleRect(rect);
            if (rect.top != 0 || rect.bottom != v.getHeight()) {
                continue;
            }
            v.getLocationOnScreen(location);
            int middle = location[1] + v.getHeight() / 2;
            if (middle < rangeTop || middle > rangeBottom) {
                continue;
            }
            TrendVideoView video = (TrendVideoView) v;
            VideoPlayerManager m = VideoPlayerManager.getInstance(video.getKey());
            int position = view.getChildAdapterPosition(child);
            if (m.getPlayPosition() == position && VideoPlayerManager.getManager(video.getKey()).isPlaying()) {
                return;
            }
            m.setPlayPosition(position);
            video.startPlayLogic();
            return;
        }
    }

    public void handleVisibleVideo(RecyclerView view) {
        autoPlay(view);
    }

    public void refresh(RecyclerView view) {
        autoPlay(view);
    }

    public void checkAutoPlay(RecyclerView view) {
        autoPlay(view);
    }

    public void onRefresh(RecyclerView view) {
        autoPlay(view);
    }
}
