/*
 * Fills the four view fields of a MountsShopViewHolder from a source using ButterKnife's Finder,
 * and clears them again on unbind. The Finder throws if a required view is missing or has the
 * wrong type, naming the field given in the description string.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.MountsShopViewHolder;

public class MountsShopViewHolderBinding<T extends MountsShopViewHolder> implements Unbinder {
  protected T target;

  public MountsShopViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_buy = finder.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_buy = null;

    this.target = null;
  }
}
