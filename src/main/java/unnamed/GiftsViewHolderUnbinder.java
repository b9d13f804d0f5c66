/*
 * Binds four child views found in a source onto a gifts view holder's fields through Butter
 * Knife's Finder, and unbind later nulls those fields so the holder no longer references the
 * views. Binding happens in the constructor, and unbind may be called once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.UserInfoItemFragment;

public class GiftsViewHolderUnbinder<T extends UserInfoItemFragment.GiftsViewHolder> implements Unbinder {

    protected T target;

    public GiftsViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required: Butter Knife throws if the id is absent or the view has another
        // type, and the quoted field name appears in that error message.
        target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
        target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
        target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
        target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", RoundButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.roundimageview = null;
        target.ivNewgift = null;
        target.tvGiftname = null;
        target.rbGiftnum = null;

        this.target = null;
    }
}
