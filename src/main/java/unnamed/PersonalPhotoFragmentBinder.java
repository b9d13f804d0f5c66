/*
 * Stores the fragment's single EasyRecyclerView in its field on construction and clears it on
 * unbind. The target reference is dropped afterwards, so calling unbind again throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PersonalPhotoFragment;

public class PersonalPhotoFragmentBinder<T extends PersonalPhotoFragment> implements Unbinder {
  protected T target;

  public PersonalPhotoFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;

    this.target = null;
  }
}
