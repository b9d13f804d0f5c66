/*
 * Shows a paged, pull-to-refresh list of topics and returns the chosen topic's id and name to the
 * caller as the activity result. initData calls onRefresh, which resets the shared request's page
 * to zero and loads through loadTopics, whose success path hands the page to showTopics to replace
 * the list. Scrolling near the end, or the adapter's load-more hook, calls onLoadMore, which
 * advances the page and appends what comes back. topicList is kept in step with the adapter so a
 * click position can index it, and isLoading is checked so a second request is not started while
 * one is marked in flight. Failed requests go through handleError, which picks an error view, a
 * dialog or a toast by error code.
 */
package com.mm.michat.personal.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLifecycleHelper;
import unnamed.AppInstallUtils;
import unnamed.BaseViewHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.DensityUtil;
import unnamed.ErrorInfo;
import unnamed.ChatEvent;
import unnamed.ImageLoader2;
import unnamed.DeepLinkRouter;
import unnamed.ListAdapter;
import unnamed.LoadStateEvent;
import unnamed.LoginManager;
import unnamed.ResultCallback;
import unnamed.StringUtil;
import unnamed.TitleBarStyler;
import unnamed.ToastUtil;
import unnamed.TopicListResponse;
import unnamed.TopicRequest;
import unnamed.TopicViewHolder;

/**
 * 选择话题
 */
public class ChooseTopicActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, ListAdapter.LoadMoreListener, ListAdapter.RetryListener {


    @BindView(R.id.recycler_view)
    public EasyRecyclerView recyclerView;
    TextView tvEmpty;
    RoundButton emptyButton;
    RoundButton errorRetryButton;
    View emptyView;
    ListAdapter<TopicListResponse.TopicItem> adapter;
    View errorView;
    ImageView ivEmpty;
    /**
     * Set before each request and cleared on success or failure; the scroll listener and
     * onLoadMore both check it before asking for another page.
     */
    private boolean isLoading;
    /**
     * Mirrors the adapter's data: each addAll or clear on the adapter is paired with the same call
     * here, so a clicked adapter position maps to the same topic.
     */
    List<TopicListResponse.TopicItem> topicList = new ArrayList<>();
    /**
     * Pixels scrolled up and down since the last threshold notice, counted separately and reset
     * when they pass the threshold in onScrolled.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    long requestTime = System.currentTimeMillis();

    long refreshTime = System.currentTimeMillis();

    int pendingPosition = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_topic;
    }

    @Override
    protected void initTopTitleBar() {

    }


    /**
     * While true, initView does not switch to the empty view before the first page has been
     * requested.
     */
    private boolean skipAutoLoad = true;

    @Override
    protected void initView() {
        super.initView();

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("选择话题", R.color.TextColorPrimary3);

        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        TitleBarStyler.apply(titleBar.getCenterView());

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // Every row, whatever its viewType, is built as a TopicViewHolder.
        adapter = new ListAdapter<TopicListResponse.TopicItem>(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TopicViewHolder(parent);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this));
        // Gives each row a 10 dp bottom gap and no other offset; createSpacingDecoration turns the
        // dp values into pixels.
        recyclerView.addItemDecoration(createSpacingDecoration(0, 0, 0, 10));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();


                int lastItem;

                // GridLayoutManager extends LinearLayoutManager, so grids also take the first
                // branch; any other manager yields 0, which only triggers loading on very short
                // lists.
                if (layoutManager instanceof LinearLayoutManager) {

                    lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {

                    lastItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();

                } else {
                    lastItem = 0;
                }
                // Fires while scrolling down once the last visible row is within the last two
                // positions; with 20 items, last visible position 18 satisfies 18 >= 20 - 2.
                if (lastItem >= layoutManager.getItemCount() - 2 && dy > 0 && !isLoading) {
                    onLoadMore();
                    isLoading = true;
                }


                // The threshold is ten heights of the first attached child, so rows of 80 px give
                // 800 px. getChildAt(0) is null when no child is attached, and the callback then
                // returns early.
                View firstChild = layoutManager.getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                int distance = firstChild.getHeight() * 10;
                // dy of zero falls into the upward branch but adds nothing.
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }

                // Each direction is checked on its own, so long scrolls either way report to
                // ActivityLifecycleHelper once per threshold and then start counting again.
                if (scrollDownDistance > distance) {

                    scrollDownDistance = 0;

                    ActivityLifecycleHelper.onScrollThreshold(ChooseTopicActivity.this);
                }


