package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even spacing between the data rows of a list or grid. By default only the gaps between rows
 * and columns get space; setPaddingEdgeSide adds it at the left/right edges, setPaddingStart
 * before the first row, setPaddingHeaderFooter around headers and footers of the adapter.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    private boolean paddingHeaderFooter = false;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setIncludeEdge(boolean enabled) {
        setPaddingEdgeSide(enabled);
    }

    public void setPaddingEdge(boolean enabled) {
        setPaddingEdgeSide(enabled);
    }

    public void setIncludeSides(boolean enabled) {
        setPaddingEdgeSide(enabled);
    }

    public void setLeftSpacing(boolean enabled) {
        setPaddingEdgeSide(enabled);
    }

    public void setRightSpacing(boolean enabled) {
        setPaddingEdgeSide(enabled);
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setIncludeTop(boolean enabled) {
        setPaddingStart(enabled);
    }

    public void setIncludeStart(boolean enabled) {
        setPaddingStart(enabled);
    }

    public void setTopSpacing(boolean enabled) {
        setPaddingStart(enabled);
    }

    public void setIncludeBottom(boolean enabled) {
        setPaddingStart(enabled);
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    public void setIncludeHeaderFooter(boolean enabled) {
        setPaddingHeaderFooter(enabled);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        int headers = 0;
        int dataCount = adapter == null ? 0 : adapter.getItemCount();
        if (adapter instanceof BaseRecyclerAdapter2) {
            headers = ((BaseRecyclerAdapter2) adapter).getHeaderCount();
            dataCount = ((BaseRecyclerAdapter2) adapter).getCount();
        }
        int index = position - headers;
        if (index < 0 || index >= dataCount) {
            if (paddingHeaderFooter) {
                outRect.set(paddingEdgeSide ? space : 0, 0, paddingEdgeSide ? space : 0, space);
            }
            return;
        }

        int spanCount = 1;
        int column = 0;
        boolean vertical = true;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) lm).getSpanCount();
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            vertical = ((GridLayoutManager) lm).getOrientation() == GridLayoutManager.VERTICAL;
        } else if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            vertical = ((StaggeredGridLayoutManager) lm).getOrientation() == StaggeredGridLayoutManager.VERTICAL;
        } else if (lm instanceof LinearLayoutManager) {
            vertical = ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
        }

        // split the gaps so every column ends up the same width
        int start;
        int end;
        if (paddingEdgeSide) {
            start = space - column * space / spanCount;
            end = (column + 1) * space / spanCount;
        } else {
            start = column * space / spanCount;
            end = space - (column + 1) * space / spanCount;
        }
        int before = index < spanCount && paddingStart ? space : 0;
        if (vertical) {
            outRect.set(start, before, end, space);
        } else {
            outRect.set(before, start, space, end);
        }
    }
}
