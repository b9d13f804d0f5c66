/*
 * Binds two TextViews and a SwitchButton of a SystemSettingActivity.SettingViewHolder into the
 * holder's fields with Butter Knife. unbind nulls them and may run once.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.smssdk.gui.R;

import com.mm.framework.widget.SwitchButton;
import com.mm.michat.personal.ui.activity.SystemSettingActivity;

public class SystemSettingViewHolderBinding<T extends SystemSettingActivity.SettingViewHolder> implements Unbinder {
  protected T target;

  public SystemSettingViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // tv_name is resolved through the imported cn.smssdk.gui.R class, while the next two ids use
    // the fully qualified com.mm.michat.R. Changing the import changes which id this lookup uses.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.sbSwitchbutton = finder.findRequiredViewAsType(source, com.mm.michat.R.id.sb_switchbutton, "field 'sbSwitchbutton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvDesc = null;
    target.sbSwitchbutton = null;

    this.target = null;
  }
}
