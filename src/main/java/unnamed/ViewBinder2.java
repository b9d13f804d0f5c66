/*
 * A contract that fills a view of type V from one entry and its position in the list.
 */
package unnamed;

import android.view.View;

public interface ViewBinder2<V extends View, E> {
    void bind(final V view, final E entry, final int position);
}
