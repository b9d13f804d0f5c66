/*
 * Puts the EasyRecyclerView with id recyclerView from source into target's field at construction,
 * failing if it is absent or of another class, and nulls it on unbind.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.LoveRankListFragmentK1;

public class LoveRankListFragmentK1Binding<T extends LoveRankListFragmentK1> implements Unbinder {
  protected T target;

  public LoveRankListFragmentK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
