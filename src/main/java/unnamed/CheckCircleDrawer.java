/*
 * Draws a round radio-style icon that animates between an unchecked ring and a ring with a center
 * dot. Each frame is drawn into an offscreen layer over the bounds, where white shapes painted in
 * DST_OUT mode cut holes in the colored disc. The progress passes through CheckInterpolator, and
 * the interpolated value picks one of four cases. The shared Paint's xfermode and color filter are
 * changed while drawing and reset afterwards.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;

public class CheckCircleDrawer extends CheckBoxDrawer {
    private static final float shrinkRatio = 0.188f;
    private static final float tickRatio = 0.156f;
    private static final float innerRatio = 0.274f;
    private static final float scaleEndRatio = 0.84f;
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    private Interpolator interpolator = new CheckInterpolator();
    /**
     * Holds what ScreenUtil.dp2px returns for 25; every radius in drawIcon is derived from it
     * rather than from the bounds.
     */
    private final int circleRadius;

    public CheckCircleDrawer(Context context, int width, int height) {
        super(context, width, height);
        circleRadius = ScreenUtil.dp2px(context, 25.0f);
        mPaint.setStrokeJoin(Paint.Join.MITER);
    }

    @Override
    public void setBounds(RectF bounds) {
        super.setBounds(bounds);
    }

    @Override
    protected void drawIcon(Canvas canvas, float progress,
                            float l, float t, float size, View view) {
        // The outer disc radius is 0.312 times circleRadius. The erased hole uses 0.274 and the
        // dot 0.156 times circleRadius.
        final float outerRadius = 0.624f * circleRadius / 2;
        final float cx = rect.centerX();
        final float cy = rect.centerY();

        // Applies the dimming filter to the colored disc when the view is disabled.
        updateColorFilter(view);
        // The layer holds the disc and the holes cut into it, so DST_OUT clears only this icon and
        // not what lies beneath the view. Restoring it at the end also undoes canvas.scale.
        final int saved = canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);

        // A value of exactly 0 or exactly 1 selects one of the two resting states, and anything
        // between them selects a phase of the animation.
        final float mask = interpolator.getInterpolation(progress);
        if (mask == 0) {
            mPaint.setColor(startColor);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, outerRadius, mPaint);
            mPaint.setXfermode(xfermode);
            // The filter is cleared before erasing because the disabled filter would reduce the
            // white's alpha to 0.2 and leave the hole only partly cleared.
            mPaint.setColorFilter(null);
            mPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(cx, cy, circleRadius * innerRatio, mPaint);
            // The xfermode is reset so later draws with the shared Paint paint normally instead of
            // erasing.
            mPaint.setXfermode(null);

        } else if (mask == 1) {

            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(endColor);
            canvas.drawCircle(cx, cy, outerRadius, mPaint);
            mPaint.setXfermode(xfermode);
            mPaint.setColorFilter(null);
            mPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(cx, cy, circleRadius * innerRatio, mPaint);
            mPaint.setXfermode(null);
            mPaint.setColor(endColor);
            // The filter is restored so the dot is dimmed like the ring when the view is disabled.
            updateColorFilter(view);
            canvas.drawCircle(cx, cy, circleRadius * tickRatio, mPaint);

        } else {
            mPaint.setColor(blendColor(mask, startColor, endColor));
            // In the first half the icon shrinks from scale 1 to 0.84 while the hole closes. At
            // mask 0.25, ratio is 0.5, the scale is 0.92 and the hole radius is circleRadius *
            // 0.137.
            if (mask <= 0.5f) {
                float ratio = mask / 0.5f;
                final float scale = 1 - (1 - scaleEndRatio) * ratio;
                canvas.scale(scale, scale, cx, cy);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, outerRadius, mPaint);
                mPaint.setXfermode(xfermode);
                mPaint.setColorFilter(null);
                mPaint.setColor(0xFFFFFFFF);
                canvas.drawCircle(cx, cy, circleRadius * innerRatio * (1.0f - ratio), mPaint);
                mPaint.setXfermode(null);

            } else {
                // In the second half the icon grows back to full scale, the hole is full size
                // again, and a dot that starts out filling the hole shrinks to the final size. At
                // mask 0.75 the dot radius is circleRadius * (0.274 - 0.5 * 0.118) = circleRadius
                // * 0.215.
                float ratio = (mask - 0.5f) / 0.5f;
                final float scale = scaleEndRatio + (1 - scaleEndRatio) * ratio;
                canvas.scale(scale, scale, cx, cy);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx, cy, outerRadius, mPaint);
                mPaint.setXfermode(xfermode);
                mPaint.setColorFilter(null);
                mPaint.setColor(0xFFFFFFFF);
                canvas.drawCircle(cx, cy, circleRadius * innerRatio, mPaint);
                mPaint.setXfermode(null);
                mPaint.setColor(blendColor(mask, startColor, endColor));
                updateColorFilter(view);
                canvas.drawCircle(cx, cy, circleRadius * (innerRatio - ratio * (innerRatio - tickRatio)), mPaint);
            }
        }

        // The layer and the scale are restored only when the view is not in edit mode.
        if (!view.isInEditMode()) {
            canvas.restoreToCount(saved);
        }
    }
}
