/*
 * Shows a vertical, page-snapping list of short videos passed in through the launching Intent, and
 * plays the one the list settles on. Scroll-idle events and delayed posts call startPlay. It reads
 * the snapped ShortVideoHolder's URL, releases the previous player and starts the new one through
 * the shared VideoPlayerManager keyed by videoType. The activity's onPause and onResume forward to
 * that same manager. Each ShortVideoHolder binds one ShortVideoModel with owner or viewer
 * controls, and changes praise and follow state before the server request, setting its flags back
 * when the request fails. EventBus ShortVideoEvents mark one video as the dating video or delete a
 * video, after which playback restarts at a nearby position.
 */
package com.mm.michat.shortvideo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.LoveView;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.shortvideo.ui.widget.SelfShortVideoBottomDialog;
import com.mm.michat.shortvideo.ui.widget.ShortVideoBottomDialog;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;
import com.wang.avi.AVLoadingIndicatorView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseViewHolder2;
import unnamed.BaseRecyclerAdapter2;
import unnamed.Logger;
import unnamed.ChatLauncher;
import unnamed.UserApi;
import unnamed.AppConfigManager;
import unnamed.DeepLinkRouter;
import unnamed.ResultCallback;
import unnamed.IntentNavigator;
import unnamed.UserSession;
import unnamed.TrendParams;
import unnamed.AdapterHelper;
import unnamed.PageSelectEvent;
import unnamed.ShortVideoEvent;
import unnamed.CallUtils;
import unnamed.DensityUtils;
import unnamed.PrefsHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.ErrorReporter;
import unnamed.VideoPlayerManager;
import unnamed.VideoPlayerListener;
import unnamed.VideoProgressListener;
import unnamed.PlayerSetup;
import android.support.v4.app.FragmentManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lifecycle pairing matters here: onCreate binds views and registers for EventBus, and onDestroy
 * unregisters and releases every video under videoType.
 */
public class ShortVideoPlayerActivity extends MichatBaseActivity {

    /**
     * Source for position lookups; initView replaces this empty list with the Intent's parcelable
     * list, and refreshVideoData edits it by index in step with the adapter's data.
     */
    ArrayList<ShortVideoModel> videoList = new ArrayList<ShortVideoModel>();
    BaseRecyclerAdapter2<ShortVideoModel> videoAdapter;
    LinearLayoutManagerWrapper layoutManager;
    PagerSnapHelper snapHelper;
    /**
     * Model of the video now playing; startPlay replaces it from videoList at the snapped position
     * and reads its URL, play tag and id.
     */
    ShortVideoModel currentVideo = new ShortVideoModel();
    /**
     * Stays -1 until initView reads the Intent; afterwards it holds the adapter position of the
     * playing or target item, and refreshVideoData uses it to choose where to resume after a
     * delete.
     */
    int currentPosition = -1;
    String videoType = "";
    /**
     * URL of the video now playing; startPlay compares the snapped holder's URL against it, so
     * another idle event on the same page does not restart playback. Because it starts empty, the
     * first non-empty URL always passes.
     */
    String currentUrl = "";
    String currentVideoId = "";
    /**
     * Set together with loveView in startPlay, so releasePlayer can treat a non-null loveView as
     * proof that this view exists.
     */
    private ShanaiShortVideoView videoView;
    /**
     * Decides whether onResume resumes the player; reset to true for every new video and replaced
     * by the result of switchPlayState when the user taps the video.
     */
    private boolean resumeOnVisible = true;
    /**
     * Manager for videoType, shared with the video view through setKey; pausePlayer, resumePlayer
     * and onDestroy act through it with the same key.
     */
    VideoPlayerManager playerManager;
    private LoveView loveView;

