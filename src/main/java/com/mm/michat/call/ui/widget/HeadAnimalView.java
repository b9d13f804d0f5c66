/*
 * Makes circular avatars appear one after another at random spots inside this ConstraintLayout,
 * each growing and fading in, then fading out and being removed. startFloating or scheduleAdd
 * posts refreshRunnable on the main handler, which calls addHeadView and reposts itself every 4000
 * ms while running is true. addHeadView needs the size cached by onMeasure, and it takes images
 * from matchHeadphoList when that list has entries, or else from the bundled drawables, cycling
 * each source with its own index. stopFloating, removeScheduledAdd and onDetachedFromWindow cancel
 * the pending post.
 */
package com.mm.michat.call.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import unnamed.AppManager;
import unnamed.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import unnamed.DensityUtil;
import unnamed.StringUtils;

public class HeadAnimalView extends ConstraintLayout {
    private static final String TAG = "HeadAnimalView";
    /**
     * Read by refreshRunnable on each tick; when false, the runnable stops reposting itself.
     */
    private boolean running = false;
    /**
     * Cached once by onMeasure and reused for every placement; while either dimension is 0,
     * placement is skipped.
     */
    private int mWidth;
    private int mHeight;

    /**
     * Side length mWidth / 8 (135 px for a 1080 px width).
     */
    private int maxSideLength;//最大边长
    /**
     * Side length mWidth / 12 (90 px for a 1080 px width). New avatars get a size between
     * minSideLength and maxSideLength.
     */
    private int minSideLength;//最小边长


    Context mContext;
    private Integer[] avatarResIds = {
            R.drawable.ic_match_avatar_1, R.drawable.ic_match_avatar_2,
            R.drawable.ic_match_avatar_3, R.drawable.ic_match_avatar_4,
            R.drawable.ic_match_avatar_5, R.drawable.ic_match_avatar_6,
            R.drawable.ic_match_avatar_7, R.drawable.ic_match_avatar_8,
            R.drawable.ic_match_avatar_9, R.drawable.ic_match_avatar_10
    };
    /**
     * Remote image addresses loaded through Glide; when null or empty, the bundled drawables are
     * used instead.
     */
    public List<String> matchHeadphoList = new ArrayList<>();
    /**
     * Fixed-size list view over avatarResIds, used only as the fallback image source.
     */
    public List<Integer> avatarResIdList = Arrays.asList(avatarResIds);
    /**
     * Next position to read in matchHeadphoList; drawableIndex does the same for avatarResIdList.
     */
    public int headIndex = 0;
    public int drawableIndex = 0;


    public HeadAnimalView(Context context) {
        super(context);
        mContext = context;
    }

    public HeadAnimalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public HeadAnimalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    private static final long STEP_INTERVAL = 3000;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself before adding, so the next avatar is 4000 ms away, while each avatar lives
     * 3000 ms; an avatar has usually been removed before the next one appears.
     */
    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            if (running) {
                mMainHandler.postDelayed(this, STEP_INTERVAL + 1000);
                addHeadView();
            } else {
                mMainHandler.removeCallbacks(refreshRunnable);
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Size is fixed at the first measure that gives both dimensions as non-zero. For example,
        // with AT_MOST 1080 and a suggested minimum of 0, the width stays 0, so the next measure
        // pass tries again.
        if (mWidth == 0 || mHeight == 0) {
            int minW = this.getSuggestedMinimumWidth();
            int minH = this.getSuggestedMinimumHeight();
            mWidth = measureSize(widthMeasureSpec, minW);
            mHeight = measureSize(heightMeasureSpec, minH);
            Log.i(TAG, "----------onMeasure---------mWidth=" + mWidth + ",mHeight=" + mHeight);
            maxSideLength = mWidth / 8;
            minSideLength = mWidth / 12;
            Log.i(TAG, "----------onMeasure---------maxRadius=" + maxSideLength + ",minRadius=" + minSideLength);
        }
    }

