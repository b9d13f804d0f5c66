/*
 * Binds fifteen views of the SystemSettingAccountActivity layout into the activity's fields
 * through Butter Knife: five SuperTextViews, five ImageViews, three RelativeLayouts and two
 * TextViews. No click listeners are set here, so any click handling for these views has to be
 * attached elsewhere. unbind nulls all fifteen fields and the target, and a second call throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingAccountActivity;

public class SystemSettingAccountBinding<T extends SystemSettingAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Lookups run in the listed order. If one id is absent, the finder throws and the fields bound
   * before it stay set on the activity.
   */
  public SystemSettingAccountBinding(T target, Finder finder, Object source) {
    this.target = target;

    // devide01 is typed as an ImageView, so the layout element with that id must be an ImageView
    // or a subclass for the cast to pass.
    target.devide01 = finder.findRequiredViewAsType(source, R.id.devide01, "field 'devide01'", ImageView.class);
    target.rlBindphone = finder.findRequiredViewAsType(source, R.id.rl_bindphone, "field 'rlBindphone'", RelativeLayout.class);
    target.stvBindweixin = finder.findRequiredViewAsType(source, R.id.stv_bindweixin, "field 'stvBindweixin'", SuperTextView.class);
    target.stvBindqq = finder.findRequiredViewAsType(source, R.id.stv_bindqq, "field 'stvBindqq'", SuperTextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvHintcontent = finder.findRequiredViewAsType(source, R.id.tv_hintcontent, "field 'tvHintcontent'", TextView.class);
    target.ivHinticon = finder.findRequiredViewAsType(source, R.id.iv_hinticon, "field 'ivHinticon'", ImageView.class);
    target.rlAccountManager = finder.findRequiredViewAsType(source, R.id.rl_account_manager, "field 'rlAccountManager'", RelativeLayout.class);
    target.stvDestoryuserid = finder.findRequiredViewAsType(source, R.id.stv_destoryuserid, "field 'stvDestoryuserid'", SuperTextView.class);
    target.stvLockapp = finder.findRequiredViewAsType(source, R.id.stv_lockapp, "field 'stvLockapp'", SuperTextView.class);
    target.rlSetuserpwd = finder.findRequiredViewAsType(source, R.id.rl_setuserpwd, "field 'rlSetuserpwd'", RelativeLayout.class);
    target.ivSetpwdmore = finder.findRequiredViewAsType(source, R.id.iv_setpwdmore, "field 'ivSetpwdmore'", ImageView.class);
    target.tvSetpwdhintcontent = finder.findRequiredViewAsType(source, R.id.tv_setpwdhintcontent, "field 'tvSetpwdhintcontent'", TextView.class);
    target.ivSetpwdhinticon = finder.findRequiredViewAsType(source, R.id.iv_setpwdhinticon, "field 'ivSetpwdhinticon'", ImageView.class);
    target.stvExitlogin = finder.findRequiredViewAsType(source, R.id.stv_exitlogin, "field 'stvExitlogin'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check makes unbind single-use: the first call clears target at its end, so a repeat
    // call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.devide01 = null;
    target.rlBindphone = null;
    target.stvBindweixin = null;
    target.stvBindqq = null;
    target.ivMore = null;
    target.tvHintcontent = null;
    target.ivHinticon = null;
    target.rlAccountManager = null;
    target.stvDestoryuserid = null;
    target.stvLockapp = null;
    target.rlSetuserpwd = null;
    target.ivSetpwdmore = null;
    target.tvSetpwdhintcontent = null;
    target.ivSetpwdhinticon = null;
    target.stvExitlogin = null;

    // Dropping target releases the binding's reference to the activity.
    this.target = null;
  }
}
