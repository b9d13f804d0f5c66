/*
 * Looks up nine views into the target's fields and sends clicks on tv_cancel and tv_sure to the
 * target's onViewClick. The two clickable views are also kept in this binding, so unbind can null
 * the target's fields and still reach those views to detach their listeners. Each anonymous
 * listener captures the target. Detaching them ends that reference from the views.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.CenterTipsDialog;

public class CenterTipsDialogBinding<T extends CenterTipsDialog> implements Unbinder {
  protected T target;

  /**
   * These keep the clickable views reachable after unbind has cleared target.tv_cancel and
   * target.tv_sure.
   */
  private View cancelView;
  private View sureView;

  public CenterTipsDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ll_normal = finder.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
    target.ll_toast = finder.findRequiredViewAsType(source, R.id.ll_toast, "field 'll_toast'", LinearLayout.class);
    // This id comes from a different R class than the other lookups, but the view must still exist
    // under the same source.
    target.tv_title = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_describe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    // Where a view needs both a field and a listener, findRequiredView returns the raw View.
    // castView then types it for the field, and the same View gets the listener.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a quick double tap reaches
    // onViewClick once. The clicked view is passed through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.view_divider = finder.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClick'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_toast_title = finder.findRequiredViewAsType(source, R.id.tv_toast_title, "field 'tv_toast_title'", TextView.class);
    target.tv_toast_remark = finder.findRequiredViewAsType(source, R.id.tv_toast_remark, "field 'tv_toast_remark'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_normal = null;
    target.ll_toast = null;
    target.tv_title = null;
    target.tv_describe = null;
    target.tv_cancel = null;
    target.view_divider = null;
    target.tv_sure = null;
    target.tv_toast_title = null;
    target.tv_toast_remark = null;

    // The listeners are cleared after the fields because cancelView and sureView are held here,
    // not on the target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
