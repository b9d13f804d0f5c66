package unnamed;

import android.content.Context;

/**
 * Frees the image memory cache at points of a screen's life where many images have gone out of
 * sight: after a long scroll of a list and when the screen stops.
 */
public class ActivityLifecycleHelper {

    public static void clearCache(Context context) {
        ImageHelper.clearMemoryCache(context);
    }

    public static void onScrollThreshold(Context context) {
        ImageHelper.clearMemoryCache(context);
    }

    public static void onStop(Context context) {
        ImageHelper.clearMemoryCache(context);
    }
}
