package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The permission to draw over other apps, which the floating call and live windows need: whether
 * it is granted, and sending the user to grant it.
 */
public class FloatPermissionChecker {

    private static final FloatPermissionChecker INSTANCE = new FloatPermissionChecker();

    public static FloatPermissionChecker getInstance() {
        return INSTANCE;
    }

    /** Granted by default before Android 6; later the user's overlay switch decides. */
    public boolean checkPermission(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * Opens the overlay permission page; the callback runs once the page has been asked for, so
     * the caller can check again when it comes back.
     */
    public void requestPermission(Context context, ActionCallback callback) {
        FloatPermissionSettings.openWindowPermission(context);
        if (callback != null) {
            callback.onAction();
        }
    }

    /** Nothing is held between calls, so there is nothing to let go. */
    public void release() {
    }
}
