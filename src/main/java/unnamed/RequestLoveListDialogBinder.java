/*
 * Binds a title TextView, a MagicIndicator and a ViewPager from source into the dialog's fields.
 * unbind clears them and the target, and throws IllegalStateException on a second call.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.smssdk.gui.R;

import com.mm.michat.collect.dialog.RequestLoveListDialog;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RequestLoveListDialogBinder<T extends RequestLoveListDialog> implements Unbinder {
  protected T target;

  public RequestLoveListDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // tv_title is looked up through cn.smssdk.gui.R, and the indicator and pager through
    // com.mm.michat.R. Any missing id fails during construction.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, com.mm.michat.R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, com.mm.michat.R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.magic_indicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
