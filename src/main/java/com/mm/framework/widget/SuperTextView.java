package com.mm.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.R;

/**
 * A settings row: a label on the left (with an optional icon before it) and a value on the right
 * (with an optional arrow or icon after it). setLeftString / setLeftText / setLabelText /
 * setTitleText / a set the label, setValueText / setRightText set the value.
 */
public class SuperTextView extends LinearLayout {

    private final TextView leftView;
    private final TextView rightView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(15);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }
        setMinimumHeight(dp(48));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        String leftText = a.getString(R.styleable.SuperTextView_stvLeftText);
        String rightText = a.getString(R.styleable.SuperTextView_stvRightText);
        int leftColor = a.getColor(R.styleable.SuperTextView_stvLeftTextColor, Color.parseColor("#333333"));
        int rightColor = a.getColor(R.styleable.SuperTextView_stvRightTextColor, Color.parseColor("#999999"));
        float textSize = a.getDimension(R.styleable.SuperTextView_stvTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        Drawable leftIcon = a.getDrawable(R.styleable.SuperTextView_stvLeftIcon);
        Drawable rightIcon = a.getDrawable(R.styleable.SuperTextView_stvRightIcon);
        a.recycle();

        leftView = new TextView(context);
        leftView.setSingleLine(true);
        leftView.setEllipsize(TextUtils.TruncateAt.END);
        leftView.setTextColor(leftColor);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setCompoundDrawablePadding(dp(8));
        leftView.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
        leftView.setText(leftText);
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        rightView = new TextView(context);
        rightView.setSingleLine(true);
        rightView.setEllipsize(TextUtils.TruncateAt.END);
        rightView.setTextColor(rightColor);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        rightView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        rightView.setCompoundDrawablePadding(dp(6));
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
        rightView.setText(rightText);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.leftMargin = dp(10);
        addView(rightView, rightParams);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------------------------------------------------------- label (left)

    public void setLeftString(CharSequence text) {
        leftView.setText(text);
    }

    public void setLeftText(CharSequence text) {
        setLeftString(text);
    }

    public void setLabelText(CharSequence text) {
        setLeftString(text);
    }

    public void setTitleText(CharSequence text) {
        setLeftString(text);
    }

    public void a(CharSequence text) {
        setLeftString(text);
    }

    public String getLeftString() {
        return leftView.getText().toString();
    }

    public TextView getLeftTextView() {
        return leftView;
    }

    public void setLeftIcon(Drawable icon) {
        leftView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    // ---------------------------------------------------------------- value (right)

    public void setValueText(CharSequence text) {
        rightView.setText(text);
    }

    public void setRightText(CharSequence text) {
        setValueText(text);
    }

    public String getValueText() {
        return rightView.getText().toString();
    }

    public TextView getRightTextView() {
        return rightView;
    }

    public void setRightIcon(Drawable icon) {
        rightView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    public void setRightTextColor(int color) {
        rightView.setTextColor(color);
    }

    public void setLeftTextColor(int color) {
        leftView.setTextColor(color);
    }
}
