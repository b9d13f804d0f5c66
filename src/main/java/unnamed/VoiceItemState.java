package unnamed;

/**
 * Where a voice message row stands: nothing going on, its file being fetched, or playing.
 */
public enum VoiceItemState {
    IDLE, DOWNLOADING, PLAYING
}
