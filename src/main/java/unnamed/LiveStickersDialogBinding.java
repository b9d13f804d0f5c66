/*
 * Copies the dialog's one recycler view from the source view into its field when constructed and
 * clears that field on unbind. A second unbind call throws because target is already null by then.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.LiveStickersDialog;

public class LiveStickersDialogBinding<T extends LiveStickersDialog> implements Unbinder {
  protected T target;

  public LiveStickersDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;

    this.target = null;
  }
}
