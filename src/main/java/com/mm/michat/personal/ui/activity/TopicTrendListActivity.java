/*
 * Shows a paged feed of trend posts for one topic, under a blurred topic header, with a top bar
 * that fades in as the list scrolls and a join button that slides away. initView reads the topic
 * extras, builds the adapter with photo and video holders, and wires the scroll logic. initData
 * then calls onRefresh, which sets topicRequest back to page 0, while onLoadMore moves the page
 * forward and steps it back on failure. The shared isLoadingMore flag keeps at most one load-more
 * request running. Event-bus handlers change trendList entries in place and notify position plus
 * one, because the header holds adapter slot 0.
 */
package com.mm.michat.personal.ui.activity;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.adapter.DynamicPhotoViewHolder;
import com.mm.michat.collect.adapter.DynamicVideoViewHolder;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStackHolder;
import unnamed.BaseViewHolder;
import unnamed.BlurTransform;
import unnamed.ClickFilter;
import unnamed.DensityUtil;
import unnamed.ListAdapter;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.NetworkState;
import unnamed.RefreshTrendsEvent;
import unnamed.ResultCallback;
import unnamed.ScreenUtil;
import unnamed.StatusBarHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TitleBarStyler;
import unnamed.ToastUtil;
import unnamed.TopicModel;
import unnamed.TopicNavigator;
import unnamed.TopicRequest;
import unnamed.TrendListEvent;
import unnamed.TrendParams;
import unnamed.TrendsHttpClient;
import unnamed.VideoPlayerManager;
import unnamed.ImageLoader2;
import unnamed.VideoScrollHelper;

public class TopicTrendListActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, ListAdapter.OnLoadMoreListener, ListAdapter.RetryListener {


    /**
     * List host that shows the progress, empty and error states used by the refresh callbacks.
     */
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * Top bar whose alpha follows the scroll offset and reaches 1 at 200 px.
     */
    @BindView(R.id.rl_top)
    public RelativeLayout rl_top;
    /**
     * Back-to-top button, faded in much more slowly than the top bar; see the alpha step in
     * onScrolled.
     */
    @BindView(R.id.iv_go_top)
    public ImageView iv_go_top;
    /**
     * Spacer sized to the status bar height in initView and faded together with rl_top.
     */
    @BindView(R.id.view_temp)
    public View view_temp;
    /**
     * Topic name shown in the top bar, set together with the header's own name in bindTopicHeader.
     */
    @BindView(R.id.tv_topic_name_has_bg)
    public TextView tv_topic_name_has_bg;
    @BindView(R.id.ll_back)
    public LinearLayout ll_back;
    /**
     * Join button, moved along translationY by joinAnimatorIn and joinOutAnimator.
     */
    @BindView(R.id.ll_join)
    public LinearLayout ll_join;
    /**
     * Header views, found in the header's onBindView and null until then.
     */
    TextView tvTopicDesc;
    ImageView iv_bg;

    //空view
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;

    //重试view
    View errorView;
    RoundButton reloadButton;

    //头部
    TextView tvTopicName;
    LinearLayout llTopicImg;
    ImageView ivTopicImg;


    /**
     * Data list whose index i matches adapter position i + 1. Item clicks and event handlers index
     * into it, and a successful refresh replaces it with the response's own list.
     */
    private List<TrendsModel> trendList = new ArrayList<>();
    private ListAdapter<TrendsModel> adapter;
    /**
     * Key passed to the view holders and to VideoPlayerManager, and reused for every pause, stop
     * and release call.
     */
    private String type = "recomm";
    private TrendsHttpClient trendsHttpClient = new TrendsHttpClient();

    /**
     * One request object reused by refresh and load-more. theme_id comes from the Intent once,
     * pagenum is moved by both loaders, and type is set on each refresh.
     */
    private TopicRequest topicRequest = new TopicRequest();

    private String topicId;
    private String topicName;
    /**
     * When non-empty, a join click opens a tips dialog instead of going to the topic detail.
     */
    private String topicTipMsg;
    private String topicDesc;
    private String topicImgUrl;
    /**
     * Set only when a refresh fails with code -886. From then on every join click only shows this
     * message.
     */
    private String errorMsg;

