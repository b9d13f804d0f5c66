/*
 * Binds four views of MyKnapsack from a source: a support-library ViewPager, a MagicIndicator, the
 * ImageView iv_title_goback and the TextView tv_righttitle. No listeners are attached, so unbind
 * only nulls the four fields and then the target reference.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyKnapsack;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class KnapsackUnbinder<T extends MyKnapsack> implements Unbinder {
  protected T target;

  public KnapsackUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.conver_magic_indicator = finder.findRequiredViewAsType(source, R.id.conver_magic_indicator, "field 'conver_magic_indicator'", MagicIndicator.class);
    target.iv_title_goback = finder.findRequiredViewAsType(source, R.id.iv_title_goback, "field 'iv_title_goback'", ImageView.class);
    target.tv_righttitle = finder.findRequiredViewAsType(source, R.id.tv_righttitle, "field 'tv_righttitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once unbind has run, target is null and any further call throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.conver_magic_indicator = null;
    target.iv_title_goback = null;
    target.tv_righttitle = null;

    this.target = null;
  }
}
