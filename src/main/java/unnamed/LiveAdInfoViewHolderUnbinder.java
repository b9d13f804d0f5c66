package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.home.adapter.*;

/** Binds the views of LiveAdInfoViewHolder that it marks with @BindView. */
public class LiveAdInfoViewHolderUnbinder<T extends LiveAdInfoViewHolder> implements Unbinder {
  protected T target;

  public LiveAdInfoViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.adLayout = finder.findRequiredViewAsType(source, R.id.newAdLayout, "field 'adLayout'", NewAdLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adLayout = null;


    this.target = null;
  }
}
