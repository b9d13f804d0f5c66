// Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku, not served): shows the danmaku items added to
// it on its own timeline. Scrolling items cross the view from right to left on the first free line (up to the
// context's line limit), fixed-top items stand centred at the top; each is measured and drawn by the context's
// cache stuffer. A tap on an item reports the items under it.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DanmakuView extends View implements IDanmakuView {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    /** Items waiting for their time, and items on screen. */
    private final List<BaseDanmaku> pending = new ArrayList<>();
    private final List<BaseDanmaku> shown = new ArrayList<>();
    /** Line each shown item stands on. */
    private final Map<BaseDanmaku, Integer> lines = new HashMap<>();
    private final GestureDetector gestureDetector;
    private DanmakuContext config;
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean drawingCache;
    /** uptime at timeline 0, moved on by pauses. */
    private long baseUptime;
    private long pausedAt;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return clickListener != null && !hits(e.getX(), e.getY()).items().isEmpty();
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener == null) {
                    return false;
                }
                Danmakus hit = hits(e.getX(), e.getY());
                boolean used = !hit.items().isEmpty() && clickListener.onDanmakuClick(hit);
                return used || clickListener.onViewClick(DanmakuView.this);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Danmakus hit = hits(e.getX(), e.getY());
                if (clickListener != null && !hit.items().isEmpty()) {
                    clickListener.onDanmakuLongClick(hit);
                }
            }
        });
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void prepare(final BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        post(new Runnable() {
            @Override
            public void run() {
                if (parser != null && parser.getDanmakus() != null) {
                    pending.addAll(parser.getDanmakus().items());
                }
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void start() {
        baseUptime = SystemClock.uptimeMillis();
        started = true;
        paused = false;
        postInvalidateOnAnimation();
    }

    @Override
    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void resume() {
        if (paused) {
            baseUptime += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void release() {
        started = false;
        prepared = false;
        pending.clear();
        shown.clear();
        lines.clear();
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - baseUptime;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item == null) {
            return;
        }
        pending.add(item);
        postInvalidateOnAnimation();
    }

    @Override
    public void clearDanmakusOnScreen() {
        for (BaseDanmaku d : shown) {
            releaseItem(d);
        }
        shown.clear();
        lines.clear();
        long now = getCurrentTime();
        Iterator<BaseDanmaku> it = pending.iterator();
        while (it.hasNext()) {
            if (it.next().getTime() <= now) {
                it.remove();
            }
        }
        invalidate();
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void setUpPaint(BaseDanmaku d) {
        float size = d.textSize > 0 ? d.textSize : 25 * getResources().getDisplayMetrics().scaledDensity / 1.5f;
        paint.setTextSize(size * (config == null ? 1f : config.scaleTextSize));
        paint.setColor(d.textColor);
    }

    private float lineHeight(BaseDanmaku d) {
        return d.paintHeight + (config == null ? 0 : config.danmakuMargin);
    }

    /** Left edge of an item at a time, in pixels. */
    private float leftAt(BaseDanmaku d, long now) {
        if (d.getType() == BaseDanmaku.TYPE_SCROLL_RL) {
            float progress = (now - d.getTime()) / (float) Math.max(1, d.duration);
            return getWidth() - progress * (getWidth() + d.paintWidth);
        }
        return (getWidth() - d.paintWidth) / 2;
    }

    private RectF rectAt(BaseDanmaku d, long now) {
        Integer line = lines.get(d);
        float top = (line == null ? 0 : line) * lineHeight(d);
        float left = leftAt(d, now);
        return new RectF(left, top, left + d.paintWidth, top + d.paintHeight);
    }

    /** Puts a new item on a line; false when it cannot be shown. */
    private boolean placeItem(BaseDanmaku d, long now) {
        int type = d.getType();
        Integer maxLines = config == null ? null : config.maximumLines.get(type);
        int limit = Math.max(1, maxLines != null && maxLines > 0 ? maxLines
                : (int) Math.max(1, getHeight() / Math.max(1f, lineHeight(d))));
        float[] rightmost = new float[limit];
        boolean[] used = new boolean[limit];
        for (BaseDanmaku other : shown) {
            Integer line = lines.get(other);
            if (other.getType() != type || line == null || line >= limit) {
                continue;
            }
            used[line] = true;
            rightmost[line] = Math.max(rightmost[line], leftAt(other, now) + other.paintWidth);
        }
        int best = -1;
        for (int i = 0; i < limit; i++) {
            boolean free = !used[i] || (type == BaseDanmaku.TYPE_SCROLL_RL && rightmost[i] < getWidth());
            if (free) {
                best = i;
                break;
            }
        }
        if (best < 0) {
            Boolean prevent = config == null ? null : config.preventOverlapping.get(type);
            if (prevent != null && prevent) {
                return false;
            }
            best = 0;
            for (int i = 1; i < limit; i++) {
                if (rightmost[i] < rightmost[best]) {
                    best = i;
                }
            }
        }
        lines.put(d, best);
        return true;
    }

    private void releaseItem(BaseDanmaku d) {
        if (config != null && config.cacheStufferProxy != null) {
            config.cacheStufferProxy.releaseResource(d);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || config == null) {
            return;
        }
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) {
            callback.updateTimer(timer);
        }
        boolean hadItems = !shown.isEmpty();
        Iterator<BaseDanmaku> it = pending.iterator();
        while (it.hasNext()) {
            BaseDanmaku d = it.next();
            if (d.getTime() > now) {
                continue;
            }
            it.remove();
            if (now - d.getTime() >= d.duration) {
                continue;
            }
            if (config.cacheStufferProxy != null) {
                config.cacheStufferProxy.prepareDrawing(d, false);
            }
            setUpPaint(d);
            config.cacheStuffer.measure(d, paint, false);
            if (placeItem(d, now)) {
                shown.add(d);
                if (callback != null) {
                    callback.danmakuShown(d);
                }
            }
        }
        it = shown.iterator();
        while (it.hasNext()) {
            BaseDanmaku d = it.next();
            if (now - d.getTime() >= d.duration) {
                it.remove();
                lines.remove(d);
                releaseItem(d);
                continue;
            }
            RectF r = rectAt(d, now);
            setUpPaint(d);
            config.cacheStuffer.drawDanmaku(d, canvas, r.left, r.top, paint, config);
        }
        if (hadItems && shown.isEmpty() && pending.isEmpty() && callback != null) {
            callback.drawingFinished();
        }
        if (!paused && (!shown.isEmpty() || !pending.isEmpty())) {
            postInvalidateOnAnimation();
        }
    }

    private Danmakus hits(float x, float y) {
        Danmakus hit = new Danmakus();
        long now = getCurrentTime();
        for (BaseDanmaku d : shown) {
            if (rectAt(d, now).contains(x, y)) {
                hit.addItem(d);
            }
        }
        return hit;
    }
}
