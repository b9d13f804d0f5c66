/*
 * Binds the photo fragment's single EasyRecyclerView from the given source when constructed and
 * clears it in unbind. A second unbind throws because the target has already been dropped.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlinddatePersonalPhotoFragment;

public class BlinddatePersonalPhotoBinding<T extends BlinddatePersonalPhotoFragment> implements Unbinder {
  protected T target;

  public BlinddatePersonalPhotoBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if source has no view with this id or that view is not an EasyRecyclerView.
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;

    this.target = null;
  }
}
