/*
 * Binds eight views of RankActivity: status and explain images, a tab indicator, a view pager, a
 * web view with its container layout and close text, and a background view. Unbind clears all
 * eight and then the target.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RankActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankActivityBinding<T extends RankActivity> implements Unbinder {
  protected T target;

  public RankActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    // The tab indicator must be a MagicIndicator in the layout, or the typed lookup fails.
    target.rankMagicIndicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rankMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
    target.ivRankexplain = finder.findRequiredViewAsType(source, R.id.iv_rankexplain, "field 'ivRankexplain'", ImageView.class);
    // This view is fetched with findRequiredView and no class, so only its presence is checked and
    // no type check is made.
    target.iv_bg = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, because target was nulled then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.rankMagicIndicator = null;
    target.viewPager = null;
    target.wvAd = null;
    target.rlAd = null;
    target.tvCloseadweb = null;
    target.ivRankexplain = null;
    target.iv_bg = null;

    // Cleared last so the guard above rejects later calls.
    this.target = null;
  }
}
