/*
 * Shows a vertically paged feed of short videos for one feed type, plays the item that snaps into
 * view, and loads more pages as the user scrolls to the end. Pages come from UserApi2 and are kept
 * in videoList in the same order as the adapter. On each idle scroll, playVisibleVideo releases
 * the previous player, reports its watch stats over EventBus and starts the snapped item. Pause
 * and resume go through a VideoPlayerManager keyed by the feed type and are driven by lifecycle
 * callbacks and EventBus events naming the selected feed type. The inner view holder binds one
 * video's overlay controls, changing the screen first and undoing the change when a server call
 * fails.
 */
package com.mm.michat.collect.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.LoveView;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.shortvideo.entity.VideoPlayInfo;
import com.mm.michat.shortvideo.ui.widget.SelfShortVideoBottomDialog;
import com.mm.michat.shortvideo.ui.widget.ShortVideoBottomDialog;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;
import com.wang.avi.AVLoadingIndicatorView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import android.support.v4.app.FragmentManager;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.ChatLauncher;
import unnamed.ActivityForegroundTracker;
import unnamed.CallUtils;
import unnamed.DensityUtils;
import unnamed.DeepLinkRouter;
import unnamed.DividerDecoration;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.PageSelectEvent;
import unnamed.VideoPlayerListener;
import unnamed.PlayerSetup;
import unnamed.PreferenceHelper;
import unnamed.ScreenUtil;
import unnamed.StringHolder;
import unnamed.StringHolder2;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.TrendParams;
import unnamed.UmengReporter;
import unnamed.UserApi;
import unnamed.UserApi2;
import unnamed.UserInfo2;
import unnamed.UserSession;
import unnamed.VideoPlayEvent;
import unnamed.VideoPlayerManager;
import unnamed.VideoProgressListener;
import unnamed.VideoListView;
import android.support.v7.widget.PagerSnapHelper;

public class BlinddateVerticalFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, VideoListView.OnRefreshListener, unnamed.VolumeMonitor.VolumeListener{

    public static final String TAG = "BlinddateVerticalFragment";

    /**
     * Holds the adapter's items in the same order, so the adapter position of the snapped view
     * indexes straight into this list in playVisibleVideo. Refresh replaces it and load-more
     * appends to it and to the adapter together.
     */
    ArrayList<ShortVideoModel> videoList = new ArrayList<ShortVideoModel>();

    /**
     * Pages the list one full-screen item at a time and supplies the snap view whose video is
     * played.
     */
    PagerSnapHelper snapHelper;

    LinearLayoutManagerWrapper layoutManager;

    @BindView(R.id.videolist)
    public EasyRecyclerView videolist;
    @BindView(R.id.ll_recommendfollow)
    public LinearLayout llRecommendfollow;
    @BindView(R.id.recommendvideofollowlist)
    public EasyRecyclerView recommendvideofollowlist;
    @BindView(R.id.tv_onrefre)
    public TextView tvOnrefre;

    View emptyView;
    TextView tvEmpty;
    ImageView ivEmpty;
    TextView reloadingText;
    /**
     * Builds a ShortVideoViewHolder for every item; its items are added alongside videoList.
     */
    BaseRecyclerAdapter2<ShortVideoModel> adapter;
    private BaseRecyclerAdapter2<UserInfo2> recommendAdapter;
    private List<UserInfo2> recommendList = new ArrayList<>();

    /**
     * Player manager fetched for this fragment's feed type in initView; pause, resume and release
     * all pass that same type key.
     */
    VideoPlayerManager playerManager;


    /**
     * Player and heart overlay of the item now playing, taken from its view holder. A non-null
     * loveView marks that a video has been started and must be released before the next one.
     */
    private ShanaiShortVideoView videoView;
    private LoveView loveView;
    /**
     * Model of the item now playing; an empty model until the first play.
     */
    ShortVideoModel currentVideo = new ShortVideoModel();
    /**
     * Stays -1 until a video starts.
     */
    int currentPosition = -1;
    /**
     * URL of the playing item. playVisibleVideo skips an item whose URL matches it, and refresh
     * clears it so the first item of new data is not treated as a repeat.
     */
    String playingVideoUrl = "";
    String playingVideoId = "";

    /**
     * Watch stats for the playing video, filled by the listeners below, reported by
     * recordVideoInfo and zeroed in resetLastView.
     */
    int cycleCount = 0;
    int progress = 0;
    int duration = 0;

    /**
     * Last page requested; reset to 0 by onRefresh and raised by loadMoreVideos.
     */
    int pagenum = 0;
    boolean isFemaleUser = true;
    /**
     * Blocks a second load-more request while one is in flight; cleared when the request returns.
     */
    private boolean isLoadingMore = false;
    /**
     * Holds what togglePlay returned when the user last tapped the heart overlay, and is set back
     * to true when a new video starts; resumePlayVideo does nothing while it is false.
     */
    private boolean shouldResume = true;
    /**
     * True until the first activation event plays the snapped video; later activations resume
     * instead of starting.
     */
    private boolean isFirstPlay = true ;
    private boolean isPaused = false ;

    /**
     * Feed parameters passed to newInstance; their key becomes selfVideoType.
     */
    SysParamBean.NearlistBean shortVideoParam = new SysParamBean.NearlistBean();

    /**
     * Stores the bean under the key that initView reads back, so the feed type comes from the
     * fragment's arguments.
     */
    public static BlinddateVerticalFragment newInstance(SysParamBean.NearlistBean bean) {
        Bundle args = new Bundle();
        args.putParcelable("shortvidebean",bean);
        BlinddateVerticalFragment fragment = new BlinddateVerticalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_vertical;
    }

