/*
 * Binds nine views of RankActivityK1: a rank layout with rank and remark text, a scrolling tab
 * indicator, a view pager, a web view with its container and close text, and an explain image.
 * Unbind nulls all nine and then the target.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RankActivityK1;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class RankActivityK1Binding<T extends RankActivityK1> implements Unbinder {
  protected T target;

  public RankActivityK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_my_rank = finder.findRequiredViewAsType(source, R.id.ll_my_rank, "field 'll_my_rank'", LinearLayout.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // This id is requested as ScrollIndicatorView, so the view in the layout must be that class or
    // a subclass, or the type check throws.
    target.rank_magic_indicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rank_magic_indicator'", ScrollIndicatorView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The web view, its container and close text are looked up separately, so all three ids must
    // exist in the same layout as the pager.
    target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
    target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
    target.ivRankexplain = finder.findRequiredViewAsType(source, R.id.iv_rankexplain, "field 'ivRankexplain'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_my_rank = null;
    target.tv_ranking = null;
    target.tv_remark = null;
    target.rank_magic_indicator = null;
    target.viewPager = null;
    target.wvAd = null;
    target.rlAd = null;
    target.tvCloseadweb = null;
    target.ivRankexplain = null;

    // Releasing target after its fields means a repeat call is caught by the guard rather than
    // writing to a released activity.
    this.target = null;
  }
}
