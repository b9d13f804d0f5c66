package unnamed;

import android.content.Context;

import java.util.List;

/** The list adapter of {@link BaseListAdapter} under the name some screens use; getData gives its items. */
public class ListDataAdapter<T> extends BaseListAdapter<T> {

    public ListDataAdapter(Context ctx) {
        super(ctx);
    }

    public ListDataAdapter(Context ctx, List<T> items) {
        super(ctx, items);
    }

    public List<T> getData() {
        return getItems();
    }
}
