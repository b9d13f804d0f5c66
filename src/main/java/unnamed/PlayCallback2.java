package unnamed;

/**
 * Result of playing a sound file (AudioPlayer3.playFile): the end of the file or an error, with the
 * index the caller gave. Screens override the name they use for the end; they all hand on to one
 * another.
 */
public abstract class PlayCallback2 {
    /** The file played to its end. */
    public void onComplete(int index) {
        onPlayComplete(index);
    }

    public void onPlayComplete(int index) {
        onFinish(index);
    }

    public void onFinish(int index) {
    }

    /** The file could not be played. */
    public void error(int index) {
    }
}
