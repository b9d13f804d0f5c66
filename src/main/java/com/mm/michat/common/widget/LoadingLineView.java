/*
 * Draws a thin loading bar: a background line across the full width at the vertical centre and,
 * while loading, a segment that grows outward from the centre in both directions and repeats.
 * onSizeChanged rebuilds a ValueAnimator that sweeps the half-length from 0 to half the width and
 * fades the segment in and out, redrawing on each frame. startLoading and stopLoading set the
 * loading flag the animator obeys; the animator starts only once it exists and loading is set, and
 * attach and detach restart or cancel it.
 */
package com.mm.michat.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.mm.michat.R;

public class LoadingLineView extends View {

    private ValueAnimator animator;

    /**
     * Default height, one stroke width, used when the height is not EXACTLY.
     */
    private int mViewHeight;
    private int mWidth;
    private int mHeight;
    private int centerX;
    private int centerY;

    /**
     * 进度
     */
    private float progressX;

    private Paint bgPaint;
    private Paint progressPaint;
    private int strokeWidth;


    /**
     * 属性
     */
    private int bgColor = Color.parseColor("#000000");
    /**
     * Field initializers run after the View constructor, so getResources can be used here.
     */
    private int primaryColor = getResources().getColor(R.color.colorPrimary);
    /**
     * Milliseconds for one sweep from the centre to the edges.
     */
    private int duration = 800;
    private int startDelay = 0;

    private boolean paused = false;
    /**
     * Remembers a start request, so an animator built later or a view reattached to the window
     * starts running.
     */
    private boolean loading = false;

    public LoadingLineView(Context context) {
        this(context, null);
    }

    public LoadingLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        init();
    }

    private void init() {
        // 2 dp in pixels; at density 3 that is 6 px, which is both the line thickness and the
        // default height.
        strokeWidth = dp2px(2);
        mViewHeight = strokeWidth;

        bgPaint = createPaint(strokeWidth, bgColor, Paint.Style.FILL);
        progressPaint = createPaint(strokeWidth, primaryColor, Paint.Style.FILL);
    }

    private Paint createPaint(int strokeWidth, int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(style);
        return paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        centerX = mWidth / 2;
        centerY = mHeight / 2;
        // The sweep range depends on the width, so each size change rebuilds the animator.
        setupAnimator();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthsize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightsize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width, height;
        width = measureWidth(widthMode, widthsize);
        height = measureHeight(heightMode, heightsize);
        setMeasuredDimension(width, height);
    }

    /**
     * 测量高度
     * @param heightMode
     * @param heightsize
     * @return
     */
    private int measureHeight(int heightMode, int heightsize) {
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // AT_MOST and UNSPECIFIED both give the default stroke height, not the offered
                // size.
                mHeight = mViewHeight;
                break;
            case MeasureSpec.EXACTLY:
                mHeight = heightsize;
                break;
        }
        return mHeight;
    }

    /**
     * 测量宽度
     * @param widthMode
     * @param widthsize
     * @return
     */
    private int measureWidth(int widthMode, int widthsize) {
        // Only EXACTLY takes the spec size; the other modes return the width stored by the last
        // size change, which is 0 before the first one.
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                break;
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.EXACTLY:
                mWidth = widthsize;
                break;
        }
        return mWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, centerY, mWidth, centerY, bgPaint);
        if (!paused) {
            // Two segments of length progressX lie on each side of the centre; at the end of a
            // sweep on an 800 px view each is 400 px and together they span the width.
            canvas.drawLine(centerX, centerY, centerX - progressX, centerY, progressPaint);
            canvas.drawLine(centerX, centerY, centerX + progressX, centerY, progressPaint);
        }
    }

    /**
     * 初始化ValueAnimator
     */
    private void setupAnimator() {
        if (animator != null) {
            animator.cancel();
        }
        final float startX = 0f;
        // Half the width: an 800 px view sweeps from 0 to 400.
        final float animWidth = mWidth / 2f;
        animator = ValueAnimator.ofFloat(startX, animWidth);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                progressX = value;
                //设置不同的透明度
                if (value <= animWidth / 2) {
                    // Alpha rises over the first half of the sweep; for example, at sweep width
                    // 400 and value 100 it is 100*255*2/400 = 127.
                    progressPaint.setAlpha((int) (value * 255 * 2 / animWidth));
                } else {
                    // Alpha falls over the second half; at sweep width 400 and value 300 it is
                    // 100*255*2/400 = 127.
                    progressPaint.setAlpha((int) ((animWidth - value) * 255 * 2 / animWidth));
                }
                invalidate();
            }
        });
        // A start requested before this rebuild resumes on the new animator.
        if (loading) {
            animator.start();
        }
    }

    /**
     * Before the first size change the animator is null; the request is kept and the animator
     * starts once it is built.
     */
    public void startLoading() {
        loading = true;
        if (animator != null) {
            animator.start();
        }
        paused = false;
    }

    public void stopLoading() {
        loading = false;
        if (animator != null) {
            animator.cancel();
        }
        // paused hides the segment, and invalidate redraws just the background line.
        paused = true;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isStarted keeps an animator already running from being restarted.
        if (loading && animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops frame updates for a view that is no longer shown.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void readAttributes(@Nullable AttributeSet attrs) {
    }

    protected int dp2px(int dp) {
        // Converts dp to pixels using the display density.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }
}
