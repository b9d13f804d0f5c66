/*
 * Binds three views of a SetUserPriceFragment: a current-time text, an EasyRecyclerView and a
 * price hint text. The constructor fills the fields from the source, and unbind() nulls them and
 * drops the target.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.SetUserPriceFragment;

public class SetUserPriceFragmentBinding<T extends SetUserPriceFragment> implements Unbinder {
  protected T target;

  public SetUserPriceFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvCurrenttime = finder.findRequiredViewAsType(source, R.id.tv_currenttime, "field 'tvCurrenttime'", TextView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    target.tvPricehint = finder.findRequiredViewAsType(source, R.id.tv_pricehint, "field 'tvPricehint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind() throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCurrenttime = null;
    target.easyrectclerview = null;
    target.tvPricehint = null;

    this.target = null;
  }
}
