// Stand-in for DanmakuFlameMaster (master.flame.danmaku, not served): the plain look of a danmaku item: its text in its colour, outlined in its shadow colour when the context's
// style is the stroke style, inside its padding. Subclasses override measure, drawBackground or drawText.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;

public class SimpleTextCacheStuffer extends BaseCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        Paint.FontMetrics fm = paint.getFontMetrics();
        danmaku.paintWidth = paint.measureText(text) + danmaku.padding * 2;
        danmaku.paintHeight = (text.isEmpty() ? 0 : fm.descent - fm.ascent) + danmaku.padding * 2;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint,
                            DanmakuContext context) {
        drawBackground(danmaku, canvas, left, top);
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        if (text.isEmpty()) {
            return;
        }
        float x = left + danmaku.padding;
        float y = top + danmaku.padding - paint.ascent();
        if (context.danmakuStyle == IDisplayer.DANMAKU_STYLE_STROKEN && context.styleValue > 0) {
            drawStroke(danmaku, text, canvas, x, y, paint, context.styleValue);
        }
        drawText(danmaku, text, canvas, x, y, paint);
    }

    protected void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    protected void drawStroke(BaseDanmaku danmaku, String text, Canvas canvas, float x, float baseline, TextPaint paint,
                              float strokeWidth) {
        Paint.Style style = paint.getStyle();
        int color = paint.getColor();
        float width = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(danmaku.textShadowColor);
        canvas.drawText(text, x, baseline, paint);
        paint.setStyle(style);
        paint.setStrokeWidth(width);
        paint.setColor(color);
    }

    protected void drawText(BaseDanmaku danmaku, String text, Canvas canvas, float x, float baseline, TextPaint paint) {
        paint.setColor(danmaku.textColor);
        canvas.drawText(text, x, baseline, paint);
    }
}
