/*
 * Binds the privilege detail dialog. Three display views are looked up by id and stored in the
 * target, and the close view forwards debounced clicks to target.onViewClick. Unbind clears those
 * fields and the listener, and it may be called only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.PrivilegeDetailDialog;

public class PrivilegeDetailDialogBinder<T extends PrivilegeDetailDialog> implements Unbinder {
  protected T target;

  private View closeView;

  public PrivilegeDetailDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.iv_bg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_level = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_explain = finder.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
    // The close view is bound only for its click, so closeView is the only reference kept for
    // unbind.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_bg = null;
    target.tv_level = null;
    target.tv_explain = null;

    // Detaching the listener releases the captured target from the view.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
