package unnamed;

import java.io.File;

/**
 * Progress of one ImageCropper job (crop and compress of a picked picture or video): started,
 * finished with the output file, or failed.
 */
public interface ImageCropCallback {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
