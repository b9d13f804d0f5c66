/*
 * Binds four views of a GivingGifFragment into its fields and clears them again, as a ButterKnife
 * Unbinder. The constructor looks up each id in source through the Finder and casts the result.
 * unbind nulls the same fields and the target reference, so it can succeed only once.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.fragment.GivingGifFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GivingGifFragmentBinder<T extends GivingGifFragment> implements Unbinder {
  protected T target;

  public GivingGifFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view has another type, so the layout must contain all four views.
    target.rl_content = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.view_bottom = finder.findRequiredViewAsType(source, R.id.view_bottom, "field 'view_bottom'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the last line of the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_content = null;
    target.magic_indicator = null;
    target.viewPager = null;
    target.view_bottom = null;

    this.target = null;
  }
}
