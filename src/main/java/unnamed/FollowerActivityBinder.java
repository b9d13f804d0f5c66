/*
 * Binds the follower screen's list view into the activity's recyclerView field when the binder is
 * constructed, and clears that field on unbind. One instance serves one target, and a second
 * unbind call is rejected.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.FollowerActivity;

public class FollowerActivityBinder<T extends FollowerActivity> implements Unbinder {
  protected T target;

  public FollowerActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so it doubles as the "already unbound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
