/*
 * Shows a numeric countdown that shrinks and fades each number as it appears. scheduleCountdown
 * starts a java.util.Timer whose task runs on the timer thread and only posts message 1 to a
 * TickHandler. The handler runs tick on the thread whose Looper it was created with, normally the
 * UI thread, so text changes and listener calls happen there. tick reports each value, draws and
 * animates values down to endValue, then at endValue - 1 stops the timer and may suppress drawing.
 * cancel and setVisibility(GONE) stop the timer early.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class TimeDownView extends AppCompatTextView {
    private TickHandler handler;
    public OnTimeDownListener listener = null;
    /**
     * Value shown on the next tick; decremented once per tick while it is at least endValue - 1.
     */
    private int currentValue;
    private int endValue;
    private Timer timer;
    private CountdownTask timerTask;
    private AnimationSet animationSet;

    private final int hiddenValue = 1;
    private final int shownValue = 0;
    /**
     * 1 lets onDraw draw normally; 0 makes onDraw skip the TextView drawing, hiding the number
     * without changing visibility.
     */
    private int drawEnabled = 1;
    private final int stepSize = 1;
    private final int minValue = 0;
    /**
     * 1 means drawing is suppressed once the countdown passes endValue; 0 leaves the last number
     * drawn. Set by setAfterDownNoDimiss (0) and setAferDownDimiss (1).
     */
    private int keepVisible = 1;
    private long initialDelay;
    private long duration;
    /**
     * Cleared by resetAnimation; while false, playAnimation does nothing.
     */
    private boolean animationEnabled = true;

    public TimeDownView(Context context) {
        this(context, null);
    }

    public TimeDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TimeDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Creating the handler here binds it to the Looper of the thread that constructs the view,
     * which is where tick will run.
     */
    private void init() {
        if (animationSet == null) {
            animationSet = new AnimationSet(true);
        }
        if (handler == null) {
            handler = new TickHandler(new WeakReference<>(this));
        }
        setGravity(Gravity.CENTER);
    }

    public void startCountdown(int startValue) {
        // Counts down to 0 with no initial delay and one tick per 1000 ms; for startValue 3 the
        // view shows 3, 2, 1, 0.
        this.scheduleCountdown(startValue, 0, 0, 1000);
    }

    public void scheduleCountdown(int startValue, int endValue, long initialDelay, long interval) {
        this.currentValue = startValue;
        this.endValue = endValue;
        this.initialDelay = initialDelay;
        this.duration = interval;
        // Replaces the scale and alpha pair in the shared set on every call, so repeated starts
        // do not stack animations.
        this.setupAnimation();
        this.timerTask = new CountdownTask();
        this.timer = new Timer();
        // First run after initialDelay ms, then every interval ms, on the timer's own thread.
        this.timer.schedule(this.timerTask, initialDelay, interval);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding with GONE stops the timer so no further ticks are posted; INVISIBLE leaves it
        // running.
        if (View.GONE == visibility && this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Suppressed after the countdown ends when keepVisible is 1, so the text vanishes while
        // the view keeps its space.
        if (this.drawEnabled == 0) {
            return;
        }
        super.onDraw(canvas);
    }

    public void cancel() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    public void setOnTimeDownListener(OnTimeDownListener listener) {
        this.listener = listener;
    }

    /**
     * Runs once per posted message. Trace for start 3, end 0: values 3, 2, 1 and 0 are set as text
     * and animated, with onFinish(0) on the 0 tick; the next tick has value -1, which hides
     * drawing if keepVisible is 1, cancels the timer and calls onPreFinish(-1); the value then
     * becomes -2, so later timer runs post nothing.
     */
    private void tick() {
        // Called before the range check, so it also reports the final endValue - 1 tick.
        if (listener != null) {
            listener.onTick(currentValue);
        }
        if (this.currentValue >= this.endValue - 1) {
            this.drawEnabled = 1;
            if (this.currentValue >= this.endValue) {
                String tempStr = "" + this.currentValue;
                this.setText(tempStr);
                this.playAnimation();
                // Only the exact end value reports onFinish; larger values are just displayed.
                if (this.currentValue == this.endValue && listener != null) {
                    listener.onFinish(this.currentValue);
                }
            } else if (this.currentValue == this.endValue - 1) {
                if (this.keepVisible == 1) {
                    this.drawEnabled = 0;
                }
                this.invalidate();
                // The timer is cancelled but not cleared; a later cancel call cancels it again,
                // which Timer permits.
                if (timer != null) {
                    this.timer.cancel();
                }
                if (listener != null) {
                    listener.onPreFinish(this.currentValue);
                }
            }
            this.currentValue -= 1;
        }

    }

    public void setAfterDownNoDimiss() {
        this.keepVisible = 0;
    }

    public void setAferDownDimiss() {
        this.keepVisible = 1;
    }

    public interface OnTimeDownListener {
        void onTick(int seconds);

        void onFinish(int seconds);

        void onPreFinish(int seconds);
    }

    class CountdownTask extends TimerTask {
        private CountdownTask() {
        }

        @Override
        public void run() {
            // Checked on the timer thread so posting stops once tick has moved currentValue below
            // endValue - 1; a message already queued still runs tick.
            if (currentValue >= endValue - 1) {
                Message msg = Message.obtain();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the view alive; a
     * message arriving after the view is collected is dropped.
     */
    static class TickHandler extends Handler {
        private WeakReference<TimeDownView> viewRef;

        public TickHandler(WeakReference<TimeDownView> viewRef) {
            this.viewRef = viewRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    TimeDownView view = this.viewRef.get();
                    if (view != null) {
                        view.tick();
                    }
                default:
                    break;
            }

        }
    }

    /**
     * Resets the shared set and disables playAnimation; startCountdown and scheduleCountdown do
     * not enable it again.
     */
    public void resetAnimation() {
        this.animationSet.reset();
        this.animationEnabled = false;
    }

    private void playAnimation() {
        if (this.animationEnabled) {
            this.animationSet.startNow();
        }
    }

    /**
     * Scale runs from full size to half on both axes, pivoting on the view's centre (type 1 is
     * Animation.RELATIVE_TO_SELF at 0.5), and alpha runs from 1.0 to 0.3. Both last one tick
     * interval, and the set shares the accelerate interpolator because it was built with true.
     */
    private void setupAnimation() {
        if (this.animationSet == null) {
            this.animationSet = new AnimationSet(true);
        }
        this.animationSet.getAnimations().clear();

        ScaleAnimation sa = new ScaleAnimation(1.0F, 0.5F, 1.0F, 0.5F, 1, 0.5F, 1, 0.5F);
        sa.setDuration(this.duration);
        AlphaAnimation aa = new AlphaAnimation(1.0F, 0.3F);
        aa.setDuration(this.duration);
        this.animationSet.addAnimation(sa);
        this.animationSet.addAnimation(aa);
        this.animationSet.setInterpolator(new AccelerateInterpolator());
        // Attaching the set lets playAnimation restart it with startNow for each displayed value.
        this.setAnimation(this.animationSet);
    }
}
