package unnamed;

import android.support.annotation.IdRes;
import android.view.View;

/** The row holder of {@link BaseRecyclerAdapter} under the name some screens use; setVisible(id) shows the child view. */
public class ViewHolder extends BaseViewHolderHelper {

    public ViewHolder(View view) {
        super(view);
    }

    public ViewHolder setVisible(@IdRes int viewId) {
        show(viewId);
        return this;
    }
}
