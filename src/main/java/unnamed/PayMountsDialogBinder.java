/*
 * Wires the pay dialog's views into the target dialog and sends four of them to one click handler.
 * The constructor looks up each required view in source through the Finder, stores it in the
 * matching target field, and attaches a debouncing listener that calls target.onViewClick. That
 * method gets the clicked View, so it must tell the four views apart itself. The four clicked
 * views are also kept here so unbind can detach their listeners. Unbind may run only once, and
 * afterwards the target's view fields are null.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.PayMountsDialog;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

public class PayMountsDialogBinder<T extends PayMountsDialog> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; the target field ll_ali holds the same view after
   * the cast.
   */
  private View aliView;

  private View wechatView;

  private View sureView;

  private View closeView;

  public PayMountsDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field and method for the Finder's error message when the id
    // is missing from source.
    view = finder.findRequiredView(source, R.id.ll_ali, "field 'll_ali' and method 'onViewClick'");
    target.ll_ali = finder.castView(view, R.id.ll_ali, "field 'll_ali'", LinearLayout.class);
    aliView = view;
    // Each listener captures target, which is why the constructor parameter is final; the
    // debouncing base class drops repeat clicks that arrive before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'onViewClick'");
    target.ll_wechat = finder.castView(view, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rv_new_pay = finder.findRequiredViewAsType(source, R.id.rv_new_pay, "field 'rv_new_pay'", EasyRecyclerView.class);
    target.tv_pay_price = finder.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_sure, "field 'rb_sure' and method 'onViewClick'");
    target.rb_sure = finder.castView(view, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.wechat_box = finder.findRequiredViewAsType(source, R.id.wechat_box, "field 'wechat_box'", SmoothHookCheckBox.class);
    target.ali_box = finder.findRequiredViewAsType(source, R.id.ali_box, "field 'ali_box'", SmoothHookCheckBox.class);
    // The close view gets no target field, only a click binding, so closeView is the only
    // reference to it kept here.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, since the first one sets this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_ali = null;
    target.ll_wechat = null;
    target.rv_new_pay = null;
    target.tv_pay_price = null;
    target.rb_sure = null;
    target.wechat_box = null;
    target.ali_box = null;

    // Removing the listeners drops the anonymous classes, which hold target, from the views.
    aliView.setOnClickListener(null);
    aliView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
