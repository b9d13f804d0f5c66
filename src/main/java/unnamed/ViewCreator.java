package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns the items of a marquee (SimpleMarqueeView) into its views: setData makes one view per item
 * with create, and the marquee shows them one after another.
 *
 * @param <T> the view type
 * @param <E> the item type
 */
public abstract class ViewCreator<T extends View, E> {

    protected Context mContext;
    protected List<E> datas = new ArrayList<>();
    protected List<T> views = new ArrayList<>();
    private Runnable onChanged;

    public ViewCreator(Context context) {
        this.mContext = context;
    }

    /** The view of one item. */
    public abstract T create(E data);

    public void setData(List<E> datas) {
        this.datas = datas != null ? datas : new ArrayList<E>();
        views = new ArrayList<>();
        for (E data : this.datas) {
            views.add(create(data));
        }
        if (onChanged != null) {
            onChanged.run();
        }
    }

    public List<E> getData() {
        return datas;
    }

    public List<T> getViews() {
        return Collections.unmodifiableList(views);
    }

    /** Told when setData made new views (the marquee showing them uses it). */
    public void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}
