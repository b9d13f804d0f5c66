/*
 * Wires six views of a RankFragmentForFengliao. It uses the same status image, indicator, pager,
 * title and explain image ids as RankFragment, adds a title RelativeLayout, and has no ad views.
 * Each lookup is required, so a missing id or a wrong view class fails the constructor. unbind()
 * clears all six fields and then the target.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RankFragmentForFengliao;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankFragmentForFengliaoBinding<T extends RankFragmentForFengliao> implements Unbinder {
  protected T target;

  public RankFragmentForFengliaoBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.rankMagicIndicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rankMagicIndicator'", MagicIndicator.class);
    // rl_ranktitle is looked up as a RelativeLayout, so changing that view's class in the layout
    // makes this cast fail.
    target.rlRanktitle = finder.findRequiredViewAsType(source, R.id.rl_ranktitle, "field 'rlRanktitle'", RelativeLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.ivRankexplain = finder.findRequiredViewAsType(source, R.id.iv_rankexplain, "field 'ivRankexplain'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Called twice, this throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.rankMagicIndicator = null;
    target.rlRanktitle = null;
    target.viewPager = null;
    target.singletitle = null;
    target.ivRankexplain = null;

    this.target = null;
  }
}
