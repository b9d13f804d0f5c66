/*
 * Plays one video file full screen in a loop, with a close button that hides itself after a
 * countdown started by touches. initView creates the player and sets the path from the intent.
 * surfaceCreated attaches the surface and prepares asynchronously, and onPrepared starts playback.
 * onStop releases the player and onRestart builds a fresh one so that the surface callback can
 * prepare it again. Touches show the close button and restart a Timer whose ticks post to
 * mHandler, which hides the button.
 */
package com.mm.michat.chat.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class PlayVideoActivity extends MichatBaseActivity implements MediaPlayer.OnPreparedListener,
        SurfaceHolder.Callback {

    public static final String EXTRA_VIDEO_PATH = "video_path";
    ImageView imgClose;
    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * requestWindowFeature takes effect only if it is called before any content view is set.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // 去掉信息栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initView() {
        surfaceView = (SurfaceView) findViewById(R.id.video);
        imgClose = (ImageView) findViewById(R.id.img_close);
        surfaceView.getHolder().addCallback(this);
        // Preparing is left to surfaceCreated, which attaches the surface first.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setLooping(true);

        String path = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        try {
            mediaPlayer.setDataSource(path);
        } catch (Exception e) {
            e.printStackTrace();
            // If the path is rejected, the screen closes rather than waiting for a prepare that
            // cannot succeed.
            finish();

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            // The player is released on stop and nulled; onRestart builds a new one before the
            // surface is created again.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setLooping(true);
            try {
                mediaPlayer.setDataSource(getIntent().getStringExtra(EXTRA_VIDEO_PATH));
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelHideTimer();
    }

    /**
     * Failures here are only logged, so playback does not start. Looping was set when the player
     * was built, so once onPrepared starts the video it repeats.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Log.e("VideoActivity", "IllegalStateException");
        } catch (NullPointerException e) {
            Log.e("VideoActivity", "NullPointerException");
        } catch (Exception e) {
            Log.e("VideoActivity", "NullPointerException");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void onPrepared(MediaPlayer player) {
        mediaPlayer.start();

    }

    /**
     * Returning false leaves the event unconsumed. Each touch cancels any running countdown before
     * starting a new one, so only one Timer runs and the button stays up for a full countdown
     * after the last touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imgClose.getVisibility() == View.GONE)
            imgClose.setVisibility(View.VISIBLE);

        cancelHideTimer();
        startHideTimer();// 倒计时结束后隐藏关闭按钮

        return false;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.img_close) {
            finish();
        }
    }

    /**
     * hideTimer is null whenever no countdown runs; countdown holds the ticks left before hiding.
     */
    Timer hideTimer = null;
    int defaultCountdown = 3;
    int countdown = defaultCountdown;

    /**
     * The first tick comes after 100 ms, then one each second. From 3 the count reaches 0 on the
     * third tick, about 2.1 s after the touch. run executes on the Timer's thread, so it only
     * posts message 0 and does not touch views itself.
     */
    public void startHideTimer() {
        countdown = defaultCountdown;
        hideTimer=new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                countdown--;
                Log.i("PlayVideoActivity",countdown + "");
                if (countdown <= 0) {
                    mHandler.sendEmptyMessage(0);
                }

            }
        },100,1000);

    }

    /**
     * Does nothing when no timer exists; nulling the field marks that no countdown is running.
     * onDestroy calls it so the timer thread stops with the activity.
     */
    public void cancelHideTimer() {
        try {
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built without a Looper argument, so it handles messages on the thread that created the
     * activity, where view changes are allowed. Message 0 hides the button and stops the timer.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                imgClose.setVisibility(View.GONE);
                cancelHideTimer();
            }
        }
    };
}
