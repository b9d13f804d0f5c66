/*
 * Binds the txtGreetTotal TextView and the EasyRecyclerView recyclerView of
 * GreetingManagerActivity from a source and nulls both on unbind; unlike GreetingActivityUnbinder
 * it attaches no click listener, so only the target's fields and reference need clearing.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.GreetingManagerActivity;

public class GreetingManagerActivityUnbinder<T extends GreetingManagerActivity> implements Unbinder {
  protected T target;

  public GreetingManagerActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.txtGreetTotal = finder.findRequiredViewAsType(source, R.id.txt_greet_total, "field 'txtGreetTotal'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtGreetTotal = null;
    target.recyclerView = null;

    this.target = null;
  }
}
