/*
 * Binds tv_title, check_box and ll_check_box onto the target and sends clicks on ll_check_box and
 * rb_sure to the target's onViewClick through debounced listeners. Unbind nulls the three fields
 * and then detaches both listeners through the views held here. A second unbind throws.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.smssdk.gui.R;

import com.mm.michat.zego.dialog.GoLuckDialog;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

public class GoLuckDialogBinding<T extends GoLuckDialog> implements Unbinder {
  protected T target;

  private View checkBoxView;
  private View sureView;

  public GoLuckDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Only tv_title resolves against the imported R class; the other ids are fully qualified with
    // a different R package.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.check_box = finder.findRequiredViewAsType(source, com.mm.michat.R.id.check_box, "field 'check_box'", SmoothHookCheckBox.class);
    // The row's LinearLayout is both a target field and a click source, so the raw View is reused
    // after castView types it.
    view = finder.findRequiredView(source, com.mm.michat.R.id.ll_check_box, "field 'll_check_box' and method 'onViewClick'");
    target.ll_check_box = finder.castView(view, com.mm.michat.R.id.ll_check_box, "field 'll_check_box'", LinearLayout.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // rb_sure has no target field; sureView is the only reference unbind can use to remove its
    // listener.
    view = finder.findRequiredView(source, com.mm.michat.R.id.rb_sure, "method 'onViewClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.check_box = null;
    target.ll_check_box = null;

    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
