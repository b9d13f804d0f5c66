/*
 * Shows a gift notice bar with the sender, the gift name, the gift icon and a counting-up number.
 * bind inflates the layout, fills in the sender and gift fields, and has layoutViews compute the
 * icon and count positions from the measured sizes. start slides the bar in from the left. When
 * the slide ends, the icon slides onto the bar's right end and the count starts pulsing. Each
 * pulse's end calls advanceCount, which raises the number stored in the count view's tag and
 * pulses again until it passes the gift count. bind must run before start and release.
 */
package com.mm.michat.animal.giftanimal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;

import java.math.BigDecimal;

import unnamed.BitmapUtils3;
import unnamed.Dimensions;
import unnamed.GiftItem;
import unnamed.OtherUserInfoDb;
import unnamed.ScreenUtil;
import unnamed.UserBriefInfo;
import unnamed.ViewUtils;

public class GiftInfoSubAnimal extends FrameLayout {

    RelativeLayout bottomLayout;
    ImageView giftIcon;
    StrokeTextView giftNumView;

    TextView sendUserView;
    TextView giftNameView;

    AnimationSet animationSet = null;

    float offsetX = 20;


    ImageView userIcon;

    public Context m_context;


    /**
     * Fraction of the screen height used as the bar's y; get_gift_bottom_layout_y recomputes it on
     * each call.
     */
    double bottomRatio = 0.7;  //偏离顶部的比例

    float bottomY;
    /**
     * Despite the name, it is added to x values in layoutViews as the horizontal gap before the
     * count.
     */
    float offsetY = 20;


    int bottomLayoutWidth = 0;
    int bottomLayoutHeight = 0;
    int giftWidth = 0;
    int giftHeight = 0;
    int numWidth = 0;
    int numHeight = 0;
    long animDuration = 500;
    float numTargetX;
    float numTargetY;

    float finalX;
    float finalY;

    GiftItem giftInfo;
    float marginLeft;


    String TAG = GiftInfoSubAnimal.class.getSimpleName();

    public GiftInfoSubAnimal(Context context) {
        this(context, null);
    }

