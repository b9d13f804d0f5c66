/*
 * A bottom-anchored dialog for recording a voice memo by holding a button, then playing it back,
 * re-recording or confirming it. Pressing the small voice image starts the recorder on a worker
 * thread, a Timer whose ticks are posted through a main-looper Handler to count seconds, and a
 * scale animation. Releasing stops all three, and a take shorter than five counted seconds is
 * rejected; a longer take switches to the finished state with reset and play icons. Playback goes
 * through the AudioPlayer singleton, whose callbacks swap the play and pause icons, and confirm
 * hands the fixed file path and counted seconds to RecordCallback.
 */
package com.mm.michat.liveroom.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.FileUtil;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AudioPlayer;
import unnamed.UserSession;
import unnamed.AudioRecorder;
import unnamed.TimeFormatter;
import unnamed.ToastUtil;

public class RecordVoiceMemoDialog extends Dialog implements View.OnClickListener {

    /**
     * Assigned only by the three-argument constructor; onClick calls it for cancel and confirm.
     */
    RecordCallback callback;
    Context mContext;
    TextView recordStatus, cancelText, confirmText;
    ImageView smallVoiceBg, bigVoiceBg, startRecordIcon, imgResetRecord, imgStartPlay , imgPausePlay;
    FrameLayout layoutStartRecord;
    RelativeLayout layoutTop, layoutRecord;
    String TAG = this.getClass().getSimpleName();
    /**
     * One fixed path per user, so each new take overwrites the previous file. Recording, playback
     * and onConfirm all use this same path.
     */
    private String voicePath = FileUtil.APP_DIR+ UserSession.getUserid() + "voice_momo.mp3";

    /**
     * Counted from timer ticks, not read from the recorder. It is reset to 0 by a too-short take
     * and by the reset icon.
     */
    private int recordSeconds = 0;//录制时长

    private Timer timer = null;//录音计时器
    /**
     * While true, a press on the small voice image does not start a new recording; only the reset
     * icon clears it.
     */
    boolean recordFinished = false;
    /**
     * Time of the last accepted press, used for the 500 ms debounce in the touch listener.
     */
    long lastClickTime = 0;

    public RecordVoiceMemoDialog(Context context) {
        super(context);
        mContext = context;
    }

    public RecordVoiceMemoDialog(Context context, int theme, RecordCallback recordCallback) {
        super(context, theme);
        mContext = context;
        callback = recordCallback;

        // Instance field initializers run before this constructor body, so playerListener is
        // already assigned when it is registered on the shared player.
        AudioPlayer.getInstance().setCallback(playerListener);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.custom_record_voice_memo_dialog);
        this.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog

        // Must run after setContentView, because initView looks up its views in that layout.
        initView();

