/*
 * Binds the target dialog's two description texts, cancel and confirm texts, check-box row and
 * box, tip text and divider. Clicks on cancel, confirm and the check-box row go to the dialog's
 * onViewClick through DebouncingOnClickListener, which ignores further clicks until the main
 * thread's next pass. The three clickable views are also kept in private fields, so unbind can
 * detach their listeners after clearing the target's fields. A second unbind throws
 * IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

public class OnMicTimeOutDialogBinder<T extends OnMicTimeOutDialog> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's listener after tv_cancel on the target is nulled.
   */
  private View cancelView;

  private View sureView;

  private View checkBoxView;

  public OnMicTimeOutDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_describe1 = finder.findRequiredViewAsType(source, R.id.tv_describe1, "field 'tv_describe1'", TextView.class);
    target.tv_describe2 = finder.findRequiredViewAsType(source, R.id.tv_describe2, "field 'tv_describe2'", TextView.class);
    View view;
    // One lookup serves both the field and the listener: findRequiredView fetches the view,
    // castView checks its type, and the same View receives the click handler.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    // The listener captures target, so unbind must detach it as well as null the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClick'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_check_box, "field 'll_check_box' and method 'onViewClick'");
    target.ll_check_box = finder.castView(view, R.id.ll_check_box, "field 'll_check_box'", LinearLayout.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.check_box = finder.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", SmoothHookCheckBox.class);
    target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.view_divider = finder.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_describe1 = null;
    target.tv_describe2 = null;
    target.tv_cancel = null;
    target.tv_sure = null;
    target.ll_check_box = null;
    target.check_box = null;
    target.tv_tips = null;
    target.view_divider = null;

    // Listeners are removed through the saved views, because the typed fields on target are
    // already null at this point.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;

    this.target = null;
  }
}
