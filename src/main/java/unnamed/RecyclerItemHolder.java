package unnamed;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

/** The row holder of {@link BaseViewHolder} under the name some screens use. */
public class RecyclerItemHolder<M> extends BaseViewHolder<M> {

    public RecyclerItemHolder(View itemView) {
        super(itemView);
    }

    public RecyclerItemHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        super(parent, layoutRes);
    }
}
