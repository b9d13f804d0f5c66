/*
 * Shows a two-column grid of short videos from the "perfect" list, loads further pages as the user
 * scrolls near the end, and opens the player at the tapped item. initView collects the recycler's
 * empty and error views, builds the adapter around VideoCaseViewHolder, sets up the grid, spacing
 * and scroll listener, and then calls initData for page 0. showVideos replaces both
 * shortVideoModelList and the adapter's contents, while loadMore appends the next page to both.
 * The two must stay in the same order, because item clicks and progress payloads look up
 * shortVideoModelList by adapter position.
 */
package com.mm.michat.shortvideo.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.progress.CircleProgressView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.SpaceItemDecoration;
import unnamed.ScreenUtil;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.UserApi2;

/**
 * 优质视频案例
 */
public class RecommendedVideoCasesActivity extends MichatBaseActivity implements BaseRecyclerAdapter2.LoadMoreListener, BaseRecyclerAdapter2.LoadListener {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * Its item order must match shortVideoModelList; the click and payload code index into that
     * list using adapter positions.
     */
    private BaseRecyclerAdapter2<ShortVideoModel> adapter;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton emptyButton;
    View errorView;
    ImageView ivError;
    TextView errorText;
    TextView reloadButton;

    Unbinder unbinder;

    private UserApi2 presenter = new UserApi2();

    /**
     * Last page requested; initData resets it to 0, and loadMore raises it before each request.
     */
    int pagenum = 0;

    /**
     * The whole list is passed to the player on click, together with the tapped position.
     */
    public ArrayList<ShortVideoModel> shortVideoModelList = new ArrayList<>();

    int lastVisiblePosition = 0;

    /**
     * True while a next-page request is in flight; it guards both the scroll trigger and loadMore
     * itself.
     */
    private boolean isLoading = false;

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initView() {
        StatusBarHelper.setLightStatusBar(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setCenterText("优质视频案例", R.color.black);
        titleBar.setTitleBarCall(this);

        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyButton = (RoundButton) emptyView.findViewById(R.id.rb_button);

        errorView = recyclerView.getErrorView();
        ivError = (ImageView) errorView.findViewById(R.id.iv_error);
        errorText = (TextView) errorView.findViewById(R.id.tv_error);
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);


        adapter = new BaseRecyclerAdapter2<ShortVideoModel>(this) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new VideoCaseViewHolder(parent);
            }

            @Override
            public void bindItemViewHolder(BaseViewHolder holder, int position) {
                super.bindItemViewHolder(holder, position);
            }

