/*
 * Binds an indicator, a pager and a back image into the activity, and routes back-image clicks to
 * onViewClicked() through a debouncing listener. unbind first nulls the activity's fields, then
 * detaches the listener through a reference kept here, then drops the target.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.FriendActivityforhuliao;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FriendActivityHuliaoBinder<T extends FriendActivityforhuliao> implements Unbinder {
  protected T target;

  /**
   * Holds the back view after ivBack is cleared, so unbind can still remove its listener.
   */
  private View viewIvBack;

  public FriendActivityHuliaoBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rankMagicIndicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rankMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The untyped lookup keeps the raw View for the listener; castView then checks that it is an
    // ImageView before storing it in the field.
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.ivback, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rankMagicIndicator = null;
    target.viewPager = null;
    target.ivBack = null;

    // Removing the listener drops the anonymous class's captured reference to target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    this.target = null;
  }
}
