/*
 * Shows one user's trends, as photo and video posts, in a paged pull-to-refresh list, and ties
 * inline video playback to scrolling and to whether the page is visible. onRefresh asks for page 0
 * and replaces the list. loadMoreTrends appends later pages when scrolling nears the end or when
 * tryLoadMore is called. trendsList and the adapter are filled in step, so a position means the
 * same row in both. On the signed-in user's own profile, a failed refresh falls back to a cached
 * response kept in the local database. EventBus events posted elsewhere change like counts,
 * comment counts and follow flags in place, or start a reload.
 */
package com.mm.michat.collect.fragment;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.collect.adapter.DynamicPhotoViewHolder;
import com.mm.michat.collect.adapter.DynamicVideoViewHolder;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.TrendsModel;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityForegroundTracker;
import unnamed.ApiConfig;
import unnamed.ApiResponse;
import unnamed.BaseApiClient;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntentNavigator;
import unnamed.ListItem;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.MyUserInfoForSelfProperties;
import unnamed.NumberHolders;
import unnamed.ScreenUtil;
import unnamed.ScreenUtil2;
import unnamed.StringHolder;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TrendParams;
import unnamed.TrendUpdateEvent;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.VideoPlayerManager;
import unnamed.VideoScrollHelper;

public class BlinddatePersonalTrendsFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {
    UserApi2 trendsApi = new UserApi2();
    /**
     * Holds the same items as the adapter, in the same order. Item clicks and event handlers index
     * it by adapter position, so any change must be made to both.
     */
    private List<TrendsModel> trendsList = new ArrayList<>();
    private BaseRecyclerAdapter2<TrendsModel> adapter;
    private String userid;
    @BindView(R.id.easyrecyclerview)
    public EasyRecyclerView easyrecyclerview;
    ImageView ivEmpty;
    View emptyView;
    RoundButton reloadButton;
    TextView tvEmpty;
    View errorView;
    View rootView;
    /**
     * Zero-based page of the last request. onRefresh resets it to 0, and loadMoreTrends moves it
     * forward.
     */
    private int pageIndex;
    /**
     * Allows only one load-more request at a time. Callers set it after calling loadMoreTrends,
     * and the request callbacks clear it.
     */
    private boolean isLoadingMore;
    private boolean isSelf;

    private Handler uiHandler;

    /**
     * Key passed to VideoPlayerManager and to the view holders, so this list's player is paused,
     * resumed and released under its own key.
     */
    private String type = "personaltrendlist";

    //视频播放滑动监听
    VideoScrollHelper videoScrollHelper;
    VideoPlayerManager videoManager;

    public static String PHOTO = "0";
    public static String VIDEO_TYPE = "1";

    /**
     * initView reads the id back from the "user_id" argument, so the fragment must be built here
     * or given that same argument.
     */
    public static BlinddatePersonalTrendsFragment newInstance(String userId) {
        Bundle args = new Bundle();
        BlinddatePersonalTrendsFragment fragment = new BlinddatePersonalTrendsFragment();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsLikeEvent(TrendParams.TrendPositionParam trendPositionParam) {
        if (null == trendPositionParam || adapter == null) {
            return;
        }
        int position = trendPositionParam.getPosition();
        if (trendPositionParam.isEnabled()) {
            trendsList.get(position).is_up = "1";
            trendsList.get(position).evaluationok = trendPositionParam.getExtraText();
            adapter.notifyItemChanged(position);
        } else {
            trendsList.get(position).is_up = "0";
            trendsList.get(position).evaluationok = trendPositionParam.getExtraText();
            adapter.notifyItemChanged(position);
        }
    }




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        Logger.d("onCreateView" + this.getClass().getName() + "====" + this.toString());
        MyselfUserInfoforXianqinActivity mActivity = (MyselfUserInfoforXianqinActivity) getActivity();
        if (mActivity != null && mActivity.getViewPager() != null) {
            // Registers the root view with the host pager as page 2. loadMoreTrends passes the
            // same index to updateHeightForPage.
            mActivity.getViewPager().setObjectForPosition(rootView, 2);
        }
        return rootView;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_trends;
    }

    @Override
    protected void initData() {

    }

