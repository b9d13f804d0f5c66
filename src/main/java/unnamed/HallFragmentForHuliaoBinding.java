/*
 * Binds seven views of a HallFragmentforhuliao from source: a status background image, a magic
 * indicator, a view pager, a title text, an add image, a web view and an easy recycler list. None
 * of them gets a click listener, so unbind only has to null the seven target fields and then
 * target itself. Every lookup is required, and a second unbind throws IllegalStateException.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.HallFragmentforhuliao;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HallFragmentForHuliaoBinding<T extends HallFragmentforhuliao> implements Unbinder {
  protected T target;

  public HallFragmentForHuliaoBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.hallMagicIndicator = finder.findRequiredViewAsType(source, R.id.hall_magic_indicator, "field 'hallMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.ivAddtrends = finder.findRequiredViewAsType(source, R.id.iv_addtrends, "field 'ivAddtrends'", ImageView.class);
    // These two lookups are required, like the rest. The layout given as source must therefore
    // contain both a web view and the hall_adlist recycler, or construction throws.
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.hallAdlist = finder.findRequiredViewAsType(source, R.id.hall_adlist, "field 'hallAdlist'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target becomes null only at the end of a successful unbind, so this check is what makes
    // unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.hallMagicIndicator = null;
    target.viewPager = null;
    target.singletitle = null;
    target.ivAddtrends = null;
    target.webview = null;
    target.hallAdlist = null;

    this.target = null;
  }
}
