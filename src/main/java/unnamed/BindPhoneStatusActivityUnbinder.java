/*
 * Binds a bound-phone display text and a change-number button into BindPhoneStatusActivity,
 * routing the button's clicks to onViewClicked(View). unbind() undoes both and may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.BindPhoneStatusActivity;

public class BindPhoneStatusActivityUnbinder<T extends BindPhoneStatusActivity> implements Unbinder {
  protected T target;

  private View changePhoneView;

  public BindPhoneStatusActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.bindedphonenumber = finder.findRequiredViewAsType(source, R.id.bindedphonenumber, "field 'bindedphonenumber'", TextView.class);
    // The button is found as a plain View and kept in changePhoneView, so unbind() can still reach
    // it after the target field is nulled.
    view = finder.findRequiredView(source, R.id.rb_changephonenumber, "field 'rbChangephonenumber' and method 'onViewClicked'");
    target.rbChangephonenumber = finder.castView(view, R.id.rb_changephonenumber, "field 'rbChangephonenumber'", RoundButton.class);
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bindedphonenumber = null;
    target.rbChangephonenumber = null;

    // Removing the listener releases the reference it holds to target.
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;

    this.target = null;
  }
}
