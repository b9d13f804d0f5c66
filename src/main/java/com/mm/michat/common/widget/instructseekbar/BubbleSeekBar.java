package com.mm.michat.common.widget.instructseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.SeekBarConfig;

/**
 * A seek bar with a bubble over its thumb that shows the value. The range, progress, sizes and
 * colours come from a {@link SeekBarConfig} (config.apply()). Dragging or (with touchToSeek)
 * tapping the track changes the progress and tells the progress listener.
 */
public class BubbleSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0;
    private float max = 100;
    private float progress = 0;
    private boolean floatingProgress;
    private int trackColor = Color.parseColor("#DDDDDD");
    private int secondTrackColor = Color.parseColor("#FD3CA7");
    private int thumbColor = Color.parseColor("#FD3CA7");
    private int bubbleColor = Color.parseColor("#FD3CA7");
    private int bubbleTextColor = Color.WHITE;
    private float trackSize;
    private float thumbRadius;
    private float bubbleRadius;
    private float textSize;
    private boolean alwaysShowBubble;
    private boolean touchToSeek = true;
    private boolean dragging;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackSize = 3 * density;
        thumbRadius = 8 * density;
        bubbleRadius = 14 * density;
        textSize = 12 * density;
    }

    /** Takes the settings of the config. */
    public void a(SeekBarConfig config) {
        min = config.min;
        max = config.max > config.min ? config.max : config.min + 1;
        progress = Math.max(min, Math.min(max, config.progress));
        floatingProgress = config.floatingProgress;
        if (config.trackColor != 0) trackColor = config.trackColor;
        if (config.secondTrackColor != 0) secondTrackColor = config.secondTrackColor;
        if (config.thumbColor != 0) thumbColor = config.thumbColor;
        if (config.bubbleColor != 0) bubbleColor = config.bubbleColor;
        if (config.bubbleTextColor != 0) bubbleTextColor = config.bubbleTextColor;
        if (config.trackSize > 0) trackSize = config.trackSize;
        if (config.thumbRadius > 0) thumbRadius = config.thumbRadius;
        else if (config.thumbSize > 0) thumbRadius = config.thumbSize / 2f;
        if (config.bubbleRadius > 0) bubbleRadius = config.bubbleRadius;
        if (config.textSize > 0) textSize = config.textSize;
        alwaysShowBubble = config.alwaysShowBubble;
        touchToSeek = config.touchToSeek;
        requestLayout();
        invalidate();
    }

    public float getProgressFloat() {
        return progress;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(float value) {
        progress = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (bubbleRadius * 2 + thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 4 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + Math.max(thumbRadius, bubbleRadius);
    }

    private float right() {
        return getWidth() - getPaddingRight() - Math.max(thumbRadius, bubbleRadius);
    }

    private float thumbX() {
        return left() + (right() - left()) * (progress - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() - getPaddingBottom() - thumbRadius;
        float x = thumbX();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(trackSize);
        paint.setColor(trackColor);
        canvas.drawLine(x, y, right(), y, paint);
        paint.setColor(secondTrackColor);
        canvas.drawLine(left(), y, x, y, paint);
        paint.setColor(thumbColor);
        canvas.drawCircle(x, y, thumbRadius, paint);
        if (alwaysShowBubble || dragging) {
            float by = y - thumbRadius - bubbleRadius;
            paint.setColor(bubbleColor);
            canvas.drawCircle(x, by, bubbleRadius, paint);
            paint.setColor(bubbleTextColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            String text = floatingProgress ? String.format("%.1f", progress) : String.valueOf(Math.round(progress));
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text, x, by - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!touchToSeek && Math.abs(event.getX() - thumbX()) > thumbRadius * 2) {
                    return false;
                }
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                seekTo(event.getX(), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX(), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                seekTo(event.getX(), true);
                if (listener != null) {
                    listener.getProgressOnActionUp(this, getProgress(), progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x, boolean fromUser) {
        float fraction = (x - left()) / Math.max(1f, right() - left());
        fraction = Math.max(0f, Math.min(1f, fraction));
        float value = min + (max - min) * fraction;
        if (!floatingProgress) {
            value = Math.round(value);
        }
        boolean changed = value != progress;
        progress = value;
        invalidate();
        if (changed && listener != null) {
            listener.onProgressChanged(this, getProgress(), progress, fromUser);
        }
    }

    /** Told when the progress changes and when the finger lifts. */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bar, int progress, float progressFloat);
    }
}
