/*
 * Assigns the target's progress_bar, iv_close and web_view from required views in the source.
 * Unbind nulls all three and then its own target, so it may run only once. Nothing here loads
 * content into the WebView or attaches listeners.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.FirstPunchDialog;

public class FirstPunchDialogBinding<T extends FirstPunchDialog> implements Unbinder {
  protected T target;

  public FirstPunchDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // The lookup checks the type, so a view under this id that is not a WebView makes construction
    // throw.
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress_bar = null;
    target.iv_close = null;
    target.web_view = null;

    this.target = null;
  }
}
