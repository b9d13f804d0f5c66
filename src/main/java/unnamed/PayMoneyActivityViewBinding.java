package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.EditText;
import android.widget.TextView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.personal.ui.activity.*;

/** Binds the views of PayMoneyActivity that it marks with @BindView. */
public class PayMoneyActivityViewBinding<T extends PayMoneyActivity> implements Unbinder {
  protected T target;

  public PayMoneyActivityViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.tv_number = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.aurb_money = finder.findRequiredViewAsType(source, R.id.aurb_money, "field 'aurb_money'", AlxUrlRoundButton.class);
    target.et_money = finder.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_number = null;
    target.aurb_money = null;
    target.et_money = null;
    target.easyrectclerview = null;


    this.target = null;
  }
}
