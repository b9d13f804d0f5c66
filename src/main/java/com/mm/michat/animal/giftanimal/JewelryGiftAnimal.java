/*
 * Shows a gift icon at a fixed place scaled to the screen, and slides a character image in from
 * the right edge. showGift registers this view with GiftAnimalManager, inflates the layout, binds
 * the views and sets the character drawable. It then hands the icon and the left/top values to
 * BitmapUtils3.computeScaledSize and calls layoutGiftIcon. layoutGiftIcon works out topY and
 * centerX from the screen size and places the icon. start shows the views and calls
 * animateCharacter, which reads topY and centerX, so showGift must run first. release clears the
 * views and recycles the gift bitmap.
 */
package com.mm.michat.animal.giftanimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mm.michat.R;

import java.math.BigDecimal;

import unnamed.BitmapUtils3;
import unnamed.GiftAnimalManager;
import unnamed.ScreenUtil;
import unnamed.ViewUtils;

public class JewelryGiftAnimal extends FrameLayout{

    public ImageView giftIcon;
    private FrameLayout giftBg;
    public ImageView characterIcon;
    public ImageView closeButton;

    private Bitmap giftBitmap = null;

    /**
     * These are fractions of the screen size: the character's y (of height), the shared horizontal
     * centre (of width) and the icon's y (of height).
     */
    double topRatio = 0.17;
    double centerXRatio = 0.38;
    double iconYRatio = 0.29;

    /**
     * Set by layoutGiftIcon and read by animateCharacter. Both are 0 until showGift has run.
     */
    float topY;
    float centerX;
    boolean closeVisible = false;

    public Context m_context;

    public JewelryGiftAnimal(Context context, AttributeSet attr) {
        super(context, attr);
        this.m_context = context;
    }

    public JewelryGiftAnimal(Context context) {
        this(context, null);
    }

    public void showGift(Bitmap giftBitmapIn, int left, int top){
        GiftAnimalManager.getInstance().add(this);

        giftBitmap = giftBitmapIn;

        LayoutInflater inflater =
                (LayoutInflater)m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.jewelry_gift_animal_layout, this, true);

        giftIcon = (ImageView) findViewById(R.id.img_gift_icon);

        giftBg = (FrameLayout) findViewById(R.id.gift_bg);

        characterIcon = (ImageView) findViewById(R.id.img_character_icon);
        characterIcon.setBackgroundResource(R.drawable.jewelry_character);


        giftIcon.setImageBitmap(giftBitmapIn);

