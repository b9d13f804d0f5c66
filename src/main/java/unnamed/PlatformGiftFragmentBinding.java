/*
 * Binds the gift list of a PlatformGiftFragment. The constructor looks up one EasyRecyclerView by
 * id and stores it in the fragment's field. unbind() clears that field and drops the target, so it
 * may run only once.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PlatformGiftFragment;

public class PlatformGiftFragmentBinding<T extends PlatformGiftFragment> implements Unbinder {
  protected T target;

  public PlatformGiftFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewGift = null;

    this.target = null;
  }
}
