/*
 * ButterKnife binder that finds the list's EasyRecyclerView by id in the source and assigns it to
 * the fragment; a missing or mistyped view throws from the constructor.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.liveroom.dialog.FragmentforPkRankListSubPage;

public class PkRankSubPageBinder<T extends FragmentforPkRankListSubPage> implements Unbinder {
  protected T target;

  public PkRankSubPageBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recycler_list = finder.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field and target releases the view, and any later unbind throws.
    target.recycler_list = null;

    this.target = null;
  }
}
