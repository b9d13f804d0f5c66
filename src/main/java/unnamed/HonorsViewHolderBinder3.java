/*
 * Binds the two views of an honors row (image and name) into the holder's fields on construction
 * and clears them in unbind. The binder keeps the holder only between these calls, so a second
 * unbind throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PersonalInfoFragment;

public class HonorsViewHolderBinder3<T extends PersonalInfoFragment.HonorsViewHolder> implements Unbinder {
  protected T target;

  public HonorsViewHolderBinder3(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup: if the id is absent or the view is not an ImageView, construction fails
    // with an exception.
    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.tvHonorsname = null;

    this.target = null;
  }
}
