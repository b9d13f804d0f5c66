package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;

import com.mm.michat.utils.FileUtil;

import java.io.File;

/**
 * Images kept on disk by URL (files in FileUtil.cacheDir named by the MD5 of the URL, written by
 * ImageCacheHelper.download) and the drawables decoded from them, kept in memory by path.
 */
public class DrawableCache {

    private static final DrawableCache INSTANCE = new DrawableCache();

    private final LruCache<String, Drawable> drawables = new LruCache<String, Drawable>(32);

    public static DrawableCache getInstance() {
        return INSTANCE;
    }

    /** The file a URL is cached under, whether or not it is there yet. */
    File fileFor(String url) {
        return new File(FileUtil.getCachePath("img_" + CryptoUtils2.md5HexString(url)));
    }

    /** The cached file of the URL, or null when it has not been downloaded. */
    public File getCacheFile(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        File f = fileFor(url);
        return f.exists() && f.length() > 0 ? f : null;
    }

    public File getCachedFile(String url) {
        return getCacheFile(url);
    }

    /** Decodes the file at path, once; null when it can't be decoded. */
    public Drawable getDrawable(String path) {
        if (path == null) {
            return null;
        }
        Drawable d = drawables.get(path);
        if (d == null) {
            d = Drawable.createFromPath(path);
            if (d != null) {
                drawables.put(path, d);
            }
        }
        return d;
    }

    public Drawable loadDrawable(String path) {
        return getDrawable(path);
    }
}
