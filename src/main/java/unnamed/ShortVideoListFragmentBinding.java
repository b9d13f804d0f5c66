/*
 * Binds ShortVideoListFragment's recyclerView field to the EasyRecyclerView with id recyclerView;
 * unbind clears it along with the target.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.ShortVideoListFragment;

public class ShortVideoListFragmentBinding<T extends ShortVideoListFragment> implements Unbinder {
  protected T target;

  public ShortVideoListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // This is a required lookup, so a layout without this id fails when the binding is built.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
