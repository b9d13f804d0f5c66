/*
 * Binds the gift grid's list view into a GiftShopActivity.GiftGridFragment and clears it on
 * unbind. The lookup runs in the constructor, so source must already contain the recyclerView id.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.GiftShopActivity;

public class GiftGridFragmentBinder<T extends GiftShopActivity.GiftGridFragment> implements Unbinder {
  protected T target;

  public GiftGridFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