        closeButton = (ImageView) findViewById(R.id.img_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftAnimalManager.getInstance().closeAllAnimals();
            }
        });

        // Runs before layoutGiftIcon, so the icon is measured for centring only after this call.
        BitmapUtils3.computeScaledSize(m_context, giftIcon, left, top);
        layoutGiftIcon();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        toggleCloseButton();
        return super.onTouchEvent(event);
    }

    void toggleCloseButton(){
        closeVisible = !closeVisible;
        if(closeVisible){
            closeButton.setVisibility(View.VISIBLE);
        }
        else{
            closeButton.setVisibility(View.GONE);
        }

    }

    /**
     * Shrinks the view's layout params to fit a 50x60 dp box, keeping the aspect ratio, with the
     * ratio rounded half-up to two decimals. For example, with limitWidth 150, a 400x100 view
     * gives 0.375, which rounds to 0.38, so the result is 150x38. The wide branch scales at width
     * >= limit, but the tall branch scales only at height > limit. Square views take the tall
     * branch. Views that already fit, or that have no params, are left unchanged.
     */
    void setImageIconSize(View iconImageView){

        int limitWidth = ScreenUtil.dp2px(m_context, 50);
        int limitHeight = ScreenUtil.dp2px(m_context, 60);

        ViewUtils.prepareForMeasure(iconImageView);
        // measure(0, 0) passes UNSPECIFIED specs, so the view reports the size it wants, without
        // any limit from its parent.
        iconImageView.measure(0, 0);
        int width = iconImageView.getMeasuredWidth();
        int height = iconImageView.getMeasuredHeight();

        ViewGroup.LayoutParams params = iconImageView.getLayoutParams();
        if (params == null) {
            return;
        }

        if(width > height){
            if(width >= limitWidth){
                //只尺寸同比缩小
                BigDecimal k = new BigDecimal((float) limitWidth / width);
                double ratio = k.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                params.width = limitWidth;
                params.height = (int)(ratio * height);
            }
        }
        else{
            if(height > limitHeight){
                //只尺寸同比缩小
                BigDecimal k = new BigDecimal((float) limitHeight / height);
                double ratio = k.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                params.height = limitHeight;
                params.width = (int)(ratio * width);
            }
        }

        iconImageView.setLayoutParams(params);

    }

    void layoutGiftIcon(){
        // Double.toString gives BigDecimal the short decimal form of each value. For example,
        // height 1920 gives topY 0.17*1920 = 326.4 and iconYPos 0.29*1920 = 556.8, and width 1080
        // gives centerX 0.38*1080 = 410.4.
        BigDecimal bdh = new BigDecimal(Double.toString(ScreenUtil.getScreenHeight(m_context)));
        BigDecimal topRatioBd = new BigDecimal(Double.toString(topRatio));
        BigDecimal topYBD = topRatioBd.multiply(bdh);
        topY = topYBD.floatValue();

        BigDecimal bdw = new BigDecimal(Double.toString(ScreenUtil.getScreenWidth(m_context)));
        BigDecimal centerXRatioBd = new BigDecimal(Double.toString(centerXRatio));
        BigDecimal centerXBD = centerXRatioBd.multiply(bdw);
        centerX = centerXBD.floatValue();

        BigDecimal iconYRatioBd = new BigDecimal(Double.toString(iconYRatio));
        BigDecimal iconYRatioBD = iconYRatioBd.multiply(bdh);
        float iconYPos = iconYRatioBD.floatValue();

        ViewUtils.prepareForMeasure(giftIcon);
        giftIcon.measure(0, 0);

        // getWidth is the laid-out width, which is 0 before the first layout pass, so the measured
        // width is used to centre the icon on centerX.
        giftIcon.setX(centerX - giftIcon.getMeasuredWidth() / 2);
        // setX and setY place the icon in this view's coordinates, so these are screen-based
        // values applied relative to this view's top-left corner.
        giftIcon.setY(iconYPos);

    }

    void animateCharacter(long animationDuration){

        ViewUtils.prepareForMeasure(characterIcon);
        characterIcon.measure(0, 0);

        // ABSOLUTE values are offsets from the character's laid-out position. x runs from the
        // screen width to centerX (1080 to 410.4 in the example above) while y holds at topY. No
        // interpolator is set, so Animation's default accelerate-decelerate curve applies.
        TranslateAnimation anim = new TranslateAnimation(
                Animation.ABSOLUTE, ScreenUtil.getScreenWidth(m_context),
                Animation.ABSOLUTE, centerX,
                Animation.ABSOLUTE, topY,
                Animation.ABSOLUTE, topY);

        // Keeps the character drawn at its final offset after the slide. Its laid-out position is
        // unchanged.
        anim.setFillAfter(true);
        anim.setDuration(animationDuration);
        characterIcon.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation){
            }
            @Override
            public void onAnimationRepeat(Animation animation){
            }
            @Override
            public void onAnimationStart(Animation animation){
            }
        });
    }

    /*
     * 立即开始动画
     */
    public void start(long animationFrameDuration) {
        this.setVisibility(View.VISIBLE);
        giftIcon.setVisibility(VISIBLE);
        characterIcon.setVisibility(VISIBLE);

        animateCharacter(animationFrameDuration);
    }

    /*
     * 释放引用的资源
     */
    public void release() {
        try {
            removeAllViews();
            this.setVisibility(View.GONE);

            // Clears the character drawable set in showGift, along with the other images.
            characterIcon.setBackgroundResource(0);
            giftBg.setBackgroundResource(0);
            giftIcon.setImageBitmap(null);

            if (giftBitmap != null && !giftBitmap.isRecycled()) {
                giftBitmap.recycle();
                giftBitmap = null;
            }
        }
        catch (Exception exc) {

            exc.printStackTrace();
        }
    }

}
