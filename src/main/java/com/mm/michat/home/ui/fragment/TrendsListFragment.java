/*
 * Shows a paged, pull-to-refresh list of trend posts for one feed type, mixing photo, video and ad
 * rows, and keeps inline video and ad banners playing only while the list is on screen. onRefresh
 * loads page 0 and replaces the rows, while the scroll listener calls loadMore for the next page
 * near the end; both reuse one request object whose pagenum is the shared page cursor. trendsList
 * keeps the loaded rows across view destruction, so initView refills a rebuilt adapter from it.
 * EventBus handlers, registered in onCreate and removed in onDestroy, patch rows in place or start
 * refreshes. Video and ad playback follow the selected tab, the visibility hint, and resume and
 * pause.
 */
package com.mm.michat.home.ui.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.collect.adapter.DynamicPhotoViewHolder;
import com.mm.michat.collect.adapter.DynamicVideoViewHolder;
import com.mm.michat.collect.adapter.LiveAdInfoViewHolder;
import com.mm.michat.collect.adapter.LiveAdListInfoViewHolder;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityForegroundTracker;
import unnamed.AppConfigManager;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.BusEvent;
import unnamed.ClickFilter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntentNavigator;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.NetworkState;
import unnamed.ResultCallback;
import unnamed.ScreenUtil2;
import unnamed.StringHolder;
import unnamed.StringHolder2;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.TrendParams;
import unnamed.TrendUpdateEvent;
import unnamed.TrendsParams;
import unnamed.UserListApi;
import unnamed.VideoPlayerManager;
import unnamed.VideoScrollHelper;

public class TrendsListFragment extends MichatBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener, BaseRecyclerAdapter2.LoadListener,LiveAdInfoViewHolder.VisibilityListener {

