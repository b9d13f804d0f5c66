/*
 * Binds the one image view of a MyselfUserInfoActivityK1.TrendsViewHolder from source and nulls it
 * on unbind.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivityK1;

public class K1TrendsViewHolderBinder<T extends MyselfUserInfoActivityK1.TrendsViewHolder> implements Unbinder {
  protected T target;

  public K1TrendsViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.roundimageview = null;

    this.target = null;
  }
}
