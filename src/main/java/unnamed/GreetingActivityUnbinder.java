/*
 * Binds three views of GreetingActivity and attaches a debounced click listener to layoutAddGreet,
 * the only clickable view bound here, which calls target.onViewClicked with no arguments. The
 * clicked view is also kept in layoutAddGreetView so unbind can remove the listener after the
 * target's fields are cleared.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.GreetingActivity;

public class GreetingActivityUnbinder<T extends GreetingActivity> implements Unbinder {
  protected T target;

  private View layoutAddGreetView;

  public GreetingActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Looked up untyped first so the same View serves both the cast field and the listener; a
    // missing id throws with a message naming both the field and the method.
    View view = finder.findRequiredView(source, R.id.layout_add_greet, "field 'layoutAddGreet' and method 'onViewClicked'");
    target.layoutAddGreet = finder.castView(view, R.id.layout_add_greet, "field 'layoutAddGreet'", RelativeLayout.class);
    layoutAddGreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.txtGreetTotal = finder.findRequiredViewAsType(source, R.id.txt_greet_total, "field 'txtGreetTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutAddGreet = null;
    target.recyclerView = null;
    target.txtGreetTotal = null;

    // The listener captures the target, so detaching it keeps the view from holding the activity
    // after unbinding; the private reference is needed because target.layoutAddGreet is already
    // null here.
    layoutAddGreetView.setOnClickListener(null);
    layoutAddGreetView = null;

    this.target = null;
  }
}
