package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.FileUtil;

import java.io.File;

/**
 * Keeps menu and turntable images as files (see DrawableCache) so they show at once next time.
 */
public class ImageCacheHelper {

    /** The cached file of the URL, or null. The second argument is not used. */
    public static File getCachedFile(String url, int type) {
        return DrawableCache.getInstance().getCacheFile(url);
    }

    /** Shows the URL with the placeholder and stores the image for the next time. */
    public static void loadImage(Context context, String url, int placeholderRes, ImageView view) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).dontAnimate().into(view);
        download(url);
    }

    /** Downloads the URL into its cache file on a background thread; nothing when it is there. */
    public static void download(final String url) {
        if (url == null || url.length() == 0 || DrawableCache.getInstance().getCacheFile(url) != null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File source = Glide.with(MiChatApplication.getInstance()).load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    FileUtil.copyFile(source.getPath(), DrawableCache.getInstance().fileFor(url).getPath());
                } catch (Exception e) {
                    Logger.e("ImageCacheHelper", "download " + url + " failed: " + e);
                }
            }
        }).start();
    }

    public static void clearMemoryCache(Context context) {
        ImageHelper.clearMemoryCache(context);
    }

    public static void clearMemory(Context context) {
        ImageHelper.clearMemoryCache(context);
    }
}
