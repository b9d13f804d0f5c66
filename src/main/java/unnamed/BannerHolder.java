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
    default void bindData(Context context, int position, T data) {
        onBind(context, position, data);
    }

    // The holders name their bind method in several ways; each default hands on to the next.
    default void onBind(Context context, int position, T data) {
        bindView(context, position, data);
    }

    default void bindView(Context context, int position, T data) {
        bind(context, position, data);
    }

    default void bind(Context context, int position, T data) {
        bindCarousel(context, position, data);
    }

    default void bindCarousel(Context context, int position, T data) {
        updateUI(context, position, data);
    }

    default void updateUI(Context context, int position, T data) {
        updateView(context, position, data);
    }

    default void updateView(Context context, int position, T data) {
    }

    /**
     * Returns the root {@code android.view.View} to display in this Holder.
     * @param context Current context where according holders are show
     * @return the root {@code android.view.View} to display in this Holder.
     */
    default View createView(Context context) {
        return makeView(context);
    }

    default View makeView(Context context) {
        return null;
    }
}
