/*
 * Rounds a LinearLayout's corners by masking. dispatchDraw opens an offscreen layer and lets the
 * children draw into it. Then, for each corner with a positive radius, it fills the area between
 * the corner and a quarter circle with a DST_OUT paint, which erases those pixels, and restores
 * the layer so only the rounded shape reaches the canvas. Radii come from XML attributes and
 * default to 0, which gives a square corner.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mm.michat.R;

public class RoundAngleLinearLayout extends LinearLayout {
    /**
     * Radii in pixels from getDimension; a radius of 0 or less skips that corner, and all four
     * stay 0 when there are no attrs.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    private Paint cornerPaint;
    private Paint clearPaint;

    public RoundAngleLinearLayout(Context context) {
        this(context, null);
    }

    public RoundAngleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleLinearLayout);
            topLeftRadius = array.getDimension(R.styleable.RoundAngleLinearLayout_topLeftRadius, 0);
            topRightRadius = array.getDimension(R.styleable.RoundAngleLinearLayout_topRightRadius, 0);
            bottomLeftRadius = array.getDimension(R.styleable.RoundAngleLinearLayout_bottomLeftRadius, 0);
            bottomRightRadius = array.getDimension(R.styleable.RoundAngleLinearLayout_bottomRightRadius, 0);
            array.recycle();
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes destination alpha wherever this paint draws; since white is fully
        // opaque, the covered pixels become fully transparent, and only the alpha of the color
        // matters.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        clearPaint = new Paint();
        // Paint with no transfer mode, used only for saveLayer, so the finished layer is
        // composited back normally.
        clearPaint.setXfermode(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The layer confines the DST_OUT erasing to this layout's own drawing; without it, the
        // corner fills would also punch through whatever the parent drew underneath.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), clearPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        canvas.restore();
    }

    private void drawTopLeftCorner(Canvas canvas) {
        if (topLeftRadius > 0) {
            Path path = new Path();
            // Outline: from (0, r) to the corner (0, 0) to (r, 0), then an arc on the oval (0, 0,
            // 2r, 2r) from -90° (its top point, (r, 0)) sweeping -90° to 180° (its left point, (0,
            // r)). For r = 20, this is the wedge between the corner and the curve.
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawTopRightCorner(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();
            // From (w - r, 0) to (w, 0) to (w, r), then the arc on (w - 2r, 0, w, 2r) from 0° at
            // (w, r) sweeping -90° back to the top point (w - r, 0).
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            path.arcTo(new RectF(width - topRightRadius * 2, 0, width, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();
            // From (0, h - r) to (0, h) to (r, h), then the arc on (0, h - 2r, 2r, h) from 90° at
            // (r, h) sweeping +90° to the left point (0, h - r).
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }

    private void drawBottomRightCorner(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            // From (w - r, h) to (w, h) to (w, h - r), then the arc on (w - 2r, h - 2r, w, h) from
            // 0° at (w, h - r) sweeping +90° to the bottom point (w - r, h).
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            path.arcTo(new RectF(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, cornerPaint);
        }
    }
}
