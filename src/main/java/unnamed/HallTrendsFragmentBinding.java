/*
 * Assigns a tab layout, a web view, an ad container, a close-ad text and a view pager from source
 * to a HallTrendsFragment. unbind clears those five fields and then target. Every lookup is
 * required, so a layout lacking any id throws while binding. A second unbind throws
 * IllegalStateException.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.HallTrendsFragment;

public class HallTrendsFragmentBinding<T extends HallTrendsFragment> implements Unbinder {
  protected T target;

  public HallTrendsFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    // This text is only bound to a field and gets no listener here, so any click handling for it
    // must be set up by the fragment itself.
    target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.webview = null;
    target.rlAd = null;
    target.tvCloseadweb = null;
    target.viewPager = null;

    this.target = null;
  }
}