    public GiftInfoSubAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_context = context;
    }


    /**
     * The last argument is the share of the icon's width, in percent, that overlaps the bar's
     * right end. Take a 500 x 120 bar, a 150 x 150 icon, a 60 px tall count, 33 percent and a 1920
     * px screen. Then numTargetX = 20 + 500 - 49.5 = 470.5 and numTargetY = -15 + 1344 = 1329. The
     * check 470.5 + 150 is not below 500, so finalX = 620.5 + 20 = 640.5 and finalY = 30 + 1344 =
     * 1374.
     */
    void layoutViews(int w, int h, int InSampleSize) {
        ViewUtils.prepareForMeasure(bottomLayout);
        bottomLayout.measure(0, 0);
        bottomLayoutWidth = bottomLayout.getMeasuredWidth();
        bottomLayoutHeight = bottomLayout.getMeasuredHeight();

        giftWidth = w;
        giftHeight = h;


        ViewUtils.prepareForMeasure(giftNumView);
        giftNumView.measure(0, 0);
        numWidth = giftNumView.getMeasuredWidth();
        numHeight = giftNumView.getMeasuredHeight();
        bottomY = get_gift_bottom_layout_y();
        marginLeft = offsetX;

        // Both operands are ints, so the halving truncates before the float conversion. A negative
        // b lifts the icon above the bar's top edge.
        float b = (bottomLayoutHeight - giftHeight) / 2;
        numTargetX = offsetX + bottomLayoutWidth - computeOffset(giftWidth, InSampleSize);
        numTargetY = b + get_gift_bottom_layout_y();

        Log.i(TAG, " b  =  " + b);

        // Puts the count just right of the bar when the icon would end inside it. Otherwise the
        // count goes just right of the icon.
        if (numTargetX + giftWidth < bottomLayoutWidth) {
            finalX = offsetX + bottomLayoutWidth + offsetY;
        } else {
            finalX = numTargetX + giftWidth + offsetY;
        }

        float m = (bottomLayoutHeight - numHeight) / 2;
        finalY = m + get_gift_bottom_layout_y();
        setNumPosition(finalX, finalY);

    }


    /**
     * The sender comes from OtherUserInfoDb. Without a brief record, the raw user id is shown and
     * no avatar is loaded. If info is null, the text and icon are left as inflated.
     */
    public void bind(GiftItem info, int w, int h, int maxPercent) {
        this.giftInfo = info;
        LayoutInflater inflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gift_info_sub_layout, this, true);
        bottomLayout = findViewById(R.id.gift_bottom_layout);
        giftIcon = findViewById(R.id.gift_icon);
        giftNumView = findViewById(R.id.giftNum);
        sendUserView = findViewById(R.id.send_user);
        giftNameView = findViewById(R.id.gift_name);
        userIcon = findViewById(R.id.user_icon);
        if (info != null) {
            UserBriefInfo userBrief = OtherUserInfoDb.getUserBrief(info.getUserId());
            if (userBrief != null) {
                sendUserView.setText(userBrief.nickname);
                // Loads the avatar at high priority without memory caching or a fade. Failures
                // show the default drawable.
                Glide.with(getContext())
                        .load(userBrief.headpho)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.shanlian_default)
                        .into(userIcon);
            } else {
                sendUserView.setText(info.getUserId());
            }
            // The label reads "sent" for the user's own gifts and "received" otherwise.
            if (info.isSelf()) {
                giftNameView.setText("已送出 " + info.getGiftName());
            } else {
                giftNameView.setText("已接收  " + info.getGiftName());
            }
            giftIcon.setImageBitmap(info.getBitmap());
        }


        // When no size is returned, layoutViews is skipped, and the sizes and targets keep their
        // zero defaults for the animations.
        Dimensions dimensions = BitmapUtils3.computeScaledSize(m_context, giftIcon, w, h);
        if (dimensions != null) {
            layoutViews(dimensions.width, dimensions.height, maxPercent);
        }


    }

    // number 为百分比，限制在 0~100，小于 0 时取 33
    float computeOffset(int w, int number) {
        // Clamps the percent. A negative value becomes 33 and anything over 100 becomes 100.
        if (number < 0) {
            number = 33;
        }
        if (number > 100) {
            number = 100;
        }
        BigDecimal dec = new BigDecimal(Double.toString(w));
        // The ratio is rounded half-up to two decimals, so 33 gives 0.33, and 0.33 x 150 returns
        // 49.5.
        double ratio = new BigDecimal((float) number / (float) 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal decRation = new BigDecimal(Double.toString(ratio));
        return decRation.multiply(dec).floatValue();
    }

    float get_gift_bottom_layout_y() {
        BigDecimal decimal = new BigDecimal(Double.toString(ScreenUtil.getScreenHeight(m_context)));
        BigDecimal dec_ratio = new BigDecimal(Double.toString(bottomRatio));
        return dec_ratio.multiply(decimal).floatValue();
    }


    public void start(long duration) {
        setVisibility(VISIBLE);
        bottomLayout.setVisibility(VISIBLE);
        // bind must have run, since bottomLayout and the sizes it uses are set there.
        animateSlideIn(duration);

    }

    /**
     * The bar moves horizontally from one bar width off the left edge to offsetX, at a constant
     * vertical delta of the bar's y.
     */
    void animateSlideIn(long duration) {
        float startX = -bottomLayoutWidth;
        float endX = offsetX;

        TranslateAnimation inAnimation = new TranslateAnimation(startX, endX,
                get_gift_bottom_layout_y(),
                get_gift_bottom_layout_y());
        inAnimation.setFillAfter(true);
        inAnimation.setDuration(duration);

        bottomLayout.startAnimation(inAnimation);

        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //开启礼物数量的动画
                giftNumView.setVisibility(VISIBLE);
                giftIcon.setVisibility(VISIBLE);
                animateNumSlide(animDuration);
                giftNumView.setTag(1);
                animateNumScale(giftNumView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * The icon slides from one icon width off the left edge to numTargetX at numTargetY. With
     * fill-after, it stays on the bar.
     */
    void animateNumSlide(long duration) {
        float startX = -giftWidth;
        float endX = numTargetX;
        float numTargetY1 = numTargetY;

        TranslateAnimation numAnimation = new TranslateAnimation(startX, endX, numTargetY1, numTargetY1);
        numAnimation.setFillAfter(true);
        numAnimation.setDuration(duration);
        giftIcon.startAnimation(numAnimation);
        numAnimation.setAnimationListener(new Animation.AnimationListener() {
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
     * Each pulse shrinks the count from 1.5 to 1 with an overshoot. Its end chains to
     * advanceCount, so the pulses repeat until advanceCount stops them.
     */
    public void animateNumScale(View view) {

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(giftNumView, "scaleX", 1.5f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(giftNumView, "scaleY", 1.5f, 1f);

        AnimatorSet pulseAnimator = new AnimatorSet();

        setGiftNumAnimalInteval(pulseAnimator);
        pulseAnimator.setInterpolator(new OvershootInterpolator());


        pulseAnimator.playTogether(scaleXAnimator, scaleYAnimator);

        pulseAnimator.start();


        pulseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                advanceCount(view);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    /**
     * The pulse speeds up as more numbers remain. For a count of 45 with the tag at 1, 44 remain,
     * so each pulse takes 120 ms; at 5 remaining, it takes 200 ms.
     */
    void setGiftNumAnimalInteval(AnimatorSet pulseAnimator) {

        long remain_count = giftInfo.getCount() - (int) giftNumView.getTag();

        if (remain_count < 10) {
            pulseAnimator.setDuration(200);
        } else if (remain_count >= 10 && remain_count < 30) {
            pulseAnimator.setDuration(150);
        } else if (remain_count > 30 && remain_count < 100) {
            pulseAnimator.setDuration(120);
        } else {
            pulseAnimator.setDuration(100);
        }

    }


    void advanceCount(View view) {
        //如果次数大于20就加快进行
        if (giftInfo.getCount() > 20) {
            int showCount = giftInfo.getCount() / 10;
            giftNumView.setTag((int) giftNumView.getTag() + showCount);

            long remain_count = giftInfo.getCount() - (int) giftNumView.getTag();

            Log.i(TAG, "remain_count = " + remain_count + " showCount =" + showCount);

            if (remain_count < showCount) {
                giftNumView.setText("x" + giftInfo.getCount());
            }

        } else {
            giftNumView.setTag((int) giftNumView.getTag() + 1);

        }
        if ((int) view.getTag() <= this.giftInfo.getCount()) {
            giftNumView.setText("x" + view.getTag());
            animateNumScale(giftNumView);
        }

    }


    void setNumPosition(float x, float y) {
        giftNumView.setX(x);
        giftNumView.setY(y);

    }

    /**
     * This recycles the bitmap held by giftInfo and clears it on the item, so other holders of
     * that GiftItem lose the image. Errors, such as a release before bind, are printed and
     * swallowed.
     */
    public void release() {
        try {
            removeAllViews();
            setVisibility(GONE);
            giftIcon.setImageBitmap(null);
            if (!(giftInfo.getBitmap() == null || giftInfo.getBitmap().isRecycled())) {
                giftInfo.getBitmap().recycle();
                giftInfo.setBitmap(null);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
