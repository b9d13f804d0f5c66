package unnamed;

/** Pauses (true) or resumes the banner of the main page. */
public class BannerPauseEvent {
    private boolean pause;

    public boolean shouldPause() {
        return pause;
    }
}
