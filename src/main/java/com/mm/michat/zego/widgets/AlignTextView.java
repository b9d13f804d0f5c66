/*
 * TextView that spreads characters so each line fills the view width. For plain String text, every
 * line except the last gets equal extra gaps between its characters, and the last line is drawn as
 * laid out. When justify is set and the text fits on one line, that line is spread too. Text that
 * is not a String, such as spanned text, falls back to the normal TextView drawing.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import com.mm.michat.R;

/**
 * 两端对齐的 TextView
 */
public class AlignTextView extends AppCompatTextView {

    private boolean justify;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        // Indices 0 and 1 are positions in the AlignTextView styleable array; the defaults are no
        // single-line justification and grey #666666. The colour goes straight onto the paint used
        // by onDraw.
        justify = a.getBoolean(0, false);
        int textColor = a.getColor(1, Color.parseColor("#666666"));
        getPaint().setColor(textColor);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence st = getText();
        // Only plain String text is drawn by hand; other CharSequences keep the standard
        // rendering.
        if (!(st instanceof String)) {
            super.onDraw(canvas);
            return;
        }
        String text = (String) st;
        Layout layout = getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            // Layout baselines do not include padding, so the top padding is added to place the
            // text inside the view.
            int lineBaseLine = layout.getLineBaseline(i) + getPaddingTop();
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            if (justify && layout.getLineCount() == 1) {
                float width = StaticLayout.getDesiredWidth(text, start, end, getPaint());
                String line = text.substring(start, end);
                drawJustifiedLine(canvas, line, lineBaseLine, width);
            } else {
                if (i == layout.getLineCount() - 1) {
                    // The last line is drawn from its start to the end of the text without
                    // spreading, and the return ends the loop.
                    canvas.drawText(text.substring(start), getPaddingLeft(), lineBaseLine, getPaint());
                    return;
                } else {
                    float width = StaticLayout.getDesiredWidth(text, start, end, getPaint());
                    String line = text.substring(start, end);
                    drawJustifiedLine(canvas, line, lineBaseLine, width);
                }
            }
        }
    }

    private void drawJustifiedLine(Canvas canvas, String line, float lineBaseLine, float lineWidth) {
        if (line.length() < 1) return;
        float x = getPaddingLeft();
        // A line ending in a newline closes a paragraph and is drawn without spreading.
        boolean needScale = line.charAt(line.length() - 1) != '\n';
        int blankCount = line.length() - 1;
        if (needScale && blankCount != 0) {
            // The free width is shared equally among the length - 1 gaps. Example: measured width
            // 300, padding 10 and 10, text width 200, 5 characters gives (300 - 200 - 20) / 4 = 20
            // px after each character.
            float d = (getMeasuredWidth() - lineWidth - getPaddingLeft() - getPaddingRight()) / blankCount;
            for (int i = 0; i < line.length(); i++) {
                String c = String.valueOf(line.charAt(i));
                float cw = StaticLayout.getDesiredWidth(c, getPaint());
                canvas.drawText(c, x, lineBaseLine, getPaint());
                x += cw + d;
            }
        } else {
            // Single characters and newline-terminated lines are drawn in one call at the left
            // padding.
            canvas.drawText(line, x, lineBaseLine, getPaint());
        }
    }
}
