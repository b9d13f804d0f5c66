package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import java.lang.reflect.Method;

/**
 * From API 18: the group's own ViewGroupOverlay, and layout suppression through the group's
 * suppressLayout (found by reflection; where it is missing nothing is suppressed).
 */
@RequiresApi(18)
class ViewGroupHelperApi18 implements ViewGroupHelperImpl {

    private static Method suppressLayout;
    private static boolean suppressLayoutLooked;

    @Override
    public GroupOverlay getOverlay(@NonNull ViewGroup group) {
        final ViewGroupOverlay overlay = group.getOverlay();
        return new GroupOverlay() {
            @Override
            public void add(@NonNull View child) {
                overlay.add(child);
            }

            @Override
            public void remove(@NonNull View child) {
                overlay.remove(child);
            }

            @Override
            public void add(@NonNull Drawable drawable) {
                overlay.add(drawable);
            }

            @Override
            public void remove(@NonNull Drawable drawable) {
                overlay.remove(drawable);
            }

            @Override
            public void clear() {
                overlay.clear();
            }
        };
    }

    @Override
    public void setOverlayEnabled(@NonNull ViewGroup group, boolean enabled) {
        if (!suppressLayoutLooked) {
            try {
                suppressLayout = ViewGroup.class.getDeclaredMethod("suppressLayout", boolean.class);
                suppressLayout.setAccessible(true);
            } catch (Exception e) {
                suppressLayout = null;
            }
            suppressLayoutLooked = true;
        }
        if (suppressLayout != null) {
            try {
                suppressLayout.invoke(group, !enabled);
            } catch (Exception ignored) {
            }
        }
    }
}
