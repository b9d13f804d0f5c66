/*
 * Butter Knife binding for SeeLocationActivity. The constructor binds the map, title and address
 * views into the activity's fields. It attaches debounced click listeners to the back button and
 * the route-query text, and both pass the clicked view to target.onViewClicked. unbind nulls every
 * field, detaches both listeners through the views it kept, and clears target, so calling it twice
 * throws IllegalStateException.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.amap.api.maps2d.MapView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.SeeLocationActivity;

public class SeeLocationActivityBinding<T extends SeeLocationActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from target.ivTopback because unbind nulls that field before removing the listener.
   */
  private View ivTopbackView;

  private View tvQueryrouteView;

  public SeeLocationActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // view_top is bound untyped, with no cast, unlike the other fields.
    target.view_top = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.rlMap = finder.findRequiredViewAsType(source, R.id.rlMap, "field 'rlMap'", RelativeLayout.class);
    View view;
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
    view = finder.findRequiredView(source, R.id.tv_queryroute, "field 'tvQueryroute' and method 'onViewClicked'");
    target.tvQueryroute = finder.castView(view, R.id.tv_queryroute, "field 'tvQueryroute'", AppCompatTextView.class);
    tvQueryrouteView = view;
    // Both clickable views call the same onViewClicked handler, which must branch on the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAdresstitle = finder.findRequiredViewAsType(source, R.id.tv_adresstitle, "field 'tvAdresstitle'", AppCompatTextView.class);
    target.tvAdress = finder.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, because target is null once the first call has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_top = null;
    target.mMapView = null;
    target.rlMap = null;
    target.ivTopback = null;
    target.tvCentertitle = null;
    target.tvQueryroute = null;
    target.tvAdresstitle = null;
    target.tvAdress = null;

    // Detaching here keeps a later tap from reaching an activity whose bound fields are already
    // null.
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    tvQueryrouteView.setOnClickListener(null);
    tvQueryrouteView = null;

    this.target = null;
  }
}
