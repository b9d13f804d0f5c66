/*
 * Looks up the single image of a trends list item by resource ID and stores it in the holder.
 * unbind nulls that field and then the stored holder.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;

public class TrendsViewHolderBinding<T extends OtherUserInfoActivity.TrendsViewHolder> implements Unbinder {
  protected T target;

  public TrendsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this and the line below, a second unbind sees a null target and throws.
    target.roundimageview = null;

    this.target = null;
  }
}
