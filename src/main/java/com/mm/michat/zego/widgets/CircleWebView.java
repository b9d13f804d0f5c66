/*
 * Clips a WebView's drawing to a rounded rectangle. setRadius stores a corner radius and requests
 * a redraw. onLayout caches the view's size, and onDraw uses that size and the current vertical
 * scroll to build a clip path before the page is painted.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.webkit.WebView;

import unnamed.ScreenUtil;

public class CircleWebView extends WebView {
    float width;
    float height = 0;
    private int radius = 0;
    /**
     * Built in the two- and three-argument constructors only, so onDraw creates it lazily when the
     * one-argument constructor was used.
     */
    private Path path;

    public CircleWebView(Context context) {
        super(context);
    }

    public CircleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
    }

    public CircleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        path = new Path();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Cached here because onDraw needs the size, and onLayout runs before the first draw.
        width = this.getWidth();
        height = this.getHeight();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (path == null) {
            path = new Path();
        }

        float currentScrollY = getScrollY();

        // The stored radius is converted through ScreenUtil.dp2px on every draw, so setRadius
        // takes the unconverted value.
        int r = ScreenUtil.dp2px(getContext(), radius);

        // Corners are only built when the view is larger than the radius in both directions, which
        // keeps the curves from overlapping.
        if (width > r && height > r) {
            path.reset();
            //左上角r
            path.moveTo(r, 0);
            //右上角
            path.lineTo(width - r, 0);
            path.quadTo(width, 0, width, r);
            //右下角
            path.lineTo(width, height + currentScrollY - r);
            path.quadTo(width, height + currentScrollY, width - r, height + currentScrollY);
            //左下角
            path.lineTo(r, height + currentScrollY);
            path.quadTo(0, height + currentScrollY, 0, (currentScrollY + height) - r);
            //左上角
            path.lineTo(0, r);
            path.quadTo(0, 0, r, 0);
            // A zero radius skips clipping entirely, even though the path was rebuilt.
            if (r > 0) {
                canvas.clipPath(path);
            }
        }

        super.onDraw(canvas);
    }
}
