/*
 * Looks up the fragment's one EasyRecyclerView and assigns it to the fragment's field; unbind
 * nulls that field and the binder's own reference, rejecting a second call.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PersonalTrendsFragment;

public class PersonalTrendsFragmentBinder<T extends PersonalTrendsFragment> implements Unbinder {
  protected T target;

  public PersonalTrendsFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binder was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrecyclerview = null;

    this.target = null;
  }
}
