/*
 * Shows copies of one bitmap as particles that drift across the view for four seconds, then
 * notifies an optional listener. start builds up to 100 particles from the current view size, each
 * with its own scaled bitmap, position and speeds, and restarts a ValueAnimator. Every animator
 * frame moves the particles by the elapsed wall-clock time and invalidates the view, and onDraw
 * paints the visible particles rotated about their centres. With falling true, particles begin
 * below the bottom edge and move up; otherwise they begin above the top edge and move down.
 */
package com.mm.michat.chat.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class GiftAnimationView extends View {
    private static final int MAX_PARTICLES = 100;
    private static final float INITIAL_SCALE = 4;
    Paint mPaint;
    private OnAnimationEndListener listener;
    Bitmap bitmap;
    int particleCount = 0;
    boolean falling = true;

    ArrayList<Particle> particles = new ArrayList<Particle>();
    ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    long lastFrameTime;
    Matrix matrix = new Matrix();
    HashMap<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();

    public GiftAnimationView(Context context, Bitmap bitmap, int count, boolean falling) {
        super(context);
        this.bitmap = bitmap;
        // Caps the particle count at MAX_PARTICLES; a count of 0 or less draws nothing.
        particleCount = Math.min(MAX_PARTICLES, count);
        this.falling = falling;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            boolean thresholdReached = false;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (particleCount >= 10 && !thresholdReached) {
                    thresholdReached = true;
                }

                if (animation.getCurrentPlayTime() >= 1500 && !thresholdReached) {
                    thresholdReached = true;
                }

                long currentTime = System.currentTimeMillis();
                // Time step in seconds since the previous frame; 16 ms gives 0.016, so speeds are
                // in pixels or degrees per second.
                float dt = (currentTime - lastFrameTime) / 1000.0f;
                lastFrameTime = currentTime;
                for (int i = 0; i < particleCount; i++) {
                    Particle particle = particles.get(i);
                    // Particles already past their vertical exit edge are skipped and stop moving.
                    if (falling) {
                        particle.y -= particle.verticalSpeed * dt;
                        if (particle.y + particle.height < 0) {
                            continue;
                        }
                    } else {
                        particle.y += particle.verticalSpeed * dt;
                        if (particle.y > getHeight()) {
                            continue;
                        }
                    }
                    particle.x += particle.horizontalSpeed * dt;
                    particle.rotation += particle.rotationSpeed * dt;
                }
                invalidate();
            }
        });
        // The 4000 ms duration matches INITIAL_SCALE, since particle speeds carry each particle
        // out of view in about 4 s or slightly less.
        animator.setDuration(4000);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }
        });
    }

    public void setAnimationListener(OnAnimationEndListener l) {
        listener = l;
    }

    /**
     * Call this only after the view is laid out, because particle placement reads getWidth and
     * getHeight. cancel before start makes a run that is already active restart from zero.
     */
    public void start() {
        initParticles();
        lastFrameTime = System.currentTimeMillis();
        animator.cancel();
        animator.start();
    }

    /**
     * Cancelling also ends the animator, which runs onAnimationEnd and so notifies the listener.
     */
    public void stop() {
        animator.cancel();
    }

    void initParticles() {
        particles.clear();
        for (int i = 0; i < particleCount; i++) {
            // totalCount is capped at 10, so starting offsets spread over at most ten particle
            // heights beyond the edge.
            particles.add(Particle.create(falling, getWidth(), getHeight(), Math.min(10, particleCount), bitmap, bitmapCache));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (particles.isEmpty()) {
            return;
        }
        for (int i = 0; i < particleCount; i++) {
            Particle particle = particles.get(i);
            if (falling) {
                // Skips particles that lie outside the view horizontally or past their vertical
                // exit edge.
                if (particle.y + particle.height < 0 || particle.x > getWidth() || particle.x < -particle.width) {
                    continue;
                }
            } else {
                if (particle.y > getHeight() || particle.x > getWidth() || particle.x < -particle.width) {
                    continue;
                }
            }
            // Rotates about the particle centre: it moves the centre to the origin, rotates, then
            // moves to the particle position plus half its size.
            matrix.setTranslate(-particle.width / 2, -particle.height / 2);
            matrix.postRotate(particle.rotation);
            matrix.postTranslate(particle.width / 2 + particle.x, particle.height / 2 + particle.y);
            canvas.drawBitmap(particle.bitmap, matrix, mPaint);
        }
    }


    public static class Particle {
        float rotation;
        float rotationSpeed;
        float horizontalSpeed;
        float verticalSpeed;
        float x;
        float y;
        int width;
        int height;
        Bitmap bitmap;

        static Particle create(boolean falling, float viewWidth, float viewHeight, int totalCount, Bitmap bitmap, HashMap<Integer, Bitmap> cache) {
            return new Particle().initParticle(falling, viewWidth, viewHeight, totalCount, bitmap, cache);
        }

        /**
         * Width is random from 100 up to one less than the bitmap width, and height keeps the
         * bitmap's aspect ratio. A 200 by 100 bitmap with width 150 gives height 75.
         */
        Particle initParticle(boolean falling, float viewWidth, float viewHeight, int totalCount, Bitmap bitmap, HashMap<Integer, Bitmap> cache) {
            Random random = new Random();
            width = 100 + random.nextInt(bitmap.getWidth() - 100);
            float scaledHeight = (float) bitmap.getHeight() / bitmap.getWidth();
            height = (int) (width * scaledHeight);
            int range = (int) viewWidth - width;
            // x is random across the space left for the particle. If the view is narrower than the
            // particle, or has zero width, x is drawn from 0 to 99.
            x = random.nextInt(range > 0 ? range : 100);
            if (falling) {
                // Starts between one and totalCount+1 heights past the bottom edge, so particles
                // enter staggered.
                y = height + random.nextInt(height * totalCount) + viewHeight;
            } else {
                y = 0 - (height + random.nextInt(height * totalCount));
            }

            // Horizontal speed ranges from -249 to 250 px/s.
            horizontalSpeed = 250 - random.nextInt(500);
            int base;
            if (falling) {
                // base is the distance a particle travels before it is fully out of view, divided
                // by INITIAL_SCALE (4), which gives the speed that takes 4 s. For example, y 1500
                // and height 75 give base 393, and verticalSpeed then adds up to 10% more.
                base = (int) ((Math.abs(y) + height) / INITIAL_SCALE);
            } else {
                base = (int) ((Math.abs(y) + viewHeight) / INITIAL_SCALE);
            }
            verticalSpeed = base + random.nextInt((int) (base * 1.1f) - base);
            // The starting angle is -45 to 44 degrees, and the spin is -60 to 29 degrees per
            // second.
            rotation = random.nextInt(90) - 45;
            rotationSpeed = random.nextInt(90) - 60;
            // Scaled bitmaps are shared through a cache keyed by width. For one source bitmap the
            // width also fixes the height, and the cache lasts as long as the view.
            this.bitmap = cache.get(width);
            if (this.bitmap == null) {
                this.bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                cache.put(width, this.bitmap);
            }
            return this;
        }
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public interface AnimationListener extends OnAnimationEndListener {
    }
}
