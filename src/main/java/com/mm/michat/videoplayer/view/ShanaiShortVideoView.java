/*
 * Shows a short video inside a cover layout with a start button, a bottom loading line and a
 * non-draggable progress bar. Every playback change goes through setStateAndUi, which stores the
 * integer state in mCurrentState, starts or stops the progress timer, and then calls
 * updateUiForState to set visibility. clickStart moves between states on taps, and player
 * callbacks such as onPrepared, onInfo and the surface events drive the timer, the loading line
 * and the cover. Every player call goes through getGSYVideoManager, which looks up the manager by
 * the key field each time, so setKey must run before playback.
 */
package com.mm.michat.videoplayer.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.mm.michat.R;
import com.mm.michat.common.widget.LoadingLineView;
import com.mm.michat.videoplayer.view.base.GSYVideoView;

import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.VideoManager;
import unnamed.VideoPlayerManager;
import unnamed.VideoProgressListener;
import unnamed.PlayerSetup;

/**
 * Short-video view whose player state lives in mCurrentState. Each instance drives the shared
 * player manager chosen by key, so views with different keys play independent streams.
 */
public class ShanaiShortVideoView extends GSYVideoView {
    protected RelativeLayout thumbLayout;  // 封面布局
    protected RelativeLayout surfaceContainer;
    protected SeekBar unmovableBar;  // 底部进度条
    LoadingLineView loadingView;  // 底部loading条
    protected View startButton;  // 播放按钮
    protected ImageView ivStart;  // 播放按钮
    protected View thumbImageView;  // 封面预览图

    /**
     * Each manager lookup and release uses this value. Views given the same key share one manager,
     * and views with different keys use separate ones.
     */
    protected String key = "";  //用于区分不同的视频流


    /**
     * progressRunnable reposts itself only while this is true. cancelProgressTimer clears it and
     * also removes any queued run.
     */
    protected boolean isProgressRunning = false;

    /**
     * Called from setProgressAndTime only while mCurrentState is 2. Other states update the bar
     * without notifying it.
     */
    protected VideoProgressListener progressListener;


    public ShanaiShortVideoView(@NonNull Context context) {
        super(context);
    }

    public ShanaiShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShanaiShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        surfaceContainer = findViewById(R.id.surface_container);
        // startButton and ivStart are both looked up from R.id.start, so they are the same view.
        // The state-3 branch of clickStart therefore toggles the visible start button.
        startButton = findViewById(R.id.start);
        thumbLayout = findViewById(R.id.thumb);
        ivStart = findViewById(R.id.start);
        loadingView = findViewById(R.id.lineloading);
        loadingView.startLoading();
        unmovableBar = findViewById(R.id.unmovable_bar);

        // In the layout editor the thumbnail reattach below is skipped.
        if (isInEditMode())
            return;

