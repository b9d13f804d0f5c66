package unnamed;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

/** Snaps a full-screen list to one page at a time (PagerSnapHelper); attachTo binds it to the list. */
public class SnapScroller extends PagerSnapHelper {

    public void attachTo(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
