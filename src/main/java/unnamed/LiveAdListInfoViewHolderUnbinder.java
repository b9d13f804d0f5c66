package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.adapter.*;
import com.mm.michat.common.widget.MZbanner.MZBannerView;

/** Binds the views of LiveAdListInfoViewHolder that it marks with @BindView. */
public class LiveAdListInfoViewHolderUnbinder<T extends LiveAdListInfoViewHolder> implements Unbinder {
  protected T target;

  public LiveAdListInfoViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.adBanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adBanner'", MZBannerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adBanner = null;


    this.target = null;
  }
}
