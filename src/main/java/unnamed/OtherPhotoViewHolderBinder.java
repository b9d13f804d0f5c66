/*
 * Looks up the single photo ImageView of a row, stores it in the holder, and on unbind clears that
 * field and its own reference, rejecting any repeat unbind.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PersonalPhotoFragment;

public class OtherPhotoViewHolderBinder<T extends PersonalPhotoFragment.OtherPhotoViewHolder> implements Unbinder {
  protected T target;

  public OtherPhotoViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binder that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;

    this.target = null;
  }
}
