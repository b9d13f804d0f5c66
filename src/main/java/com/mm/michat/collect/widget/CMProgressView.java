package com.mm.michat.collect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The upload progress over a photo cell: the part still to go is dimmed from the top down and the
 * percentage is written in the middle.
 */
public class CMProgressView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int current;

    public CMProgressView(Context context) {
        this(context, null);
    }

    public CMProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CMProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(Color.argb(0x88, 0, 0, 0));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgressMas(int max) {
        this.max = max <= 0 ? 100 : max;
        invalidate();
    }

    public void setProgressCurrent(int current) {
        this.current = Math.max(0, Math.min(max, current));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float left = h * (1f - current / (float) max);
        canvas.drawRect(0, 0, w, left, maskPaint);
        String text = (current * 100 / max) + "%";
        float baseline = h / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, w / 2f, baseline, textPaint);
    }
}
