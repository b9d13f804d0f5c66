/*
 * Shows a car gift as an overlay that drives in and then drops out. showGift inflates the layout,
 * registers this view with GiftAnimalManager and installs the bitmap. start then runs
 * animateEnter, whose end listener calls animateDrop, and animateDrop starts from the point
 * animateEnter stored in the targetX and targetY fields. Touches toggle a close button, and
 * release tears the views down and recycles the bitmap. showGift must run before any other method,
 * because the child view fields are assigned only there.
 */
package com.mm.michat.animal.giftanimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mm.michat.R;

import java.math.BigDecimal;

import unnamed.GiftAnimalManager;
import unnamed.ScreenUtil;
import unnamed.ViewUtils;

public class CarGiftAnimal extends FrameLayout {
    private ImageView giftIcon;
    private FrameLayout giftBg;
    private ImageView closeButton;

    AnimationSet animationSet = null;
    int num = 3;
    long inDuration = 1500;
    public Context m_context;
    long outDuration = 1500;
    int iconOffset = 0;
    double screenHeightRatio = 0.17;  //偏离顶部的比例
    double screenWidthRatio = 0.16;  //偏离右边的比例
    /**
     * End point of the enter animation. animateEnter writes it and animateDrop reads it as the
     * drop's starting delta; both stay 0 until animateEnter runs.
     */
    float targetX = 0.0f;
    float targetY = 0.0f;

    Bitmap giftBitmap = null;
    boolean closeVisible = false;

    public CarGiftAnimal(Context context) {
        this(context, null);
    }

    public CarGiftAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_context = context;
    }

    /**
     * Keeps bmp so release can recycle it, so the caller must not draw this bitmap after release.
     * Inflating with attachToRoot true adds the layout's children directly to this FrameLayout.
     */
    public void showGift(Bitmap bmp) {
        GiftAnimalManager.getInstance().add(this);
        giftBitmap = bmp;
        LayoutInflater inflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.control_car_gift_animation, this, true);
        giftIcon = findViewById(R.id.gift_icon);
        giftBg = findViewById(R.id.gift_bg);
        giftBg.setBackgroundResource(R.drawable.car_gift_bg);
        giftIcon.setImageBitmap(bmp);
        closeButton = findViewById(R.id.img_close);


        // 绑定关闭事件
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftAnimalManager.getInstance().closeAllAnimals();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        toggleClose();
        return super.onTouchEvent(event);
    }

    void toggleClose() {
        closeVisible = !closeVisible;
        if (closeVisible) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    public void start(long duration) {
        setVisibility(VISIBLE);
        giftIcon.setVisibility(VISIBLE);
        animateEnter(duration);
    }

    /**
     * removeAllViews does not clear the fields, so the icon and background can still be emptied
     * afterwards. Any exception, such as one from a call before showGift, is printed and
     * swallowed.
     */
    public void release() {
        try {
            removeAllViews();
            setVisibility(GONE);
            giftIcon.setImageBitmap(null);
            giftBg.setBackgroundResource(0);
            if (!(giftBitmap == null || giftBitmap.isRecycled())) {
                giftBitmap.recycle();
                giftBitmap = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Values are deltas from the icon's laid-out place. For a 1080 by 1920 screen and a 300 px
     * icon, targetX is 0.16 x 1080 = 172.8 and targetY is 0.17 x 1920 = 326.4. The icon starts at
     * x 1080 - 172.8 - 300 = 607.2 and y 326.4 - 100 = 226.4 (iconWidth / 3 is integer division),
     * and it ends at x 340, y 300.
     */
    void animateEnter(long duration) {
        ViewUtils.prepareForMeasure(giftIcon);
        giftIcon.measure(0, 0);
        int iconWidth = giftIcon.getMeasuredWidth();
        BigDecimal screenHeightDec = new BigDecimal(Double.toString(ScreenUtil.getScreenHeight(m_context)));
        BigDecimal screenHeightDecRatioDec = new BigDecimal(Double.toString(screenHeightRatio));

        BigDecimal screenWidthDec = new BigDecimal(Double.toString(ScreenUtil.getScreenWidth(m_context)));
        BigDecimal screenWidthDecRatioDec = new BigDecimal(Double.toString(screenWidthRatio));

        // These locals shadow the fields of the same names; only the this. assignments below reach
        // animateDrop.
        float targetY = screenHeightDecRatioDec.multiply(screenHeightDec).floatValue();
        float targetX = screenWidthDecRatioDec.multiply(screenWidthDec).floatValue();

        float startX = ScreenUtil.getScreenWidth(m_context) - targetX - iconWidth;
        float endX = ScreenUtil.getScreenWidth(m_context) / 2;
        float startY = targetY - iconWidth / 3;
        endX = endX - 200;
        this.targetX = endX;//礼物入场的时候最后的位置
        this.targetY = 300;//礼物入场的时候最后的位置
        float endY = 300;
        TranslateAnimation enterAnimation = new TranslateAnimation(startX, endX, startY, endY);
        enterAnimation.setDuration(duration);
        // Fill-after holds the icon at its end point, so the drop starts from the same place
        // without a jump.
        enterAnimation.setFillAfter(true);
        giftIcon.startAnimation(enterAnimation);

        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animateDrop(1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Moves from the stored enter end point to one icon width past the left edge and down to y
     * 600. AnticipateInterpolator with tension 1.0 pulls the icon slightly back before it speeds
     * away.
     */
    void animateDrop(long duration) {
        ViewUtils.prepareForMeasure(giftIcon);
        giftIcon.measure(0, 0);
        int width = giftIcon.getMeasuredWidth();


        TranslateAnimation leaveAnimation = new TranslateAnimation(targetX, -width, targetY, 600);
        AnticipateInterpolator interpolator = new AnticipateInterpolator(1.0f);
        leaveAnimation.setInterpolator(interpolator);
        leaveAnimation.setDuration(duration);
        leaveAnimation.setFillAfter(true);
        giftIcon.startAnimation(leaveAnimation);
    }

    public void setGiftBg(int resId) {
        giftBg.setBackgroundResource(resId);
    }
}
