package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base holder tying one data type to one bind call.
 */
public abstract class BaseMessageHolder<DATA> extends RecyclerView.ViewHolder {

    public BaseMessageHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(DATA data);
}
