package com.mm.framework.easyrecyclerview;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.framework.R;

import unnamed.BaseRecyclerAdapter2;

/**
 * A list with pull-to-refresh and three state views over it: progress (while the first page
 * loads), empty (the adapter has no data) and error. A SwipeRefreshLayout holds the RecyclerView;
 * the state views lie in frames above it and only one of list / progress / empty / error shows.
 * When the adapter's data changes the view shows the list, or the empty view when there is no
 * data (an adapter set with progress keeps the progress view until its first change).
 */
public class EasyRecyclerView extends FrameLayout {

    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mPtrLayout;
    protected FrameLayout mProgressView;
    protected FrameLayout mEmptyView;
    protected FrameLayout mErrorView;

    protected SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    private RecyclerView.Adapter observedAdapter;
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        super(context);
        initView();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        applyStateLayouts(attrs);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        applyStateLayouts(attrs);
    }

    /** The state views a layout names (app:layout_empty, layout_error, layout_progress) in place of the plain ones. */
    private void applyStateLayouts(AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        android.content.res.TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView);
        try {
            int empty = a.getResourceId(R.styleable.EasyRecyclerView_layout_empty, 0);
            int error = a.getResourceId(R.styleable.EasyRecyclerView_layout_error, 0);
            int progress = a.getResourceId(R.styleable.EasyRecyclerView_layout_progress, 0);
            if (empty != 0) {
                setEmptyView(empty);
            }
            if (error != 0) {
                setErrorView(error);
            }
            if (progress != 0) {
                setProgressView(progress);
            }
        } finally {
            a.recycle();
        }
    }

    private void initView() {
        if (isInEditMode()) {
            return;
        }
        Context context = getContext();
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mRecycler.setClipToPadding(false);
        mRecycler.setVerticalScrollBarEnabled(true);
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mProgressView = addStateFrame(R.layout.easyrecycler_progress);
        mEmptyView = addStateFrame(R.layout.easyrecycler_empty);
        mErrorView = addStateFrame(R.layout.easyrecycler_error);
        showRecycler();
    }

    private FrameLayout addStateFrame(@LayoutRes int layout) {
        FrameLayout frame = new FrameLayout(getContext());
        LayoutInflater.from(getContext()).inflate(layout, frame, true);
        frame.setVisibility(View.GONE);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return frame;
    }

    // ---------------------------------------------------------------- state views

    public View getProgressView() {
        return mProgressView.getChildCount() > 0 ? mProgressView.getChildAt(0) : null;
    }

    public View getEmptyView() {
        return mEmptyView.getChildCount() > 0 ? mEmptyView.getChildAt(0) : null;
    }

    public View getErrorView() {
        return mErrorView.getChildCount() > 0 ? mErrorView.getChildAt(0) : null;
    }

    public void setProgressView(@LayoutRes int layout) {
        replaceState(mProgressView, layout);
    }

    public void setEmptyView(@LayoutRes int layout) {
        replaceState(mEmptyView, layout);
    }

    public void setErrorView(@LayoutRes int layout) {
        replaceState(mErrorView, layout);
    }

    public void setEmptyView(View view) {
        mEmptyView.removeAllViews();
        mEmptyView.addView(view);
    }

    public void setErrorView(View view) {
        mErrorView.removeAllViews();
        mErrorView.addView(view);
    }

    public void setProgressView(View view) {
        mProgressView.removeAllViews();
        mProgressView.addView(view);
    }

    private void replaceState(FrameLayout frame, @LayoutRes int layout) {
        frame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layout, frame, true);
    }

    private void hideAll() {
        mProgressView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mPtrLayout.setRefreshing(false);
        mRecycler.setVisibility(View.INVISIBLE);
    }

    public void showRecycler() {
        hideAll();
        mRecycler.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        showRecycler();
    }

    public void oN() {
        showRecycler();
    }

    public void 飘桨吕促惯魔溃理() {
        showRecycler();
    }

    public void hideProgress() {
        showRecycler();
    }

    public void dismissProgress() {
        showRecycler();
    }

    public void clearError() {
        showRecycler();
    }

    public void showEmpty() {
        if (mEmptyView.getChildCount() > 0) {
            hideAll();
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void showEmptyState() {
        showEmpty();
    }

    public void oL() {
        showEmpty();
    }

    public void 飘桨吕促理惯魔溃() {
        showEmpty();
    }

    public void showProgress() {
        if (mProgressView.getChildCount() > 0) {
            hideAll();
            mProgressView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showLoading() {
        showProgress();
    }

    public void oM() {
        showProgress();
    }

    public void 飘桨吕促惯魔理溃() {
        showProgress();
    }

    public void showError() {
        if (mErrorView.getChildCount() > 0) {
            hideAll();
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showErrorState() {
        showError();
    }

    public void oK() {
        showError();
    }

    // ---------------------------------------------------------------- adapter

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        observe(adapter);
        showRecycler();
    }

    /** Sets the adapter and shows the progress view until the adapter's data first changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        observe(adapter);
        if (adapter instanceof BaseRecyclerAdapter2 && ((BaseRecyclerAdapter2) adapter).getCount() == 0) {
            showProgress();
        } else if (adapter != null && !(adapter instanceof BaseRecyclerAdapter2) && adapter.getItemCount() == 0) {
            showProgress();
        } else {
            showRecycler();
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    /** Takes the adapter off the list. */
    public void clear() {
        observe(null);
        mRecycler.setAdapter(null);
    }

    private void observe(RecyclerView.Adapter adapter) {
        if (observedAdapter != null) {
            try {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            } catch (IllegalStateException ignored) {
                // was not registered
            }
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    /** After a data change: the empty view when the adapter has no data, else the list. */
    private void update() {
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        if (adapter == null) {
            return;
        }
        boolean empty;
        if (adapter instanceof BaseRecyclerAdapter2) {
            BaseRecyclerAdapter2 own = (BaseRecyclerAdapter2) adapter;
            empty = own.getCount() == 0 && own.getHeaderCount() == 0;
        } else {
            empty = adapter.getItemCount() == 0;
        }
        if (empty) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    // ---------------------------------------------------------------- refresh

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshListener = listener;
        mPtrLayout.setEnabled(listener != null);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(final boolean isRefreshing) {
        mPtrLayout.post(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.setRefreshing(isRefreshing);
            }
        });
    }

    /** Shows the refresh spinner and tells the refresh listener, as a pull would. */
    public void setRefreshing(final boolean isRefreshing, final boolean isCallbackListener) {
        setRefreshing(isRefreshing);
        if (isRefreshing && isCallbackListener && mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    public void showRefreshing() {
        setRefreshing(true);
    }

    public void startRefreshing() {
        setRefreshing(true);
    }

    public void hideRefreshing() {
        setRefreshing(false);
    }

    public void stopRefreshing() {
        setRefreshing(false);
    }

    public void stopLoading() {
        setRefreshing(false);
    }

    public void setRefreshingColorResources(@ColorRes int... colRes) {
        mPtrLayout.setColorSchemeResources(colRes);
    }

    public void setRefreshingColor(int... colors) {
        mPtrLayout.setColorSchemeColors(colors);
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    // ---------------------------------------------------------------- the RecyclerView

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration, int index) {
        mRecycler.addItemDecoration(itemDecoration, index);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.removeItemDecoration(itemDecoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    public void removeOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.removeOnScrollListener(listener);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        mRecycler.smoothScrollToPosition(position);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecycler.setHasFixedSize(hasFixedSize);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        if (mRecycler != null) {
            mRecycler.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        if (mRecycler != null) {
            mRecycler.setVerticalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        super.setHorizontalScrollBarEnabled(enabled);
        if (mRecycler != null) {
            mRecycler.setHorizontalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        super.setClipToPadding(clipToPadding);
        if (mRecycler != null) {
            mRecycler.setClipToPadding(clipToPadding);
        }
    }

    public void setRecyclerPadding(int left, int top, int right, int bottom) {
        mRecycler.setPadding(left, top, right, bottom);
    }
}
