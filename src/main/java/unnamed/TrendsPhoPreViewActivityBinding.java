/*
 * Binds three required views of a TrendsPhoPreViewActivity target by resource id into its fields,
 * with no click listeners. unbind nulls those fields and the target, and it throws if called a
 * second time.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.TrendsPhoPreViewActivity;

public class TrendsPhoPreViewActivityBinding<T extends TrendsPhoPreViewActivity> implements Unbinder {
  protected T target;

  public TrendsPhoPreViewActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing from the activity's layout.
    target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.tvPager = null;
    target.ivTopback = null;

    this.target = null;
  }
}
