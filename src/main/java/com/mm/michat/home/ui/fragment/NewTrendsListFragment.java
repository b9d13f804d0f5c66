/*
 * Shows one tab of a paged feed of photo and video posts, chosen by the "type" argument, with
 * pull-to-refresh, infinite scrolling, inline video playback and location-gated nearby or city
 * variants. onCreateView binds the views and builds the empty and error views and the adapter, and
 * lazyLoad and bus events start the loads through refreshWithLocationCheck. onRefresh loads page 0
 * and replaces the list, and onLoadMore appends the next page. trendsList and the adapter both
 * hold the loaded items: clicks and follow or like events index into trendsList, while partial
 * rebinds read the adapter. Video playback is paused or resumed from tab events, visibility
 * changes, lifecycle calls and scrolling, always keyed by the same type string.
 */
package com.mm.michat.home.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolder;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolder;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.widgets.AdjustLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ActivityForegroundTracker;
import unnamed.DeepLinkRouter;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.LocationPermissionEvent;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.StringHolder;
import unnamed.StringHolder2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TrendParams;
import unnamed.TrendsParams;
import unnamed.UserListApi;
import unnamed.UserSession;
import unnamed.BusEvent;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.VideoPlayerManager;
import unnamed.ScreenUtil2;
import unnamed.VideoScrollHelper;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so bus events can arrive while
 * no view exists; the handlers guard against a null adapter or recyclerView, or catch the failure.
 */
