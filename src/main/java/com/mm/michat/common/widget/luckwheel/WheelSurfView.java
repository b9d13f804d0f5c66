package com.mm.michat.common.widget.luckwheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewCallback;

/**
 * The luck wheel: itemCount coloured sectors with a gift icon and text each, over an optional
 * background, with the pointer image in the middle. rotateTo/setFloatValues spin it a number of
 * rounds and stop with the given sector (1-based) under the pointer, then report onResult.
 */
public class WheelSurfView extends View {

    private Builder config;
    private ViewCallback rotateListener;
    private int turnTimes;
    private int pointerRes;
    private float rotation;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Bitmap> iconBitmaps = new ArrayList<>();

    public WheelSurfView(Context context) {
        super(context);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context, int pointerRes) {
        this.pointerRes = pointerRes;
    }

    public void setConfig(Builder config) {
        this.config = config;
        if (config.turnTimes > 0) {
            turnTimes = config.turnTimes;
        }
        iconBitmaps.clear();
        if (config.icons != null) {
            for (int i = 0; i < config.icons.size(); i++) {
                iconBitmaps.add(null);
                final int index = i;
                Glide.with(getContext()).load(config.icons.get(i)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (index < iconBitmaps.size()) {
                            iconBitmaps.set(index, resource);
                            invalidate();
                        }
                    }
                });
            }
        }
        invalidate();
    }

    public void setRotateListener(ViewCallback rotateListener) {
        this.rotateListener = rotateListener;
    }

    public void setTurnTimes(int turnTimes) {
        this.turnTimes = turnTimes;
    }

    /** Spins turns rounds and stops at sector position. */
    public void setFloatValues(int turns, int position) {
        if (turns > 0) {
            turnTimes = turns;
        }
        rotateTo(position, true);
    }

    /** Turns the wheel so that sector position (1-based) ends under the pointer. */
    public void rotateTo(final int position, boolean animate) {
        int count = config == null || config.itemCount <= 0 ? 1 : config.itemCount;
        float sweep = 360f / count;
        // sector i spans [i*sweep, (i+1)*sweep) from the top; its middle must come to the top
        float target = 360f - ((position - 1) * sweep + sweep / 2f);
        float from = rotation % 360f;
        float to = Math.max(turnTimes, 1) * 360f + target;
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            rotation = target;
            invalidate();
            if (rotateListener != null) {
                rotateListener.onResult(position, "");
            }
            return;
        }
        if (rotateListener != null) {
            rotateListener.onVisibilityChanged(true);
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(Math.max(turnTimes, 1) * 600L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                if (rotateListener != null) {
                    rotateListener.onAnimate(animation);
                }
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true; // a new spin or a reset took its place: no result
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (rotateListener != null && !cancelled) {
                    rotateListener.onResult(position, "");
                }
            }
        });
        animator.start();
    }

    /** A touch on the pointer (the middle of the wheel) asks for a spin while none runs (onImageReady). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float half = Math.min(getWidth(), getHeight()) / 2f * 0.3f;
        if (dx * dx + dy * dy > half * half) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && rotateListener != null && !rotateListener.isLoaded()) {
            performClick();
            rotateListener.onImageReady(null);
        }
        return true;
    }

    public void resetRotation() {
        if (animator != null) {
            animator.cancel();
        }
        rotation = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f;
        if (config != null && config.backgroundRes != null) {
            Bitmap bg = BitmapFactory.decodeResource(getResources(), config.backgroundRes);
            if (bg != null) {
                canvas.drawBitmap(bg, null, new RectF(cx - radius, cy - radius, cx + radius, cy + radius), paint);
            }
        }
        int count = config == null || config.itemCount <= 0 ? 0 : config.itemCount;
        if (count > 0) {
            float inner = radius * 0.85f;
            RectF oval = new RectF(cx - inner, cy - inner, cx + inner, cy + inner);
            float sweep = 360f / count;
            canvas.save();
            canvas.rotate(rotation, cx, cy);
            for (int i = 0; i < count; i++) {
                // angle 0 of drawArc is 3 o'clock; sector 0 starts at 12 o'clock
                float start = -90f + i * sweep;
                if (config.colors != null && config.colors.length > 0) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(config.colors[i % config.colors.length]);
                    canvas.drawArc(oval, start, sweep, true, paint);
                }
                canvas.save();
                canvas.rotate(i * sweep + sweep / 2f, cx, cy);
                if (config.texts != null && i < config.texts.size()) {
                    paint.setColor(config.textColor);
                    paint.setTextSize(config.textSize);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(config.texts.get(i)), cx, cy - inner * 0.75f, paint);
                }
                Bitmap icon = i < iconBitmaps.size() ? iconBitmaps.get(i) : null;
                if (icon != null) {
                    float half = inner * 0.15f;
                    float iy = cy - inner * 0.5f;
                    canvas.drawBitmap(icon, null, new RectF(cx - half, iy - half, cx + half, iy + half), paint);
                }
                canvas.restore();
            }
            canvas.restore();
        }
        if (pointerRes != 0) {
            Bitmap pointer = BitmapFactory.decodeResource(getResources(), pointerRes);
            if (pointer != null) {
                float half = radius * 0.3f;
                canvas.drawBitmap(pointer, null, new RectF(cx - half, cy - half, cx + half, cy + half), paint);
            }
        }
    }

    /**
     * Look of the wheel: sector colours, texts and icon urls, text size and colour, the rounds to
     * turn, the wheel's index, background and the number of sectors.
     */
    public static class Builder {
        private Integer[] colors;
        private List texts;
        private List<String> icons;
        private float textSize;
        private int textColor;
        private int turnTimes;
        private int index;
        private Integer backgroundRes;
        private int itemCount;

        public Builder() {
        }

        public Builder setColors(Integer[] colors) {
            this.colors = colors;
            return this;
        }

        public Builder setTexts(List texts) {
            this.texts = texts;
            return this;
        }

        public Builder setIcons(List<String> icons) {
            this.icons = icons;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setRounds(int rounds) {
            this.turnTimes = rounds;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setBackgroundRes(Integer backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setItemCount(int itemCount) {
            this.itemCount = itemCount;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
