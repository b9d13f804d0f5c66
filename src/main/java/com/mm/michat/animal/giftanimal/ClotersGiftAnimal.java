/*
 * Shows a clothing gift resting on a tray. showGift inflates the layout, registers with
 * GiftAnimalManager, sets the images and pins the tray at half the screen height. start then bobs
 * the gift icon just above the tray top with a repeating reversed translation. Touches toggle a
 * close button that delegates to GiftAnimalManager.closeAllAnimals, and release drops the views
 * and recycles the bitmap passed to showGift. showGift must come first, since it assigns every
 * child view field.
 */
package com.mm.michat.animal.giftanimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mm.michat.R;

import java.math.BigDecimal;

import unnamed.GiftAnimalManager;
import unnamed.ScreenUtil;
import unnamed.ViewUtils;

public class ClotersGiftAnimal extends FrameLayout {
    public ImageView giftIcon;
    public ImageView trayIcon;
    public ImageView closeButton;
    private FrameLayout giftBg;

    float bounceDistance = 40;

    public Context m_context;
    /**
     * Fraction of the screen height at which the tray's top edge sits; positionTray turns it into
     * trayY, which the bounce also uses.
     */
    double trayRatio = 0.5;
    float trayY = 0f;

    Bitmap giftBitmap = null;
    boolean closeVisible = false;

    public ClotersGiftAnimal(Context context) {
        this(context, null);
    }

    public ClotersGiftAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_context = context;
    }

    public void showGift(Bitmap bmp) {
        GiftAnimalManager.getInstance().add(this);
        giftBitmap = bmp;
        LayoutInflater inflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.clothers_gift_animal_layout, this, true);
        giftIcon = findViewById(R.id.img_gift_icon);
        trayIcon = findViewById(R.id.img_gift_icon_tray);
        giftBg = findViewById(R.id.gift_bg);
        giftBg.setBackgroundResource(R.drawable.cloters_animal_bg);
        trayIcon.setBackgroundResource(R.drawable.cloters_animal_tray);
        giftIcon.setImageBitmap(bmp);
        giftIcon.setVisibility(VISIBLE);
        trayIcon.setVisibility(VISIBLE);
        closeButton = findViewById(R.id.img_close);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭
                GiftAnimalManager.getInstance().closeAllAnimals();
            }
        });

        // Must follow the findViewById calls, because positionTray writes to trayIcon.
        positionTray();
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
     * On a 1920 px tall screen, 0.5 x 1920 gives trayY 960, placed at the left edge. BigDecimal
     * multiplies the decimal forms, so no binary rounding enters before floatValue.
     */
    void positionTray() {
        BigDecimal decimal = new BigDecimal(Double.toString(ScreenUtil.getScreenHeight(m_context)));
        BigDecimal dec_ratio = new BigDecimal(Double.toString(trayRatio));
        trayY = dec_ratio.multiply(decimal).floatValue();
        trayIcon.setX(0);
        trayIcon.setY(trayY);
    }

    /**
     * Prints the view's absolute screen position, then its x and its left, right, top and bottom
     * edges relative to the parent.
     */
    void logLocation(View view) {
        int[] location = new int[2];
        //获取在整个屏幕内的绝对坐标，注意这个值是要从屏幕顶端算起，也就是包括了通知栏的高度。
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        System.out.println("x:" + x + "y:" + y);
        System.out.println("图片各个角Left：" + view.getX() + "Right：" + view.getRight() + "Top：" + view.getTop() + "Bottom：" + view.getBottom());
    }

    /**
     * For trayY 960 and a 200 px tall icon, the icon moves from y 720 to y 760, so its bottom
     * travels between 40 px above the tray and touching it.
     */
    void animateBounce(long duration) {
        ViewUtils.prepareForMeasure(giftIcon);
        giftIcon.measure(0, 0);
        int iconWidth = giftIcon.getMeasuredWidth();
        int iconHeight = giftIcon.getMeasuredHeight();

        ViewUtils.prepareForMeasure(trayIcon);
        trayIcon.measure(0, 0);
        float startY = (trayY - iconHeight - bounceDistance);
        float endY = trayY - iconHeight;
        TranslateAnimation bounceAnimation = new TranslateAnimation(
                0, 0,
                startY, endY);

        bounceAnimation.setFillAfter(true);
        bounceAnimation.setDuration(duration);
        // Ten repeats in REVERSE mode give eleven passes: down, up, down and so on, ending on the
        // tray. With fill-after, it holds there.
        bounceAnimation.setRepeatCount(10);
        bounceAnimation.setRepeatMode(Animation.REVERSE);
        bounceAnimation.setInterpolator(new AccelerateInterpolator());
        giftIcon.startAnimation(bounceAnimation);
        bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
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
    }

    /**
     * Exceptions, such as one from calling before showGift, are printed rather than thrown.
     */
    public void start(long duration) {
        try {
            setVisibility(VISIBLE);
            animateBounce(duration);
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Only the bitmap kept by showGift is recycled. The caller must not use that bitmap after
     * this.
     */
    public void release() {
        try {
            removeAllViews();
            setVisibility(GONE);
            trayIcon.setBackgroundResource(0);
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

    /**
     * Replaces the shown image without changing giftBitmap, so release still recycles only the
     * bitmap from showGift.
     */
    public void setCarGiftIconResource(Bitmap bitmap) {
        giftIcon.setImageBitmap(bitmap);
    }

    public void setGiftBg(int resId) {
        giftBg.setBackgroundResource(resId);
    }
}
