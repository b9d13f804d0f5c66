/*
 * Binds seventeen views of ForgetUserLoginActivity from a source into the activity's fields, and
 * unbind nulls every one of them and then the target reference. No listeners are attached, so no
 * view references are kept beyond the target's own fields. Each lookup is required and checked
 * against the requested class, so a missing id or a view of another class makes the constructor
 * throw.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.ForgetUserLoginActivity;

public class ForgetUserLoginActivityUnbinder<T extends ForgetUserLoginActivity> implements Unbinder {
  protected T target;

  public ForgetUserLoginActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in order and stop at the first id that is not found, which throws; fields bound
    // before that point stay set and later ones stay unassigned.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    // ivTopback is bound only as a field here; unlike FindAccountActivityUnbinder, no click
    // listener is attached, so unbind has no listener to remove.
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.rlPhone = finder.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.tvCountrycode = finder.findRequiredViewAsType(source, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivCleanphone = finder.findRequiredViewAsType(source, R.id.iv_cleanphone, "field 'ivCleanphone'", ImageView.class);
    target.tvPhonenumhint = finder.findRequiredViewAsType(source, R.id.tv_phonenumhint, "field 'tvPhonenumhint'", TextView.class);
    target.etAuthcode = finder.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    target.tvGetauthcode = finder.findRequiredViewAsType(source, R.id.tv_getauthcode, "field 'tvGetauthcode'", TextView.class);
    target.llSetpager = finder.findRequiredViewAsType(source, R.id.ll_setpager, "field 'llSetpager'", LinearLayout.class);
    target.ivClearpassword = finder.findRequiredViewAsType(source, R.id.iv_clearpassword, "field 'ivClearpassword'", ImageView.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // cbHidepassword is requested as a CheckBox; if the layout puts a view of another class under
    // cb_hidepassword, the cast fails and the constructor throws.
    target.cbHidepassword = finder.findRequiredViewAsType(source, R.id.cb_hidepassword, "field 'cbHidepassword'", CheckBox.class);
    target.ll_countrycode = finder.findRequiredViewAsType(source, R.id.ll_countrycode, "field 'll_countrycode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is non-null from construction until the end of unbind,
    // and null after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.rlTitlebar = null;
    target.tvCommit = null;
    target.rlPhone = null;
    target.tvCountrycode = null;
    target.etPhone = null;
    target.ivCleanphone = null;
    target.tvPhonenumhint = null;
    target.etAuthcode = null;
    target.tvGetauthcode = null;
    target.llSetpager = null;
    target.ivClearpassword = null;
    target.etPassword = null;
    target.cbHidepassword = null;
    target.ll_countrycode = null;

    // Clearing the reference releases the activity from this object and makes any later unbind
    // call throw at the check above.
    this.target = null;
  }
}
