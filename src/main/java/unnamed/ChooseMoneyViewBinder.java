/*
 * Butter Knife binder whose constructor finds the ll_money layout and the tv_money and
 * tv_money_text text views in source and stores them on the ChooseMoneyViewHolder. Each lookup is
 * required, so a missing or wrongly typed view makes binding fail. unbind clears those fields and
 * the target, and a second unbind throws IllegalStateException.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.ChooseMoneyViewHolder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ChooseMoneyViewBinder<T extends ChooseMoneyViewHolder> implements Unbinder {
  protected T target;

  public ChooseMoneyViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_money = finder.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_money_text = finder.findRequiredViewAsType(source, R.id.tv_money_text, "field 'tv_money_text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_money = null;
    target.tv_money = null;
    target.tv_money_text = null;

    this.target = null;
  }
}
