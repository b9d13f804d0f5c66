/*
 * Binds the single EasyRecyclerView with id recyclerView into a FollowActivity and clears it again
 * in unbind(), which throws IllegalStateException if the bindings were already cleared.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.FollowActivity;

public class FollowActivityBinder<T extends FollowActivity> implements Unbinder {
  protected T target;

  public FollowActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;

    this.target = null;
  }
}
