/*
 * Butter Knife view binding for AnchorChallengeDialog. The constructor finds the three required
 * views in source through the Finder and stores them on the dialog's fields, and unbind nulls them
 * again. unbind may run once per binding: a second call throws IllegalStateException because
 * target is already null.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.AnchorChallengeDialog;

public class AnchorChallengeDialogBinding<T extends AnchorChallengeDialog> implements Unbinder {

  protected T target;

  public AnchorChallengeDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);

    target.iv_help = finder.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);

    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress_bar = null;
    target.iv_help = null;
    target.web_view = null;

    this.target = null;
  }

}
