package unnamed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List adapter of the app's lists (EasyRecyclerView): a data list, header views above it and one
 * footer below it that shows "loading more", "no more" or "load failed".
 * <p>
 * A subclass makes its row holders in one of the create hooks (onCreateItemViewHolder,
 * createItemViewHolder, onCreateItemHolder, ... each default hands on to the next, so whichever
 * one a subclass overrides is used) and may bind rows in one of the bind hooks; the last bind
 * hook hands the row's item to {@link BaseViewHolder#setData}.
 * <p>
 * Footer: setMore registers the "more" view and its listener, which is told to load the next page
 * when the view comes on screen; setNoMore / setError register the other two views. addAll with
 * items puts the footer in the "more" state, stopMore in "no more", pauseMore in "error", and
 * resumeMore back to "more". The set...NoMore... / set...Error... calls made while a page is
 * loading also switch to that state; the show... calls switch at once.
 */
public class BaseRecyclerAdapter2<T> extends RecyclerView.Adapter<BaseViewHolder> implements BaseViewHolder.ChildClickSource {

    /** View types of headers start here (one per header), the footer has its own. */
    private static final int TYPE_HEADER_BASE = -0x10000;
    private static final int TYPE_FOOTER = -0x20000;

    private static final int FOOTER_NONE = 0;
    private static final int FOOTER_MORE = 1;
    private static final int FOOTER_NO_MORE = 2;
    private static final int FOOTER_ERROR = 3;

    protected Context mContext;
    protected List<T> mObjects;
    private final Object lock = new Object();
    private boolean notifyOnChange = true;

    private final List<HeaderProvider> headers = new ArrayList<>();
    /** Every header provider seen so far; its index here gives its view type, which stays the same while it lives. */
    private final List<HeaderProvider> headerTypes = new ArrayList<>();
    /**
     * Header views made and bound as soon as the adapter is on its list (a screen may fill its header's views before
     * the list's first layout); each goes to the header's first holder, its entry then stays with no view.
     */
    private final Map<HeaderProvider, View> madeHeaders = new HashMap<>();
    private RecyclerView attachedTo;

    private int moreRes;
    private int noMoreRes;
    private int errorRes;
    protected LoadMoreListener moreListener;
    private ErrorListener errorListener;
    private int footerState = FOOTER_NONE;
    /** True from the moment the more-listener is asked for a page until the result arrives. */
    private boolean loadingMore;
    /** The footer just turned to the error view: the bind that shows it tells no error listener (it comes back later). */
    private boolean errorJustSet;

    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private ItemRemoveListener itemRemoveListener;

    public BaseRecyclerAdapter2(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseRecyclerAdapter2(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects != null ? objects : new ArrayList<T>();
    }

    public BaseRecyclerAdapter2(Context context, T[] objects) {
        this(context, new ArrayList<T>(Arrays.asList(objects)));
    }

    public Context getContext() {
        return mContext;
    }

    // ---------------------------------------------------------------- data

    public void add(T object) {
        synchronized (lock) {
            mObjects.add(object);
        }
        if (notifyOnChange) notifyItemInserted(getHeaderCount() + getCount() - 1);
        onDataAdded(1);
    }

    public void addAll(Collection<? extends T> collection) {
        int count = 0;
        if (collection != null && collection.size() != 0) {
            synchronized (lock) {
                mObjects.addAll(collection);
            }
            count = collection.size();
        }
        onDataAdded(count);
        if (notifyOnChange) notifyDataSetChanged();
    }

    @SafeVarargs
    public final void addAll(T... items) {
        addAll(items == null ? null : Arrays.asList(items));
    }

    public void insert(T object, int index) {
        synchronized (lock) {
            mObjects.add(index, object);
        }
        if (notifyOnChange) notifyItemInserted(getHeaderCount() + index);
    }

    public void insertAll(Collection<? extends T> collection, int index) {
        synchronized (lock) {
            mObjects.addAll(index, collection);
        }
        if (notifyOnChange) notifyItemRangeInserted(getHeaderCount() + index, collection.size());
    }

    public void update(T object, int pos) {
        synchronized (lock) {
            mObjects.set(pos, object);
        }
        if (notifyOnChange) notifyItemChanged(getHeaderCount() + pos);
    }

    public void setItem(T object, int pos) {
        update(object, pos);
    }

    /** Re-binds the row of the item at pos after the item changed in place. */
    public void notifyLineChanged(T object, int pos) {
        update(object, pos);
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position < 0) {
            return;
        }
        remove(position);
    }

