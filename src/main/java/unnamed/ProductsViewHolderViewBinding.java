package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.personal.ui.activity.*;

/** Binds the views of ProductsViewHolder that it marks with @BindView. */
public class ProductsViewHolderViewBinding<T extends PayMoneyActivity.ProductsViewHolder> implements Unbinder {
  protected T target;

  public ProductsViewHolderViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AlxUrlRoundButton.class);
    target.maintitle = finder.findRequiredViewAsType(source, R.id.maintitle, "field 'maintitle'", AlxUrlTextView.class);
    target.subtitle = finder.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", AlxUrlTextView.class);
    target.ivProducts = finder.findRequiredViewAsType(source, R.id.iv_products, "field 'ivProducts'", ImageView.class);
    target.layoutTitle = finder.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.maintitle = null;
    target.subtitle = null;
    target.ivProducts = null;
    target.layoutTitle = null;


    this.target = null;
  }
}
