/*
 * Looks up the pager and the tab bar of the friend screen and stores them in the activity's
 * fields, then nulls both on unbind so the activity stops holding the views.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.widget.FriendCommonTabLayout;
import com.mm.michat.home.ui.activity.FriendActivity;

public class FriendActivityBinder<T extends FriendActivity> implements Unbinder {
  protected T target;

  public FriendActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in its
    // message, so construction fails before the tab bar is bound.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", FriendCommonTabLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.commonTabLayout = null;

    this.target = null;
  }
}
