/*
 * Fills seven view fields of the envelope detail dialog from source by id, each cast to its
 * declared type through the Finder, which fails if an id is missing or the type does not match. No
 * listeners are attached, so iv_close is only stored here. Unbind just nulls the fields and throws
 * if called twice.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.ReceiveEnvelopesDetailDialog;

public class ReceiveEnvelopesDetailDialogBinder<T extends ReceiveEnvelopesDetailDialog> implements Unbinder {
  protected T target;

  public ReceiveEnvelopesDetailDialogBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_empty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // This id comes from the cn.smssdk.gui R class, not com.mm.michat.R like the others, and the
    // lookup in source uses that value.
    target.tv_name = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_rob_money = finder.findRequiredViewAsType(source, R.id.tv_rob_money, "field 'tv_rob_money'", TextView.class);
    target.tv_bottom_text = finder.findRequiredViewAsType(source, R.id.tv_bottom_text, "field 'tv_bottom_text'", TextView.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", ImageView.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_empty = null;
    target.tv_name = null;
    target.tv_rob_money = null;
    target.tv_bottom_text = null;
    target.cir_head = null;
    target.iv_close = null;
    target.recycler_view = null;

    // Nulling target marks the binder as spent for the check above.
    this.target = null;
  }
}