    /**
     * True while a load-more is running or after an empty page. onRefresh and a failed load-more
     * set it back to false.
     */
    private boolean isLoadingMore;
    /**
     * Scroll distance counters, reset once they pass eight first-child heights. They only drive
     * log lines.
     */
    private int upScrollDistance = 0;
    private int downScrollDistance = 0;

    /**
     * Stamped at the start of every refresh and load-more.
     */
    long lastRefreshTime = System.currentTimeMillis();
    /**
     * Stays true until initData runs, which keeps initView from showing the empty view before the
     * first request has a result.
     */
    private boolean isInitLoad = true;

    public String pendingText = "";

    Unbinder unbinder;

    private VideoScrollHelper videoScrollHelper;
    VideoPlayerManager videoPlayer;

    /**
     * True while the join button is in view. animateJoinButton flips it so that each animation
     * starts only on a real state change.
     */
    private boolean canLoadMore = true;
    /**
     * First visible position at the last join-button decision, used as the baseline for scroll
     * direction.
     */
    private int lastFirstVisible;
    private ObjectAnimator joinAnimatorIn;
    private ObjectAnimator joinOutAnimator;

    @Override
    protected void initView() {
        // Any extra may be missing. Header fields left empty here are filled from topicInfo in the
        // first refresh response.
        final Intent intent = getIntent();
        if (null != intent) {
            topicId = intent.getStringExtra("topic_id");
            topicName = intent.getStringExtra("topic_name");
            topicDesc = intent.getStringExtra("topic_desc");
            topicImgUrl = intent.getStringExtra("topic_img");
            topicRequest.theme_id = topicId;
        }

        // Pads the back row and sizes the spacer to the status bar height so their content sits
        // below the status bar.
        final int statusBarHeight = TitleBarStyler.getStatusBarHeight(this);
        ll_back.setPadding(0, statusBarHeight,0,0);
        ViewGroup.LayoutParams layoutParams = view_temp.getLayoutParams();
        layoutParams.height = statusBarHeight;
        view_temp.setLayoutParams(layoutParams);
        // Takes the id of the video view plus two pixel bounds, 150 dp and screen height minus 180
        // dp. At density 3 on a 2340 px screen these are 450 and 1800.
        videoScrollHelper = new VideoScrollHelper(R.id.trendvideo_view, ScreenUtil.dip2px(this, 150.0F), ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 180.0F));
        // Autoplay is switched on here, and pausePlayVideo and stopPlayVideo switch it on again.
        videoPlayer = VideoPlayerManager.getInstance(type);
        videoPlayer.setAutoPlay(true);

        adapter = new ListAdapter<TrendsModel>(this) {
            // Only type 4 gets a video holder. Types 3, 0, 1 and 2 all get a photo holder. Every
            // holder receives topicId.
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder;
                switch (viewType) {
                    case 3:
                        baseViewHolder = new DynamicPhotoViewHolder(parent, getSupportFragmentManager(), type, TopicTrendListActivity.this);
                        ((DynamicPhotoViewHolder) baseViewHolder).setTopicId(topicId);
                        break;
                    case 4:
                        baseViewHolder = new DynamicVideoViewHolder(parent, getSupportFragmentManager(), type, TopicTrendListActivity.this);
                        ((DynamicVideoViewHolder) baseViewHolder).setTopicId(topicId);
                        break;
                    default:
                        baseViewHolder = new DynamicPhotoViewHolder(parent, getSupportFragmentManager(), type, TopicTrendListActivity.this);
                        ((DynamicPhotoViewHolder) baseViewHolder).setTopicId(topicId);
                }
                return baseViewHolder;
            }

            @Override
            public int getViewType(int position) {
                int viewtype = 0;
                final TrendsModel trendsModel = getItem(position);
                if (trendsModel.itemtype.equals("1")) {
                    viewtype = 1;
                } else if (trendsModel.itemtype.equals("2")) {
                    viewtype = 2;
                } else {
                    if (trendsModel.isvideo.equals(DynamicPhotoViewHolder.PHOTO)) {
                        viewtype = 3;
                    } else if (trendsModel.isvideo.equals(DynamicVideoViewHolder.defaultType)) {
                        viewtype = 4;
                    }
                }
                return viewtype;
            }

