/*
 * Binds nine views from source into target's fields: three ImageViews, a MagicIndicator, a
 * TextView, a ViewPager, a LinearLayout and two RecyclerViews. The constructor assigns them in a
 * fixed order and unbind clears the same fields before dropping target.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.MainFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainFragmentBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  public MainFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Views are looked up in source, which the Finder treats as the root to search; a missing id
    // or wrong view class throws here and aborts construction.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.mainMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mainMagicIndicator'", MagicIndicator.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.iv_toprank = finder.findRequiredViewAsType(source, R.id.iv_toprank, "field 'iv_toprank'", ImageView.class);
    target.ll_select = finder.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.iv_search = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.horizontal_recyclerView = finder.findRequiredViewAsType(source, R.id.horizontal_recyclerView, "field 'horizontal_recyclerView'", RecyclerView.class);
    target.search_recyclerView = finder.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'search_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null only at the end of unbind, so this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.mainMagicIndicator = null;
    target.singletitle = null;
    target.viewPager = null;
    target.iv_toprank = null;
    target.ll_select = null;
    target.iv_search = null;
    target.horizontal_recyclerView = null;
    target.search_recyclerView = null;

    // Once this is null, this binding no longer keeps the fragment reachable.
    this.target = null;
  }
}
