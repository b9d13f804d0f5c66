package unnamed;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

/** The row holder of {@link BaseViewHolder} under the name some screens use. */
public class BaseItemHolder<M> extends BaseViewHolder<M> {

    public BaseItemHolder(View itemView) {
        super(itemView);
    }

    public BaseItemHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        super(parent, layoutRes);
    }
}
