/*
 * Puts the single image view of a PhotoViewHolder into its field by id, requiring it to be a
 * RoundImageView, and clears that field on unbind. A second unbind throws because target is
 * already null.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OtherUserInfoPhofoFormiliao;
import com.mm.michat.home.ui.widget.RoundImageView;

public class PhotoViewHolderBinding2<T extends OtherUserInfoPhofoFormiliao.PhotoViewHolder> implements Unbinder {
  protected T target;

  public PhotoViewHolderBinding2(final T target, Finder finder, Object source) {
    this.target = target;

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
