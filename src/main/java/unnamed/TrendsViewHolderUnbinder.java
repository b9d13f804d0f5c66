/*
 * Binds one ImageView from a source onto a trends view holder, and unbind nulls that field again.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivity;

public class TrendsViewHolderUnbinder<T extends MyselfUserInfoActivity.TrendsViewHolder> implements Unbinder {

    protected T target;

    public TrendsViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.roundimageview = null;

        // Dropping this reference is what the null check above tests, so any later unbind call
        // throws.
        this.target = null;
    }
}
