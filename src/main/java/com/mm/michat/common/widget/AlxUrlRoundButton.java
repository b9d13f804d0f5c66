package com.mm.michat.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.mm.framework.R;

/**
 * A button-like {@link AlxUrlTextView}: its text may hold links, and it is drawn on a rounded
 * background set with the RoundButton attributes (btnSolidColor, btnCornerRadius with
 * match_parent for a pill, btnStrokeColor, btnStrokeWidth).
 */
public class AlxUrlRoundButton extends AlxUrlTextView {

    public AlxUrlRoundButton(Context context) {
        this(context, null);
    }

    public AlxUrlRoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlxUrlRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
        final int cornerRadius = a.getLayoutDimension(R.styleable.RoundButton_btnCornerRadius, 0);
        int solidColor = a.getColor(R.styleable.RoundButton_btnSolidColor, Color.TRANSPARENT);
        int strokeColor = a.getColor(R.styleable.RoundButton_btnStrokeColor, 0);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.RoundButton_btnStrokeWidth, 0);
        a.recycle();
        setGravity(Gravity.CENTER);
        if (solidColor != Color.TRANSPARENT || strokeWidth > 0) {
            final GradientDrawable background = new GradientDrawable() {
                @Override
                protected void onBoundsChange(android.graphics.Rect r) {
                    super.onBoundsChange(r);
                    if (cornerRadius == -1) {
                        setCornerRadius(Math.min(r.width(), r.height()) / 2f);
                    }
                }
            };
            background.setColor(solidColor);
            if (cornerRadius > 0) {
                background.setCornerRadius(cornerRadius);
            }
            if (strokeWidth > 0) {
                background.setStroke(strokeWidth, strokeColor);
            }
            setBackground(background);
        }
    }
}
