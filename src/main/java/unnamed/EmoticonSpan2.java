/*
 * Draws a bitmap inline in text. It reports a width equal to the bitmap's bounds and stretches the
 * line metrics so the line is tall enough for the image, shifted up by a quarter of the font
 * height. When drawing, it centers the image vertically between the line's top and bottom.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmoticonSpan2 extends ImageSpan {

    public EmoticonSpan2(Context context, Bitmap b) {
        super(context, b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,Paint.FontMetricsInt fm){
        Drawable d = getDrawable();
        // The bounds are read as if they start at (0, 0): the right edge serves as the width and
        // the bottom edge as the height.
        Rect rect = d.getBounds();

        // fm is null when only the width is requested, and then the metrics are left untouched.
        if(fm != null){
            // fit the line metrics around the image, shifted by a quarter of the font height
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int halfDrHeight = (rect.bottom - rect.top)/2;
            int quarterFontHeight = fontHeight/4;

            // With a 40 px image and a 20 px font, half is 20 and a quarter is 5, so ascent
            // becomes -25 and descent 15, a 40 px span set 5 px above the baseline-centered
            // position.
            int below = halfDrHeight - quarterFontHeight;

            fm.ascent = -(halfDrHeight + quarterFontHeight);
            fm.top = fm.ascent;
            fm.bottom = below;
            fm.descent = fm.bottom;
        }

        return rect.right;

    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end,
                     float x, int top, int y, int bottom, Paint paint){

        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        canvas.save();

        // Centers the image in the line: with top 0, bottom 50 and a 40 px image, it is drawn at y
        // = 5. The text baseline y is not used.
        int transY = ((bottom - top) - rect.bottom)/2 + top;

        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

}
