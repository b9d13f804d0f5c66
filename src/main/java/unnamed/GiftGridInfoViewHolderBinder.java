/*
 * Attaches the four views of one gift cell to a GiftGridFragment.GiftInfoViewHolder and releases
 * them on unbind: an image, a new-gift marker, a name and a price.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.GiftShopActivity;

public class GiftGridInfoViewHolderBinder<T extends GiftShopActivity.GiftGridFragment.GiftInfoViewHolder> implements Unbinder {
  protected T target;

  /**
   * All four lookups run against the same source in the order written; the first missing id throws
   * and leaves the remaining fields unassigned.
   */
  public GiftGridInfoViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
  }

  /**
   * No listeners are set, so unbind needs no saved views.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGift = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.tvGiftprice = null;

    this.target = null;
  }
}
