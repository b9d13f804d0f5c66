/*
 * Looks up a view pager, a tab layout and a web view in source and assigns them to a
 * FriendListFragment. unbind clears all three and then its own target. Each lookup is required, so
 * a layout missing any of these ids throws while the binding is built.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.widget.FriendCommonTabLayout;
import com.mm.michat.home.ui.fragment.FriendListFragment;

public class FriendListFragmentBinding<T extends FriendListFragment> implements Unbinder {
  protected T target;

  public FriendListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", FriendCommonTabLayout.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Without this check, a second unbind would fail with a NullPointerException on the first
    // assignment below, not with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.commonTabLayout = null;
    target.webview = null;

    this.target = null;
  }
}
