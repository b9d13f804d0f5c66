package com.mm.michat.personal.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * A choosable label chip: a rounded outline when not chosen, filled when chosen.
 */
public class LabelTextview extends AppCompatTextView {

    private static final int COLOR_SELECTED = Color.parseColor("#FF6A8C");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    private boolean selected;

    public LabelTextview(Context context) {
        this(context, null);
    }

    public LabelTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int h = (int) (12 * density);
        int v = (int) (5 * density);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setSingleLine(true);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int m = (int) (5 * density);
        lp.setMargins(m, m, m, m);
        setLayoutParams(lp);
        applyState();
    }

    public void setIsselect(boolean isSelect) {
        selected = isSelect;
        applyState();
    }

    public boolean isItemSelected() {
        return selected;
    }

    private void applyState() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(14 * density);
        if (selected) {
            bg.setColor(COLOR_SELECTED);
            bg.setStroke((int) density, COLOR_SELECTED);
            setTextColor(Color.WHITE);
        } else {
            bg.setColor(Color.WHITE);
            bg.setStroke((int) density, COLOR_NORMAL);
            setTextColor(COLOR_NORMAL);
        }
        setBackgroundDrawable(bg);
    }
}