    public void startFloating(boolean running) {
        this.running = running;
        // The first avatar appears 1000 ms after starting. Each call replaces any callback
        // still pending.
        mMainHandler.removeCallbacks(refreshRunnable);
        mMainHandler.postDelayed(refreshRunnable, STEP_INTERVAL / 3);
    }

    public void removeScheduledAdd() {
        mMainHandler.removeCallbacks(refreshRunnable);
    }

    /**
     * Restarts the cycle with the first add 1000 ms away. It does not change running, so it only
     * keeps repeating if running was already true.
     */
    public void scheduleAdd() {
        mMainHandler.removeCallbacks(refreshRunnable);
        mMainHandler.postDelayed(refreshRunnable, STEP_INTERVAL / 3);
    }

    /**
     * Passing true still cancels the pending post; the cycle then waits for a later startFloating
     * or scheduleAdd.
     */
    public void stopFloating(boolean running) {
        this.running = running;
        mMainHandler.removeCallbacks(refreshRunnable);
    }

    public void setmMatchHeadphoList(List<String> matchHeadphoList) {
        this.matchHeadphoList = matchHeadphoList;
    }


    public synchronized void addHeadView() {
        // When the app is not in the foreground this tick adds nothing, but the runnable has
        // already reposted itself, so adding resumes on a later tick.
        if (!unnamed.AppManager.getInstance().isForeground()) {//判断程序在前台还是后台
            return;
        }
        // Keeping x and y at least maxSideLength from each edge means even the largest avatar
        // stays inside the view.
        final int x = randomInRange(maxSideLength, mWidth - maxSideLength);
        final int y = randomInRange(maxSideLength, mHeight - maxSideLength);
        final int size = randomInRange(minSideLength, maxSideLength);
        // -1 appears before measuring, when maxSideLength is 0, or when the view is too small for
        // a range, e.g. a width under twice maxSideLength.
        if ((x == -1 || y == -1 || size == -1)) {
            return;
        }
        Log.i(TAG, "----------addHeadView---------x=" + x + ",y=" + y + ",size=" + size);

        final CircleImageView circleImageView = new CircleImageView(mContext);
        LayoutParams layoutParams = new LayoutParams(size, size);
        // 0 is the ConstraintLayout parent id, so the margins place the avatar's top-left corner
        // at (x, y) from the parent's start and top.
        layoutParams.startToStart = 0;
        layoutParams.topToTop = 0;
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        circleImageView.setBorderWidth(DensityUtil.dp2px(getContext(), 1.0f));
        circleImageView.setBorderColor(0xffffffff);
        if (matchHeadphoList != null && matchHeadphoList.size() > 0) {
            String headImg;
            // Once the index has passed the last entry, this call reads entry 0 and resets to 0
            // without advancing; the next call reads entry 0 again and moves on to 1.
            if (headIndex > matchHeadphoList.size() - 1) {
                headIndex = 0;
                headImg = matchHeadphoList.get(headIndex);
            } else {
                headImg = matchHeadphoList.get(headIndex);
                headIndex++;
            }
            // An empty address leaves the view with only its white border. Otherwise the bitmap
            // arrives asynchronously, possibly after the animation has started; a failed load gets
            // R.drawable.head.
            if (!StringUtils.isEmpty(headImg)) {
                Glide.with(mContext).load(headImg).asBitmap()
                        .error(R.drawable.head)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                circleImageView.setImageBitmap(bitmap);
                            }
                        });
            }
        } else {
            int resId;
            if (drawableIndex > avatarResIdList.size() - 1) {
                drawableIndex = 0;
                resId = avatarResIdList.get(drawableIndex);
            } else {
                resId = avatarResIdList.get(drawableIndex);
                drawableIndex++;
            }
            circleImageView.setImageDrawable(getResources().getDrawable(resId));
        }

        circleImageView.setLayoutParams(layoutParams);

        addView(circleImageView);
        AnimatorSet animatorSet = new AnimatorSet();
        // Scale and fade-in run from 0 to 2000 ms; the fade-out is delayed until 2000 ms and lasts
        // 1000 ms, so the whole set ends at 3000 ms.
        ObjectAnimator scaleX = propertyAnimator(circleImageView, "scaleX", 0.0f, 1.0f, STEP_INTERVAL * 2 / 3, 0);
        ObjectAnimator scaleY = propertyAnimator(circleImageView, "scaleY", 0.0f, 1.0f, STEP_INTERVAL * 2 / 3, 0);
        ObjectAnimator startAlpha = alphaAnimator(circleImageView, 0.0f, 1.0f, STEP_INTERVAL * 2 / 3, 0);
        ObjectAnimator endAlpha = alphaAnimator(circleImageView, 1.0f, 0.0f, STEP_INTERVAL / 3, STEP_INTERVAL * 2 / 3);

        animatorSet.play(scaleX).with(scaleY).with(startAlpha).with(endAlpha);
        animatorSet.start();

        // The listener is added right after start on the same thread, before the 3000 ms set can
        // end; removal then keeps finished avatars from piling up in the layout.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                unnamed.Logger.d("VerticalFragment", "removeViewInLayout" + circleImageView);
                circleImageView.setImageDrawable(null);
                removeView(circleImageView);

            }
        });
    }

    /**
     * Returns a value in [min, max], or -1 if min is not positive or max is below min. With min=30 and
     * max=210, nextInt gives 0..209, % 181 gives 0..180, and adding 30 gives 30..210. Low values
     * are favoured because 0..28 can be produced twice.
     */
    public int randomInRange(int min, int max) {
        // Requiring min > 0 also keeps max positive, which Random.nextInt needs; a new Random is
        // created on every call.
        if (min > 0 && max >= min) {
            return new Random().nextInt(max) % (max - min + 1) + min;
        } else {
            return -1;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mMainHandler.removeCallbacks(refreshRunnable);
    }

    public ObjectAnimator rotationAnimator(View view, long duration, long startDelay, Float value) {
        // With a single value the animator runs from the view's current rotation to value; the
        // identity interpolator gives a constant rate.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", new float[]{value.floatValue()});
        rotation.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        rotation.setStartDelay(startDelay);
        rotation.setDuration(duration);
        return rotation;
    }

    public ObjectAnimator alphaAnimator(View view, float start, float end, long duration, long delay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", start, end);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(delay);
        alpha.setDuration(duration);
        return alpha;
    }

    public ObjectAnimator translationYAnimator(View view, float start, float end, long duration, long delay) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", start, end);
        translationY.setInterpolator(new LinearInterpolator());
        translationY.setStartDelay(delay);
        translationY.setDuration(duration);
        return translationY;
    }

    public ObjectAnimator translationXAnimator(View view, float start, float end, long duration, long delay) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", start, end);
        translationX.setInterpolator(new LinearInterpolator());
        translationX.setStartDelay(delay);
        translationX.setDuration(duration);
        return translationX;
    }

    public ObjectAnimator propertyAnimator(View view, String propertyName, float start, float end, long duration, long delay) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, propertyName, start, end);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.setDuration(duration);
        return anim;
    }

    /**
     * 测量宽高
     */
    private int measureSize(int measureSpec, int minSize) {
        // With EXACTLY the spec size is returned, with AT_MOST the smaller of the spec size and
        // minSize, and with UNSPECIFIED minSize unchanged.
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:   //EXACTLY模式就是精确尺寸，当我们将控件的layout_width或layout_height指定为具体数值时；或者为FILL_PARENT，都是控件大小已经确定的情况，都是精确尺寸。
                minSize = specSize;
                break;
            case MeasureSpec.AT_MOST:   //AT_MOST模式，就是最大尺寸，当控件的layout_width或layout_height指定为WRAP_CONTENT时，就是让控件大小适应内容，这种情况下，控件尺寸只要不超过父控件允许的最大尺寸即可。因此，此种情况下的specSize是指父控件允许的最大尺寸。
                minSize = Math.min(specSize, minSize);
                break;
            case MeasureSpec.UNSPECIFIED://UNSPECIFIED模式，就是父控件对子控件没有任何限制，子控件要多大给多大，这种情况一般用于系统内部，表示大小没有任何限制，这种是不多见的
                break;
        }
        return minSize;
    }

}