    private boolean isFirstLoad = true;

    @Override
    protected void initView() {
        // Handler() binds to the looper of the thread that creates it, which is the thread running
        // initView.
        uiHandler = new FragmentHandler();
        userid = getArguments().getString("user_id");
        // isSelf decides whether a failed refresh may use the local cache.
        isSelf = TextUtils.equals(userid, UserSession.getUserid());

        //视频滚动播放帮助类
        int defaultPlayViewWidth = ScreenUtil2.dp2px(getContext(), 150.0F);
        // The play area is 150dp wide and the screen height minus 180dp high. For example, if
        // 180dp comes to 540px on a 1920px-high screen, the height is 1380px.
        int defaultPlayViewHeight = ScreenUtil2.getScreenHeight(getContext()) - ScreenUtil2.dp2px(getContext(), 180.0F) ;
        videoScrollHelper = new VideoScrollHelper(R.id.trendvideo_view, defaultPlayViewWidth, defaultPlayViewHeight);

        videoManager = VideoPlayerManager.getInstance(type);

        videoManager.setActive(true);

        adapter = new BaseRecyclerAdapter2<TrendsModel>(getActivity()) {
            @Override
            public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {

                // Photo holder by default, so any view type not matched below, including the 0
                // from getViewType, is still bound.
                BaseViewHolder baseViewHolder = new DynamicPhotoViewHolder(parent, getChildFragmentManager(), type, getActivity());


                if (viewType == Integer.valueOf(DynamicPhotoViewHolder.PHOTO)) {
                    baseViewHolder = new DynamicPhotoViewHolder(parent, getChildFragmentManager(), type, getActivity());
                } else if (viewType == Integer.valueOf(DynamicVideoViewHolder.defaultType)) {
                    baseViewHolder = new DynamicVideoViewHolder(parent, getChildFragmentManager(), type, getActivity());
                }
                return baseViewHolder;
            }

            @Override
            public int getViewType(int position) {
                TrendsModel trendsItem = getItem(position);

                // Maps the trend's isvideo string to the numeric view type. A value that matches
                // neither code returns 0.
                if (trendsItem.isvideo.equals(DynamicPhotoViewHolder.PHOTO)) {
                    return Integer.valueOf(DynamicPhotoViewHolder.PHOTO);
                } else if (trendsItem.isvideo.equals(DynamicVideoViewHolder.defaultType)) {
                    return Integer.valueOf(DynamicVideoViewHolder.defaultType);
                }
                return 0;
            }
        };

        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                // Showing or tapping the error row lets the adapter try to load more again.
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the trend from trendsList by adapter position, which only works while the
                // two lists stay aligned.
                IntentNavigator.openTrendDetail(getContext(), trendsList.get(position).trendid, position, trendsList.get(position).go_to_live);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWrapper(getActivity()) {
            @Override
            public boolean dH() {
                return false;
            }
        };
        easyrecyclerview.setLayoutManager(linearLayoutManager);
        easyrecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Insets each row by 4dp on the left and the right, with no vertical gap.
                outRect.set(ScreenUtil.dp2px(getContext(), 4.0F), 0, ScreenUtil.dp2px(getContext(), 4.0F), 0);

            }
        });
        easyrecyclerview.setAdapterWithProgress(adapter);
        easyrecyclerview.setRefreshListener(this);

        boolean isXianqinActivity = (getActivity() instanceof MyselfUserInfoforXianqinActivity);

        // setOnScrollListener replaces any listener set before, so this is the only scroll
        // listener that calls the video helper.
        easyrecyclerview.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                videoScrollHelper.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // This is last minus first, one less than the number of visible rows. For example,
                // rows 4 to 7 give 3.
                int visibleItemCount = lastVisibleItem - firstVisibleItem;
                videoScrollHelper.onScrolled(recyclerView, firstVisibleItem, lastVisibleItem, visibleItemCount);

                // pause playback once the playing item is scrolled well out of view
                if (videoManager != null) {
                    int playPosition = videoManager.getPlayPosition();
                    // The playing row may sit one row outside the visible range. With rows 4 to 7
                    // visible, a video at 3 keeps playing and one at 2 is paused.
                    if (playPosition >= 0 && (playPosition < firstVisibleItem - 1 || playPosition > lastVisibleItem + 1)) {
                        pauseVideo();
                    }
                }
                // Starts load-more within three rows of the end, and only while scrolling down.
                // With 20 items the threshold is 17, so lastVisibleItem 17 with dy > 0 triggers
                // it.
                totalItemCount = totalItemCount - 3;
                if (lastVisibleItem >= totalItemCount && dy > 0) {
                    if (!isLoadingMore) {
                        loadMoreTrends();
                        isLoadingMore = true;
                    } else {
                        Logger.d("ignore manually update!");
                    }
                }


                if (recyclerView.getAdapter().getItemCount() <= 0) {

                    return;

                }

            }
        });

        init();
    }

    @Override
    protected void lazyLoad() {
        // init() reads isFirstLoad. If lazyLoad runs before initView, init shows the empty and
        // error views at once.
        isFirstLoad = false;
        onRefresh();
    }

    @Override
    public void onMoreShow() {

    }

    @Override
    public void onMoreClick() {

    }


    @Override


    public void onRefresh() {
        // A refresh always starts again from page 0, so a later load-more asks for page 1.
        pageIndex = 0;
        easyrecyclerview.oM();
        trendsApi.getUserTrends(userid, pageIndex, new LoadCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> trendsModels) {
                // Callbacks can arrive after the host activity has gone, and then they change
                // nothing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    try {
                        // Both lists are cleared before refilling, so old rows never mix with new
                        // ones.
                        adapter.clear();
                        trendsList.clear();
                        easyrecyclerview.oN();
                        if (null == trendsModels || trendsModels.size() == 0) {
                            showEmptyView();
                            easyrecyclerview.oL();
                        } else {
                            trendsList.addAll(trendsModels);
                            adapter.addAll(trendsList);
                        }

                        // Delayed by 100 ms so the helper picks a video from the rows bound to the
                        // new data.
                        easyrecyclerview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoScrollHelper.autoPlay(easyrecyclerview.getRecyclerView());
                            }
                        }, 100);
                        Logger.d("TRENDSVIDEOTEST", "onRefresh");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFail(int code, String msg) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    try {
                        // Cached data is only used when isSelf is true, which initView sets when
                        // the profile is the signed-in user's own.
                        if (isSelf) {
                            // fall back to the cached trends of the own profile
                            MyUserInfoForSelfModel myUserInfo = new Select().from(MyUserInfoForSelfModel.class).where(
                                    MyUserInfoForSelfProperties.type.eq(ApiConfig.TrendsUrls.trendsUrl)).querySingle();
                            if (myUserInfo != null && myUserInfo.responsejson != null) {
                                ApiResponse response = BaseApiClient.parseResponse(myUserInfo.responsejson);
                                List<TrendsModel> trendsModels = new ArrayList<>();
                                Gson gson = new Gson();
                                // The cached envelope is parsed like a live reply, and its data
                                // part is read as a list of trends.
                                trendsModels = gson.fromJson(response.getData(), new TypeToken<List<TrendsModel>>() {
                                }.getType());
                                // Serializes each parsed trend's pictures and share objects back
                                // to JSON and stores them in picturesJson and shareJson.
                                for (TrendsModel trends : trendsModels) {
                                    String pictures = gson.toJson(trends.pictures);
                                    String share = gson.toJson(trends.share);
                                    trends.picturesJson = pictures;
                                    trends.shareJson = share;
                                }
                                adapter.clear();
                                trendsList.clear();
                                easyrecyclerview.oN();
                                // A cached reply with no trends is shown the same way as a failed
                                // refresh with no cache.
                                if (null == trendsModels || trendsModels.size() == 0) {
                                    showEmptyView();
                                    showErrorView();
                                    easyrecyclerview.oK();
                                } else {
                                    trendsList.addAll(trendsModels);
                                    adapter.addAll(trendsList);
                                }
                            }
                        } else {
                            // Another user's profile has no cache, so the error view comes
                            // straight away.
                            showEmptyView();
                            showErrorView();
                            easyrecyclerview.oK();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    public void loadMoreTrends() {
        if (TextUtils.isEmpty(userid)) {
            return;
        }
        // The page is advanced before the request and rolled back on failure, so the next
        // load after a failed one asks for the same page again.
        pageIndex++;

        trendsApi.getUserTrends(userid, pageIndex, new LoadCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> trendsModels) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    try {
                        // An empty page stops load-more. pageIndex stays on that page.
                        if (null == trendsModels || trendsModels.size() == 0) {
                            adapter.stopMore();
                        } else {
                            trendsList.addAll(trendsModels);
                            // The same new items go to both lists, which keeps positions aligned.
                            adapter.addAll(trendsModels);

                            final MyselfUserInfoforXianqinActivity mActivity = (MyselfUserInfoforXianqinActivity) getActivity();
                            if (mActivity != null && mActivity.getViewPager() != null) {
                                // Posted to uiHandler, so the pager height update and the full
                                // rebind run after this callback has returned.
                                uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mActivity.getViewPager().updateHeightForPage(2);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }

                        }
                        isLoadingMore = false;
                        Logger.logObject(trendsModels);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Runs before the activity check, so the page goes back even when the activity is
                // finishing.
                pageIndex--;
                if (getActivity() != null && !getActivity().isFinishing()) {
                    try {
                        adapter.stopMore();
                        adapter.setErrorLayout(R.layout.view_adaptererror);
                        if (adapter != null) {
                            isLoadingMore = false;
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
        // The fragment registers in onCreate and unregisters in onDestroy. It can still get events
        // after onDestroyView sets adapter to null, so handlers that touch the adapter in that
        // window without a null check will throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes only when this pager page is the visible one. onPause always pauses.
        if (getUserVisibleHint()) {
            Logger.d("TRENDSVIDEOTEST", "onResume  resumePlayVideo type= " + type);
            resumeVideo();

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("TRENDSVIDEOTEST", "onPause  pausePlayVideo type= " + type);
        pauseVideo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is dropped together with the view. refreshAdapter and the like and delete
        // handlers check for null, but the other event handlers do not.
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("TRENDSVIDEOTEST", "onDestroytype==" + type);
        releaseVideo();
        EventBus.getDefault().unregister(this);
    }

    private void pauseVideo() {
        if (videoManager != null) {
            // Both helpers set the manager active before pausing or resuming the player for this
            // type.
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
            // Releases the player through the static method by type. The videoManager field keeps
            // its reference.
            VideoPlayerManager.release(type);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d("TRENDSVIDEOTEST", "setUserVisibleHint  isVisibleToUser=" + isVisibleToUser + " type= " + type);
        if (isVisibleToUser) {
            resumeVideo();
        } else {
            pauseVideo();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder stringHolder) {
        // On API 18 and above, a detached or hidden fragment ignores the event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached()){
                return;
            }
            if (isHidden()) {
                return;
            }
        }

        try {
            // Refreshes only for the value "trends", when this page is visible and the app is in
            // the foreground. Any exception, such as a null value, is printed and the event is
            // dropped.
            if (stringHolder.getValue().equals("trends")
                    && getUserVisibleHint()
                    && ActivityForegroundTracker.getInstance().isForeground()) {
                onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(ListItem.ItemPosition itemPosition) {
        if (null == itemPosition || adapter == null) {
            return;
        }
        // Removes the trend from both lists at the same position, then reloads from page 0.
        trendsList.remove(itemPosition.getPosition());
        adapter.remove(itemPosition.getPosition());
        adapter.notifyItemChanged(itemPosition.getPosition());
        onRefresh();
        // Posts the count right after the removal. For example, removing one of five trends posts
        // "4", unless the refresh has already replaced the list.
        EventBus.getDefault().post(new NumberHolders.SecondaryNumber(String.valueOf(trendsList.size())));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(TrendParams.TrendFlagParam trendFlagParam) {
        if (trendFlagParam.isFlag()) {
            onRefresh();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEventBus(TrendParams.TrendFlagParam trendFlagParam) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // On API 18 and above, the event is skipped when the host activity is finishing or
            // destroyed. isAddTrends makes no such check.
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (trendFlagParam.isFlag()) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TrendParams.TrendUserFlagParam trendFlagParam) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isDetached()){
                return;
            }
            if (isHidden()) {
                return;
            }
        }


        if (null == trendFlagParam) {
            return;
        }
        // Every row posted by that user gets isfollow set to "Y" or "N" from the flag, and each
        // changed row is redrawn.
        for (int i = 0; i < trendsList.size(); i++) {
            if (trendsList.get(i).userid.equals(trendFlagParam.getUserId())) {
                if (trendFlagParam.isFlag()) {
                    trendsList.get(i).isfollow = "Y";
                    adapter.notifyItemChanged(i);


                } else {
                    trendsList.get(i).isfollow = "N";
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsDealEvent(TrendUpdateEvent trendUpdateEvent) {
        try {
            String trendKey = trendUpdateEvent.getTrendKey();
            int position = trendUpdateEvent.getPosition();
            // -1 means no position, and the event is ignored.
            if (position == -1) {
                return;
            }
            TrendsModel trendsModel = trendsList.get(position);
            if ("update_like".equals(trendKey)) {
                // evaluationok is read as a number and changed by one. For example, "12" becomes
                // "13" on a like and "11" on an unlike.
                int evaluationOk = Integer.parseInt(trendsModel.evaluationok);
                if (trendUpdateEvent.isFlag()) {
                    //修改已点赞状态UI
                    trendsModel.is_up = "1";
                    //2,修改显示点赞数量
                    evaluationOk = evaluationOk + 1;//原来数基础上添加
                    trendsModel.evaluationok = evaluationOk + "";
                } else {
                    //1修改已点赞状态UI
                    trendsModel.is_up = "0";
                    //2,修改显示点赞数量
                    evaluationOk = evaluationOk - 1;
                    trendsModel.evaluationok = evaluationOk + "";
                }
            } else if ("update_discuss".equals(trendKey)) {
                String discuss = trendsModel.comments;
                // An empty comment count counts as 0, so the first comment shows "1".
                discuss = TextUtils.isEmpty(discuss) ? "0" : discuss;
                int countDiscuss = Integer.parseInt(discuss);
                trendsModel.comments = (countDiscuss + 1) + "";
            } else if ("update_follow".equals(trendKey)) {
                String isFollow = trendUpdateEvent.getExtraText();
                trendsModel.isfollow = isFollow;
            }
            // Any exception, such as a non-numeric count or a position past the list, is caught,
            // and the row is left as it was.
            adapter.notifyItemChanged(position);
        } catch (Exception e) {

        }
    }

    private void showErrorView() {
        // Gives the error view a white background and makes its reload button run a full refresh.
        errorView = easyrecyclerview.getErrorView();
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        errorView.setBackground(getResources().getDrawable(R.color.white));
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    private void showEmptyView() {
        emptyView = easyrecyclerview.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (ivEmpty.getLayoutParams());
        // Adds a 50dp top margin to the empty-state image.
        layoutParams.topMargin = ScreenUtil.dp2px(mContext, 50.0F);
        ivEmpty.setLayoutParams(layoutParams);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        // The message shown is different for another user's profile and for one's own. isSelf is
        // also cleared for another user.
        if (!userid.equals(UserSession.getUserid())) {
            isSelf = false;
            tvEmpty.setText("该用户还未上传动态~");
        } else {
            tvEmpty.setText("还未上传动态~");
        }
    }

    private void init() {
        // Runs only when lazyLoad ran before initView. Otherwise the refresh callbacks show these
        // views when needed.
        if (!isFirstLoad) {
            showErrorView();
            showEmptyView();
        }
    }

    public void refreshAdapter() {
        // Does nothing once onDestroyView has dropped the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    //外部调用加载更多
    public void tryLoadMore() {
        // Uses the same isLoadingMore guard as the scroll listener, so a call while a load is
        // pending does nothing.
        if (!isLoadingMore) {
            loadMoreTrends();
            isLoadingMore = true;
        }
    }

    /**
     * Only passes messages to Handler's default handling. It is used to post Runnables, and as a
     * static class it keeps no reference to the fragment.
     */
    static class FragmentHandler extends Handler {
        private FragmentHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
