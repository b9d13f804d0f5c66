/*
 * Binds thirteen views from source into target's fields, among them a MagicIndicator, a ViewPager,
 * an EditText, a RelativeLayout and an EasyRecyclerView, and on unbind nulls each of them before
 * releasing target.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.MainFragmentforhuliao;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainFragmentforhuliaoBinding<T extends MainFragmentforhuliao> implements Unbinder {
  protected T target;

  public MainFragmentforhuliaoBinding(T target, Finder finder, Object source) {
    // Stored first so that unbind, which reads this field, clears the same target these lookups
    // fill.
    this.target = target;

    // A lookup that finds no view for its id, or finds one of another class, throws and stops
    // construction; the quoted field name appears in the resulting message.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.mainMagicIndicator = finder.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mainMagicIndicator'", MagicIndicator.class);
    target.singletitle = finder.findRequiredViewAsType(source, R.id.singletitle, "field 'singletitle'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivRank = finder.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClean = finder.findRequiredViewAsType(source, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rlAdcontent = finder.findRequiredViewAsType(source, R.id.rl_adcontent, "field 'rlAdcontent'", RelativeLayout.class);
    // main_adlist is bound as EasyRecyclerView, so the layout's view at that id must be that
    // class.
    target.mainAdlist = finder.findRequiredViewAsType(source, R.id.main_adlist, "field 'mainAdlist'", EasyRecyclerView.class);
    target.imgSimulateVideoCall = finder.findRequiredViewAsType(source, R.id.img_simulate_video_call, "field 'imgSimulateVideoCall'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here instead of repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Keep this list in step with the constructor: any bound field left out stays pointing at its
    // view.
    target.ivStatusbg = null;
    target.mainMagicIndicator = null;
    target.singletitle = null;
    target.viewPager = null;
    target.ivSearch = null;
    target.ivRank = null;
    target.llSearch = null;
    target.etSearch = null;
    target.ivClean = null;
    target.tvSearch = null;
    target.rlAdcontent = null;
    target.mainAdlist = null;
    target.imgSimulateVideoCall = null;

    this.target = null;
  }
}
