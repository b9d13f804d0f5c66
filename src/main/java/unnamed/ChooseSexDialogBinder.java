/*
 * Binds the views of a sex-choice dialog layout to fields of a dialog instance and routes clicks
 * on five of them to a single handler. The constructor looks up each view by resource id through
 * the Finder and casts it to the field's type. For clickable views it also keeps the raw view, so
 * unbind can detach that view's listener. unbind may run only once; afterwards the dialog's bound
 * fields are null and the binder no longer refers to the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.login.ui.dialog.ChooseSexDialog;

public class ChooseSexDialogBinder<T extends ChooseSexDialog> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here as well as in the target, so unbind can still clear their
   * listeners after it has nulled the target's fields.
   */
  private View ivBackView;

  private View rlManView;

  private View rlLadyView;

  private View rbCommitView;

  private View tvUseagreement2View;

  /**
   * Every lookup here is required, so source must already contain the dialog's full layout when
   * this runs.
   */
  public ChooseSexDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source; the quoted description names the
    // field and the method for that error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener is debounced. The iv_back, rl_man, rl_lady, rb_commit and tv_useagreement2
    // views all call the same onViewClicked, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step, because the binder keeps no
    // separate reference to them.
    target.llChoosesex = finder.findRequiredViewAsType(source, R.id.ll_choosesex, "field 'llChoosesex'", LinearLayout.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_man, "field 'rlMan' and method 'onViewClicked'");
    target.rlMan = finder.castView(view, R.id.rl_man, "field 'rlMan'", RelativeLayout.class);
    rlManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_lady, "field 'rlLady' and method 'onViewClicked'");
    target.rlLady = finder.castView(view, R.id.rl_lady, "field 'rlLady'", RelativeLayout.class);
    rlLadyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInvieationcode = finder.findRequiredViewAsType(source, R.id.et_invieationcode, "field 'etInvieationcode'", EditText.class);
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", TextView.class);
    rbCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.layoutChoosesex = finder.findRequiredViewAsType(source, R.id.layout_choosesex, "field 'layoutChoosesex'", RelativeLayout.class);
    target.layoutUseagreement = finder.findRequiredViewAsType(source, R.id.layout_useagreement, "field 'layoutUseagreement'", RelativeLayout.class);
    target.cbHint = finder.findRequiredViewAsType(source, R.id.cb_hint, "field 'cbHint'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.tv_useagreement2, "field 'tvUseagreement2' and method 'onViewClicked'");
    target.tvUseagreement2 = finder.castView(view, R.id.tv_useagreement2, "field 'tvUseagreement2'", TextView.class);
    tvUseagreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutInvateCode = finder.findRequiredViewAsType(source, R.id.layout_invate_code, "field 'layoutInvateCode'", LinearLayout.class);
    target.imgInvateTipsOn = finder.findRequiredViewAsType(source, R.id.img_invate_tips_on, "field 'imgInvateTipsOn'", ImageView.class);
    target.imgInvateTipsOff = finder.findRequiredViewAsType(source, R.id.img_invate_tips_off, "field 'imgInvateTipsOff'", ImageView.class);
    target.layoutInvateClick = finder.findRequiredViewAsType(source, R.id.layout_invate_click, "field 'layoutInvateClick'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.llChoosesex = null;
    target.rlTitle = null;
    target.rlMan = null;
    target.rlLady = null;
    target.etInvieationcode = null;
    target.rbCommit = null;
    target.progress = null;
    target.layoutChoosesex = null;
    target.layoutUseagreement = null;
    target.cbHint = null;
    target.tvUseagreement2 = null;
    target.layoutInvateCode = null;
    target.imgInvateTipsOn = null;
    target.imgInvateTipsOff = null;
    target.layoutInvateClick = null;

    // Listeners are removed so the views stop holding the anonymous listener classes, which
    // capture the dialog.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlManView.setOnClickListener(null);
    rlManView = null;
    rlLadyView.setOnClickListener(null);
    rlLadyView = null;
    rbCommitView.setOnClickListener(null);
    rbCommitView = null;
    tvUseagreement2View.setOnClickListener(null);
    tvUseagreement2View = null;

    this.target = null;
  }
}
