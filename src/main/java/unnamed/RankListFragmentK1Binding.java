/*
 * Binds the EasyRecyclerView of a RankListFragmentK1 from id recyclerView. unbind() nulls that
 * field and the target, and it throws on any later call.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RankListFragmentK1;

public class RankListFragmentK1Binding<T extends RankListFragmentK1> implements Unbinder {
  protected T target;

  public RankListFragmentK1Binding(T target, Finder finder, Object source) {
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
