/*
 * Puts the photo list and its enclosing RelativeLayout of an OtherUserInfoPhofoFormiliao fragment
 * into its fields by id from a source. Binding fails if either view is absent or of the wrong
 * class, and both fields are nulled on unbind.
 */
package unnamed;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OtherUserInfoPhofoFormiliao;

public class PhotoFragmentBinding<T extends OtherUserInfoPhofoFormiliao> implements Unbinder {
  protected T target;

  public PhotoFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // These two ids and field names are the same ones TrendsFragmentBinding uses for its fragment.
    target.easyrectclerviewPhoto = finder.findRequiredViewAsType(source, R.id.easyrectclerview_photo, "field 'easyrectclerviewPhoto'", EasyRecyclerView.class);
    target.viewgroup = finder.findRequiredViewAsType(source, R.id.rlviewgroup, "field 'viewgroup'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewPhoto = null;
    target.viewgroup = null;

    this.target = null;
  }
}
