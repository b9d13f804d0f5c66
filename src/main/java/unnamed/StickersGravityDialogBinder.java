/*
 * Binds the single list of a StickersGravityDialog by id and clears it on unbind. A repeat unbind
 * throws.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.StickersGravityDialog;

public class StickersGravityDialogBinder<T extends StickersGravityDialog> implements Unbinder {
  protected T target;

  public StickersGravityDialogBinder(T target, Finder finder, Object source) {
    this.target = target;

    // This is a plain RecyclerView, unlike the EasyRecyclerView lookups in the other binders here.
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
