/*
 * Binds the search screen's thirty-six view fields to views found under source. These include the
 * query box, the range seek bar with its min/max labels, filter rows and their lists, the result
 * lists, and two rows of four text labels. No listeners are attached here, so unbind only has to
 * null the fields and then drop its reference to the activity. Lookups run top to bottom.
 * this.target is set before any of them, so a failing lookup leaves the activity partly bound.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaygoo.widget.RangeSeekBar;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.SearchActivity;

public class SearchActivityBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and a later unbind throws.
   */
  protected T target;

  public SearchActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Looked up without a type check, unlike every other field here. The view may be of any class,
    // and target.view_top must be typed to accept a plain View.
    target.view_top = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvMin = finder.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvMax = finder.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    // Range slider from the jaygoo RangeSeekBar library. tvMin and tvMax above are separate
    // TextViews, not part of the slider.
    target.sb_range = finder.findRequiredViewAsType(source, R.id.sb_range, "field 'sb_range'", RangeSeekBar.class);
    target.tvReset = finder.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    // The field names differ from the ids (recyclerSearch is bound to easyrectclerview_search,
    // recyclerResult to easyrectclerview_result). Renaming an id in the layout means editing the
    // id argument here, not the field.
    target.recyclerSearch = finder.findRequiredViewAsType(source, R.id.easyrectclerview_search, "field 'recyclerSearch'", EasyRecyclerView.class);
    target.rl_saerch = finder.findRequiredViewAsType(source, R.id.rl_saerch, "field 'rl_saerch'", RelativeLayout.class);
    target.ll_searchresult = finder.findRequiredViewAsType(source, R.id.ll_searchresult, "field 'll_searchresult'", LinearLayout.class);
    target.recyclerResult = finder.findRequiredViewAsType(source, R.id.easyrectclerview_result, "field 'recyclerResult'", EasyRecyclerView.class);
    target.ll_auth = finder.findRequiredViewAsType(source, R.id.ll_auth, "field 'll_auth'", LinearLayout.class);
    target.ll_vip = finder.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    target.ll_area = finder.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_mark = finder.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    // The three filter lists (area, certificate, vip) are each paired with a TextView label bound
    // just before them, and all three lists are required in the layout.
    target.easyrectclerview_search_area = finder.findRequiredViewAsType(source, R.id.easyrectclerview_search_area, "field 'easyrectclerview_search_area'", EasyRecyclerView.class);
    target.tv_certificate = finder.findRequiredViewAsType(source, R.id.tv_certificate, "field 'tv_certificate'", TextView.class);
    target.easyrectclerview_search_certificate = finder.findRequiredViewAsType(source, R.id.easyrectclerview_search_certificate, "field 'easyrectclerview_search_certificate'", EasyRecyclerView.class);
    target.tv_vip = finder.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.easyrectclerview_search_vip = finder.findRequiredViewAsType(source, R.id.easyrectclerview_search_vip, "field 'easyrectclerview_search_vip'", EasyRecyclerView.class);
    // This id comes from cn.smssdk.gui.R, not the app's own R. The lookup succeeds only if a view
    // with that id exists in the inflated layout, and it throws otherwise.
    target.iv_clear = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.ll_search_total = finder.findRequiredViewAsType(source, R.id.ll_search_total, "field 'll_search_total'", LinearLayout.class);
    target.layout_clear_searchhistory = finder.findRequiredViewAsType(source, R.id.layout_clear_searchhistory, "field 'layout_clear_searchhistory'", LinearLayout.class);
    // Four "top" labels and, after the ll_search_down container, four "down" labels. Each is bound
    // separately, so adding a fifth means adding both a lookup and a matching null in unbind.
    target.tv_top1 = finder.findRequiredViewAsType(source, R.id.tv_top1, "field 'tv_top1'", TextView.class);
    target.tv_top2 = finder.findRequiredViewAsType(source, R.id.tv_top2, "field 'tv_top2'", TextView.class);
    target.tv_top3 = finder.findRequiredViewAsType(source, R.id.tv_top3, "field 'tv_top3'", TextView.class);
    target.tv_top4 = finder.findRequiredViewAsType(source, R.id.tv_top4, "field 'tv_top4'", TextView.class);
    target.ll_search_down = finder.findRequiredViewAsType(source, R.id.ll_search_down, "field 'll_search_down'", LinearLayout.class);
    target.tv_down1 = finder.findRequiredViewAsType(source, R.id.tv_down1, "field 'tv_down1'", TextView.class);
    target.tv_down2 = finder.findRequiredViewAsType(source, R.id.tv_down2, "field 'tv_down2'", TextView.class);
    target.tv_down3 = finder.findRequiredViewAsType(source, R.id.tv_down3, "field 'tv_down3'", TextView.class);
    target.tv_down4 = finder.findRequiredViewAsType(source, R.id.tv_down4, "field 'tv_down4'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is nulled here, in the same order. A field added
    // above must also be added to this list, or it keeps its view after unbind.
    target.view_top = null;
    target.iv_back = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.tvMin = null;
    target.tvMax = null;
    target.sb_range = null;
    target.tvReset = null;
    target.tvSure = null;
    target.recyclerSearch = null;
    target.rl_saerch = null;
    target.ll_searchresult = null;
    target.recyclerResult = null;
    target.ll_auth = null;
    target.ll_vip = null;
    target.ll_area = null;
    target.tv_age = null;
    target.tv_mark = null;
    target.tv_area = null;
    target.easyrectclerview_search_area = null;
    target.tv_certificate = null;
    target.easyrectclerview_search_certificate = null;
    target.tv_vip = null;
    target.easyrectclerview_search_vip = null;
    target.iv_clear = null;
    target.ll_search_total = null;
    target.layout_clear_searchhistory = null;
    target.tv_top1 = null;
    target.tv_top2 = null;
    target.tv_top3 = null;
    target.tv_top4 = null;
    target.ll_search_down = null;
    target.tv_down1 = null;
    target.tv_down2 = null;
    target.tv_down3 = null;
    target.tv_down4 = null;

    // Dropped last, so the guard at the top catches any later call.
    this.target = null;
  }
}
