package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture picker (PictureSelector's create(...) ... forResult(code) and obtainMultipleResult)
 * under another name. The picker's own gallery screen is not part of the project, so forResult
 * opens the system's picker for the chosen media type (several items when more than one may be
 * chosen) and the parse methods turn its answer into the LocalMedia list the screens read, with
 * what the options of the picker opened last asked for (kept as the library keeps its one
 * selection config): a picture cropped to the aspect ratio asked and compressed at the quality
 * asked, a video's cover frame and duration. An answer that already carries the list (extra
 * "extra_result_media") is read as it is.
 */
public class PictureResultParser {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private final Activity activity;
    private final Fragment fragment;
    /** The options of the picker opened last; its answer is read with them. */
    private static SelectionModel asked;

    private PictureResultParser(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static SelectionModel create(Activity activity) {
        return new SelectionModel(new PictureResultParser(activity, null));
    }

    public static SelectionModel create(Fragment fragment) {
        return new SelectionModel(new PictureResultParser(fragment.getActivity(), fragment));
    }

    /** The picked media of a picker answer; empty when there is none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Serializable carried = data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        if (carried instanceof List) {
            for (Object item : (List<?>) carried) {
                if (item instanceof LocalMedia) {
                    result.add((LocalMedia) item);
                }
            }
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && (asked == null || uris.size() < asked.maxSelectNum); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = MiChatApplication();
        for (Uri uri : uris) {
            String path = toFilePath(context, uri);
            if (!TextUtils.isEmpty(path)) {
                LocalMedia media = new LocalMedia(path, 0);
                if (isVideo(context, uri, path)) {
                    readVideo(context, media);
                } else if (asked != null) {
                    if (asked.crop) {
                        media.setCutPath(cropped(context, path, asked.aspectX, asked.aspectY));
                        media.setCut(true);
                    }
                    if (asked.compress) {
                        media.setCompressPath(writeJpeg(context, media.isCut() ? media.getCutPath() : path, null, asked.compressQuality));
                        media.setCompressed(true);
                    }
                }
                result.add(media);
            }
        }
        return result;
    }

    private static boolean isVideo(Context context, Uri uri, String path) {
        String type = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? null : context.getContentResolver().getType(uri);
        if (type == null) {
            type = URLConnection.guessContentTypeFromName(path);
        }
        return type != null ? type.startsWith("video/") : asked != null && asked.mimeType == PictureMimeType.ofVideo();
    }

    /** A video's duration (ms) and its first frame, saved as its cover. */
    private static void readVideo(Context context, LocalMedia media) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(media.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            media.setDuration(TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration));
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                media.setCoverPath(writeJpeg(context, null, frame, 90));
            }
        } catch (Exception ignored) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** The picture cut at its centre to the aspect ratio x:y, as a new file; the picture itself when it can't be read. */
    private static String cropped(Context context, String path, int x, int y) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width * y > height * x) {
            width = height * x / y;
        } else {
            height = width * y / x;
        }
        Bitmap cut = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        return writeJpeg(context, path, cut, 100);
    }

    /** The bitmap (or the picture at path) written as a JPEG of the quality in the cache; path when that fails. */
    private static String writeJpeg(Context context, String path, Bitmap bitmap, int quality) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
        }
        if (bitmap == null) {
            return path;
        }
        File out = new File(context.getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os) ? out.getAbsolutePath() : path;
        } catch (Exception e) {
            return path;
        } finally {
            try {
                if (os != null) os.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static List<LocalMedia> parse(Intent data) {
        return obtainMultipleResult(data);
    }

    public static List<LocalMedia> parseResult(Intent data) {
        return obtainMultipleResult(data);
    }

    public static List<LocalMedia> obtainResult(Intent data) {
        return obtainMultipleResult(data);
    }

    public static List<LocalMedia> obtainSelectedMedia(Intent data) {
        return obtainMultipleResult(data);
    }

    public static List<LocalMedia> getSelectedMedia(Intent data) {
        return obtainMultipleResult(data);
    }

    private static Context MiChatApplication() {
        return com.mm.michat.app.MiChatApplication.getInstance();
    }

    /** A file path for the picked item: its own file, or a copy in the app's cache. */
    private static String toFilePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        String type = context.getContentResolver().getType(uri);
        String suffix = type != null && type.startsWith("video") ? ".mp4" : ".jpg";
        File out = new File(context.getCacheDir(), "picked_" + System.nanoTime() + suffix);
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** The picker's settings; forResult opens it. */
    public static class SelectionModel {
        private final PictureResultParser picker;
        private int mimeType = PictureMimeType.ofAll();
        private int maxSelectNum = 9;
        private int minSelectNum = 0;
        private int selectionMode = MULTIPLE;
        private boolean camera;
        private int theme;
        private int spanCount = 4;
        private int previewCount;
        private boolean enablePreview;
        private boolean previewVideo;
        private boolean gif;
        private boolean compress;
        private int compressQuality = 90;
        /** Whether a crop was asked (an aspect ratio, a crop size or a circle crop), and its ratio. */
        private boolean crop;
        private int aspectX = 1;
        private int aspectY = 1;

        SelectionModel(PictureResultParser picker) {
            this.picker = picker;
        }

        public SelectionModel mimeType(int type) { this.mimeType = type; return this; }
        public SelectionModel mimeTypeExclusive(int type) { this.mimeType = type; return this; }
        public SelectionModel theme(int theme) { this.theme = theme; return this; }
        public SelectionModel maxSelectNum(int n) { this.maxSelectNum = n; return this; }
        public SelectionModel minSelectNum(int n) { this.minSelectNum = n; return this; }
        public SelectionModel setMinimumCount(int n) { this.minSelectNum = n; return this; }
        public SelectionModel spanCount(int n) { this.spanCount = n; return this; }
        public SelectionModel selectionMode(int mode) { this.selectionMode = mode; return this; }
        public SelectionModel camera(boolean show) { this.camera = show; return this; }
        public SelectionModel hideCamera(boolean hide) { this.camera = !hide; return this; }
        public SelectionModel setCameraFirst(boolean first) { return this; }
        public SelectionModel enablePreview(boolean enable) { this.enablePreview = enable; return this; }
        public SelectionModel setPreviewEnabled(boolean enable) { this.enablePreview = enable; return this; }
        public SelectionModel previewCount(int n) { this.previewCount = n; return this; }
        public SelectionModel previewVideo(boolean enable) { this.previewVideo = enable; return this; }
        public SelectionModel setPreviewVideo(boolean enable) { this.previewVideo = enable; return this; }
        public SelectionModel setGif(boolean gif) { this.gif = gif; return this; }
        public SelectionModel setCompress(boolean compress) { this.compress = compress; return this; }
        public SelectionModel setCompressQuality(int quality) { this.compressQuality = quality; return this; }
        public SelectionModel setThumbnailSize(int width, int height) { return this; }
        public SelectionModel setMaxSize(int width, int height) { return this; }
        public SelectionModel setAspectCount(int count) { this.crop = true; return this; }
        public SelectionModel setAspectRatio(int x, int y) {
            if (x > 0 && y > 0) {
                this.crop = true;
                this.aspectX = x;
                this.aspectY = y;
            }
            return this;
        }
        public SelectionModel setCropX(int x) { this.crop = true; return this; }
        public SelectionModel setCropY(int y) { this.crop = true; return this; }
        public SelectionModel setCropWidth(int width) { this.crop = true; return this; }
        public SelectionModel setCropHeight(int height) { this.crop = true; return this; }
        public SelectionModel setRotation(int degrees) { return this; }
        public SelectionModel setShowCropFrame(boolean show) { return this; }
        public SelectionModel setFreeCrop(boolean free) { return this; }
        public SelectionModel setCircleCrop(boolean circle) { this.crop |= circle; return this; }
        public SelectionModel setAutoScale(boolean scale) { return this; }
        public SelectionModel setUseGallery(boolean use) { return this; }

        /** Opens the picker; its answer comes to onActivityResult with requestCode. */
        public void forResult(int requestCode) {
            asked = this;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(PictureMimeType.intentType(mimeType));
            if (mimeType == PictureMimeType.ofAll()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == MULTIPLE && maxSelectNum > 1);
            Intent chooser = intent;
            if (camera) {
                int captureType = mimeType == PictureMimeType.ofVideo() ? 1 : 0;
                Intent capture = new Intent(captureType == 1 ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
                chooser = Intent.createChooser(intent, null);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            }
            try {
                if (picker.fragment != null) {
                    picker.fragment.startActivityForResult(chooser, requestCode);
                } else if (picker.activity != null) {
                    picker.activity.startActivityForResult(chooser, requestCode);
                }
            } catch (Exception e) {
                ToastUtil.postShortToast("没有可用的相册");
            }
        }
    }
}
