/*
 * Binds the three views of a SystemSettingActivity2.SettingButtonViewHolder item, two TextViews
 * and a SwitchButton, into the holder's fields via Butter Knife, with no click handling. unbind
 * nulls them and can run once.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;

public class SettingButtonViewHolderBinding<T extends SystemSettingActivity2.SettingButtonViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each of the three ids must exist under source with the stated type, or the finder throws
   * during construction.
   */
  public SettingButtonViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvButtoname = finder.findRequiredViewAsType(source, R.id.tv_buttoname, "field 'tvButtoname'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.sbSwitchbutton = finder.findRequiredViewAsType(source, R.id.sb_switchbutton, "field 'sbSwitchbutton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvButtoname = null;
    target.tvHint = null;
    target.sbSwitchbutton = null;

    this.target = null;
  }
}
