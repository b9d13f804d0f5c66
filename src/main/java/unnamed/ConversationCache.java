package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.mm.michat.utils.FileUtil;

import java.io.File;

/**
 * The app's image caches (Glide's memory and disk cache) and new files for taken photos and
 * videos in the app's media folders.
 */
public class ConversationCache {

    /** Empties the image memory cache (on the main thread) and the disk cache (off it). */
    public static void clearCache(final Context context) {
        final Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ImageHelper.clearMemoryCache(app);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    clearDisk(app);
                }
            }).start();
        } else {
            clearDisk(app);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ImageHelper.clearMemoryCache(app);
                }
            });
        }
    }

    private static void clearDisk(Context context) {
        try {
            ImageHelper.clearDiskCache(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new empty file for the camera to write into: mediaType is MediaStore's
     * MEDIA_TYPE_IMAGE (a .jpg in the image folder), MEDIA_TYPE_AUDIO or MEDIA_TYPE_VIDEO.
     */
    public static File createMediaFile(Context context, int mediaType) {
        FileUtil.FileType type;
        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
            type = FileUtil.FileType.IMG;
        } else if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            type = FileUtil.FileType.VIDEO;
        } else if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
            type = FileUtil.FileType.AUDIO;
        } else {
            type = FileUtil.FileType.FILE;
        }
        return FileUtil.createTempFile(type);
    }
}
