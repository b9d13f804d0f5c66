/*
 * Binds the progress bar, help icon and WebView of a WeekStarDialog by id, and clears those fields
 * on unbind. No click handlers are wired here, and a second unbind throws.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.WeekStarDialog;

public class WeekStarDialogBinder<T extends WeekStarDialog> implements Unbinder {
  protected T target;

  public WeekStarDialogBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.iv_help = finder.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);
    // The WebView is only referenced here. unbind nulls the field but does not destroy the
    // WebView.
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress_bar = null;
    target.iv_help = null;
    target.web_view = null;

    this.target = null;
  }
}
