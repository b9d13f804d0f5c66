/*
 * Binds the tab strip and pager of a RankContentFragment. The constructor looks both up by id,
 * casting the tab strip to FriendCommonTabLayout, and unbind() nulls both fields and the target.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.widget.FriendCommonTabLayout;
import com.mm.michat.home.ui.fragment.RankContentFragment;

public class RankContentFragmentBinding<T extends RankContentFragment> implements Unbinder {
  protected T target;

  public RankContentFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", FriendCommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This throws on a repeat call, since the first unbind() leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
