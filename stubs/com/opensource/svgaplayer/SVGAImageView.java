// Stand-in for SVGAPlayer-Android's SVGAImageView (com.opensource.svgaplayer, not served): plays the SVGADrawable it
// holds for the movie's real length (frames / fps), as many loops as set (loopCount; 0 = endless), and reports the
// steps, repeats and the end (also of a running clip that the app stops) to its SVGACallback.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loops;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private ValueAnimator animator;
    private boolean animating;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("loopCount".equals(name)) {
                    loops = attrs.getAttributeIntValue(i, 0);
                } else if ("clearsAfterStop".equals(name)) {
                    clearsAfterStop = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        cancel(false);
        final SVGADrawable svga = (SVGADrawable) drawable;
        final SVGAVideoEntity video = svga.getVideoItem();
        final int frames = Math.max(1, video.getFrames());
        svga.setCleared(false);
        animator = ValueAnimator.ofInt(0, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(frames * 1000L / Math.max(1, video.getFPS()));
        animator.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int frame = (Integer) animation.getAnimatedValue();
                svga.setCurrentFrame(frame);
                if (callback != null) {
                    callback.onStep(frame, (frame + 1) / (double) frames);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                animating = false;
                svga.setCleared(clearsAfterStop);
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
        animating = true;
        animator.start();
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    /** A stop by the app: a running clip's end is reported, as when it plays out. */
    public void stopAnimation(boolean clear) {
        boolean wasAnimating = animating;
        cancel(clear);
        if (wasAnimating && callback != null) {
            callback.onFinished();
        }
    }

    /** Ends the clip without a report, for a restart or a view leaving its window. */
    private void cancel(boolean clear) {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.cancel();
            a.removeAllListeners();
            a.removeAllUpdateListeners();
        }
        animating = false;
        Drawable drawable = getDrawable();
        if (drawable instanceof SVGADrawable) {
            ((SVGADrawable) drawable).setCleared(clear);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel(true);
    }
}
