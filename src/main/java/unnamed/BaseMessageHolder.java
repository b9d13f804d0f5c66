/*
 * Adds a bind method that stores the item through the inherited setData; both constructors pass
 * straight to the base holder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseMessageHolder<DATA> extends BaseViewHolder<DATA> {

    public BaseMessageHolder(View itemView) {
        super(itemView);
    }

    public BaseMessageHolder(android.view.ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    public void bind(DATA data) {
        setData(data);
    }
}
