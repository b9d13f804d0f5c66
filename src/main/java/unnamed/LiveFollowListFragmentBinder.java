/*
 * Binds the fragment's recyclerView field to the EasyRecyclerView found under source by id and
 * clears it again in unbind. The constructor must run before unbind, and unbind may run only once,
 * because a second call finds target null and throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveFollowListFragment;

public class LiveFollowListFragmentBinder<T extends LiveFollowListFragment> implements Unbinder {
  protected T target;

  public LiveFollowListFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
