/*
 * Assigns LiveManagerRemoveListFragment's recyclerView from the EasyRecyclerView with id
 * recyclerView under source, and clears it on unbind. Because unbind also nulls the stored target,
 * it works once per binder and throws IllegalStateException on any later call.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveManagerRemoveListFragment;

public class LiveManagerRemoveListFragmentBinder<T extends LiveManagerRemoveListFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binder as already
   * unbound.
   */
  protected T target;

  public LiveManagerRemoveListFragmentBinder(T target, Finder finder, Object source) {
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
