/*
 * Butter Knife binding for MyLocationActivity. The constructor assigns the map, place-list,
 * progress and title-bar views to the activity's fields. The back, right-text and search-opener
 * views also get debounced click listeners that pass the clicked view to target.onViewClicked.
 * unbind nulls each field, detaches those three listeners through the views it stored, and clears
 * target. A repeated unbind therefore throws IllegalStateException.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps2d.MapView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.MyLocationActivity;

public class MyLocationActivityBinding<T extends MyLocationActivity> implements Unbinder {
  /**
   * Non-null only while bound. unbind sets it to null as its final step.
   */
  protected T target;

  private View ivTopbackView;

  private View tvRightView;

  private View ivOpenserachView;

  public MyLocationActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view_top is bound as a plain View, so no cast or type check is applied to it.
    target.view_top = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mRlMap = finder.findRequiredViewAsType(source, R.id.rlMap, "field 'mRlMap'", RelativeLayout.class);
    target.mRvPOI = finder.findRequiredViewAsType(source, R.id.rvPOI, "field 'mRvPOI'", EasyRecyclerView.class);
    target.mPb = finder.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", ProgressBar.class);
    View view;
    // The description names both the field and the click method, so a missing view reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", AppCompatTextView.class);
    // tv_right resolves through cn.smssdk.gui.R rather than the app's R class, so the layout must
    // use that id.
    view = finder.findRequiredView(source, cn.smssdk.gui.R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, cn.smssdk.gui.R.id.tv_right, "field 'tvRight'", AppCompatTextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_openserach, "field 'ivOpenserach' and method 'onViewClicked'");
    target.ivOpenserach = finder.castView(view, R.id.iv_openserach, "field 'ivOpenserach'", ImageView.class);
    ivOpenserachView = view;
    // All three clickable views share the single onViewClicked handler, which has to tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNormaltitle = finder.findRequiredViewAsType(source, R.id.rl_normaltitle, "field 'rlNormaltitle'", RelativeLayout.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.llMap = finder.findRequiredViewAsType(source, R.id.ll_map, "field 'llMap'", LinearLayout.class);
    target.rlLocationdetaillist = finder.findRequiredViewAsType(source, R.id.rl_locationdetaillist, "field 'rlLocationdetaillist'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_top = null;
    target.mMapView = null;
    target.mRlMap = null;
    target.mRvPOI = null;
    target.mPb = null;
    target.ivTopback = null;
    target.tvCentertitle = null;
    target.tvRight = null;
    target.ivOpenserach = null;
    target.rlNormaltitle = null;
    target.rlTitlebar = null;
    target.llMap = null;
    target.rlLocationdetaillist = null;

    // The stored views are used here because the matching target fields were already nulled above.
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivOpenserachView.setOnClickListener(null);
    ivOpenserachView = null;

    this.target = null;
  }
}
