/*
 * Binds eleven views of a LockSelfAccountDialog, among them two EditText fields and a CheckBox.
 * Five of them get debounced click listeners that all call the dialog's onViewClicked(View) with
 * the clicked view. The five clickable views are also stored here, because unbind nulls the
 * dialog's fields first and then needs these references to detach the listeners. target is cleared
 * last and marks the binder as used, so unbind throws if called again.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;

public class LockSelfAccountDialogBinder<T extends LockSelfAccountDialog> implements Unbinder {
  protected T target;

  /**
   * There is one field per listener view, in the order they are bound; each is set in the
   * constructor and cleared in unbind.
   */
  private View viewTvCancle;

  private View viewTvCommit;

  private View viewIvClose;

  private View viewCleanpd;

  private View viewCleanagainpd;

  public LockSelfAccountDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The first five lookups are plain; if one fails, construction throws before any listener is
    // attached.
    target.tvLocktitle = finder.findRequiredViewAsType(source, R.id.tv_locktitle, "field 'tvLocktitle'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.etLockpd = finder.findRequiredViewAsType(source, R.id.et_lockpd, "field 'etLockpd'", EditText.class);
    target.etLockpdagain = finder.findRequiredViewAsType(source, R.id.et_lockpdagain, "field 'etLockpdagain'", EditText.class);
    target.ishidepd = finder.findRequiredViewAsType(source, R.id.ishidepd, "field 'ishidepd'", CheckBox.class);
    // Binding a clickable view takes four steps: fetch the raw View, cast it into the dialog
    // field, keep it here, then install a listener that captures the final target.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llLockaccount is bound between the listener views, so a failure here leaves tvCancle and
    // tvCommit already wired to the dialog.
    target.llLockaccount = finder.findRequiredViewAsType(source, R.id.ll_lockaccount, "field 'llLockaccount'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All five listeners call the same method and pass v, so the clicked widget is identified only
    // by that view argument.
    view = finder.findRequiredView(source, R.id.cleanpd, "field 'cleanpd' and method 'onViewClicked'");
    target.cleanpd = finder.castView(view, R.id.cleanpd, "field 'cleanpd'", ImageView.class);
    viewCleanpd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanagainpd, "field 'cleanagainpd' and method 'onViewClicked'");
    target.cleanagainpd = finder.castView(view, R.id.cleanagainpd, "field 'cleanagainpd'", ImageView.class);
    viewCleanagainpd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLocktitle = null;
    target.tvHint = null;
    target.etLockpd = null;
    target.etLockpdagain = null;
    target.ishidepd = null;
    target.tvCancle = null;
    target.tvCommit = null;
    target.llLockaccount = null;
    target.ivClose = null;
    target.cleanpd = null;
    target.cleanagainpd = null;

    // Detaching the five listeners releases their captured reference to the dialog, so a dialog
    // view that outlives the binder no longer reaches it.
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewCleanpd.setOnClickListener(null);
    viewCleanpd = null;
    viewCleanagainpd.setOnClickListener(null);
    viewCleanagainpd = null;

    this.target = null;
  }
}
