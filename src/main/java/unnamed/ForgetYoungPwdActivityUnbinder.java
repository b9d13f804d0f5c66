/*
 * Binds ten views of ForgetYoungPwdActivity from a source into the activity's fields, including a
 * VerificationCodeEditText under the id vcedcode, and clears them all in unbind. Each lookup is
 * required and typed, so a missing id or a view of the wrong class makes the constructor throw.
 * unbind must follow construction and can run only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.ForgetYoungPwdActivity;
import com.mm.michat.personal.widget.VerificationCodeEditText;

public class ForgetYoungPwdActivityUnbinder<T extends ForgetYoungPwdActivity> implements Unbinder {
  protected T target;

  public ForgetYoungPwdActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tvCodetitle = finder.findRequiredViewAsType(source, R.id.tv_codetitle, "field 'tvCodetitle'", TextView.class);
    target.tvPhonenumhint = finder.findRequiredViewAsType(source, R.id.tv_phonenumhint, "field 'tvPhonenumhint'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The layout id is vcedcode while the field is vcedCode; the description string carries the
    // field name, so a failed lookup points at the Java field rather than only at the id.
    target.vcedCode = finder.findRequiredViewAsType(source, R.id.vcedcode, "field 'vcedCode'", VerificationCodeEditText.class);
    target.llSetpager = finder.findRequiredViewAsType(source, R.id.ll_setpager, "field 'llSetpager'", LinearLayout.class);
    target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // On a second unbind target is already null, so the call fails fast instead of touching the
    // fields of a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.rlTitlebar = null;
    target.tvCodetitle = null;
    target.tvPhonenumhint = null;
    target.tvHint = null;
    target.vcedCode = null;
    target.llSetpager = null;
    target.tvCommit = null;

    this.target = null;
  }
}
