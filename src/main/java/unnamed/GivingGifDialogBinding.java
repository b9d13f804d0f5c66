/*
 * Connects the dialog's money text, gift send button, ViewPager with its MagicIndicator, charge
 * row, count chooser and count text to the dialog's fields. Taps on the send button, the charge
 * row and the count chooser go to the dialog's onViewClick. One local View variable is reused for
 * each clickable lookup and then copied into a dedicated field, so unbind can detach all three
 * listeners after the dialog's own fields are nulled.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.GivingGifDialog;

import net.lucode.hackware.magicindicator.MagicIndicator;

import android.support.v4.view.ViewPager;

public class GivingGifDialogBinding<T extends GivingGifDialog> implements Unbinder {
  protected T target;

  private View giftSendView;
  private View chargeView;
  private View chooseCountView;

  public GivingGifDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view, so each value must be stored in its own field before the
    // next lookup overwrites it.
    View view;
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_gift_send, "field 'btn_gift_send' and method 'onViewClick'");
    target.btn_gift_send = finder.castView(view, R.id.btn_gift_send, "field 'btn_gift_send'", RoundButton.class);
    giftSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The pager and the indicator are only bound here; no link between them is made in this class.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    view = finder.findRequiredView(source, R.id.ll_charge, "field 'll_charge' and method 'onViewClick'");
    target.ll_charge = finder.castView(view, R.id.ll_charge, "field 'll_charge'", LinearLayout.class);
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose_count, "field 'll_choose_count' and method 'onViewClick'");
    target.ll_choose_count = finder.castView(view, R.id.ll_choose_count, "field 'll_choose_count'", LinearLayout.class);
    chooseCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_gift_count = finder.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of reaching the listener fields, which the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_money = null;
    target.btn_gift_send = null;
    target.viewPager = null;
    target.magic_indicator = null;
    target.ll_charge = null;
    target.ll_choose_count = null;
    target.tv_gift_count = null;

    // Each listener is cleared before its reference is dropped, because the anonymous listeners
    // hold the dialog.
    giftSendView.setOnClickListener(null);
    giftSendView = null;
    chargeView.setOnClickListener(null);
    chargeView = null;
    chooseCountView.setOnClickListener(null);
    chooseCountView = null;

    this.target = null;
  }
}
