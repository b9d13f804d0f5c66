/*
 * Plays a three-phase gift animation on a square image inside a frame: it fades and grows in,
 * bounces, then fades and shrinks out. playGiftAnimation starts the chain. One shared listener
 * reads its nextAction field when each phase ends and starts the next phase, and each phase method
 * sets that field before starting its set. The running flag refuses overlapping plays. An optional
 * callback gets type 0 at the start and type 1 after the last phase, when the view hides itself.
 */
package com.mm.michat.chat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mm.michat.R;

import unnamed.ItemBoundCallback;
import unnamed.ScreenUtil;

public class ChatGiftAnimation extends FrameLayout {
    public Context m_context;
    ImageView giftImage;
    /**
     * Set to 1 for a single play and 2 when repeat is requested; it is only compared with 2, to
     * choose the vertical paths.
     */
    int animationMode = 1;
    private Object animationTag = null;
    public ItemBoundCallback animationCallback = null;
    public boolean persistent = false;
    public boolean running = false;

    /**
     * Shared by all three phases: nextAction 1 starts the bounce, 2 starts the hide, and 0
     * finishes the play.
     */
    GiftAnimationListener animationEndListener = new GiftAnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (nextAction == 1) {
                bounceGift();
            } else if (nextAction == 2) {
                hideGift();
            } else if (nextAction == 0) {
                // Hides the image and the frame, then clears running so a new play is accepted,
                // then reports type 1.
                giftImage.setVisibility(GONE);
                running = false;
                setVisibility(View.GONE);
                notifyCallback(1);
            }
        }
    };

    public ChatGiftAnimation(Context context) {
        this(context, null);
    }

    public ChatGiftAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_context = context;
        init();
    }

    /**
     * Inflates the layout into this frame and makes the image a square one third of the screen
     * width, for example 360 by 360 on a 1080-pixel screen. createTranslateAnimation later reads
     * this width to centre the image.
     */
    void init() {
        LayoutInflater layoutInflater =
                (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.control_chatgift_animation, this, true);
        giftImage = (ImageView) findViewById(R.id.control_chatgiftanimation_image);

        int screenW = ScreenUtil.getScreenWidth(m_context);
        int w = screenW / 3;
        ViewGroup.LayoutParams params = giftImage.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(w, w);
        } else {
            params.height = w;
            params.width = w;
        }

        giftImage.setLayoutParams(params);

    }

    /**
     * Passes the type and this view to the callback: 0 marks a started play and 1 a finished one.
     */
    void notifyCallback(int type) {
        if (animationCallback != null) {
            animationCallback.onItemBound(type, this);
        }
    }

    public void setAnimationTag(Object tag) {
        animationTag = tag;
    }

    public Object getAnimationTag() {
        return this.animationTag;
    }

    public boolean playGift(boolean repeat) {
        return playGiftAnimation(repeat, false);
    }

    /**
     * Returns false without any change while a play is running. Otherwise it sets running first,
     * reports type 0, makes the frame visible and starts phase one.
     */
    public boolean playGiftAnimation(boolean repeat, boolean persistentAnimate) {
        if (running) {
            return false;
        }
        running = true;
        persistent = persistentAnimate;

        animationMode = repeat ? 2 : 1;
        notifyCallback(0);

        setVisibility(View.VISIBLE);
        showGift();
        return true;
    }

    /**
     * Drops the image's animation and hides both views without reporting to the callback, so no
     * type 1 arrives after a stop. Exceptions from the image are swallowed so that running is
     * still cleared.
     */
    public void stop() {
        try {
            giftImage.setAnimation(null);
            giftImage.setVisibility(View.GONE);
        } catch (Exception e) {

        }

        running = false;
        setVisibility(View.GONE);
    }

    public void setGiftResource(Bitmap img) {
        this.giftImage.setImageBitmap(img);
    }

    /**
     * Phase one fades from 0 to 1, scales from 0 to 100% about the centre and slides onto the
     * resting line, all over 1500 ms. AnimationSet(true) makes every child share the accelerate
     * interpolator, and fillAfter keeps the end pose for the next phase.
     */
    void showGift() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new AccelerateInterpolator());
        set.addAnimation(createAlphaAnimation(false, 1500));
        set.addAnimation(createScaleAnimation(0, 1500));
        set.addAnimation(createTranslateAnimation(0, 1500, animationMode == 2));

        animationEndListener.nextAction = 1;
        set.setAnimationListener(animationEndListener);
        set.setFillAfter(true);
        giftImage.setVisibility(View.VISIBLE);
        giftImage.startAnimation(set);
    }

    /**
     * Phase two runs a 1500 ms scale from 100% to 200% with the bounce interpolator. The
     * translation holds the image in place and lasts only 10 ms.
     */
    void bounceGift() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new BounceInterpolator());
        set.addAnimation(createScaleAnimation(2, 1500));
        set.addAnimation(createTranslateAnimation(2, 10, animationMode == 2));

        animationEndListener.nextAction = 2;
        set.setAnimationListener(animationEndListener);
        set.setFillAfter(true);
        giftImage.startAnimation(set);
    }

    /**
     * Phase three fades out and shrinks from 200%, where the bounce left it, down to 0 while
     * sliding off over 1500 ms. nextAction 0 then ends the play.
     */
    void hideGift() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new AccelerateInterpolator());
        set.addAnimation(createAlphaAnimation(true, 1500));
        set.addAnimation(createScaleAnimation(1, 1500));
        set.addAnimation(createTranslateAnimation(1, 1500, animationMode == 2));

        animationEndListener.nextAction = 0;
        set.setAnimationListener(animationEndListener);
        set.setFillAfter(true);
        giftImage.startAnimation(set);
    }

    /**
     * With reverse true it fades from 1 to 0; with reverse false it fades from 0 to 1.
     */
    AlphaAnimation createAlphaAnimation(boolean reverse, long duration) {
        float fromAlpha = 1.0f;
        float toAlpha = 0.0f;
        if (!reverse) {
            fromAlpha = 0.0f;
            toAlpha = 1.0f;
        }

        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Mode 0 grows in, mode 1 shrinks out from double size, and mode 2 doubles the size; all three
     * pivot on the image centre.
     */
    ScaleAnimation createScaleAnimation(int mode, long duration) {
        ScaleAnimation scaleAnimation = null;
        switch (mode) {
            case 0:
                // 0 To 100%
                scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                break;
            case 1:
                // 200% To 0%
                scaleAnimation = new ScaleAnimation(2.0f, 0.0f, 2.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                break;
            case 2:
                // Bounce
                scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                break;
            default:
                break;
        }
        scaleAnimation.setDuration(duration);
        return scaleAnimation;
    }

    TranslateAnimation createTranslateAnimation(int mode, long duration, boolean repeat) {
        // Measures the image within the screen size, so its measured width can stand in when the
        // layout params give no positive width.
        giftImage.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(m_context), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenHeight(m_context), View.MeasureSpec.AT_MOST));
        float toValue = giftImage.getMeasuredWidth();
        ViewGroup.LayoutParams giftParams = giftImage.getLayoutParams();
        if (giftParams != null) {
            toValue = giftParams.width > 0 ? giftParams.width : toValue;
        }

        // Converts the image width into a left offset, as a fraction of the parent width, that
        // centres the image when the parent is as wide as the screen. For example, (1 - 360/1080)
        // / 2 = 0.333. Both X values get this fraction, so the image moves only vertically.
        toValue = (1.0f - toValue / ScreenUtil.getScreenWidth(m_context)) / 2.0f;
        // Sets the Y fractions of the parent height. The resting line is 0.3 for a single play and
        // 0.4 with repeat. The defaults cover a repeat entry, which rises from the bottom (1.0) to
        // 0.4.
        float centerValue = repeat ? 0.4f : 0.3f;
        float values[] = new float[]{toValue, toValue, 1.0f, centerValue};

        switch (mode) {
            // A single play enters from the top edge (0.0) down to 0.3.
            case 0:
                // Enter
                if (!repeat) {
                    values[0] = toValue;
                    values[1] = toValue;
                    values[2] = 0.0f;
                    values[3] = centerValue;
                }
                break;
            // On exit, a single play drops from 0.3 to the bottom (1.0), while a repeat rises from
            // 0.4 to the top (0.0).
            case 1:
                // Exit
                if (!repeat) {
                    values[0] = toValue;
                    values[1] = toValue;
                    values[2] = centerValue;
                    values[3] = 1.0f;
                } else {
                    values[0] = toValue;
                    values[1] = toValue;
                    values[2] = centerValue;
                    values[3] = 0.0f;
                }
                break;
            // The start and end Y match, so the bounce keeps the image at its resting line.
            case 2:
                // Bounce
                values[0] = toValue;
                values[1] = toValue;
                values[2] = centerValue;
                values[3] = centerValue;
                break;
            default:

                break;
        }
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, values[0],
                Animation.RELATIVE_TO_PARENT, values[1], Animation.RELATIVE_TO_PARENT, values[2],
                Animation.RELATIVE_TO_PARENT, values[3]);
        animation.setDuration(duration);

        return animation;
    }

    CycleInterpolator getTranslate() {
        return new CycleInterpolator(1);
    }

    void resetState() {
    }

    /**
     * Base listener with empty callbacks. Its nextAction field is set by the phase methods and
     * read by the anonymous subclass.
     */
    public class GiftAnimationListener
            implements
            Animation.AnimationListener {
        public int nextAction = 0;

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    }
}
