package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.TextView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.*;

/** Binds the views of PayNewVipDialog that it marks with @BindView. */
public class PayNewVipDialog_ViewBinding<T extends PayNewVipDialog> implements Unbinder {
  protected T target;

  public PayNewVipDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.rv_pay_type = finder.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rv_pay_type'", EasyRecyclerView.class);
    target.tv_cancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_pay_price = finder.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_pay_type = null;
    target.tv_cancel = null;
    target.tv_pay_price = null;


    this.target = null;
  }
}
