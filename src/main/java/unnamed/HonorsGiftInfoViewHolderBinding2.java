package unnamed;

import android.widget.TextView;
import com.mm.framework.widget.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.HonorsDetailOnceGetBottomFragment;

/**
 * Binds the gift row views of HonorsDetailOnceGetBottomFragment's HonorsGiftInfoViewHolder.
 */
public class HonorsGiftInfoViewHolderBinding2<T extends HonorsDetailOnceGetBottomFragment.HonorsGiftInfoViewHolder> implements Unbinder {
  protected T target;

  public HonorsGiftInfoViewHolderBinding2(final T target, Finder finder, Object source) {
    this.target = target;

    target.civGift = finder.findRequiredViewAsType(source, R.id.civ_gift, "field 'civGift'", CircleImageView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tvGiftcount = finder.findRequiredViewAsType(source, R.id.tv_giftcount, "field 'tvGiftcount'", TextView.class);
    target.tv_gift_choose = finder.findRequiredViewAsType(source, R.id.tv_gift_choose, "field 'tv_gift_choose'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civGift = null;
    target.tvGiftname = null;
    target.tvGiftcount = null;
    target.tv_gift_choose = null;

    this.target = null;
  }
}