        // Re-adds a thumbnail already held in thumbImageView to the newly inflated thumbLayout,
        // except in fullscreen, so the cover survives re-inflation.
        if (thumbImageView != null && !mIsFullscreen) {
            if (thumbLayout != null) {
                thumbLayout.removeAllViews();
                addThumbView(thumbImageView);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Logging only; touch handling is left entirely to the base class.
        Logger.d("TOUCHTEST", "onTouchEvent= " + event.getAction());
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.d("TOUCHTEST", "onInterceptTouchEvent=" + ev.getAction());
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Returns true when the tap leaves the video playing or starting, and false when it pauses.
     * Example: in state 2 it pauses, sets 5 and returns false; a second tap in state 5 starts the
     * manager, sets 2 and returns true. States 0, 6 and 7 go through startButtonLogic. Any other
     * state, or state 3 with ivStart null, does nothing and returns true.
     */
    public boolean clickStart() {
        Logger.d("clickStart---mCurrentState= " + mCurrentState);
        if (mCurrentState == 0
                || mCurrentState == 7) {
            startButtonLogic();
        } else if (mCurrentState == 3) {
            if (ivStart != null) {
                // In state 3 the start button's visibility decides the direction. A visible button
                // means resume to 2; a hidden one means pause to 5.
                if (ivStart.getVisibility() == VISIBLE) {
                    ivStart.setVisibility(GONE);
                    try {
                        // Player exceptions are printed and swallowed, so the state and UI still
                        // change even if the manager fails.
                        getGSYVideoManager().start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // mBackupState is set alongside the new state so that code reading mBackupState sees
                    // the toggle result.
                    mBackupState = 2;
                    setStateAndUi(2);
                    return true;
                } else {
                    ivStart.setVisibility(VISIBLE);
                    try {
                        onVideoPause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mBackupState = 5;
                    setStateAndUi(5);
                    return false;
                }
            }
        } else if (mCurrentState == 2) {
            try {
                onVideoPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(5);
            return false;
        } else if (mCurrentState == 5) {
            // prepareResume runs only when both mResumeHandled and mResumePending are false, so a
            // resume already under way is not prepared twice.
            if (!mResumeHandled && !mResumePending)
                prepareResume();
            try {
                getGSYVideoManager().start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(2);
            return true;
        } else if (mCurrentState == 6) {
            startButtonLogic();
        }
        return true;
    }

    /**
     * 设置播放显示预览图的View，SurfaceView
     */
    public void setThumbImageView(View view) {
        // When thumbLayout is null the view is not stored either, so a later init has nothing to
        // re-add.
        if (thumbLayout != null) {
            thumbImageView = view;
            addThumbView(thumbImageView);
        }
    }

    /**
     * 清除封面
     */
    public void clearThumb() {
        // Only the child views are removed. thumbImageView keeps its reference, so init can attach
        // it again.
        if (thumbLayout != null) {
            thumbLayout.removeAllViews();
        }
    }

    /**
     * 获取播放显示预览图的View
     */
    public View getThumbImageView() {
        return thumbImageView;
    }

    /**
     * 获取预览小图的布局容器
     */
    public RelativeLayout getThumbImageViewLayout() {
        return thumbLayout;
    }

    /**
     * 添加封面
     */
    protected void addThumbView(View view) {
        // The view is added before its layout params are read, so the params come from the
        // RelativeLayout and are non-null when they are widened to MATCH_PARENT. Clearing first
        // keeps at most one cover in the layout.
        if (thumbLayout != null) {
            thumbLayout.removeAllViews();
            thumbLayout.addView(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 开始计时
     */
    protected void startProgressTimer() {
        // Cancelling first keeps repeated starts, such as onPrepared followed by entering state 2,
        // from queueing two loops. The first tick comes after 300 ms and later ticks every 1000
        // ms.
        cancelProgressTimer();
        isProgressRunning = true;
        this.postDelayed(progressRunnable, 300);
    }

    /**
     * 取消计时
     */
    protected void cancelProgressTimer() {
        isProgressRunning = false;
        removeCallbacks(progressRunnable);
    }

    /**
     * Refreshes the bar only in states 2 and 5, but keeps ticking in other states for as long as
     * isProgressRunning stays true.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == 2
                    || mCurrentState == 5) {
                setTextAndProgress(0);
            }
            if(isProgressRunning){
                ShanaiShortVideoView.this.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 设置显示的进度
     */
    protected void setTextAndProgress(int secProgress) {
        updateProgressAndTime(secProgress,false);
    }

    /**
     * Integer percent of the position, with a zero duration treated as 1 to avoid division by
     * zero. Example: 15000 ms of 60000 ms gives 1500000 / 60000 = 25. forceSaveProgress is only
     * passed along.
     */
    protected void updateProgressAndTime(int secProgress, boolean forceSaveProgress) {
        int currentTime = getCurrentPositionWhenPlaying();
        int totalTime = getDuration();
        int progress = currentTime * 100 / (totalTime == 0 ? 1 : totalTime);
        setProgressAndTime(progress, secProgress, currentTime, totalTime, forceSaveProgress);
    }

    /**
     * secProgress from the caller is used only when the manager reports a buffered percentage of 0
     * or less.
     */
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceSaveProgress) {
        Logger.d("progress=" + progress);
        Logger.d("secProgress=" + secProgress);
        Logger.d("currentTime=" + currentTime);
        Logger.d("totalTime=" + totalTime);
        // 回调播放进度
        if (progressListener != null && mCurrentState == 2) {
            progressListener.onProgress(progress,secProgress,currentTime,totalTime);
        }

        if (unmovableBar == null) {
            return;
        }
        if (getGSYVideoManager().getBufferedPercentage() > 0){
            secProgress = getGSYVideoManager().getBufferedPercentage();
        }
        // Values above 94 snap to 100, so 95 shows a full secondary bar.
        if (secProgress > 94){
            secProgress = 100;
        }
        unmovableBar.setSecondaryProgress(secProgress);
        // At position 0 the primary progress is left as it was, so a reset or pending start does
        // not clear a value set earlier, such as 100 from state 6.
        if (currentTime > 0) {
            unmovableBar.setMax(100);
            unmovableBar.setProgress(progress);
        }


    }

    @Override
    public int getCurrentPositionWhenPlaying() {
        int position = 0;
        if (mCurrentState == 2 ||
                mCurrentState == 5) {
            try {
                position = getGSYVideoManager().getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        // When the player reports 0 or the state is not 2 or 5, this falls back to mCurrentPosition.
        // That way the bar can show the requested start point before playback begins.
        return position != 0 ? position : mCurrentPosition > 0 ? (int) mCurrentPosition : 0;
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * 获取播放器的是视频总时长
     */
    @Override
    public int getDuration() {
        // Returns 0 when the manager throws. updateProgressAndTime then divides by 1 and the
        // percent stays at 0.
        int duration = 0;
        try {
            duration = getGSYVideoManager().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            return duration;
        }
        return duration;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting runnable so it does not keep running for a view that is off
        // screen.
        cancelProgressTimer();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        Logger.d("onPrepared ");

        // 开始计时
        startProgressTimer();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        Logger.d("onCompletion ");
    }

    @Override
    public void onBufferingUpdate(int percent) {
        Logger.d("onBufferingUpdate---percent= " + percent);
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        Logger.d("onSeekComplete ");
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        Logger.d("onError---what= " + what + "---extra= " + extra);
        // Every error shows the same toast, whatever the what and extra codes are.
        ToastUtil.showToast("视频播放失败");
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        Logger.d("onInfo---what= " + what + "---extra= " + extra);
        // Codes other than 701 and 702 leave the loading line as it is.
        if (what == 702) {
            // 缓冲结束，关闭底部loading条
            if (loadingView != null) {
                loadingView.stopLoading();
                loadingView.setVisibility(GONE);
            }


        } else if (what == 701) {
            // 缓冲开始，开启底部loading条
            if (loadingView != null) {
                loadingView.startLoading();
                loadingView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // The cover is made INVISIBLE rather than GONE, so thumbLayout keeps its space once frames
        // can be drawn.
        if (thumbLayout != null && thumbLayout.getVisibility() == VISIBLE) {
            thumbLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // When PlayerSetup.getMode() returns 0, surface updates never hide the cover, and only
        // onSurfaceAvailable does.
        if (PlayerSetup.getMode() != 0 && thumbLayout != null && thumbLayout.getVisibility() == VISIBLE) {
            thumbLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        Logger.d("onVideoPause ");
    }

    @Override
    public void onVideoResume() {
        super.onVideoResume();
        Logger.d("onVideoResume ");
    }

    @Override
    public void onVideoResumeSeek(boolean isResume) {
        super.onVideoResumeSeek(isResume);
        Logger.d("onVideoResume---seek= " + isResume);
    }

    /**
     * Going to state 0 releases the player only when this view is the current video. The cover and
     * start button are shown again either way.
     */
    public void resetToNormal(){
        setStateAndUi(0);
    }


    public View getStartButton() {
        return startButton;
    }

    @Override
    public void startPlayLogic() {
        // Skips any start-button checks and goes straight to prepareVideo.
        Logger.d("VIDEOTEST", "startPlayLogic");
        prepareVideo();
    }

    @Override
    protected void setStateAndUi(int state) {
        // The state is stored before any side effect, so isCurrentVideo checks, the timer and
        // updateUiForState all see the new value.
        mCurrentState = state;

        // Entering 6 or 7, or entering 0 while this view is the current video, clears
        // mHadPlay.
        if (mCurrentState == 0 && isCurrentVideo() ||
                mCurrentState == 6 || mCurrentState == 7) {
            mHadPlay = false;
        }

        switch (mCurrentState) {
            case 0:
                // Player release, the reset of mBufferPoint and mSeekOnStart, and giving up audio
                // focus run only for the current video. resetDisplay runs for every view.
                if (isCurrentVideo()) {
                    Logger.d(hashCode() + "------------------------------ dismiss CURRENT_STATE_NORMAL");
                    cancelProgressTimer();
                    getGSYVideoManager().releaseMediaPlayer();
                    mBufferPoint = 0;
                    mSeekOnStart = 0;

                    if (mAudioManager != null) {
                        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
                    }
                }
                resetDisplay();
                break;
            case 2:
                if (isCurrentVideo()) {
                    Logger.d(hashCode() + "------------------------------ CURRENT_STATE_PLAYING");
                    startProgressTimer();
                }
                break;
            case 5:
                // Pausing stops the timer, so the bar freezes at the last tick even though the
                // runnable would still refresh it in state 5.
                cancelProgressTimer();
                break;
            case 6:
                cancelProgressTimer();
                if (unmovableBar != null) {
                    // On state 6 the bar is forced to 100, because the last tick may have run
                    // before the final position.
                    unmovableBar.setProgress(100);
                }
                break;
            case 7:
                // State 7 releases the player but, unlike state 0, leaves mBufferPoint,
                // mSeekOnStart and audio focus untouched.
                if (isCurrentVideo()) {
                    getGSYVideoManager().releaseMediaPlayer();
                }
                break;
        }
        updateUiForState(state);
    }

    /**
     * 根据状态修改ui展示
     */
    protected void updateUiForState(int state) {
        // States without a case, such as 4, leave every visibility as it was.
        switch (state) {
            case 0:
                showNormalUi();
                break;
            case 1:
                showPreparingUi();
                break;
            case 2:
                showPlayingUi();
                break;
            case 3:
                showBufferingUi();
                break;
            case 5:
                showPausedUi();
                break;
            case 6:
                showCompletedUi();
                break;
            case 7:
                showStopUi();
                break;
        }
    }

    /**
     * 默认ui
     */
    protected void showNormalUi() {
        // The normal, stop and completed UIs set the same visibilities. Only the normal UI is
        // reached through state 0.
        setViewVisibility(unmovableBar, INVISIBLE);
        setViewVisibility(thumbLayout, VISIBLE);
        setViewVisibility(startButton, VISIBLE);
        setViewVisibility(loadingView, INVISIBLE);
    }

    /**
     * 准备播放ui
     */
    protected void showPreparingUi() {
        // The preparing UI does not touch thumbLayout, so the cover stays as it was until a
        // surface callback hides it.
        setViewVisibility(unmovableBar, INVISIBLE);
        setViewVisibility(startButton, INVISIBLE);
        setViewVisibility(loadingView, VISIBLE);
    }

    /**
     * 正在播放ui
     */
    protected void showPlayingUi() {
        setViewVisibility(unmovableBar, VISIBLE);
        setViewVisibility(startButton, INVISIBLE);
        setViewVisibility(loadingView, INVISIBLE);
    }

    /**
     * 暂停播放ui
     */
    protected void showPausedUi() {
        // Paused is the only state that shows both the bar and the start button, so the frozen
        // progress stays visible.
        setViewVisibility(unmovableBar, VISIBLE);
        setViewVisibility(startButton, VISIBLE);
        setViewVisibility(loadingView, INVISIBLE);
    }

    /**
     * 停止播放ui
     */
    protected void showStopUi() {
        setViewVisibility(unmovableBar, INVISIBLE);
        setViewVisibility(thumbLayout, VISIBLE);
        setViewVisibility(startButton, VISIBLE);
        setViewVisibility(loadingView, INVISIBLE);
    }

    /**
     * 播完ui
     */
    protected void showCompletedUi() {
        setViewVisibility(unmovableBar, INVISIBLE);
        setViewVisibility(thumbLayout, VISIBLE);
        setViewVisibility(startButton, VISIBLE);
        setViewVisibility(loadingView, INVISIBLE);
    }

    /**
     * 缓冲ui
     */
    protected void showBufferingUi() {
        // Buffering hides the start button. clickStart in state 3 reads that hidden button as a
        // request to pause.
        setViewVisibility(unmovableBar, INVISIBLE);
        setViewVisibility(startButton, INVISIBLE);
        setViewVisibility(loadingView, VISIBLE);
    }

    /**
     * 改变UI的显示，判空防止不存在控件
     */
    protected void setViewVisibility(View view, int status) {
        // Layouts may lack any of these views, so null is skipped rather than treated as an error.
        if (view != null) {
            view.setVisibility(status);
        }
    }


    public void setGSYVideoProgressListener(VideoProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    protected void onVideoStopedCompleted() {
    }

    @Override
    protected boolean shouldShowFullscreen(Context context) {
        // Fullscreen is never offered for this view.
        return false;
    }

    @Override
    public VideoManager getGSYVideoManager() {
        // Each call looks up the manager and reinitialises it with the application context, so the
        // manager is not tied to this view's activity context.
        VideoPlayerManager.getManager(getKey()).initContext(getContext().getApplicationContext());
        return VideoPlayerManager.getManager(getKey());
    }

    @Override
    protected void releaseVideoManager() {
        // Releases by key, so every view sharing this key loses the same manager.
        VideoPlayerManager.releaseManager(getKey());
    }

    @Override
    public void setDisplay(Surface surface) {
        super.setDisplay(surface);
    }

    @Override
    protected void onSurfaceReleased(Surface surface) {
        super.onSurfaceReleased(surface);
    }

    @Override
    protected void onReleaseSurface() {
    }

    public void stop() {
    }

    /**
     * The empty override means a video release callback does nothing here. The player is released
     * only through setStateAndUi in states 0 and 7.
     */
    @Override
    public void onVideoRelease() {
    }



}
