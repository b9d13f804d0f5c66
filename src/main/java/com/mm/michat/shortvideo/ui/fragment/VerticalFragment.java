/*
 * Shows a vertical, page-snapping feed of short videos for one feed key, which is taken from the
 * fragment's arguments. Pages are fetched through AdapterHelper, and the item that snaps into
 * place is played when scrolling stops. Playback goes through a VideoPlayerManager instance tied
 * to that key, and each switch first posts the outgoing video's progress, duration and loop count
 * as a VideoPlayEvent. EventBus messages about the home tab and the selected feed type fill
 * sourceTab and currentVideoType, and the feed plays or resumes only while currentVideoType
 * matches its own key. Each ShortVideoViewHolder binds one ShortVideoModel: it shows author
 * controls or viewer controls, and it applies likes and follows to the UI at once, rolling them
 * back if the request fails.
 */
package com.mm.michat.shortvideo.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MarqueTextView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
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

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder2;
import unnamed.DividerDecoration;
import unnamed.DensityUtils;
import unnamed.ScreenUtils;
import unnamed.Logger;
import unnamed.ActivityForegroundTracker;
import unnamed.ChatLauncher;
import unnamed.StringHolder;
import unnamed.UserApi;
import unnamed.AppConfigManager;
import unnamed.DeepLinkRouter;
import unnamed.EventListener;
import unnamed.ResultCallback;
import unnamed.FeeNoticeDialog;
import unnamed.IntentNavigator;
import unnamed.StringHolder2;
import unnamed.UserSession;
import unnamed.UserInfo2;
import unnamed.TrendParams;
import unnamed.AdapterHelper;
import unnamed.PageSelectEvent;
import unnamed.VideoPlayEvent;
import unnamed.CallUtils;
import unnamed.PackageUtils;
import unnamed.PrefsHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.ErrorReporter;
import unnamed.VideoPlayerManager;
import unnamed.VideoPlayerListener;
import unnamed.VideoProgressListener;
import unnamed.PlayerSetup;
import android.support.v4.app.FragmentManager;
import unnamed.VolumeMonitor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnRefreshListener for the list's pull-to-refresh and VolumeListener, whose callback
 * here only logs the new volume.
 */
public class VerticalFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener,VolumeMonitor.VolumeListener {
    @BindView(R.id.videolist)
    public EasyRecyclerView videolist;
    @BindView(R.id.recommendvideofollowlist)
    public EasyRecyclerView recommendvideofollowlist;
    @BindView(R.id.ll_recommendfollow)
    public LinearLayout llRecommendfollow;
    @BindView(R.id.tv_onrefre)
    public TextView tvOnrefre;
    public static final String TAG = "VerticalFragment";
    /**
     * Holds the same ShortVideoModel objects as videoList, and the two are always filled together,
     * so an adapter position can be used as an index into videoList.
     */
    BaseRecyclerAdapter2<ShortVideoModel> videoAdapter;    //视频列表适配器
    LinearLayoutManagerWrapper videoLayoutManager;    //垂直布局管理器
    /**
     * Both are refreshed in onScrolled from the layout manager and feed the load-more check there.
     */
    int firstVisibleItem;        //列表第一项位置
    int lastVisiblePosition;    //列表最后一项位置
    View emptyView;
    TextView tvEmpty;
    ImageView ivEmpty;
    TextView reloadText;

    /**
     * onRefresh replaces this reference with the response list itself, and loadMore appends to it,
     * so it must stay in the same order as the adapter.
     */
    ArrayList<ShortVideoModel> videoList = new ArrayList<>();    //视频数据列表
    private BaseRecyclerAdapter2<UserInfo2> followAdapter;
    private List<UserInfo2> followList = new ArrayList<>();

    private LoveView loveView;
    /**
     * The player view and heart view of the item that is playing now; resetLastView uses them to
     * tear down the previous item before a new one starts.
     */
    private ShanaiShortVideoView shortVideoView;

    private List<String> playedVideoUrls = new ArrayList<>(); //已弹出付费提示的视频地址
    private FeeNoticeDialog feeDialog;

    /**
     * One manager per feed key, fetched in initView and released for that key in onDestroy; pause
     * and resume also pass the key.
     */
    VideoPlayerManager playerManager;

    /**
     * Starts as an empty model so getCurrentModel is never null before the first video plays;
     * playCurrentItem replaces it with the row at currentPosition.
     */
    ShortVideoModel currentModel = new ShortVideoModel();
    int currentPosition = -1;    //防止重复播放的
    /**
     * playCurrentItem does not restart a video whose URL equals this value; onRefresh clears it so
     * that the first row of a new page can play even if its URL is unchanged.
     */
    String currentVideoUrl = "";    //防止重复播放的
    /**
     * Kept separately from currentModel so recordVideoInfo reports the video that was playing,
     * even after currentModel has moved on.
     */
    String currentVideoId = "";
    /**
     * Filled by the playback callbacks and zeroed by resetLastView once recordVideoInfo has
     * reported them.
     */
    int loopCount = 0;
    int playProgress = 0;
    int videoDuration = 0;

    Unbinder unbinder;

    /**
     * Zero-based page index: onRefresh sets it to 0, loadMore increments it before each request
     * and steps it back on failure.
     */
    int pagenum = 0;

    boolean isSingleVideoMode = true;
    private boolean isLoadingMore = false;
    private boolean autoPlayEnabled = true; //用于记录是否开启自动播放

    /**
     * Cleared only inside the delayed runnable that performs the first playCurrentItem, so later
     * tab or type events resume the player instead of starting it again.
     */
    private boolean isFirstPlay = true;
    /**
     * Set by onPause and onResume.
     */
    private boolean isPaused = false;

    /**
     * Makes each fling settle on exactly one full item; playCurrentItem asks it which view has
     * settled.
     */
    PagerSnapHelper snapHelper;
    SysParamBean.NearlistBean nearListBean = new SysParamBean.NearlistBean();
    private String selfVideoType = "recomm";//本页是推荐还是关注
    /**
     * Holds the home tab name from the latest StringHolder2 event; onResume resumes playback only
     * while it is "shortvideo".
     */
    public String sourceTab = "";
    public String currentVideoType = ""; //记录当前视频类型  recomm   follow

    //--------------------------------------通话配置开始-----------------------------------------------------
    private Handler mHandler = new Handler();

    /**
     * Counts runnable ticks since startTimer; reset to 0 by both startTimer and stopTimer.
     */
    private int idleSeconds = 0;

