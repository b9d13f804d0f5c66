/*
 * Binds one RoundImageView from a source onto a photo view holder, and unbind nulls that field
 * again.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivity;
import com.mm.michat.home.ui.widget.RoundImageView;

public class PhotoViewHolderUnbinder<T extends MyselfUserInfoActivity.PhotoViewHolder> implements Unbinder {

    protected T target;

    public PhotoViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // The requested type here is RoundImageView, so a view with this id but of another class
        // makes the lookup fail instead of binding.
        target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", RoundImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.roundimageview = null;

        this.target = null;
    }
}
