/*
 * A static front for group overlay calls. When the class loads it picks an implementation for API
 * 18 and above, or a base fallback below that, and forwards every call to it.
 */
package unnamed;

import android.os.Build;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

public class ViewGroupHelper {
    /**
     * Chosen once in the static block and never changed, so every call in the process goes to the
     * same implementation.
     */
    private static ViewGroupHelperImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2/*18*/) {
            impl = new ViewGroupHelperApi18();
        } else {
            impl = new ViewGroupHelperBase();
        }
    }

    ViewGroupHelper() {}

    public static GroupOverlay getOverlay(@NonNull ViewGroup group) {
        return impl.getOverlay(group);
    }

    public static void setOverlayEnabled(@NonNull ViewGroup group, boolean enabled) {
        impl.setOverlayEnabled(group, enabled);
    }
}
