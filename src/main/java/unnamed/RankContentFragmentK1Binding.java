/*
 * Binds the tab strip and pager of a RankContentFragmentK1 using the same ids as
 * RankContentFragment, but casts the tab strip to CommonTabLayout. unbind() nulls both fields and
 * the target.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RankContentFragmentK1;

public class RankContentFragmentK1Binding<T extends RankContentFragmentK1> implements Unbinder {
  protected T target;

  public RankContentFragmentK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind() throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
