package com.mm.michat.personal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.mm.michat.R;

import unnamed.VerificationCodeListener;

/**
 * A code input drawn as a row of boxes, one digit per box (4 unless vcode_figures says otherwise).
 * Every change is passed to the listener, and onCodeComplete fires when all boxes are filled.
 */
public class VerificationCodeEditText extends AppCompatEditText {

    private int figures;
    private int boxColor;
    private int focusColor;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private VerificationCodeListener.Callback callback;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeEditText);
        try {
            figures = Math.max(1, a.getInt(R.styleable.VerificationCodeEditText_vcode_figures, 4));
            boxColor = a.getColor(R.styleable.VerificationCodeEditText_vcode_boxColor, Color.parseColor("#DDDDDD"));
            focusColor = a.getColor(R.styleable.VerificationCodeEditText_vcode_boxFocusColor, Color.parseColor("#FF6A8C"));
        } finally {
            a.recycle();
        }
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        setCursorVisible(false);
        setBackgroundDrawable(null);
        setLongClickable(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (callback != null) {
                    callback.onVerificationCodeChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (s.length() == figures && callback != null) {
                    callback.onCodeComplete(s.toString());
                }
            }
        });
    }

    public void setOnVerificationCodeChangedListener(VerificationCodeListener.Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int gap = (int) (10 * getResources().getDisplayMetrics().density);
        int side = (width - gap * (figures - 1)) / figures;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && side > 0) {
            setMeasuredDimension(width, side);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 10 * getResources().getDisplayMetrics().density;
        float w = getWidth();
        float h = getHeight();
        float side = Math.min(h, (w - gap * (figures - 1)) / figures);
        float used = side * figures + gap * (figures - 1);
        float left = (w - used) / 2f;
        float top = (h - side) / 2f;
        CharSequence text = getText() == null ? "" : getText();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        float baseline = h / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        float half = boxPaint.getStrokeWidth() / 2f;
        for (int i = 0; i < figures; i++) {
            float x = left + i * (side + gap);
            box.set(x + half, top + half, x + side - half, top + side - half);
            boxPaint.setColor(i == text.length() && isFocused() ? focusColor : boxColor);
            canvas.drawRoundRect(box, 4 * half * 2, 4 * half * 2, boxPaint);
            if (i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), x + side / 2f, baseline, textPaint);
            }
        }
    }
}
