/*
 * Looks up the rounded image of a photo list item by resource ID and stores it in the holder.
 * unbind clears it and the stored holder, and a later repeat call throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;
import com.mm.michat.home.ui.widget.RoundImageView;

public class PhotoViewHolderBinding<T extends OtherUserInfoActivity.PhotoViewHolder> implements Unbinder {
  protected T target;

  public PhotoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Casts to the app's RoundImageView, so a layout that uses another image class under this ID
    // fails here.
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
