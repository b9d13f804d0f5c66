/*
 * Binds two required views from the source into the target's ll_content and rb_sure fields and
 * clears them again in unbind, which may run only once. The constructor must run before the target
 * touches either field. If a view is missing or has the wrong type, the ButterKnife lookup throws,
 * naming the field in its message.
 */
package unnamed;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.BuyFirstPunchDialog;

public class BuyFirstPunchDialogBinding<T extends BuyFirstPunchDialog> implements Unbinder {
  protected T target;

  public BuyFirstPunchDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.rb_sure = finder.findRequiredViewAsType(source, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Nulling target first makes any second unbind fail here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_content = null;
    target.rb_sure = null;

    this.target = null;
  }
}
