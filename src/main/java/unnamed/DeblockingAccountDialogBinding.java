/*
 * Binds the account-unblocking dialog's title, password field, hint and container into the target
 * dialog's fields. It routes clicks on three views (the clear icon, the commit button and the
 * close icon) to one onViewClicked, which receives the clicked view as its argument. Construction
 * requires every id to be present. unbind clears all seven fields, detaches the three listeners
 * and drops the target, after which another unbind throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.DeblockingAccountDialog;

public class DeblockingAccountDialogBinding<T extends DeblockingAccountDialog> implements Unbinder {
  protected T target;

  /**
   * These three references exist only so unbind can detach the listeners set in the constructor.
   */
  private View cleanpdView;

  private View rbCommitView;

  private View ivCloseView;

  public DeblockingAccountDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvDeblocktitle = finder.findRequiredViewAsType(source, R.id.tv_deblocktitle, "field 'tvDeblocktitle'", TextView.class);
    target.etDeblockpd = finder.findRequiredViewAsType(source, R.id.et_deblockpd, "field 'etDeblockpd'", EditText.class);
    view = finder.findRequiredView(source, R.id.cleanpd, "field 'cleanpd' and method 'onViewClicked'");
    target.cleanpd = finder.castView(view, R.id.cleanpd, "field 'cleanpd'", ImageView.class);
    cleanpdView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    rbCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llDeblockaccount = finder.findRequiredViewAsType(source, R.id.ll_deblockaccount, "field 'llDeblockaccount'", LinearLayout.class);
    // Clicks on the close icon go to the same handler as the clear and commit views, with the
    // clicked view passed as its argument.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDeblocktitle = null;
    target.etDeblockpd = null;
    target.cleanpd = null;
    target.rbCommit = null;
    target.llDeblockaccount = null;
    target.ivClose = null;
    target.tv_hint = null;

    // Each anonymous listener refers to the target, so detaching them drops that hold along with
    // the view references.
    cleanpdView.setOnClickListener(null);
    cleanpdView = null;
    rbCommitView.setOnClickListener(null);
    rbCommitView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