    @Override
    protected void initData() {
    }


    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Subscribes to EventBus (unsubscribed in onDestroy) and reads the feed type. It then wires
     * the list: adapter, empty view with reload, layout manager, pager snapping, and a scroll
     * listener that plays on idle and loads more at the bottom.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);


        // Has to run before the player manager is fetched, because the manager is looked up by
        // this type.
        shortVideoParam = getArguments().getParcelable("shortvidebean");
        selfVideoType = shortVideoParam.key;

        playerManager = VideoPlayerManager.getInstance(selfVideoType);

        adapter  = new BaseRecyclerAdapter2<ShortVideoModel>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each holder gets the child fragment manager so it can show its bottom dialogs.
                return new BlinddateVerticalFragment.ShortVideoViewHolder(parent, getChildFragmentManager());
            }
        };

        isFemaleUser = UserSession.getSex().equals("2");

        emptyView = videolist.getEmptyView();
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        reloadingText = (TextView) emptyView.findViewById(R.id.tv_reloading);

        // The reload text on the empty view reruns onRefresh, the same path as pull-to-refresh.
        reloadingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        layoutManager = new LinearLayoutManagerWrapper(getActivity());

        videolist.setVerticalScrollBarEnabled(false);
        videolist.setLayoutManager(layoutManager);
        videolist.setAdapter(adapter);
        videolist.setItemAnimator(null);
        videolist.setRefreshingColorResources(R.color.colorPrimary);
        videolist.setRefreshListener(this);

        snapHelper = new PagerSnapHelper();
        // The snap helper is attached to the inner RecyclerView, which is the view it scrolls and
        // measures.
        snapHelper.attachToRecyclerView(videolist.getRecyclerView());

        videolist.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state is handled: once a fling settles on a page, the snapped item
                // is played.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        playVisibleVideo();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Visible positions are kept in fields; the end-of-list check below uses the last
                // one.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisiblePosition = manager.findLastVisibleItemPosition();

                // This is the layout manager's total item count, so the check asks whether the
                // last visible position is the final item. For example, with 10 items loaded,
                // position 9 being visible counts as the end.
                final int visibleItemCount = recyclerView.getLayoutManager().getItemCount();
                // 已到最后一项或不能继续向下滑动
                if ((lastVisiblePosition == visibleItemCount - 1 || !recyclerView.canScrollVertically(1))) {
                    // 大于0表示，正在向上滚动
                    if (dy > 0) {
                        // 加载更多
                        if (!isLoadingMore) {
                            loadMoreVideos();
                        }
                    }
                }
            }
        });

    }

    /**
     * Sets up the recommended follow list with its own wrapper layout manager and an adapter shown
     * with progress. The divider is drawn before the first item but not after the last.
     */
    protected void initRecommendView() {
        recommendAdapter = new BaseRecyclerAdapter2<UserInfo2>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }
        };
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recommendvideofollowlist.setLayoutManager(layoutManager);
        recommendvideofollowlist.setAdapterWithProgress(recommendAdapter);

        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dip2px(getActivity(), .3f),  DensityUtils.dip2px(getActivity(), 20.0f),10);
        itemDecoration.setDrawFirstItem(true);
        itemDecoration.setDrawLastItem(false);
        //添加分割线
        recommendvideofollowlist.addItemDecoration(itemDecoration);
    }



    /**
     * Both updated on every scroll by onScrolled.
     */
    int lastVisiblePosition;
    int firstVisibleItem;

    /**
     * Plays the item the snap helper has settled on: it finds the position and holder, ignores
     * repeats, releases and reports the previous video, records the new current item, then
     * configures and starts its player. It is called on scroll idle, and after a 16 ms post on
     * refresh and on first activation, so that layout has placed the items first.
     */
    private void playVisibleVideo() {
        //获取当前要显示播放的item
        View snapView = snapHelper.findSnapView(layoutManager);
        // A null snap view means there is no child to play yet, so nothing happens.
        if ((videolist == null) || (snapView == null)) {
            return;
        }

        // getChildAdapterPosition returns -1 for a view not bound to the adapter, and the check
        // below rejects that value.
        int position = videolist.getRecyclerView().getChildAdapterPosition(snapView);
        RecyclerView.ViewHolder baseViewHolder = videolist.getRecyclerView().getChildViewHolder(snapView);

        if (baseViewHolder != null && baseViewHolder instanceof BlinddateVerticalFragment.ShortVideoViewHolder) {
            BlinddateVerticalFragment.ShortVideoViewHolder viewHolder = (BlinddateVerticalFragment.ShortVideoViewHolder) baseViewHolder;
            String url = viewHolder.getVideoUrl();

            Logger.d( "AdapterDataObserver" , "url= " + url + " ---position = " + position + "---currentPosition=" + currentPosition);

            // Returns for the item already playing, for an item with no URL yet, or for an unbound
            // view, so repeated idle events on the same page do not restart it.
            if (playingVideoUrl.equals(url) || StringUtils.isEmpty(url) || position == -1) {
                Logger.d("重复返回");
                return;
            }
            Logger.d("继续");

            // The previous player is released first so its stats are reported under the old video
            // id before the fields below switch to the new one. An exception from either step is
            // logged, and the playback branch below still runs.
            try {
                //释放之前的播放器
                resetLastView();
                // A new video clears the user's tap-pause, so tab and lifecycle resumes apply to
                // it.
                shouldResume = true;

                currentPosition = position;
                playingVideoUrl = url;
                // Indexes videoList with the adapter position, which relies on videoList holding
                // the adapter's items in order.
                currentVideo = videoList.get(currentPosition);
                playingVideoId = currentVideo.videoid;
            } catch (Exception e) {
                Logger.d("error" + e.getMessage());
            }

            Logger.d("currShortVideoModel" + currentVideo);

            if ((baseViewHolder != null) && baseViewHolder instanceof BlinddateVerticalFragment.ShortVideoViewHolder) {
                Logger.d("开始播放");
                videoView = viewHolder.videoView;
                loveView = viewHolder.loveView;
                // Player type and manager listener are set again on every play; the listener is
                // what counts loops for the report.
                PlayerSetup.setPlayerType(4);
                playerManager.setPlayerListener(playerListener);
                Logger.d("播放器当前状态" + videoView.getCurrentState());
                // Setup and start happen only for the listed player states; in any other state the
                // view is left as it is.
                if (videoView.getCurrentState() == 0 || videoView.getCurrentState() == -1
                        || videoView.getCurrentState() == 7) {
                    Logger.d("开始播放");
                    videoView.setGSYVideoProgressListener(progressListener);
                    videoView.setKey(selfVideoType);
                    // Looping is on, so the video repeats, and each auto completion raises
                    // cycleCount.
                    videoView.setLooping(true);
                    videoView.setPlayTag(currentVideo.videoid);
                    videoView.setPlayPosition(position);
                    // Points the player at the model's video URL, with FileUtil's video cache
                    // directory.
                    videoView.setUp(currentVideo.videourl, true, FileUtil.getFileByPath(FileUtil.videoCachePath), "");
                    videoView.startPlayLogic();
                } else {
                    Logger.d("没有播放");
                }
            } else {
                Logger.d("无法播放");
            }
        }
    }

    /**
     * Does nothing before the first play, because loveView is only assigned in playVisibleVideo.
     */
    private void resetLastView() {
        if (loveView != null) {
            loveView.reset();
            // The report is sent before release and before the counters are zeroed; otherwise the
            // event would carry zeros and be dropped by recordVideoInfo's check.
            recordVideoInfo();
            // Detaching the progress listener first keeps late callbacks from writing into
            // counters that are about to be reset for the next video.
            videoView.setGSYVideoProgressListener(null);
            videoView.release();
            cycleCount = 0;
            progress = 0;
            duration = 0;
            Logger.d("resetLastView");
        }
    }

    /**
     * Posts a VideoPlayEvent with the playing video's id, duration, progress and loop count. It is
     * skipped when there is no id, or when progress or duration is still 0, for example when a
     * video is released before any progress callback.
     */
    private void recordVideoInfo() {
        if (StringUtils.isEmpty(playingVideoId) || progress == 0 || duration == 0) {
            return;
        }
        Logger.d("recordVideoInfo", "记录 curVideoid=" + playingVideoId);
        VideoPlayInfo videoPlayInfo = new VideoPlayInfo();
        videoPlayInfo.setVideoDuration(duration);
        videoPlayInfo.setVideoProgress(progress);
        videoPlayInfo.setVideoId(playingVideoId);
        videoPlayInfo.setVideoCycleCount(cycleCount);
        EventBus.getDefault().post(new VideoPlayEvent(videoPlayInfo));
        Logger.d("结束recordVideoInfo" + playingVideoId);
    }

    /**
     * Stores position and total duration divided by 100 with integer division. A position of 15300
     * and a total of 60000 become 153 and 600, and any position under 100 becomes 0, which
     * recordVideoInfo treats as nothing to report.
     */
    VideoProgressListener progressListener = new VideoProgressListener() {
        @Override
        public void onProgress(int type, int percent, int currentPosition, int totalDuration) {
            progress = currentPosition / 100;
            duration = totalDuration / 100;
        }
    };

    /**
     * Registered with the manager on each play. Only onAutoCompletion changes state, counting
     * loops for recordVideoInfo; the other callbacks just log.
     */
    VideoPlayerListener playerListener = new VideoPlayerListener() {
        @Override
        public void onPrepared() {
            Logger.d( "onPrepared");
        }

        @Override
        public void onAutoCompletion() {
            cycleCount++;
            Logger.d( "onAutoCompletion");
        }

        @Override
        public void onCompletion() {
            Logger.d( "onCompletion");
        }

        @Override
        public void onBufferingUpdate(int percent) {
            Logger.d( "onBufferingUpdate---percent= " + percent);
        }

        @Override
        public void onSeekComplete() {
            Logger.d( "onSeekComplete");
        }

        @Override
        public void onError(int what, int extra) {
            Logger.d( "onBufferingUpdate---what= " + what + "---extra= " + extra);
        }

        @Override
        public void onInfo(int what, int extra) {
            Logger.d( "onInfo---what= " + what + "---extra= " + extra);
        }

        @Override
        public void onVideoSizeChanged() {
            Logger.d( "onVideoSizeChanged");
        }

        @Override
        public void onBackFullscreen() {
            Logger.d( "onBackFullscreen");
        }


        @Override
        public void onVideoPause() {
            Logger.d( "onVideoPause");
        }

        @Override
        public void onVideoResume() {
            Logger.d( "onVideoResume");
        }

        @Override
        public void onVideoResume(boolean seek) {
            Logger.d( "onVideoResume---seek= " + seek);
        }
    };

    /**
     * Detaches the listener and stops the manager that serves this feed type.
     */
    protected void stopPlay(){
        if (playerManager!=null) {
            playerManager.setPlayerListener(null);
            playerManager.stop();
        }
    }
    /**
     * Returns the model last picked by playVisibleVideo, or an empty model before any play.
     */
    public ShortVideoModel getCurrentVideo() {
        return currentVideo;
    }

    /**
     * Reloads page 0 for this feed type while the list shows its progress view. The result either
     * replaces the whole list or switches to the empty view.
     */
    @Override
    public void onRefresh() {
        pagenum = 0;
        videolist.showProgress();
        new UserApi2().getShortVideos(selfVideoType, pagenum, new LoadCallback<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> datas) {

                // Callbacks can arrive after the activity or views are gone, and these guards drop
                // the result in that case.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (videolist == null) {
                    return;
                }
                // Non-empty data replaces everything; playingVideoUrl is cleared so that the first
                // new item is not skipped as the one already playing.
                if (datas != null && datas.size() > 0) {
                    playingVideoUrl = "";
                    videoList.clear();
                    adapter.clear();
                    // videoList now refers to the callback's list, which load-more appends to
                    // afterwards.
                    videoList = datas;
                    adapter.addAll(videoList);
                    adapter.notifyDataSetChanged();
                    // Scrolls to the top, then plays after a 16 ms post so the snap helper finds
                    // the newly laid-out first item.
                    videolist.scrollToPosition(0);
                    if (videolist != null) {
                        videolist.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playVisibleVideo();
                            }
                        }, 16);
                    }

                } else {
                    // Empty data shows the empty view, and the follow feed gets its own message.
                    if (selfVideoType.equals("follow")) {
                        tvEmpty.setText("暂无关注人视频");
                    } else {
                        tvEmpty.setText("暂无视频，请稍后重试");
                    }
                    videolist.showEmpty();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (videolist == null) {
                    return;
                }
                // On failure, existing items stay visible; only an empty list falls back to the
                // empty view with a network message. Error code -1 gets a network toast, and other
                // codes show the server message.
                if (videoList != null && videoList.size() > 0) {
                    videolist.showRecycler();
                } else {
                    videolist.showEmpty();
                    tvEmpty.setText("当前网络连接失败，请稍后后重试");
                }
                if (errCode == -1) {
                    ToastUtil.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Requests the next page and appends it to both videoList and the adapter, so positions stay
     * aligned for playVisibleVideo. isLoadingMore guards against overlap here, and onScrolled also
     * checks it before calling.
     */
    public void loadMoreVideos() {
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        // The page number goes up before the request and is rolled back on failure, so a retry
        // after an error asks for the same page again.
        pagenum = pagenum + 1;
        new UserApi2().getShortVideos(selfVideoType, pagenum, new LoadCallback<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> datas) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (videolist == null) {
                    return;
                }
                videolist.showRecycler();
                // An empty page adds nothing but leaves pagenum advanced, so the next call asks
                // for the page after it.
                if (datas != null && datas.size() > 0) {
                    videoList.addAll(datas);
                    adapter.addAll(datas);
                }
                isLoadingMore = false;
            }

            @Override
            public void onFail(int errCode, String msg) {
                pagenum = pagenum - 1;

                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                if (videolist == null) {
                    return;
                }
                // The adapter's load-more view is stopped and replaced by the error layout, and
                // the flag is cleared so a later scroll can ask for the same page again.
                try {
                    if (adapter != null) {
                        adapter.stopMore();
                        adapter.setError(R.layout.view_adaptererror);
                        isLoadingMore = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    isLoadingMore = false;
                }
                if (errCode == -1) {
                    ToastUtil.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        Logger.d( "lazyFetchData");
        onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.e( "setUserVisibleHint: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.e( "onViewCreated: " + this.getUserVisibleHint());
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        Logger.d( "onDestroyView--selfVideoType="+ selfVideoType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerManager!=null) {
            VideoPlayerManager.release(selfVideoType);
        }

        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onVolumeChanged(int volume) {
        Logger.e( "onVolumeChanged: " + volume);
    }

    @Override
    public void onPause() {
        Logger.e( "onPause---selfVideoType=" + selfVideoType + "          currentVideoType=" + currentVideoType);
        super.onPause();
        isPaused = true;
        pausePlayVideo();
    }

    @Override
    public void onResume() {
        Logger.e( "onResume---selfVideoType=" + selfVideoType + "          currentVideoType=" + currentVideoType);
        super.onResume();

        isPaused = false;
        if (currentVideoType.equals(selfVideoType)&&getUserVisibleHint()){
            resumePlayVideo();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder event) {
        Log.i(TAG, "RefreshRecommendEvent");
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {
                if (event.getValue().equals("shortvideo")) {
                    if (getUserVisibleHint() && ActivityForegroundTracker.getInstance().isForeground()) {
                        if (currentVideoType.equals(selfVideoType)) {
                            onRefresh();
                        }
                    }
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder2 liveToMainTabEvent) {
        Logger.info("onEventBus liveToMainTabEvent  positon  = " + liveToMainTabEvent.getText());
        if (Build.VERSION.SDK_INT >= 18) {
            if (getActivity().isFinishing()||getActivity().isDestroyed()) {
                return;
            }
        }
        if (liveToMainTabEvent == null) {
            return;
        }
        Logger.d( "VIDEOTEST","LiveToMainTabEvent--shortVideoPlayerManager=" + playerManager.getPlayTag());
        if (videoView != null) {
            Logger.d( "VIDEOTEST","LiveToMainTabEvent--videoView=" + videoView.getPlayTag());
        }

        Logger.d( "VIDEOTEST","onEventBus " + getUserVisibleHint());
        if (!currentVideoType.equals(selfVideoType)) {
            pausePlayVideo();
            Logger.d( "VIDEOTEST","pausePlayVideo");
        } else {
            if (getUserVisibleHint()) {
                if (isFirstPlay) {
                    Logger.d( "VIDEOTEST","fristPlay");
                    if (videolist != null) {
                        // The 16 ms post lets the list lay out before the snap view is looked up;
                        // isFirstPlay is cleared only when the post actually runs.
                        videolist.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playVisibleVideo();
                                isFirstPlay = false;
                            }
                        }, 16);
                    }
                } else {
                    Logger.d("VIDEOTEST", "resumePlayVideo");
                    resumePlayVideo();
                }
            } else {
                Logger.d( "VIDEOTEST","getUserVisibleHint=false");
                pausePlayVideo();
            }
        }
    }
    /**
     * Feed type named by the last PageSelectEvent, empty until one arrives; it is compared with
     * selfVideoType to decide whether this fragment may play.
     */
    public String currentVideoType = "" ;

    /**
     * This fragment's own feed type; initView replaces the default with the argument's key.
     */
    private String selfVideoType = "recomm" ;
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PageSelectEvent.Payload payload) {
        Logger.d( TAG,"AddShortVideoEvent.CurrVideoType");
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        try {

            Logger.d("VIDEOTEST", "CurrVideoType--shortVideoPlayerManager=" + playerManager.getPlayTag());
            if (videoView != null) {
                Logger.d( "VIDEOTEST","LiveToMainTabEvent--videoView=" + videoView.getPlayTag());
            }
            currentVideoType = payload.getVideoType();
                Logger.d( TAG,"AddShortVideoEvent.CurrVideoType =" + currentVideoType);
                Logger.d( "VIDEOTEST","AddShortVideoEvent.CurrVideoType =" + currentVideoType);
                Logger.d( "VIDEOTEST","AddShortVideoEvent.selfVideoType =" + selfVideoType);

                // An empty type counts as a match, so a payload with no type starts or resumes
                // this feed.
                if (StringUtils.isEmpty(currentVideoType)||currentVideoType.equals(selfVideoType)) {
                    if (isFirstPlay) {
                        Logger.d( "VIDEOTEST","fristPlay");
                        if (videolist != null) {
                            videolist.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    playVisibleVideo();
                                    isFirstPlay = false;
                                }
                            }, 16);
                        }
                    } else {
                        Logger.d( "VIDEOTEST","resumePlayVideo");
                        resumePlayVideo();
                    }

                } else {
                    Logger.d( "VIDEOTEST","pausePlayVideo");
                    pausePlayVideo();
                }
                if (loveView != null) {
                    loveView.reset();
                }
        } catch (Exception e) {
            Logger.d("VIDEOTEST", "error" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Pause and resume both go through the manager under this feed's key, so they act on whatever
     * player it holds for that type.
     */
    private void pausePlayVideo() {
        if (playerManager!=null) {
            playerManager.pause(selfVideoType);
        }
    }

    /**
     * Skipped while shouldResume is false, that is, after togglePlay last returned false for the
     * current video.
     */
    private void resumePlayVideo() {
        if (shouldResume&&playerManager!=null) {
            playerManager.resume(selfVideoType);
        }
    }


    /**
     * Full-screen item holding the player, heart overlay and action controls for one video.
     * bindVideo sets which controls show for the user's own videos versus others' and wires
     * listeners that call the server and roll back on failure. The fragment reads videoView,
     * loveView and getVideoUrl when the item snaps into place.
     */
    public class ShortVideoViewHolder extends BaseViewHolder {
        public static final String TAG = "shortVideoModelViewHolder";

        public LoveView loveView;

        // 视频内容
        public ShanaiShortVideoView videoView;
        /**
         * Empty until bindVideo runs, and playVisibleVideo will not play an item whose URL is
         * empty.
         */
        String videoUrl = "";

        // 视频左下角
        RoundButton datingMark; // 相亲标志

        // 视频右下角 本人头像
        CircleImageView selfHead;

        // 视频右下角 更多
        LinearLayout videoMoreLayout;
        ImageView ivHintimg;

        // 视频右下角
        public LinearLayout userFunctionLayout;

        // 发布短视频
        LinearLayout issueVideoLayout;
        ImageView addVideoIcon;
        TextView addVideoText;

        // 点赞
        LinearLayout evaluationLayout;
        ShineButton sbEvaluationok;
        TextView evaluationCount;

        // 分享
        LinearLayout shareLayout;
        ImageView ivShare;
        TextView shareCount;

        // 视频左下角
        public LinearLayout userInfoLayout;
        // 视频左下角 他人头像
        CircleImageView otherHead;
        // 视频左下角 他人昵称
        AppCompatTextView tvNickname;
        // 关注按钮
        RoundButton rbFollow;
        /**
         * Local follow and praise state of the bound video; clicks toggle it and failed server
         * calls restore it.
         */
        boolean isFollowed = false;
        boolean isPraised = false;
        /**
         * One API object per holder for video-field updates and one for follow calls.
         */
        private UserApi2 videoApi = new UserApi2();
        private UserApi followApi = new UserApi();

        // 用户操作 包含 观看直播、 通话、 聊天
        LinearLayout userActionLayout;
        // 观看直播
        LinearLayout watchLiveLayout;
        // 直播标志
        AVLoadingIndicatorView loadingView;
        // 通话按钮
        LinearLayout callLayout;
        // 提示语
        AppCompatTextView promptText;
        // 聊天按钮
        LinearLayout sayHelloLayout;

        // 全面屏用于展示虚拟按键的占位图
        RelativeLayout spaceLayout;
        ImageView space1Icon;
        ImageView space2Icon;

        /**
         * The fragment's child manager, used to show the share and own-video dialogs.
         */
        public FragmentManager fragmentManager;

        /**
         * Inflates the item layout and looks up every overlay view once; bindVideo only changes
         * their content and visibility.
         */
        public ShortVideoViewHolder(ViewGroup parent, FragmentManager fragmentManager) {
            super(parent, R.layout.item_shortvideo);
            this.fragmentManager = fragmentManager;
            loveView = findView(R.id.contentview);
            videoView = findView(R.id.shanaishortvideo_view);
            datingMark = findView(R.id.datingvideomark);

            selfHead = (CircleImageView) findView(R.id.selfcirheadpho);
            videoMoreLayout = (LinearLayout) findView(R.id.ll_videomore);
            ivHintimg = (ImageView) findView(R.id.iv_hintimg);
            userFunctionLayout = findView(R.id.ll_userfunction);
            issueVideoLayout = (LinearLayout) findView(R.id.ll_issuevideo);
            addVideoIcon = findView(R.id.iv_addshortvideo);
            addVideoText = (TextView) findView(R.id.tv_addshortvideo);
            evaluationLayout = (LinearLayout) findView(R.id.ll_evaluation);
            sbEvaluationok = (ShineButton) findView(R.id.sb_evaluationok);
            evaluationCount = (TextView) findView(R.id.tv_evaluationcount);
            shareLayout = (LinearLayout) findView(R.id.ll_sharevideo);
            ivShare = findView(R.id.iv_share);
            shareCount = (TextView) findView(R.id.tv_sharecount);

            userInfoLayout = (LinearLayout) findView(R.id.ll_userinfo);
            otherHead = findView(R.id.othercirheadpho);
            tvNickname = (AppCompatTextView) findView(R.id.tv_nickname);
            rbFollow = findView(R.id.rb_follow);
            userActionLayout = (LinearLayout) findView(R.id.ll_useraction);
            watchLiveLayout = (LinearLayout) findView(R.id.ll_watchlive);
            loadingView = findView(R.id.av_loading);
            callLayout = (LinearLayout) findView(R.id.ll_callbutton);
            promptText = findView(R.id.tv_prompt);
            sayHelloLayout = (LinearLayout) findView(R.id.ll_sayhellow);

            spaceLayout = findView(R.id.rl_space);
            space1Icon = findView(R.id.iv_space1);
            space2Icon = findView(R.id.iv_space2);
        }

        /**
         * Read by playVisibleVideo to spot repeats and unbound items.
         */
        protected String getVideoUrl(){
            return videoUrl;
        }

        @Override
        protected int getDataPosition() {
            return super.getDataPosition();
        }

        /**
         * Adapter entry point; the cast expects ShortVideoModel items, which is what the
         * fragment's adapter holds.
         */
        @Override
        public void setData(Object data) {
            bindVideo((ShortVideoModel) data);
        }

        /**
         * Calls super.setData first so getDataPosition and the base holder see the new item, then
         * branches on whether the session user owns the video.
         */
        public void bindVideo(final ShortVideoModel video) {
            super.setData(video);

            // Ownership is decided by comparing the session user id with the video's userid.
            final boolean isSelfVideo = UserSession.getUserid().equals(video.userid);

            // 根据手机宽高比，区分普通屏幕与全面屏，全面屏需要显示底部的使用空间
            double height = ScreenUtil.getScreenRatio(getContext());
            // Ratios below 1.96 show space2, and 1.96 or above show space1. For example, 1.85
            // shows space2 and 2.0 shows space1.
            if(height <= 1.78) { // 普通屏
                space1Icon.setVisibility(View.GONE);
                space2Icon.setVisibility(View.VISIBLE);
            } else if(height > 1.78 && height < 1.96){ // 全面屏，但宽高比小于1.96的按钮高度用space-2
                space1Icon.setVisibility(View.GONE);
                space2Icon.setVisibility(View.VISIBLE);
            } else {
                space1Icon.setVisibility(View.VISIBLE);
                space2Icon.setVisibility(View.GONE);
            }

            if (isSelfVideo) {
                // 视频右下角用户操作
                userActionLayout.setVisibility(View.GONE);
                // 视频左下角信息
                userInfoLayout.setVisibility(View.GONE);

                // 发布短视频
                issueVideoLayout.setVisibility(View.GONE);

                // 视频右下角 本人头像 更多
                selfHead.setVisibility(View.VISIBLE);
                videoMoreLayout.setVisibility(View.VISIBLE);

                // 第一项不显示更多提示
                Logger.d("getDataPosition()= " + getDataPosition());
                // Position 0 is the only case where this branch sets the hint's visibility.
                if (getDataPosition() == 0) {
                    ivHintimg.setVisibility(View.GONE);
                }

                if (video.isSimulationVideo.equals("1")) { // 模拟出来的相亲视频（左下角相亲假视频label）
                    datingMark.setVisibility(View.VISIBLE);
                } else {
                    datingMark.setVisibility(View.GONE);
                }

                // 视频右下角更多
                if (!StringUtils.isEmpty(video.smallheadpho)) {
                    // Loads the head photo at high priority, bypassing the memory cache, and falls
                    // back to the default avatar for the video's sex on error or when no photo URL
                    // exists.
                    Glide.with(selfHead.getContext()).load(video.smallheadpho).priority(Priority.HIGH).skipMemoryCache(true
                    ).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().error(ChatHelpers.getDefaultAvatar(video.sex)).into(selfHead);
                } else {
                    Glide.with(selfHead.getContext()).load(ChatHelpers.getDefaultAvatar(video.sex)).into(selfHead);
                }

                videoMoreLayout.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关闭更多提示消失
                        PreferenceHelper sysPreferenceHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
                        // The preference is turned off and the hint hidden before the dialog
                        // opens.
                        sysPreferenceHelper.put("setmatchvideohint", false);
                        ivHintimg.setVisibility(View.GONE);

                        // 弹窗
                        new SelfShortVideoBottomDialog(getContext(), video).show(fragmentManager);
                    }
                });

            } else {
                // 视频右下角 本人头像 更多
                selfHead.setVisibility(View.GONE);
                videoMoreLayout.setVisibility(View.GONE);
                ivHintimg.setVisibility(View.GONE);
                datingMark.setVisibility(View.GONE);

                // 视频右下角用户操作
                userActionLayout.setVisibility(View.VISIBLE);
                // 视频左下角信息
                userInfoLayout.setVisibility(View.VISIBLE);

                // 发布短视频
                issueVideoLayout.setVisibility(View.VISIBLE);

                // When either application flag equals "1", only the chat entry is shown, whatever
                // the sex or live state.
                if (MiChatApplication.isappcheck.equals("1") || MiChatApplication.vipLevel.equals("1")) {
                    watchLiveLayout.setVisibility(View.GONE);
                    callLayout.setVisibility(View.GONE);
                    sayHelloLayout.setVisibility(View.VISIBLE);
                } else {
                    if (video.sex.equals(UserSession.getSex())) { // 同性不显示通话和聊天
                        watchLiveLayout.setVisibility(View.GONE);
                        callLayout.setVisibility(View.GONE);
                        sayHelloLayout.setVisibility(View.GONE);
                    } else if (!StringUtils.isEmpty(video.LiveInfo)) { // 异性视频正在直播
                        watchLiveLayout.setVisibility(View.VISIBLE);
                        callLayout.setVisibility(View.GONE);
                        sayHelloLayout.setVisibility(View.GONE);
                    } else { // 异性视频没有直播
                        watchLiveLayout.setVisibility(View.GONE);
                        callLayout.setVisibility(View.VISIBLE);
                        sayHelloLayout.setVisibility(View.VISIBLE);
                    }
                }

                // （左下角）视频作者信息
                if (!StringUtils.isEmpty(video.smallheadpho)) {
                    Glide.with(otherHead.getContext()).load(video.smallheadpho).priority(Priority.HIGH).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().error(ChatHelpers.getDefaultAvatar(video.sex)).into(otherHead);
                } else {
                    Glide.with(otherHead.getContext()).load(ChatHelpers.getDefaultAvatar(video.sex)).into(otherHead);
                }
                // The nickname falls back to the user number; if both are empty the text is not
                // set here.
                if (!StringUtils.isEmpty(video.nickname)) {
                    tvNickname.setText(video.nickname);
                } else if (!StringUtils.isEmpty(video.usernum)) {
                    tvNickname.setText(video.usernum);
                }

                // 用户是否关注 N表示未关注，显示关注按钮，Y表示已关注
                if (!StringUtils.isEmpty(video.isfollow) && video.isfollow.equals("N")) {
                    // Same-sex videos do not show the follow button even when unfollowed.
                    if (!isSelfVideo && !video.sex.equals(UserSession.getSex())) {
                        isFollowed = false;
                        rbFollow.setVisibility(View.VISIBLE);
                    } else {
                        rbFollow.setVisibility(View.GONE);
                    }
                } else {
                    // An isfollow that is empty or anything other than N counts as followed and
                    // hides the button.
                    isFollowed = true;
                    rbFollow.setVisibility(View.GONE);
                }

                // Optimistic toggle: state and button change at once, and follow or unfollow puts
                // them back if the server call fails.
                rbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFollowed) {
                            isFollowed = false;
                            // 显示关注按钮,恢复关注按钮状态为可关注
                            rbFollow.setVisibility(View.VISIBLE);
                            unfollow(video);
                        } else {
                            isFollowed = true;
                            // 隐藏关注按钮
                            rbFollow.setVisibility(View.GONE);
                            follow(video);
                        }
                    }

                });

                // The follow state is set a second time here from isfollow with the same sex
                // check as above, and this listener replaces the earlier one.
                if (!StringUtils.isEmpty(video.isfollow)) {
                    if (video.isfollow.equals("N") && !video.sex.equals(UserSession.getSex())) {
                        isFollowed = false;
                        rbFollow.setVisibility(View.VISIBLE);
                    } else {
                        isFollowed = true;
                        rbFollow.setVisibility(View.GONE);
                    }
                } else {
                    isFollowed = true;
                    rbFollow.setVisibility(View.GONE);
                }

                rbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (isFollowed) {
                            isFollowed = false;
                            // 显示关注按钮,恢复关注按钮状态为可关注
                            rbFollow.setVisibility(View.VISIBLE);
                            unfollow(video);
                        } else {
                            isFollowed = true;
                            // 隐藏关注按钮
                            rbFollow.setVisibility(View.GONE);
                            follow(video);
                        }
                    }

                });

                // 通话
                callLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts a call to the video's author through CallUtils, passing a fixed
                        // charge type together with the video id, nickname and head photo.
                        int chargeType = 1000;
                        CallUtils.callAudioOrVideo(getContext(), chargeType, video.userid, "shorvideo", video.videoid
                                , video.nickname, video.smallheadpho);
                    }
                });

                // 聊天
                sayHelloLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the chat screen for the video's author and reports the chat action
                        // through UmengReporter.
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        param.userid = video.userid;
                        ChatLauncher.openChat(BlinddateVerticalFragment.this.getActivity(), param);
                        UmengReporter.getInstance().reportOtherPersonInfo("chat");
                    }
                });

                // 观看直播
                watchLiveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routes the stored LiveInfo string through DeepLinkRouter; an empty
                        // LiveInfo does nothing.
                        if (!StringUtils.isEmpty(video.LiveInfo)) {
                            DeepLinkRouter.handleUri(video.LiveInfo, BlinddateVerticalFragment.this.getContext());
                        }
                    }
                });

                // 视频底部语言提示
                if (!StringUtils.isEmpty(video.prompt)) {
                    promptText.setText(video.prompt);
                } else {
                    promptText.setText("");
                }
            }

            // videoUrl is set for every video, whether or not a cover image is present.
            videoUrl = video.videourl;
            // A new ImageView is built for each binding and set as the player's thumbnail. Without
            // a cover URL, a blank ImageView replaces any thumbnail left from the previous
            // binding.
            if (!StringUtils.isEmpty(video.videoimgurl)) {
                ImageView imageView = new ImageView(getContext());
                //设置imageview的scaleType为centerCrop，填充整个屏幕
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(imageView.getContext())
                        .load(video.videoimgurl)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .into(imageView);
                videoView.setThumbImageView(imageView);
            } else {
                videoView.setThumbImageView(new ImageView(getContext()));
            }

            // 发布短视频
            issueVideoLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 发布短视频前检测权限
                    if(PackageUtils.isBlocked(BlinddateVerticalFragment.this.getContext(), "upshortvideo")) {
                        return;
                    }
                    DeepLinkRouter.handleUri("in://addshortvideo", getContext());
                }
            });

            // 查看用户信息
            View.OnClickListener userClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openUserInfo(getContext(), video.userid);
                }
            };
            // (右下角) 本人头像
            selfHead.setOnClickListener(userClickListener);
            // (左下角) 作者头像
            otherHead.setOnClickListener(userClickListener);

            // (左下角) 作者昵称
            userInfoLayout.setOnClickListener(userClickListener);

            // 视频点赞
            evaluationCount.setText(formatCount("praise", video.praise));
            // 用户是否点赞 Y表示点赞，N表示没有点赞
            if (!StringUtils.isEmpty(video.isUp)) {
                // An empty isUp is treated as praised, the same as any value other than N.
                if (video.isUp.equals("N")) {
                    isPraised = false;
                    sbEvaluationok.setChecked(false,false);
                } else {
                    isPraised = true;
                    sbEvaluationok.setChecked(true,false);
                }
            } else {
                isPraised = true;
                sbEvaluationok.setChecked(true,false);
            }

            sbEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The count changes at once; a failure in praise or unpraise resets the check,
                    // the flag and the count.
                    if (isPraised) {
                        // 取消点赞
                        sbEvaluationok.setChecked(false);
                        isPraised = false;
                        // The model's count is changed at once, and praise or unpraise undoes the
                        // change on failure.
                        video.praise = video.praise - 1;
                        evaluationCount.setText(formatCount("praise", video.praise));
                        unpraise(video);
                    } else {
                        // 点赞
                        sbEvaluationok.setChecked(true, true);
                        isPraised = true;
                        video.praise = video.praise + 1;
                        evaluationCount.setText(formatCount("praise", video.praise));
                        praise(video);
                    }
                }
            });

            // 喜欢回调中未点赞时点赞
            loveView.setOnLikeListener( new LoveView.OnLikeListener() {
                @Override
                public void onLike() {
                    // Only a like from the unchecked state praises, so repeated likes never
                    // unpraise or add to the count twice.
                    if (!sbEvaluationok.isChecked()) {
                        // 点赞
                        sbEvaluationok.setChecked(true, true);
                        isPraised = true;
                        video.praise = video.praise + 1;
                        evaluationCount.setText(formatCount("praise", video.praise));
                        praise(video);
                    }
                }
            });

            loveView.setOnPauseListener( new LoveView.OnPauseListener() {
                @Override
                public void onPause() {
                    if (videoView != null) {
                        // A tap on the overlay toggles playback, and the result goes into the
                        // fragment's shouldResume so later resumes respect it.
                        shouldResume = videoView.togglePlay();
                    }
                }
            });

            loveView.setOnLongClickListener( new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Logger.d("LoveView", "onLongClick=" + v);
                    // Returns false, so the long press is not consumed.
                    return false;
                }
            });

            // 分享
            shareCount.setText(formatCount("shares", video.shares));

            shareLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes isSelfVideo so the share dialog knows whether the viewer owns the
                    // video.
                    new ShortVideoBottomDialog(getContext(), video,isSelfVideo).show(fragmentManager);
                }
            });

        }

        /**
         * Sends the praise field as 1. Success marks isUp as Y and posts a PraiseEvent carrying
         * the holder's current flag. Failure unchecks the button, clears the flag and takes back
         * the optimistic +1.
         */
        public void praise(final ShortVideoModel videoModel) {
            // 点赞：调用服务器接口
            videoApi.updateVideoField(videoModel.videoid, "praise", "1", new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    videoModel.isUp = "Y";
                    EventBus.getDefault().post(new PageSelectEvent.PraiseEvent(videoModel, isPraised));
                }

                @Override
                public void onFail(int errCode, String msg) {
                    ToastUtil.show(msg);
                    sbEvaluationok.setChecked(false, true);
                    isPraised = false;
                    videoModel.praise = videoModel.praise - 1;
                    evaluationCount.setText(formatCount("praise", videoModel.praise));
                }
            });
        }

        /**
         * Sends the praise field as 2. Success marks isUp as N and posts the PraiseEvent. Failure
         * re-checks the button, sets the flag and adds the 1 back.
         */
        public void unpraise(final ShortVideoModel videoModel) {
            // 取消点赞：调用服务器接口
            videoApi.updateVideoField(videoModel.videoid, "praise", "2", new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    videoModel.isUp = "N";
                    EventBus.getDefault().post(new PageSelectEvent.PraiseEvent(videoModel, isPraised));
                }

                @Override
                public void onFail(int errCode, String msg) {
                    ToastUtil.show(msg);
                    sbEvaluationok.setChecked(true, false);
                    isPraised = true;
                    videoModel.praise = videoModel.praise + 1;
                    evaluationCount.setText(formatCount("praise", videoModel.praise));
                }
            });
        }

        // 加关注
        public void follow(final ShortVideoModel video) {
            // Success marks the model as followed, posts a TrendUserFlagParam with true and shows
            // the server's reply text when the fragment still has a context. Failure shows the
            // button again so it can be retried.
            followApi.followUserByType("short_video", video.userid, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    video.isfollow = "Y";
                    // 关注成功后通知更新关注状态
                    EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(video.userid, true));
                    if (BlinddateVerticalFragment.this.getContext() != null) {
                        Toast.makeText(BlinddateVerticalFragment.this.getContext(), data, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFail(int errCode, String msg) {
                    ToastUtil.show(msg);
                    // 关注失败恢复关注按钮状态可以点击
                    isFollowed = false;
                    rbFollow.setVisibility(View.VISIBLE);
                }
            });
        }

        // 取关
        public void unfollow(final ShortVideoModel video) {
            // Calls followUser with the author id. Success marks the model as N and posts the flag
            // as false. Failure hides the button again and restores the followed state.
            followApi.followUser(video.userid, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // 取消关注成功后通知更新关注状态
                    video.isfollow = "N";
                    EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(video.userid, false));
                }

                @Override
                public void onFail(int errCode, String msg) {
                    ToastUtil.show(msg);
                    // 取消关注失败恢复关注按钮状态为不可以点击
                    isFollowed = true;
                    rbFollow.setVisibility(View.GONE);
                }
            });
        }

        /**
         * A count of 0 or less gives the share label for "shares" and "0" for other actions, and 1
         * to 9999 print as they are. Larger counts become tens of thousands with one decimal,
         * rounded half-up, plus a W. For example, 12345 gives 1.2345, which rounds to 1.2W, and
         * 12500 gives 1.25, which rounds to 1.3W.
         */
        public String formatCount(String action, int count) {
            String str = "";
            if (count <= 0) {
                str = action.equals("shares") ? "分享" : "0";
            } else if (count < 10000) {
                str = count + "";
            } else {
                double da = count / 10000.0;
                // The BigDecimal is built from the double's decimal string, so rounding works on
                // the shown digits rather than the double's binary value.
                BigDecimal bd = BigDecimal.valueOf(da);
                bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
                // doubleValue turns the result back into a double, so a whole value keeps one
                // decimal; 10000 prints as 1.0W and 15000 as 1.5W.
                str = bd.doubleValue() + "W";
            }
            return str;
        }
    }
}
