package unnamed;

import android.support.v4.view.ViewPager;

import java.lang.reflect.Field;

/**
 * Puts an InstantScroller into a ViewPager in place of its own scroller, so the pager's page
 * changes can be made without scroll duration (getScroller().setNoDuration(true)).
 */
public class ScrollerHelper {

    private final InstantScroller scroller;

    public ScrollerHelper(ViewPager pager) {
        scroller = new InstantScroller(pager.getContext());
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, scroller);
        } catch (Exception e) {
            Logger.e("ScrollerHelper", "cannot set the pager's scroller: " + e);
        }
    }

    public InstantScroller getScroller() {
        return scroller;
    }
}
