/*
 * Looks up the honors list widget by resource ID and stores it in the activity's field. unbind
 * clears it together with the binding's own reference to the activity.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserHonorsActivity;

public class OtherUserHonorsActivityBinding<T extends OtherUserHonorsActivity> implements Unbinder {
  protected T target;

  public OtherUserHonorsActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws at construction if the layout lacks this ID or the view is not an
    // EasyRecyclerView.
    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewHonors = null;

    this.target = null;
  }
}
