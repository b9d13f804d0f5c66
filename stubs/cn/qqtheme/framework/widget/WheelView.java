// Stand-in for AndroidPicker's WheelView (cn.qqtheme.framework, not served): a vertical wheel of text items that is
// dragged or flung, settles on one item and reports it, with divider lines around the selected row.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    /** Rows shown above and below the selected row. */
    private static final int ITEM_OFFSET = 2;

    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    /** Scroll position in pixels: item i is centred at i * itemHeight. */
    private float scrollPos;
    private int selectedIndex;
    private int textColorNormal = 0xFFBBBBBB;
    private int textColorFocus = 0xFF0288CE;
    private float textSize;
    private float lineSpaceMultiplier = 2.5f;
    private DividerConfig dividerConfig = new DividerConfig();
    private OnItemSelectListener onItemSelectListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /** Look of the two lines around the selected row. */
    public static class DividerConfig {
        /** The lines span the whole width. */
        public static final float FILL = 0f;
        /** The lines span the widest item's text. */
        public static final float WRAP = 1f;
        protected boolean visible = true;
        protected int color = 0xFF83CDE6;
        protected float ratio = 0.1f;

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        /** From FILL (0) to WRAP (1): how far the lines are drawn in from the edges. */
        public DividerConfig setRatio(float ratio) {
            this.ratio = Math.max(0f, Math.min(1f, ratio));
            return this;
        }
    }

    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            for (Object o : list) {
                items.add(String.valueOf(o));
            }
        }
        setSelectedIndex(Math.min(selectedIndex, Math.max(0, items.size() - 1)));
        requestLayout();
    }

    public void setSelectedIndex(int index) {
        if (items.isEmpty()) {
            selectedIndex = 0;
        } else {
            selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        }
        scroller.forceFinished(true);
        scrollPos = selectedIndex * itemHeight();
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    public void setTextColor(int normalColor, int focusColor) {
        textColorNormal = normalColor;
        textColorFocus = focusColor;
        invalidate();
    }

    public void setDividerConfig(DividerConfig config) {
        dividerConfig = config == null ? new DividerConfig() : config;
        invalidate();
    }

    private float itemHeight() {
        return textSize * lineSpaceMultiplier;
    }

    private float maxScroll() {
        return Math.max(0, items.size() - 1) * itemHeight();
    }

    private float widestText() {
        textPaint.setTextSize(textSize);
        float max = 0;
        for (String s : items) {
            max = Math.max(max, textPaint.measureText(s));
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) widestText() + getPaddingLeft() + getPaddingRight() + (int) textSize * 2;
        int h = (int) (itemHeight() * (ITEM_OFFSET * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemH = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        int first = (int) Math.floor(scrollPos / itemH) - ITEM_OFFSET - 1;
        int last = (int) Math.ceil(scrollPos / itemH) + ITEM_OFFSET + 1;
        for (int i = Math.max(0, first); i <= Math.min(items.size() - 1, last); i++) {
            float y = centerY + i * itemH - scrollPos;
            float distance = Math.abs(y - centerY);
            boolean focus = distance < itemH / 2;
            textPaint.setColor(focus ? textColorFocus : textColorNormal);
            float fade = 1f - Math.min(1f, distance / (itemH * (ITEM_OFFSET + 1)));
            textPaint.setAlpha((int) (Color.alpha(focus ? textColorFocus : textColorNormal) * (0.3f + 0.7f * fade)));
            canvas.drawText(items.get(i), centerX, y + baselineShift, textPaint);
        }
        if (dividerConfig.visible) {
            float inset = (getWidth() - Math.min(getWidth(), widestText())) / 2f * dividerConfig.ratio;
            dividerPaint.setColor(dividerConfig.color);
            float top = centerY - itemH / 2;
            float bottom = centerY + itemH / 2;
            canvas.drawLine(inset, top, getWidth() - inset, top, dividerPaint);
            canvas.drawLine(inset, bottom, getWidth() - inset, bottom, dividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                scrollPos = Math.max(0, Math.min(maxScroll(), scrollPos - dy));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > 300) {
                    scroller.fling(0, (int) scrollPos, 0, -velocity, 0, 0, 0, (int) maxScroll());
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Scrolls to the nearest item and reports it once there. */
    private void settle() {
        int index = Math.round(scrollPos / itemHeight());
        int target = (int) (index * itemHeight());
        if ((int) scrollPos != target) {
            scroller.startScroll(0, (int) scrollPos, 0, target - (int) scrollPos, 200);
            postInvalidateOnAnimation();
        } else {
            scrollPos = target;
            select(index);
        }
    }

    private void select(int index) {
        index = Math.max(0, Math.min(index, items.size() - 1));
        boolean changed = index != selectedIndex;
        selectedIndex = index;
        invalidate();
        if (changed && onItemSelectListener != null) {
            onItemSelectListener.onSelected(index);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPos = Math.max(0, Math.min(maxScroll(), scroller.getCurrY()));
            invalidate();
            if (scroller.isFinished()) {
                settle();
            }
        }
    }
}
