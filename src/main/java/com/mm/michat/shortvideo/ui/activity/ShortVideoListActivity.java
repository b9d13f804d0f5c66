/*
 * Shows one user's short videos in a two-column grid, loaded page by page from UserApi2, with
 * pull-to-refresh, a reload button on the error view and further pages fetched as the list is
 * scrolled down. initData and the reload button call onRefresh, which sets pagenum to 0, while
 * loadMore raises it. Both go through loadVideos, whose callback adds each page to videoList and
 * the adapter together and clears both on page 0. The loading flag stops scrolling from starting
 * another page while one is pending. A tap opens the player with videoList and the tapped
 * position, and follow events from EventBus overwrite isfollow on every loaded item.
 */
package com.mm.michat.shortvideo.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.IntentNavigator;
import unnamed.ActivityLauncher;
import unnamed.LoadCallback;
import unnamed.SpaceItemDecoration;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.UserFollowEvent;

public class ShortVideoListActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.OnLoadMoreListener, BaseRecyclerAdapter2.OnErrorListener {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView videolist;

    BaseRecyclerAdapter2<ShortVideoModel> adapter;

    /**
     * Set true in loadMore and back to false once a response is handled; loadMore and the scroll
     * listener both check it first.
     */
    private boolean loading = false;

    // 下拉刷新 或 加载更多
    private int pagenum;
    /**
     * Holds the same items in the same order as the adapter, because a clicked adapter position is
     * used as an index into this list when opening the player.
     */
    private ArrayList<ShortVideoModel> videoList = new ArrayList<>();
    private UserApi2 videoApi = new UserApi2();

