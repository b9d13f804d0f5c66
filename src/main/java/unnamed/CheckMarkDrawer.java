/*
 * Draws a square check-box icon that animates from an empty rounded outline to a filled rounded
 * square with a tick cut out of it. The square is 0.56 of the size and centered in the
 * size-by-size box at (l, t). Drawing happens in an offscreen layer, where white shapes painted in
 * DST_OUT mode erase parts of the square, and the progress passes through CheckInterpolator before
 * it picks a case. setBounds sets the tick's stroke width from the bounds width.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;

public class CheckMarkDrawer extends CheckBoxDrawer {
    private static final float insetRatio = 0.034f;
    private static final float strokeRatio = 0.068f;
    private static final float cornerRatio = 0.05f;
    private static final float shrinkRatio = 0.22f;
    private static final float scaleEndRatio = 0.84f;
    private Path checkPath;
    private RectF outerRect;
    private RectF innerRect;
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    private Interpolator interpolator = new CheckInterpolator();
    /**
     * The three tick points, start, corner and end, are given as fractions of size and offset by
     * (l, t) once the path is built.
     */
    private float[] checkXs = {0.31481f, 0.43915f, 0.68783f};
    private float[] checkYs = {0.475f, 0.61111f, 0.3545f};

    public CheckMarkDrawer(Context context, int width, int height) {
        super(context, width, height);
        mPaint.setStrokeJoin(Paint.Join.MITER);
        checkPath = new Path();
        outerRect = new RectF();
        innerRect = new RectF();
    }

    @Override
    public void setBounds(RectF bounds) {
        super.setBounds(bounds);
        // The stroke width is 6.8% of the width, e.g. 6.8 px for 100 px bounds; it affects only
        // the stroked tick.
        mPaint.setStrokeWidth(bounds.width() * strokeRatio);
    }

    @Override
    protected void drawIcon(Canvas canvas, float progress,
                            float l, float t, float size, View view) {
        // For size 100 and l = t = 0, the outer square spans from 22 to 78 on both axes.
        final float outerWidth = size * 0.56f;
        outerRect.left = l + (size - outerWidth) / 2;
        outerRect.right = outerRect.left + outerWidth;
        outerRect.top = t + (size - outerWidth) / 2;
        outerRect.bottom = outerRect.top + outerWidth;

        updateColorFilter(view);
        // draw outerRect with combining and erasing mode
        final int saved = canvas.saveLayer(outerRect, null, Canvas.ALL_SAVE_FLAG);

        final float rectMask = interpolator.getInterpolation(progress);
        // Unchecked: a rounded square whose inner area, inset by 0.034 * size (3.4 px at size
        // 100), is erased to leave an outline with square inner corners.
        if (rectMask == 0) {
            mPaint.setColor(startColor);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(outerRect, size * cornerRatio, size * cornerRatio, mPaint);
            mPaint.setXfermode(xfermode);
            innerRect.set(outerRect);
            innerRect.inset(size * insetRatio, size * insetRatio);
            // The filter is cleared so the erasing white keeps full alpha even when the disabled
            // filter is on.
            mPaint.setColorFilter(null);
            mPaint.setColor(0xFFFFFFFF);
            canvas.drawRect(innerRect, mPaint);
            mPaint.setXfermode(null);
        } else if (rectMask == 1) {
            mPaint.setColor(endColor);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(outerRect, size * cornerRatio, size * cornerRatio, mPaint);
            checkPath.reset();
            checkPath.moveTo(checkXs[0] * size, checkYs[0] * size); // l_s
            checkPath.lineTo(checkXs[1] * size, checkYs[1] * size); // m
            checkPath.lineTo(checkXs[2] * size, checkYs[2] * size); // s_e
            checkPath.offset(l, t);
            mPaint.setXfermode(xfermode);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColorFilter(null);
            mPaint.setColor(0xFFFFFFFF);
            canvas.drawPath(checkPath, mPaint);
            mPaint.setXfermode(null);
        } else {
            final float cx = rect.centerX();
            final float cy = rect.centerY();
            mPaint.setColor(blendColor(rectMask, startColor, endColor));
            // First half: the square shrinks to 0.84 scale while the inner hole closes toward the
            // center and its corners round off. At size 100 and ratio 0.5, dr = (28 - 3.4) * 0.5 =
            // 12.3, which leaves a 24.6 px hole with 6.15 px corners.
            if (rectMask <= 0.5f) {
                float ratio = rectMask / 0.5f;
                final float scale = 1 - (1 - scaleEndRatio) * ratio;
                canvas.scale(scale, scale, cx, cy);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(outerRect, size * cornerRatio, size * cornerRatio, mPaint);
                innerRect.set(outerRect);
                innerRect.inset(size * insetRatio, size * insetRatio);
                float dr = (outerRect.width() / 2 - size * insetRatio) * ratio;
                innerRect.inset(dr, dr);
                mPaint.setXfermode(xfermode);
                mPaint.setColorFilter(null);
                mPaint.setColor(0xFFFFFFFF);
                final float innerCornerSize = innerRect.width() / 2 * ratio;
                canvas.drawRoundRect(innerRect, innerCornerSize, innerCornerSize, mPaint);
                mPaint.setXfermode(null);
            } else {
                // Second half: the square grows back to full scale and the tick grows outward from
                // its corner point. The start point moves toward checkXs[0] and the end point
                // toward checkXs[2], reaching them at ratio 1.
                float ratio = (rectMask - 0.5f) / 0.5f;
                final float scale = scaleEndRatio + (1 - scaleEndRatio) * ratio;
                canvas.scale(scale, scale, cx, cy);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(outerRect, size * cornerRatio, size * cornerRatio, mPaint);
                checkPath.reset();
                final float x_s = checkXs[1] + (checkXs[0] - checkXs[1]) * ratio,
                        y_s = checkYs[1] + (checkYs[0] - checkYs[1]) * ratio;
                final float x_e = checkXs[1] + (checkXs[2] - checkXs[1]) * ratio,
                        y_e = checkYs[1] + (checkYs[2] - checkYs[1]) * ratio;
                checkPath.moveTo(x_s * size, y_s * size);
                checkPath.lineTo(checkXs[1] * size, checkYs[1] * size);
                checkPath.lineTo(x_e * size, y_e * size);
                checkPath.offset(l, t);
                mPaint.setXfermode(xfermode);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColorFilter(null);
                mPaint.setColor(0xFFFFFFFF);
                canvas.drawPath(checkPath, mPaint);
                mPaint.setXfermode(null);
            }
        }

        // The layer and the scale are restored only when the view is not in edit mode.
        if (!view.isInEditMode()) {
            canvas.restoreToCount(saved);
        }
    }
}
