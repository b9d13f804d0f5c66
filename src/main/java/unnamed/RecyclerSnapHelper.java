package unnamed;

import android.support.v7.widget.PagerSnapHelper;

/** Snaps the gift list to whole pages after a fling or drag (PagerSnapHelper). */
public class RecyclerSnapHelper extends PagerSnapHelper {
}
