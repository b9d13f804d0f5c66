/*
 * Clips the layout's drawing to a rounded rectangle, inset by the padding, whenever the
 * round_corner attribute gives a radius above zero.
 */
package com.mm.michat.collect.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.mm.michat.R;

public class RoundRelativeLayout extends RelativeLayout {

    /**
     * The three-argument constructor replaces this 24 with the attribute value, or 0 if unset; the
     * four-argument constructor reads no attributes, so 24 stays.
     */
    private float cornerRadius = 24;

    public RoundRelativeLayout(Context context,
                               AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout, defStyleAttr, 0);
        // Read with getFloat, not getDimension, so the number is used as given, in pixels.
        cornerRadius = typedArray.getFloat(R.styleable.RoundRelativeLayout_round_corner, 0.0f);
        typedArray.recycle();
    }

    @TargetApi(21)
    public RoundRelativeLayout(Context context,
                               AttributeSet attrs,
                               int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context,
                               AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0.0f) {
            // The clip is applied before super.onDraw, so the layout's own drawing after this
            // point is cut to a rectangle with radius cornerRadius on both axes. For example,
            // padding 8 on a 200×100 view gives the rectangle (8, 8, 192, 92).
            Path path = new Path();
            RectF rect = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(path, Region.Op.INTERSECT);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

}
