/*
 * Binds the two RoundButtons of a hint row holder in the VIP duration screen and clears them on
 * unbind, which may run only once.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VipChooseTimeActivity;

public class VipHintViewHolderBinding<T extends VipChooseTimeActivity.VipHintViewHolder> implements Unbinder {

  protected T target;

  public VipHintViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both buttons are required: if either id is missing or is not a RoundButton, construction
    // throws.
    target.rbBai = finder.findRequiredViewAsType(source, R.id.rb_bai,
        "field 'rbBai'", RoundButton.class);
    target.rbHui = finder.findRequiredViewAsType(source, R.id.rb_hui,
        "field 'rbHui'", RoundButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbBai = null;
    target.rbHui = null;

    this.target = null;
  }
}
