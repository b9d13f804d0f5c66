/*
 * Bundles four empty lookup tables created together: per-view TransitionValues keyed by View, and
 * views keyed by int id, long id and name.
 */
package unnamed;

import android.support.annotation.RequiresApi;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;

@RequiresApi(14)
public class ViewCache {
    /**
     * Each field is final, so the table objects can't be replaced, but their contents can still be
     * changed by any caller.
     */
    public final ArrayMap<View, TransitionValues> viewInfos;
    public final SparseArray<View> viewsById;
    public final LongSparseArray<View> viewsByLongId;
    public final ArrayMap<String, View> viewsByName;

    public ViewCache() {
        this.viewInfos = new ArrayMap<>();
        this.viewsById = new SparseArray<>();
        this.viewsByLongId = new LongSparseArray<>();
        this.viewsByName = new ArrayMap<>();
    }
}
