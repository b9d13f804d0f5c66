// Stand-in for jaygoo RangeSeekBar (com.jaygoo.widget, not served): a seek bar with one thumb (rsb_mode single) or two
// (range, the default) over a range of values, dragged by touch, that reports its values to an
// OnRangeChangedListener. The layout attributes rsb_mode, rsb_min, rsb_max and rsb_min_interval are read by name.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private static final int MODE_SINGLE = 1;
    private static final int MODE_RANGE = 2;

    private int mode = MODE_RANGE;
    private float minProgress = 0;
    private float maxProgress = 100;
    private float minInterval = 0;
    private float leftValue = 0;
    private float rightValue = 100;
    private final float thumbRadius;
    private final float trackHeight;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangedListener listener;
    /** The thumb being dragged: 0 none, 1 left, 2 right. */
    private int dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 11 * density;
        trackHeight = 2 * density;
        trackPaint.setColor(0xFFD7D7D7);
        progressPaint.setColor(0xFF4BD962);
        thumbPaint.setColor(0xFFFFFFFF);
        thumbPaint.setShadowLayer(2 * density, 0, density, 0x55000000);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("rsb_mode".equals(name)) {
                    mode = attrs.getAttributeIntValue(i, MODE_RANGE) == MODE_SINGLE ? MODE_SINGLE : MODE_RANGE;
                } else if ("rsb_min".equals(name)) {
                    minProgress = attrs.getAttributeFloatValue(i, 0);
                } else if ("rsb_max".equals(name)) {
                    maxProgress = attrs.getAttributeFloatValue(i, 100);
                } else if ("rsb_min_interval".equals(name)) {
                    minInterval = attrs.getAttributeFloatValue(i, 0);
                }
            }
        }
        leftValue = minProgress;
        rightValue = maxProgress;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max, float minInterval) {
        if (max <= min) {
            throw new IllegalArgumentException("setRange() max must be greater than min ! #max:" + max + " #min:" + min);
        }
        this.minProgress = min;
        this.maxProgress = max;
        this.minInterval = Math.max(0, Math.min(minInterval, max - min));
        setProgress(leftValue, rightValue);
    }

    public void setProgress(float value) {
        setProgress(value, maxProgress);
    }

    public void setProgress(float left, float right) {
        left = clamp(left);
        right = clamp(right);
        if (mode == MODE_RANGE) {
            if (right - left < minInterval) {
                left = Math.max(minProgress, right - minInterval);
                right = Math.max(right, left + minInterval);
            }
        }
        leftValue = left;
        rightValue = mode == MODE_RANGE ? right : maxProgress;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
    }

    private float clamp(float v) {
        return Math.max(minProgress, Math.min(maxProgress, v));
    }

    private float lineLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xOf(float value) {
        return lineLeft() + (lineRight() - lineLeft()) * (value - minProgress) / (maxProgress - minProgress);
    }

    private float valueOf(float x) {
        float width = Math.max(1, lineRight() - lineLeft());
        return clamp(minProgress + (x - lineLeft()) / width * (maxProgress - minProgress));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (thumbRadius * 2 + trackHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = trackHeight / 2;
        canvas.drawRect(lineLeft(), cy - half, lineRight(), cy + half, trackPaint);
        float from = mode == MODE_RANGE ? xOf(leftValue) : lineLeft();
        float to = mode == MODE_RANGE ? xOf(rightValue) : xOf(leftValue);
        canvas.drawRect(from, cy - half, to, cy + half, progressPaint);
        canvas.drawCircle(xOf(leftValue), cy, thumbRadius, thumbPaint);
        if (mode == MODE_RANGE) {
            canvas.drawCircle(xOf(rightValue), cy, thumbRadius, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == MODE_SINGLE) {
                    dragging = 1;
                } else {
                    float dl = Math.abs(x - xOf(leftValue));
                    float dr = Math.abs(x - xOf(rightValue));
                    dragging = dl < dr || (dl == dr && x < xOf(leftValue)) ? 1 : 2;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragging == 1);
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    moveThumb(x);
                    boolean isLeft = dragging == 1;
                    dragging = 0;
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, isLeft);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        if (dragging == 0) {
            return;
        }
        float value = valueOf(x);
        if (dragging == 1) {
            leftValue = mode == MODE_RANGE ? Math.min(value, rightValue - minInterval) : value;
            leftValue = clamp(leftValue);
        } else {
            rightValue = clamp(Math.max(value, leftValue + minInterval));
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }
}
