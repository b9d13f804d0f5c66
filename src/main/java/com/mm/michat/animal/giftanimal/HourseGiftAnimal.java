/*
 * Shows a gift bitmap on a background inside this FrameLayout and drops it from above to below its
 * laid-out place. Call showGift first: it registers this view with GiftAnimalManager, inflates the
 * layout into this view and binds giftIcon, giftBg and closeButton. start, touch handling, the
 * setters and release all use those fields. Before showGift they are null, so those calls throw,
 * except release, which catches and prints the exception. start makes the view visible and runs
 * the drop. release removes the children, clears their images and recycles the stored bitmap.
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

import unnamed.GiftAnimalManager;
import unnamed.ViewUtils;

public class HourseGiftAnimal extends FrameLayout{

    public ImageView giftIcon;
    private FrameLayout giftBg;
    public ImageView closeButton;

    /**
     * Kept so release can recycle it. It is the same bitmap the icon shows, so the caller must not
     * draw it again after release.
     */
    private Bitmap giftBitmap = null;
    /**
     * Starts false, so the first touch always sets the close button VISIBLE, whatever visibility
     * the layout gave it.
     */
    boolean closeVisible = false;

    public Context m_context;

    public HourseGiftAnimal(Context context, AttributeSet attr) {
        super(context, attr);
        this.m_context = context;
    }

    public HourseGiftAnimal(Context context) {
        this(context, null);
    }

    public void showGift(Bitmap giftBitmapIn){
        GiftAnimalManager.getInstance().add(this);
        giftBitmap = giftBitmapIn;

        LayoutInflater inflater =
                (LayoutInflater)m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this view. A second
        // showGift call adds another copy of them.
        inflater.inflate(R.layout.hourse_gift_animal_layout, this, true);

        giftIcon = (ImageView) findViewById(R.id.img_gift_icon);

        giftBg = (FrameLayout) findViewById(R.id.gift_bg);
        giftBg.setBackgroundResource(R.drawable.hourse_animal_bg);

        giftIcon.setImageBitmap(giftBitmapIn);
        giftIcon.setVisibility(View.VISIBLE);

        closeButton = (ImageView) findViewById(R.id.img_close);
        // The button calls the manager's closeAllAnimals rather than releasing only this view.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftAnimalManager.getInstance().closeAllAnimals();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If super returns false, which is the case for a view that is not clickable, the rest of
        // the gesture is not delivered and a tap toggles once. If it returns true, every event in
        // the gesture toggles.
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



    void animateIcon(long animationDuration){

        ViewUtils.prepareForMeasure(giftIcon);
        giftIcon.measure(0, 0);
        giftIcon.getMeasuredWidth();

        float initX = 0;
        float initY = -400;

        // ABSOLUTE values are pixel offsets from the icon's laid-out position. x stays at 0 and y
        // runs from -400 to 600, a 1000 px fall that speeds up under the AccelerateInterpolator.
        TranslateAnimation anim = new TranslateAnimation(
                Animation.ABSOLUTE, initX,
                Animation.ABSOLUTE, 0 + initX,
                Animation.ABSOLUTE, initY,
                Animation.ABSOLUTE, 600);

        // Keeps the icon drawn at the +600 offset once the animation ends, instead of snapping
        // back. The view's real position and touch area do not move.
        anim.setFillAfter(true);
        anim.setDuration(animationDuration);
        anim.setInterpolator(new AccelerateInterpolator());
        giftIcon.startAnimation(anim);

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
        // The duration is in milliseconds and is passed straight to setDuration.
        this.setVisibility(View.VISIBLE);
        animateIcon(animationFrameDuration);
    }

    /*
     * 释放引用的资源
     */
    public void release() {
        try {
            // The fields still refer to the removed children, so the lines below can clear their
            // background and bitmap.
            removeAllViews();
            this.setVisibility(View.GONE);

            giftBg.setBackgroundResource(0);
            giftIcon.setImageBitmap(null);

            // After the first release, giftBitmap is null, so a second call skips recycling.
            if (giftBitmap != null && !giftBitmap.isRecycled()) {
                giftBitmap.recycle();
                giftBitmap = null;
            }
        }
        catch (Exception exc) {

            exc.printStackTrace();
        }
    }

    /**
     * Swaps only the bitmap that is shown. giftBitmap is not updated, so release recycles the
     * bitmap passed to showGift, not this one.
     */
    public void setCarGiftIconResource(Bitmap gs){
        giftIcon.setImageBitmap(gs);
    }

    public void setGiftBg(int resId){
        giftBg.setBackgroundResource(resId);
    }

}
