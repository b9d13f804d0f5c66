/*
 * Front end over TitleBarView for adding, finding and removing items. addItem takes a BarItem from
 * BarItemFactory, turns it into a BarItemView through BarItemViewFactory, lays it out and attaches
 * it to the bar. Lookups and removals use slot ids from TitleBarIds, the same ids the factory
 * assigned, so a position and order map to one child view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mm.framework.R;
import com.mm.framework.titlebar.TitleBarView;
import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.framework.titlebar.barHelper.BarPosition;

public class TitleBarController {
    private TitleBarView titleBar = null;
    private Context context = null;
    private BarItemViewFactory itemFactory = null;

    public TitleBarController(TitleBarView bar) {
        this.titleBar = bar;
        this.context = bar.getContext();
        this.itemFactory = new BarItemViewFactory();
    }

    public void addItem(BarItem item) {
        // A null item, which the factory returns when a side is full, is skipped without notice.
        if (item == null) {
            return;
        }
        addView(createView(item));
    }

    public void addView(BarItemView view) {
        // getView lays out the item before it is attached, so its params and id are in place when
        // the bar receives it.
        titleBar.addView(view.getView());
    }

    public BarItemView createView(BarItem item) {
        if (item == null) {
            return null;
        }
        return itemFactory.createView(titleBar, item);
    }

    /**
     * A null position makes the switch throw. Center ignores the order.
     */
    public View findView(BarPosition pos, BarOrder order) {
        View v = null;
        switch (pos) {
            case Left:
                v = findLeftView(order);
                break;
            case Center:
                v = getCenterView();
                break;
            case Right:
                v = findRightView(order);
                break;
        }
        return v;
    }

    public View findLeftView(BarOrder order) {
        int id = TitleBarIds.leftIdFor(order);
        // When the slot is empty, a short toast reading none appears and null is returned. On
        // success the lookup runs twice.
        if (titleBar.findViewById(id) == null) {
            Toast.makeText(titleBar.getContext(), "none", Toast.LENGTH_SHORT).show();
            return null;
        }
        return titleBar.findViewById(id);
    }

    public View findRightView(BarOrder order) {
        int id = TitleBarIds.rightIdFor(order);
        if (titleBar.findViewById(id) == null) {
            Toast.makeText(titleBar.getContext(), "none", Toast.LENGTH_SHORT).show();
            return null;
        }
        return titleBar.findViewById(id);
    }

    public View getCenterView() {
        int id = TitleBarIds.centerId();
        if (titleBar.findViewById(id) == null) {
            Toast.makeText(titleBar.getContext(), "none", Toast.LENGTH_SHORT).show();
            return null;
        }
        return titleBar.findViewById(id);
    }

    /**
     * Removes every slot on one side: two on the left, one in the center, three on the right.
     * removeViewById skips empty slots.
     */
    public void clearPosition(BarPosition pos) {
        switch (pos) {
            case Left:
                removeViewById(R.id.titlebar_left_1);
                removeViewById(R.id.titlebar_left_2);
                break;
            case Center:
                removeViewById(R.id.titlebar_center);
                break;
            case Right:
                removeViewById(R.id.titlebar_right_1);
                removeViewById(R.id.titlebar_right_2);
                removeViewById(R.id.titlebar_right_3);
                break;
        }
    }

    /**
     * Maps the position and order to a slot id and removes that view. An order not handled for the
     * left side falls back to the first slot, as TitleBarIds does.
     */
    public void removeView(BarPosition pos, BarOrder order) {
        int id = -1;
        switch (pos) {
            case Left:
                id = TitleBarIds.leftIdFor(order);
                removeViewById(id);
                break;
            case Center:
                id = R.id.titlebar_center;
                break;
            case Right:
                id = TitleBarIds.rightIdFor(order);
                break;
        }
        if (id == -1) return;
        removeViewById(id);
    }

    public void removeViewById(int id) {
        View view = titleBar.findViewById(id);
        // A slot with no view is ignored.
        if (view == null) return;
        titleBar.removeView(view);
    }
}
