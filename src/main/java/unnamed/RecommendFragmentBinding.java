/*
 * Binds the EasyRecyclerView of a RecommendFragment under id recyclerView. unbind() clears the
 * field and the target, so a second unbind() throws rather than repeating.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RecommendFragment;

public class RecommendFragmentBinding<T extends RecommendFragment> implements Unbinder {
  protected T target;

  public RecommendFragmentBinding(T target, Finder finder, Object source) {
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
