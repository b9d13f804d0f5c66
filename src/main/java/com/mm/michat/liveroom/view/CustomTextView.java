/*
 * Sets its own height from an estimate of the line count instead of the laid-out lines. The
 * estimate divides the text's full pixel width by the screen width minus the parent LinearLayout's
 * and its own horizontal padding, then multiplies by the font height. Screen width is taken from
 * the Activity at construction and can be replaced with setScreenWidth.
 */
package com.mm.michat.liveroom.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

//按屏幕宽度计算文字所需高度的TextView
public class CustomTextView extends AppCompatTextView {

    private float screenWidth = 0;

    public CustomTextView(Context context) {
        this(context, null, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    public void setScreenWidth(float screenWidth){
        this.screenWidth = screenWidth;
    }

    private float measureTextHeight(String text) {
        // The parent must be a LinearLayout or this cast throws.
        float laPaddingLeft = ((LinearLayout) this.getParent()).getPaddingLeft();
        float laPaddingRight = ((LinearLayout) this.getParent()).getPaddingRight();
        float tvPaddingLeft = CustomTextView.this.getPaddingLeft();
        float tvPaddingRight = CustomTextView.this.getPaddingRight();
        float mTextControllerWidth = screenWidth - laPaddingLeft - laPaddingRight - tvPaddingLeft - tvPaddingRight;


        // With a 1080 screen, 20+20 parent padding and 10+10 own padding, 1020 px remain; text
        // 2500 px wide gives ceil(2.45) = 3 lines, and a 40 px font height then yields 120. Empty
        // text gives 0 lines.
        int line = (int) Math.ceil(getPaint().measureText(text) / mTextControllerWidth);
        float fontHeight = getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent;
        return line * fontHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until a layout exists the height from super is kept; after that it becomes the estimate
        // plus the compound top and bottom padding.
        if (getLayout() != null) {
            String localStr = getText().toString();
            int height = (int) Math.ceil(measureTextHeight(localStr)) + getCompoundPaddingTop() + getCompoundPaddingBottom();
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }


}