    /**
     * Restarts the countdown for the fee dialog: earlier posts are removed, so only one chain of
     * ticks runs at a time.
     */
    private void startTimer() {
        idleSeconds = 0;
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 0);
    }

    /**
     * Cancels the countdown without showing anything.
     */
    private void stopTimer() {
        idleSeconds = 0;
        mHandler.removeCallbacks(runnable);
    }

    /**
     * The first tick runs at once and each later tick one second after the last, so idleSeconds
     * first exceeds 5 on the sixth run, about five seconds after startTimer. The dialog only opens
     * if the home tab is still the short video tab.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            idleSeconds++;
            if (idleSeconds > 5) {
                stopTimer();
                if (TextUtils.equals("shortvideo", HomeActivity.selectedTab)) {
                    showFeeDialog();
                }
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Builds a CommonHintBean with call and cancel labels and passes it to IntentNavigator.
     */
    private void showPlayHint() {
        CommonHintBean commonHintBean = new CommonHintBean();
        commonHintBean.hintContent = "主播正好在线,快来和TA视频聊天吧!";
        commonHintBean.positiveName = "拨打视频";
        commonHintBean.negativeName = "取消";
        commonHintBean.needClose = 1;
        IntentNavigator.showCommonHint(MiChatApplication.getInstance(), commonHintBean);
    }

    /**
     * Any earlier dialog is closed first. A new one opens only when the session's sex value is
     * "1", the current video passes isEligibleStatus and has a URL, and that URL has not been
     * shown before. The URL is added before showing, so each video triggers the dialog at most
     * once per fragment instance. All errors are caught and only printed.
     */
    void showFeeDialog() {
        try {
            if (feeDialog != null) {
                feeDialog.dismiss();
            }

            if (!UserSession.getSex().equals("1"))
                return;

            if (getCurrentModel() == null
                    || !isEligibleStatus(getCurrentModel())
                    || TextUtils.isEmpty(getCurrentModel().videourl))
                return;

            if (playedVideoUrls.contains(getCurrentModel().videourl))
                return;
            playedVideoUrls.add(getCurrentModel().videourl);
            // The submit handler reads getCurrentModel when the button is tapped, not when the
            // dialog is built, and calls the user of whatever video is current at that moment.
            feeDialog = new FeeNoticeDialog(getActivity(), R.style.ShoreVideoFeeNoticeDialog, getCurrentModel(), new FeeNoticeDialog.FeeNoticeListener() {
                @Override
                public void onSubmit(Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    CallUtils.callAudioOrVideo(getContext(), 1000, getCurrentModel().userid, "shorvideo", getCurrentModel().videoid, getCurrentModel().nickname, getCurrentModel().smallheadpho);
                }

                @Override
                public void onCancel(Dialog dialog) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            feeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only for a non-null item whose user_status is exactly "1", "3" or "4"; anything else,
     * including null, is false. The same test also decides the online icon in bindVideo.
     */
    private boolean isEligibleStatus(ShortVideoModel item) {
        return item != null && (TextUtils.equals("1", item.user_status) || TextUtils.equals("3", item.user_status) || TextUtils.equals("4", item.user_status));
    }

    /**
     * Puts the NearlistBean under "shortvidebean"; initView reads it back under that key, so
     * instances must be built here or carry that argument.
     */
    public static VerticalFragment newInstance(SysParamBean.NearlistBean nearlistBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("shortvidebean", nearlistBean);
        VerticalFragment fragment = new VerticalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the three onEventBus handlers run for
        // the whole life of the fragment, not only while its view exists.
        EventBus.getDefault().register(this);

        nearListBean = getArguments().getParcelable("shortvidebean");
        // This key is the feed type: it is sent with every page request, names the player manager,
        // and is compared with currentVideoType to decide whether this feed may play.
        selfVideoType = nearListBean.key;

        playerManager = VideoPlayerManager.getInstance(selfVideoType);
        videoAdapter = new BaseRecyclerAdapter2<ShortVideoModel>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateHolder(ViewGroup parent, int viewType) {
                // Passes the child fragment manager so the holder's bottom dialogs attach to this
                // fragment.
                return new ShortVideoViewHolder(parent, getChildFragmentManager());
            }
        };

        isSingleVideoMode = UserSession.getSex().equals("2");

        // The empty view comes from the EasyRecyclerView layout; its reload text runs the same
        // full refresh as pull-to-refresh.
        emptyView = videolist.getEmptyView();
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        reloadText = (TextView) emptyView.findViewById(R.id.tv_reloading);
        reloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        videoLayoutManager = new LinearLayoutManagerWrapper(getActivity());
        videolist.setVerticalScrollBarEnabled(false);
        videolist.setLayoutManager(videoLayoutManager);
        videolist.setAdapter(videoAdapter);

        // With no item animator, clearing and refilling the adapter during refresh does not
        // animate rows.
        videolist.setItemAnimator(null);//单个列表的增加、删除、移动等动画

        videolist.setRefreshingColorResources(R.color.colorPrimary);//进度条颜色
        videolist.setRefreshListener(this);//下拉刷新

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(videolist.getRecyclerView());
        // Playback starts only when scrolling goes idle, that is after the snap has finished, so a
        // video is not started for every row the user flings past.
        videolist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        playCurrentItem();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                int count = recyclerView.getLayoutManager().getItemCount();
                // More is loaded when the last visible row is the final one, or the list cannot
                // scroll further down, while moving down and with no load already running.
                // Example: with 10 rows and row 9 visible, 9 equals count - 1 and loadMore runs.
                if ((lastVisiblePosition == count - 1 || !recyclerView.canScrollVertically(1)) &&
                        dy > 0 && !isLoadingMore) {
                    loadMore();
                }
            }
        });
    }

    private EventListener feeDialogListener = new EventListener() {
        @Override
        public void onPrimaryEvent(Object o) {
            Logger.d("positive message");
        }

        @Override
        public void onSecondaryEvent(Object o) {
            Logger.d("negative message");
        }
    };

    /**
     * 初始化关注视频推荐列表
     */
    protected void initRecommendList() {
        // Builds the follow recommendation list's adapter, layout manager and divider; the adapter
        // is attached together with a progress view.
        followAdapter = new BaseRecyclerAdapter2<UserInfo2>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateHolder(ViewGroup parent, int viewType) {
                return null;
            }
        };
        LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(getActivity());
        recommendvideofollowlist.setLayoutManager(manager);
        recommendvideofollowlist.setAdapterWithProgress(followAdapter);

        // A thin light-grey divider. It is drawn around header and footer but not after the last
        // row.
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#e5e5e5"), DensityUtils.dp2px(getActivity(), 0.3f), DensityUtils.dp2px(getActivity(), 20), 10);
        divider.setDrawHeaderFooter(true);
        divider.setDrawLastItem(false);
        recommendvideofollowlist.addItemDecoration(divider);
    }

    /**
     * 播放当前项
     */
    private void playCurrentItem() {
        // Finds the fully snapped row. Nothing happens if there is none, if the URL matches the
        // one already playing, if the URL is empty, or if the row's adapter position is -1.
        View view = snapHelper.findSnapView(videoLayoutManager);
        if (videolist == null || view == null)
            return;
        // This local variable hides the field of the same name; the field is only updated once the
        // URL check has passed.
        int currentPosition = videolist.getRecyclerView().getChildAdapterPosition(view);
        RecyclerView.ViewHolder viewHolder = videolist.getRecyclerView().getChildViewHolder(view);
        if (null != viewHolder) {
            if (viewHolder instanceof VerticalFragment.ShortVideoViewHolder) {
                ShortVideoViewHolder currentVideoModelViewHolder = ((ShortVideoViewHolder) viewHolder);
                String currentVideoUrl = currentVideoModelViewHolder.getVideoUrl();
                Logger.d("AdapterDataObserver", "url= " + currentVideoUrl + " ---position = " + currentPosition + "---currentPosition=" + this.currentPosition);
                if (this.currentVideoUrl.equals(currentVideoUrl)//如果当前视频的路径和前一个视频路径相同则不重新播放
                        || StringUtils.isEmpty(currentVideoUrl)//视频路径为空则返回
                        || currentPosition == -1) {//position 无效则返回
                    Logger.d("重复返回");
                    return;
                } else {
                    Logger.d("继续");
                }
                try {
                    // resetLastView must run before the fields change, because it reports the old
                    // currentVideoId and counters. autoPlayEnabled is set back to true so a pause
                    // on the previous video does not block resuming this one.
                    resetLastView();
                    autoPlayEnabled = true;
                    this.currentPosition = currentPosition;
                    this.currentVideoUrl = currentVideoUrl;
                    // An exception here, such as a position past the end of videoList, is only
                    // logged, and currentModel keeps its earlier value.
                    this.currentModel = videoList.get(this.currentPosition);
                    this.currentVideoId = currentModel.videoid;
                } catch (Exception e) {
                    Logger.d("error" + e.getMessage());
                }

                Logger.d("currShortVideoModel" + this.currentModel);


                if (null != viewHolder && viewHolder instanceof ShortVideoViewHolder) {
                    Logger.d("开始播放");
                    shortVideoView = currentVideoModelViewHolder.videoView;
                    loveView = currentVideoModelViewHolder.loveView;
                    // The playback listener is attached to the shared manager each time, so loop
                    // counting follows whichever view is playing.
                    PlayerSetup.setShowType(4);
                    playerManager.setPlayStateListener(playStateListener);
                    Logger.d("播放器当前状态" + shortVideoView.getCurrentState());
                    // A new source is set up only when the view reports state 0, -1 or 7; for any
                    // other state the view is left as it is and only a log line is written.
                    if (shortVideoView.getCurrentState() == 0
                            || shortVideoView.getCurrentState() == -1
                            || shortVideoView.getCurrentState() == 7) {
                        Logger.d("开始播放");
                        shortVideoView.setGSYVideoProgressListener(progressListener);
                        shortVideoView.setKey(selfVideoType);
                        // Looping keeps the same video running, and each pass raises loopCount
                        // through onAutoCompletion. The play tag is the video id and the cache
                        // directory comes from FileUtil.
                        shortVideoView.setLooping(true);
                        shortVideoView.setPlayTag(currentModel.videoid);
                        shortVideoView.setPlayPosition(currentPosition);
                        shortVideoView.setUp(currentModel.videourl, true, FileUtil.getFileByPath(FileUtil.shortVideoCachePath), "");
                        shortVideoView.startPlayLogic();
                    } else {
                        Logger.d("没有播放");
                    }
                } else {
                    Logger.d("无法播放");
                }

                // The fee-dialog countdown restarts for every video that passes the checks above,
                // whether or not the player was set up.
                startTimer();
            }
        }
    }

    /**
     * loveView is null until the first video has played, so the first call does nothing. After
     * that it resets the heart view, reports the finished video, detaches the progress listener,
     * resets the player and zeroes the counters, in that order.
     */
    private void resetLastView() {
        if (loveView != null) {
            loveView.reset();
            recordVideoInfo();
            shortVideoView.setGSYVideoProgressListener(null);
            shortVideoView.resetPlayer();

            loopCount = 0;
            playProgress = 0;
            videoDuration = 0;
            Logger.d("resetLastView");
        }
    }

    /**
     * Reports nothing unless there is a video id and both scaled progress and duration are
     * non-zero; for example, a video switched before any progress callback is not reported.
     */
    private void recordVideoInfo() {
        if (StringUtils.isEmpty(currentVideoId) || playProgress == 0 || videoDuration == 0) {
            return;
        }
        Logger.d("recordVideoInfo", "记录 curVideoid=" + currentVideoId);
        VideoPlayInfo info = new VideoPlayInfo();
        info.setVideoDuration(videoDuration);
        info.setVideoProgress(playProgress);
        info.setVideoId(currentVideoId);
        info.setVideoCycleCount(loopCount);
        EventBus.getDefault().post(new VideoPlayEvent(info));
        Logger.d("结束recordVideoInfo" + currentVideoId);
    }

    /**
     * The state listener is removed before stop, so stop does not feed callbacks into the
     * counters.
     */
    protected void stopPlay() {
        if (playerManager != null) {
            playerManager.setPlayStateListener(null);
            playerManager.stop();
        }
    }

    public ShortVideoModel getCurrentModel() {
        return currentModel;
    }

    /**
     * Reloads page 0 and replaces the whole list. Every result is ignored once the activity is
     * finishing or the views are unbound.
     */
    @Override
    public void onRefresh() {
        pagenum = 0;
        videolist.showProgress();

        new AdapterHelper().loadVideoList(selfVideoType, pagenum, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                ArrayList<ShortVideoModel> response_data = (ArrayList<ShortVideoModel>) result;
                onVideosRefreshed(response_data);
            }

            public void onVideosRefreshed(ArrayList<ShortVideoModel> response_data) {
                if (null != getActivity() && !getActivity().isFinishing() && videolist != null) {
                    if (null != response_data && response_data.size() > 0) {
                        // Clearing the last URL lets playCurrentItem start the new first row even
                        // if its URL matches the video that was playing before.
                        currentVideoUrl = "";
                        videoList.clear();
                        videoAdapter.clear();
                        // videoList.clear above empties the old list; this line then points
                        // videoList at the response itself, which also fills the adapter.
                        videoList = response_data;
                        videoAdapter.addAll(videoList);

                        videoAdapter.notifyDataSetChanged();
                        videolist.scrollToPosition(0);
                        // The first row plays automatically only when this feed is the selected
                        // type; the delay lets the list lay out after scrollToPosition so
                        // findSnapView has a view to return.
                        if (videolist != null && !StringUtils.isEmpty(currentVideoType) && currentVideoType.equals(selfVideoType)) {
                            videolist.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    playCurrentItem();
                                }
                            }, 16);
                        }
                    } else {
                        // The empty-list message depends on the feed key: "follow" gets its own
                        // text, every other key gets the generic one.
                        if (selfVideoType.equals("follow")) {
                            tvEmpty.setText("暂无关注人视频");
                        } else {
                            tvEmpty.setText("暂无视频，请稍后重试");
                        }
                        videolist.showEmpty();
                    }
                }
            }

            @Override
            public void onFail(int errorTye, String errorMsg) {
                if (null != getActivity() && !getActivity().isFinishing() && videolist != null) {
                    // If a refresh fails while rows exist, the list stays visible; the empty view
                    // with a network message is shown only when nothing has loaded. Error type -1
                    // gets a fixed network toast, and other types show the server message.
                    if (videoList != null && videoList.size() > 0) {
                        videolist.showRecycler();
                    } else {
                        videolist.showEmpty();
                        tvEmpty.setText("当前网络连接失败，请稍后后重试");

                    }
                    if (errorTye == -1)
                        ToastUtil.showToast("网络连接失败，请检查您的网络");
                    else
                        ToastUtil.showToast(errorMsg);
                }
            }
        });
    }

    VideoProgressListener progressListener = new VideoProgressListener() {
        @Override
        public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
            // Both values are divided by 100 with integer division, so 12345 becomes 123 and
            // values under 100 become 0, which recordVideoInfo treats as nothing to report.
            playProgress = currentPosition / 100;
            videoDuration = duration / 100;
        }
    };

    /**
     * The flag stops a second request while one is running. The page number goes up before the
     * request so that this call asks for the next page.
     */
    public void loadMore() {
        if (isLoadingMore)
            return;
        isLoadingMore = true;
        pagenum += 1;

        new AdapterHelper().loadVideoList(selfVideoType, pagenum, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                ArrayList<ShortVideoModel> response_data = (ArrayList<ShortVideoModel>) result;
                onMoreVideosLoaded(response_data);
            }

            public void onMoreVideosLoaded(ArrayList<ShortVideoModel> response_data) {
                if (null != getActivity() && !getActivity().isFinishing() && videolist != null) {
                    videolist.showRecycler();
                    if (null != response_data && response_data.size() > 0) {
                        // New rows go into both videoList and the adapter in the same order, so
                        // adapter positions keep matching indexes into videoList. An empty page
                        // adds nothing, and the flag is still cleared.
                        videoList.addAll(response_data);
                        videoAdapter.addAll(response_data);
                    }
                    isLoadingMore = false;
                }
            }

            @Override
            public void onFail(int errorTye, String errorMsg) {
                if (null != getActivity() && !getActivity().isFinishing() && videolist != null) {
                    if (null != videoAdapter) {
                        // The adapter shows an error footer. The page number is stepped back so
                        // the next attempt asks for the same page again.
                        videoAdapter.setError(R.layout.view_adaptererror);
                        isLoadingMore = false;
                    }
                    pagenum -= 1;
                    if (errorTye == -1)
                        ToastUtil.showToast("网络连接失败，请检查您的网络");
                    else
                        ToastUtil.showToast(errorMsg);
                }
            }
        });
    }

    /**
     * Only onAutoCompletion changes state; every other callback only logs.
     */
    VideoPlayerListener playStateListener = new VideoPlayerListener() {
        @Override
        public void onPrepared() {
            Logger.d("onPrepared");
        }

        @Override
        public void onAutoCompletion() {
            // With looping on, each finished pass arrives here, so this counts how many times the
            // video played through before the user moved on.
            loopCount++;
            Logger.d("onAutoCompletion");
        }

        @Override
        public void onCompletion() {
            Logger.d("onCompletion");
        }

        @Override
        public void onBufferingUpdate(int percent) {
            Logger.d("onBufferingUpdate---percent= " + percent);
        }

        @Override
        public void onSeekComplete() {
            Logger.d("onSeekComplete");
        }

        @Override
        public void onError(int what, int extra) {
            Logger.d("onBufferingUpdate---what= " + what + "---extra= " + extra);
        }

        @Override
        public void onInfo(int what, int extra) {
            Logger.d("onInfo---what= " + what + "---extra= " + extra);
        }

        @Override
        public void onVideoSizeChanged() {
            Logger.d("onVideoSizeChanged");
        }

        @Override
        public void onBackFullscreen() {
            Logger.d("onBackFullscreen");
        }

        @Override
        public void onVideoPause() {
            Logger.d("onVideoPause");
        }

        @Override
        public void onVideoResume() {
            Logger.d("onVideoResume");
        }

        @Override
        public void onVideoResume(boolean b) {
            Logger.d("onVideoResume---seek= " + b);
        }
    };

    @Override
    protected void lazyLoad() {
        Logger.d("lazyFetchData");
        onRefresh();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_vertical;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.e("setUserVisibleHint: " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.e("onViewCreated: " + getUserVisibleHint());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout and ButterKnife binds the @BindView fields to it; the
        // unbinder is released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        Logger.d("onDestroyView--selfVideoType="+selfVideoType);
    }

    @Override
    public void onDestroy() {
        // Frees this key's player, stops event delivery, removes any pending countdown tick and
        // drops the runnable.
        super.onDestroy();
        if (playerManager != null) {
            VideoPlayerManager.release(selfVideoType);
        }
        EventBus.getDefault().unregister(this);

        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }
    }

    @Override
    public void onVolumeChanged(int volume) {
        Logger.e("onVolumeChanged: " + volume);
    }

    @Override
    public void onPause() {
        Logger.e("onPause---selfVideoType="+selfVideoType+"          currentVideoType="+currentVideoType);
        super.onPause();
        // Playback pauses whenever the fragment pauses, whatever tab or feed is selected.
        isPaused = true;
        pausePlay();
    }

    @Override
    public void onResume() {
        Logger.e("onResume---selfVideoType="+selfVideoType+"          currentVideoType="+currentVideoType);
        super.onResume();
        isPaused = false;
        // Playback resumes only when the home tab is the short video tab, this feed is the
        // selected type and the fragment is visible. currentVideoType starts empty, so nothing
        // resumes before a PageSelectEvent has set it.
        if (!StringUtils.isEmpty(sourceTab) && sourceTab.equals("shortvideo") && currentVideoType.equals(selfVideoType) && getUserVisibleHint()) {
            resumePlay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder tabEvent) {
        Log.i(TAG, "RefreshRecommendEvent");
        // From API 18 on, events are ignored while the fragment is detached or hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (this.isDetached() || this.isHidden())) {
            return;
        }
        try {
            // A refresh runs only when the event names the short video tab, the fragment is
            // visible, the app is in the foreground and this feed is the selected type; any
            // exception is caught and printed.
            if (tabEvent.getValue().equals("shortvideo") && getUserVisibleHint() && ActivityForegroundTracker.getInstance().isForeground()) {
                if (currentVideoType.equals(selfVideoType)) {//视频列表每次接收到主页推荐时，判断视频类型是否是自己的，不是推荐的就刷新不播放
                    onRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 主页切换标签时控制播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder2 fragmentAttached) {
        Logger.log("onEventBus liveToMainTabEvent  positon  = " + fragmentAttached.getText());
        // From API 18 on, the event is dropped while the host activity is finishing or destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (this.getActivity().isFinishing() || this.getActivity().isDestroyed())) {
            return;
        }

        if (fragmentAttached == null) {
            return;
        }
        // Records the tab for onResume. Leaving the short video tab, selecting the other feed, or
        // being invisible pauses playback; otherwise the first event starts play after a short
        // delay and later events resume it.
        sourceTab = fragmentAttached.getText();
        Logger.d("VIDEOTEST", "LiveToMainTabEvent--shortVideoPlayerManager=" + playerManager.getPlayTag());
        if (shortVideoView != null) {
            Logger.d("VIDEOTEST", "LiveToMainTabEvent--videoView=" + shortVideoView.getPlayTag());
        }

        if (!sourceTab.equals("shortvideo")) {
            pausePlay();
            Logger.d("VIDEOTEST", "pausePlayVideo");
        } else {
            Logger.d("VIDEOTEST", "onEventBus " + getUserVisibleHint());
            if (!currentVideoType.equals(selfVideoType)) {//视频列表每次接收到主页推荐时，判断视频类型是否是自己的，不是推荐的就不播放
                pausePlay();
                Logger.d("VIDEOTEST", "pausePlayVideo");
            } else {
                if (getUserVisibleHint()) {//判断VerticalFragment是不是在前台
                    if (isFirstPlay) {
                        Logger.d("VIDEOTEST", "fristPlay");
                        if (videolist != null) {
                            videolist.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    playCurrentItem();
                                    isFirstPlay = false;
                                }
                            }, 16);
                        }
                    } else {
                        Logger.d("VIDEOTEST", "resumePlayVideo");
                        resumePlay();
                    }
                } else {
                    Logger.d("VIDEOTEST", "getUserVisibleHint=false");
                    pausePlay();
                }
            }
        }
    }

    /**
     * 切换视频类型时控制播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PageSelectEvent.Payload addShortVideoEvent) {
        Logger.d(TAG, "AddShortVideoEvent.CurrVideoType");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (this.isDetached() || this.isHidden())) {
            return;
        }
        try {
            Logger.d("VIDEOTEST", "CurrVideoType--shortVideoPlayerManager=" + playerManager.getPlayTag());
            if (shortVideoView != null) {
                Logger.d("VIDEOTEST", "LiveToMainTabEvent--videoView=" + shortVideoView.getPlayTag());
            }
            // An empty type counts as a match, so this feed plays. A type that differs, such as
            // "follow" for a "recomm" feed, pauses it. The first match starts play after a short
            // delay, and later ones resume.
            currentVideoType = addShortVideoEvent.getVideoType();
            Logger.d(TAG, "AddShortVideoEvent.CurrVideoType =" + currentVideoType);
            Logger.d("VIDEOTEST", "AddShortVideoEvent.CurrVideoType =" + currentVideoType);
            Logger.d("VIDEOTEST", "AddShortVideoEvent.selfVideoType =" + selfVideoType);
            if (!StringUtils.isEmpty(currentVideoType) && !currentVideoType.equals(selfVideoType)) {//视频列表每次接收到主页推荐时，判断视频类型是否是自己的，不是推荐的就不播放
                Logger.d("VIDEOTEST", "pausePlayVideo");
                pausePlay();
            } else {
                if (isFirstPlay) {
                    Logger.d("VIDEOTEST", "fristPlay");
                    if (videolist != null) {
                        videolist.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playCurrentItem();
                                isFirstPlay = false;
                            }
                        }, 16);
                    }
                } else {
                    Logger.d("VIDEOTEST", "resumePlayVideo");
                    resumePlay();
                }
            }
            // The heart view of the last played item is reset after every type change, whichever
            // branch ran.
            if (loveView != null) {
                loveView.reset();
            }
        } catch (Exception e) {
            Logger.d("VIDEOTEST", "error" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Pause and resume act through the manager for this feed key only.
     */
    private void pausePlay() {
        if (playerManager != null) {
            playerManager.pause(selfVideoType);
        }
    }

    private void resumePlay() {
        // autoPlayEnabled is cleared by the heart view's pause listener when the video was not
        // playing at that moment, so resume does not restart it; playCurrentItem sets it back to
        // true for each new video.
        if (autoPlayEnabled && playerManager != null) {
            playerManager.resume(selfVideoType);
        }
    }


    /**
     * An inner class, so it reads the fragment's autoPlayEnabled and isEligibleStatus and uses the
     * fragment for navigation. isFollowed and isLiked belong to one holder and are reset on every
     * bind, because holders are reused for different rows.
     */
    public class ShortVideoViewHolder extends BaseViewHolder2 {
        public static final String TAG = "shortVideoModelViewHolder";

        public ShanaiShortVideoView videoView;

        public LinearLayout userFunctionLayout;
        public LinearLayout userInfoLayout;
        public LoveView loveView;
        RoundButton datingMark;

        CircleImageView selfHeadImage;
        LinearLayout moreLayout;
        ImageView ivHintimg;

        LinearLayout issueVideoLayout;
        ImageView addVideoIcon;
        TextView addVideoText;
        LinearLayout evaluationLayout;
        ShineButton sbEvaluationok;
        TextView evaluationCount;
        LinearLayout shareLayout;
        ImageView ivShare;
        TextView shareCount;

        CircleImageView otherHeadImage;
        ImageView onlineIcon;
        AppCompatTextView tvNickname;
        RoundButton rbFollow;

        LinearLayout userActionLayout;
        LinearLayout watchLiveLayout;
        AVLoadingIndicatorView loadingView;
        LinearLayout callLayout;
        MarqueTextView promptView;
        LinearLayout sayHelloLayout;

        RelativeLayout spaceLayout;
        ImageView spaceIcon1;
        ImageView spaceIcon2;

        public FragmentManager fragmentManager;
        boolean isFollowed = false;
        boolean isLiked = false;

        private AdapterHelper videoApi = new AdapterHelper();
        private UserApi followApi = new UserApi();

        String videoUrl = "";

        @Override
        public void setData(Object data) {
            bindVideo((ShortVideoModel) data);
        }

        public ShortVideoViewHolder(ViewGroup parent, FragmentManager fragmentManager) {
            super(parent, R.layout.item_shortvideo);
            this.fragmentManager = fragmentManager;
            loveView = (LoveView) findView(R.id.contentview);
            videoView = (ShanaiShortVideoView) findView(R.id.shanaishortvideo_view);
            datingMark = (RoundButton) findView(R.id.datingvideomark);
            selfHeadImage = (CircleImageView) findView(R.id.selfcirheadpho);
            moreLayout = (LinearLayout) findView(R.id.ll_videomore);
            ivHintimg = (ImageView) findView(R.id.iv_hintimg);
            userFunctionLayout = (LinearLayout) findView(R.id.ll_userfunction);
            issueVideoLayout = (LinearLayout) findView(R.id.ll_issuevideo);
            addVideoIcon = (ImageView) findView(R.id.iv_addshortvideo);
            addVideoText = (TextView) findView(R.id.tv_addshortvideo);
            evaluationLayout = (LinearLayout) findView(R.id.ll_evaluation);
            sbEvaluationok = (ShineButton) findView(R.id.sb_evaluationok);
            evaluationCount = (TextView) findView(R.id.tv_evaluationcount);
            shareLayout = (LinearLayout) findView(R.id.ll_sharevideo);
            ivShare = (ImageView) findView(R.id.iv_share);
            shareCount = (TextView) findView(R.id.tv_sharecount);
            userInfoLayout = (LinearLayout) findView(R.id.ll_userinfo);
            otherHeadImage = (CircleImageView) findView(R.id.othercirheadpho);
            onlineIcon = (ImageView) findView(R.id.iv_online);
            tvNickname = (AppCompatTextView) findView(R.id.tv_nickname);
            rbFollow = (RoundButton) findView(R.id.rb_follow);
            userActionLayout = (LinearLayout) findView(R.id.ll_useraction);
            watchLiveLayout = (LinearLayout) findView(R.id.ll_watchlive);
            loadingView = (AVLoadingIndicatorView) findView(R.id.av_loading);
            callLayout = (LinearLayout) findView(R.id.ll_callbutton);
            promptView = (MarqueTextView) findView(R.id.tv_prompt);
            sayHelloLayout = (LinearLayout) findView(R.id.ll_sayhellow);
            spaceLayout = (RelativeLayout) findView(R.id.rl_space);
            spaceIcon1 = (ImageView) findView(R.id.iv_space1);
            spaceIcon2 = (ImageView) findView(R.id.iv_space2);
        }

        /**
         * Values of 0 or less show "0", or the share label for type "shares". Values under 10000
         * show as they are. Larger ones show in units of ten thousand, one decimal, rounded half
         * up, with "W": 12345 gives 1.2345, then 1.2, then "1.2W", and 10000 gives "1.0W".
         */
        public String formatCount(String type, int count) {
            if (count <= 0) {
                if (type.equals("shares")) {
                    return "分享";
                }
                return "0";
            }
            if (count < 10000) {
                return "" + count;
            }

            return new BigDecimal(count / 10000d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "W";
        }

        @Override
        protected int getDataPosition() {
            return super.getDataPosition();
        }

        /**
         * Read by playCurrentItem to decide whether the snapped row should start playing.
         */
        protected String getVideoUrl() {
            return videoUrl;
        }

        /**
         * Binds one row. Every view is set in both the self and the other-user branch, because a
         * recycled holder may still show the state of its previous row.
         */
        public void bindVideo(ShortVideoModel shortVideoModel) {
            super.setData(shortVideoModel);
            // A row counts as the viewer's own video when its userid equals the session user id;
            // this picks the branch below and is passed to the share dialog.
            boolean isSelf = UserSession.getUserid().equals(shortVideoModel.userid);

            double ratio = ScreenUtils.getScreenRatio(getContext());
            // Screen ratios below 1.96 show the second spacer icon and ratios of 1.96 or more show
            // the first. For example, 1.78 and 1.9 both pick the second, and 2.0 picks the first.
            if (ratio <= 1.78) {
                spaceIcon1.setVisibility(View.GONE);
                spaceIcon2.setVisibility(View.VISIBLE);
            } else if (ratio > 1.78 && ratio < 1.96) {
                spaceIcon1.setVisibility(View.GONE);
                spaceIcon2.setVisibility(View.VISIBLE);
            } else {
                spaceIcon1.setVisibility(View.VISIBLE);
                spaceIcon2.setVisibility(View.GONE);
            }
            if (isSelf) {
                userActionLayout.setVisibility(View.GONE);
                userInfoLayout.setVisibility(View.GONE);
                issueVideoLayout.setVisibility(View.GONE);
                selfHeadImage.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.VISIBLE);
                Logger.d("getDataPosition()= " + getDataPosition());
                // For the first row the hint image is hidden; other rows leave it as it is.
                if (getDataPosition() == 0) {
                    ivHintimg.setVisibility(View.GONE);
                }

                if(shortVideoModel.isSimulationVideo.equals("1")){
                    datingMark.setVisibility(View.VISIBLE);
                }else{
                    datingMark.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(shortVideoModel.smallheadpho)) {
                    // Avatars skip the memory cache and fall back to the default avatar for the
                    // model's sex, both when loading fails and when there is no URL.
                    Glide.with(selfHeadImage.getContext()).load(shortVideoModel.smallheadpho)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .error(AppConfigManager.getDefaultAvatar(shortVideoModel.sex))
                            .into(selfHeadImage);
                } else {
                    Glide.with(selfHeadImage.getContext()).load(AppConfigManager.getDefaultAvatar(shortVideoModel.sex)).into(selfHeadImage);
                }
                moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opening the menu stores false under the "setmatchvideohint" setting and
                        // hides the hint before showing the author's bottom dialog.
                        new PrefsHelper(PrefsHelper.sysSettingKey).put("setmatchvideohint", false);
                        ivHintimg.setVisibility(View.GONE);
                        new SelfShortVideoBottomDialog(getContext(), shortVideoModel).show(fragmentManager);
                    }
                });
            } else {
                selfHeadImage.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);

                ivHintimg.setVisibility(View.GONE);
                datingMark.setVisibility(View.GONE);

                userActionLayout.setVisibility(View.VISIBLE);
                userInfoLayout.setVisibility(View.VISIBLE);
                issueVideoLayout.setVisibility(View.VISIBLE);

                // When either app flag is "1", call and live entry are hidden and only say-hello
                // shows. Otherwise a video from the viewer's own sex hides all three, a model with
                // LiveInfo shows only the live entry, and any other model shows call and
                // say-hello.
                if(MiChatApplication.isappcheck.equals("1") || MiChatApplication.vipLevel.equals("1")){//审核版本隐藏拨打
                    watchLiveLayout.setVisibility(View.GONE);
                    callLayout.setVisibility(View.GONE);
                    sayHelloLayout.setVisibility(View.VISIBLE);
                }else{
                    if (shortVideoModel.sex.equals(UserSession.getSex())) {
                        watchLiveLayout.setVisibility(View.GONE);
                        callLayout.setVisibility(View.GONE);
                        sayHelloLayout.setVisibility(View.GONE);
                    } else {
                        if (!StringUtils.isEmpty(shortVideoModel.LiveInfo)) {
                            watchLiveLayout.setVisibility(View.VISIBLE);
                            callLayout.setVisibility(View.GONE);
                            sayHelloLayout.setVisibility(View.GONE);
                        } else {
                            watchLiveLayout.setVisibility(View.GONE);
                            callLayout.setVisibility(View.VISIBLE);
                            sayHelloLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }


                if (!StringUtils.isEmpty(shortVideoModel.smallheadpho)) {
                    Glide.with(otherHeadImage.getContext()).load(shortVideoModel.smallheadpho)
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .dontAnimate()
                            .error(AppConfigManager.getDefaultAvatar(shortVideoModel.sex))
                            .into(otherHeadImage);
                } else {
                    Glide.with(otherHeadImage.getContext()).load(AppConfigManager.getDefaultAvatar(shortVideoModel.sex)).into(otherHeadImage);
                }

                // The nickname falls back to the user number. If both are empty, the text view
                // keeps what it showed for the previous row bound to this holder.
                if (!StringUtils.isEmpty(shortVideoModel.nickname)) {
                    tvNickname.setText(shortVideoModel.nickname);
                } else if (!StringUtils.isEmpty(shortVideoModel.usernum)) {
                    tvNickname.setText(shortVideoModel.usernum);
                }

                // The follow button shows only for an unfollowed user of the other sex. An empty
                // isfollow counts as followed.
                if (!StringUtils.isEmpty(shortVideoModel.isfollow) && shortVideoModel.isfollow.equals("N")) {
                    if (!isSelf && !shortVideoModel.sex.equals(UserSession.getSex())) {
                        isFollowed = false;
                        rbFollow.setVisibility(View.VISIBLE);
                    } else {
                        rbFollow.setVisibility(View.GONE);
                    }
                } else {
                    isFollowed = true;
                    rbFollow.setVisibility(View.GONE);
                }


                if (VerticalFragment.this.isEligibleStatus(shortVideoModel)) {
                    onlineIcon.setVisibility(View.VISIBLE);
                } else {
                    onlineIcon.setVisibility(View.GONE);
                }

                rbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFollowed) {
                            isFollowed = false;
                            rbFollow.setVisibility(View.VISIBLE);
                            unfollow(shortVideoModel);
                        } else {
                            isFollowed = true;
                            rbFollow.setVisibility(View.GONE);
                            follow(shortVideoModel);
                        }
                    }
                });

                // This second check sets the final state: isfollow "N" shows the button and resets
                // isFollowed, whatever the sex, and any other value hides it. Its listener below
                // replaces the one set above, since a view keeps a single click listener.
                if (!StringUtils.isEmpty(shortVideoModel.isfollow) && shortVideoModel.isfollow.equals("N")) {
                    isFollowed = false;
                    rbFollow.setVisibility(View.VISIBLE);
                } else {
                    isFollowed = true;
                    rbFollow.setVisibility(View.GONE);
                }
                rbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is visible only when not followed, so a tap normally takes
                        // the follow branch, which hides it at once; follow shows it again if the
                        // request fails.
                        if (isFollowed) {
                            isFollowed = false;
                            rbFollow.setVisibility(View.VISIBLE);
                            unfollow(shortVideoModel);
                        } else {
                            isFollowed = true;
                            rbFollow.setVisibility(View.GONE);
                            follow(shortVideoModel);
                        }
                    }
                });

                callLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts a call to the row's author with the video id and the author's
                        // name and avatar, using the same arguments as the fee dialog.
                        CallUtils.callAudioOrVideo(getContext(), 1000, shortVideoModel.userid, "shorvideo", shortVideoModel.videoid, shortVideoModel.nickname, shortVideoModel.smallheadpho);
                    }
                });

                sayHelloLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                        param.userid = shortVideoModel.userid;
                        // Opens a chat with the row's author and reports the action under "chat".
                        ChatLauncher.launch(VerticalFragment.this.getActivity(),param);
                        ErrorReporter.getInstance().reportOtherPersonInfo("chat");
                    }
                });

                watchLiveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a non-empty LiveInfo is routed; it is handed to DeepLinkRouter as a
                        // URI.
                        if (!StringUtils.isEmpty(shortVideoModel.LiveInfo)) {
                            DeepLinkRouter.handleUri(shortVideoModel.LiveInfo, VerticalFragment.this.getContext());
                        }
                    }
                });

                // The prompt text changes only when the model has one, so an empty prompt leaves
                // the previous row's text in place.
                if (!StringUtils.isEmpty(shortVideoModel.prompt)) {
                    promptView.setText(shortVideoModel.prompt);
                }
            }
            // videoUrl always follows the bound video, and playCurrentItem skips a row with an
            // empty URL.
            videoUrl = shortVideoModel.videourl;
            // A fresh ImageView is built each bind and filled by Glide with a center-cropped
            // cover. Without a cover URL, an empty ImageView is set instead, so the previous row's
            // cover does not show.
            if (!StringUtils.isEmpty(shortVideoModel.videoimgurl)) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                Glide.with(imageView.getContext()).load(shortVideoModel.videoimgurl)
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

            issueVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns without opening the upload screen when PackageUtils reports the
                    // "upshortvideo" feature as restricted.
                    if (PackageUtils.isRestricted(VerticalFragment.this.getContext(), "upshortvideo")) {
                        return;
                    }

                    DeepLinkRouter.handleUri("in://addshortvideo", getContext());
                }
            });

            // Both avatars open the profile of the row's author.
            View.OnClickListener onAvatarClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentNavigator.openUserInfo(getContext(), shortVideoModel.userid);
                }
            };
            selfHeadImage.setOnClickListener(onAvatarClick);
            otherHeadImage.setOnClickListener(onAvatarClick);


            evaluationCount.setText(formatCount("praise", shortVideoModel.praise));//点赞个数
            // isUp "N" shows the like button unchecked; an empty or any other value shows it
            // checked.
            if (!StringUtils.isEmpty(shortVideoModel.isUp) && shortVideoModel.isUp.equals("N")) {
                isLiked = false;
                sbEvaluationok.setChecked(false, false);
            } else {
                isLiked = true;
                sbEvaluationok.setChecked(true, false);
            }
            sbEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The UI and count change at once, before the server replies. On failure,
                    // praise and cancelPraise reset the checked state, flag and count.
                    if (isLiked) {
                        sbEvaluationok.setChecked(false);
                        isLiked = false;
                        shortVideoModel.praise--;
                        evaluationCount.setText(formatCount("praise", shortVideoModel.praise));
                        cancelPraise(shortVideoModel);

                    } else {
                        sbEvaluationok.setChecked(true, true);
                        isLiked = true;
                        shortVideoModel.praise++;
                        evaluationCount.setText(formatCount("praise", shortVideoModel.praise));
                        praise(shortVideoModel);
                    }
                }
            });


            loveView.setOnLikeListener(new LoveView.OnLikeListener() {
                @Override
                public void onLike() {
                    // A heart gesture only adds a like when the button is not already checked, so
                    // repeated gestures never count more than once.
                    if (!sbEvaluationok.isChecked()) {
                        sbEvaluationok.setChecked(true, true);
                        isLiked = true;
                        shortVideoModel.praise++;
                        evaluationCount.setText(formatCount("praise", shortVideoModel.praise));
                        praise(shortVideoModel);
                    }
                }
            });

            loveView.setOnPauseListener(new LoveView.OnPauseListener() {
                @Override
                public void onPause() {
                    if (videoView != null) {
                        // Remembers whether the video was playing when the heart view paused it,
                        // so the fragment's resumePlay only resumes a video that was playing at
                        // that moment.
                        autoPlayEnabled = videoView.isPlaying();
                    }
                }
            });
            loveView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Logger.d("LoveView", "onLongClick=" + v);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            shareCount.setText(formatCount("shares", shortVideoModel.shares));
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share dialog gets isSelf, so it can tell the author's own video from
                    // someone else's.
                    new ShortVideoBottomDialog(getContext(), shortVideoModel, isSelf).showDialog(fragmentManager);
                }
            });
        }

        /**
         * 喜欢此短视频
         */
        public void praise(ShortVideoModel videoModel) {
            // Sends "1" for the praise field. On success isUp becomes "Y", so a later bind shows
            // the row as liked. On failure the checked state, flag and count that the click
            // changed are set back.
            videoApi.updateVideoField(videoModel.videoid, "praise", "1", new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    videoModel.isUp = "Y";
                }

                @Override
                public void onFail(int errorno, String errorMsg) {
                    ToastUtil.showToast(errorMsg);
                    sbEvaluationok.setChecked(false, true);
                    isLiked = false;
                    videoModel.praise--;
                    evaluationCount.setText(formatCount("praise", videoModel.praise));
                }
            });
        }

        /**
         * 取消喜欢此短视频
         */
        public void cancelPraise(ShortVideoModel videoModel) {
            // Sends "2" for the praise field. On success isUp becomes "N". On failure the checked
            // state, flag and count that the click had lowered are restored.
            videoApi.updateVideoField(videoModel.videoid, "praise", "2", new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    videoModel.isUp = "N";
                }

                @Override
                public void onFail(int errorno, String errorMsg) {
                    ToastUtil.showToast(errorMsg);
                    sbEvaluationok.setChecked(true, false);
                    isLiked = true;
                    videoModel.praise++;
                    evaluationCount.setText(formatCount("praise", videoModel.praise));
                }
            });
        }

        /**
         * 关注短视频主播
         */
        public void follow(ShortVideoModel videoModel) {
            // Follows with type "short_video". On success the model is marked "Y" and a
            // TrendUserFlagParam with true is posted for other listeners; the server response is
            // shown as a toast only while the fragment has a context. On failure the button shows
            // again.
            followApi.followUserByType("short_video", videoModel.userid, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    videoModel.isfollow = "Y";//修改此短视频主播关注时应用
                    EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(videoModel.userid, true));
                    if (null == VerticalFragment.this.getContext())
                        return;
                    Toast.makeText(VerticalFragment.this.getContext(), response, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFail(int errorno, String errorMsg) {
                    ToastUtil.showToast(errorMsg);
                    isFollowed = false;
                    rbFollow.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * 取关短视频主播
         */
        public void unfollow(ShortVideoModel videoModel) {
            // Sends the request through followUser. On success the model is marked "N" and a
            // TrendUserFlagParam with false is posted. On failure the holder goes back to followed
            // and hides the button.
            followApi.followUser(videoModel.userid, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    videoModel.isfollow = "N";//修改此短视频主播取关时应用
                    EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(videoModel.userid, false));
                }

                @Override
                public void onFail(int errorno, String errorMsg) {
                    ToastUtil.showToast(errorMsg);
                    isFollowed = true;
                    rbFollow.setVisibility(View.GONE);
                }
            });
        }
    }
}
