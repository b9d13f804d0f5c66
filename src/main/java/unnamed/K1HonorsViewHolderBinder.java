/*
 * Binds the image and name views of a MyselfUserInfoActivityK1.HonorsViewHolder from source and
 * nulls them on unbind, which may be called only once per binder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityK1;

public class K1HonorsViewHolderBinder<T extends MyselfUserInfoActivityK1.HonorsViewHolder> implements Unbinder {
  protected T target;

  public K1HonorsViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
    // A missing tv_honorsname, or one that is not a TextView, throws here with the field name in
    // the message.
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
