/*
 * Binds the price-setting screen's six view fields and routes clicks on the back image to the
 * activity's onViewClicked(). The back view is kept in a private field so that unbind can detach
 * its listener after nulling the activity's fields. unbind may run only once, because the second
 * call finds target null and throws.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.SetUserPriceActivity;

public class SetUserPriceActivityBinding<T extends SetUserPriceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener. The activity's own ivTopback field is nulled
   * before that happens.
   */
  private View ivTopbackView;

  public SetUserPriceActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    // castView checks that the already-found view is an ImageView, so one lookup serves both the
    // field and the listener.
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself on the
    // main thread. A fast double tap on back therefore reaches onViewClicked() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // This id is taken from cn.smssdk.gui.R, not the app's R, and must still exist in the inflated
    // layout.
    target.tvRight = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.vpPricecontent = finder.findRequiredViewAsType(source, R.id.vp_pricecontent, "field 'vpPricecontent'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvRight = null;
    target.rlTitlebar = null;
    target.commonTabLayout = null;
    target.vpPricecontent = null;

    // The anonymous listener captures target. Removing it stops the view from keeping the activity
    // reachable after unbind.
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;

    this.target = null;
  }
}
