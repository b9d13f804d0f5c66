/*
 * Shows recommended short videos in a two-column grid, fetched page by page from UserApi2 with a
 * page size of 20. onRefresh requests page 0 and replaces the list. loadMore appends later pages;
 * it is called from the scroll listener and is also registered as the adapter's load-more
 * listener. isLoading keeps one load-more request in flight, and refreshGeneration lets load-more
 * responses started before a refresh be dropped. shortVideoModelList backs the grid and is what an
 * item click hands to the player. EventBus events, received from onCreate to onDestroy, trigger
 * refreshes or update follow and praise state in place.
 */
package com.mm.michat.collect.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.zego.fragment.RoomBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PageSelectEvent;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.StringHolder;
import unnamed.StringUtils;
import unnamed.TrendParams;
import unnamed.UserApi2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShortVideoListFragment extends RoomBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener,
        BaseRecyclerAdapter2.LoadListener {
    /**
     * Set from the "type" argument in initView.
     */
    private String type;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    private BaseRecyclerAdapter2<ShortVideoModel> adapter;

    /**
     * While true, loadMore returns at once; its response handlers clear it again.
     */
    private boolean isLoading;
    /**
     * Incremented by each refresh, so load-more responses started before it are dropped.
     */
    private int refreshGeneration;
    private UserApi2 videoService = new UserApi2();
    private int initialIndex = 0;
    private int initialOffset = 0;
    /**
     * Updated on every scroll event and compared with the item count to decide when to load the
     * next page.
     */
    int lastVisiblePosition = 0;
    /**
     * Sent to the API as a string, together with pageIndex converted to a string.
     */
    private String pageSize = "20";
    private String filterType = "all";
    public ArrayList<ShortVideoModel> shortVideoModelList = new ArrayList<>();
    /**
     * Cleared by initData before its first refresh; init only prepares the error and empty views
     * once it is false.
     */
    private boolean initialLoadPending = true;
    /**
     * Zero-based page number: onRefresh resets it to 0 and each loadMore advances it by one.
     */
    private int pageIndex;
    View errorView;
    View emptyView;
    RoundButton rbReloading;
    ImageView ivEmpty;
    TextView tvEmpty;
    View rootView;

    /**
     * Stores type under the "type" key, which initView reads back from the arguments.
     */
    public static ShortVideoListFragment newInstance(String type) {
        Bundle args = new Bundle();
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected void initView(View view) {
        // Relies on the fragment having been created through newInstance; without arguments
        // getArguments() returns null and this line throws.
        type = getArguments().getString("type");

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // The adapter starts with shortVideoModelList; updateList later points the field at a new
        // list and refills the adapter through clear and addAll.
        adapter = new BaseRecyclerAdapter2<ShortVideoModel>(getContext(), shortVideoModelList) {
            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                return createVideoHolder(parent, viewType);
            }

            @Override
            @RequiresApi(api = 24)
            public void onBindViewHolder(BaseViewHolder holder, int position, List list) {
                bindWithPayloads(holder, position, list);
            }

            public VideoViewHolder createVideoHolder(ViewGroup parent, int viewType) {
                return new VideoViewHolder(parent);
            }

            @Override
            public void onBindItemHolder(BaseViewHolder holder, int position) {
                super.onBindItemHolder(holder, position);
            }

            @RequiresApi(api = 24)
            public void bindWithPayloads(BaseViewHolder holder, int position, List<Object> payloadList) {

                super.onBindViewHolder(holder, position, payloadList);

                if (payloadList.isEmpty()) {
                    Logger.e("--------------------------no  payloads");
                    onBindViewHolder(holder, position);
                } else {
                    Logger.e("--------------------------false  payloads");
                    ShortVideoModel shortVideoModelTemp = shortVideoModelList.get(position);
                }
            }
        };
        // Two columns, and the adapter's span lookup is given the same span count of 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup(2));
        recyclerView.setLayoutManager(layoutManager);
        // 6 dp of spacing, converted to pixels, applied between items as well as at the edges, the
        // start and around header and footer.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(ScreenUtil.dp2px(getContext(), 6.0F));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(itemDecoration);
        // Shows R.layout.view_more as the footer and registers this fragment as the load-more
        // listener.
        adapter.setLoadMoreView(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager1 = recyclerView.getLayoutManager();
                // The cast holds because the layout manager set above is a GridLayoutManager.
                lastVisiblePosition = ((GridLayoutManager) layoutManager1).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                // Load the next page when nearing the end of the list while scrolling down
                if (lastVisiblePosition == (totalItemCount - 4) || !recyclerView.canScrollVertically(1)) {
                    // Example: with 40 items this fires when the last visible position is exactly
                    // 36, or when the grid cannot scroll further down; dy > 0 ignores upward
                    // scrolls and isLoading blocks a second request.
                    if (dy > 0) {
                        if (!isLoading) {
                            loadMore();
                        }
                    }
                }
            }

        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int idx) {

                // Large lists are trimmed to a 100-item window around the clicked position
                if (shortVideoModelList.size() > 200) {
                    // The player gets a 100-item copy, and idx is rewritten to the clicked item's
                    // position inside that copy.
                    int totalCount = shortVideoModelList.size();
                    ArrayList<ShortVideoModel> dataSource = new ArrayList<>();
                    // Near the start the window is items 0 to 99, so idx needs no change.
                    if (idx < 50) {
                        dataSource.addAll(shortVideoModelList.subList(0, 100));
                    } else {
                        if (idx > totalCount - 50) {
                            // Near the end the window is the last 100 items. Example: with 250
                            // items and idx 230, the window is 150 to 249 and idx becomes 230 +
                            // 100 - 250 = 80.
                            dataSource.addAll(shortVideoModelList.subList(totalCount - 100, totalCount));
                            idx = idx + dataSource.size() - totalCount;
                        } else {
                            // Otherwise the window centres on the click. Example: idx 120 copies
                            // items 70 to 169 and the clicked item sits at 50.
                            dataSource.addAll(shortVideoModelList.subList(idx - 50, idx + 50));
                            idx = 50;
                        }
                    }
                    IntentNavigator.openShortVideoPlayer(getContext(), idx, dataSource, "videoplayer");
                } else {
                    // Lists of 200 items or fewer go to the player whole, with idx unchanged.
                    IntentNavigator.openShortVideoPlayer(getContext(), idx, shortVideoModelList, "videoplayer");
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh calls onRefresh.
        recyclerView.setRefreshListener(this);
        init();
    }

    @Override
    protected void initData() {
        // Clears the flag before refreshing, so init treats the first load as started.
        initialLoadPending = false;
        onRefresh();
    }

    /**
     * Replaces the grid contents with a non-empty response. An empty or null response keeps any
     * items already shown, and falls back to the empty view only when there are none.
     */
    private void updateList(ArrayList<ShortVideoModel> response) {
        if (recyclerView == null) {
            return;
        }
        if (response != null && response.size() > 0) {
            // Empties the old list, then points the field at the response list, so later load-more
            // pages are appended to the response list itself.
            shortVideoModelList.clear();
            shortVideoModelList = response;
            adapter.clear();
            adapter.addAll(shortVideoModelList);
            adapter.notifyDataSetChanged();
            recyclerView.showRecycler();
        } else if (shortVideoModelList != null && shortVideoModelList.size() > 0) {
            recyclerView.showRecycler();
        } else {
            showEmptyView();
            recyclerView.showEmpty();
        }
    }

    @Override
    public void onRefresh() {
        // Shows the progress state until a response or failure switches the view.
        recyclerView.showProgress();
        // Makes load-more requests still in flight see a different generation, so their results
        // are dropped.
        refreshGeneration++;
        pageIndex = 0;
        videoService.getRecommendVideos(pageIndex + "", pageSize, new LoadCallback() {
            @Override
            public void onSuccess(Object content) {
                handleList((ArrayList<ShortVideoModel>) content);

            }

            public void handleList(ArrayList<ShortVideoModel> response) {
                // Skips the response when the view is gone and recyclerView is null.
                if (recyclerView == null) {
                    return;
                }
                recyclerView.showRecycler();
                // An empty first page shows the empty view even if items were shown before;
                // otherwise updateList replaces the data.
                if (response == null || response.size() == 0) {
                    showEmptyView();
                    recyclerView.showEmpty();
                } else {
                    updateList(response);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (recyclerView == null || shortVideoModelList == null) {
                    return;
                }
                // A failed refresh keeps the items already on screen; with none, it sets up both
                // views and shows the error state, whose reload button calls onRefresh.
                if (shortVideoModelList.size() > 0) {
                    recyclerView.showRecycler();
                } else {
                    showEmptyView();
                    showErrorView();
                    recyclerView.showError();
                }
            }
        });
    }

    @Override
    public void loadMore() {
        // Only one load-more request at a time; the scroll listener and the footer can both call
        // this.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // This increments before the request and is rolled back on failure, so a failed page
        // is requested again on the next attempt.
        pageIndex++;
        // Captured so the callbacks can tell whether a refresh happened while this request was
        // running.
        final int generation = refreshGeneration;
        videoService.getRecommendVideos(pageIndex + "", pageSize, new LoadCallback() {
            @Override
            public void onSuccess(Object content) {
                handleList((ArrayList<ShortVideoModel>) content);

            }

            public void handleList(ArrayList<ShortVideoModel> response) {
                // Stale page: a refresh has already replaced the list, so only the loading flag is
                // reset.
                if (generation != refreshGeneration) {
                    isLoading = false;
                    return;
                }
                if (response != null && response.size() > 0) {
                    // The page is added to shortVideoModelList, which item clicks read, and to the
                    // adapter, which draws it.
                    shortVideoModelList.addAll(response);
                    if (adapter != null) {
                        adapter.addAll(response);
                    }
                } else if (adapter != null) {
                    // An empty page is treated as the end of the data and stops the load-more
                    // footer.
                    adapter.stopLoadMore();
                }
                isLoading = false;
            }

            @Override
            public void onFail(int code, String msg) {
                // A stale failure leaves pageIndex alone, because the refresh has already reset it
                // to 0.
                if (generation != refreshGeneration) {
                    isLoading = false;
                    return;
                }
                pageIndex--;

                // With the activity gone or finishing, the adapter is left untouched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                } else {
                    try {
                        if (adapter != null) {
                            adapter.stopLoadMore();
                            // Shows R.layout.view_adaptererror in place of the footer; isLoading
                            // is reset so a later scroll can retry the same page.
                            adapter.setErrorView(R.layout.view_adaptererror);
                            isLoading = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events keep arriving while the view is
        // torn down and rebuilt.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks and event handlers check adapter for null, because it is cleared here when
        // the view goes away.
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(StringHolder stringHolder) {
        Logger.info("RefreshRecommendEvent");

        // From API 18 on, events are ignored while the fragment is detached or hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
            // Only the value "shortvideo" triggers a refresh; any exception here, such as a null
            // value, is caught and printed.
            if (stringHolder.getValue().equals("shortvideo")) {
                Logger.info("RefreshRecommendEvent1111");
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TrendParams.TrendUserFlagParam param) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (param != null) {
            for (int i = 0; i < shortVideoModelList.size(); i++) {
                if (shortVideoModelList.get(i).userid.equals(param.getUserId())) {
                    shortVideoModelList.get(i).isfollow = param.isFlag() ? "Y" : "N";
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PageSelectEvent.PraiseEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (event != null) {
            for (int i = 0; i < shortVideoModelList.size(); i++) {

                // An item matches only when both the user id and the video id are equal to those
                // of the event's video.
                if (shortVideoModelList.get(i).userid.equals(event.getVideo().userid) && shortVideoModelList.get(i).videoid.equals(event.getVideo().videoid)) {
                    if (event.isUp()) {

                        shortVideoModelList.get(i).isUp = "Y";
                        if (adapter != null) {
                            adapter.notifyItemChanged(i);
                        }
                    } else {
                        shortVideoModelList.get(i).isUp = "N";
                        if (adapter != null) {
                            adapter.notifyItemChanged(i);
                        }

                    }
                    // Copies the praise count from the event's video into the list entry.
                    shortVideoModelList.get(i).praise = Integer.valueOf(event.getVideo().praise);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Rebinds every visible cell; does nothing once the view has been destroyed.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Grid cell for one video: its thumbnail plus praise, view and call counts.
     */
    public class VideoViewHolder extends BaseViewHolder {
        public ImageView ivVideothumb;
        public AppCompatTextView goodText;
        public AppCompatTextView phoneText;
        public AppCompatTextView seeText;

        @Override
        public void setData(Object data) {
            bindData((ShortVideoModel) data);
        }

        public VideoViewHolder(ViewGroup parent) {
            super(parent, R.layout.blinddate_item_videotrend);
            ivVideothumb = (ImageView) findView(R.id.iv_videothumb);
            goodText = (AppCompatTextView) findView(R.id.tv_good);
            seeText = (AppCompatTextView) findView(R.id.tv_see);
            phoneText = (AppCompatTextView) findView(R.id.tv_phone);
        }

        public void bindData(ShortVideoModel model) {
            // String concatenation turns each count into text.
            goodText.setText("" + model.praise);
            seeText.setText("" + model.views);
            phoneText.setText("" + model.callcount);
            if (!StringUtils.isEmpty(model.videourl) && !StringUtils.isEmpty(model.videoimgurl)) {
                // The thumbnail loads only when both the video URL and the image URL are present.
                // Otherwise the recycled view's image is cleared.
                Glide.with(getContext()).load(model.videoimgurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivVideothumb);
            } else {
                ivVideothumb.setImageDrawable(null);
            }
        }
    }

    @Override
    public void onFooterShown() {

    }

    @Override
    public void onFooterHidden() {

    }

    public void tryLoadMore() {
        // loadMore sets isLoading itself; this only adds the check before calling it.
        if (!isLoading) {
            loadMore();
            isLoading = true;
        }
    }

    /**
     * Prepares the error and empty views once initData has cleared initialLoadPending.
     */
    private void init() {

        if (!initialLoadPending) {
            showErrorView();
            showEmptyView();
        }
    }

    /**
     * Fetches the list's error view, gives it a white background and makes its reload button start
     * a refresh.
     */
    private void showErrorView() {
        errorView = recyclerView.getErrorView();
        rbReloading = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        errorView.setBackground(getResources().getDrawable(R.color.white));
        rbReloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * Fills the list's empty view with the icon and message, pushing the icon 50 dp from the top;
     * the icon's layout params must be RelativeLayout params for the cast to hold.
     */
    private void showEmptyView() {
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivEmpty.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.dp2px(mContext, 50.0F);
        ivEmpty.setLayoutParams(layoutParams);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("还没有短视频哦~");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shortvideolist;
    }
}
