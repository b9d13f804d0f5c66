package unnamed;

import android.content.Context;

import java.util.List;

/** The list adapter of {@link BaseRecyclerAdapter2} under the name some screens use. */
public class RecyclerListAdapter<T> extends BaseRecyclerAdapter2<T> {

    public RecyclerListAdapter(Context context) {
        super(context);
    }

    public RecyclerListAdapter(Context context, List<T> objects) {
        super(context, objects);
    }
}
