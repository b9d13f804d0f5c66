package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlinddatePersonalInfoFragment;

/**
 * Binds one honor row's image and name.
 */
public class HonorsViewHolderBinding<T extends BlinddatePersonalInfoFragment.HonorsViewHolder> implements Unbinder {
  protected T target;

  public HonorsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both views are required; if either is missing or has the wrong type, binding throws.
    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind can succeed only once; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.tvHonorsname = null;

    this.target = null;
  }
}
