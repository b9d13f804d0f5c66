package unnamed;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import java.util.List;

/**
 * View types of a {@link BaseRecyclerAdapter} with several row layouts: the subclass maps an item
 * to its view type, registerItemType maps each view type to its layout.
 */
public abstract class ItemTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    /** The view type of the item. */
    protected abstract int getItemViewType(T entity);

    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? getItemViewType(item) : 0;
    }

    public final int getLayoutId(int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalArgumentException("no layout registered for view type " + viewType);
        }
        return layout;
    }

    public ItemTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
