/*
 * Binds SingleSbListFragment's recycler_view field to the EasyRecyclerView found by id
 * recycler_view. That id is spelled differently from the recyclerView id used by the other list
 * bindings here.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.SingleSbListFragment;

public class SingleSbListFragmentBinding<T extends SingleSbListFragment> implements Unbinder {
  protected T target;

  public SingleSbListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;

    this.target = null;
  }
}
