/*
 * ButterKnife-style binding: the constructor finds the required MZBannerView by id and stores it
 * in the holder's adBanner. unbind nulls that field and then drops the target reference.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.adapter.LiveAdListInfoViewHolder;
import com.mm.michat.common.widget.MZbanner.MZBannerView;

public class LiveAdListInfoViewBinder<T extends LiveAdListInfoViewHolder> implements Unbinder {
  protected T target;

  public LiveAdListInfoViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.adBanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adBanner'", MZBannerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adBanner = null;

    this.target = null;
  }
}
