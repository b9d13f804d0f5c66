package unnamed;

/** Progress (0-100) of a load. */
public interface OnProgressListener {
    void onProgress(int progress);
}
