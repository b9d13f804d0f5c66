/*
 * Binds the txtGreet TextView and the cbHint CheckBox of a
 * GreetingManagerActivity.GreetManagerHolder from a source, then clears both fields and the target
 * reference on unbind.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.GreetingManagerActivity;

public class GreetManagerHolderUnbinder<T extends GreetingManagerActivity.GreetManagerHolder> implements Unbinder {
  protected T target;

  public GreetManagerHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.txtGreet = finder.findRequiredViewAsType(source, R.id.txt_greet, "field 'txtGreet'", TextView.class);
    target.cbHint = finder.findRequiredViewAsType(source, R.id.cb_hint, "field 'cbHint'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtGreet = null;
    target.cbHint = null;

    this.target = null;
  }
}
