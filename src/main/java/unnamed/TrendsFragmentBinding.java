/*
 * Puts the list and its enclosing RelativeLayout of an OtherUserInfoTrendFormiliao fragment into
 * its fields by id from a source, using the same ids and field names as the photo fragment
 * binding. Both fields are nulled on unbind.
 */
package unnamed;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OtherUserInfoTrendFormiliao;

public class TrendsFragmentBinding<T extends OtherUserInfoTrendFormiliao> implements Unbinder {
  protected T target;

  public TrendsFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Binding fails here if the source has no view with this id or the view is not an
    // EasyRecyclerView.
    target.easyrectclerviewPhoto = finder.findRequiredViewAsType(source, R.id.easyrectclerview_photo, "field 'easyrectclerviewPhoto'", EasyRecyclerView.class);
    target.viewgroup = finder.findRequiredViewAsType(source, R.id.rlviewgroup, "field 'viewgroup'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null left by a previous unbind makes this second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewPhoto = null;
    target.viewgroup = null;

    this.target = null;
  }
}