        // 设置window属性
        Window win = this.getWindow();
        // Anchors the dialog to the bottom edge, full width, with its height set by its content.
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

    }

    void initView() {
        cancelText = (TextView) findViewById(R.id.txt_cancel);
        confirmText = (TextView) findViewById(R.id.txt_ok);

        imgResetRecord = (ImageView) findViewById(R.id.img_reset_record);
        startRecordIcon = (ImageView) findViewById(R.id.imag_start_record);
        imgStartPlay = (ImageView) findViewById(R.id.img_start_play);
        imgPausePlay = (ImageView) findViewById(R.id.img_pause_play);

        smallVoiceBg = (ImageView) findViewById(R.id.img_voice_small_bj);
        bigVoiceBg = (ImageView) findViewById(R.id.img_voice_big_bj);
        recordStatus = (TextView) findViewById(R.id.record_status);

        smallVoiceBg.setOnClickListener(this);
        imgResetRecord.setOnClickListener(this);
        imgStartPlay.setOnClickListener(this);
        imgPausePlay.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);

        imgResetRecord.setVisibility(View.GONE);
        imgStartPlay.setVisibility(View.GONE);
        imgPausePlay.setVisibility(View.GONE);

        // Returns false so the view's own touch handling still runs; the resulting click reaches
        // onClick, which has no case for this id and only logs it.
        smallVoiceBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A second press within 500 ms is consumed with a toast and does not move
                        // lastClickTime. For example, after an accepted press at 1000 ms, a press
                        // at 1300 ms is rejected because 300 < 500.
                        if (System.currentTimeMillis() - lastClickTime < 500) {
                            ToastUtil.show("按键频繁，请稍后点击");
                            return true;
                        }
                        lastClickTime = System.currentTimeMillis();

                        if (!recordFinished) {
                            startRecord();
                            startTimer();

                            startRecordAnimation();//开始动画,特效
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        //停止动画,停止录音
                        stopRecordAnimation();

                        // The first timer tick comes 300 ms after the press and later ticks come
                        // every 1000 ms, so recordSeconds reaches 5 after about 4.3 s of holding.
                        // A shorter hold returns the screen to its initial prompt.
                        if (recordSeconds < 5) {
                            ToastUtil.show("录制时间不能小于5秒");
                            recordFinished = false;
                            recordSeconds = 0;
                            recordStatus.setTextColor(Color.parseColor("#b3b3b3"));
                            recordStatus.setText("长按开始语音录制");
                            imgResetRecord.setVisibility(View.GONE);
                            imgStartPlay.setVisibility(View.GONE);
                            imgPausePlay.setVisibility(View.GONE);

                        } else {//录制完成
                            recordFinished = true;
                            bigVoiceBg.setVisibility(View.GONE);
                            smallVoiceBg.setVisibility(View.GONE);
                            startRecordIcon.setBackgroundResource(R.drawable.voice_complete_icon);

                            imgResetRecord.setVisibility(View.VISIBLE);
                            imgStartPlay.setVisibility(View.VISIBLE);
                            imgPausePlay.setVisibility(View.GONE);
                        }

                        // Recorder and timer are stopped in both branches, after recordSeconds has
                        // been read for the length check.
                        stopRecord();
                        stopTimer();
                        break;
                    default:
                        break;
                }

                return false;
            }
        });
    }
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");

        AudioRecorder.getInstance().stopRecord();
        stopPlay();
    }

    /**
     * 开始录音
     */
    void startRecord() {
        try {
            // The try only covers creating and starting the thread; anything thrown inside run
            // surfaces on that worker thread.
            new Thread(new Runnable() {
                public void run() {
                    AudioRecorder.getInstance().startRecord(voicePath);
                }
            }).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void stopRecord() {
        try {
            AudioRecorder.getInstance().stopRecord();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    void startRecordFromUi() {
        startRecord();

    }

    /**
     * 播放录音
     */
    void playVoice() {
        AudioPlayer.getInstance().play(voicePath, completionListener, errorListener);
    }

    /**
     * 停止播放录音
     */
    void stopPlay() {
        // The pause icon also calls this, so pausing releases the player rather than holding its
        // position.
        AudioPlayer.getInstance().release();
    }

    /**
     * Registered on the AudioPlayer singleton; onStarted and onError keep the play and pause icons
     * in step with the player.
     */
    AudioPlayer.PlaybackCallback playerListener = new AudioPlayer.PlaybackCallback() {

        @Override
        public void onStarted() {
            Log.i(TAG, "startPlayer");
            imgStartPlay.setVisibility(View.GONE);
            imgPausePlay.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStopped() {
            Log.i(TAG, "stopPlayer");
        }

        @Override
        public void onError() {
            Log.i(TAG, "onException");
            imgStartPlay.setVisibility(View.VISIBLE);
            imgPausePlay.setVisibility(View.GONE);
        }
    };

    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Releases the player when a clip ends and shows the play icon again, so the next play
            // starts through playVoice.
            AudioPlayer.getInstance().release();
            imgStartPlay.setVisibility(View.VISIBLE);
            imgPausePlay.setVisibility(View.GONE);
        }
    };

    final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, final int extra) {
            // Returning false tells MediaPlayer the error was not handled, which makes MediaPlayer
            // then call its completion listener.
            return false;
        }
    };

    @Override
    public void onClick(View view) {
        Log.i(TAG, "view id = " + view.getId());

        switch (view.getId()) {
            // Restores the initial prompt, clears recordFinished and stops both recorder and
            // player. The old file is left at voicePath until the next take overwrites it.
            case R.id.img_reset_record:
                recordSeconds = 0;

                recordStatus.setTextColor(Color.parseColor("#b3b3b3"));
                recordStatus.setText("长按开始语音录制");
                bigVoiceBg.setVisibility(View.VISIBLE);
                smallVoiceBg.setVisibility(View.VISIBLE);
                startRecordIcon.setBackgroundResource(R.drawable.voice_voice_icon);

                recordFinished = false;
                imgResetRecord.setVisibility(View.GONE);
                imgStartPlay.setVisibility(View.GONE);
                imgPausePlay.setVisibility(View.GONE);

                AudioRecorder.getInstance().stopRecord();
                stopPlay();

                break;
            case R.id.img_start_play:
                // The icons are swapped before playback starts; onStarted sets the same state
                // again once the player reports it.
                imgStartPlay.setVisibility(View.GONE);
                imgPausePlay.setVisibility(View.VISIBLE);

                playVoice();
                break;
            case R.id.img_pause_play://暂停播放
                imgStartPlay.setVisibility(View.VISIBLE);
                imgPausePlay.setVisibility(View.GONE);

                stopPlay();
                break;
            case R.id.txt_cancel:
                stopPlay();
                callback.onCancel(this);
                break;
            case R.id.txt_ok:
                stopPlay();
                // The toast does not stop the confirm: with 0 seconds counted, onConfirm still
                // receives voicePath and 0.
                if (recordSeconds == 0) {
                    ToastUtil.show("未重新录制");
                }
                callback.onConfirm(this, voicePath, recordSeconds);
                break;
            default:
                break;
        }
    }

    void startRecordAnimation() {
        try {
            ScaleAnimation scaleAnim = (ScaleAnimation) AnimationUtils.loadAnimation(mContext, R.anim.anim_record_voice_memo);
            bigVoiceBg.startAnimation(scaleAnim);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    void stopRecordAnimation() {
        try {
            bigVoiceBg.clearAnimation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * TimerTask runs off the main thread, so each tick is sent here as message 0 and the views are
     * updated on the main looper.
     */
    Handler timerHandler = new Handler(MiChatApplication.getInstance().getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    recordSeconds++;// 录制时间累计
                    recordStatus.setTextColor(Color.parseColor("#E66767"));
                    String showTime = TimeFormatter.formatDuration(recordSeconds);
                    recordStatus.setText(showTime);

                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * 开启录音计时器
     */
    public void startTimer() {
        // Cancelling first means a repeated start never leaves two timers adding to recordSeconds.
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timerHandler.sendEmptyMessage(0);
            }
        }, 300, 1000);
    }

    /**
     * 停止录音计时器
     */
    public void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum ENUM_RECORD_EVENT {
        RESET_RECORD,//重录
        RECORD,//录制
        PLAY,//播放
        PAUSE;//暂停播放

    }

    /**
     * The dialog never dismisses itself on confirm or cancel; the receiver gets it as the first
     * argument.
     */
    public interface RecordCallback {
        void onConfirm(Dialog dialog, String voicePath, int voiceSeconds);

        void onCancel(Dialog dialog);
    }
}
