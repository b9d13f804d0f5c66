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
 * A label shown on a user's profile: small text in a filled rounded chip.
 */
public class LabelTextviewForUserinfo extends AppCompatTextView {

    public LabelTextviewForUserinfo(Context context) {
        this(context, null);
    }

    public LabelTextviewForUserinfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int h = (int) (10 * density);
        int v = (int) (4 * density);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(Color.parseColor("#FF6A8C"));
        setSingleLine(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(12 * density);
        bg.setColor(Color.parseColor("#FFF0F3"));
        setBackgroundDrawable(bg);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int m = (int) (4 * density);
        lp.setMargins(m, m, m, m);
        setLayoutParams(lp);
    }
}
