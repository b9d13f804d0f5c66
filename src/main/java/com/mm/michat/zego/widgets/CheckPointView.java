/*
 * Shows a challenge level count ("N关") and a progress bar with a percentage text for the live
 * room. setCheckPointProgress animates the bar from the last committed value to the new one with
 * ProgressBarAnim. The animation lasts 1000 ms while the committed value is 0 and 200 ms once it
 * is not. The view's tag is a flag shared with the animation: it starts at 0, and
 * applyTransformation sets it to 1 when interpolated time reaches 1. The next transformation then
 * resets it to 0 without drawing. reset zeroes everything and sets switchHost, which stays true
 * until setSwitchHost changes it.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * 直播间：进度条显示
 */

public class CheckPointView extends RelativeLayout {

    public RelativeLayout challengeLayout;
    public ProgressBar progressBar;
    public TextView tv_checkpoint;
    public TextView progressText;

    private ProgressBarAnim progressAnim;
    private float currentProgress = 0;
    /**
     * Last count passed to setCheckPointCount; it starts as "1", so passing "1" first does not
     * update the text.
     */
    private String checkPointCount = "1";

    /**
     * Distance the running animation adds to currentProgress, in percent points.
     */
    private float progressDelta;
    private boolean switchHost = false;

    public CheckPointView(Context context) {
        super(context);
    }

    public CheckPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

        progressAnim = new ProgressBarAnim();
        progressAnim.setDuration(1000);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_progress_challenge, this);
        challengeLayout = (RelativeLayout) findViewById(R.id.rl_challenge_base);
        progressBar = (ProgressBar) findViewById(R.id.progress_challenge);
        tv_checkpoint = (TextView) findViewById(R.id.tv_checkpoint);
        progressText = (TextView) findViewById(R.id.tv_checkpoint_progress);
        setTag(0);
    }

    public void setCheckPointCount(String checkCount) {
        // The label changes only for a non-empty count that differs from the stored one; the
        // stored value is replaced in every case, even with null or empty input.
        if (tv_checkpoint != null && !TextUtils.isEmpty(checkCount) && !checkCount.equals(checkPointCount)) {
            tv_checkpoint.setText(checkCount + "关");
        }
        checkPointCount = checkCount;
    }

    public String getCurrentCheckPoint() {
        return checkPointCount;
    }

    public void setCheckPointProgress(final int progress) {
        if (progress > 0 && progress != currentProgress) {
            // Example: from 30 to 50 gives delta 20 and animates 30 to 50. From 50 to 20 the delta
            // is negative, so it becomes 20 and the bar restarts from 0, animating 0 to 20.
            progressDelta = progress - currentProgress;
            if (progressDelta < 0) {
                progressDelta = progress;
                currentProgress = 0;
            }
            // Once the duration is set to 200 ms it stays there; the 1000 ms from the constructor
            // applies only while no progress has been committed.
            if (currentProgress != 0) {
                progressAnim.setDuration(200);
            }
            progressAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // currentProgress is committed only when the animation ends, so a call made
                    // mid-animation measures its delta from the previous committed value.
                    currentProgress = progress;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            startAnimation(progressAnim);
        } else if (progress == 0) {
            if (progressBar != null) {
                progressBar.setProgress(0);
            }
            if (progressText != null) {
                progressText.setText("0%");
            }
            currentProgress = 0;
        }
    }

    public void setChallengeVisible(boolean visible) {
        if (challengeLayout != null) {
            challengeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void reset() {
        currentProgress = 0;
        progressDelta = 0;
        checkPointCount = "0";
        // reset writes to the inflated views directly, so it needs the views created by the
        // attribute constructor.
        tv_checkpoint.setText("0关");
        progressBar.setProgress(0);
        progressText.setText("0%");
        setTag(0);
        switchHost = true;
    }

    public boolean isSwitchHost() {
        return switchHost;
    }

    public void setSwitchHost(boolean switchHost) {
        this.switchHost = switchHost;
    }

    public class ProgressBarAnim extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            if ((int) getTag() != 1) {
                // The 100 / 100 cancels out, so the bar shows currentProgress + interpolatedTime ×
                // progressDelta. Example: current 30, delta 20, time 0.5 gives 40.
                float delta = interpolatedTime * 100 * progressDelta / 100;
                int currentValue = (int) (currentProgress + delta);
                if (progressBar != null) {
                    progressBar.setProgress(currentValue);
                }

                if (progressText != null) {
                    progressText.setText(currentValue + "%");
                }
                // (int) interpolatedTime stays 0 until the time reaches 1, then the tag becomes 1,
                // so the following transformation skips drawing and sets it back to 0.
                setTag((int) interpolatedTime);
            } else {
                setTag(0);
            }
        }
    }
}