    /**
     * The fragment must be created here. initView reads the tag back from the "type" argument, and
     * later code calls type.equals, so a fragment built without this argument would fail there.
     */
    public static TrendsListFragment newInstance(String tag) {
        Bundle args = new Bundle();
        TrendsListFragment fragment = new TrendsListFragment();
        args.putString("type",tag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the last tab text received through a StringHolder2 event. It starts empty, so
     * visibility changes leave video alone until the first such event names "trends".
     */
    public String currentTab = "";

    private BaseRecyclerAdapter2<TrendsModel> adapter;
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    @BindView(R.id.rl_recordtime)
    public RelativeLayout rl_recordtime;
    @BindView(R.id.iv_go_top)
    public ImageView iv_go_top;

    View errorView, emptyView;
    View rootView;
    RoundButton reloadButton;
    TextView tvEmpty;
    ImageView ivEmpty;

    private boolean loadingMore;

    /**
     * 该fragment的标记
     */
    private String type;

    /**
     * Outlives the view. Only onDestroyView drops the adapter, and initView adds these rows to the
     * new adapter. Follow and delete events also look rows up here by index.
     */
    private List<TrendsModel> trendsList = new ArrayList<>();
    //request请求对象
    private TrendsParams trendsRequest = new TrendsParams();
    //加载数据的帮助类
    private UserListApi trendsLoader = new UserListApi();
    /**
     * Running totals of scroll movement in each direction. Each is reset once it passes about
     * eight row heights, at which point Glide's memory cache is cleared.
     */
    private int slideUpDistance = 0;
    private int pullDownDistance = 0;

    /**
     * Also updated by loadMore, so paging through the list pushes back the 15-minute auto refresh
     * in the BusEvent handler.
     */
    long lastRefreshTime = System.currentTimeMillis();
    /**
     * Stays true until lazyLoad runs. While it is true, a rebuilt view with no rows does not show
     * the empty view before the first request.
     */
    private boolean initialLoad = true;

    /**
     * Every ad holder the adapter creates, so setAdPlaying can switch all banners together.
     */
    private ArrayList<LiveAdInfoViewHolder> adViewHolders = new ArrayList<>();

    private boolean needRefreshOnResume = false;

    VideoScrollHelper videoPlayHelper;
    VideoPlayerManager videoManager;

    @Override
    protected void initData() {
    }

    /**
     * The retry button on the full-page error view reloads from page 0, not just the page that
     * failed.
     */
    private void initErrorView() {
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        reloadButton.setOnClickListener(new View.OnClickListener() { //出错重新加载
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * Only the three known feed types get their own empty-state text. Each also hides the
     * record-time bar; any other type keeps the layout's default text and bar.
     */
    private void initEmptyView() {
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);

        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        if(type.equals("follow")) {
            tvEmpty.setText("你还没有关注的人或关注的人还没发布动态~");
            rl_recordtime.setVisibility(View.GONE);
        }
        if(type.equals("recomm")) {
            tvEmpty.setText("还没有动态哦，分享一下你的动态吧~");
            rl_recordtime.setVisibility(View.GONE);
        }
        if(type.equals("new")) {
            tvEmpty.setText("还没有动态哦，分享一下你的动态吧~");
            rl_recordtime.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_trends_list;
    }

    @Override
    protected void lazyLoad() {
        initialLoad = false;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        lastRefreshTime = System.currentTimeMillis();
        trendsRequest.pagenum = 0;
        trendsRequest.type = type;
        recyclerView.oM();
        //加载数据
        trendsLoader.loadTrends(trendsRequest, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onTrendsLoaded((TrendsParams) result);
            }

            @Override
            public void onFail(int code, String msg) {

                // The callback can outlive the screen, so it does nothing once the activity is
                // gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (adapter == null) {
                    return;
                }
                // With rows already shown, a failed refresh keeps them. Only an empty list falls
                // back to the empty and error views.
                if (adapter.getData().size() > 0 && recyclerView != null) {
                    recyclerView.oN();
                } else {
                    if (recyclerView != null) {
                        initEmptyView();
                        initErrorView();
                        recyclerView.oK();
                    }
                }
                // Code -1 gets a fixed network-failure message; any other code shows the server's
                // msg.
                if (code == -1) {
                    ToastUtil.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.show(msg);
                }

            }

            public void onTrendsLoaded(TrendsParams result) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A view destroyed meanwhile loads again when it is rebuilt.
                if (adapter == null || recyclerView == null) {
                    dataLoaded = false;
                    return;
                }
                // The old rows are cleared before the new ones are added, so a refresh never
                // leaves duplicates. When result.cs is null or empty, the list ends up empty and
                // the empty view is set up.
                recyclerView.oN();
                adapter.clear();
                trendsList.clear();
                if (result.cs == null || result.cs.size() == 0) {
                    initEmptyView();
                    recyclerView.oL();
                } else {
                    // trendsList now refers to the result's own list, so later loadMore pages are
                    // appended to that list.
                    trendsList = result.cs;
                    adapter.addAll(trendsList);
                }
                adapter.notifyDataSetChanged();
                // Video and ad state are updated 500 ms later, against whatever rows are attached
                // at that moment.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoPlayHelper.refresh(recyclerView.getRecyclerView());
                        updateAdPlayState();
                    }
                }, 500);

                Logger.d("TRENDSVIDEOTEST", "onRefresh");
            }
        });
    }


    @Override
    public void loadMore() {
        lastRefreshTime = System.currentTimeMillis();
        trendsRequest.pagenum++;
        trendsLoader.loadTrends(trendsRequest, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onTrendsLoaded((TrendsParams) result);
            }

            @Override
            public void onFail(int code, String msg) {

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A failed page is not counted: pagenum goes back, so a retry asks for the same
                // page again.
                trendsRequest.pagenum--;
                if (adapter != null) {
                    adapter.removeFooter();
                    // A failed page swaps the footer for a retry view and clears loadingMore so
                    // scrolling can request again. pagenum is rolled back so the same page is requested.
                    adapter.setErrorView(R.layout.view_adaptererror);
                    loadingMore = false;
                }

                if (code == -1) {
                    ToastUtil.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.show(msg);
                }

            }

            public void onTrendsLoaded(TrendsParams result) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The view was destroyed while loading, so the rows go only into trendsList. The
                // rebuilt view picks them up in initView.
                if (adapter == null) {
                    // The rows are kept in trendsList, which the next view shows.
                    if (result.cs != null) trendsList.addAll(result.cs);
                    loadingMore = false;
                    return;
                }
                // An empty page ends paging: the load-more footer is swapped for the no-more view.
                // loadingMore is cleared in both branches so the scroll listener can request
                // again.
                if (result.cs == null || result.cs.size() == 0) {
                    adapter.removeFooter();
                    adapter.setNoMoreView(R.layout.view_nomore);
                    loadingMore = false;
                } else {
                    trendsList.addAll(result.cs);
                    adapter.addAll(result.cs);
                    loadingMore = false;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public TrendsListFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not just its view. Handlers can therefore run
        // while no view exists, which is why several of them check adapter or recyclerView for
        // null.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        Logger.d("onCreateView" + this.getClass().getName() + "====" + this.toString());
        initView();
        return rootView;
    }

    @Override
    protected void initView() {
        type = getArguments().getString("type");

        // The video helper's window is 150 dp wide and as tall as the screen minus 180 dp.
        // Example: a 1920 px screen at density 3 gives 1920 - 540 = 1380 px.
        int windowWidth = ScreenUtil2.dpToPx(getContext(), 150);
        int windowHeight = ScreenUtil2.getScreenHeight(getContext()) - ScreenUtil2.dpToPx(getContext(), 180);
        videoPlayHelper = new VideoScrollHelper(R.id.trendvideo_view, windowWidth, windowHeight);
        // The player manager is obtained per feed type, and pause, resume and release are all
        // keyed by that same type.
        videoManager = VideoPlayerManager.obtain(type);
        videoManager.setActive(true);

        adapter = new BaseRecyclerAdapter2<TrendsModel>(getContext()) {
            @Override
            public BaseViewHolder<TrendsModel> onCreateItemViewHolder(ViewGroup parent, int viewType) {

                BaseViewHolder<TrendsModel> wrapper;
                // Types 1 and 2 are ad rows, 3 a photo post and 4 a video post. Type 0 also gets a
                // photo holder.
                if (viewType == 1) {
                    wrapper = (BaseViewHolder) new LiveAdInfoViewHolder(parent, TrendsListFragment.this);
                    // Every ad holder ever created is kept here so setAdPlaying can start or stop
                    // all of them at once. The list is cleared when the view is destroyed.
                    adViewHolders.add((LiveAdInfoViewHolder) wrapper);
                } else if (viewType == 2) {
                    wrapper = (BaseViewHolder) new LiveAdListInfoViewHolder(parent);
                } else if (viewType == 3) {
                    wrapper = (BaseViewHolder) new DynamicPhotoViewHolder(parent, getChildFragmentManager(), type, getActivity());
                } else if (viewType == 4) {
                    wrapper = (BaseViewHolder) new DynamicVideoViewHolder(parent, getChildFragmentManager(), type, getActivity());
                } else {
                    wrapper = (BaseViewHolder) new DynamicPhotoViewHolder(parent, getChildFragmentManager(), type, getActivity());
                }
                return wrapper;
            }

            @Override
            public int getViewType(int position) {
                TrendsModel trendsModel = getItem(position);
                // itemtype is checked before isvideo, so a row with itemtype "1" or "2" is an ad
                // row whatever its isvideo value. Rows that match neither media value get type 0.
                return trendsModel.itemtype.equals("1") ? 1 : trendsModel.itemtype.equals("2") ? 2
                        : trendsModel.isvideo.equals(DynamicPhotoViewHolder.PHOTO) ? 3
                        : trendsModel.isvideo.equals(DynamicVideoViewHolder.defaultType) ? 4 : 0;
            }

            @Override
            public void onBindItemHolder(BaseViewHolder holder, int position) {
                holder.setData(getItem(position));
                // When an ad row is bound, the row just above it has showLine cleared if it is a
                // normal row (itemtype "0"). The adapter is told only when the flag actually
                // changes. Position 0 has no row above it and is skipped.
                if (holder.getItemViewType() == 1 || holder.getItemViewType() == 2) {
                    if (position != 0) {
                        int index = position - 1;
                        TrendsModel model = getItem(index);
                        if (model.itemtype.equals("0")) {
                            if (model.showLine) {
                                model.showLine = false;
                                notifyLineChanged(model, index);
                            }
                        }
                    }
                }
            }
        };

        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // ClickFilter drops repeated taps on the same position. The row data is read from
                // trendsList, so its order must match the adapter's.
                if (!ClickFilter.isFastClick(position)) {
                    IntentNavigator.openTrendDetail(getContext(), trendsList.get(position).trendid, position, trendsList.get(position).go_to_live);
                }

            }
        });

        adapter.setLoadMoreView(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) this);
        // Both a failed first load and a failed later page simply retry through the adapter.
        adapter.setErrorListener(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorFirst() {
                adapter.retryLoad();
            }

            @Override
            public void onErrorMore() {
                adapter.retryLoad();
            }
        });

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets 4 dp of space on the left and right, and none above or below.
                outRect.set(DensityUtils.dp2px(getContext(), 4), 0, DensityUtils.dp2px(getContext(), 4), 0);
            }
        });
        recyclerView.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Lets the video helper act when scrolling settles or starts.
                videoPlayHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItem = recyclerView.getLayoutManager().getItemCount();  //总数量
                int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // The helper is given the first and last visible positions and their difference as
                // the visible count.
                videoPlayHelper.onScrolled(recyclerView, firstItem, lastItem, lastItem - firstItem);
                if (videoManager != null) {
                    int current = videoManager.getPlayPosition();
                    // 正在播放的条目滑出可见范围时暂停
                    if (current >= 0 && (current < firstItem - 1 || current > lastItem + 1)) {
                        pauseVideo();
                    }
                }

                // Paging starts when scrolling down with the last visible row within three of the
                // end. Example: with 20 items, reaching row 17 triggers it. loadingMore blocks
                // repeat requests until the callback clears it.
                if (lastItem >= totalItem - 3 && dy > 0) {
                    if (loadingMore) {
                        Logger.d("ignore manually update!");
                    } else {
                        loadMore();
                        loadingMore = true;
                    }
                }

                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }
                int scrollDistance = 0;
                if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().getChildAt(0) != null) {
                    // The threshold is eight times the height of the first attached child.
                    // Example: 300 px rows give 2400 px of travel before the cache is cleared.
                    scrollDistance = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 8;
                }

                if (dy > 0) {
                    pullDownDistance += Math.abs(dy);
                } else {
                    slideUpDistance += Math.abs(dy);
                }
                if (pullDownDistance > scrollDistance) {
                    pullDownDistance = 0;
                    Logger.d("下拉清缓存");
                    Glide.get(getContext()).clearMemory();
                }
                if (slideUpDistance > scrollDistance) {
                    slideUpDistance = 0;
                    Logger.d("上滑清缓存");
                    Glide.get(getContext()).clearMemory();
                }

                // Integer division by 20 comes before the float division by 200, so the button
                // fades in over the first 4000 px. Example: an offset of 2000 gives 100 / 200 =
                // 0.5, and offsets of 4000 or more give full opacity.
                float alpha = Math.min(1, recyclerView.computeVerticalScrollOffset() / 20 / 200f);
                iv_go_top.setAlpha(alpha);
            }
        });

        // Restores rows kept from a previous view. On the very first view the list is still empty.
        adapter.addAll(trendsList);
        adapter.notifyDataSetChanged();

        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);

        if (trendsList != null && trendsList.size() <= 0 && !initialLoad) {
            initEmptyView();
            recyclerView.oL();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter and drops the view references. The adapter and recyclerView checks
        // elsewhere rely on these nulls. trendsList is kept for the next view.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter = null;
        adViewHolders.clear();
        rootLayout = null;
        unbinder.unbind();
        Logger.d("onDestroyView" + this.getClass().getName() + "====" + this.toString() + "====" + trendsRequest.type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("TRENDSVIDEOTEST", "onDestroytype==" + type);
        // The player is released only when the fragment itself is destroyed, not on view
        // destruction.
        releaseVideo();
        EventBus.getDefault().unregister(this);
    }

    private void pauseVideo() {
        if (videoManager != null) {
            videoManager.setActive(true);
            videoManager.pause(type);
        }
    }

    private void resumeVideo() {
        if (videoManager != null) {
            videoManager.setActive(true);
            videoManager.resume(type);
        }
    }

    private void releaseVideo() {
        if (videoManager != null) {
            videoManager.release(type);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder event) {
        // From API 18 on, the event is ignored while the fragment is detached or hidden.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) return;
        try {
            // Refreshes only for "trends", while this page is the visible one and the app is in
            // the foreground. Exceptions are printed and dropped.
            if (event.getValue().equals("trends") && getUserVisibleHint() && ActivityForegroundTracker.getInstance().isForeground()) { //是否可见
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动态关注状态更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsFollowEvent(TrendParams.TrendUserFlagParam event) {
        // Every row by the same user is updated, not just the first. Indexes in trendsList are
        // used directly as adapter positions.
        for (int i = 0; i < trendsList.size(); i++) {
            if (trendsList.get(i).userid.equals(event.getUserId())) {
                if (event.isFlag()) { //点关注按钮
                    trendsList.get(i).isfollow = "Y";
                    if (adapter != null) adapter.notifyItemChanged(i);
                } else {
                    trendsList.get(i).isfollow = "N";
                    if (adapter != null) adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DealTrendListEvent(TrendUpdateEvent event) {

        try {
            String action_type = event.getTrendKey(); //获取修改状态
            int position = event.getPosition(); //获取修改位置
            // A position of -1 is ignored. The row's owner must match the event's user id, so an
            // event whose position no longer points at that user's row changes nothing.
            if(position == -1) return;
            String user_id = event.getUser_id(); //用户ID


            TrendsModel trendsModel = trendsList.get(position);
            if (!trendsModel.userid.equals(user_id)) return;

            if ("update_like".equals(action_type)) {
                // The like count is parsed as stored. For example "12" becomes "13" on a like and
                // "11" on an unlike.
                int like = Integer.parseInt(trendsModel.evaluationok);
                if (event.isFlag()) {
                    trendsModel.is_up = "1";
                    trendsModel.evaluationok = (++like) + "";
                } else {
                    trendsModel.is_up = "0";
                    trendsModel.evaluationok = (--like)+"";
                }
            }else if("update_discuss".equals(action_type)){
                String num = trendsModel.comments;
                // An empty comment count counts as 0, so the first reply gives "1".
                int count = Integer.parseInt(TextUtils.isEmpty(num) ? "0" : num);
                count++;
                trendsModel.comments = (count+""); //增加回复人数
            }else if("update_follow".equals(action_type)){
                trendsModel.isfollow = event.getExtraText(); //关注状态
            }

            adapter.notifyItemChanged(position);

        } catch (Exception e) {
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(ListItem event) {
        // Only selected events unlock rows. Every row with the matching trendid has islock set to
        // "N". The adapter's rows are used when a view exists, otherwise the kept trendsList.
        if (event.isSelected()) {
            List<TrendsModel> trends = adapter != null ? adapter.getData() : trendsList;
            for (int i = 0; i < trends.size(); i++) {
                TrendsModel model = trends.get(i);
                if (model.trendid.equals(event.getId())) {
                    model.islock = "N";
                    if (adapter != null) adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /** A row's own menu deleted its trend (the row posts its position): the page the user sees drops the row. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ListItem.ItemPosition event) {
        if (adapter == null) return;
        // The posted position counts header rows, so the header count is subtracted before
        // indexing the data. Only the visible page acts, and out-of-range positions are ignored.
        int position = event.getPosition() - adapter.getHeaderCount();
        if (getUserVisibleHint() && position >= 0 && position < adapter.getCount()) {
            trendsList.remove(adapter.getItem(position));
            adapter.remove(position);
        }
    }

    /**
     * 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent event) {
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden()))return;
        // Refreshes at most once per 15 minutes (900000 ms) since the last refresh or page load.
        if (event != null && recyclerView != null && event.getPosition().equals("trends")
                && System.currentTimeMillis() - lastRefreshTime > 1000 * 60 * 15) { //刷新频率为15分钟一次
            Logger.d("isVisibleToUserEvent", "isVisibleToUserEvent----refresh");
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(NetworkState event) {

        // On reconnect, only a list with no rows is reloaded. A populated list is left as is.
        if (event != null && event.isConnected() && adapter != null && adapter.getData().size()<=0) {
            onRefresh();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_go_top})
    public void onViewClick() {
        if (recyclerView != null) {
            RecyclerView recycler = recyclerView.getRecyclerView();
            if (recycler != null) {
                // Jumps to the top without animation.
                recycler.scrollToPosition(0);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder2 event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) return;
            if (event == null) return;

            // Ads play only when the trends tab is selected and this page is visible to the user.
            // Any other tab pauses video. On the trends tab, video resumes only if this page has
            // the visible hint.
            if(event.getText().equals("trends")) {
                trendsTabSelected = true;
            } else {
                trendsTabSelected = false;
            }
            setAdPlaying(trendsTabSelected && userVisible);

            currentTab = event.getText();
            if (!currentTab.equals("trends")) {
                pauseVideo();
                Logger.d("TRENDSVIDEOTEST", "pausePlayVideo type= " + type);
            } else {
                if (!getUserVisibleHint()) {
                    Logger.d("TRENDSVIDEOTEST", "pausePlayVideo type= " + type);
                    pauseVideo();
                } else {
                    Logger.d("TRENDSVIDEOTEST", "resumePlayVideo type= " + type);
                    resumeVideo();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVisibilityChanged(NewAdLayout view, boolean visible) {
        // A banner coming into view starts only under the same three conditions used elsewhere. A
        // banner leaving view always stops.
        if(visible){

            HomeActivity activity = (HomeActivity)getActivity();
            if(HomeActivity.selectedTab.equals("trends") && userVisible && trendsTabSelected) {
                view.controlBanner(true);
            }

        }else {
            view.controlBanner(false);
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    private long visibleChangeCount = 0;
    /**
     * trendsTabSelected starts true, so ads can play before any tab event arrives.
     */
    private boolean userVisible = false;
    private boolean trendsTabSelected = true;
    
    /**
     * The first two calls only record visibility. From the third call on, ads are switched to
     * match the trends tab, this page's visibility and trendsTabSelected.
     */
    void onVisibleToUserChanged(boolean isVisibleToUser) {
        visibleChangeCount++;
        userVisible = isVisibleToUser;
        
        if(visibleChangeCount > 2) {
            HomeActivity activity = (HomeActivity)getActivity();
            if(HomeActivity.selectedTab.equals("trends") && userVisible && trendsTabSelected) {
                setAdPlaying(true);
            } else {
                setAdPlaying(false);
            }

        } 
    }

           
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Runs before super, so the recorded visibility is current when the ad state is switched.
        onVisibleToUserChanged(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d("TRENDSVIDEOTEST", "setUserVisibleHint  isVisibleToUser=" + isVisibleToUser+" type= "+type);
        // Video only follows the visibility hint once the trends tab is known to be current.
        if (currentTab.equals("trends")) {
            if (isVisibleToUser) {
                resumeVideo();
            } else {
                pauseVideo();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            if(needRefreshOnResume && !loadingMore) {
                onRefresh();
            }

            if(getActivity() instanceof HomeActivity) {
                HomeActivity activity = (HomeActivity)getActivity();

                // Ads restart on resume only under the same three conditions. Video resumes only
                // when the last tab event named "trends" and this page has the visible hint.
                // Errors are printed and dropped.
                if(HomeActivity.selectedTab.equals("trends") && userVisible && trendsTabSelected) {
                    setAdPlaying(true);
                }
            }
            if (!StringUtils.isEmpty(currentTab) && currentTab.equals("trends")) {
                if (getUserVisibleHint()) { //是否可见
                    Logger.d("TRENDSVIDEOTEST", "onResume  resumePlayVideo type= " + type);
                    resumeVideo();
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always stops all ad banners and pauses this type's video.
        setAdPlaying(false);
        Logger.d("TRENDSVIDEOTEST", "onPause  pausePlayVideo type= " + type);
        pauseVideo();
    }

    private void setAdPlaying(boolean playing) {
        // Passes every ad holder created so far, together with the wanted state.
        AppConfigManager.updateAdVisibility(adViewHolders, playing);
    }

    private void updateAdPlayState() {
        // Does nothing unless the host is HomeActivity. Otherwise ads play only when the trends
        // tab is selected and this page is visible.
        if(getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity)getActivity();

            if(HomeActivity.selectedTab.equals("trends") && userVisible && trendsTabSelected) {
                setAdPlaying(true);
            } else {
                setAdPlaying(false);
            }
        }
    }
}
