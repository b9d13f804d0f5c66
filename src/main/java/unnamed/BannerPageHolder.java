package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills one page of a banner (MZBannerView).
 *
 * @param <T> the item type
 */
public interface BannerPageHolder<T> {

    /** The page's view. */
    View createView(Context context);

    /** Fills the page with the item at position. */
    void updateUI(Context context, int position, T data);
}
