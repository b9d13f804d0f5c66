/*
 * Binds the single required recycler view of a ChooseGiftGridFragment target by id, and unbind
 * clears that field once, throwing if called again.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ChooseGiftGridFragment;

public class ChooseGiftGridFragmentBinding<T extends ChooseGiftGridFragment> implements Unbinder {
  protected T target;

  public ChooseGiftGridFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
