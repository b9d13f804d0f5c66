/*
 * Wires the box dialog's views into its fields. The close icon and the receive text also get
 * debounced click listeners, and both listeners call the dialog's onViewClick with the clicked
 * view, so that method must tell the two apart by view. The title and the list are only stored.
 * The two clickable views are kept in private fields so unbind can remove their listeners after it
 * clears the dialog's fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.OnLiveBoxDialog;

public class OnLiveBoxDialogBinding<T extends OnLiveBoxDialog> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach this listener; receiveView below has the same role.
   */
  private View closeView;

  private View receiveView;

  public OnLiveBoxDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClick'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This id is taken from a different resource class than the other ids, yet the lookup still
    // requires it to be present in the same source view.
    target.tv_title = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tv_title'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_receive, "field 'tv_receive' and method 'onViewClick'");
    target.tv_receive = finder.castView(view, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    receiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_close = null;
    target.tv_title = null;
    target.tv_receive = null;
    target.recycler_view = null;

    closeView.setOnClickListener(null);
    closeView = null;
    receiveView.setOnClickListener(null);
    receiveView = null;

    this.target = null;
  }
}
