/*
 * Clips the image to a view-sized rounded rectangle before drawing, with a 100 px top-left corner,
 * an 8 px top-right corner and square bottom corners, fixed in every constructor.
 */
package com.mm.michat.liveroom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

//圆角ImageView
public class OvalImageView extends AppCompatImageView {
    /**
     * x/y radius pairs clockwise from top-left, as Path.addRoundRect expects; nothing in the class
     * changes them after construction.
     */
    private float[] cornerRadii;

    public OvalImageView(Context context) {
        super(context);
        cornerRadii = new float[]{100, 100, 8, 8, 0, 0, 0, 0};
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadii = new float[]{100, 100, 8, 8, 0, 0, 0, 0};
    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cornerRadii = new float[]{100, 100, 8, 8, 0, 0, 0, 0};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        // 获取控件宽度
        int width = this.getWidth();
        // 获取控件高度
        int height = this.getHeight();
        // 定义矩形
        RectF rectF = new RectF(0, 0, width, height);
        // The path is rebuilt on each draw from the current size, so the clip follows resizes, and
        // clipping before super.onDraw cuts the drawable itself.
        path.addRoundRect(rectF,cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
