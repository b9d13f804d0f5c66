package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a compressed JPEG of a picked picture (or of a video's first frame) on a worker thread:
 * scaled down to fit the wanted size (level 3 fits 1280 px when no size is given) and, with a
 * maximum size in KB, its quality lowered until it fits. Start, the result file and errors are
 * reported on the main thread.
 */
public class ImageCropper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final File source;
    private int aspect = 3;
    private int width;
    private int height;
    private int maxSizeKb;

    private ImageCropper(Context context, File source) {
        this.context = context.getApplicationContext();
        this.source = source;
    }

    public static ImageCropper with(Context context, File source) {
        return new ImageCropper(context, source);
    }

    public static ImageCropper create(Context context, File source) {
        return new ImageCropper(context, source);
    }

    /** Compression level: 1 keeps most, 3 (default) fits 1280 px. */
    public ImageCropper setAspectRatio(int level) {
        aspect = level;
        return this;
    }

    public ImageCropper setAspect(int level) {
        return setAspectRatio(level);
    }

    public ImageCropper setWidth(int width) {
        this.width = width;
        return this;
    }

    public ImageCropper setOutputWidth(int width) {
        return setWidth(width);
    }

    public ImageCropper setHeight(int height) {
        this.height = height;
        return this;
    }

    public ImageCropper setOutputHeight(int height) {
        return setHeight(height);
    }

    public ImageCropper setMaxSize(int kb) {
        maxSizeKb = kb;
        return this;
    }

    /** Starts the job. */
    public void start(final ImageCropCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compress();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(out);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }, "ImageCropper").start();
    }

    public void crop(ImageCropCallback callback) {
        start(callback);
    }

    public void setCallback(ImageCropCallback callback) {
        start(callback);
    }

    private File compress() throws IOException {
        if (source == null || !source.isFile()) {
            throw new IOException("no file " + source);
        }
        int limit = aspect >= 3 ? 1280 : aspect == 2 ? 1920 : 4096;
        int maxW = width > 0 ? width : limit;
        int maxH = height > 0 ? height : limit;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        Bitmap bitmap;
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (bounds.outWidth / (options.inSampleSize * 2) >= maxW || bounds.outHeight / (options.inSampleSize * 2) >= maxH) {
                options.inSampleSize *= 2;
            }
            bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        } else {
            bitmap = ThumbnailUtils.createVideoThumbnail(source.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        }
        if (bitmap == null) {
            throw new IOException("not a picture or video: " + source);
        }
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (maxSizeKb > 0 && bytes.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File dir = new File(context.getCacheDir(), "crop");
        dir.mkdirs();
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bytes.writeTo(fos);
        }
        return out;
    }
}
