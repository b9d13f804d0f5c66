package com.mm.framework.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.mm.framework.R;

/**
 * An on/off switch: a rounded track (checkedColor when on, uncheckedColor when off) with a round
 * thumb that slides to the right when on. A tap toggles it and tells the checked-change listener;
 * setCheckedNoEvent / setCheckedImmediatelyNoEvent change the state without telling it.
 */
public class SwitchButton extends CompoundButton {

    private static final long ANIMATION_DURATION = 200;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int checkedColor;
    private int uncheckedColor;
    private int thumbColor;
    /** 0 = thumb on the left (off), 1 = on the right (on). */
    private float progress;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;
    private boolean restoring;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        checkedColor = a.getColor(R.styleable.SwitchButton_sbCheckedColor, Color.parseColor("#FF4E7C"));
        uncheckedColor = a.getColor(R.styleable.SwitchButton_sbUncheckedColor, Color.parseColor("#DDDDDD"));
        thumbColor = a.getColor(R.styleable.SwitchButton_sbThumbColor, Color.WHITE);
        a.recycle();
        thumbPaint.setColor(thumbColor);
        setClickable(true);
        setFocusable(true);
        setButtonDrawable(null);
        setBackground(null);
        progress = isChecked() ? 1f : 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (51 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (31 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float availableW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableH = getHeight() - getPaddingTop() - getPaddingBottom();
        float trackH = Math.min(availableH, 31 * density);
        float trackW = Math.min(availableW, Math.max(trackH * 1.65f, trackH));
        float left = getPaddingLeft() + (availableW - trackW);
        float top = getPaddingTop() + (availableH - trackH) / 2f;
        rect.set(left, top, left + trackW, top + trackH);
        trackPaint.setColor(blend(uncheckedColor, checkedColor, progress));
        if (!isEnabled()) {
            trackPaint.setAlpha(128);
        }
        float radius = trackH / 2f;
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float inset = 2 * density;
        float thumbR = radius - inset;
        float cx = left + radius + (trackW - 2 * radius) * progress;
        canvas.drawCircle(cx, top + radius, thumbR, thumbPaint);
    }

    private static int blend(int from, int to, float t) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * t);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * t);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t);
        return Color.argb(a, r, g, b);
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed) {
            animateTo(checked ? 1f : 0f);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (!isAttachedToWindow() || restoring) {
            progress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Sets the state at once, without the slide. */
    public void setCheckedImmediately(boolean checked) {
        restoring = true;
        setChecked(checked);
        restoring = false;
        progress = checked ? 1f : 0f;
        invalidate();
    }

    /** Sets the state without telling the checked-change listener. */
    public void setCheckedNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state at once and without telling the checked-change listener. */
    public void setCheckedImmediatelyNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setCheckedImmediately(checked);
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void setCheckedColor(int color) {
        checkedColor = color;
        invalidate();
    }

    public void setUncheckedColor(int color) {
        uncheckedColor = color;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }
}
