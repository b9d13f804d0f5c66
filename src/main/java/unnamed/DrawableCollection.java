/*
 * Declares an API 14+ contract for adding, removing and clearing Drawable instances; add and
 * remove take non-null arguments.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

@RequiresApi(14)
public interface DrawableCollection {
    void add(@NonNull Drawable drawable);

    void remove(@NonNull Drawable drawable);

    void clear();
}
