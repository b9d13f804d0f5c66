/*
 * Horizontal progress bar that draws its own rounded background, a rounded filled part, an
 * optional circle and a percentage label in onDraw. Colours and sizes come from styled attributes.
 * setProgressNum runs an Animation whose applyTransformation ramps setProgress from 0 to the
 * target and reports each value to an optional listener.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

import com.mm.michat.R;

public class HorizontalProgressBarWithNumber extends ProgressBar {

    private static final int UNIT_DP = 1;
    private static final int UNIT_SP = 2;

    protected int textColor;
    private float targetProgress;
    /**
     * Default sizes are computed before initAttributes, and they serve as fallbacks when the
     * layout omits those attributes.
     */
    protected int textSize = spToPx(1);
    protected int barHeight = dipToPx(2);
    protected int minBarHeight = dipToPx(2);
    protected int progressColor;
    protected int backgroundColor;
    protected int circleColor = DEFAULT_CIRCLE_COLOR;

    /**
     * Compared against the text-visibility attribute; any other value hides the label.
     */
    protected static final int VISIBLE = 0;

    protected boolean showText = true;
    protected boolean showCircle = false;
    private boolean hideBackground = false;
    private static final int DEFAULT_STROKE = 2;
    private static final int DEFAULT_CIRCLE_COLOR = 0xFF3F51B5;
    protected Paint mPaint;
    protected int progressWidth;

    private RectF backgroundRect;
    private RectF progressRect;

    private ProgressBarAnim progressAnim;
    private OnAnimProgressListener animProgressListener;

    public interface OnAnimProgressListener {
        /**
         * Call when progress changed
         *
         * @param currentProgress
         */
        void onProgressChanged(float currentProgress);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
        initAttributes(attrs);
        mPaint.setTextSize(textSize);
        mPaint.setColor(textColor);
        mPaint.setAntiAlias(true);
        backgroundRect = new RectF();
        progressRect = new RectF();
        progressAnim = new ProgressBarAnim();
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.HorizontalProgressBarWithNumber);
        // Attributes are read by raw index into the styleable array, so these positions must match
        // the order of the declared attributes.
        textColor = typedArray.getColor(3,
                Color.parseColor("#ffffff"));
        textSize = (int) typedArray.getDimension(5, textSize);
        circleColor = typedArray.getColor(0, Color.parseColor("#00000000"));
        progressColor = typedArray.getColor(2,Color.parseColor("#FF7A20"));
        backgroundColor = typedArray.getColor(7,Color.parseColor("#D8D8D8"));
        barHeight = (int) typedArray.getDimension(1, barHeight);

        minBarHeight = (int) typedArray.getDimension(6, minBarHeight);
        int text_visibility = typedArray.getInt(4, VISIBLE);
        if (text_visibility != VISIBLE) {
            showText = false;
        }
        typedArray.recycle();

    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureHeight(heightMeasureSpec);
        // The measured height is always barHeight, whatever the height spec asks for.
        setMeasuredDimension(width, barHeight);
        // Drawable width excludes horizontal padding, and both rectangles and the progress
        // position are scaled against it.
        progressWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        // The background runs from -(paddingTop + paddingBottom) down to barHeight -
        // paddingBottom. For example, with barHeight 20 and no padding it spans y 0 to 20.
        backgroundRect.set(0, 0 - getPaddingTop() - getPaddingBottom(), progressWidth, barHeight - getPaddingBottom());
    }

    /**
     * An EXACTLY spec is used as given. Otherwise the height is padding plus the largest of
     * barHeight, minBarHeight and the text height, and an AT_MOST spec caps it. For example, with
     * paddings 2 and 2, bars 6 and 4, and text 14, the result is 18.
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // 获取文字高度
            float textHeight = (mPaint.descent() - mPaint.ascent());
            result = (int) (getPaddingTop() + getPaddingBottom() + Math.max(Math.max(barHeight, minBarHeight), Math.abs(textHeight)));
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    @Override

    protected synchronized void onDraw(Canvas canvas) {
        // Draw progressbar
        float radio = getProgress() * 1.0f / getMax();
        // Example: progress 40 of max 100 on a 300 px track puts the fill end at x = 120,
        // truncated to a whole pixel.
        float progressPosX = (int) (progressWidth * radio);
        String text = getProgress() + "%";
        float textWidth = mPaint.measureText(text);
        // Ascent is negative, so drawing at -textHeight places the baseline where the glyph box is
        // centred on y = 0.
        float textHeight = (mPaint.descent() + mPaint.ascent()) / 2;
        float circleY = (barHeight + getPaddingBottom() + getPaddingTop()) / 2;

        // Draw background
        if (!hideBackground) {
            mPaint.setColor(backgroundColor);
            int radiusOfBackground = 25;
            canvas.drawRoundRect(backgroundRect, (float) radiusOfBackground, (float) radiusOfBackground, mPaint);
        }

        // Draw progress reached bar
        if (progressPosX > -1) {
            mPaint.setColor(progressColor);
            int radiusOfProgress = 25;
            // The fill uses the same vertical span as the background and stops at progressPosX,
            // with the same 25 px corner radius.
            progressRect.set(0, 0 - getPaddingTop() - getPaddingBottom(), progressPosX, barHeight - getPaddingBottom());
            canvas.drawRoundRect(progressRect, (float) radiusOfProgress, (float) radiusOfProgress, mPaint);
        }
        // Draw progress circle
        if (showCircle) {
            mPaint.setColor(circleColor);
            // The circle is centred at the fill end on y = 0, with a radius of half the padded bar
            // height.
            canvas.drawCircle(progressPosX, 0, circleY, mPaint);
        }
        if (showText) {
            mPaint.setColor(textColor);
            // The label is centred on the fill end, then shifted a further 50 px to the left.
            canvas.drawText(text, progressPosX - textWidth / 2 - (float) 50, -textHeight, mPaint);
        }
    }

    /**
     * Stores the target that the animation reads. The duration is in milliseconds, and
     * startAnimation restarts the ramp from 0.
     */
    public void setProgressNum(float progress, int duration){
        targetProgress = progress;
        progressAnim.setDuration(duration);
        startAnimation(progressAnim);
    }

    public class ProgressBarAnim extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // getMax cancels out, so progress equals interpolatedTime times the target. For
            // example, a target of 80 at half time gives 40. setProgress receives the truncated
            // int, while the listener gets the float.
            float progress = getMax() * interpolatedTime * targetProgress / getMax();
            if (animProgressListener != null) animProgressListener.onProgressChanged(progress);
            setProgress((int) progress);
            postInvalidate();
        }
    }


    protected int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public void setOnAnimProgressListener(OnAnimProgressListener animProgressListener) {
        this.animProgressListener = animProgressListener;
    }

}
