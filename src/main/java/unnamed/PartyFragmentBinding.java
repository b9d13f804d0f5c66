/*
 * Puts the WebView of a PartyFragment into its webView field, looked up by id from a source
 * through a Finder, and nulls that field on unbind so the fragment stops holding the view.
 */
package unnamed;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PartyFragment;

public class PartyFragmentBinding<T extends PartyFragment> implements Unbinder {
  protected T target;

  public PartyFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;

    this.target = null;
  }
}
