/*
 * Binds the message fragment's list and WebView from the given source, failing at construction if
 * either view is missing. unbind nulls both fields and drops the target, and throws if called a
 * second time.
 */
package unnamed;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.MsgSingleFragment;

public class MsgSingleBinding<T extends MsgSingleFragment> implements Unbinder {
  protected T target;

  public MsgSingleBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    // The WebView is typed as android.webkit.WebView, so the layout's view must be that class or a
    // subclass of it.
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;
    target.webview = null;

    this.target = null;
  }
}