            @Override
            public void OnBindViewHolder(BaseViewHolder holder, int position) {
                holder.setData(getItem(position));
                if (holder.getItemViewType() == 1 || holder.getItemViewType() == 2) {
                    if (position != 0) {
                        final TrendsModel lastTrendsModel = getItem(position - 1);
                        if (lastTrendsModel.itemtype.equals("0")) {
                            if(lastTrendsModel.showLine){
                                lastTrendsModel.showLine = false;
                                update(lastTrendsModel,position - 1);
                            }
                        }
                    }
                }
            }
        };

        // The click position indexes trendList directly. ClickFilter drops rapid repeat clicks on
        // the same position.
        adapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!ClickFilter.isFastClick(position))
                    Navigator.toTrendDetail(TopicTrendListActivity.this, trendList.get(position).trendid, position,
                            trendList.get(position).go_to_live,trendList.get(position).theme_id,trendList.get(position).theme_name);
            }
        });

        // The footer view calls back into this activity's onLoadMore.
        adapter.setMoreView(R.layout.view_more, (ListAdapter.OnLoadMoreListener) this);
        // Both retry callbacks resume the footer that onLoadMore's failure path paused, so the
        // next page can be asked for again.
        adapter.setErrorView(R.layout.view_adaptererror, new ListAdapter.OnAdapterErrorListener() {

            @Override
            public void onRetry() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorRetry() {
                adapter.resumeMore();
            }
        });

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);

        recyclerView.setLayoutManager(layoutManager);

        // Every row except adapter position 0, the header, gets a 4 dp inset on the left and
        // right, so the header spans the full width.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0)
                    outRect.set(DensityUtil.dip2px(TopicTrendListActivity.this, 4.0F), 0, DensityUtil.dip2px(TopicTrendListActivity.this, 4.0F), 0);
            }
        });

        recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Scroll state changes go to the video helper unchanged.
                videoScrollHelper.onScrollStateChanged(recyclerView,newState);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                final int lastVisiblePosition = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
                final int totalItemCount = view.getLayoutManager().getItemCount();
                final int firstVisibleItem = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();

                videoScrollHelper.onScrolled(view, firstVisibleItem, lastVisiblePosition, lastVisiblePosition - firstVisibleItem);

                // Playback pauses once the playing row is more than one row outside the visible
                // range. With first 5 and last 8, positions 4 to 9 keep playing, while 3 or 10
                // pause. A negative position is skipped.
                if (videoPlayer != null) {
                    final int playPosition = videoPlayer.getPlayPosition();
                    if (playPosition < 0) {
                    } else if (playPosition < firstVisibleItem- 1|| playPosition > lastVisiblePosition + 1) {
                        pausePlayVideo();
                    }
                }

                // 接近底部时加载下一页
                if (lastVisiblePosition >= totalItemCount - 3 && dy > 0) {
                    if (isLoadingMore) {
                        Logger.d("ignore manually update!");
                    } else {
                        onLoadMore();
                        isLoadingMore = true;
                    }
                }
                // With no adapter items, the join-button and fade steps are skipped.
                if (view.getAdapter().getItemCount() <= 0) {
                    return;
                }

                // Moving down more than three rows past the baseline hides the join button. For
                // example, a baseline of 2 and a first visible row of 6 hides it and stores 6.
                // While the button is hidden, the baseline follows every downward step, so a later
                // move up of one row brings it back.
                if (firstVisibleItem - lastFirstVisible > 0) {
                    if (Math.abs(firstVisibleItem - lastFirstVisible) > 3) {
                        animateJoinButton(false);
                        lastFirstVisible = firstVisibleItem;
                    }
                    if(!canLoadMore){
                        lastFirstVisible = firstVisibleItem;
                    }
                } else  {
                    if (Math.abs(firstVisibleItem - lastFirstVisible) >= 1) {
                        animateJoinButton(true);
                        lastFirstVisible = firstVisibleItem;
                    }
                }
                // Eight times the first child's height, or 0 when there is no child. With 0, any
                // movement resets the counters.
                int itemHeight = 0;
                if (view.getLayoutManager() != null && view.getLayoutManager().getChildAt(0) != null) {
                    itemHeight = view.getLayoutManager().getChildAt(0).getHeight() * 8;
                }

                if (dy > 0) {
                    downScrollDistance += Math.abs(dy);
                } else {
                    upScrollDistance += Math.abs(dy);
                }
                if (downScrollDistance > itemHeight) {
                    downScrollDistance = 0;
                    Logger.d("下拉清缓存");
                }
                if (upScrollDistance > itemHeight) {
                    upScrollDistance = 0;
                    Logger.d("上滑清缓存");
                }
                // The offset is divided by 20 as an integer before dividing by 200f, so alpha
                // reaches 1 at 4000 px. For example, an offset of 2000 gives 100 / 200f = 0.5.
                final float goTopAlpha = Math.min(1f, view.computeVerticalScrollOffset() / 20 / 200f);
                iv_go_top.setAlpha(goTopAlpha);
                // An offset of 100 px gives 0.5, and 200 px or more gives 1.
                final float topAlpha = Math.min(1f, view.computeVerticalScrollOffset() / 200f);
                rl_top.setAlpha(topAlpha);
                view_temp.setAlpha(topAlpha);
                try {
                    // Dark mode is switched only at the two ends, 0 and 1. Values in between leave
                    // the status bar as it is, and any exception is ignored.
                    if(topAlpha == 0){
                        StatusBarHelper.setDarkMode(TopicTrendListActivity.this, false);
                    }else if(topAlpha == 1){
                        StatusBarHelper.setDarkMode(TopicTrendListActivity.this, true);
                    }

                }catch (Exception e){

                }
            }

        });


        final ListAdapter.ItemView headerViewListener = new ListAdapter.ItemView() {
            @Override
            public View onCreateView( final ViewGroup parent) {
                // Inflated with a null root, so the header's layout params come from the
                // RecyclerView when it is attached.
                try {
                    return LayoutInflater.from(TopicTrendListActivity.this).inflate(R.layout.header_topic_bg, null);
                }catch (Exception e){
                }
                return parent;
            }

            @Override
            public void onBindView(View headerView) {
                ivTopicImg = (ImageView)headerView.findViewById(R.id.iv_topic_img);
                tvTopicName = (TextView) headerView.findViewById(R.id.tv_topic_name);
                tvTopicDesc = (TextView)headerView.findViewById(R.id.tv_topic_desc);
                iv_bg = (ImageView)headerView.findViewById(R.id.iv_bg);
                llTopicImg = (LinearLayout) headerView.findViewById(R.id.ll_topic_img);
                llTopicImg.setPadding(0, statusBarHeight + DensityUtil.dip2px(TopicTrendListActivity.this, 20.0F),0,0);
                bindTopicHeader();
            }
        };

        // The header is added before the data, so the data starts at adapter position 1.
        adapter.addHeaderView(headerViewListener);
        adapter.addAll(trendList);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
        // Runs only once initData has cleared isInitLoad and the list is still empty.
        if (null != trendList && trendList.size() <= 0 && !isInitLoad) {
            showEmptyView();
            recyclerView.showEmpty();
        }
        // Built last because both animators target ll_join.
        initJoinAnimation();
    }

    /**
     * Writes the topic name and description into the header and top bar. It loads the image
     * plainly into ivTopicImg and blurred into iv_bg, skipping the memory cache. Before the header
     * is bound its views are null, and the exception ends the method silently. The header's
     * onBindView calls it again.
     */
    private void bindTopicHeader()
    {
        try {
            tvTopicName.setText(topicName);
            tv_topic_name_has_bg.setText(topicName);
            tvTopicDesc.setText(topicDesc);
            ImageLoader2.loadImage(topicImgUrl,ivTopicImg);
            Glide.with(this).load(topicImgUrl).priority(Priority.HIGH).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.shanlian_default).dontAnimate()
                    .bitmapTransform(new BlurTransform(this, 40, 4)).into(iv_bg);
        } catch (Exception e)  {

        }
    }

    /**
     * Builds two linear 200 ms animators on ll_join's translationY. The "in" animator steps from
     * 100 dp down to 0 in 20 dp steps, and the "out" animator goes back up to 100 dp. At density 3
     * that is 300 px to 0 and back.
     */
    private void initJoinAnimation() {
        int dp20 = DensityUtil.dip2px(this, 20.0F);
        Property<View, Float> translationY = View.TRANSLATION_Y;

        Keyframe kf0 = Keyframe.ofFloat(0.0F, dp20 * 5);
        Keyframe kf1 = Keyframe.ofFloat(0.2F, dp20 * 4);
        Keyframe kf2 = Keyframe.ofFloat(0.4F, dp20 * 3);
        Keyframe kf3 = Keyframe.ofFloat(0.6F, dp20 * 2);
        Keyframe kf4 = Keyframe.ofFloat(0.8F, dp20);
        Keyframe kf5 = Keyframe.ofFloat(1.0F, 0.0F);
        joinScaleHolder = PropertyValuesHolder.ofKeyframe(translationY, kf0, kf1, kf2, kf3, kf4, kf5);


        Keyframe kf0_ = Keyframe.ofFloat(0.0F, 0.0F);
        Keyframe kf1_ = Keyframe.ofFloat(0.2F, dp20);
        Keyframe kf2_ = Keyframe.ofFloat(0.4F, dp20 * 2);
        Keyframe kf3_ = Keyframe.ofFloat(0.6F, dp20 * 3);
        Keyframe kf4_ = Keyframe.ofFloat(0.8F, dp20 * 4);
        Keyframe kf5_ = Keyframe.ofFloat(1.0F, dp20 * 5);
        joinAnimatorOut = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y, kf0_, kf1_, kf2_, kf3_, kf4_, kf5_);

        joinAnimatorIn = ObjectAnimator.ofPropertyValuesHolder(ll_join, joinScaleHolder);
        joinAnimatorIn.setInterpolator(new LinearInterpolator());
        joinAnimatorIn.setDuration(200L);
        joinOutAnimator = ObjectAnimator.ofPropertyValuesHolder(ll_join, joinAnimatorOut);
        joinOutAnimator.setInterpolator(new LinearInterpolator());
        joinOutAnimator.setDuration(200L);
    }

    /**
     * Keyframe holders filled in initJoinAnimation and used only to build the two animators.
     */
    private PropertyValuesHolder joinScaleHolder;
    private PropertyValuesHolder joinAnimatorOut;

    @OnClick({R.id.iv_back_has_bg, R.id.ll_join, R.id.iv_go_top,R.id.ll_back})
    public void onViewClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_back_has_bg: {
                finish();
                break;
            }
            case R.id.ll_back: {
                finish();
                break;
            }
            case R.id.ll_join: {
                if(!TextUtils.isEmpty(errorMsg)){
                    ToastUtil.show(errorMsg);
                    return;
                }
                if(!TextUtils.isEmpty(topicTipMsg)){
                    // The dialog's callbacks do nothing, so it only shows the tip, and the click
                    // returns without navigating.
                    ImageLoader2.showTipsDialog(getSupportFragmentManager(),topicTipMsg,"我知道了","",new CenterTipsDialog.TipsDialogListener(){

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {

                        }
                    } );
                    return;
                }
                TopicNavigator.toTopicDetail(this, topicId, topicName);
                break;
            }
            case R.id.iv_go_top: {
                if (recyclerView != null) {
                    final RecyclerView recyclerView = this.recyclerView.getRecyclerView();
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
            }
            break;
            default: {
                break;
            }
        }
    }

    /**
     * Looks up the current error view and points its reload button at onRefresh.
     */
    private void showErrorView() {
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * Sets the empty state's icon and text. It is called on every empty or failed refresh.
     */
    private void showEmptyView() {
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("赶快发布一个话题，吸引更多人关注~");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_topic_trend_list;
    }

    /**
     * Clears isInitLoad before the first fetch, so later empty results can show the empty view.
     */
    @Override
    protected void initData() {
        isInitLoad = false;
        onRefresh();
    }


    /**
     * Sets isLoadingMore back to false so that paging works again after an empty page left it
     * true. It keeps the same theme_id and sets type before the request.
     */
    @Override
    public void onRefresh() {
        lastRefreshTime = System.currentTimeMillis();
        // A refresh always starts again at page 0. Load-more adds to this number, and takes the
        // page back off when that page fails.
        topicRequest.pagenum = 0;
        isLoadingMore = false;
        topicRequest.type = type;
        trendsHttpClient.requestTopic(topicRequest, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                onRefreshSuccess((TopicRequest) data);
            }

            // Clears both the adapter and trendList, then either shows the empty state or adopts
            // the response list and adds it to the adapter.
            public void onRefreshSuccess(final TopicRequest trendListResponse) {
                try {
                    recyclerView.clearError();
                    adapter.clear();
                    trendList.clear();
                    //并取出数据
                    if (null == trendListResponse.trendList || trendListResponse.trendList.size() == 0) {
                        showEmptyView();
                        recyclerView.showEmpty();
                    } else {
                        trendList = trendListResponse.trendList;
                        adapter.addAll(trendList);
                    }
                    adapter.notifyDataSetChanged();
                    // After 500 ms, if the list view still exists, the video helper is handed the
                    // inner RecyclerView.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerView != null && recyclerView.getRecyclerView() != null) {
                                videoScrollHelper.onRefresh(recyclerView.getRecyclerView());
                            }
                        }
                    }, 500);

                    //头部的东西要处理下，只刷新一次
                    if(TextUtils.isEmpty(topicImgUrl) && null != trendListResponse.topicInfo){
                        final TopicModel.TopicInfo topicInfo = trendListResponse.topicInfo;
                        topicImgUrl = topicInfo.getImage();
                        topicName = topicInfo.getName();
                        topicDesc = topicInfo.getDescribe();
                        topicTipMsg = topicInfo.getTipMsg();
                        bindTopicHeader();
                    }
                    // The tip message is taken from every response, even when the header fields
                    // came from the Intent.
                    if(null != trendListResponse.topicInfo){
                        topicTipMsg = trendListResponse.topicInfo.getTipMsg();
                    }
                    Logger.d("TRENDSVIDEOTEST", "onRefresh");
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                try {
                    if (null == adapter) {
                        return;
                    }
                    if (adapter.getAllData().size() > 0) {
                        if (null != recyclerView) {
                            recyclerView.clearError();
                        }
                    } else {
                        if (null != recyclerView) {
                            showEmptyView();
                            showErrorView();
                            recyclerView.showError();
                        }
                    }
                    if (errCode == -1) {
                        ToastUtil.show("网络连接失败，请检查您的网络");
                    } else if (errCode == -886) {
                        ToastUtil.show(errMsg);
                        errorMsg = errMsg;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Example: after a refresh the page is 0, so the first load-more asks for page 1. A failure
     * steps back to 0, and the retry asks for page 1 again.
     */
    @Override
    public void onLoadMore() {
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        lastRefreshTime = System.currentTimeMillis();
        topicRequest.pagenum += 1;
        trendsHttpClient.requestTopic(topicRequest, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                onLoadMoreSuccess((TopicRequest) data);
            }

            public void onLoadMoreSuccess(final TopicRequest trendListResponse) {
                try {
                    // An empty page swaps the footer for the no-more view and leaves isLoadingMore
                    // true. Later scroll triggers are then ignored until the next refresh.
                    if ((null == trendListResponse.trendList) || (trendListResponse.trendList.size() == 0)) {
                        adapter.stopMore();
                        adapter.setNoMore(R.layout.view_nomore);
                        isLoadingMore = true;
                    } else {
                        // The new page is appended to both trendList and the adapter, keeping
                        // their indices in step.
                        trendList.addAll(trendListResponse.trendList);
                        adapter.addAll(trendListResponse.trendList);
                        isLoadingMore = false;
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                try {
                    // Steps the page back, pauses the footer with the error layout and clears the
                    // flag, so a retry can ask for the same page.
                    topicRequest.pagenum -= 1;
                    if (null != adapter) {
                        adapter.pauseMore();
                        adapter.setError(R.layout.view_adaptererror);
                        isLoadingMore = false;
                    }
                    if (errCode == -1) {
                        ToastUtil.show("网络连接失败，请检查您的网络");
                    } else {
                        ToastUtil.show(errMsg);
                    }

                } catch (Exception e) {
                }
            }
        });
    }


    @Override
    public void onTopScroll() {

    }

    @Override
    public void onBottomScroll() {

    }


    /**
     * The base class title bar is turned off, and rl_top and ll_back take its place.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Registers with the activity stack and starts with the status bar in the mode that onScrolled
     * uses at alpha 0.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStackHolder.getInstance().addActivity(this);
        StatusBarHelper.setDarkMode(this, false);
    }

    /**
     * Releases the player for this type and removes the activity from the stack.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("TRENDSVIDEOTEST", "onDestroytype==" + type);
        releasePlayer();
        ActivityStackHolder.getInstance().removeActivity(this);
    }


    /**
     * 暂停播放
     */
    private void pausePlayVideo() {
        // Switches autoplay on again before pausing the player for this type.
        if (videoPlayer != null) {
            videoPlayer.setAutoPlay(true);
            videoPlayer.pause(type);
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayVideo() {
        if (videoPlayer != null) {
            videoPlayer.setAutoPlay(true);
            videoPlayer.stop(type);
        }
    }

    /**
     * 释放播放器
     */
    private void releasePlayer() {
        if (videoPlayer != null)
            videoPlayer.release(type);
    }

    /**
     * Updates every row by that user, since one user can have several posts. Each adapter position
     * is the list index plus one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsFollowEvent(TrendParams.TrendUserFlagParam event) {
        for (int i = 0; i < trendList.size(); i++) {
            if (trendList.get(i).userid.equals(event.getUserId())) {
                if (event.isFlag()) {
                    trendList.get(i).isfollow = "Y";
                    adapter.notifyItemChanged(i + 1);
                } else {
                    trendList.get(i).isfollow = "N";
                    adapter.notifyItemChanged(i + 1);
                }
            }
        }
    }

    /**
     * The position is a trendList index, and the user id check drops events whose index now points
     * at someone else's post. For example, evaluationok "12" with isUp becomes "13" and is_up "1".
     * An empty comment count counts as 0. A bad index or a non-numeric count throws, and the event
     * is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DealTrendListEvent(TrendListEvent event) {

        try {
            String action = event.getAction();
            int position = event.getPosition();
            if (position == -1) {//有太多跟position无关的事件sao扰
                return;
            }
            String userid = event.getUser_id();

            TrendsModel trendsModel = trendList.get(position);
            if (!trendsModel.userid.equals(userid)) {
                //位置虽然相同，但是id不对
                return;
            }
            if ("update_like".equals(action)) {
                int old = Integer.parseInt(trendsModel.evaluationok);
                if (event.isUp()) {
                    trendsModel.is_up = "1";
                    old = old + 1;
                    trendsModel.evaluationok = old + "";
                } else {
                    trendsModel.is_up = "0";
                    old = old - 1;
                    trendsModel.evaluationok = old + "";
                }

            } else if ("update_discuss".equals(action)) {
                String count = trendsModel.comments;
                int discount = Integer.parseInt(TextUtils.isEmpty(count) ? "0" : count);
                discount = discount + 1;//评论+1
                trendsModel.comments = discount + "";
            } else if ("update_follow".equals(action)) {
                trendsModel.isfollow = event.getFollow();
            }
            adapter.notifyItemChanged(position + 1);
        } catch (Exception e) {
        }
    }

    /**
     * Acts only on lock events: each adapter item with a matching trendid gets islock "N", and its
     * row is refreshed at index plus one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(RefreshTrendsEvent event) {

        if (event.isLock()) {
            List<TrendsModel> trendsModels = adapter.getAllData();
            for (int i = 0; i < trendsModels.size(); i++) {
                TrendsModel trendsModel = trendsModels.get(i);
                if (trendsModel.trendid.equals(event.getId())) {
                    trendsModel.islock = "N";
                    adapter.notifyItemChanged(i + 1);
                }
            }
        }
    }

    /**
     * Refreshes after the network comes back, but only when the adapter holds no data.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(NetworkState event) {
        if (event != null && event.isConnected() && adapter.getAllData().size() <= 0) {//当网络连接上后，如果list没有数据，则刷新一次
            onRefresh();
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pauses video whenever the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.d("TRENDSVIDEOTEST", "onPause  pausePlayVideo type= " + type);
        pausePlayVideo();
    }

    /**
     * Each direction starts only when canLoadMore shows the button is in the other state, so
     * repeated calls during one scroll do not restart the animation.
     */
    private void animateJoinButton(final boolean isFocusUp) {
        if (isFocusUp) {
            if (!canLoadMore && joinAnimatorIn != null) {
                joinAnimatorIn.start();
                canLoadMore = true;
            }
        } else {
            if (canLoadMore && joinOutAnimator != null) {
                joinOutAnimator.start();
                canLoadMore = false;
            }
        }
    }

}
