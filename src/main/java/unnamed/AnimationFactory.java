package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Animations of the live and call screens. A translate moves a view vertically by fractions of
 * its own height (1 = one height down, -1 = one height up); an alpha fades between two opacities.
 * The scale "bounce" pulses a view (the online box) until reset() stops it.
 */
public class AnimationFactory {

    private static AnimatorSet bounce;

    // ---- vertical translations ----

    public static TranslateAnimation translateAnimation(long duration, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    public static TranslateAnimation createTranslateAnimation(long duration, float fromY, float toY) {
        return translateAnimation(duration, fromY, toY);
    }

    public static TranslateAnimation createAnimation(long duration, float fromY, float toY) {
        return translateAnimation(duration, fromY, toY);
    }

    public static TranslateAnimation createSlideAnimation(long duration, float fromY, float toY) {
        return translateAnimation(duration, fromY, toY);
    }

    public static TranslateAnimation fadeOut(long duration, float fromY, float toY) {
        return translateAnimation(duration, fromY, toY);
    }

    public static TranslateAnimation createFadeOut(long duration, float fromY, float toY) {
        return translateAnimation(duration, fromY, toY);
    }

    public static TranslateAnimation createAlphaAnimationBack(long duration, float fromY, float toY) {
        return translateAnimation(duration, fromY, toY);
    }

    // ---- fades ----

    public static AlphaAnimation createAlphaAnimation(long duration, float fromAlpha, float toAlpha) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        return animation;
    }

    public static AlphaAnimation alphaAnimation(long duration, float fromAlpha, float toAlpha) {
        return createAlphaAnimation(duration, fromAlpha, toAlpha);
    }

    public static AlphaAnimation fadeIn(long duration, float fromAlpha, float toAlpha) {
        return createAlphaAnimation(duration, fromAlpha, toAlpha);
    }

    public static AlphaAnimation createFadeIn(long duration, float fromAlpha, float toAlpha) {
        return createAlphaAnimation(duration, fromAlpha, toAlpha);
    }

    // ---- the online box's pulse ----

    /**
     * Pulses view between fromScale and toScale while it swings by degrees either way, one cycle
     * per duration, until reset().
     */
    public static void startScaleAnimation(View view, float fromScale, float toScale, float degrees, long duration) {
        reset();
        if (view == null) {
            return;
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, fromScale, toScale, fromScale, toScale, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, fromScale, toScale, fromScale, toScale, 1f);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, -degrees, degrees, -degrees, degrees, 0f);
        for (ObjectAnimator animator : new ObjectAnimator[]{scaleX, scaleY, rotation}) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        bounce = new AnimatorSet();
        bounce.playTogether(scaleX, scaleY, rotation);
        bounce.setDuration(duration);
        bounce.start();
    }

    public static void playScaleBounce(View view, float fromScale, float toScale, float degrees, long duration) {
        startScaleAnimation(view, fromScale, toScale, degrees, duration);
    }

    /** Stops the pulse and puts the view back to its size and angle. */
    public static void reset() {
        if (bounce != null) {
            AnimatorSet running = bounce;
            bounce = null;
            running.cancel();
            for (Animator child : running.getChildAnimations()) {
                if (child instanceof ObjectAnimator && ((ObjectAnimator) child).getTarget() instanceof View) {
                    View view = (View) ((ObjectAnimator) child).getTarget();
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    view.setRotation(0f);
                }
            }
        }
    }

    // ---- panels that give way to the gift bar ----

    /** Slides view down and out when hide is true, back in otherwise. */
    public static void animateHide(Context context, View view, boolean hide) {
        if (view == null) {
            return;
        }
        if (hide) {
            slideOut(view);
        } else {
            slideIn(view);
        }
    }

    /** Slides view in when show is true, out otherwise. */
    public static void animateShow(Context context, View view, boolean show) {
        if (view == null) {
            return;
        }
        if (show) {
            slideIn(view);
        } else {
            slideOut(view);
        }
    }

    private static void slideIn(View view) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(createAlphaAnimation(300, 0f, 1f));
        set.addAnimation(translateAnimation(300, 1f, 0f));
        view.setVisibility(View.VISIBLE);
        view.startAnimation(set);
    }

    private static void slideOut(View view) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(createAlphaAnimation(200, 1f, 0f));
        set.addAnimation(translateAnimation(200, 0f, 1f));
        view.startAnimation(set);
        view.setVisibility(View.GONE);
    }
}
