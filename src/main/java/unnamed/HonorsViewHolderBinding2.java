/*
 * Looks up the image and the name text of an honor list item by resource ID and stores them in the
 * holder. unbind clears both fields and then the stored target, after which the binding cannot be
 * used again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;

public class HonorsViewHolderBinding2<T extends OtherUserInfoActivity.HonorsViewHolder> implements Unbinder {
  protected T target;

  public HonorsViewHolderBinding2(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reaching here with a null target means unbind already ran, so the exception marks a repeated
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;
    target.tvHonorsname = null;

    this.target = null;
  }
}
