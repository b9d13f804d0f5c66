package unnamed;

/** Pauses (true) or resumes the banner of the main page. */
public class BannerPauseEvent {
    private boolean pause;

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public boolean shouldPause() {
        return pause;
    }
}
