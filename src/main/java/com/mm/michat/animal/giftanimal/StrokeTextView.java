/*
 * Draws outlined text by running TextView's drawing twice. The first pass uses strokeColor with a
 * 5 px FILL_AND_STROKE stroke. The second pass uses fillColor with zero stroke width, on top of
 * the first. Each pass's colour is written into TextView's private mCurTextColor by reflection and
 * also set on the paint. The two-colour constructors take the textColor argument as the outline
 * colour and the shadowColor argument as the fill.
 */
package com.mm.michat.animal.giftanimal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mm.michat.R;

import java.lang.reflect.Field;

public class StrokeTextView extends android.support.v7.widget.AppCompatTextView {

    private boolean strokeEnabled = true;
    /**
     * Field initialisers run after the super constructor, so this is the same paint TextView draws
     * with. Changes made to it here affect super.onDraw.
     */
    TextPaint textPaint = this.getPaint();
    int fillColor;
    int strokeColor;


    public StrokeTextView(Context context,  int textColor, int shadowColor) {
        super(context);
        fillColor = shadowColor;
        strokeColor = textColor;
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);

        // Indexes 0 and 1 are the first two StrokeTextView attributes. The default 0xffffff has
        // zero alpha, so a missing attribute gives a fully transparent colour.
        fillColor = styledAttributes.getColor(0, 0xffffff);
        strokeColor = styledAttributes.getColor(1, 0xffffff);
        styledAttributes.recycle();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle,  int textColor, int shadowColor) {
        super(context, attrs, defStyle);

        fillColor = shadowColor;
        strokeColor = textColor;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeEnabled) {
            // draw the outline pass first, then restore the fill colour
            setTextColorUseReflection(strokeColor);

            // The stroke is centred on each glyph's outline, so a width of 5 widens every edge by
            // about 2.5 px.
            textPaint.setStrokeWidth(5);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            super.onDraw(canvas);

            setTextColorUseReflection(fillColor);
            textPaint.setStrokeWidth(0);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        // This pass covers the wide first pass, leaving only a ring of strokeColor around the
        // fill. When stroking is disabled, only this pass runs, in the view's own text colour.
        super.onDraw(canvas);
    }
    private void setTextColorUseReflection(int color) {
        Field textColorField;
        try {
            // TextView's onDraw takes the paint colour from mCurTextColor, so this field, not only
            // the paint, sets the colour of each pass. If the lookup fails, the error is printed
            // and only the paint colour is set.
            textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, color);
            textColorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        textPaint.setColor(color);
    }
}
