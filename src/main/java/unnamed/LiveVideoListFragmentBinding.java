/*
 * Copies six views from source into fields of target when constructed, and sets those fields back
 * to null on unbind. Each lookup goes through the Finder by resource id and fails at construction
 * if the view is absent or not of the given class.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveVideoListFragmentBinding<T extends LiveVideoListFragment> implements Unbinder {
  protected T target;

  public LiveVideoListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_addtrends = finder.findRequiredViewAsType(source, R.id.iv_addtrends, "field 'iv_addtrends'", ImageView.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once: it ends by dropping target, so a second call hits this check and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.magic_indicator = null;
    target.rlTitle = null;
    target.viewPager = null;
    target.iv_addtrends = null;
    target.ivSearch = null;

    // Cleared last so the binding holds no reference to the target after unbinding.
    this.target = null;
  }
}
