/*
 * Binds nineteen views of the SetUserPwdActivity layout, five of them EditText inputs, into the
 * activity's fields via Butter Knife. Clicks on four of these views go to the activity's single
 * onViewClicked. All lookups happen in the constructor, which needs the inflated layout in source.
 * unbind later nulls every field, detaches the four listeners, and may run only once.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SetUserPwdActivity;

public class SetUserPwdBinding<T extends SetUserPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four View fields keeps a clickable view so unbind can clear its listener. The
   * listener captures target, so leaving it attached would keep the activity reachable from the
   * view.
   */
  private View tvCommitView;

  private View ivHidepasswordView;

  private View ivHidepassword2View;

  private View tvForgetloginpwdView;

  /**
   * Each required lookup throws if its id is missing from source. A layout change that drops one
   * of these ids therefore fails at bind time, not later as a null field.
   */
  public SetUserPwdBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so the View argument is the only thing that
        // tells onViewClicked which control was tapped.
        target.onViewClicked(p0);
      }
    });
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvPhonenumber = finder.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tvPhonenumber'", TextView.class);
    // Password inputs are bound as EditText; if the layout element at this id were another class,
    // the typed lookup would throw.
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_hidepassword, "field 'ivHidepassword' and method 'onViewClicked'");
    target.ivHidepassword = finder.castView(view, R.id.iv_hidepassword, "field 'ivHidepassword'", ImageView.class);
    ivHidepasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPasswordagain = finder.findRequiredViewAsType(source, R.id.et_passwordagain, "field 'etPasswordagain'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_hidepassword2, "field 'ivHidepassword2' and method 'onViewClicked'");
    target.ivHidepassword2 = finder.castView(view, R.id.iv_hidepassword2, "field 'ivHidepassword2'", ImageView.class);
    ivHidepassword2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint2 = finder.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    target.llSetuserloginpwd = finder.findRequiredViewAsType(source, R.id.ll_setuserloginpwd, "field 'llSetuserloginpwd'", LinearLayout.class);
    target.etOldpwd = finder.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'etOldpwd'", EditText.class);
    // This id must name a design-library TextInputLayout in the layout, or the typed lookup fails.
    target.textInputLayoutName = finder.findRequiredViewAsType(source, R.id.textInputLayoutName, "field 'textInputLayoutName'", TextInputLayout.class);
    target.etNewpwd = finder.findRequiredViewAsType(source, R.id.et_newpwd, "field 'etNewpwd'", EditText.class);
    target.etNewpwdagain = finder.findRequiredViewAsType(source, R.id.et_newpwdagain, "field 'etNewpwdagain'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_forgetloginpwd, "field 'tvForgetloginpwd' and method 'onViewClicked'");
    target.tvForgetloginpwd = finder.castView(view, R.id.tv_forgetloginpwd, "field 'tvForgetloginpwd'", TextView.class);
    tvForgetloginpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChangeuserloginpwd = finder.findRequiredViewAsType(source, R.id.ll_changeuserloginpwd, "field 'llChangeuserloginpwd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; without it, the listener fields, already null, would throw a
    // NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitlebar = null;
    target.ivStatusbg = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvCommit = null;
    target.tvHint = null;
    target.tvPhonenumber = null;
    target.etPassword = null;
    target.ivHidepassword = null;
    target.etPasswordagain = null;
    target.ivHidepassword2 = null;
    target.tvHint2 = null;
    target.llSetuserloginpwd = null;
    target.etOldpwd = null;
    target.textInputLayoutName = null;
    target.etNewpwd = null;
    target.etNewpwdagain = null;
    target.tvForgetloginpwd = null;
    target.llChangeuserloginpwd = null;

    // Listeners are detached through the saved View fields rather than target's fields, which were
    // nulled just above.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivHidepasswordView.setOnClickListener(null);
    ivHidepasswordView = null;
    ivHidepassword2View.setOnClickListener(null);
    ivHidepassword2View = null;
    tvForgetloginpwdView.setOnClickListener(null);
    tvForgetloginpwdView = null;

    // Clearing target last marks this binding as spent for the guard above.
    this.target = null;
  }
}
