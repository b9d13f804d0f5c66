package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.mm.michat.R;

/**
 * A chat picture cut to a bubble: rounded corners and a small arrow near the top of the left side
 * (received) or, with bubble_arrowOnRight, of the right side (sent).
 */
public class BubbleImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF body = new RectF();
    private boolean arrowOnRight;
    private float radius;
    private float arrow;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleImageView);
        try {
            arrowOnRight = a.getBoolean(R.styleable.BubbleImageView_bubble_arrowOnRight, false);
            radius = a.getDimension(R.styleable.BubbleImageView_bubble_cornerRadius, 8 * density);
            arrow = a.getDimension(R.styleable.BubbleImageView_bubble_arrowSize, 6 * density);
        } finally {
            a.recycle();
        }
    }

    public void setArrowOnRight(boolean arrowOnRight) {
        this.arrowOnRight = arrowOnRight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        clip.reset();
        float top = Math.min(radius + arrow, h / 2f);
        if (arrowOnRight) {
            body.set(0, 0, w - arrow, h);
            clip.addRoundRect(body, radius, radius, Path.Direction.CW);
            clip.moveTo(w - arrow, top - arrow);
            clip.lineTo(w, top);
            clip.lineTo(w - arrow, top + arrow);
        } else {
            body.set(arrow, 0, w, h);
            clip.addRoundRect(body, radius, radius, Path.Direction.CW);
            clip.moveTo(arrow, top - arrow);
            clip.lineTo(0, top);
            clip.lineTo(arrow, top + arrow);
        }
        clip.close();
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
