/*
 * Binds the ivPhoto ImageView of the photo view holder that BlinddatePersonalPhotoFragment
 * declares. unbind nulls it and drops the target, so a repeated unbind throws.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlinddatePersonalPhotoFragment;

public class OtherPhotoViewHolderBinding<T extends BlinddatePersonalPhotoFragment.OtherPhotoViewHolder> implements Unbinder {
  protected T target;

  public OtherPhotoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws when the row view has no iv_photo or it is not an ImageView.
    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;

    this.target = null;
  }
}
