/*
 * Shows a waiting message whose trailing dots cycle through one, two and three while it is shown,
 * with fades on the inner container. setVisibility is overridden: VISIBLE resets the text, fades
 * the container in and starts a Timer whose background ticks are posted through DotsHandler to the
 * Looper of the thread that built the view, where appendDots rewrites the text. Any other value
 * stops the timer and fades the container out, hiding it when the fade ends. The outer view's own
 * visibility is never changed; only the container is shown or hidden.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AnimationFactory;
import unnamed.ScreenUtil;

public class NarrowPrivateView extends LinearLayout {

    private ImageView icon;
    private TextView textView;
    private LinearLayout container,ll_content;

    private Timer timer;

    /**
     * Fades last 555 ms, and dots first appear 555 ms after showing and then change every 555 ms.
     */
    private final int animDuration = 555;
    private final int timerPeriod = 555;
    private final int timerDelay = 555;
    private String value = "正在等待对方同意私聊";
    private DotsHandler dotsHandler;
    private AlphaAnimation showAnim;
    private AlphaAnimation hideAnim;

    private OnNarrowClickListener clickListener;

    public interface OnNarrowClickListener {
        void onClick();
    }

    public NarrowPrivateView(Context context) {
        this(context, null);
    }

    public NarrowPrivateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NarrowPrivateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The handler is made before inflation and holds the view only weakly, so queued messages
        // don't keep a detached view reachable.
        dotsHandler = new DotsHandler(new WeakReference<NarrowPrivateView>(this));
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout as this view's children.
        View view = LayoutInflater.from(context).inflate(R.layout.live_layout_narrow_private, this);
        icon = (ImageView) view.findViewById(R.id.iv_narrow_private);
        container = (LinearLayout) view.findViewById(R.id.ll_narrow_private);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        textView = (TextView) view.findViewById(R.id.tv_narrow_private);
        // Only taps on the inner container reach clickListener.
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        // The show fade runs alpha 0 to 1 and the hide fade runs 1 to 0.
        showAnim = AnimationFactory.createAlphaAnimation(animDuration, 0, 1);
        hideAnim = AnimationFactory.createAlphaAnimation(animDuration, 1, 0);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The container leaves the layout only once the hide fade has finished.
                container.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * The new base text shows on the next tick or the next VISIBLE call. The container's top
     * margin becomes 80dp unless noTopMargin is true or its params are not LinearLayout params.
     */
    public void setValue(String value, boolean noTopMargin) {
        this.value = value;
        if (icon != null) {
            icon.setImageResource(R.drawable.dengdai_icon);
        }
        if (ll_content!=null){
            ll_content.setMinimumWidth(ScreenUtil.dp2px(getContext(), 230));
        }
        if (container != null && !noTopMargin) {
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).topMargin = ScreenUtil.dp2px(getContext(), 80);
                container.setLayoutParams(layoutParams);
            }
        }
    }

    private void appendDots(String dots) {
        // Rebuilt from the base text each time, so dots never accumulate beyond three.
        textView.setText(value + dots);
    }

    private void startTimer() {
        // Stopping first means repeated VISIBLE calls never leave a second timer running, and the
        // dots restart at one.
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dotsHandler.sendEmptyMessage(0);
            }
        }, timerDelay, timerPeriod);
    }

    public void stopTimer() {
        try {
            if (timer != null) {
                // A cancelled Timer can't be reused, so startTimer always builds a new one.
                timer.cancel();
                timer = null;
            }
            if (dotsHandler != null) {
                // Resetting the count makes the next run start with a single dot.
                dotsHandler.resetCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            textView.setText(value);
            showContent();
            startTimer();
        } else {
            stopTimer();
            hideContent();
        }
    }

    private void showContent() {
        container.setVisibility(VISIBLE);
        container.startAnimation(showAnim);
    }

    private void hideContent() {
        container.startAnimation(hideAnim);
    }

    public void setOnClickListener(OnNarrowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class DotsHandler extends Handler {

        private WeakReference<NarrowPrivateView> viewRef;
        private String[] dots = new String[]{".", "..", "..."};
        private int count = 0;

        private DotsHandler(WeakReference<NarrowPrivateView> viewRef) {
            this.viewRef = viewRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NarrowPrivateView view = viewRef.get();
            // The count picks the dot string cyclically: counts 0, 1, 2, 3 give ".", "..", "..."
            // and "." again.
            view.appendDots(dots[count % dots.length]);
            count++;
        }

        private void resetCount() {
            count = 0;
        }
    }
}