            /**
             * A non-empty payload only refreshes the upload progress of the item.
             */
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payload) {
                super.onBindViewHolder(holder, position, payload);
                // An empty payload list means a full bind; a non-empty one only refreshes upload
                // progress.
                if (payload.isEmpty()) {
                    Logger.e("--------------------------no  payloads");
                    a(holder, position);
                } else {
                    Logger.e("--------------------------false  payloads");
                    // The lookup uses position in shortVideoModelList, so this list must hold the
                    // same items as the adapter.
                    ShortVideoModel shortVideoModel = shortVideoModelList.get(position);
                    if (shortVideoModel != null) {
                        VideoCaseViewHolder videoCaseViewHolder = (VideoCaseViewHolder) holder;
                        // The animated two-argument setProgress is used only on API N and up.
                        // Either way the maximum is 100.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            videoCaseViewHolder.uploadProgress.setProgress(shortVideoModel.getProgress());
                            videoCaseViewHolder.uploadProgress.setMax(100);
                        } else {
                            videoCaseViewHolder.uploadProgress.setProgress(shortVideoModel.getProgress(), true);
                            videoCaseViewHolder.uploadProgress.setMax(100);
                        }
                    }
                }
            }
        };


        // Two columns, using a span lookup from the adapter for the same column count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(adapter.obtainSpanSizeLookup(2));

        recyclerView.setLayoutManager(gridLayoutManager);


        // Adds 1dp of spacing on the top, bottom and sides of each cell.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(ScreenUtil.dp2px(this, 1f));
        spaceItemDecoration.setIncludeTop(true);
        spaceItemDecoration.setIncludeBottom(true);
        spaceItemDecoration.setIncludeSides(true);
        recyclerView.addItemDecoration(spaceItemDecoration);

        // Registers the view_more footer, with this activity as the listener that loadMore is
        // called on.
        adapter.setMore(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast relies on the GridLayoutManager set above.
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();

                int itemCount = recyclerView.getLayoutManager().getItemCount();
                // Loads the next page while scrolling down, when the second-to-last item is
                // visible or the list cannot scroll further down. For example, with 20 items a
                // last visible position of 18 triggers it.
                if ((lastVisiblePosition == (itemCount - 2) || !recyclerView.canScrollVertically(1)) && (dy > 0) && !isLoading) {
                    loadMore();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the player at the tapped position, with the full list and the
                // "videoplayer" tag.
                IntentNavigator.openShortVideoPlayer(RecommendedVideoCasesActivity.this, position, shortVideoModelList, "videoplayer");
            }
        });

        recyclerView.setAdapter(adapter);
        initData();
    }

    @Override
    protected void initData() {
        // Starts again at page 0. shortVideoModelList is replaced only when a non-empty page
        // arrives.
        pagenum = 0;
        presenter.getShortVideos("perfect", pagenum, new LoadCallback() {
            @Override
            public void onSuccess(Object model) {
                handleSuccess((ArrayList<ShortVideoModel>) model);
            }

            public void handleSuccess(ArrayList<ShortVideoModel> shortVideoList) {
                // A null result leaves the screen unchanged.
                if (shortVideoList != null) {
                    showVideos(shortVideoList);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure, the recyclerView call chosen depends on whether any items are
                // already shown.
                if (recyclerView != null) {
                    if (shortVideoModelList != null) {
                        if (shortVideoModelList.size() > 0) {
                            recyclerView.oN();
                        } else {
                            recyclerView.oL();
                        }
                    }
                }
            }
        });
    }

    /**
     * Does nothing once the recycler view is gone.
     */
    private void showVideos(ArrayList<ShortVideoModel> list) {
        if (recyclerView == null) {
            return;
        }

        if (list != null && list.size() > 0) {
            // Empties the old list object, points the field at the new page, and refills the
            // adapter from it, so both hold exactly the new items.
            shortVideoModelList.clear();
            shortVideoModelList = list;
            adapter.clear();
            adapter.addAll(shortVideoModelList);
            adapter.notifyDataSetChanged();

            recyclerView.oN();
        } else {
            // An empty result keeps the items already shown; the recyclerView call chosen depends
            // on whether any exist.
            if (shortVideoModelList != null && shortVideoModelList.size() > 0) {
                recyclerView.oN();
            } else {
                recyclerView.oL();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recommendedvideocases;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRetry() {
    }

    /**
     * isLoading stops overlapping page requests. The page number goes up before the request and is
     * lowered again on failure, so the next attempt asks for the same page.
     */
    @Override
    public void loadMore() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        pagenum = pagenum + 1;
        presenter.getShortVideos("perfect", pagenum, new LoadCallback() {
            @Override
            public void onSuccess(Object model) {
                handleSuccess((ArrayList<ShortVideoModel>) model);
            }

            public void handleSuccess(ArrayList<ShortVideoModel> shortVideoList) {
                // A non-empty page is appended to both the list and the adapter. An empty or null
                // page stops load-more and shows the view_nomore footer.
                if (shortVideoList != null && shortVideoList.size() > 0) {
                    shortVideoModelList.addAll(shortVideoList);
                    adapter.addAll(shortVideoList);
                } else {
                    adapter.stopMore();
                    adapter.setNoMore(R.layout.view_nomore);
                }

                isLoading = false;
            }

            @Override
            public void onFail(int code, String msg) {
                pagenum = pagenum - 1;
                // The adapter stops load-more and shows the view_adaptererror footer; isLoading is
                // cleared only inside this check.
                if (adapter != null) {
                    adapter.stopMore();
                    adapter.setError(R.layout.view_adaptererror);
                    isLoading = false;
                }
            }
        });
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Holds the views of one grid cell from item_usershortvideo2. setData receives each
     * ShortVideoModel from the adapter.
     */
    public class VideoCaseViewHolder extends BaseViewHolder {
        public ImageView ivVideothumb;
        public RoundButton topButton;
        public RoundButton rbCallvideo;
        public RoundButton statusButton;
        public RelativeLayout rl_bottom;
        public AppCompatTextView likeText;
        public AppCompatTextView viewText;
        public AppCompatTextView callText;
        public ImageView transcodeIcon;
        public CircleProgressView uploadProgress;

        public VideoCaseViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_usershortvideo2);
            ivVideothumb = (ImageView) $(R.id.iv_videothumb);
            topButton = (RoundButton) $(R.id.rb_top);
            rbCallvideo = (RoundButton) $(R.id.rb_callvideo);
            statusButton = (RoundButton) $(R.id.rb_shortvideostatus);
            rl_bottom = (RelativeLayout) $(R.id.rl_bottom);
            likeText = (AppCompatTextView) $(R.id.tv_userlike);
            viewText = (AppCompatTextView) $(R.id.tv_userview);
            callText = (AppCompatTextView) $(R.id.tv_usercall);
            transcodeIcon = (ImageView) $(R.id.iv_tr);
            uploadProgress = (CircleProgressView) $(R.id.uploadprogress);
        }

        @Override
        public void setData(Object data) {
            bindData((ShortVideoModel) data);
        }

        public void bindData(ShortVideoModel model) {
            // Cell width is half of the screen width minus 4dp, and height is width/3*4 in integer
            // steps. For example, a 1080px screen at 3x density gives (1080-12)/2 = 534, and then
            // 178*4 = 712.
            int width = (ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(getContext(), 4f)) / 2;
            int height = (width / 3) * 4;

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            ivVideothumb.setLayoutParams(layoutParams);

            // An item still uploading shows only the transcode icon and the progress ring; counts
            // and all buttons are hidden.
            if (model.isUpload) {
                transcodeIcon.setVisibility(View.VISIBLE);
                uploadProgress.setVisibility(View.VISIBLE);

                topButton.setVisibility(View.GONE);
                rbCallvideo.setVisibility(View.GONE);
                statusButton.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
            } else {
                transcodeIcon.setVisibility(View.GONE);
                uploadProgress.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.VISIBLE);

                likeText.setText("" + model.praise);
                viewText.setText("" + model.views);
                callText.setText("" + model.callcount);

                // When isSimulationVideo is "0", status decides what shows. "0" shows "审核中", "2"
                // shows "审核未通过", and in both cases the top button is hidden. "1" hides the status
                // button and shows the top button only when top is "1". Any other status hides
                // both. Every other isSimulationVideo value shows only the call button.
                if (model.isSimulationVideo.equals("0")) {
                    rbCallvideo.setVisibility(View.GONE);
                    statusButton.setVisibility(View.VISIBLE);
                    topButton.setVisibility(View.VISIBLE);
                    if (model.status.equals("0")) {
                        statusButton.setText("审核中");
                        statusButton.setVisibility(View.VISIBLE);
                        topButton.setVisibility(View.GONE);
                    } else if (model.status.equals("1")) {
                        statusButton.setText("审核通过");
                        statusButton.setVisibility(View.GONE);

                        if (model.top.equals("1")) {
                            topButton.setVisibility(View.VISIBLE);
                        } else {
                            topButton.setVisibility(View.GONE);
                        }
                    } else if (model.status.equals("2")) {
                        statusButton.setText("审核未通过");
                        statusButton.setVisibility(View.VISIBLE);
                        topButton.setVisibility(View.GONE);
                    } else {
                        statusButton.setText("");
                        statusButton.setVisibility(View.GONE);
                        topButton.setVisibility(View.GONE);
                    }
                } else {
                    rbCallvideo.setVisibility(View.VISIBLE);
                    statusButton.setVisibility(View.GONE);
                    topButton.setVisibility(View.GONE);
                }
            }

            // The thumbnail loads only when both the video URL and the image URL are present.
            // Otherwise no load starts and the thumbnail is cleared.
            if (!StringUtils.isEmpty(model.videourl) && !StringUtils.isEmpty(model.videoimgurl)) {
                // Skips the memory cache but caches on disk, at high priority.
                Glide.with(getContext())
                        .load(model.videoimgurl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(ivVideothumb);
            } else {
                ivVideothumb.setImageDrawable(null);
            }
        }
    }
}
