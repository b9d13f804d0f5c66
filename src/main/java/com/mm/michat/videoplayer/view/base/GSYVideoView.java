package com.mm.michat.videoplayer.view.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.michat.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import unnamed.Logger;
import unnamed.VideoManager;
import unnamed.VideoPlayerListener;
import unnamed.VideoPlayerManager;

/**
 * Base of the app's video views. It inflates the subclass layout, puts a TextureView into its
 * {@code surface_container}, prepares the url given to setUp on the player of the subclass's key
 * (getGSYVideoManager) and turns the player's events into states:
 * -1 unset, 0 normal, 1 preparing, 2 playing, 3 buffering, 5 paused, 6 completed, 7 error.
 * The subclass shows each state in setStateAndUi. One view per key is the player's listener
 * (the "current" view); only that one drives the player.
 */
public abstract class GSYVideoView extends FrameLayout implements VideoPlayerListener, TextureView.SurfaceTextureListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** The view that listens to the player of each key. */
    private static final Map<String, WeakReference<GSYVideoView>> CURRENT = new HashMap<>();

    protected int mCurrentState = -1;
    /** The state to return to after buffering, or the state a toggle left behind. */
    protected int mBackupState = -1;
    /** The player has prepared the url of this view, so a resume only needs start(). */
    protected boolean mResumeHandled;
    /** A prepare of this view is running. */
    protected boolean mResumePending;
    protected boolean mIsFullscreen;
    /** Set when playback has started for the url, cleared on completion, error and reset. */
    protected boolean mHadPlay;
    /** The last position seen (ms), shown while the player reports none. */
    protected long mCurrentPosition;
    /** The position (ms) to seek to once the player is prepared. */
    protected long mSeekOnStart;
    /** The last buffered percentage. */
    protected int mBufferPoint;

    protected AudioManager mAudioManager;
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        onVideoPause();
                    }
                });
            }
        }
    };

    protected String mUrl;
    protected String mTitle;
    protected File mCachePath;
    protected boolean mCacheWithPlay;
    protected boolean mLooping;
    protected boolean mNeedMute;
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;

    protected TextureView mTextureView;
    protected Surface mSurface;

    public GSYVideoView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** The layout holding surface_container (and the subclass's controls). */
    public abstract int getLayoutId();

    /** The player of this view's key. */
    public abstract VideoManager getGSYVideoManager();

    public abstract int getCurrentPositionWhenPlaying();

    public abstract int getDuration();

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        if (isInEditMode()) {
            return;
        }
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        View container = findViewById(R.id.surface_container);
        if (container instanceof ViewGroup) {
            mTextureView = new TextureView(context);
            mTextureView.setSurfaceTextureListener(this);
            ((ViewGroup) container).addView(mTextureView, 0,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The key of the player this view plays on; subclasses give their own. */
    public String getKey() {
        return "";
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    // ---- what callers set ----

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mCacheWithPlay = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        if (isCurrentVideo() && mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != -1) {
            return false;
        }
        mResumeHandled = false;
        mResumePending = false;
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public boolean setUpVideo(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, cachePath, title);
    }

    public boolean setVideo(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, cachePath, title);
    }

    public boolean setVideoSource(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, cachePath, title);
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setmNeedMute(boolean needMute) {
        mNeedMute = needMute;
        if (isCurrentMediaListener()) {
            getGSYVideoManager().setNeedMute(needMute);
        }
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    // ---- playing ----

    /** Starts the url set by setUp. */
    public void startPlay() {
        startPlayLogic();
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    /** A start pressed by the user: an empty url or a needed wifi tip stop it. */
    protected void startButtonLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            onEmptyStart();
            return;
        }
        if (isWifiTipNeeded(getContext())) {
            new AlertDialog.Builder(getContext())
                    .setMessage("当前非WiFi网络，是否继续播放？")
                    .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            prepareVideo();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
            return;
        }
        prepareVideo();
    }

    /** Makes this view the listener of its key's player and prepares the url on it. */
    protected void prepareVideo() {
        if (TextUtils.isEmpty(mUrl)) {
            onEmptyStart();
            return;
        }
        GSYVideoView previous = currentOf(getKey());
        if (previous != null && previous != this) {
            previous.onCompletion();
        }
        CURRENT.put(getKey(), new WeakReference<>(this));
        VideoPlayerManager playerManager = VideoPlayerManager.getInstance(getKey());
        playerManager.setPlayerListener(this);
        playerManager.setPlayTag(mPlayTag);
        if (mPlayPosition >= 0) {
            playerManager.setPlayPosition(mPlayPosition);
        }
        if (mAudioManager != null) {
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        VideoManager manager = getGSYVideoManager();
        manager.setDisplay(mSurface);
        manager.setNeedMute(mNeedMute);
        mResumeHandled = false;
        mResumePending = true;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        manager.prepare(mUrl, null, mLooping, 1f);
    }

    /** Prepares again from the last position when the player lost the url while paused. */
    protected void prepareResume() {
        mSeekOnStart = Math.max(mSeekOnStart, mCurrentPosition);
        prepareVideo();
    }

    /** Play / pause toggle; returns whether the video plays afterwards. */
    public boolean clickStart() {
        int state = getCurrentState();
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START) {
            onVideoPause();
            setStateAndUi(CURRENT_STATE_PAUSE);
            return false;
        }
        if (state == CURRENT_STATE_PAUSE) {
            onVideoResumeSeek(true);
            return true;
        }
        if (state == CURRENT_STATE_PREPAREING) {
            return true;
        }
        startButtonLogic();
        return true;
    }

    public boolean togglePlay() {
        return clickStart();
    }

    public boolean switchPlayState() {
        return clickStart();
    }

    public void onVideoClick() {
        clickStart();
    }

    public boolean isPlaying() {
        return getCurrentState() == CURRENT_STATE_PLAYING && isCurrentMediaListener() && getGSYVideoManager().isPlaying();
    }

    /** Back to the normal state; the player is released when this view owns it. */
    public void resetPlayer() {
        mSeekOnStart = 0;
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (isCurrentMediaListener()) {
            if (mAudioManager != null) {
                mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
            }
            detachFromPlayer();
            releaseVideoManager();
        }
        mResumeHandled = false;
        mResumePending = false;
    }

    /** Releases the player of this view's key (when this view owns it) and resets the view. */
    public void release() {
        mSeekOnStart = 0;
        mCurrentPosition = 0;
        if (isCurrentMediaListener()) {
            if (mAudioManager != null) {
                mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
            }
            detachFromPlayer();
            releaseVideoManager();
        }
        mResumeHandled = false;
        mResumePending = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
        onVideoRelease();
        onVideoReleased();
    }

    private void detachFromPlayer() {
        CURRENT.remove(getKey());
        VideoPlayerManager.getInstance(getKey()).setPlayerListener(null);
    }

    private static GSYVideoView currentOf(String key) {
        WeakReference<GSYVideoView> ref = CURRENT.get(key);
        return ref == null ? null : ref.get();
    }

    /** Whether this view listens to its key's player. */
    public boolean isCurrentMediaListener() {
        return currentOf(getKey()) == this;
    }

    /** Whether this view listens to the player and plays the tag and list position the player plays. */
    public boolean isCurrentVideo() {
        if (!isCurrentMediaListener()) {
            return false;
        }
        VideoPlayerManager playerManager = VideoPlayerManager.getInstance(getKey());
        return mPlayTag.equals(playerManager.getPlayTag())
                && (mPlayPosition < 0 || mPlayPosition == playerManager.getPlayPosition());
    }

    // ---- events of the player ----

    @Override
    public void onPrepared() {
        if (!isCurrentMediaListener()) {
            return;
        }
        mResumePending = false;
        mResumeHandled = true;
        mHadPlay = true;
        VideoManager manager = getGSYVideoManager();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        if (getCurrentState() == CURRENT_STATE_PAUSE) {
            // The player manager starts a prepared player by itself: a view paused while preparing
            // stops it again.
            manager.pause();
            return;
        }
        manager.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    @Override
    public void onAutoCompletion() {
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    /** Another view took the player (or it was stopped): this one goes back to normal. */
    @Override
    public void onCompletion() {
        mResumeHandled = false;
        mResumePending = false;
        if (currentOf(getKey()) == this) {
            CURRENT.remove(getKey());
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        mBufferPoint = percent;
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        Logger.e("GSYVideoView", "onError what=" + what + " extra=" + extra);
        mResumeHandled = false;
        mResumePending = false;
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == 701) {
            if (getCurrentState() != CURRENT_STATE_PLAYING_BUFFERING_START) {
                mBackupState = getCurrentState();
            }
            if (mHadPlay) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == 702) {
            if (mBackupState != -1 && getCurrentState() == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setStateAndUi(mBackupState == CURRENT_STATE_PLAYING_BUFFERING_START ? CURRENT_STATE_PLAYING : mBackupState);
            }
            mBackupState = -1;
        }
    }

    /** Fits the picture into the view keeping its aspect ratio. */
    @Override
    public void onVideoSizeChanged() {
        if (mTextureView == null || !isCurrentMediaListener()) {
            return;
        }
        int videoWidth = getGSYVideoManager().getVideoWidth();
        int videoHeight = getGSYVideoManager().getVideoHeight();
        int viewWidth = mTextureView.getWidth();
        int viewHeight = mTextureView.getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float scale = Math.min(viewWidth / (float) videoWidth, viewHeight / (float) videoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2f, viewHeight / 2f);
        mTextureView.setTransform(matrix);
    }

    @Override
    public void onBackFullscreen() {
    }

    @Override
    public void onVideoPause() {
        int state = getCurrentState();
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START || state == CURRENT_STATE_PREPAREING) {
            if (isCurrentMediaListener()) {
                mCurrentPosition = getGSYVideoManager().getCurrentPosition();
                getGSYVideoManager().pause();
            }
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResumeSeek(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        onVideoResumeSeek(seek);
    }

    /** Continues a paused video; one whose player was lost is prepared again (from the last position when seek). */
    public void onVideoResumeSeek(boolean seek) {
        if (getCurrentState() != CURRENT_STATE_PAUSE) {
            return;
        }
        if (mResumeHandled && isCurrentMediaListener()) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (!mResumePending) {
            if (!seek) {
                mCurrentPosition = 0;
            }
            prepareResume();
        }
    }

    // ---- surface ----

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        onSurfaceAvailable(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        onVideoSizeChanged();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        onSurfaceReleased(mSurface);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        onSurfaceUpdated(mSurface);
    }

    public void onSurfaceAvailable(Surface surface) {
        if (isCurrentMediaListener()) {
            applySurface(surface);
        }
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    protected void onSurfaceReleased(Surface surface) {
        if (isCurrentMediaListener()) {
            setDisplay(null);
        }
        if (surface != null) {
            surface.release();
        }
        if (surface == mSurface) {
            mSurface = null;
        }
        onReleaseSurface();
    }

    protected void applySurface(Surface surface) {
        setDisplay(surface);
    }

    public void setDisplay(Surface surface) {
        getGSYVideoManager().setDisplay(surface);
    }

    /** Drops the fitting of the last video, for the normal state. */
    protected void resetDisplay() {
        if (mTextureView != null) {
            mTextureView.setTransform(null);
        }
    }

    // ---- hooks of the subclasses ----

    /** Called on a start without a url. */
    protected void onEmptyStart() {
    }

    /** Whether a start on a mobile network asks first. */
    protected boolean isWifiTipNeeded(Context context) {
        return false;
    }

    /** Whether a landscape video may go full screen; this base never switches. */
    protected boolean shouldShowFullscreen(Context context) {
        return false;
    }

    /** Releases the player of the key; by default through releaseManager. */
    protected void releaseVideoManager() {
        releaseManager();
    }

    protected void releaseManager() {
        VideoPlayerManager.release(getKey());
    }

    protected void onReleaseSurface() {
    }

    public void onVideoRelease() {
    }

    public void onVideoReleased() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
