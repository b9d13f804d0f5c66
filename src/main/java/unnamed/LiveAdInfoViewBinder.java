/*
 * ButterKnife-style binding: the constructor finds the required NewAdLayout by id in the source
 * and stores it in the holder's adLayout. unbind clears that field and its own target reference.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.collect.adapter.LiveAdInfoViewHolder;

public class LiveAdInfoViewBinder<T extends LiveAdInfoViewHolder> implements Unbinder {
  protected T target;

  public LiveAdInfoViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.adLayout = finder.findRequiredViewAsType(source, R.id.newAdLayout, "field 'adLayout'", NewAdLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adLayout = null;

    this.target = null;
  }
}
