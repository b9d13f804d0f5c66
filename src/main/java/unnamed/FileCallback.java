package unnamed;

import java.io.File;

/**
 * Result of a file download: onFile with the saved file, then onDone when the download is over.
 */
public abstract class FileCallback {

    public abstract void onFile(File file);

    public void onDone() {
    }
}
