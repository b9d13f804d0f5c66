/*
 * Binds the single RoundImageView of a MyselfUserInfoActivityK1.PhotoViewHolder from source and
 * clears it on unbind.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityK1;
import com.mm.michat.home.ui.widget.RoundImageView;

public class K1PhotoViewHolderBinder<T extends MyselfUserInfoActivityK1.PhotoViewHolder> implements Unbinder {
  protected T target;

  public K1PhotoViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The view under this id must be a RoundImageView; a view of any other class makes the lookup
    // throw with the field name.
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
