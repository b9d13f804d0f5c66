package com.mm.michat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear mark (a small round "×") at its right end while it has focus and text;
 * a tap on the mark empties the field.
 */
public class ClearEditText extends EditText {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float markSize;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        markSize = 16 * density;
        circlePaint.setColor(Color.parseColor("#CCCCCC"));
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(1.5f * density);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (int) (markSize + 4 * density), getPaddingBottom());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                invalidate();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private boolean markShown() {
        return hasFocus() && length() > 0;
    }

    private float markCenterX() {
        return getScrollX() + getWidth() - getPaddingRight() + markSize / 2f + 2 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!markShown()) {
            return;
        }
        float cx = markCenterX();
        float cy = getScrollY() + getHeight() / 2f;
        float r = markSize / 2f;
        canvas.drawCircle(cx, cy, r, circlePaint);
        float d = r * 0.45f;
        canvas.drawLine(cx - d, cy - d, cx + d, cy + d, crossPaint);
        canvas.drawLine(cx - d, cy + d, cx + d, cy - d, crossPaint);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && markShown()
                && event.getX() >= getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
