/*
 * Binds the video fragment's recyclerView field from the given source and releases it in unbind. A
 * second unbind throws once the target is null.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlinddatePersonalVideoFragment;

public class BlinddatePersonalVideoBinding<T extends BlinddatePersonalVideoFragment> implements Unbinder {
  protected T target;

  public BlinddatePersonalVideoBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws when the id is missing or the view cannot be cast to EasyRecyclerView.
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
