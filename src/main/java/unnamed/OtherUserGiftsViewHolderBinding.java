/*
 * Finds four views in source and assigns them to the fields of an
 * OtherUserGiftsActivity.OtherGiftsViewHolder, with no listeners; unbind() nulls them and then the
 * target. The generic bound lets a subclass of that holder use the same binder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserGiftsActivity;

public class OtherUserGiftsViewHolderBinding<T extends OtherUserGiftsActivity.OtherGiftsViewHolder> implements Unbinder {
  protected T target;

  public OtherUserGiftsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    // Bound as TextView, so any TextView subclass with this id is accepted and any other view type
    // makes the constructor throw IllegalStateException.
    target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", TextView.class);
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
