/*
 * Adapts a view's ViewOverlay to the DrawableCollection interface, passing add, remove and clear
 * straight through; it needs API 18, where View.getOverlay exists.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewOverlay;

@RequiresApi(18)
class ViewOverlayWrapper implements DrawableCollection {
    private final ViewOverlay overlay;

    ViewOverlayWrapper(@NonNull View view) {
        // The overlay is fetched once and kept, so every call acts on that same view's overlay.
        this.overlay = view.getOverlay();
    }

    @Override
    public void add(@NonNull Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void clear() {
        overlay.clear();
    }

    @Override
    public void remove(@NonNull Drawable drawable) {
        overlay.remove(drawable);
    }
}
