/*
 * Shows a paged, pull-to-refresh list of watchman entries requested through
 * AnchorVerifyManager.getMedalUserList. lazyLoad and onRefresh fetch page 0 and replace the rows.
 * The scroll listener calls loadMore near the bottom, which fetches the next page and appends it.
 * The loadingMore flag is shared between the scroll listener and the request callbacks, and it
 * stops further scroll-triggered loads while a page request is pending. Scroll distance is also
 * counted separately for each direction, and each full threshold clears Glide's memory cache.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.zego.model.FansRankEntity;
import com.mm.michat.zego.model.MineMedalEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorVerifyManager;
import unnamed.BaseRecyclerAdapter;
import unnamed.LoadCallback;
import unnamed.LookingHistoryAdapter;
import unnamed.Logger;

public class LookingHistoryFragment extends MichatBaseFragment implements  SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;

    /**
     * Passed to the adapter's constructor and changed in place by loadData's callback: a refresh
     * clears it, each page appends to it, and notifyDataSetChanged follows each change.
     */
    private List<MineMedalEntity.DataBean.WatchmanBean> mData = new ArrayList<>();
    /**
     * Pixels scrolled upward since the last cache clear in that direction; reset to 0 once it
     * passes the threshold.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    /**
     * Zero-based page index sent with each request: reset to 0 on refresh and incremented once per
     * load-more.
     */
    private int pageNum = 0;
    /**
     * Set by loadData and cleared by both callbacks; while it is true, the scroll listener ignores
     * bottom-reached events.
     */
    private boolean loadingMore;
    private LookingHistoryAdapter adapter;

    public static LookingHistoryFragment newInstance() {
        Bundle args = new Bundle();
        LookingHistoryFragment fragment = new LookingHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_looking_history;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoad() {
        loadData(false);

    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        });
        adapter = new LookingHistoryAdapter(R.layout.item_mine_medal, mData);

        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("~暂无观看历史~");


        recycler_view.setRefreshingColorResources(R.color.colorPrimary);

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires only on downward scrolls whose last visible position is within the final
                // two items; for example, with 20 items a last visible position of 18 triggers (18
                // >= 18) but 17 does not.
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {

                    if (loadingMore) {
                        Logger.d("ignore manually update!");
                    } else {
                        loadMore();
                        loadingMore = true;
                    }
                }

                // With no laid-out child there is no item height to scale the threshold by, so
                // distance tracking is skipped for this event.
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                int childHeight = firstChild.getHeight();
                // The threshold is about ten item heights, taken from the first visible child; a
                // 120 px row gives 1200 px.
                int threshold = childHeight * 10;
                if (dy > 0) {

                    scrollDownDistance += Math.abs(dy);

                } else {
                    // A zero dy lands here but adds nothing.
                    scrollUpDistance += Math.abs(dy);
                }
                // 滑动距离超过约十个条目高度时清除缓存
                if (scrollDownDistance > threshold) {
                    // Resetting to 0 means the next clear needs another full threshold; overshoot
                    // is dropped, so 1250 px against 1200 px clears once and starts again from 0.
                    scrollDownDistance = 0;
                    // 清除缓存
                    Logger.d("下拉清缓存");
                    // Glide's clearMemory must run on the main thread, which is where RecyclerView
                    // delivers onScrolled.
                    Glide.get(getContext()).clearMemory();
                }
                if (scrollUpDistance > threshold) {
                    scrollUpDistance = 0;
                    Logger.d("上滑清缓存");
                    Glide.get(getContext()).clearMemory();
                }

            }
        });

        recycler_view.setAdapterWithProgress(adapter);


        // A pull-to-refresh gesture calls onRefresh on this fragment.
        recycler_view.setRefreshListener(this);

        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int position) {
                return false;
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                MineMedalEntity.DataBean.WatchmanBean message = mData.get(position);
                view.getId();
            }
        });


    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 0, and a successful non-empty reply replaces every row.
        loadData(false);
    }

    /**
     * With isLoadMore false it requests page 0 and replaces the rows; with true it requests
     * pageNum + 1 and appends, for example pageNum 2 becomes 3. It shows progress first, and each
     * callback switches back to the recycler view.
     */
    public void loadData(boolean isLoadMore) {
        if (isLoadMore) {
            pageNum++;
        } else {
            pageNum = 0;
        }

        loadingMore = isLoadMore;
        recycler_view.showProgress();
        AnchorVerifyManager.getInstance().getMedalUserList(pageNum, new LoadCallback<MineMedalEntity>() {
            @Override
            public void onSuccess(MineMedalEntity medalEntity) {
                handleMedalResult(medalEntity);
            }

            public void handleMedalResult(MineMedalEntity medalEntity) {
                loadingMore = false;
                recycler_view.showRecycler();
                // A null entity, or an adapter that has not been built yet, leaves the rows
                // unchanged; the recycler view is already showing again.
                if (medalEntity != null && adapter != null) {


                    List<MineMedalEntity.DataBean.WatchmanBean> watchman = medalEntity.getData().getWatchman();

                    // An empty page on refresh shows the empty view but does not clear mData; an
                    // empty page on load-more changes nothing, and pageNum stays advanced.
                    if (watchman != null && watchman.size() != 0) {
                        if (!isLoadMore) {
                            // Clearing happens only once a non-empty refresh page has arrived, so
                            // the old rows stay until they can be replaced.
                            mData.clear();
                        }
                        mData.addAll(watchman);
                        adapter.notifyDataSetChanged();

                    } else {
                        if (!isLoadMore) {
                            recycler_view.showEmpty();
                        }
                    }
                }


            }


            @Override
            public void onFail(int errno, String msg) {
                // Clearing the flag lets the next bottom-reached scroll retry; pageNum keeps its
                // incremented value.
                loadingMore = false;
                recycler_view.showRecycler();
            }
        });
    }
    /**
     * Shows progress while it requests a fan ranking and switches back to the recycler view on
     * success or failure; the adapter and mData are not touched.
     */
    private void loadFansRank() {

        recycler_view.showProgress();
        AnchorVerifyManager.getInstance().medalFanRank("anchor_id", new LoadCallback<FansRankEntity>() {
            @Override
            public void onSuccess(FansRankEntity fansRankEntity) {
                handleFansRankResult(fansRankEntity);
            }

            public void handleFansRankResult(FansRankEntity fansRankEntity) {
                recycler_view.showRecycler();
                // An errno of 0 marks a successful reply.
                if (fansRankEntity.getErrno() == 0) {


                    List<FansRankEntity.DataBean.WatchmanBean> watchman = fansRankEntity.getData().getWatchman();

                    if (watchman != null && watchman.size() != 0) {

                    } else {

                    }

                } else {
                }
            }


            @Override
            public void onFail(int errno, String msg) {
                recycler_view.showRecycler();
            }
        });
    }

    /**
     * Entry point for scroll-triggered paging; it is equivalent to loadData(true).
     */
    public void loadMore() {
        loadData(true);
    }

}
