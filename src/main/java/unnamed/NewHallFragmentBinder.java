/*
 * Looks up seven views of a NewHallFragment layout by id and stores them in the fragment's fields,
 * among them the app bar, a WebView and a ViewPager. unbind clears all seven again. All binding
 * happens in the constructor, so the fields are usable as soon as it returns. After unbind they
 * are null, and the binder cannot be reused.
 */
package unnamed;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.NewHallFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewHallFragmentBinder<T extends NewHallFragment> implements Unbinder {
  protected T target;

  /**
   * If any lookup fails, the constructor throws partway, leaving the fields assigned before the
   * failure set and the rest untouched.
   */
  public NewHallFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.hallMagicIndicator = finder.findRequiredViewAsType(source, R.id.hall_magic_indicator, "field 'hallMagicIndicator'", MagicIndicator.class);
    target.ivAddtrends = finder.findRequiredViewAsType(source, R.id.iv_addtrends, "field 'ivAddtrends'", ImageView.class);
    target.hallContent = finder.findRequiredViewAsType(source, R.id.hall_content, "field 'hallContent'", CoordinatorLayout.class);
    target.appBar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivStatusbg = null;
    target.hallMagicIndicator = null;
    target.ivAddtrends = null;
    target.hallContent = null;
    target.appBar = null;
    target.webview = null;
    target.viewPager = null;

    // Clearing target last makes any later unbind hit the IllegalStateException above.
    this.target = null;
  }
}
