package com.mm.michat.home.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * The touch layer over a short video: a single tap is reported to the pause listener, a double tap
 * to the like listener and pops a heart where the finger was; a long press goes to the view's long
 * click listener.
 */
public class LoveView extends RelativeLayout {

    public interface OnLikeListener {
        void onLike();
    }

    public interface OnPauseListener {
        void onPause();
    }

    private OnLikeListener onLikeListener;
    private OnPauseListener onPauseListener;
    private final GestureDetector detector;
    private final Random random = new Random();

    public LoveView(Context context) {
        this(context, null);
    }

    public LoveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPauseListener != null) {
                    onPauseListener.onPause();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showHeart(e.getX(), e.getY());
                if (onLikeListener != null) {
                    onLikeListener.onLike();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnLikeListener(OnLikeListener listener) {
        onLikeListener = listener;
    }

    public void setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
    }

    /** Removes the hearts still shown, for a new video. */
    public void reset() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof HeartView) {
                child.animate().cancel();
                removeViewAt(i);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }

    private void showHeart(float x, float y) {
        int size = (int) (90 * getResources().getDisplayMetrics().density);
        final HeartView heart = new HeartView(getContext());
        LayoutParams lp = new LayoutParams(size, size);
        heart.setX(x - size / 2f);
        heart.setY(y - size);
        heart.setRotation(random.nextInt(50) - 25);
        addView(heart, lp);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator sx = ObjectAnimator.ofFloat(heart, "scaleX", 1.6f, 0.9f, 1f);
        ObjectAnimator sy = ObjectAnimator.ofFloat(heart, "scaleY", 1.6f, 0.9f, 1f);
        ObjectAnimator up = ObjectAnimator.ofFloat(heart, "translationY", heart.getY(), heart.getY() - size);
        up.setStartDelay(400);
        ObjectAnimator fade = ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f);
        fade.setStartDelay(400);
        set.playTogether(sx, sy, up, fade);
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }

    /** A red heart drawn from two curves. */
    private static class HeartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartView(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#FF2D55"));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            path.reset();
            path.moveTo(w / 2, h * 0.9f);
            path.cubicTo(-w * 0.1f, h * 0.45f, w * 0.2f, -h * 0.05f, w / 2, h * 0.25f);
            path.cubicTo(w * 0.8f, -h * 0.05f, w * 1.1f, h * 0.45f, w / 2, h * 0.9f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
