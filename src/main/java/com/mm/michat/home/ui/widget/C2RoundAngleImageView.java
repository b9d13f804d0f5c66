/*
 * Shows an image with selected corners cut to quarter-ellipse curves. draw renders the normal
 * image into an offscreen bitmap, erases each enabled corner by filling the area outside its arc
 * with a DST_OUT paint, then copies the bitmap onto the real canvas. Top corners are rounded and
 * bottom ones square unless attributes say otherwise. After setInitSize, measuring uses the width
 * spec size and the stored height instead of the image's own size.
 */
package com.mm.michat.home.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mm.michat.R;

import unnamed.ScreenUtil;

public class C2RoundAngleImageView extends ImageView {
    /**
     * Horizontal and vertical radii in pixels; without attributes the 10 is scaled by screen
     * density, while with attributes the unscaled 10 serves only as the fallback.
     */
    private int roundWidth = 10;
    private int roundHeight = 10;

    private boolean cornerTopLeft = true;
    private boolean cornerTopRight = true;
    private boolean cornerBottomLeft = false;
    private boolean cornerBottomRight = false;

    private Paint paint, bitmapPaint;

    private Context context;

    public C2RoundAngleImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public C2RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public C2RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.C2RoundAngleImageView);
            roundWidth = a.getDimensionPixelSize(5, roundWidth);
            roundHeight = a.getDimensionPixelSize(4, roundHeight);
            cornerTopRight = a.getBoolean(3, true);
            cornerBottomRight = a.getBoolean(2, false);
            cornerTopLeft = a.getBoolean(1, true);
            cornerBottomLeft = a.getBoolean(0, false);
        } else {
            final float density = context.getResources().getDisplayMetrics().density;
            roundWidth = (int) (roundWidth * density);
            roundHeight = (int) (roundHeight * density);
        }

        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setAntiAlias(true);
        // DST_OUT removes destination pixels wherever this paint draws, so a filled corner path
        // becomes transparent; the white colour only supplies full alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The fixed size applies only after setInitSize; the width still comes from the parent's
        // measure spec size.
        if (initialWidth > 0 && initialHeight > 0) {
            widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(widthMeasureSpec, initialHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void draw(Canvas canvas) {
        try {
            // Drawing into a separate bitmap keeps DST_OUT from erasing whatever lies behind the
            // view; a zero width or height makes createBitmap throw, which the catch below turns
            // into drawing nothing.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
            Canvas temp = new Canvas(bitmap);
            super.draw(temp);
            if (cornerTopLeft) {
                drawTopLeftCorner(temp);
            }
            if (cornerBottomLeft) {
                drawBottomLeftCorner(temp);
            }
            if (cornerTopRight) {
                drawTopRightCorner(temp);
            }

            if (cornerBottomRight) {
                drawBottomRightCorner(temp);
            }

            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            // The bitmap is built anew each frame and is already drawn, so it is freed right away.
            bitmap.recycle();
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        // The path runs from the left edge into the corner and along the top edge, then an arc in
        // a box of 2·roundWidth by 2·roundHeight sweeps from -90° back to 180°, so only the region
        // outside the curve is filled.
        path.moveTo(0, roundHeight);
        path.lineTo(0, 0);
        path.lineTo(roundWidth, 0);
        path.arcTo(new RectF(0, 0, roundWidth * 2, roundHeight * 2), -90, -90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - roundHeight);
        path.lineTo(0, getHeight());
        path.lineTo(roundWidth, getHeight());
        // Same shape mirrored to the bottom-left: the arc box touches the bottom edge and sweeps
        // from 90° to 180°.
        path.arcTo(new RectF(0, getHeight() - roundHeight * 2, roundWidth * 2 + 0, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - roundWidth, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - roundHeight);
        // The arc box sits in the bottom-right corner, sweeping from 0° to 90°.
        path.arcTo(new RectF(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), roundHeight);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - roundWidth, 0);
        // The arc goes from -90° to 0° in the top-right box, ending where the path began.
        path.arcTo(new RectF(getWidth() - roundWidth * 2, 0, getWidth(), roundHeight * 2 + 0), -90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private int initialWidth;
    private int initialHeight;

    public void setInitSize(int width, int height) {
        if(height<=0){
            // Non-positive arguments fall back to 235 dp for height and the full screen width for
            // width.
            height = ScreenUtil.dp2px(context,235);
        }
        if(width<=0){
            width = ScreenUtil.getScreenWidth(context);
        }
        this.initialWidth = width;
        this.initialHeight = height;
    }
}
