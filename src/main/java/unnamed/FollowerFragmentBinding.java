/*
 * Gives a FollowerFragment its recyclerView from source, and clears it again in unbind. The lookup
 * is required, so a layout without that id fails when the binding is built, not when the list is
 * first used.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.FollowerFragment;

public class FollowerFragmentBinding<T extends FollowerFragment> implements Unbinder {
  protected T target;

  public FollowerFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
