/*
 * Binds the single txtGreet TextView of a GreetingActivity.GreetListHolder from a source and nulls
 * it on unbind; T is bounded by the nested holder type, so one binder serves that holder and its
 * subclasses.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.GreetingActivity;

public class GreetHolderUnbinder<T extends GreetingActivity.GreetListHolder> implements Unbinder {
  protected T target;

  public GreetHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.txtGreet = finder.findRequiredViewAsType(source, R.id.txt_greet, "field 'txtGreet'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtGreet = null;

    this.target = null;
  }
}
