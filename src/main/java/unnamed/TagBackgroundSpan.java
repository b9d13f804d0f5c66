/*
 * Draws its text range as a tag: a rounded rectangle in one color with text in another color at
 * 11sp. getSize measures the range, adds padding on both sides and caches the width in mSize. draw
 * uses mSize for the rectangle's right edge, so getSize must run before draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

public class TagBackgroundSpan extends ReplacementSpan {
	private Context mContext;
	private int mColor;
	private int padding;
	private int mSize;
	private int textColor;
	private int height;

	public TagBackgroundSpan(Context context, int color, int textcolor, int padding, int height) {
		mContext = context;
		mColor = color;
		this.padding = padding;
		this.textColor = textcolor;
		this.height = height;
	}

	@Override
	public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		// Example: text measuring 40 px with padding 6 gives mSize 52.
		mSize = (int) (paint.measureText(text, start, end) + padding * 2);
		return mSize;
	}

	@Override
	public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
		paint.setColor(mColor);
		paint.setAntiAlias(true);
		float textHeight = paint.descent() - paint.ascent();
		// The top is raised by height minus the text height, so the box reaches the requested
		// height. The right edge is x + mSize − 2·padding, which is x + 40 in the example above.
		RectF mRect = new RectF(x + padding - ScreenUtil.dp2px(mContext, 2), y + paint.ascent() - (height - textHeight), x + mSize - padding * 2, y + paint.descent());
		canvas.drawRoundRect(mRect, ScreenUtil.dp2px(mContext, padding), ScreenUtil.dp2px(mContext, padding), paint);
		paint.setColor(textColor);
		// The text is drawn at 11sp, not at the size it was measured with. The shared paint keeps
		// this color and size after draw returns.
		paint.setTextSize(DensityUtils2.sp2px(mContext, 11));
		// The baseline moves up by half the extra height plus 1 dp, so the text sits inside the
		// taller box.
		canvas.drawText(text, start, end, x + padding, y - (height - textHeight) / 2 - ScreenUtil.dp2px(mContext, 1), paint);
	}
}
