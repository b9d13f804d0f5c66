/*
 * Shows a feed video with a thumbnail, start button, loading line and a seek bar the user cannot
 * drag, and drives playback through a manager picked by this view's key. Every state change goes
 * through setStateAndUi, which stores the state number, starts or cancels the progress timer or
 * releases the media player, then lets setStateUi apply the matching set of visibilities.
 * clickStart flips between playing and paused depending on the current state. After onPrepared, a
 * runnable that reposts itself reads position and duration and feeds them to the seek bar and an
 * optional listener, until a pause, completion, reset or detach cancels it.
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
import com.mm.michat.collect.widget.RoundRelativeLayout;
import com.mm.michat.common.widget.LoadingLineView;
import com.mm.michat.videoplayer.view.base.GSYVideoView;

import unnamed.Logger;
import unnamed.PlayerSetup;
import unnamed.ToastUtil;
import unnamed.VideoManager;
import unnamed.VideoPlayerManager;
import unnamed.VideoProgressListener;

public class TrendVideoView extends GSYVideoView {
    protected RelativeLayout thumbLayout;
    protected RelativeLayout surfaceContainer;
    protected RoundRelativeLayout roundLayout;
    protected SeekBar unmovableSeekBar;
    protected ImageView ivStart;
    protected View startButton;
    /**
     * Kept so init can put the same thumbnail back; it is only assigned through setThumbImageView,
     * and only when thumbLayout exists.
     */
    protected View thumbImageView;
    LoadingLineView loadingView;
    /**
     * Passed to VideoPlayerManager by getGSYVideoManager and releaseManager, so changing it
     * mid-playback makes later calls reach a different manager than the one playing.
     */
    protected String key = "";

    /**
     * progressRunnable checks this before reposting, so clearing it ends the loop even if a tick
     * is already running when removeCallbacks is called.
     */
    protected boolean progressTimerRunning = false;
    protected VideoProgressListener progressListener;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public TrendVideoView(@NonNull Context context) {
        super(context);
    }

    public TrendVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TrendVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.trendvideo_layout;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        surfaceContainer = (RelativeLayout) findViewById(R.id.surface_container);
        // startButton and ivStart both come from R.id.start; startButton is used for visibility
        // changes and ivStart for clickStart's play or pause decision.
        startButton = findViewById(R.id.start);
        thumbLayout = (RelativeLayout) findViewById(R.id.thumb);
        ivStart = (ImageView) findViewById(R.id.start);
        loadingView = (LoadingLineView) findViewById(R.id.lineloading);
        // The loading line animates from inflation until onInfo or a state UI hides it.
        loadingView.startLoading();
        unmovableSeekBar = (SeekBar) findViewById(R.id.unmovable_bar);
        roundLayout = (RoundRelativeLayout) findViewById(R.id.roundrl);
        // In the layout editor the method stops after the lookups, so no thumbnail is attached.
        if (isInEditMode())
            return;
        // If init runs while a thumbnail is already held and the view is not fullscreen, the
        // container's children are replaced by that view.
        if (thumbImageView != null && !mIsFullscreen && thumbLayout != null) {
            thumbLayout.removeAllViews();
            addThumbView(thumbImageView);
        }
    }

    public void setTVVBackgroundColor(int intcolor) {
        if (thumbLayout != null)
            thumbLayout.setBackgroundColor(intcolor);
        if (roundLayout != null)
            roundLayout.setBackgroundColor(intcolor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.d("TOUCHTEST", "onTouchEvent= " + event.getAction());
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Logger.d("TOUCHTEST", "onInterceptTouchEvent=" + event.getAction());
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Returns false only in the two branches that have just paused; every other path returns true,
     * including state 1, which has no branch, and state 3 when ivStart is null. Example: in state
     * 2 it pauses, moves to state 5 and returns false; in state 5 it starts the manager, moves to
     * state 2 and returns true.
     */
    public boolean clickStart() {
        Logger.d("clickStart---mCurrentState= " + mCurrentState);
        // States 0 and 7 (normal and error UI) restart through startButtonLogic, as does state 6
        // (complete UI) below.
        if (mCurrentState == 0 || mCurrentState == 7) {
            startButtonLogic();
        } else if (mCurrentState == 3) {
            // In state 3 (buffering UI) the start icon's visibility picks the direction: visible
            // means it was showing as paused, so playback starts and the icon hides.
            if (ivStart != null) {
                if (ivStart.getVisibility() == VISIBLE) {
                    ivStart.setVisibility(GONE);
                    try {
                        getGSYVideoManager().start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // mBackupState is set together with the state here, unlike in the state 2 and
                    // state 5 branches below.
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
            // prepareResume is skipped when a resume is already handled or pending, so it is not
            // prepared twice.
            if (!mResumeHandled && !mResumePending) {
                prepareResume();
            }
            try {
                getGSYVideoManager().start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(2);
        } else if (mCurrentState == 6) {
            startButtonLogic();
        }
        return true;
    }

    /**
     * Without a thumbLayout the view is neither stored nor shown, and getThumbImageView keeps
     * returning the earlier one.
     */
    public void setThumbImageView(View view) {
        if (thumbLayout != null) {
            this.thumbImageView = view;
            addThumbView(view);
        }
    }

    /**
     * Only the children are removed; thumbImageView stays set, so init can attach it again.
     */
    public void clearThumbView() {
        if (thumbLayout != null) {
            thumbLayout.removeAllViews();
        }
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    public RelativeLayout getThumbImageViewLayout() {
        return thumbLayout;
    }

    /**
     * Keeps the container to a single child. addView gives the view default layout params if it
     * has none, so getLayoutParams is non-null when it is resized to fill the container.
     */
    protected void addThumbView(View view) {
        if (thumbLayout != null) {
            thumbLayout.removeAllViews();
            thumbLayout.addView(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.width = LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Updates only in states 2 and 5 (playing and pause UI), but keeps reposting every 1000 while
     * the flag is set, so in other states it ticks without updating.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == 2 || mCurrentState == 5) {
                setTextAndProgress(0);
            }
            if (progressTimerRunning)
                postDelayed(progressRunnable, 1000);
        }
    };

    /**
     * Cancelling first prevents a second chain of callbacks from running; the first tick comes
     * after 300.
     */
    protected void startProgressTimer() {
        cancelProgressTimer();
        progressTimerRunning = true;
        postDelayed(progressRunnable, 300);
    }

    protected void cancelProgressTimer() {
        progressTimerRunning = false;
        removeCallbacks(progressRunnable);
    }

    /**
     * The 0 passed as secondary progress is replaced in showProgress by the buffered percentage
     * whenever that is positive.
     */
    protected void setTextAndProgress(int secProgress) {
        updateProgress(secProgress, false);
    }

    protected void updateProgress(int secProgress, boolean restoreCurrent) {
        int currentPosition = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        // Integer percent, with a duration of 0 treated as 1 so the division cannot fail. Example:
        // position 45000 and duration 120000 give 4500000 / 120000 = 37. The product stays inside
        // int only for positions up to 21474836.
        int progress = currentPosition * 100 / (duration == 0 ? 1 : duration);
        showProgress(progress, secProgress, currentPosition, duration, restoreCurrent);
    }

    protected void showProgress(int progress, int secProgress, int currentTime, int totalTime, boolean restoreCurrent) {
        Logger.d("progress=" + progress);
        Logger.d("secProgress=" + secProgress);
        Logger.d("currentTime=" + currentTime);
        Logger.d("totalTime=" + totalTime);
        // The listener is told only in state 2 and before the seek bar null check, so pause ticks
        // move the bar but not the listener, and the listener still fires when there is no bar.
        if (progressListener != null && mCurrentState == 2) {
            progressListener.onProgress(progress, secProgress, currentTime, totalTime);
        }
        if (unmovableSeekBar == null)
            return;
        if (getGSYVideoManager().getBufferedPercentage() > 0)
            secProgress = getGSYVideoManager().getBufferedPercentage();
        // Values of 95 and above snap to 100, so the buffer bar shows full near the end.
        if (secProgress > 94) {
            secProgress = 100;
        }
        unmovableSeekBar.setSecondaryProgress(secProgress);
        // A position of 0 leaves the previous primary progress on the bar.
        if (currentTime > 0) {
            unmovableSeekBar.setMax(100);
            unmovableSeekBar.setProgress(progress);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the runnable from reposting on a view that has left the window.
        cancelProgressTimer();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        Logger.d("onPrepared ");
        // setStateAndUi(2) also starts the timer; startProgressTimer cancels any running chain, so
        // calling both does not double the ticks.
        startProgressTimer();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        Logger.d("onCompletion ");
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // super is not called; the buffer shown on the bar comes from the manager's
        // getBufferedPercentage, read on each tick.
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
        // Any player error also shows a short toast on top of the base handling.
        ToastUtil.postShortToast("视频播放失败");
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        Logger.d("onInfo---what= " + what + "---extra= " + extra);
        // Code 702 stops and hides the loading line and 701 shows and restarts it; any other code
        // is only logged.
        if (what == 702) {
            if (loadingView != null) {
                loadingView.stopLoading();
                loadingView.setVisibility(GONE);
            }
        } else if (what == 701) {
            if (loadingView != null) {
                loadingView.startLoading();
                loadingView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onVideoReleased() {
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // Once a surface exists the thumbnail is hidden so the video shows; INVISIBLE keeps its
        // space in the layout.
        if (thumbLayout != null) {
            if (thumbLayout.getVisibility() == VISIBLE)
                thumbLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // On surface updates the thumbnail is hidden only when PlayerSetup.getShowType() is
        // nonzero; with 0 it relies on onSurfaceAvailable.
        if (PlayerSetup.getShowType() != 0) {
            if (thumbLayout != null) {
                if (thumbLayout.getVisibility() == VISIBLE)
                    thumbLayout.setVisibility(INVISIBLE);
            }
        }
    }

    public void stop() {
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
    public void onVideoResumeSeek(boolean seek) {
        super.onVideoResumeSeek(seek);
        Logger.d("onVideoResume---seek= " + seek);
    }

    public void resetToNormal() {
        // Routed through setStateAndUi so that, for the current media listener, the timer is
        // cancelled and the player released, not just the UI.
        setStateAndUi(0);
    }

    public View getStartButton() {
        return startButton;
    }

    public void setGSYVideoProgressListener(VideoProgressListener gsyVideoProgressListener) {
        this.progressListener = gsyVideoProgressListener;
    }

    @Override
    public int getCurrentPositionWhenPlaying() {
        int position = 0;
        // The manager is read only in states 2 and 5; if the read throws, the result is 0 with no
        // fallback.
        if (mCurrentState == 2 ||
                mCurrentState == 5) {
            try {
                position = getGSYVideoManager().getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }

        }
        // When the live read gives 0, for example in state 0, the last stored mCurrentPosition is
        // returned if it is positive.
        if (position == 0 && mCurrentPosition > 0) {
            return (int) mCurrentPosition;
        }
        return position;
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    @Override
    public int getDuration() {
        int duration;
        try {
            duration = getGSYVideoManager().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed read yields 0, which updateProgress then treats as a duration of 1.
            return 0;
        }

        return duration;
    }

    @Override
    protected void onEmptyStart() {
    }

    @Override
    protected boolean isWifiTipNeeded(Context context) {
        //TrendVideo屏蔽wifi提示
        return false;
    }

    protected void onEmptyUi() {
    }

    @Override
    protected void releaseManager() {
        // Releases only the manager registered under this view's key.
        VideoPlayerManager.release(getKey());
    }

    @Override
    protected void setStateAndUi(int state) {
        // Order matters: the state is stored first so isCurrentMediaListener and the UI see the
        // new value, side effects run next, and the UI is applied last.
        mCurrentState = state;
        // && binds tighter than ||, so mHadPlay is cleared for state 0 only when this view is the
        // current media listener, but always for states 6 and 7.
        if (mCurrentState == 0 && isCurrentMediaListener()
                || mCurrentState == 6 || mCurrentState == 7) {
            mHadPlay = false;
        }
        switch (mCurrentState) {
            case 0:
                // A view that is not the current media listener only resets its display here; the
                // timer, media player, audio focus and the saved buffer and seek points are left
                // as they are.
                if (isCurrentMediaListener()) {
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
            case 1:

                break;
            case 2:
                if (isCurrentMediaListener()) {
                    Logger.d(hashCode() + "------------------------------ CURRENT_STATE_PLAYING");
                    startProgressTimer();
                }
                break;
            case 3:
                break;
            case 5:
                cancelProgressTimer();
                break;
            case 6:
                cancelProgressTimer();
                if (unmovableSeekBar != null) {
                    // The bar is set to 100 on completion even though showCompleteUi then hides
                    // it.
                    unmovableSeekBar.setProgress(100);
                }
                break;
            case 7:
                if (isCurrentMediaListener()) {
                    // As in state 0, only the current media listener releases the player on error.
                    getGSYVideoManager().releaseMediaPlayer();
                }
                break;
        }
        // A state with no case here, such as 4, changes no views.
        setStateUi(state);
    }

    /**
     * States 0, 7 and 6 bring back the thumbnail; the other states leave its visibility as it was.
     */
    protected void setStateUi(int state) {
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
                showPauseUi();
                break;
            case 6:
                showCompleteUi();
                break;
            case 7:
                showErrorUi();
                break;
        }
    }

    protected void showNormalUi() {
        setViewVisibility(unmovableSeekBar, View.INVISIBLE);
        setViewVisibility(thumbLayout, View.VISIBLE);
        setViewVisibility(startButton, View.VISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
    }

    protected void showPreparingUi() {
        setViewVisibility(unmovableSeekBar, View.INVISIBLE);
        setViewVisibility(startButton, View.INVISIBLE);
        setViewVisibility(loadingView, View.VISIBLE);
    }

    protected void showPlayingUi() {
        setViewVisibility(unmovableSeekBar, View.VISIBLE);
        setViewVisibility(startButton, View.INVISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
    }

    protected void showPauseUi() {
        setViewVisibility(unmovableSeekBar, View.VISIBLE);
        setViewVisibility(startButton, View.VISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
    }

    protected void showErrorUi() {
        setViewVisibility(unmovableSeekBar, View.INVISIBLE);
        setViewVisibility(thumbLayout, View.VISIBLE);
        setViewVisibility(startButton, View.VISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
    }

    protected void showCompleteUi() {
        setViewVisibility(unmovableSeekBar, View.INVISIBLE);
        setViewVisibility(thumbLayout, View.VISIBLE);
        setViewVisibility(startButton, View.VISIBLE);
        setViewVisibility(loadingView, View.INVISIBLE);
    }

    protected void showBufferingUi() {
        setViewVisibility(unmovableSeekBar, View.INVISIBLE);
        setViewVisibility(startButton, View.INVISIBLE);
        setViewVisibility(loadingView, View.VISIBLE);
    }

    /**
     * Null checks let the show methods run even when a view is missing from the layout.
     */
    protected void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 获取管理器
     */
    @Override
    public VideoManager getGSYVideoManager() {
        // Every call passes the application context to the manager before returning it, so it
        // never receives this view's own context; the manager is looked up twice per call.
        VideoPlayerManager.getManager(getKey()).initContext(getContext().getApplicationContext());
        return VideoPlayerManager.getManager(getKey());
    }

    @Override
    public void startPlayLogic() {
        Logger.d("VIDEOTEST", "startPlayLogic");
        // Goes straight to prepareVideo with no Wi-Fi tip, since isWifiTipNeeded always returns
        // false.
        prepareVideo();
    }

    @Override
    public void setDisplay(Surface surface) {
        super.setDisplay(surface);
    }

    @Override
    protected void applySurface(Surface surface) {
        super.applySurface(surface);
    }
}
