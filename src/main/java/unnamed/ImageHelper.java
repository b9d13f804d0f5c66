package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.app.MiChatApplication;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Static wrappers around the Glide request builder, one preset chain per method.
 */
public class ImageHelper {

    /**
     * 加载图片
     * @param context
     * @param url
     * @param view
     */
    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /**
     * 加载指定大小的图片
     * @param context
     * @param url
     * @param width
     * @param height
     * @param view
     */
    public static void loadOverride(Context context, String url, int width, int height, ImageView view) {
        Glide.with(context).load(url).override(width, height).into(view);
    }

    /**
     * 展示占位图
     * @param context
     * @param url
     * @param view
     * @param loadingImg
     * @param errorImg
     */
    public static void loadPlaceholder(Context context, String url, ImageView view, int loadingImg, int errorImg) {
        Glide.with(context).load(url).placeholder(loadingImg).error(errorImg).into(view);
    }

    /**
     * 加载指定大小的图片
     * @param context
     * @param url
     * @param width
     * @param height
     * @param view
     * @param loadingImg
     * @param errorImg
     */
    public static void loadOverridePlaceholder(Context context, String url, int width, int height, ImageView view, int loadingImg, int errorImg) {
        Glide.with(context).load(url).override(width, height).placeholder(loadingImg).error(errorImg).into(view);
    }

    /**
     * 跳过缓存读取图片
     * @param context
     * @param url
     * @param view
     */
    public static void loadSkipMemoryCache(Context context, String url, ImageView view) {
        Glide.with(context).load(url).skipMemoryCache(true).into(view);
    }

    /**
     * 仅仅读取原图片
     * @param context
     * @param url
     * @param view
     */
    public static void loadSourceCache(Context context, String url, ImageView view) {
        // Skips the memory cache and keeps only the source on disk, so every load decodes from
        // disk again.
        Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(view);
    }

    /**
     * 指定加载的优先级
     * @param context
     * @param url
     * @param view
     */
    public static void loadNormalPriority(Context context, String url, ImageView view) {
        Glide.with(context).load(url).priority(Priority.NORMAL).into(view);
    }

    /**
     * 缓存所有尺寸
     * @param context
     * @param url
     * @param view
     */
    public static void loadAllCache(Context context, String url, ImageView view) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    }

    /**
     * 使用Android原生的动画加载图片
     * @param context
     * @param url
     * @param resId
     * @param view
     */
    public static void loadAnimated(Context context, String url, int resId, ImageView view) {
        Glide.with(context).load(url).animate(resId).into(view);
    }

    /**
     * 缩略图
     */
    public static void loadThumbnail(Context context, String url, ImageView view) {
        // Shows a 10%-size thumbnail first, until the full image arrives.
        Glide.with(context).load(url).thumbnail(0.1f).into(view);
    }


    /**
     *裁剪中心
     */
    public static void loadCenterCrop(Context context, String url, ImageView view) {
        Glide.with(context).load(url).centerCrop().into(view);
    }

    /**
     * 加载动态图片
     */
    public static void loadGif(Context context, String url, ImageView view) {
        // Forces GIF decoding.
        Glide.with(context).load(url).asGif().into(view);
    }

    /**
     * 加载静态图片
     */
    public static void loadBitmap(Context context, String url, ImageView view) {
        // Forces a still bitmap, even when the URL is animated.
        Glide.with(context).load(url).asBitmap().into(view);
    }


    /**
     * 加载的回调
     */
    public static void loadListener(Context context, String url, ImageView view, RequestListener<String, GlideDrawable> listener) {
        Glide.with(context).load(url).listener(listener).into(view);
    }

    /**
     * 裁剪中心后加载到指定目标
     */
    public static void loadCenterCropTarget(Context context, String url, SimpleTarget<GlideDrawable> target) {
        Glide.with(context).load(url).centerCrop().into(target);
    }

    //清除磁盘缓存
    public static void clearDiskCache(final Context context) {
        // Disk cache clearing does blocking I/O, so call it off the main thread.
        Glide.get(context).clearDiskCache();
    }

    //清除内存缓存
    public static void clearMemoryCache(final Context context) {
        try {
            //判断是否在主线程
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks until the download finishes and returns the cached file path, or null if it is
     * interrupted or fails, so never call it on the main thread.
     */
    private String downloadFile(String url, int width, int height) {
        FutureTarget<File> future = Glide.with(MiChatApplication.getInstance().getApplicationContext())
                .load(url)
                .downloadOnly(width, height);
        try {
            File cacheFile = future.get();
            return cacheFile.getAbsolutePath();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }
}
