package com.mm.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A segmented switch: a rounded outline split into one segment per text, the selected segment
 * filled. A tap on another segment selects it and tells the switch listener its position and
 * text.
 */
public class SwitchMultiButton extends View {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final List<String> texts = new ArrayList<>();
    private int selectedColor = Color.parseColor("#FD3CA7");
    private int selectedTab;
    private OnSwitchListener listener;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    /** Sets the segments' texts; returns this for the listener call. */
    public SwitchMultiButton setText(List<String> list) {
        texts.clear();
        if (list != null) {
            texts.addAll(list);
        }
        selectedTab = 0;
        requestLayout();
        invalidate();
        return this;
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    public void setSelectedTab(int position) {
        selectedTab = position;
        invalidate();
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = (int) (Math.max(1, texts.size()) * 72 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = texts.size();
        if (count == 0) {
            return;
        }
        float half = strokePaint.getStrokeWidth() / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float radius = rect.height() / 2f;
        strokePaint.setColor(selectedColor);
        canvas.drawRoundRect(rect, radius, radius, strokePaint);
        float segment = rect.width() / count;
        int save = canvas.save();
        canvas.clipRect(rect.left + segment * selectedTab, rect.top, rect.left + segment * (selectedTab + 1), rect.bottom);
        fillPaint.setColor(selectedColor);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        canvas.restoreToCount(save);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = rect.centerY() - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                float x = rect.left + segment * i;
                canvas.drawLine(x, rect.top, x, rect.bottom, strokePaint);
            }
            textPaint.setColor(i == selectedTab ? Color.WHITE : selectedColor);
            canvas.drawText(texts.get(i), rect.left + segment * (i + 0.5f), baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (texts.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int position = (int) (event.getX() / (getWidth() / (float) texts.size()));
            position = Math.max(0, Math.min(position, texts.size() - 1));
            if (position != selectedTab) {
                selectedTab = position;
                invalidate();
                if (listener != null) {
                    listener.onSwitch(position, texts.get(position));
                }
            }
        }
        return true;
    }

    /** Told the position and text of the segment switched to. */
    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }
}
