package unnamed;

import android.content.Context;
import android.support.annotation.LayoutRes;

import java.util.List;

/**
 * The list adapter of {@link BaseRecyclerAdapter2} under the name some screens use, with their
 * own listener types.
 */
public class ItemListAdapter<T> extends BaseRecyclerAdapter2<T> {

    public ItemListAdapter(Context context) {
        super(context);
    }

    public ItemListAdapter(Context context, List<T> objects) {
        super(context, objects);
    }

    public void setErrorView(@LayoutRes int res, ErrorViewListener listener) {
        super.setError(res, listener);
    }

    public interface ErrorViewListener extends ErrorListener {
    }

    /** A screen told about load-more failures and retries (onLoadMoreError, onRetry). */
    public interface OnErrorListener extends LoadMoreListener {
    }
}
