package unnamed;

import android.support.v7.widget.PagerSnapHelper;

/** Snaps a full-screen list (the short-video player) to one page at a time: the support library's PagerSnapHelper. */
public class PageSnapHelper extends PagerSnapHelper {
}
