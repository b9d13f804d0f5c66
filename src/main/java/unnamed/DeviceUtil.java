package unnamed;

import android.os.Looper;

/** Whether image loading may start now: Glide takes requests on the main thread only. */
public class DeviceUtil {

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean canLoadImage() {
        return isOnMainThread();
    }

    public static boolean isImageLoadAllowed() {
        return isOnMainThread();
    }

    public static boolean isActive() {
        return isOnMainThread();
    }

    public static boolean isAvailable() {
        return isOnMainThread();
    }
}
