package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.smssdk.gui.R;

import com.mm.michat.collect.dialog.SingleDogTeamSBDialog;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the title, chooser text, indicator and pager of the dialog to its fields.
 */
public class SingleDogTeamSBDialogBinding<T extends SingleDogTeamSBDialog> implements Unbinder {
  protected T target;

  public SingleDogTeamSBDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Only the title id is taken from the SDK's R class; the rest use the app's R. Each lookup
    // throws if the view is absent or has another type.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_choose = finder.findRequiredViewAsType(source, com.mm.michat.R.id.tv_choose, "field 'tv_choose'", TextView.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, com.mm.michat.R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, com.mm.michat.R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so callers must keep track of whether they already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_choose = null;
    target.magic_indicator = null;
    target.viewPager = null;

    // Dropping the target lets the dialog be collected and marks this binding as used.
    this.target = null;
  }
}
