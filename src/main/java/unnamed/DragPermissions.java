/*
 * Wraps the drag-and-drop permissions an Activity grants for a DragEvent so they can be released
 * later, and gives no wrapper on platforms before API 24.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.view.DragAndDropPermissions;
import android.view.DragEvent;

public final class DragPermissions {
    private Object permissions;

    private DragPermissions(Object permissions) {
        this.permissions = permissions;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Nullable
    public static DragPermissions obtain(Activity activity, DragEvent dragEvent) {
        // Callers get null both below API 24 and when the request itself returns null, so they
        // must check before calling release.
        if (Build.VERSION.SDK_INT >= 24) {
            DragAndDropPermissions perms = activity.requestDragAndDropPermissions(dragEvent);
            if (perms != null) {
                return new DragPermissions(perms);
            }
        }

        return null;
    }

    public void release() {
        if (Build.VERSION.SDK_INT >= 24) {
            ((DragAndDropPermissions)this.permissions).release();
        }

    }
}
