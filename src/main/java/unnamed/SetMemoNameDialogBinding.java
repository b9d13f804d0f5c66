/*
 * Binds eight views of a SetMemoNameDialog and sends clicks on four of them (the clean image and
 * the cancel, clean and commit buttons) to its single onViewClicked method. Each clickable view is
 * stored twice, as the dialog's typed field and as a plain View here, so unbind() can still detach
 * listeners after nulling the dialog's fields. The constructor stops at the first required id that
 * is missing.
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

import cn.smssdk.gui.R;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.home.ui.fragment.SetMemoNameDialog;

public class SetMemoNameDialogBinding<T extends SetMemoNameDialog> implements Unbinder {
  protected T target;

  private View ivCleanView;

  private View rbCancleView;

  private View rbCleanView;

  private View rbCommitView;

  public SetMemoNameDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Only tv_nickname comes from cn.smssdk.gui.R, imported here as R. Every other id is spelled
    // out as com.mm.michat.R, so each resource class must define its own id.
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.etMemoname = finder.findRequiredViewAsType(source, com.mm.michat.R.id.et_memoname, "field 'etMemoname'", EditText.class);
    View view;
    // findRequiredView returns the plain View. castView then checks that it is an ImageView before
    // storing it in ivClean, and the plain View is kept for the listener.
    view = finder.findRequiredView(source, com.mm.michat.R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = finder.castView(view, com.mm.michat.R.id.iv_clean, "field 'ivClean'", ImageView.class);
    ivCleanView = view;
    // All four listeners call the same onViewClicked, which can tell them apart only by the View
    // it receives. The debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.mm.michat.R.id.rb_cancle, "field 'rbCancle' and method 'onViewClicked'");
    target.rbCancle = finder.castView(view, com.mm.michat.R.id.rb_cancle, "field 'rbCancle'", RoundButton.class);
    rbCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.mm.michat.R.id.rb_clean, "field 'rbClean' and method 'onViewClicked'");
    target.rbClean = finder.castView(view, com.mm.michat.R.id.rb_clean, "field 'rbClean'", RoundButton.class);
    rbCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.mm.michat.R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, com.mm.michat.R.id.rb_commit, "field 'rbCommit'", RoundButton.class);
    rbCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no click handling, so unbind() only nulls their fields.
    target.llSetmemoname = finder.findRequiredViewAsType(source, com.mm.michat.R.id.ll_setmemoname, "field 'llSetmemoname'", LinearLayout.class);
    target.ivHeadpho = finder.findRequiredViewAsType(source, com.mm.michat.R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickname = null;
    target.etMemoname = null;
    target.ivClean = null;
    target.rbCancle = null;
    target.rbClean = null;
    target.rbCommit = null;
    target.llSetmemoname = null;
    target.ivHeadpho = null;

    // Each listener is an anonymous class holding target, and clearing them lets the views drop
    // their hold on the dialog.
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;
    rbCancleView.setOnClickListener(null);
    rbCancleView = null;
    rbCleanView.setOnClickListener(null);
    rbCleanView = null;
    rbCommitView.setOnClickListener(null);
    rbCommitView = null;

    this.target = null;
  }
}
