package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Holder for a single banner item.
 * @param <T> item data type
 */
public interface BannerHolder<T> {
    /**
     * Binds the item data to the holder's view.
     *
     * @param context Current context where according holders are show
     * @param position Position for current data.
     * @param data Data of the item at this position
     */
    void bindData(Context context, int position, T data);

    /**
     * Returns the root {@code android.view.View} to display in this Holder.
     * @param context Current context where according holders are show
     * @return the root {@code android.view.View} to display in this Holder.
     */
    View createView(Context context);
}
