/*
 * Fills the image and name fields of a MyselfUserInfoActivity.HonorsViewHolder from the views
 * found in source, and nulls them again on unbind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivity;

public class HonorsViewHolderBinder<T extends MyselfUserInfoActivity.HonorsViewHolder> implements Unbinder {
  protected T target;

  public HonorsViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Throws with the quoted field name in the message if the id is missing from source or the
    // view is not an ImageView.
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
