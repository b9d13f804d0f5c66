/*
 * Binds the guard payment dialog. Two avatars, two labels, a guard button and a payment-type list
 * go into the dialog's fields. The guard button and the close icon also get debounced listeners
 * that forward the click to the dialog's onViewClick. The close icon is wired for clicks only and
 * is never stored on the dialog, so unbind clears six fields and then detaches both listeners
 * through the views kept here.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.PayGuardDialog;

public class PayGuardDialogBinding<T extends PayGuardDialog> implements Unbinder {
  protected T target;

  /**
   * Kept after construction so unbind can remove the listener; the listener captures the dialog,
   * so without this step clicks would still reach onViewClick after unbinding.
   */
  private View guardView;

  private View closeView;

  public PayGuardDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.cir_head_man = finder.findRequiredViewAsType(source, R.id.cir_head_man, "field 'cir_head_man'", CircleImageView.class);
    target.cir_head_woman = finder.findRequiredViewAsType(source, R.id.cir_head_woman, "field 'cir_head_woman'", CircleImageView.class);
    target.tv_open_type = finder.findRequiredViewAsType(source, R.id.tv_open_type, "field 'tv_open_type'", TextView.class);
    target.tv_pay_price = finder.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.rb_guard, "field 'rb_guard' and method 'onViewClick'");
    target.rb_guard = finder.castView(view, R.id.rb_guard, "field 'rb_guard'", RoundButton.class);
    guardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rv_pay_type = finder.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rv_pay_type'", EasyRecyclerView.class);
    // The lookup message names only the method because no dialog field receives this view.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cir_head_man = null;
    target.cir_head_woman = null;
    target.tv_open_type = null;
    target.tv_pay_price = null;
    target.rb_guard = null;
    target.rv_pay_type = null;

    guardView.setOnClickListener(null);
    guardView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
