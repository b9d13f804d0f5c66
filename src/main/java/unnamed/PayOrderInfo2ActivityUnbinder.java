package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.TextView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.*;

/** Binds the views of PayOrderInfo2Activity that it marks with @BindView. */
public class PayOrderInfo2ActivityUnbinder<T extends PayOrderInfo2Activity> implements Unbinder {
  protected T target;

  public PayOrderInfo2ActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.rvNewpaytype = finder.findRequiredViewAsType(source, R.id.rv_newpaytype, "field 'rvNewpaytype'", EasyRecyclerView.class);
    target.tv_liaobi = finder.findRequiredViewAsType(source, R.id.tv_liaobi, "field 'tv_liaobi'", TextView.class);
    target.tv_send = finder.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_kefu = finder.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvNewpaytype = null;
    target.tv_liaobi = null;
    target.tv_send = null;
    target.tv_money = null;
    target.tv_kefu = null;


    this.target = null;
  }
}
