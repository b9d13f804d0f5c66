/*
 * Binds the single EasyRecyclerView field of a LookingHistoryFragment and clears it again,
 * following the ButterKnife Unbinder contract.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.LookingHistoryFragment;

public class LookingHistoryFragmentBinder<T extends LookingHistoryFragment> implements Unbinder {
  protected T target;

  public LookingHistoryFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;

    this.target = null;
  }
}
