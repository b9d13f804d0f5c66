package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A solid line of one colour between the rows of a linear list, inset by paddingLeft/paddingRight
 * (top/bottom for a horizontal list). Rows of an adapter's headers and footer get no line unless
 * setDrawHeaderFooter(true); the line after the last row is drawn unless setDrawLastItem(false);
 * a line above the first row is drawn when setDrawFirstItem(true).
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    private boolean drawLastItem = true;
    private boolean drawFirstItem = false;
    private boolean drawHeaderFooter = false;

    public DividerDecoration(int color, int height) {
        this(color, height, 0, 0);
    }

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    public void setDrawLastDivider(boolean draw) {
        setDrawLastItem(draw);
    }

    public void setLastDividerEnabled(boolean draw) {
        setDrawLastItem(draw);
    }

    public void setShowLastDivider(boolean draw) {
        setDrawLastItem(draw);
    }

    public void setDrawLast(boolean draw) {
        setDrawLastItem(draw);
    }

    public void setShowBottom(boolean draw) {
        setDrawLastItem(draw);
    }

    public void setDrawFirstItem(boolean drawFirstItem) {
        this.drawFirstItem = drawFirstItem;
    }

    public void setDrawFirst(boolean draw) {
        setDrawFirstItem(draw);
    }

    public void setDrawFirstDivider(boolean draw) {
        setDrawFirstItem(draw);
    }

    public void setFirstDividerEnabled(boolean draw) {
        setDrawFirstItem(draw);
    }

    public void setShowFirstDivider(boolean draw) {
        setDrawFirstItem(draw);
    }

    public void setShowTop(boolean draw) {
        setDrawFirstItem(draw);
    }

    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        this.drawHeaderFooter = drawHeaderFooter;
    }

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return !(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    /** Where the row at position lies: -1 not divided (header/footer), else its index among the data rows. */
    private int dataIndex(RecyclerView parent, int position, int[] count) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            count[0] = 0;
            return -1;
        }
        int headers = 0;
        int data = adapter.getItemCount();
        if (adapter instanceof BaseRecyclerAdapter2 && !drawHeaderFooter) {
            headers = ((BaseRecyclerAdapter2) adapter).getHeaderCount();
            data = ((BaseRecyclerAdapter2) adapter).getCount();
        }
        count[0] = data;
        int index = position - headers;
        return index >= 0 && index < data ? index : -1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int[] count = new int[1];
        int index = dataIndex(parent, parent.getChildAdapterPosition(view), count);
        if (index < 0) {
            return;
        }
        boolean vertical = isVertical(parent);
        boolean after = drawLastItem || index < count[0] - 1;
        boolean before = drawFirstItem && index == 0;
        if (vertical) {
            outRect.set(0, before ? height : 0, 0, after ? height : 0);
        } else {
            outRect.set(before ? height : 0, 0, after ? height : 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (height <= 0) {
            return;
        }
        boolean vertical = isVertical(parent);
        int[] count = new int[1];
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int index = dataIndex(parent, parent.getChildAdapterPosition(child), count);
            if (index < 0) {
                continue;
            }
            boolean after = drawLastItem || index < count[0] - 1;
            boolean before = drawFirstItem && index == 0;
            if (vertical) {
                int left = child.getLeft() + paddingLeft;
                int right = child.getRight() - paddingRight;
                int bottom = child.getBottom() + (int) child.getTranslationY();
                int top = child.getTop() + (int) child.getTranslationY();
                if (after) c.drawRect(left, bottom, right, bottom + height, paint);
                if (before) c.drawRect(left, top - height, right, top, paint);
            } else {
                int top = child.getTop() + paddingLeft;
                int bottom = child.getBottom() - paddingRight;
                int right = child.getRight() + (int) child.getTranslationX();
                int left = child.getLeft() + (int) child.getTranslationX();
                if (after) c.drawRect(right, top, right + height, bottom, paint);
                if (before) c.drawRect(left - height, top, left, bottom, paint);
            }
        }
    }
}
