/*
 * Binds a PhotoView, a ProgressBar and an ImageView of SingleHeadPhoPreviewActivity into its
 * fields through Butter Knife, with no listeners attached. unbind nulls the three fields and may
 * run once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SingleHeadPhoPreviewActivity;

import uk.co.senab.photoview.PhotoView;

public class SingleHeadPhoPreviewBinding<T extends SingleHeadPhoPreviewActivity> implements Unbinder {
  protected T target;

  public SingleHeadPhoPreviewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // PhotoView comes from the uk.co.senab photoview library, so the layout element at R.id.pv
    // must be that class for the typed lookup to succeed.
    target.pv = finder.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PhotoView.class);
    target.pb = finder.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pv = null;
    target.pb = null;
    target.ivTopback = null;

    this.target = null;
  }
}
