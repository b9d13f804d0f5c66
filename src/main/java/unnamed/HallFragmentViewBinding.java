/*
 * Looks up five views for a HallFragment (status image, magic indicator, view pager, title text
 * and add image) and writes them to the target's fields. unbind nulls the same five fields and
 * then target. No listeners are attached, so nothing needs to be detached. A repeat unbind throws
 * IllegalStateException.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.HallFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HallFragmentViewBinding<T extends HallFragment> implements Unbinder {
  protected T target;

  public HallFragmentViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.hallMagicIndicator = finder.findRequiredViewAsType(source, R.id.hall_magic_indicator, "field 'hallMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    // The target field here is iv_addtrends. The sibling bindings assign the same id to a field
    // named ivAddtrends, so renaming either field means changing this binding too.
    target.iv_addtrends = finder.findRequiredViewAsType(source, R.id.iv_addtrends, "field 'iv_addtrends'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.hallMagicIndicator = null;
    target.viewPager = null;
    target.singletitle = null;
    target.iv_addtrends = null;

    this.target = null;
  }
}
