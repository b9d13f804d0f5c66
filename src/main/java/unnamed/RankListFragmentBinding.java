/*
 * Binds the EasyRecyclerView of a RankListFragment under id recyclerView when constructed and
 * clears it in unbind(). unbind() throws if called again after the target has been dropped.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RankListFragment;

public class RankListFragmentBinding<T extends RankListFragment> implements Unbinder {
  protected T target;

  public RankListFragmentBinding(T target, Finder finder, Object source) {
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
