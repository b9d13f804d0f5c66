package unnamed;

import android.content.Context;

/**
 * Whether the app is in the background, from ActivityLifecycleTracker.
 */
public class AppForegroundUtils {

    public static boolean isBackground(Context context) {
        return ActivityLifecycleTracker.isBackground();
    }
}
