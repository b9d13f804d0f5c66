package unnamed;

/** Playback progress of a video player. */
public interface VideoProgressListener {
    void onProgress(int progress, int secProgress, int currentTime, int totalTime);
}
