package unnamed;

/**
 * The refresh contract of the video lists: a pull to refresh asks the screen to reload.
 */
public class VideoListView {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private VideoListView() {
    }
}