public class NewTrendsListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        BaseRecyclerAdapter2.LoadMoreListener,
        BaseRecyclerAdapter2.LoadListener {

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    private AdjustLinearLayoutManager layoutManager;
    /**
     * Tab key read from the arguments in initView; it selects the empty-view text, the request
     * type, and the video player instance used for pause, resume and release.
     */
    private String type = "";
    /**
     * Set before a load-more request and cleared on success or failure, so scroll-triggered and
     * footer-triggered calls to onLoadMore never overlap.
     */
    private boolean isLoadingMore;

    /**
     * Survives view destruction, because onDestroyView nulls only the adapter, so initAdapter can
     * show the already loaded items again when the view is rebuilt.
     */
    private List<TrendsModel> trendsList = new ArrayList<>();

    private BaseRecyclerAdapter2<TrendsModel> adapter;
    /**
     * One request object is reused for every page; onRefresh sets its type and resets pagenum, and
     * onLoadMore moves pagenum forward.
     */
    private TrendsParams requestParams = new TrendsParams();
    private UserListApi trendsApi = new UserListApi();

    /**
     * The type string is stored in the arguments so that the value read in initView is still
     * present if the fragment is recreated.
     */
    public static NewTrendsListFragment newInstance(String type) {
        Bundle args = new Bundle();
        NewTrendsListFragment fragment = new NewTrendsListFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_trends_list;
    }

    @Override
    protected void initView() {
        // The two-branch empty view below only sets its text and layouts for the known types; for
        // any other type both layouts keep their inflated visibility.
        type = getArguments().getString("type");
        //错误界面
        errorView = recyclerView.getErrorView();
        rbReloading = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        rbReloading.setOnClickListener(this);
        //空界面
        emptyView = recyclerView.getEmptyView();
        layoutEmptyUser = (LinearLayout) emptyView.findViewById(R.id.layout_emptyuser);
        tvEmptyUser = (AppCompatTextView)emptyView. findViewById(R.id.tv_emptyuser );
        tvEmptyUserHint = (AppCompatTextView)emptyView. findViewById(R.id.tv_emptyuserhint );
        rbEmptyUserRefresh = (RoundButton)emptyView. findViewById(R.id.rb_emptyuserrefre);
        layoutNoLocationPermission = (LinearLayout)emptyView. findViewById(R.id.layout_nolocationpermission);
        tvOpenLocation = (AppCompatTextView)emptyView. findViewById(R.id.tv_openlocation);
        tvOpenLocationHint = (AppCompatTextView)emptyView. findViewById(R.id.tv_openlocationhint);
        rbOpenLocationPermission = (RoundButton)emptyView. findViewById(R.id.rb_openlocationpermission);

        rbEmptyUserRefresh.setOnClickListener(this);
        rbOpenLocationPermission.setOnClickListener(this);



        // The adapter is built before the empty-view branches, so when no items are loaded its
        // empty view is already shown before its text and layouts are set.
        initAdapter();
        if(type.equals("recomm")){
            //精选
            tvEmptyUser.setText("暂无动态\n分享一下你的动态吧~");
            layoutEmptyUser.setVisibility(View.VISIBLE);
            layoutNoLocationPermission.setVisibility(View.GONE);
        }else if(type.equals("new")){
            //新上传
            tvEmptyUser.setText("暂无动态\n分享一下你的动态吧~");
            layoutEmptyUser.setVisibility(View.VISIBLE);
            layoutNoLocationPermission.setVisibility(View.GONE);
        }else if(type.equals("follow")){
            //关注
            tvEmptyUser.setText("暂无关注动态\n分享一下你的动态吧~");
            layoutEmptyUser.setVisibility(View.VISIBLE);
            layoutNoLocationPermission.setVisibility(View.GONE);
        }else if(type.equals("near")||type.equals("city")){
            //附近 同城
            tvEmptyUser.setText("暂无附近动态\n分享一下你的动态吧~");
            // Nearby and city pages show the permission prompt instead of the empty message when
            // location is not granted. This is checked again when the view is rebuilt or the
            // permission is granted.
            if( PermissionHelper.hasPermissions(getContext(), MichatBaseActivity.LocationPerms)){
                layoutEmptyUser.setVisibility(View.VISIBLE);
                layoutNoLocationPermission.setVisibility(View.GONE);
            }else{
                layoutEmptyUser.setVisibility(View.GONE);
                layoutNoLocationPermission.setVisibility(View.VISIBLE);
            }

        }


    }

    // 滚动的距离
    private int scrollDistanceUp = 0;
    /**
     * scrollDistanceDown collects scrolling with dy > 0 and scrollDistanceUp the rest; each is
     * reset to 0 when it passes the cache-clearing threshold in onScrolled.
     */
    private int scrollDistanceDown = 0;
    /**
     * Wires the video helper and per-type player, the adapter with photo and video holders, the
     * load-more and error footers, and a scroll listener for video, paging, image cache and the
     * back-to-top button.
     */
    public void initAdapter() {
        // Passes a width of 150dp and a height of the screen height minus 180dp, with the video
        // view id, to VideoScrollHelper; for example, on a 2000px screen at density 3 that is
        // 450px by 1460px.
        int width = ScreenUtil2.dp2px(getContext(),150);
        int height = ScreenUtil2.getScreenHeight(getContext())-ScreenUtil2.dp2px(getContext(),180);
        videoScrollHelper = new VideoScrollHelper(R.id.trendvideo_view,width,height);
        // Enabling the player here means a view rebuilt after pausePlayVideo or resumePlayVideo
        // still starts out enabled.
        videoPlayer = VideoPlayerManager.getInstance(type);
        videoPlayer.setEnabled(true);
        adapter = new BaseRecyclerAdapter2<TrendsModel>(getContext()) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
                // Routes every bind through bindWithPayloads, so that a notifyItemChanged with a
                // payload updates counters instead of rebinding the whole row.
                bindWithPayloads(holder, position,payloads);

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
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                // A photo holder is the default, so a viewType of 0, which getViewType returns for
                // an unknown isvideo value, is still bound with a photo layout.
                BaseViewHolder<TrendsModel> holder = new UserTrendsPhotoViewHolder(parent,getChildFragmentManager(),type);
                if (viewType == Integer.valueOf(UserTrendsPhotoViewHolder.PHOTO)) {
                    holder = new UserTrendsPhotoViewHolder(parent,getChildFragmentManager(),type);
                }else  if (viewType == Integer.valueOf(UserTrendsVideoViewHolder.defaultType)) {
                    holder = new UserTrendsVideoViewHolder(parent,getChildFragmentManager(),type);
                }
                return holder;
            }
            // An empty payload list means a full bind; a non-empty one, as sent by TrendsDealEvent
            // with payload 1, only rewrites the like count, comment count and like button of the
            // row.
            public void bindWithPayloads(BaseViewHolder holder, int position,List<Object> payloads) {


                if(payloads.isEmpty()){//无局部刷新
                    Logger.e("--------------------------no  payloads");
                    bindViewHolder(holder, position);
                }else{//局部刷新
                    Logger.e("--------------------------false  payloads");
                    // The item is read from the adapter's data, not from trendsList, so it is the
                    // adapter's current item at that position.
                    TrendsModel trendsModel = adapter.getAllData().get(position);
                    if(trendsModel!=null){

                        if (trendsModel.isvideo.equals(UserTrendsPhotoViewHolder.PHOTO)) {
                            UserTrendsPhotoViewHolder userTrendsPhotoViewHolder = (UserTrendsPhotoViewHolder)holder;
                            userTrendsPhotoViewHolder.tvEvaluationok.setText(trendsModel.evaluationok);
                            userTrendsPhotoViewHolder.tvDiscuss_count.setText(trendsModel.comments);
                            // A post already liked (is_up of "1") shows a checked and disabled
                            // like button, so it cannot be liked twice from the list; any other
                            // value, including empty, leaves it unchecked and enabled.
                            if (!StringUtils.isEmpty(trendsModel.is_up)&&trendsModel.is_up.equals("1")) {
                                userTrendsPhotoViewHolder.sbEvaluationok.setChecked(true);
                                userTrendsPhotoViewHolder.sbEvaluationok.setEnabled(false);
                            }else{
                                userTrendsPhotoViewHolder.sbEvaluationok.setChecked(false);
                                userTrendsPhotoViewHolder.sbEvaluationok.setEnabled(true);
                            }

                        }else if(trendsModel.isvideo.equals(UserTrendsVideoViewHolder.defaultType)){
                            UserTrendsVideoViewHolder userTrendsVideoViewHolder = (UserTrendsVideoViewHolder)holder;
                            userTrendsVideoViewHolder.tvEvaluationok.setText(trendsModel.evaluationok);
                            userTrendsVideoViewHolder.tvDiscuss_count.setText(trendsModel.comments);
                            if (!StringUtils.isEmpty(trendsModel.is_up)&&trendsModel.is_up.equals("1")) {
                                userTrendsVideoViewHolder.sbEvaluationok.setChecked(true);
                                userTrendsVideoViewHolder.sbEvaluationok.setEnabled(false);
                            }else{
                                userTrendsVideoViewHolder.sbEvaluationok.setChecked(false);
                                userTrendsVideoViewHolder.sbEvaluationok.setEnabled(true);
                            }
                        }
                    }

                }



            }
            @Override
            public int getViewType(int position) {
                // Maps the isvideo string to the view type by parsing the holder constants as
                // integers; createItemViewHolder compares against the same parsed values.
                TrendsModel trendsModel = getItem(position);
                if (trendsModel.isvideo.equals(UserTrendsPhotoViewHolder.PHOTO)) {
                    return  Integer.valueOf(UserTrendsPhotoViewHolder.PHOTO);
                }else if(trendsModel.isvideo.equals(UserTrendsVideoViewHolder.defaultType)){
                    return Integer.valueOf(UserTrendsVideoViewHolder.defaultType);
                }else{
                    return 0;
                }

            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Indexes trendsList, so the position must match between it and the adapter; both
                // are filled by the same addAll calls on refresh and load-more.
                IntentNavigator.openNewTrendDetail(getContext(), trendsList.get(position),trendsList.get(position).trendid,position);

            }
        });
        // The footer's load-more callback is this fragment's onLoadMore, the same method the
        // scroll listener calls.
        adapter.setMore(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) this);
        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                // Both showing and tapping the error footer resume load-more, so the next
                // load-more attempt retries the page that was rolled back in onFail.
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        layoutManager = new AdjustLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        //滚动监听
        recyclerView.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Scroll-state changes go to the helper, which decides which visible video view is
                // handled.
                videoScrollHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int pos_first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                int first = pos_first;
                int last = lastPosition;
                // The third argument is the count of visible rows minus one; for rows 4 to 6
                // visible it gets first 4, last 6 and 2.
                videoScrollHelper.onScrolled(recyclerView,first,last,last - first);

                //视频滑出屏幕，停止播放
                if (videoPlayer != null) {
                    int playPosition = videoPlayer.getPlayPosition();
                    if (playPosition >= 0) {
                        // Playback stops only when the playing row is more than one row outside
                        // the visible range: with rows 5 to 7 visible, a video at row 4 or 8 keeps
                        // playing and one at 3 or 9 is paused.
                        if ((playPosition < first - 1 || playPosition > last + 1)) {
                            pausePlayVideo();
                        }
                    }
                }

                // 判断是否加载更多
                if (lastPosition >= totalItemCount - 3 && dy > 0) {
                    if (isLoadingMore) {
                        Logger.d("ignore manually update!");
                    } else {
                        onLoadMore();
                    }
                }

                //视频滚动释放内存
                //图片滚动释放内存

                if (recyclerView.getAdapter().getItemCount() > 0) {
                    int visibleItemHeight = 0;
                    // The threshold is eight times the height of the first attached child: with
                    // 300px rows, about 2400px of scrolling in one direction clears Glide's memory
                    // cache. With no attached child the threshold stays 0, so any scroll clears
                    // it.
                    int visibleItemHeightLength = 8;

                    if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().getChildAt(0) != null) {
                        visibleItemHeight = visibleItemHeightLength * recyclerView.getLayoutManager().getChildAt(0).getHeight();
                    }

                    // A dy of 0 is added to scrollDistanceUp, which leaves it unchanged.
                    if (dy > 0) {
                        //上滑时
                        scrollDistanceDown = scrollDistanceDown + Math.abs(dy);
                    } else {
                        //下拉时
                        scrollDistanceUp = scrollDistanceUp + Math.abs(dy);
                    }

                    if (scrollDistanceDown > visibleItemHeight) {//上划
                        scrollDistanceDown = 0;
                        Logger.d("下拉清缓存");
                        Glide.get(getContext()).clearMemory();
                    }
                    if (scrollDistanceUp > visibleItemHeight) {//下拉
                        scrollDistanceUp = 0;
                        Logger.d("上滑清缓存");
                        Glide.get(getContext()).clearMemory();
                    }

                    // 回到顶部按钮随滚动距离渐显
                    float alpha = Math.min(1.0f, recyclerView.computeVerticalScrollOffset() / 20 / 200f);
                    iv_go_top.setAlpha(alpha);

                }



            }

        });


        // On a rebuilt view this shows the items that trendsList kept; on the first build the list
        // is empty and the empty view is shown until a load finishes.
        adapter.addAll(trendsList);
        adapter.notifyDataSetChanged();

        // The adapter is set with a progress state, which onRefresh also shows before each
        // request.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);

        if (trendsList!=null&&trendsList.size() <= 0) {
            recyclerView.showEmpty();
        }
    }
    @Override
    protected void lazyLoad() {
        // The first data load goes through the location check, so nearby and city tabs ask for
        // permission instead of loading without it.
        refreshWithLocationCheck();
    }

    /**
     * Nearby and city tabs refresh only with location permission; otherwise they show the empty
     * view and request permission with code 1005, and the result arrives in onPermissionsGranted
     * or onPermissionsDenied. Other types refresh at once.
     */
    public void refreshWithLocationCheck() {
        if(type.equals("near")||type.equals("city")){

            if( PermissionHelper.hasPermissions(getContext(), MichatBaseActivity.LocationPerms)){
                onRefresh();
            }else{
                // Stamping the time here counts a permission prompt as a refresh attempt, so the
                // BusEvent handler waits its 60-second or 15-minute interval before prompting
                // again.
                lastRefreshTime = System.currentTimeMillis();

                PermissionHelper.requestPermissions(NewTrendsListFragment.this, "需要开启位置权限，才可以查看附近" + ("2".equals(UserSession.getSex()) ? "男神" : "女神") + "的动态", 1005, MichatBaseActivity.LocationPerms);
                if(recyclerView!=null)
                recyclerView.showEmpty();
            }

        }else{
            onRefresh();
        }

    }


    @Override
    public void onRefresh() {
        lastRefreshTime = System.currentTimeMillis();
        requestParams.pagenum = 0;
        requestParams.type = type;
        recyclerView.showProgress();
        trendsApi.loadTrends(requestParams, new LoadCallback<TrendsParams>() {
            @Override
            public void onSuccess(TrendsParams params) {
                onRefreshLoaded(params);
            }

            @Override
            public void onFail(int error, String msg) {
                if(getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                if( adapter==null){
                    return;
                }

                // A failed refresh keeps items already shown and shows the error view only when
                // the adapter has none; an error code of -1 gets a fixed network message, any
                // other the server message.
                if (adapter.getAllData().size() > 0) {
                    if(recyclerView!=null)
                        recyclerView.showRecycler();
                }else{
                    if(recyclerView!=null)
                        recyclerView.showError();
                }
                if (error == -1) {
                    ToastUtil.showToast("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.showToast(msg);
                }

            }

            public void onRefreshLoaded(TrendsParams response) {
                if(getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                // A view destroyed meanwhile loads again when it is rebuilt.
                if (recyclerView == null || adapter == null) {
                    dataLoaded = false;
                    return;
                }
                recyclerView.showRecycler();
                // Both the adapter and trendsList are cleared before the new page is added, so the
                // two stay in the same order for click and event lookups.
                adapter.clear();
                trendsList.clear();
                if (response.dataList != null && response.dataList.size() != 0) {
                    // trendsList now refers to the response's list, so later load-more appends go
                    // into that list.
                    trendsList = response.dataList;
                    adapter.addAll(trendsList);
                } else {
                    // An empty or null first page clears the list and shows the empty view;
                    // load-more stays as it was.
                    recyclerView.showEmpty();

                }
                adapter.notifyDataSetChanged();
                //处理当前界面的视频
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoScrollHelper.handleVisibleVideo(recyclerView.getRecyclerView());
                    }
                }, 100);


                Logger.d("TRENDSVIDEOTEST","onRefresh");
            }
        });
    }

    @Override
    public void onLoadMore() {
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        lastRefreshTime = System.currentTimeMillis();
        // The page number is raised before the request and is rolled back on failure, so a
        // failed load-more retries that page on the next try. onRefresh resets it to 0.
        requestParams.pagenum = requestParams.pagenum + 1;
        trendsApi.loadTrends(requestParams, new LoadCallback<TrendsParams>() {
            @Override
            public void onSuccess(TrendsParams params) {
                onMoreLoaded(params);
            }

            @Override
            public void onFail(int error, String msg) {
                // These steps run before the activity check, so the flag and page number are
                // restored even when the result is otherwise ignored.
                isLoadingMore = false;
                requestParams.pagenum = requestParams.pagenum - 1;

                if(getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                if (adapter != null) {
                    adapter.stopMore();
                    // Stops the load-more footer and shows the error layout, whose callbacks
                    // resume load-more.
                    adapter.setErrorLayout(R.layout.view_adaptererror);
                }
                if (error == -1) {
                    ToastUtil.showToast("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.showToast(msg);
                }

            }

            public void onMoreLoaded(TrendsParams response) {
                isLoadingMore = false;

                if(getActivity()==null||getActivity().isFinishing()){
                    return;
                }
                // With the view destroyed the page is still kept in trendsList, so initAdapter
                // shows it on the next view build; the page number has already moved forward.
                if (adapter == null) {
                    if (response.dataList != null) {
                        trendsList.addAll(response.dataList);
                    }
                    return;
                }
                // An empty or null page shows the no-more footer; a refresh resets pagenum to 0
                // for the next round.
                if (response.dataList != null && response.dataList.size() != 0) {
                    trendsList.addAll(response.dataList);
                    adapter.addAll(response.dataList);
                } else {
                    adapter.stopMore();
                    adapter.setNoMore(R.layout.view_nomore);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Last tab key received from StringHolder2; onResume and setUserVisibleHint only resume or
     * pause video when it is "trends".
     */
    public String currentTab = "";
    // 订阅类型页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api=Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder2 event) {
        Logger.log("onEventBus liveToMainTabEvent  positon  = "+event.getText());

        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN_MR2){
            // On API 18 and up the event is dropped when the activity is finishing or destroyed;
            // below that the check is skipped.
            if(getActivity().isFinishing()||getActivity().isDestroyed()){
                return;
            }
        }
        if(event==null){
            return;
        }
        currentTab = event.getText();
        if(!currentTab.equals("trends")){
            pausePlayVideo();
            Logger.d("TRENDSVIDEOTEST","pausePlayVideo type= "+type);
        }else{
            if(!getUserVisibleHint()){

                Logger.d("TRENDSVIDEOTEST","pausePlayVideo type= "+type);
                pausePlayVideo();
            }else{
                Logger.d("TRENDSVIDEOTEST","resumePlayVideo type= "+type);
                resumePlayVideo();
            }
        }

    }

    // 订阅类型页面
    //tab

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api=Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder event) {
        try{

            if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN_MR2){
                if(isDetached()||isHidden()){
                    return;
                }
            }
            if (event.getValue().equals("trends")) {
                //获取当前可视界面

                if (getUserVisibleHint() && ActivityForegroundTracker.getInstance().isForeground()) {
                    refreshWithLocationCheck();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsFollowEvent(TrendParams.TrendUserFlagParam assistantParams) {
        for (int i = 0; i < trendsList.size(); i++) {
            if (trendsList.get(i).userid.equals(assistantParams.getUserId())) {
                if (assistantParams.isFlag()) {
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
    public void TrendsDealEvent(TrendParams.TrendUpdateParam assistantParams) {
        try{

            if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN_MR2){
                if(isDetached()||isHidden()){
                    return;
                }
            }
            String trendid = assistantParams.getTrendid();
            for (int i = 0; i < trendsList.size(); i++) {
                TrendsModel trendsModel = trendsList.get(i);
                if (trendsModel.trendid.equals(trendid)) {
                    String trendKey = assistantParams.getTrendKey();
                    if ("update_like".equals(trendKey)) {
                        // The like count is parsed as an integer, so a non-numeric count throws
                        // and the empty catch ends the loop; a like turns "5" into "6" and sets
                        // is_up to "1", an unlike turns it into "4" and sets "0".
                        int like_count = Integer.parseInt(trendsModel.evaluationok);
                        if (assistantParams.isFlag()) {
                            trendsModel.is_up = "1";
                            trendsModel.evaluationok =  ( ++like_count) + "";
                        } else {
                            trendsModel.is_up = "0";
                            trendsModel.evaluationok = (--like_count) + "";
                        }
                    }else if ("update_discuss".equals(trendKey)){
                        trendsModel.comments =  String.valueOf(assistantParams.getDiscussCount()) ;
                    }

                    adapter.notifyItemChanged(i,Integer.valueOf(1));//局部刷新
                }
            }
        }catch (Exception e){
        }

    }


    /**
     * Set on the fragment's construction and updated by onRefresh, onLoadMore and a permission
     * prompt; the BusEvent handler uses it to limit refreshes.
     */
    long lastRefreshTime = System.currentTimeMillis();
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api=Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent event) {

        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN_MR2){
            if(isDetached()||isHidden()){
                return;
            }
        }
        // 切换确认是否需要重新请求数据
        if (event.getPosition().equals("trends")&&getUserVisibleHint()) {
            // Example: a refresh 20 minutes ago with items loaded calls onRefresh directly; 2
            // minutes ago with no items calls refreshWithLocationCheck; 30 seconds ago does
            // nothing.
            if (System.currentTimeMillis() - lastRefreshTime > 15 * 60 * 1000L) {
                if (adapter != null && adapter.getAllData().size() <= 0) {
                    refreshWithLocationCheck();
                } else {
                    onRefresh();
                }
            }else{
                if (adapter != null && adapter.getAllData().size() <= 0){
                    if(System.currentTimeMillis() - lastRefreshTime > 60*1000){
                        refreshWithLocationCheck();
                    }
                }
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @BindView(R.id.iv_go_top)
    public ImageView iv_go_top;
    /**
     * Scrolls smoothly back to the first row; the button's opacity is driven by the scroll offset
     * in onScrolled.
     */
    @OnClick({R.id.iv_go_top})
    public void onViewClick() {
        if (this.recyclerView != null) {
            RecyclerView v = this.recyclerView.getRecyclerView();
            if(v!=null){
                v.smoothScrollToPosition(0);
            }
        }
    }


    /**
     * Created in initAdapter; the helper is told about scrolls and loads, and the player is used
     * for pause, resume and release by type.
     */
    VideoScrollHelper videoScrollHelper;
    VideoPlayerManager videoPlayer;
    Unbinder unbinder;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate, not with the view, keeps bus events arriving across view
        // rebuilds until onDestroy.
        EventBus.getDefault().register(this);
    }

    View rootView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater,container,savedInstanceState);
        // Binding must run before initView, since initView and initAdapter use recyclerView and
        // iv_go_top through the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        Logger.d("onCreateView"+getClass().getName()+"===="+this.toString());
        initView();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes video on return only if the last tab event was "trends" and this page is the
        // visible one; an empty currentTab, before any tab event, never resumes.
        if(!StringUtils.isEmpty(currentTab)&&currentTab.equals("trends")){
            if(getUserVisibleHint()){
                Logger.d("TRENDSVIDEOTEST","onResume  resumePlayVideo type= "+type);
                resumePlayVideo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止当前视频播放
        Logger.d("TRENDSVIDEOTEST","onPause  pausePlayVideo type= "+type);
        // Every pause of the fragment pauses its video, whatever tab is shown.
        pausePlayVideo();
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d("TRENDSVIDEOTEST","setUserVisibleHint  isVisibleToUser="+isVisibleToUser+" type= "+type);

        if (currentTab.equals("trends")) {
            if (isVisibleToUser) {
                resumePlayVideo();
            }else{
                pausePlayVideo();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached before the fields are nulled and the views unbound. Pending
        // callbacks check adapter or recyclerView for null.
        recyclerView.getRecyclerView().setAdapter(null);
        // With these nulled, the load callbacks leave the view alone: onRefreshLoaded sets
        // dataLoaded to false, and onMoreLoaded keeps the page only in trendsList.
        recyclerView = null;
        adapter = null;
        rootLayout = null;
        unbinder.unbind();
        Logger.d("TRENDSVIDEOTEST","onDestroyViewtype=="+type);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logger.d("TRENDSVIDEOTEST","onViewStateRestoredtype=="+type);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.d("TRENDSVIDEOTEST","onSaveInstanceStatetype=="+type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("TRENDSVIDEOTEST","onDestroytype=="+type);
        // Releases the player for this type before unregistering, so bus events that arrive before
        // unregistering find videoPlayer still set, and pausePlayVideo and resumePlayVideo skip
        // only when it is null.
        releasePlayer();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-enables the player before pausing, so the call goes through for this type.
     */
    private void pausePlayVideo(){
        if(null != videoPlayer){
            videoPlayer.setEnabled(true);
            videoPlayer.pausePlay(type);
        }
    }

    /**
     * Re-enables the player before resuming this type's video.
     */
    private void resumePlayVideo(){
        if (null != videoPlayer) {
            videoPlayer.setEnabled(true);
            videoPlayer.resumePlay(type);
        }
    }
    /**
     * Releases by type through the static method, only after initAdapter has obtained a player.
     */
    private void releasePlayer(){
        if(null != videoPlayer){
            VideoPlayerManager.release(type);
        }
    }

    /**
     * Views inside the EasyRecyclerView's empty and error views, found in initView; both empty
     * layouts share one empty view and only one is shown at a time.
     */
    LinearLayout layoutEmptyUser;
    AppCompatTextView tvEmptyUser;
    AppCompatTextView tvEmptyUserHint;
    RoundButton rbEmptyUserRefresh;
    LinearLayout layoutNoLocationPermission;
    AppCompatTextView tvOpenLocation;
    AppCompatTextView tvOpenLocationHint;
    RoundButton rbOpenLocationPermission;
    RoundButton rbReloading;
    View emptyView;
    View errorView;
    @Override
    protected void initData() {

    }

    @Override
    public void onMoreShow() {

    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == 1005) {
            // Only layoutEmptyUser is checked for null; both layouts are set together in initView,
            // so both exist or neither.
            if (layoutEmptyUser != null) {
                layoutEmptyUser.setVisibility(View.VISIBLE);
                layoutNoLocationPermission.setVisibility(View.GONE);
            }
            refreshWithLocationCheck();
            //地理位置开启成功
            EventBus.getDefault().post(new LocationPermissionEvent(android.Manifest.permission.ACCESS_COARSE_LOCATION));
        }
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 1005) {
            if(recyclerView!=null){
                recyclerView.showEmpty();
            }
            showLocationPermissionDialog();
        }
    }


    @Override
    public void onClick(View v) {
        // The empty-view refresh and error-view reload buttons both go through the location check;
        // the open-location button asks for permission directly with the same request code 1005.
        switch (v.getId()) {
            //无数据下的刷新
            case R.id.rb_emptyuserrefre:{
                refreshWithLocationCheck();
            }
                break;

            //刷新
            case R.id.rb_reloading:{
                refreshWithLocationCheck();
            }
                break;
            //开启定位
            case R.id.rb_openlocationpermission: {
                // Uses the same code 1005 as refreshWithLocationCheck, so the result is handled by
                // the same permission callbacks.
                PermissionHelper.requestPermissions(NewTrendsListFragment.this, "需要开启位置权限，才可以查看附近" + ("2".equals(UserSession.getSex()) ? "男神" : "女神"), 1005, MichatBaseActivity.LocationPerms);
            }
                break;
        }
    }
    /**
     * Builds a non-cancelable dialog whose text names the app and a sex-dependent word: "2" from
     * the session picks one word, any other value the other. The positive button opens the
     * location permission page through a deep link, the negative one only closes it, and any
     * exception while building or showing is logged.
     */
    public void showLocationPermissionDialog() {

        try {
            String sex = "2".equals(UserSession.getSex()) ? "男神" : "女神";
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
            alertDialog.setCancelable(false);
            alertDialog.setTitle("很遗憾");
            String appName = getResources().getString(R.string.app_name);
            alertDialog.setMessage("定位权限开启失败，无法为你推荐附近的" + sex + "和你聊天，你感兴趣的" + sex + "也无法发现你。请在设置-应用管理-" + appName + "-权限中开启" + appName + "的定位权限");
            alertDialog.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DeepLinkRouter.handleUri("in://power?type=location", getContext());
                }
            });
            alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alertDialog.show();

        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
