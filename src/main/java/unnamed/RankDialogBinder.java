/*
 * Looks up the rank dialog's tab indicator and ViewPager by id and stores them in the target. No
 * clicks are bound, so unbind only nulls the two fields and this.target, and a second call throws.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.RankDialog;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class RankDialogBinder<T extends RankDialog> implements Unbinder {
  protected T target;

  public RankDialogBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", ScrollIndicatorView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields keeps the dialog from holding its views after unbinding.
    target.magic_indicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
