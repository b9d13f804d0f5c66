package unnamed;

import android.content.Context;
import android.support.annotation.LayoutRes;

import java.util.List;

/**
 * The list adapter of {@link BaseRecyclerAdapter2} under the name some screens use, with their
 * own listener and header types and method names.
 */
public class ListAdapter<T> extends BaseRecyclerAdapter2<T> {

    public ListAdapter(Context context) {
        super(context);
    }

    public ListAdapter(Context context, List<T> objects) {
        super(context, objects);
    }

    public void addHeader(HeaderViewProvider provider) {
        super.addHeader(provider);
    }

    public void addHeaderView(ItemView view) {
        super.addHeader(view);
    }

    public void setError(@LayoutRes int res, OnAdapterErrorListener listener) {
        super.setError(res, listener);
    }

    public void setErrorView(@LayoutRes int res, OnAdapterErrorListener listener) {
        super.setError(res, listener);
    }

    /** Shows the "no more" footer with the given view. */
    public void showFooter(@LayoutRes int res) {
        showNoMore(res);
    }

    public void showFooterError(@LayoutRes int res) {
        showError(res);
    }

    public void hideLoading() {
        removeFooter();
    }

    /** The bind hook of this adapter's screens; hands the item to the row by default. */
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.a(holder, position);
    }

    @Override
    public void a(BaseViewHolder holder, int position) {
        OnBindViewHolder(holder, position);
    }

    @Override
    protected void onMoreClicked() {
        super.onMoreClicked();
        if (moreListener instanceof RetryListener) {
            ((RetryListener) moreListener).onRefreshRequest();
        }
    }

    @Override
    protected void onErrorClicked() {
        super.onErrorClicked();
        if (moreListener instanceof RetryListener) {
            ((RetryListener) moreListener).onErrorClick();
        }
    }

    /** Makes a header view; see {@link BaseRecyclerAdapter2.HeaderProvider}. */
    public interface HeaderViewProvider extends HeaderProvider {
    }

    /** Makes a header view; see {@link BaseRecyclerAdapter2.HeaderProvider}. */
    public interface ItemView extends HeaderProvider {
    }

    public interface OnItemClickListener extends ItemClickListener {
    }

    public interface OnAdapterErrorListener extends ErrorListener {
    }

    public interface LoadMoreListener extends BaseRecyclerAdapter2.LoadMoreListener {
    }

    public interface OnLoadMoreListener extends BaseRecyclerAdapter2.LoadMoreListener {
    }

    /** A screen that retries: told when the error footer or the "more" footer is tapped. */
    public interface RetryListener extends BaseRecyclerAdapter2.LoadMoreListener {
        default void onErrorClick() {
        }

        default void onEmptyClick() {
        }

        default void onRefreshRequest() {
        }

        default void onTopScroll() {
        }

        default void onBottomScroll() {
        }

        default void onLoadMoreStart() {
        }

        default void onLoadMoreEnd() {
        }
    }
}
