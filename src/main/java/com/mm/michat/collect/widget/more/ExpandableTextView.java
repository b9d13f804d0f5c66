package com.mm.michat.collect.widget.more;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A text of a trend that shows at most {@link #COLLAPSED_LINES} lines, ending in "…全文" when it is
 * longer; tapping "全文" shows all of it with "收起" to fold it again. A tap elsewhere on the text goes on to the
 * row (which opens the trend).
 */
public class ExpandableTextView extends AppCompatTextView {

    public static final int COLLAPSED_LINES = 4;
    private static final String ELLIPSIS = "…";
    private static final String EXPAND = "全文";
    private static final String COLLAPSE = " 收起";

    private CharSequence content = "";
    private boolean expanded;
    private int laidOutWidth = -1;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Layout layout = getLayout();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && layout != null && getText() instanceof Spanned) {
            int line = layout.getLineForVertical((int) event.getY() - getTotalPaddingTop() + getScrollY());
            int at = layout.getOffsetForHorizontal(line, event.getX() - getTotalPaddingLeft() + getScrollX());
            if (((Spanned) getText()).getSpans(at, at, ClickableSpan.class).length == 0) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    /** Shows {@code text} folded. */
    public void setContent(String text) {
        content = text == null ? "" : text;
        expanded = false;
        laidOutWidth = -1;
        setText(content);
        requestLayout();
        if (getWidth() > 0) {
            applyState();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != laidOutWidth && w > 0) {
            laidOutWidth = w;
            post(new Runnable() {
                @Override
                public void run() {
                    applyState();
                }
            });
        }
    }

    private void applyState() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        TextPaint paint = getPaint();
        StaticLayout layout = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        if (layout.getLineCount() <= COLLAPSED_LINES) {
            setText(content);
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (expanded) {
            sb.append(content);
            appendToggle(sb, COLLAPSE);
        } else {
            int end = layout.getLineEnd(COLLAPSED_LINES - 1);
            float tailWidth = paint.measureText(ELLIPSIS + EXPAND + "  ");
            int lineStart = layout.getLineStart(COLLAPSED_LINES - 1);
            CharSequence lastLine = content.subSequence(lineStart, end);
            int keep = paint.breakText(lastLine.toString(), true, Math.max(0, width - tailWidth), null);
            sb.append(content.subSequence(0, lineStart));
            CharSequence kept = lastLine.subSequence(0, Math.min(keep, lastLine.length()));
            sb.append(kept.toString().replace("\n", ""));
            sb.append(ELLIPSIS);
            appendToggle(sb, EXPAND);
        }
        setText(sb);
    }

    private void appendToggle(SpannableStringBuilder sb, String label) {
        int start = sb.length();
        sb.append(label);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                expanded = !expanded;
                applyState();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#4A90E2"));
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