    @BindView(R.id.fl_shortvideocontent) public FrameLayout flShortvideocontent;
    @BindView(R.id.shortvideolist) public EasyRecyclerView videolist;
    @BindView(R.id.rltitlebar) public RelativeLayout rltitleBar;
    @BindView(R.id.iv_statusbg) public ImageView ivStatusbg;
    @BindView(R.id.iv_back) public ImageView ivBack;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shortvideoplayer;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Pixel height used to offset the title bar and status background; measured in beforeCreate,
     * with a 20dp fallback.
     */
    int statusBarHeight = 0;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // translucent status bar, fullscreen flag cleared
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // Looks up the platform's own status bar dimension by name; a missing resource gives
            // 0, and the read is skipped.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Covers a zero read as well as a missing resource, so later layout gets a positive
            // height unless this block throws first.
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtils.dp2px(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Makes the status bar transparent, then picks one of three layouts from the ratio given by
     * DensityUtils.getScreenRatio.
     */
    protected void adjustStatusBarLayout() {
        setImmersive(getResources().getColor(R.color.transparent0), false);
        // layout depends on the screen's aspect ratio
        double screenRatio = DensityUtils.getScreenRatio(this);
        // A 16:9 screen gives about 1.777 and takes this branch: no padding on the status
        // background, and the 44dp title bar is pushed down by statusBarHeight.
        if (screenRatio <= 1.78) {
            ivStatusbg.setPadding(0, 0, 0, 0);
            flShortvideocontent.setPadding(0, 0, 0, 0);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 44));
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            rltitleBar.setLayoutParams(layoutParams);
        } else if (screenRatio > 1.78 && screenRatio < 1.96) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            ivStatusbg.setLayoutParams(layoutParams);
            ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
            FrameLayout.LayoutParams titleBarParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 44));
            titleBarParams.setMargins(0, statusBarHeight, 0, 0);
            rltitleBar.setLayoutParams(titleBarParams);
            flShortvideocontent.setPadding(0, 0, 0, 0);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            ivStatusbg.setLayoutParams(layoutParams);
            ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
            flShortvideocontent.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void initView() {
        adjustStatusBarLayout();
        Intent intent = getIntent();
        // A missing extra gives 0; the value is range-checked before the list scrolls to it.
        currentPosition = intent.getIntExtra("position", 0);
        videoList = intent.getParcelableArrayListExtra("ShortVideoModelList");
        videoType = intent.getStringExtra("videoType");
        // The manager must exist before any startPlay call, because startPlay sets its listener.
        playerManager = VideoPlayerManager.getInstance(videoType);

        videoAdapter = new BaseRecyclerAdapter2<ShortVideoModel>(this, videoList) {
            @Override
            public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
                return new ShortVideoHolder(parent, getSupportFragmentManager());
            }
        };

        layoutManager = new LinearLayoutManagerWrapper(this);
        videolist.setVerticalScrollBarEnabled(false);
        videolist.setLayoutManager(layoutManager);
        videolist.setAdapter(videoAdapter);
        // With no item animator, the notifyItemChanged calls in refreshVideoData rebind rows in
        // place without change animations.
        videolist.setItemAnimator(null);
        snapHelper = new PagerSnapHelper();
        // The snap helper makes each fling settle on one item, which findSnapView later returns as
        // the page to play.
        snapHelper.attachToRecyclerView(videolist.getRecyclerView());
        videolist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state starts playback, so dragging and settling never switch
                // videos mid-scroll; startPlay itself ignores a page that is already playing.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        startPlay();
                        break;
                }

            }
        });
        // An out-of-range start position leaves the list at its top.
        if (currentPosition >= 0 && currentPosition < videoList.size()) {
            videolist.scrollToPosition(currentPosition);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The delay gives the list time to lay out the scrolled-to item; started at once,
        // findSnapView could find no child yet, and startPlay would return without playing.
        videolist.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPlay();
            }
        }, 500);

    }

    /**
     * Installed on each video view by startPlay and removed by releasePlayer; it does nothing with
     * the progress values.
     */
    VideoProgressListener progressListener = new VideoProgressListener() {
        @Override
        public void onProgress(int progress, int secondaryProgress, int currentTime, int duration) {

        }
    };

    /**
     * Handed to the player manager in startPlay and cleared in stopPlayback; every callback only
     * logs.
     */
    VideoPlayerListener playerListener = new VideoPlayerListener() {
        @Override
        public void onPrepared() {
            Logger.d("onPrepared");
        }

        @Override
        public void onAutoCompletion() {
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
        public void onVideoResume(boolean seek) {
            Logger.d("onVideoResume---seek= " + seek);
        }
    };

    /**
     * Plays the page the snap helper shows. The snapped child gives an adapter position and
     * holder. An empty URL or the URL already playing ends the call; otherwise the old player is
     * released and position, URL and model are recorded. Then the holder's views are taken over
     * and the video starts if its state allows.
     */
    private void startPlay() {
        Logger.d("startPlay2");
        // After an idle scroll this is the child the list rests on.
        View view = snapHelper.findSnapView(layoutManager);
        if (videolist == null || view == null) {
            Logger.d("startPlay2 return");
            return;
        }

        int position = videolist.getRecyclerView().getChildAdapterPosition(view);
        RecyclerView.ViewHolder ref = videolist.getRecyclerView().getChildViewHolder(view);
        String videoUrl = "";
        if (ref != null) {
            if (ref instanceof ShortVideoHolder) {
                ShortVideoHolder holder = (ShortVideoHolder) ref;
                videoUrl = holder.getVideoUrl();
                Logger.d("AdapterDataObserver", "url= " + videoUrl + " ---position = " + position + "---currentPosition=" + currentPosition);
                // An empty URL comes from a holder bound without a thumbnail URL, so such items
                // are never played.
                if (currentUrl.equals(videoUrl) || StringUtils.isEmpty(videoUrl)) {
                    Logger.d("url return");
                    return;
                }
                try {
                    // Release has to come before the fields change, because releasePlayer acts on
                    // the videoView and loveView of the previous page.
                    releasePlayer();
                    resumeOnVisible = true;
                    currentPosition = position;
                    currentUrl = videoUrl;
                    // The position comes from the adapter, so videoList must be in the same order
                    // as the adapter's data for the model to match the page.
                    currentVideo = videoList.get(currentPosition);
                    currentVideoId = currentVideo.videoid;
                } catch (Exception e) {
                    Logger.d("error" + e.getMessage());
                }
            }
        }

        if (ref != null) {
            if (ref instanceof ShortVideoHolder) {
                ShortVideoHolder holder = (ShortVideoHolder) ref;
                // From here on these fields point at the new page, which is what the next
                // releasePlayer will stop.
                videoView = holder.videoView;
                loveView = holder.loveView;
                PlayerSetup.setPlayerType(4);
                playerManager.setPlayerListener(playerListener);
                // only start when the view is idle, errored or finished
                if (videoView.getCurrentState() == 0 || videoView.getCurrentState() == -1 || videoView.getCurrentState() == 7) {
                    Logger.d("开始播放");
                    videoView.setGSYVideoProgressListener(progressListener);
                    // setKey ties the view to the manager key that pausePlayer, resumePlayer and
                    // onDestroy use.
                    videoView.setKey(videoType);
                    // The page replays until the user scrolls away; the completion callbacks only
                    // log.
                    videoView.setLooping(true);
                    videoView.setPlayTag(currentVideo.videoid);
                    videoView.setPlayPosition(position);
                    // Plays the URL from currentVideo, not the holder's URL, with the app's video
                    // cache folder and an empty title.
                    videoView.setUp(currentVideo.videourl, true, FileUtil.getFileByPath(FileUtil.videoCachePath), "");
                    videoView.startPlayLogic();
                } else {
                    Logger.d("没有播放");
                }
            }
        }
    }

    /**
     * Same steps as startPlay, but the recorded position comes from the caller instead of the
     * snapped child's adapter position; refreshVideoData passes the position it scrolled to after
     * a delete. The holder is still the one findSnapView returns, so the two must agree for the
     * model and the view to match.
     */
    private void startPlayAt(int position) {
        View view = snapHelper.findSnapView(layoutManager);
        if (videolist == null || view == null) {
            Logger.d("startPlay2 return");
            return;
        }
        String videoUrl = "";
        RecyclerView.ViewHolder ref = videolist.getRecyclerView().getChildViewHolder(view);
        if (ref != null) {
            if (ref instanceof ShortVideoHolder) {
                ShortVideoHolder holder = (ShortVideoHolder) ref;
                videoUrl = holder.getVideoUrl();
                Logger.d("AdapterDataObserver", "url= " + videoUrl + " ---position = " + position + "---currentPosition=" + currentPosition);
                if (currentUrl.equals(videoUrl) || StringUtils.isEmpty(videoUrl)) {
                    Logger.d("url return");
                    return;
                }
                try {
                    releasePlayer();
                    resumeOnVisible = true;
                    currentPosition = position;
                    currentUrl = videoUrl;
                    currentVideo = videoList.get(currentPosition);
                    currentVideoId = currentVideo.videoid;
                } catch (Exception e) {
                    Logger.d("error" + e.getMessage());
                }
            }
        }
        if (ref != null) {
            if (ref instanceof ShortVideoHolder) {
                ShortVideoHolder holder = (ShortVideoHolder) ref;
                videoView = holder.videoView;
                loveView = holder.loveView;
                PlayerSetup.setPlayerType(4);
                playerManager.setPlayerListener(playerListener);
                if (videoView.getCurrentState() == 0 || videoView.getCurrentState() == -1 || videoView.getCurrentState() == 7) {
                    Logger.d("开始播放");
                    videoView.setGSYVideoProgressListener(progressListener);
                    videoView.setKey(videoType);
                    videoView.setLooping(true);
                    videoView.setPlayTag(currentVideo.videoid);
                    videoView.setPlayPosition(position);
                    videoView.setUp(currentVideo.videourl, true, FileUtil.getFileByPath(FileUtil.videoCachePath), "");
                    videoView.startPlayLogic();
                } else {
                    Logger.d("没有播放");
                }
            }
        }
    }

    /**
     * Resets the current page's LoveView, detaches the progress listener and releases its video;
     * before the first playback loveView is null, and nothing happens.
     */
    private void releasePlayer() {
        if (loveView != null) {
            loveView.reset();
            videoView.setGSYVideoProgressListener(null);
            videoView.release();
        }
    }

    /**
     * One page of the list: a full-screen video view with an overlay LoveView and owner or viewer
     * controls. Its isFollowed and isPraised fields mirror the bound video's server state; they
     * flip before each request and are set back on failure.
     */
    public class ShortVideoHolder extends BaseViewHolder2 {
        public ShanaiShortVideoView videoView;
        public LoveView loveView;
        public FragmentManager fragmentManager;

        boolean isFollowed = false;
        boolean isPraised = false;

        /**
         * Sends the praise requests, while userApi sends the follow and unfollow requests.
         */
        private AdapterHelper videoApi = new AdapterHelper();
        private UserApi userApi = new UserApi();

        RoundButton datingMark;

        CircleImageView selfHeadImage;

        LinearLayout moreLayout;

        ImageView ivHintimg;

        public LinearLayout userFunctionLayout;

        LinearLayout issueVideoLayout;
        ImageView addVideoIcon;
        TextView addVideoText;

        LinearLayout evaluationLayout;

        ShineButton sbEvaluationok;
        TextView evaluationCount;

        LinearLayout shareLayout;
        ImageView ivShare;
        TextView shareCount;

        public LinearLayout userInfoLayout;

        CircleImageView otherHeadImage;
        AppCompatTextView tvNickname;
        RoundButton rbFollow;

        LinearLayout userActionLayout;
        LinearLayout watchLiveLayout;
        AVLoadingIndicatorView loadingIndicator;
        LinearLayout callLayout;
        AppCompatTextView promptText;
        LinearLayout sayHelloLayout;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void setData(Object data) {
            ShortVideoModel item = (ShortVideoModel) data;
            bind(item);
        }

        /**
         * Inflates the item layout and resolves every child view once, so bind only changes
         * visibility, text and listeners.
         */
        public ShortVideoHolder(ViewGroup parent, FragmentManager fragmentManager) {
            super(parent, R.layout.item_selfshortvideo);
            this.fragmentManager = fragmentManager;
            videoView = (ShanaiShortVideoView) findView(R.id.shanaishortvideo_view);
            loveView = (LoveView) findView(R.id.contentview);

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
            tvNickname = (AppCompatTextView) findView(R.id.tv_nickname);
            rbFollow = (RoundButton) findView(R.id.rb_follow);

            userActionLayout = (LinearLayout) findView(R.id.ll_useraction);
            watchLiveLayout = (LinearLayout) findView(R.id.ll_watchlive);
            loadingIndicator = (AVLoadingIndicatorView) findView(R.id.av_loading);
            callLayout = (LinearLayout) findView(R.id.ll_callbutton);
            promptText = (AppCompatTextView) findView(R.id.tv_prompt);
            sayHelloLayout = (LinearLayout) findView(R.id.ll_sayhellow);
        }

        /**
         * URL that startPlay reads; bind sets it only when the video has a thumbnail URL, and
         * clears it to empty otherwise.
         */
        String videoUrl = "";

        protected String getVideoUrl() {
            return videoUrl;
        }

        @Override
        protected int getDataPosition() {
            return super.getDataPosition();
        }

        @SuppressLint("ClickableViewAccessibility")
        public void bind(final ShortVideoModel video) {
            // Stores the model in the base holder before getDataPosition is read below.
            super.setData(video);
            final boolean isSelfVideo = UserSession.getUserid().equals(video.userid);
            if (isSelfVideo) {
                userActionLayout.setVisibility(View.GONE);
                userInfoLayout.setVisibility(View.GONE);
                issueVideoLayout.setVisibility(View.GONE);
                selfHeadImage.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.VISIBLE);
                Logger.d("getDataPosition()= " + getDataPosition());
                // Only the first item hides the hint here; other positions keep whatever
                // visibility the view already had.
                if (getDataPosition() == 0) {
                    ivHintimg.setVisibility(View.GONE);
                }
                // A value of "1" marks the dating video; refreshVideoData sets it on one id and
                // clears it on all the others.
                if (video.isSimulationVideo.equals("1")) {
                    datingMark.setVisibility(View.VISIBLE);
                } else {
                    datingMark.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(video.smallheadpho)) {
                    // Loads at high priority, skips the memory cache and falls back to the
                    // gender's default avatar on error; with no avatar URL, the default is loaded
                    // directly.
                    Glide.with(selfHeadImage.getContext()).load(video.smallheadpho).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().error(AppConfigManager.getDefaultAvatar(video.sex)).into(selfHeadImage);
                } else {
                    Glide.with(selfHeadImage.getContext()).load(AppConfigManager.getDefaultAvatar(video.sex)).into(selfHeadImage);
                }
                moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the menu stores false under this settings key and hides the
                        // hint, so the first tap clears the hint.
                        PrefsHelper mPrefs = new PrefsHelper(PrefsHelper.sysSettingKey);
                        mPrefs.put("setmatchvideohint", false);
                        ivHintimg.setVisibility(View.GONE);
                        SelfShortVideoBottomDialog menu = new SelfShortVideoBottomDialog(getContext(), video);
                        menu.show(fragmentManager);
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
                // When either app flag is "1", only say-hello is shown, whatever the gender or
                // live state.
                if (MiChatApplication.isappcheck.equals("1") || MiChatApplication.vipLevel.equals("1")) {
                    watchLiveLayout.setVisibility(View.GONE);
                    callLayout.setVisibility(View.GONE);
                    sayHelloLayout.setVisibility(View.VISIBLE);
                } else {
                    // Same gender as the session user hides all three actions; an empty gender
                    // falls through to the live or call choice.
                    if (!StringUtils.isEmpty(video.sex) && video.sex.equals(UserSession.getSex())) {
                        watchLiveLayout.setVisibility(View.GONE);
                        callLayout.setVisibility(View.GONE);
                        sayHelloLayout.setVisibility(View.GONE);
                    } else {
                        // A non-empty LiveInfo swaps the call button for the watch-live button, so
                        // only one of the two is visible.
                        if (StringUtils.isEmpty(video.LiveInfo)) {
                            watchLiveLayout.setVisibility(View.GONE);
                            callLayout.setVisibility(View.VISIBLE);
                        } else {
                            watchLiveLayout.setVisibility(View.VISIBLE);
                            callLayout.setVisibility(View.GONE);
                        }
                        sayHelloLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (!StringUtils.isEmpty(video.smallheadpho)) {
                    Glide.with(otherHeadImage.getContext()).load(video.smallheadpho).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().error(AppConfigManager.getDefaultAvatar(video.sex)).into(otherHeadImage);
                } else {
                    Glide.with(otherHeadImage.getContext()).load(AppConfigManager.getDefaultAvatar(video.sex)).into(otherHeadImage);
                }
                // Nickname first, then user number; with both empty, the text is not set here.
                if (!StringUtils.isEmpty(video.nickname)) {
                    tvNickname.setText(video.nickname);
                } else if (!StringUtils.isEmpty(video.usernum)) {
                    tvNickname.setText(video.usernum);
                }
                // Only an explicit "N" counts as not followed; an empty or other value is treated
                // as followed and hides the button. Example: isfollow "N" with the other gender
                // shows the button, with isFollowed false.
                if (!StringUtils.isEmpty(video.isfollow) && video.isfollow.equals("N")) {
                    if (isSelfVideo || video.sex.equals(UserSession.getSex())) {
                        rbFollow.setVisibility(View.GONE);
                    } else {
                        isFollowed = false;
                        rbFollow.setVisibility(View.VISIBLE);
                    }
                } else {
                    isFollowed = true;
                    rbFollow.setVisibility(View.GONE);
                }
                rbFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag and the visibility change before the request, and the request's
                        // onFail sets them back.
                        if (isFollowed) {
                            isFollowed = false;
                            rbFollow.setVisibility(View.VISIBLE);
                            unfollow(video);
                        } else {
                            isFollowed = true;
                            rbFollow.setVisibility(View.GONE);
                            follow(video);
                        }
                    }
                });
                callLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallUtils.callAudioOrVideo(getContext(), 1000, video.userid, "shorvideo", video.videoid, video.nickname, video.smallheadpho);
                    }
                });
                sayHelloLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                        otherUserInfoReqParam.userid = video.userid;
                        ChatLauncher.startChat(ShortVideoPlayerActivity.this, otherUserInfoReqParam);
                        ErrorReporter.getInstance().reportOtherPersonInfo("chat");
                    }
                });
                watchLiveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is only shown when LiveInfo is non-empty, and this check
                        // repeats that guard before routing it as a URI.
                        if (!StringUtils.isEmpty(video.LiveInfo)) {
                            DeepLinkRouter.handleUri(video.LiveInfo, ShortVideoPlayerActivity.this);
                        }
                    }
                });
                if (!StringUtils.isEmpty(video.prompt)) {
                    promptText.setText(video.prompt);
                }
            }

            // The thumbnail URL also gates videoUrl. Without a thumbnail the holder reports an
            // empty URL, and startPlay skips the page. Example: empty videoimgurl with a set
            // videourl means no playback.
            if (!StringUtils.isEmpty(video.videoimgurl)) {
                // A fresh ImageView on each bind becomes the video view's thumbnail,
                // center-cropped and loaded with memory caching allowed.
                ImageView thumbImageView = new ImageView(getContext());
                thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                videoUrl = video.videourl;
                Glide.with(thumbImageView.getContext()).load(video.videoimgurl).priority(Priority.HIGH).skipMemoryCache(false).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().into(thumbImageView);
                videoView.setThumbImageView(thumbImageView);
            } else {
                videoUrl = "";
                videoView.setThumbImageView(new ImageView(getContext()));
            }

            issueVideoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Users with no bound phone number are routed to binding first, with
                    // uploadshortvideo as the follow-up type.
                    if (StringUtils.isEmpty(UserSession.getBindPhonenumber())) {
                        DeepLinkRouter.handleUri("in://bindmobile?type=uploadshortvideo", getContext());
                    } else {
                        DeepLinkRouter.handleUri("in://addshortvideo", getContext());
                    }
                }
            });

            // One listener opens the video owner's profile from the owner avatar, the viewer
            // avatar and the user info row.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openUserInfo(getContext(), video.userid);
                }
            };

            selfHeadImage.setOnClickListener(onClickListener);
            otherHeadImage.setOnClickListener(onClickListener);
            userInfoLayout.setOnClickListener(onClickListener);

            // The count text comes from formatCount; for example, 12345 praises show as 1.2W.
            evaluationCount.setText(formatCount("praise", video.praise));
            // Only an explicit "N" in isUp means not praised; an empty value counts as praised.
            if (!StringUtils.isEmpty(video.isUp) && video.isUp.equals("N")) {
                isPraised = false;
                sbEvaluationok.setChecked(false, false);
            } else {
                isPraised = true;
                sbEvaluationok.setChecked(true, false);
            }
            sbEvaluationok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates the local count and label at once, then sends the request;
                    // cancelPraise and praise set the flag back on failure.
                    if (isPraised) {
                        sbEvaluationok.setChecked(false);
                        isPraised = false;
                        video.praise--;
                        evaluationCount.setText(formatCount("praise", video.praise));
                        cancelPraise(video);
                    } else {
                        sbEvaluationok.setChecked(true, true);
                        isPraised = true;
                        video.praise++;
                        evaluationCount.setText(formatCount("praise", video.praise));
                        praise(video);
                    }
                }
            });
            loveView.setOnLikeListener(new LoveView.OnLikeListener() {
                @Override
                public void onLike() {
                    // A like gesture only ever adds a praise; if the button is already checked
                    // nothing happens, so repeated likes never unlike.
                    if (!sbEvaluationok.isChecked()) {
                        sbEvaluationok.setChecked(true, true);
                        isPraised = true;
                        video.praise++;
                        evaluationCount.setText(formatCount("praise", video.praise));
                        praise(video);
                    }
                }
            });
            loveView.setOnPauseListener(new LoveView.OnPauseListener() {
                @Override
                public void onPause() {
                    if (videoView != null) {
                        // A tap on the overlay toggles play state, and its result decides whether
                        // onResume resumes this video.
                        resumeOnVisible = videoView.switchPlayState();
                    }
                }
            });
            loveView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Logger.d("LoveView", "onLongClick=" + view);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });

            // A share count of zero or less shows a fixed text label instead of a number; see
            // formatCount.
            shareCount.setText(formatCount("shares", video.shares));
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A failure to create or show the dialog is caught, and the tap then does
                        // nothing.
                        ShortVideoBottomDialog dialog = new ShortVideoBottomDialog(getContext(), video, isSelfVideo);
                        dialog.show(fragmentManager);
                    } catch (Exception e) {

                    }

                }
            });
        }

        /**
         * Sends field "praise" with value "1". On success it marks isUp "Y" and broadcasts a
         * PraiseEvent with the current isPraised flag; on failure it shows the message and
         * unchecks the button.
         */
        public void praise(final ShortVideoModel video) {
            videoApi.updateVideoField(video.videoid, "praise", "1", new ResultCallback<String>() {
                @Override
                public void onSuccess(String res) {
                    video.isUp = "Y";
                    EventBus.getDefault().post(new PageSelectEvent.PraiseEvent(video, isPraised));
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.show(msg);
                    sbEvaluationok.setChecked(false, true);
                    isPraised = false;
                }
            });
        }

        /**
         * Mirror of praise using value "2": success marks isUp "N", while failure re-checks the
         * button and restores isPraised.
         */
        public void cancelPraise(final ShortVideoModel video) {
            videoApi.updateVideoField(video.videoid, "praise", "2", new ResultCallback<String>() {
                @Override
                public void onSuccess(String res) {
                    video.isUp = "N";
                    EventBus.getDefault().post(new PageSelectEvent.PraiseEvent(video, isPraised));
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.show(msg);
                    sbEvaluationok.setChecked(true, false);
                    isPraised = true;
                }
            });
        }

        /**
         * Follows the owner with type "short_video". Success records "Y", posts a
         * TrendUserFlagParam for listeners elsewhere and toasts the server's reply; failure shows
         * the follow button again.
         */
        public void follow(final ShortVideoModel video) {
            userApi.followUserByType("short_video", video.userid, new ResultCallback<String>() {
                @Override
                public void onSuccess(String res) {
                    video.isfollow = "Y";
                    EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(video.userid, true));
                    if (ShortVideoPlayerActivity.this != null) {
                        Toast.makeText(ShortVideoPlayerActivity.this, res, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.show(msg);
                    isFollowed = false;
                    rbFollow.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * Success records "N" and posts the flag as false; failure restores the followed state
         * with the button hidden.
         */
        public void unfollow(final ShortVideoModel video) {
            userApi.unfollowUser(video.userid, new ResultCallback<String>() {
                @Override
                public void onSuccess(String res) {
                    video.isfollow = "N";
                    EventBus.getDefault().post(new TrendParams.TrendUserFlagParam(video.userid, false));
                }

                @Override
                public void onFail(int code, String msg) {
                    ToastUtil.show(msg);
                    isFollowed = true;
                    rbFollow.setVisibility(View.GONE);
                }
            });
        }

        /**
         * Counts of zero or less show "0", or a fixed text label for type "shares". Counts below
         * 10000 show as digits. Larger counts are divided by 10000, rounded half-up to one decimal
         * and suffixed with W. Examples: 9999 gives "9999", 12345 gives 1.2345 then "1.2W", 10000
         * gives "1.0W", and 15000 gives "1.5W".
         */
        public String formatCount(String type, int count) {
            String result = "";
            if (count <= 0) {
                result = type.equals("shares") ? "分享" : "0";
            } else if (count < 10000) {
                result = "" + count;
            } else {
                double number = count / 10000.0;
                BigDecimal b = new BigDecimal(number);
                number = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                result = number + "W";
            }
            return result;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        resumePlayer();
    }

    @Override
    protected void onPause() {
        // Pauses every time and leaves resumeOnVisible unchanged.
        super.onPause();
        pausePlayer();
    }

    private void pausePlayer() {
        if (playerManager != null) {
            playerManager.onPause(videoType);
        }
    }

    private void resumePlayer() {
        if (resumeOnVisible && playerManager != null) {
            playerManager.onResume(videoType);
        }
    }

    /**
     * Unregisters from EventBus, matching onCreate, and releases every video under videoType.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (playerManager != null) {
            VideoPlayerManager.releaseAllVideos(videoType);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; without it, ShortVideoEvents would not reach
        // onEventBus.
        EventBus.getDefault().register(this);
    }

    /**
     * Detaches playerListener before stopping, so no further callbacks reach it.
     */
    protected void stopPlayback(boolean quit) {
        if (playerManager != null) {
            playerManager.setPlayerListener((VideoPlayerListener) null);
            playerManager.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ShortVideoEvent event) {
        // Events that arrive while the activity is finishing or destroyed are dropped; this check
        // only runs on API 18 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (ShortVideoPlayerActivity.this.isFinishing() || ShortVideoPlayerActivity.this.isDestroyed())) {
            return;
        }
        // Any exception from the refresh is caught and printed, so a bad event cannot crash the
        // subscriber.
        try {
            String videoid = event.getVideoId();
            String type = event.getType();
            refreshVideoData(type, videoid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one event to the list. For "dating" it walks every item, setting isSimulationVideo
     * to "1" only on the matching id and "0" on all the others, and refreshes each row. For
     * "delete" it removes the first matching item and stops.
     */
    private void refreshVideoData(String type, String videoid) {
        Logger.d("refreshVideoData--" + "type= " + type + "--" + "videoid= " + videoid);
        for (int i = 0; i < videoAdapter.getAllData().size(); i++) {
            ShortVideoModel videoModel = videoAdapter.getAllData().get(i);
            if (type.equals("dating")) {
                if (videoid.equals(videoModel.videoid)) {
                    // Writes through both the adapter's data and videoList at the same index, so
                    // the two must stay in the same order.
                    videoAdapter.getAllData().get(i).isSimulationVideo = "1";
                    videoList.get(i).isSimulationVideo = "1";
                } else {
                    videoAdapter.getAllData().get(i).isSimulationVideo = "0";
                    videoList.get(i).isSimulationVideo = "0";
                }
                videoAdapter.notifyItemChanged(i);
                Logger.d("refreshVideoData--" + "dating " + "type= " + type + "--" + "videoid= " + videoid);
            } else if (type.equals("delete")) {
                if (videoid.equals(videoModel.videoid)) {
                    // Removes by object from both lists; when none are left, the activity finishes
                    // because no page remains to play.
                    videoAdapter.remove(videoModel);
                    videoList.remove(videoModel);
                    if (videoList.size() <= 0) {
                        finish();
                    } else {
                        // Re-attaches the layout manager and adapter, so the list redraws from the
                        // updated data.
                        videolist.setVerticalScrollBarEnabled(false);
                        videolist.setLayoutManager(layoutManager);
                        videolist.setAdapter(videoAdapter);
                        videolist.setItemAnimator(null);
                        snapHelper = new PagerSnapHelper();
                        // The item after the deleted one slides into slot i; when the last item
                        // was deleted, step back one. Example: with 5 items, deleting index 4
                        // leaves size 4, so currentPosition becomes 3; deleting index 2 gives
                        // currentPosition 2, the former index 3.
                        if (i < videoList.size()) {
                            currentPosition = i;
                        } else {
                            currentPosition = i - 1;
                        }
                        if (currentPosition >= 0 && currentPosition < videoList.size()) {
                            videolist.scrollToPosition(currentPosition);
                        }
                        // Delayed as in initView, so the list can lay out the target page.
                        // currentUrl still holds the deleted video's URL, so the new page's
                        // different URL passes the check in startPlayAt.
                        videolist.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startPlayAt(currentPosition);
                            }
                        }, 500);
                    }
                    Logger.d("refreshVideoData--" + "inform " + "type= " + type + "--" + "videoid= " + videoid);
                    // Stops the loop after the first removal, because the loop index no longer
                    // matches the shrunken list.
                    break;
                }
            }
        }
    }

}
