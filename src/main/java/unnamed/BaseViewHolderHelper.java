package unnamed;

import android.view.View;

/**
 * Row holder of {@link BaseRecyclerAdapter}: a {@link BaseViewHolder} for any item, filled by the
 * adapter's convert through getView / setText / setImageResource / setBackgroundRes / show.
 */
public class BaseViewHolderHelper extends BaseViewHolder<Object> {

    public BaseViewHolderHelper(View view) {
        super(view);
    }

    /** Makes the child view visible. */
    public BaseViewHolderHelper show(int viewId) {
        setVisible(viewId, true);
        return this;
    }
}
