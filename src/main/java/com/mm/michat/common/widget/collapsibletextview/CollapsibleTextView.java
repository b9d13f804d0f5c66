package com.mm.michat.common.widget.collapsibletextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.personal.model.TrendsModel;

import unnamed.ValueCallback2;

/**
 * The text of a trend in a list: at most four lines, ending in "…" when it is longer. A tap on it
 * tells the callback (onValue with 0 and the trend), which opens the trend.
 */
public class CollapsibleTextView extends TextView {

    private static final int COLLAPSED_LINES = 4;

    private ValueCallback2 callBack;
    private TrendsModel trend;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onValue(0, trend);
                }
            }
        });
    }

    public void setCallBack(ValueCallback2 callBack) {
        this.callBack = callBack;
    }

    /** Shows the trend's text (collapsed) in the view. */
    public void setDesc(String content, CollapsibleTextView view, TrendsModel trend, BufferType bufferType) {
        this.trend = trend;
        CollapsibleTextView target = view != null ? view : this;
        target.trend = trend;
        target.setText(content == null ? "" : content, bufferType);
        target.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    }
}
