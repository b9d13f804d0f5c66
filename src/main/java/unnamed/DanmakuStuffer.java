package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.SimpleTextCacheStuffer;

/**
 * Draws the live room's danmaku from their tag map: "content" is the text ("name：message") and
 * "danmabg" the rounded background drawable. The danmaku's own text is left empty by the room.
 */
public class DanmakuStuffer extends SimpleTextCacheStuffer {
    private final float textSizePx;

    public DanmakuStuffer(Context context) {
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
    }

    private static String contentOf(BaseDanmaku danmaku) {
        if (danmaku.tag instanceof Map) {
            Object content = ((Map) danmaku.tag).get("content");
            if (content != null) {
                return content.toString();
            }
        }
        return danmaku.text == null ? "" : danmaku.text.toString();
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        String text = contentOf(danmaku);
        paint.setTextSize(textSizePx);
        Paint.FontMetrics fm = paint.getFontMetrics();
        danmaku.paintWidth = paint.measureText(text) + danmaku.padding * 4;
        danmaku.paintHeight = fm.descent - fm.ascent + danmaku.padding * 2;
    }

    @Override
    protected void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        if (danmaku.tag instanceof Map) {
            Object bg = ((Map) danmaku.tag).get("danmabg");
            if (bg instanceof Drawable) {
                Drawable drawable = (Drawable) bg;
                drawable.setBounds((int) left, (int) top, (int) (left + danmaku.paintWidth),
                        (int) (top + danmaku.paintHeight));
                drawable.draw(canvas);
            }
        }
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint,
                            DanmakuContext context) {
        drawBackground(danmaku, canvas, left, top);
        String text = contentOf(danmaku);
        if (text.isEmpty()) {
            return;
        }
        paint.setTextSize(textSizePx);
        float x = left + danmaku.padding * 2;
        float y = top + danmaku.padding - paint.ascent();
        drawText(danmaku, text, canvas, x, y, paint);
    }
}