                if (scrollUpDistance > distance) {

                    scrollUpDistance = 0;

                    ActivityLifecycleHelper.onScrollThreshold(ChooseTopicActivity.this);
                }
            }
        });
        // A topic with non-empty tips is not selectable: its tips are shown and the activity stays
        // open. Otherwise the id and name go back as RESULT_OK extras and the activity finishes.
        // Any exception, such as a position outside topicList, is swallowed.
        adapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {

                try {
                    TopicListResponse.TopicItem topic = topicList.get(i);
                    String tips = topic.getTips();
                    if (!TextUtils.isEmpty(tips)) {
                        // Both dialog callbacks are empty, so either button simply leaves the user
                        // on the list.
                        ImageLoader2.show(getSupportFragmentManager(), tips, "我知道了", "", new CenterTipsDialog.TipsDialogListener() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("topic_id", topic.getId());
                        intent.putExtra("topic_name",topic.getName());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (Exception e) {
                }


            }
        });
        // Both a retry and a click on the adapter's error footer resume load-more rather than
        // reloading the first page.
        adapter.setError(R.layout.view_adaptererror, new ListAdapter.OnAdapterErrorListener() {
            @Override
            public void onErrorRetry() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {

                adapter.resumeMore();
            }
        });

        // Registers this activity's onLoadMore with the view_more footer, alongside the scroll
        // listener's own trigger.
        adapter.setMore(R.layout.view_more, (ListAdapter.LoadMoreListener) this);


        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);

        // topicList is still empty here, so with skipAutoLoad false the empty view would show
        // until the first response arrives.
        if (topicList != null && topicList.size() <= 0 && !skipAutoLoad) {
            initEmptyView();
            recyclerView.showEmpty();
        }


    }


    @Override
    protected void initData() {
        // The first page is loaded through the same path as pull-to-refresh.
        onRefresh();
    }

    /**
     * Fetched again before each showError call; its reload button starts a full refresh from page
     * zero.
     */
    private void initErrorView() {
        errorView = recyclerView.getErrorView();

        errorRetryButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        errorRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * Looks up the empty layout's child views; does nothing if the recycler view is not bound.
     */
    private void initEmptyView() {
        if (recyclerView != null) {
            emptyView = recyclerView.getEmptyView();
            this.ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
            this.tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
            this.emptyButton = (RoundButton) emptyView.findViewById(R.id.rbempty);
        }
    }

    @Override
    public void onRefresh() {

        // A refresh starts again from the first page; onLoadMore asks for the next one.
        topicRequest.pagenum = 0;
        loadTopics(true);
    }

    public int pagenum = 0;
    /**
     * One request object whose pagenum is the page cursor: zero on refresh, plus one per
     * load-more, minus one when a load-more fails. After a refresh, two load-mores ask for pages 1
     * and 2; if page 2 fails the cursor drops to 1, so the next attempt asks for 2 again.
     */
    private TopicRequest topicRequest = new TopicRequest();

    void loadTopics(final boolean refresh) {
        try {
            requestTime = System.currentTimeMillis();
            isLoading = true;


            // refreshTime is stamped only for non-refresh calls; the calls in this class all pass
            // true.
            if (!refresh) {
                refreshTime = System.currentTimeMillis();
            }

            topicRequest.load(new ResultCallback<TopicListResponse>() {
                @Override
                public void onSuccess(TopicListResponse response) {
                    handleResponse(response);
                }

                public void handleResponse(TopicListResponse response) {
                    // A null response is ignored and nothing on screen changes.
                    if (response == null) {
                        return;
                    }
                    try {
                        isLoading = false;

                        // Only a refresh replaces the shown list; a non-refresh result is not
                        // displayed by this callback.
                        if (refresh) {
                            showTopics(response);
                        }
                    } catch (Exception e) {
                    }


                }

                @Override
                public void onFail(int error, String message) {
                    handleError(error, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces, not appends: both the adapter and topicList are cleared before the new page is
     * added, or the empty view is shown when the page has no data.
     */
    void showTopics(TopicListResponse response) {
        try {
            // isFinishing stops the update once the activity is closing.
            if (this == null || isFinishing()) {
                return;
            }

            recyclerView.showRecycler();
            adapter.clear();
            topicList.clear();
            if (response.getData() == null || response.getData().size() == 0) {
                initEmptyView();
                recyclerView.showEmpty();
            } else {
                topicList.addAll(response.getData());
                adapter.addAll(response.getData());
            }

            isLoading = false;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Chooses by error code. 101 logs out and shows the error view; -1 carries a JSON body shown
     * in a dialog; other codes keep any loaded rows and show a toast. Branches that neither return
     * early nor throw end by posting LoadStateEvent(false).
     */
    void handleError(int error, String message) {
        try {
            if (error == 101) {
                // The logout runs before the finishing check, so it happens even when the screen
                // is closing.
                LoginManager.getInstance().logout();
                if (this == null || isFinishing()) {
                    return;
                }

                if (recyclerView != null) {
                    initEmptyView();
                    initErrorView();
                    recyclerView.showError();
                }

            } else if (error == -1) {

                // For -1 the message must be JSON matching ErrorInfo; a parse failure throws, is
                // caught below, and skips the dialog, error view and event.
                JsonElement jsonElement = new JsonParser().parse(message);
                final ErrorInfo errorResponse = new Gson().fromJson(jsonElement, ErrorInfo.class);
                if (this != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(errorResponse.message);
                    builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            if (errorResponse.gotourl.startsWith("mqqwpa://")) {
                                if (AppInstallUtils.isInstalled(ChooseTopicActivity.this, "com.tencent.mobileqq")) {
                                    DeepLinkRouter.handleUri(errorResponse.gotourl, ChooseTopicActivity.this);
                                    EventBus.getDefault().post(new ChatEvent(true));
                                } else {
                                    showShortToast("本机未安装QQ应用");
                                    builder.show();
                                }
                            } else {
                                EventBus.getDefault().post(new ChatEvent(true, errorResponse.gotourl));
                            }
                        }
                    });
                    // The dialog cannot be closed with back or an outside tap; the contact button
                    // is its only action.
                    builder.setCancelable(false);
                    builder.show();
                }

                if (recyclerView != null) {
                    initEmptyView();
                    initErrorView();
                    recyclerView.showError();
                }
                isLoading = false;


            } else {

                // When rows are already loaded they stay visible and the error is only toasted;
                // the full error view is used only for an empty list.
                if (adapter.getAllData().size() > 0) {
                    if (recyclerView != null) {
                        recyclerView.showRecycler();
                    }
                } else {
                    if (recyclerView != null) {
                        initEmptyView();
                        initErrorView();
                        recyclerView.showError();
                    }
                }

                // -2 gets a fixed network-failure message; any other code shows the server's
                // message text.
                if (error == -2) {
                    ToastUtil.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.show(message);
                }
                isLoading = false;
            }


            EventBus.getDefault().post(new LoadStateEvent(false));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * load more
     */
    @Override
    public void onLoadMore() {
        // Skips the call while a request is marked in flight, whether it came from the scroll
        // listener or the adapter footer.
        if (isLoading) return;

        if (recyclerView != null && recyclerView.getRecyclerView() != null&&adapter!=null) {
            // A scroll offset of zero means the list is at its top, for example a first page
            // shorter than the screen, so paging stops instead of requesting.
            if (recyclerView.getRecyclerView().computeVerticalScrollOffset() <= 0) {
                adapter.stopMore();
                return;
            }
        }

        requestTime = System.currentTimeMillis();
        isLoading = true;
        // The cursor advances before the request is sent; onFail below undoes this step.
        topicRequest.pagenum += 1;
        topicRequest.load(new ResultCallback<TopicListResponse>() {
            @Override
            public void onSuccess(TopicListResponse response) {
                appendTopics(response);
            }

            // An empty page ends paging through stopMore; otherwise rows are appended to both
            // topicList and the adapter, keeping them aligned.
            public void appendTopics(TopicListResponse response) {
                try {

                    if (response.getData() == null || response.getData().size() == 0) {
                        adapter.stopMore();
                    } else {
                        topicList.addAll(response.getData());
                        adapter.addAll(response.getData());
                    }

                    isLoading = false;
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int error, String message) {
                try {
                    // The page that failed is asked for again by the next load-more.
                    topicRequest.pagenum -= 1;
                    // The failed load shows the adapter's error footer, then handleError runs too
                    // and may replace the whole list with the error view when the adapter holds no
                    // data.
                    if (adapter != null) {
                        adapter.stopMore();
                        adapter.showErrorView(R.layout.view_adaptererror);
                        isLoading = false;
                    }

                    handleError(error, message);

                } catch (Exception e) {
                }
            }
        });
    }


    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreEnd() {

    }


    /**
     * Returns a decoration that gives every item the same offsets, converting each dp argument to
     * pixels for the activity's display at layout time.
     */
    private RecyclerView.ItemDecoration createSpacingDecoration(final float left, final float top, final float right, final float bottom) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(DensityUtil.dp2px(ChooseTopicActivity.this, left), DensityUtil.dp2px(ChooseTopicActivity.this, top), DensityUtil.dp2px(ChooseTopicActivity.this, right), DensityUtil.dp2px(ChooseTopicActivity.this, bottom));
            }
        };
    }

    /**
     * Warms Glide's cache with the source image at high priority; an empty string is skipped.
     */
    void preloadImage(String res) {
        if (!StringUtil.isEmpty(res)) {
            Glide.with(this)
                    .load(res)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .preload();
        }

    }

    /**
     * Returns the largest entry, for example 7 for {3, 7, 5}; the array must hold at least one
     * value, since index 0 is read first.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


}
