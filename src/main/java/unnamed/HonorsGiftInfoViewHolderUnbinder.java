package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.TextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.*;

/** Binds the views of HonorsGiftInfoViewHolder that it marks with @BindView. */
public class HonorsGiftInfoViewHolderUnbinder<T extends HonorsDetailFragment.HonorsGiftInfoViewHolder> implements Unbinder {
  protected T target;

  public HonorsGiftInfoViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.civGift = finder.findRequiredViewAsType(source, R.id.civ_gift, "field 'civGift'", CircleImageView.class);
    target.tvGiftcount = finder.findRequiredViewAsType(source, R.id.tv_giftcount, "field 'tvGiftcount'", TextView.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civGift = null;
    target.tvGiftcount = null;
    target.tvGiftname = null;


    this.target = null;
  }
}
