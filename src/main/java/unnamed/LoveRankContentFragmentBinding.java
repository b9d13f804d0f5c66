/*
 * Binds two views, a FriendCommonTabLayout and a ViewPager, from source into target's fields, then
 * nulls them on unbind; a missing or mistyped view makes the constructor fail.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.widget.FriendCommonTabLayout;
import com.mm.michat.home.ui.fragment.LoveRankContentFragment;

public class LoveRankContentFragmentBinding<T extends LoveRankContentFragment> implements Unbinder {
  protected T target;

  public LoveRankContentFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", FriendCommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so repeating it throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
