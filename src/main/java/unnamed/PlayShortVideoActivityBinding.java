/*
 * Binds the single horizontalViewPager field of a PlayShortVideoActivity from the source and
 * clears it again on unbind.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.PlayShortVideoActivity;
import com.mm.michat.home.ui.widget.HorizontalViewPager;

public class PlayShortVideoActivityBinding<T extends PlayShortVideoActivity> implements Unbinder {
    protected T target;

    /**
     * Fails if source has no R.id.horizontalViewPager view of type HorizontalViewPager.
     */
    public PlayShortVideoActivityBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.horizontalViewPager = finder.findRequiredViewAsType(source, R.id.horizontalViewPager, "field 'horizontalViewPager'", HorizontalViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works only once; after this.target is cleared below, any further call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.horizontalViewPager = null;

        this.target = null;
    }
}
