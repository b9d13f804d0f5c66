/*
 * Binds three views of a SetUserPriceFragment.PriceInfoViewHolder. The constructor fills the
 * holder's price text, selected-mark image and time text from the source, and unbind() nulls all
 * three and the target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.SetUserPriceFragment;

public class PriceInfoViewHolderBinding<T extends SetUserPriceFragment.PriceInfoViewHolder> implements Unbinder {
  protected T target;

  public PriceInfoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivIsselected = finder.findRequiredViewAsType(source, R.id.iv_isselected, "field 'ivIsselected'", ImageView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind() leaves target null, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPrice = null;
    target.ivIsselected = null;
    target.tvTime = null;

    this.target = null;
  }
}