    String userid;
    /**
     * Pixel size of one grid cell, computed in initView and read by every ShortVideoHolder when it
     * binds; both stay 0 until initView runs.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;

    View errorView;
    View emptyView;
    RoundButton reloadButton;
    ImageView ivEmpty;
    TextView tvEmpty;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_video;
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getStringExtra gives null when the "userid" extra is absent, and that value is passed on
        // to every page request.
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus drops its reference to this activity
        // once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setCenterText("短视频", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
        titleBar.setLeftImage(R.drawable.ic_top_back);

        // Each row view is a ShortVideoHolder, the inner class, so it can read itemWidth,
        // itemHeight and formatCount.
        adapter = new BaseRecyclerAdapter2<ShortVideoModel>(this){
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ShortVideoHolder(parent);
            }
        };

        errorView = videolist.getErrorView();
        reloadButton = (RoundButton)errorView.findViewById(R.id.rb_reloading);
        emptyView = videolist.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("还没有视频哦，分享一下你的视频吧~");
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        videolist.setRefreshingColorResources(R.color.colorPrimary);
        // Retrying from the error view starts over at page 0 instead of repeating the failed page.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

        // Two columns with three 10dp gaps; for a 1080px screen where 10dp is 30px, (1080 - 90) /
        // 2 = 495px wide and 495 * 4 / 3 = 660px tall, a 3:4 cover.
        itemWidth = (ScreenUtil.getScreenWidth(this) - ScreenUtil.dp2px(this, 10.0F) * 3) / 2;
        itemHeight = itemWidth * 4 / 3;

        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(ScreenUtil.dp2px(this, 10.0F));
        videolist.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        videolist.addItemDecoration(spaceItemDecoration);

        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        // The adapter's span lookup decides how many of the 2 columns each position takes.
        manager.setSpanSizeLookup(adapter.getSpanSizeLookup(2));
        videolist.setLayoutManager(manager);

        videolist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    lastVisiblePosition = ((GridLayoutManager)layoutManager).findLastVisibleItemPosition();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    // Triggers when the second-to-last item is the last visible one (with 20
                    // items, position 18), or when the list cannot scroll further down.
                    if (lastVisiblePosition == (totalItemCount - 2) || !recyclerView.canScrollVertically(1)) {
                        // Only a downward scroll (dy > 0) with no pending request loads more.
                        if (dy > 0 && !loading) { //向下滚动
                            loadMore();
                        }
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {

            @Override
            public void onItemClick(int position) {

                // The whole list goes to the player so it can page through all loaded videos
                // starting at the tapped one.
                IntentNavigator.openShortVideoPlayer(ShortVideoListActivity.this, position, videoList, "videoplayer");

            }
        });

        adapter.addAll(videoList);
        videolist.setAdapter(adapter);
        // Shows the empty view when nothing has been loaded yet.
        if (videoList != null && videoList.size() <= 0)
            videolist.showEmpty();
    }

    @Override
    protected void initData() {

        onRefresh();

    }

    int lastVisiblePosition = 0;
    int[] lastPositions = null;

    @Override
    public void onRefresh() {
        pagenum = 0;
        loadVideos();
    }

    @Override
    public void loadMore() {
        // Drops the call while a page is pending, so each page number is requested once at a time.
        if (loading) return;
        loading = true;
        // pagenum is raised before the request, and a failure rolls it back.
        pagenum++;
        loadVideos();
    }


    private void loadVideos() {
        // The callback reads the pagenum field when the response arrives to decide between
        // replacing and appending.
        videoApi.getShortVideosByUser(userid, pagenum, new LoadCallback() {

            @Override
            public void onSuccess(Object data) {

                handleList((ArrayList) data);

            }

            public void handleList(ArrayList<ShortVideoModel> list) {
                // Switches back from the empty or error view before the new items are added.
                videolist.showRecycler();

                // Page 0 (the first load or a reload) replaces what is shown.
                if (pagenum == 0) {
                    videoList.clear();
                    adapter.clear();
                }
                // A null or empty page adds nothing; if that happens on page 0 the cleared list
                // stays empty and the empty view appears.
                if (list != null && list.size() > 0) {
                    videoList.addAll(list);
                    adapter.addAll(list);
                }
                if (videoList.size() <= 0)
                    videolist.showEmpty();

                loading = false;

            }

            @Override
            public void onFail(int errno, String msg) {

                if (null != adapter) {
                    adapter.pauseMore();
                    adapter.setError(R.layout.view_adaptererror);
                    loading = false;
                }
                // Undoes the increment from loadMore: if page 3 fails, pagenum drops back to 2 and
                // the next loadMore asks for page 3 again; page 0 stays 0.
                if (pagenum > 0)
                    pagenum--;

                // errno -1 gets a fixed network-failure message; any other error shows the
                // server's msg text.
                if (errno == -1) {
                    ToastUtil.showToast("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.showToast(msg);
                }

            }
        });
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onErrorShow() {

    }

    @Override
    public void onErrorClick() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onLoadMoreError() {

    }

    @Override
    public void right_1_click() {
        // The title bar's right button opens the short-video screen for one's own videos, tagged
        // "shortvideo".
        ActivityLauncher.openMyShortVideo(this, "shortvideo");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 同步关注状态
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEventBus(UserFollowEvent event) {
        try {
            // isDestroyed exists only from API 17, so on older devices only the later steps guard
            // the update.
            if(Build.VERSION.SDK_INT>=17){
                if(isFinishing() || isDestroyed()) {
                    return;
                }
            }
            if (videoList != null && videoList.size() > 0) {
                for (ShortVideoModel userModel : videoList){
                    // Every loaded item takes the event's isfollow value, then one full rebind
                    // refreshes the visible cells.
                    userModel.isfollow = event.isfollow;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a count into display text: 0 or less gives "分享" for key "shares" and "0" otherwise,
     * 9999 gives "9999", and 12345 becomes 1.2345, rounded half-up to one decimal, giving "1.2W".
     */
    public String formatCount(String key, int count) {
        if (count <= 0) {
            if (key.equals("shares"))
                return "分享";
            else
                return "0";
        }

        if (count < 10000)
            return "" + count;

        return new BigDecimal(count / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "W";

    }

    public class ShortVideoHolder extends BaseViewHolder {

        /**
         * Field initializers run after the super constructor has inflated item_short_video, so
         * findView can already find these child views.
         */
        LinearLayout ll_root = (LinearLayout) findView(R.id.ll_root);

        RelativeLayout imageContainer = (RelativeLayout) findView(R.id.rl_img);
        TextView likeCountView = (TextView) findView(R.id.tv_likecount);
        TextView tv_title = (TextView) findView(R.id.tv_title);
        RelativeLayout coverLayout = (RelativeLayout) findView(R.id.layout_conver);

        ImageView coverImage = (ImageView) findView(R.id.contentImage);

        public ShortVideoHolder(ViewGroup parent) {
            super(parent, R.layout.item_short_video);
        }

        @Override
        public void setData(Object data) {
            bindVideo((ShortVideoModel)data);
        }

        public void bindVideo(ShortVideoModel model) {
            super.setData(model);
            //设置外层容器的大小
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_root.getLayoutParams();
            layoutParams.width = itemWidth;
            // The root is 82px taller than the image area, leaving room below the cover for the
            // title and like count.
            layoutParams.height = itemHeight + 82;
            ll_root.setLayoutParams(layoutParams);
            //设置图片容器的大小
            LinearLayout.LayoutParams imageContainerParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
            imageContainerParams.width = itemWidth;
            imageContainerParams.height = itemHeight;
            imageContainer.setLayoutParams(imageContainerParams);

            //设置封面容器的大小
            RelativeLayout.LayoutParams relayoutParams = (RelativeLayout.LayoutParams)coverLayout.getLayoutParams();
            relayoutParams.width = itemWidth;
            relayoutParams.height = itemHeight;

            coverLayout.setLayoutParams(relayoutParams);

            // centerCrop fills the fixed 3:4 box, and the placeholder shows until the cover image
            // arrives.
            Glide.with(coverImage.getContext())
                    .load(model.videoimgurl)
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .placeholder(R.drawable.default_img)
                    .into(coverImage);

            likeCountView.setText(formatCount("praise", model.praise));
            // isEmpty is true for both null and "", so either gets the fallback title.
            if (TextUtils.isEmpty(model.title)) {
                tv_title.setText("该条视频暂无标题内容~");
            } else {
                tv_title.setText(model.title);
            }
        }
    }
}
