/*
 * Shows a flower gift that pulses in size. showGift inflates the layout, registers with
 * GiftAnimalManager, sets the bitmap and moves the icon to 45% of the screen height. start makes
 * the view visible and runs a repeating scale animation. Touches toggle a close button that
 * delegates to GiftAnimalManager.closeAllAnimals, and release recycles the bitmap. showGift must
 * run first, since it assigns the child view fields.
 */
package com.mm.michat.animal.giftanimal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mm.michat.R;

import java.math.BigDecimal;

import unnamed.GiftAnimalManager;
import unnamed.ScreenUtil;

public class FlowerGiftAnimal extends FrameLayout {

    public ImageView giftIcon;
    public ImageView closeButton;
    private FrameLayout giftBg;
    public Context m_context;
    /**
     * Fraction of the screen height used as the icon's y position.
     */
    double iconRatio = 0.45;
    private Bitmap giftBitmap = null;
    /**
     * Repeat count for each scale animator; with REVERSE mode, 3 gives four passes: grow, shrink,
     * grow, shrink.
     */
    int pulseCount = 3;
    int repeatCount = 0;
    boolean closeVisible = false;

    public FlowerGiftAnimal(Context context) {
        this(context, null);
    }

    public FlowerGiftAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_context = context;

    }

    public void showGift(Bitmap bmp) {
        GiftAnimalManager.getInstance().add(this);
        giftBitmap = bmp;
        LayoutInflater inflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.flower_gift_anmial_layout, this, true);
        giftIcon = findViewById(R.id.img_gift_icon);
        closeButton = findViewById(R.id.img_close);
        giftBg = findViewById(R.id.gift_bg);
        giftBg.setBackgroundResource(R.drawable.flower_animal_bg);
        giftIcon.setImageBitmap(bmp);
        // 关闭
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭
                GiftAnimalManager.getInstance().closeAllAnimals();
            }
        });
        // Runs after the icon is found, because it sets the icon's y.
        positionIcon();
    }

    /**
     * On a 1920 px tall screen, 0.45 x 1920 places the icon at y 864.
     */
    void positionIcon() {
        BigDecimal decimal = new BigDecimal(Double.toString(ScreenUtil.getScreenHeight(m_context)));
        BigDecimal dec_ratio = new BigDecimal(Double.toString(iconRatio));
        float y = dec_ratio.multiply(decimal).floatValue();
        giftIcon.setY(y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        toggleClose();
        return super.onTouchEvent(event);
    }

    void toggleClose() {
        closeVisible = !closeVisible;
        if (closeVisible) {
            closeButton.setVisibility(VISIBLE);
        } else {
            closeButton.setVisibility(GONE);
        }
    }

    /**
     * X and Y scale together from 1 to 1.5 and back. Because the pass count is even, the icon ends
     * at its normal size.
     */
    void animatePulse(long duration) {

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(giftIcon, "scaleX", 1f, 1.5f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(giftIcon, "scaleY", 1f, 1.5f);
        scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleXAnimator.setRepeatCount(pulseCount);
        scaleYAnimator.setRepeatCount(pulseCount);
        AnimatorSet pulseAnimator = new AnimatorSet();
        // The set's duration is applied to each child animator, so each pass lasts duration and
        // three repeats make four times duration in all.
        pulseAnimator.setDuration(duration);
        pulseAnimator.playTogether(scaleXAnimator, scaleYAnimator);

        pulseAnimator.start();
        pulseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    public void start(long duration) {
        setVisibility(VISIBLE);
        giftIcon.setVisibility(VISIBLE);
        animatePulse(duration);
    }

    /**
     * The bitmap passed to showGift is recycled here, so the caller must not use it afterwards.
     * Errors are printed and swallowed.
     */
    public void release() {
        try {
            removeAllViews();
            setVisibility(GONE);
            giftBg.setBackgroundResource(0);
            giftIcon.setImageBitmap(null);
            if (!(giftBitmap == null || giftBitmap.isRecycled())) {
                giftBitmap.recycle();
                giftBitmap = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