    public void remove(int position) {
        if (itemRemoveListener != null && itemRemoveListener.onItemRemove(position)) {
            // the listener took care of the removal
            return;
        }
        synchronized (lock) {
            mObjects.remove(position);
        }
        if (notifyOnChange) notifyItemRemoved(getHeaderCount() + position);
    }

    public void removeAll() {
        clear();
    }

    public void clear() {
        int count = mObjects.size();
        synchronized (lock) {
            mObjects.clear();
        }
        footerState = FOOTER_NONE;
        loadingMore = false;
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void sort(java.util.Comparator<? super T> comparator) {
        synchronized (lock) {
            Collections.sort(mObjects, comparator);
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return mObjects;
    }

    public List<T> getData() {
        return mObjects;
    }

    public List<T> getItems() {
        return mObjects;
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    /** Number of data items (without headers and footer). */
    public int getCount() {
        return mObjects.size();
    }

    // ---------------------------------------------------------------- headers

    public void addHeader(HeaderProvider view) {
        if (view == null) throw new NullPointerException("HeaderProvider can't be null");
        headers.add(view);
        makeHeaderViews();
        notifyItemInserted(headers.size() - 1);
    }

    private void makeHeaderViews() {
        if (attachedTo == null) {
            return;
        }
        for (HeaderProvider provider : headers) {
            if (!madeHeaders.containsKey(provider)) {
                View view = provider.onCreateView(attachedTo);
                provider.onBindView(view);
                madeHeaders.put(provider, view);
            }
        }
    }

    public void setHeaderProvider(HeaderProvider view) {
        if (headers.contains(view)) {
            return;
        }
        addHeader(view);
    }

    public void removeHeader(HeaderProvider view) {
        int position = headers.indexOf(view);
        if (position < 0) {
            return;
        }
        headers.remove(position);
        madeHeaders.remove(view);
        notifyItemRemoved(position);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        madeHeaders.clear();
        notifyItemRangeRemoved(0, count);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footerState != FOOTER_NONE && footerRes() != 0 ? 1 : 0;
    }

    // ---------------------------------------------------------------- footer: "more"

    public void setMore(@LayoutRes int res, LoadMoreListener listener) {
        moreRes = res;
        moreListener = listener;
        if (footerState == FOOTER_NONE && getCount() > 0) {
            changeFooter(FOOTER_MORE);
        }
    }

    public void setMoreView(@LayoutRes int res, LoadMoreListener listener) {
        setMore(res, listener);
    }

    public void setLoadMoreView(@LayoutRes int res, LoadMoreListener listener) {
        setMore(res, listener);
    }

    public void setOnMoreListener(@LayoutRes int res, LoadMoreListener listener) {
        setMore(res, listener);
    }

    /** Registers the "more" view without a listener. */
    public void setMore(@LayoutRes int res) {
        setMore(res, moreListener);
    }

    /** Load-more footer goes back to "more" and the next page is asked for when it shows. */
    public void resumeMore() {
        loadingMore = false;
        if (moreRes == 0) {
            changeFooter(FOOTER_NONE);
            askForMore();
        } else if (footerState == FOOTER_MORE) {
            notifyFooterChanged();
        } else {
            changeFooter(FOOTER_MORE);
        }
    }

    public void resumeLoadMore() {
        resumeMore();
    }

    public void resumeLoading() {
        resumeMore();
    }

    public void resumeLoad() {
        resumeMore();
    }

    public void retry() {
        resumeMore();
    }

    public void retryLoad() {
        resumeMore();
    }

    public void reload() {
        resumeMore();
    }

    public void onErrorRetry() {
        resumeMore();
    }

    public void loadMore() {
        resumeMore();
    }

    /** Load-more stops after a failure: the footer shows the error view. */
    public void pauseMore() {
        loadingMore = false;
        changeFooter(FOOTER_ERROR);
    }

    public void pauseLoadMore() {
        pauseMore();
    }

    /** Load-more ends: the footer shows the "no more" view. */
    public void stopMore() {
        loadingMore = false;
        changeFooter(FOOTER_NO_MORE);
    }

    public void stopLoadMore() {
        stopMore();
    }

    public void finishMore() {
        stopMore();
    }

    public void setNoMore() {
        stopMore();
    }

    /** Hides the footer until data or a state call brings it back. */
    public void removeFooter() {
        loadingMore = false;
        changeFooter(FOOTER_NONE);
    }

    public void hideProgress() {
        removeFooter();
    }

    // ---------------------------------------------------------------- footer: "no more"

    public void setNoMore(@LayoutRes int res) {
        noMoreRes = res;
        if (footerState == FOOTER_MORE && loadingMore || footerState == FOOTER_ERROR) {
            stopMore();
        } else if (footerState == FOOTER_NO_MORE) {
            notifyFooterChanged();
        }
    }

    public void setNoMoreView(@LayoutRes int res) {
        setNoMore(res);
    }

    public void showNoMore(@LayoutRes int res) {
        noMoreRes = res;
        stopMore();
    }

    public void showNoMore() {
        stopMore();
    }

    public void showNoMoreView(@LayoutRes int res) {
        showNoMore(res);
    }

    public void showNoMoreLayout(@LayoutRes int res) {
        showNoMore(res);
    }

    // ---------------------------------------------------------------- footer: error

    public void setError(@LayoutRes int res, ErrorListener listener) {
        errorRes = res;
        errorListener = listener;
        if (footerState == FOOTER_MORE && loadingMore) {
            pauseMore();
        } else if (footerState == FOOTER_ERROR) {
            notifyFooterChanged();
        }
    }

    public void setError(@LayoutRes int res) {
        setError(res, errorListener);
    }

    public void setErrorView(@LayoutRes int res, ErrorListener listener) {
        setError(res, listener);
    }

    public void setErrorView(@LayoutRes int res) {
        setError(res);
    }

    public void setErrorLayout(@LayoutRes int res, ErrorListener listener) {
        setError(res, listener);
    }

    public void setErrorLayout(@LayoutRes int res) {
        setError(res);
    }

    public void setErrorListener(@LayoutRes int res, ErrorListener listener) {
        setError(res, listener);
    }

    public void setErrorMoreView(@LayoutRes int res) {
        setError(res);
    }

    public void setLoadMoreError(@LayoutRes int res) {
        showError(res);
    }

    public void showError(@LayoutRes int res) {
        errorRes = res;
        pauseMore();
    }

    public void showErrorView(@LayoutRes int res) {
        showError(res);
    }

    public void showErrorLayout(@LayoutRes int res) {
        showError(res);
    }

    public void showLoadError(@LayoutRes int res) {
        showError(res);
    }

    public void showMoreError(@LayoutRes int res) {
        showError(res);
    }

    // ---------------------------------------------------------------- footer internals

    /** Adding data decides the footer: "more" when a more view is set, else "no more" when one is set. */
    private void onDataAdded(int count) {
        boolean wasLoading = loadingMore;
        loadingMore = false;
        if (moreListener != null && wasLoading) {
            moreListener.onLoadComplete();
            moreListener.onLoadEnd();
            moreListener.onLoadFinished();
            if (count == 0) {
                moreListener.onLoadEmpty();
                moreListener.onEmpty();
                moreListener.onEmptyRefresh();
            }
        }
        if (moreRes != 0) {
            if (count == 0) {
                if (footerState == FOOTER_NONE || footerState == FOOTER_MORE) {
                    changeFooter(noMoreRes != 0 ? FOOTER_NO_MORE : FOOTER_NONE);
                }
            } else {
                changeFooter(FOOTER_MORE);
            }
        } else if (noMoreRes != 0 && count > 0) {
            changeFooter(FOOTER_NO_MORE);
        }
    }

    private int footerRes() {
        switch (footerState) {
            case FOOTER_MORE:
                return moreRes;
            case FOOTER_NO_MORE:
                return noMoreRes;
            case FOOTER_ERROR:
                return errorRes;
            default:
                return 0;
        }
    }

    private void changeFooter(int state) {
        int before = getFooterCount();
        int oldState = footerState;
        footerState = state;
        errorJustSet = state == FOOTER_ERROR && oldState != FOOTER_ERROR;
        int after = getFooterCount();
        int position = getHeaderCount() + getCount();
        if (before == 0 && after == 1) {
            notifyItemInserted(position);
        } else if (before == 1 && after == 0) {
            notifyItemRemoved(position);
            if (moreListener != null) {
                moreListener.onFooterHidden();
            }
        } else if (after == 1 && oldState != state) {
            notifyItemChanged(position);
        }
    }

    private void notifyFooterChanged() {
        if (getFooterCount() == 1) {
            notifyItemChanged(getHeaderCount() + getCount());
        }
    }

    /** The "more" footer came on screen: ask the listener for the next page once. */
    private void askForMore() {
        if (loadingMore || moreListener == null) {
            return;
        }
        loadingMore = true;
        LoadMoreListener l = moreListener;
        l.onLoadStart();
        l.onLoadStarted();
        l.onFooterShown();
        l.onMoreShow();
        l.onMoreShown();
        l.onLoadMoreShown();
        l.onLoadMore();
        l.loadMore();
        l.loadMoreVideos();
    }

    /** The "more" footer was tapped. */
    protected void onMoreClicked() {
        if (moreListener == null) {
            return;
        }
        LoadMoreListener l = moreListener;
        l.onMoreClick();
        l.onMoreClicked();
        l.onLoadMoreClicked();
        l.onRetry();
        l.onReload();
        l.onReloadRequested();
    }

    private void onNoMoreShown() {
        if (moreListener != null) {
            moreListener.onNoMoreShow();
            moreListener.onNoMoreData();
        }
    }

    private void onNoMoreClicked() {
        if (moreListener != null) {
            moreListener.onNoMoreClick();
        }
    }

    private void onErrorShown() {
        if (errorListener != null) {
            errorListener.onErrorShow();
            errorListener.onErrorShown();
        }
    }

    /** The error footer was tapped. */
    protected void onErrorClicked() {
        if (errorListener != null) {
            ErrorListener l = errorListener;
            l.onErrorClick();
            l.onErrorClicked();
            l.onErrorRetry();
            l.onErrorRefresh();
            l.onEmptyRetry();
            l.onNetError();
            l.onNetworkError();
            l.onServerError();
            l.onLoadError();
            l.onLoadMoreError();
            l.onErrorFirst();
            l.onErrorMore();
            l.onRetry();
            l.onErrorReload();
            l.onNetworkErrorRetry();
            l.onServerErrorRetry();
        }
        if (moreListener != null) {
            moreListener.onLoadMoreError();
        }
        if (moreListener instanceof OnMoreListener) {
            ((OnMoreListener) moreListener).onLoadError();
            ((OnMoreListener) moreListener).onLoadFailed();
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setItemLongClickListener(ItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setItemRemoveListener(ItemRemoveListener listener) {
        itemRemoveListener = listener;
    }

    @Override
    public void onChildClick(BaseViewHolder holder, View view) {
        // rows of this adapter report child taps as taps on the row
        int position = holder.getAdapterPosition() - getHeaderCount();
        if (itemClickListener != null && position >= 0 && position < getCount()) {
            itemClickListener.onItemClick(position);
        }
    }

    // ---------------------------------------------------------------- grid support

    /** Span lookup that gives headers and the footer the whole row of a grid. */
    public GridSpanSizeLookup obtainGridSpanSizeLookup(int maxCount) {
        return new GridSpanSizeLookup(maxCount);
    }

    public GridSpanSizeLookup getSpanSizeLookup(int maxCount) {
        return obtainGridSpanSizeLookup(maxCount);
    }

    public GridSpanSizeLookup obtainSpanSizeLookup(int maxCount) {
        return obtainGridSpanSizeLookup(maxCount);
    }

    public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private final int mMaxCount;

        public GridSpanSizeLookup(int maxCount) {
            this.mMaxCount = maxCount;
        }

        @Override
        public int getSpanSize(int position) {
            int data = position - getHeaderCount();
            if (data < 0 || data >= getCount()) {
                return mMaxCount;
            }
            return 1;
        }
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return getHeaderCount() + getCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return headerType(headers.get(position));
        }
        int data = position - headerCount;
        if (data >= getCount()) {
            return TYPE_FOOTER;
        }
        return getViewType(data);
    }

    private int headerType(HeaderProvider provider) {
        int index = headerTypes.indexOf(provider);
        if (index < 0) {
            headerTypes.add(provider);
            index = headerTypes.size() - 1;
        }
        return TYPE_HEADER_BASE + index;
    }

    /** View type of the data item at position; hands on to getItemViewTypeAt. */
    public int getViewType(int position) {
        return getItemViewTypeAt(position);
    }

    public int getItemViewTypeAt(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return createFooterHolder(parent);
        }
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerTypes.size()) {
            HeaderProvider provider = headerTypes.get(viewType - TYPE_HEADER_BASE);
            View view = madeHeaders.containsKey(provider) ? madeHeaders.put(provider, null) : null;
            if (view == null) {
                view = provider.onCreateView(parent);
            }
            fullSpan(view);
            return new HeaderHolder(view, provider);
        }
        final BaseViewHolder holder = onCreateItemViewHolder(parent, viewType);
        if (holder == null) {
            throw new IllegalStateException(getClass().getName() + " made no view holder for view type " + viewType);
        }
        return holder;
    }

    /**
     * Item rows report taps to the item listeners; wired at a holder's first bind by this adapter, so the rows of
     * subclasses that make their holders in their own onCreateViewHolder get them too.
     */
    private void wireItemClicks(final BaseViewHolder holder) {
        if (!holder.itemView.hasOnClickListeners()) {
            // rows that handle their own taps keep them; the others report to the item listener
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - getHeaderCount();
                    if (itemClickListener != null && position >= 0 && position < getCount()) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
        if (itemLongClickListener != null || !holder.itemView.isLongClickable()) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition() - getHeaderCount();
                    return itemLongClickListener != null && position >= 0 && position < getCount()
                            && itemLongClickListener.onItemLongClick(position);
                }
            });
        }
    }

    // The create hooks: each default hands on to the next; a subclass overrides one of them.

    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return OnCreateViewHolder(parent, viewType);
    }

    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        boolean firstBind = holder.ownerAdapter != this;
        holder.ownerAdapter = this;
        if (holder instanceof BaseRecyclerAdapter2.FooterHolder) {
            ((BaseRecyclerAdapter2.FooterHolder) holder).bind();
            return;
        }
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).provider.onBindView(holder.itemView);
            return;
        }
        if (firstBind) {
            wireItemClicks(holder);
        }
        onBindItemHolder(holder, position - getHeaderCount());
    }

    // The bind hooks get the data position; each default hands on to the next, the last one
    // gives the row its item.

    public void onBindItemHolder(BaseViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public void bindItemHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(BaseViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        onBindHolder(holder, position);
    }

    public void onBindHolder(BaseViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        a(holder, position);
    }

    @SuppressWarnings("unchecked")
    public void a(BaseViewHolder holder, int position) {
        if (holder instanceof BaseRecyclerAdapter2.FooterHolder || holder instanceof HeaderHolder) {
            return; // a subclass that binds every position of the list hands the footer and headers on too
        }
        holder.setData(getItem(position));
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedTo = recyclerView;
        makeHeaderViews();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup own = grid.getSpanSizeLookup();
            if (own instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                grid.setSpanSizeLookup(obtainGridSpanSizeLookup(grid.getSpanCount()));
            }
        }
    }

    private void fullSpan(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        } else if (lp == null) {
            StaggeredGridLayoutManager.LayoutParams full = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            full.setFullSpan(true);
            view.setLayoutParams(full);
        }
    }

    private BaseViewHolder createFooterHolder(ViewGroup parent) {
        FrameLayout container = new FrameLayout(parent.getContext());
        StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setFullSpan(true);
        container.setLayoutParams(lp);
        return new FooterHolder(container);
    }

    /** Holder of a header view made by its provider. */
    private static class HeaderHolder extends BaseViewHolder {
        final HeaderProvider provider;

        HeaderHolder(View itemView, HeaderProvider provider) {
            super(itemView);
            this.provider = provider;
        }
    }

    /** Holder of the footer: a frame that shows the view of the current footer state. */
    private class FooterHolder extends BaseViewHolder {
        private final FrameLayout container;
        private int shownRes;

        FooterHolder(FrameLayout container) {
            super(container);
            this.container = container;
        }

        void bind() {
            int res = footerRes();
            if (res != shownRes) {
                container.removeAllViews();
                if (res != 0) {
                    LayoutInflater.from(container.getContext()).inflate(res, container, true);
                }
                shownRes = res;
            }
            final int state = footerState;
            boolean justFailed = errorJustSet;
            errorJustSet = false;
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == FOOTER_ERROR) {
                        onErrorClicked();
                    } else if (state == FOOTER_MORE) {
                        onMoreClicked();
                    } else if (state == FOOTER_NO_MORE) {
                        onNoMoreClicked();
                    }
                }
            });
            if (state == FOOTER_MORE) {
                // Asked after this layout pass: a listener that answers at once changes the footer, and
                // RecyclerView refuses changes while it lays out.
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        if (footerState == FOOTER_MORE) {
                            askForMore();
                        }
                    }
                });
            } else if (state == FOOTER_ERROR && !justFailed) {
                container.post(new Runnable() { // told after this layout pass, as above
                    @Override
                    public void run() {
                        if (footerState == FOOTER_ERROR) {
                            onErrorShown();
                        }
                    }
                });
            } else if (state == FOOTER_NO_MORE) {
                onNoMoreShown();
            }
        }
    }

    // ---------------------------------------------------------------- listener types

    /** Makes and fills one header view. */
    public interface HeaderProvider {
        View onCreateView(ViewGroup parent);

        default void onBindView(View headerView) {
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface ItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    /** Returns true when it removed the item itself. */
    public interface ItemRemoveListener {
        boolean onItemRemove(int position);
    }

    /**
     * A screen that loads pages. Told when the "more" footer comes on screen (onLoadMore,
     * onMoreShow, onMoreShown, onLoadMoreShown, loadMore, loadMoreVideos, onFooterShown,
     * onLoadStart, onLoadStarted), when it is tapped (onMoreClick, onMoreClicked,
     * onLoadMoreClicked, onRetry, onReload, onReloadRequested), when the "no more" footer shows
     * (onNoMoreShow, onNoMoreData) or is tapped (onNoMoreClick), when the error footer is tapped
     * (onLoadMoreError), when a page arrives (onLoadComplete, onLoadEnd, onLoadFinished), when it
     * is empty (onLoadEmpty, onEmpty, onEmptyRefresh) and when the footer goes (onFooterHidden).
     * onRefresh is not called by the adapter; it is the screen's own refresh.
     */
    public interface LoadMoreListener {
        default void onLoadMore() {
        }

        default void onMoreShow() {
        }

        default void onMoreShown() {
        }

        default void onLoadMoreShown() {
        }

        default void loadMore() {
        }

        default void loadMoreVideos() {
        }

        default void onFooterShown() {
        }

        default void onLoadStart() {
        }

        default void onLoadStarted() {
        }

        default void onMoreClick() {
        }

        default void onMoreClicked() {
        }

        default void onLoadMoreClicked() {
        }

        default void onRetry() {
        }

        default void onReload() {
        }

        default void onReloadRequested() {
        }

        default void onNoMoreShow() {
        }

        default void onNoMoreData() {
        }

        default void onNoMoreClick() {
        }

        default void onLoadMoreError() {
        }

        default void onLoadComplete() {
        }

        default void onLoadEnd() {
        }

        default void onLoadFinished() {
        }

        default void onLoadEmpty() {
        }

        default void onEmpty() {
        }

        default void onEmptyRefresh() {
        }

        default void onFooterHidden() {
        }

        default void onRefresh() {
        }
    }

    /** A screen that loads pages; handed to setMore like a LoadMoreListener. */
    public interface LoadListener extends LoadMoreListener {
    }

    public interface OnLoadMoreListener extends LoadMoreListener {
    }

    /** A LoadMoreListener that is also told when the error footer is tapped. */
    public interface OnMoreListener extends LoadMoreListener {
        default void onLoadError() {
        }

        default void onLoadFailed() {
        }
    }

    /**
     * Told when the error footer comes on screen (onErrorShow, onErrorShown) and when it is tapped
     * (every other method).
     */
    public interface ErrorListener {
        default void onErrorShow() {
        }

        default void onErrorShown() {
        }

        default void onErrorClick() {
        }

        default void onErrorClicked() {
        }

        default void onErrorRetry() {
        }

        default void onErrorRefresh() {
        }

        default void onEmptyRetry() {
        }

        default void onNetError() {
        }

        default void onNetworkError() {
        }

        default void onServerError() {
        }

        default void onLoadError() {
        }

        default void onLoadMoreError() {
        }

        default void onErrorFirst() {
        }

        default void onErrorMore() {
        }

        default void onRetry() {
        }

        default void onErrorReload() {
        }

        default void onNetworkErrorRetry() {
        }

        default void onServerErrorRetry() {
        }
    }

    public interface OnErrorListener extends ErrorListener {
    }
}
