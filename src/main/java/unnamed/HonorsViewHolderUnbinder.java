/*
 * Looks up an image view and a name text view in a source and stores them on an honors view
 * holder; unbind clears both fields and drops the holder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.UserInfoItemFragment;

public class HonorsViewHolderUnbinder<T extends UserInfoItemFragment.HonorsViewHolder> implements Unbinder {

    protected T target;

    public HonorsViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
        target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.roundimageview = null;
        target.tvHonorsname = null;

        this.target = null;
    }
}
