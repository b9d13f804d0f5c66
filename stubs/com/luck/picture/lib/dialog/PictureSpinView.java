// Stand-in for the PictureSelector fork's PictureSpinView (com.luck.picture.lib.dialog, not served): a loading
// spinner that turns while it is shown. Without an image of its own it draws twelve fading spokes.
package com.luck.picture.lib.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PictureSpinView extends ImageView {
    private static final int SPOKES = 12;
    private static final long FRAME_MS = 1000 / SPOKES;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;
    private boolean running;

    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            step = (step + 1) % SPOKES;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public PictureSpinView(Context context) {
        this(context, null);
    }

    public PictureSpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        post(spin);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(spin);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.save();
        canvas.rotate(step * 360f / SPOKES, cx, cy);
        if (getDrawable() != null) {
            super.onDraw(canvas);
        } else {
            float radius = Math.min(cx, cy);
            paint.setStrokeWidth(Math.max(2f, radius / 6));
            for (int i = 0; i < SPOKES; i++) {
                paint.setAlpha(255 * (i + 1) / SPOKES);
                canvas.drawLine(cx, cy - radius * 0.5f, cx, cy - radius * 0.9f, paint);
                canvas.rotate(360f / SPOKES, cx, cy);
            }
        }
        canvas.restore();
    }
}
