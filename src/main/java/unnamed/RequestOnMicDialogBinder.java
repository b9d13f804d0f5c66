/*
 * Binds the dialog's title, cancel, confirm and money texts and its check box. Debounced clicks on
 * the confirm text and the check-box row go to onViewClick. The check-box row has no field on the
 * target; its View is kept only in checkBoxView so unbind can detach the listener. unbind nulls
 * the five fields, removes both listeners and clears the target, and a second call throws
 * IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.smssdk.gui.R;

import com.mm.michat.collect.dialog.RequestOnMicDialog;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

public class RequestOnMicDialogBinder<T extends RequestOnMicDialog> implements Unbinder {
  protected T target;

  private View sureView;

  private View checkBoxView;

  public RequestOnMicDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // rb_cancel is bound as a field only, and this class attaches no click listener to it.
    target.rb_cancel = finder.findRequiredViewAsType(source, com.mm.michat.R.id.rb_cancel, "field 'rb_cancel'", TextView.class);
    View view;
    view = finder.findRequiredView(source, com.mm.michat.R.id.rb_sure, "field 'rb_sure' and method 'onViewClick'");
    target.rb_sure = finder.castView(view, com.mm.michat.R.id.rb_sure, "field 'rb_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_money = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_money, "field 'tv_money'", TextView.class);
    target.check_box = finder.findRequiredViewAsType(source, com.mm.michat.R.id.check_box, "field 'check_box'", SmoothHookCheckBox.class);
    // The description names only the method, since no field receives this view.
    view = finder.findRequiredView(source, com.mm.michat.R.id.ll_check_box, "method 'onViewClick'");
    checkBoxView = view;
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
    target.rb_cancel = null;
    target.rb_sure = null;
    target.tv_money = null;
    target.check_box = null;

    sureView.setOnClickListener(null);
    sureView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;

    this.target = null;
  }
}
