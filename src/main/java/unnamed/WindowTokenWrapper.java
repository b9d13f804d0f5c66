/*
 * Wraps a view's WindowId, so that two wrappers are equal and hash alike when their views gave
 * equal window ids at wrap time.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.WindowId;

/**
 * View.getWindowId needs API level 18, so this class is limited to that level.
 */
@RequiresApi(18)
class WindowTokenWrapper implements ItemViewHolder {

    private final WindowId windowId;

    /**
     * The id is read only once, here, so later changes to the view's window are not reflected.
     */
    WindowTokenWrapper(@NonNull View follow) {
        this.windowId = follow.getWindowId();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowTokenWrapper && ((WindowTokenWrapper) o).windowId.equals(windowId);
    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }
}
