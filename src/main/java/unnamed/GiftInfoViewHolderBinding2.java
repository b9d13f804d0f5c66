/*
 * Binds four required views of a GiftInfoViewHolder, nested in ChooseGiftGridFragment, into its
 * fields by resource id. No click handling is wired, so unbind only nulls those fields and the
 * target. A repeat call to unbind throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.ChooseGiftGridFragment;

public class GiftInfoViewHolderBinding2<T extends ChooseGiftGridFragment.GiftInfoViewHolder> implements Unbinder {
  protected T target;

  public GiftInfoViewHolderBinding2(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, so the row layout must hold all four
    // ids.
    target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check turns a second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGift = null;
    target.ivNewgift = null;
    target.tvGiftname = null;
    target.tvGiftprice = null;

    this.target = null;
  }
}
