/*
 * Binds four gift row views, found in source by id, into a
 * MyselfUserInfoActivityK1.GiftsViewHolder and releases them on unbind. The constructor must run
 * before unbind, which nulls every holder field it set and then the stored holder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityK1;

public class K1GiftsViewHolderBinder<T extends MyselfUserInfoActivityK1.GiftsViewHolder> implements Unbinder {
  protected T target;

  public K1GiftsViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    // The count view must be a RoundButton; a view of another class under rb_giftnum makes the
    // lookup throw.
    target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.rbGiftnum = null;

    this.target = null;
  }
}
