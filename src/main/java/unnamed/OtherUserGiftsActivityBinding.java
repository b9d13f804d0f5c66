/*
 * Finds one EasyRecyclerView in source, assigns it to a field of an OtherUserGiftsActivity, and
 * clears it again in unbind(), which throws IllegalStateException once the target has been
 * cleared.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserGiftsActivity;

public class OtherUserGiftsActivityBinding<T extends OtherUserGiftsActivity> implements Unbinder {
  protected T target;

  public OtherUserGiftsActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The check comes before any write, so a repeated call changes nothing before it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.easyrectclerviewGift = null;

    this.target = null;
  }
}
