/*
 * Overlay shown while a voice message is recorded: an animated microphone, a hint line and a
 * chronometer. startAnimation runs the talking animation. setCancelState swaps between that
 * animation and a static cancel icon, with matching hint text. release stops both the animation
 * and the timer. voiceIconRes tracks which background is shown, and animation holds the drawable
 * to start or stop.
 */
package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * 发送语音提示View
 */
public class VoiceSendingView extends RelativeLayout {

    private TextView tv_cancel;
    private ImageView microphoneView;
    private AnimationDrawable animation;
    /**
     * Public so callers can set its base and start it; release stops it and resets it.
     */
    public Chronometer timer;
    private int voiceIconRes = R.drawable.voice_talk_anim;

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_voice_sending, this);
        microphoneView = (ImageView) findViewById(R.id.microphone);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        timer = (Chronometer) findViewById(R.id.chronometer_timer);



        microphoneView.setBackgroundResource(voiceIconRes);

        // The cast relies on voice_talk_anim loading as an AnimationDrawable.
        animation = (AnimationDrawable) microphoneView.getBackground();
    }

    public void setCancelText(String text) {
        tv_cancel.setText(text);
    }

    public void setCancelText(int id) {
        tv_cancel.setText(id);
    }

    public void startAnimation() {
        if (animation != null)
            animation.start();

        // A second start is posted to the UI thread, so it runs after events that are already
        // queued.
        microphoneView.post(new Runnable() {
            @Override
            public void run() {
                animation.start();
            }
        });

    }

    /**
     * 设置状态
     *
     * @param isCancel true代表 松手取消
     */
    public void setCancelState(boolean isCancel) {

        if (isCancel) {

            if (animation != null)
                animation.stop();

            setCancelText(R.string.chat_up_cancel_tip);
            // The static icon replaces the animated background. The animation field still refers
            // to the old, stopped drawable until the branch below reloads it.
            voiceIconRes = R.drawable.voice_cancel_icon;
            microphoneView.setBackgroundResource(voiceIconRes);

        } else {
            setCancelText(R.string.chat_up_cancel);

            // Reloads and restarts only when leaving the cancel state, so repeated calls with
            // false leave a running animation alone.
            if (voiceIconRes == R.drawable.voice_cancel_icon) {
                voiceIconRes = R.drawable.voice_talk_anim;
                microphoneView.setBackgroundResource(voiceIconRes);
                animation = (AnimationDrawable) microphoneView.getBackground();

                microphoneView.post(new Runnable() {
                    @Override
                    public void run() {
                        animation.start();
                    }
                });
            }

        }

    }

    public void showCancel(boolean isCancel) { setCancelState(isCancel); }

    public void startRecordAnimation() { startAnimation(); }

    public void release() {
        if (animation != null)
            animation.stop();

        timer.stop();

        // Setting the base to now makes the stopped chronometer read zero elapsed time for the
        // next recording.
        timer.setBase(SystemClock.elapsedRealtime());
    }
}
