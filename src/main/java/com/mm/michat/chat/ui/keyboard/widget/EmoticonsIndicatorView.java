package com.mm.michat.chat.ui.keyboard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

/**
 * The row of dots under the emoticon pager: one per page of the current page set, the current page
 * darker. Screens move it under several names: the "to" names jump to a page of a set, the "by"
 * names move from one page to another inside it.
 */
public class EmoticonsIndicatorView extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selected;
    private final int dotRadius;
    private final int dotSpacing;
    private int normalColor = Color.parseColor("#D8D8D8");
    private int selectedColor = Color.parseColor("#8F8F8F");

    public EmoticonsIndicatorView(Context context) {
        this(context, null);
    }

    public EmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = (int) (3 * density + 0.5f);
        dotSpacing = (int) (8 * density + 0.5f);
    }

    public int getCount() {
        return count;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Shows the dots of the set with the given page current. A set that hides its indicator, or has
     * a single page, shows no dots.
     */
    public void playTo(int position, PageSetEntity pageSetEntity) {
        if (pageSetEntity == null || !pageSetEntity.isShowIndicator()) {
            count = 0;
            setVisibility(INVISIBLE);
            invalidate();
            return;
        }
        count = pageSetEntity.getPageCount();
        selected = Math.max(0, Math.min(position, count - 1));
        setVisibility(count > 1 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    /**
     * Moves the current dot from oldPosition to newPosition inside the set.
     */
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        playTo(newPosition, pageSetEntity);
    }

    public void setIndicatorPosition(int position, PageSetEntity pageSetEntity) {
        playTo(position, pageSetEntity);
    }

    public void setIndicatorCount(int position, PageSetEntity pageSetEntity) {
        playTo(position, pageSetEntity);
    }

    public void updatePage(int position, PageSetEntity pageSetEntity) {
        playTo(position, pageSetEntity);
    }

    public void moveTo(int position, PageSetEntity pageSetEntity) {
        playTo(position, pageSetEntity);
    }

    public void setIndicatorPage(int position, PageSetEntity pageSetEntity) {
        playTo(position, pageSetEntity);
    }

    public void updateIndicator(int position, PageSetEntity pageSetEntity) {
        playTo(position, pageSetEntity);
    }

    public void a(int position, PageSetEntity pageSetEntity) {
        playTo(position, pageSetEntity);
    }

    public void moveIndicator(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        playBy(oldPosition, newPosition, pageSetEntity);
    }

    public void scrollPage(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        playBy(oldPosition, newPosition, pageSetEntity);
    }

    public void moveBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        playBy(oldPosition, newPosition, pageSetEntity);
    }

    public void moveIndicatorPage(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        playBy(oldPosition, newPosition, pageSetEntity);
    }

    public void updateIndicator(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        playBy(oldPosition, newPosition, pageSetEntity);
    }

    public void a(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        playBy(oldPosition, newPosition, pageSetEntity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = dotRadius * 2 + getPaddingTop() + getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST) {
            wantedHeight = Math.min(wantedHeight, MeasureSpec.getSize(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMode != MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(wantedHeight, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) {
            return;
        }
        int totalWidth = count * dotRadius * 2 + (count - 1) * dotSpacing;
        float x = (getWidth() - totalWidth) / 2f + dotRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? selectedColor : normalColor);
            canvas.drawCircle(x, y, dotRadius, paint);
            x += dotRadius * 2 + dotSpacing;
        }
    }
}
