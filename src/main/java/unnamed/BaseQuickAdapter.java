package unnamed;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;

/**
 * The row adapter of {@link BaseRecyclerAdapter} under the name some screens use, with their own
 * child-click listener type.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends BaseRecyclerAdapter<T, VH> {

    private OnItemChildClickListener quickChildClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        quickChildClickListener = listener;
    }

    @Override
    public void onChildClick(BaseViewHolder holder, View view) {
        super.onChildClick(holder, view);
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        if (quickChildClickListener != null && position >= 0) {
            quickChildClickListener.onItemChildClick(this, view, position);
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
