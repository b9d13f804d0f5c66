package com.mm.framework.shinebutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.mm.framework.R;

/**
 * A "like" button: a heart filled with checkColor when checked and normalColor when not. Checking
 * it with animation pops the heart and sends a ring of short rays out from it. Taps go to the
 * click listener, which decides the new state with setChecked.
 */
public class ShineButton extends View {

    private static final int RAY_COUNT = 8;

    private final Paint heartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();

    private int checkColor;
    private int normalColor;
    private boolean checked;
    /** 0..1 while the shine runs, else 1 (no rays). */
    private float shineProgress = 1f;
    private float scale = 1f;
    private ValueAnimator animator;
    private OnCheckedChangeListener checkedChangeListener;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShineButton);
        checkColor = a.getColor(R.styleable.ShineButton_shine_checkColor, Color.parseColor("#FF4E6A"));
        normalColor = a.getColor(R.styleable.ShineButton_shine_normalColor, Color.parseColor("#CCCCCC"));
        a.recycle();
        rayPaint.setStyle(Paint.Style.STROKE);
        rayPaint.setStrokeCap(Paint.Cap.ROUND);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /** Sets the state; with anim a change to checked pops the heart and shines. */
    public void setChecked(boolean checked, boolean anim) {
        boolean changed = this.checked != checked;
        this.checked = checked;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        shineProgress = 1f;
        scale = 1f;
        if (anim && checked && isAttachedToWindow()) {
            startShine();
        }
        invalidate();
        if (changed && checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, checked);
        }
    }

    private void startShine() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = animation.getAnimatedFraction();
                shineProgress = t;
                scale = 0.6f + 0.4f * (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setOnCheckStateChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setCheckColor(int color) {
        checkColor = color;
        invalidate();
    }

    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float size = Math.min(w, h) * 0.7f;

        if (shineProgress < 1f) {
            rayPaint.setColor(checkColor);
            rayPaint.setAlpha((int) (255 * (1f - shineProgress)));
            rayPaint.setStrokeWidth(size / 12f);
            float inner = size * (0.5f + 0.3f * shineProgress);
            float outer = inner + size * 0.15f;
            for (int i = 0; i < RAY_COUNT; i++) {
                double angle = 2 * Math.PI * i / RAY_COUNT;
                float cos = (float) Math.cos(angle);
                float sin = (float) Math.sin(angle);
                canvas.drawLine(cx + cos * inner, cy + sin * inner, cx + cos * outer, cy + sin * outer, rayPaint);
            }
        }

        float s = size * scale;
        heart.reset();
        float top = cy - s * 0.35f;
        heart.moveTo(cx, cy + s * 0.45f);
        heart.cubicTo(cx - s * 0.9f, cy - s * 0.05f, cx - s * 0.4f, top - s * 0.45f, cx, top);
        heart.cubicTo(cx + s * 0.4f, top - s * 0.45f, cx + s * 0.9f, cy - s * 0.05f, cx, cy + s * 0.45f);
        heart.close();
        heartPaint.setColor(checked ? checkColor : normalColor);
        if (!isEnabled()) {
            heartPaint.setAlpha(128);
        }
        canvas.drawPath(heart, heartPaint);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        shineProgress = 1f;
        scale = 1f;
        super.onDetachedFromWindow();
    }

    /** Told when the checked state changes. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean checked);
    }
}
