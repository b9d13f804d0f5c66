/*
 * Binds the views of a location-description layout into the target's fields and wires the back
 * arrow's click to target.onViewClicked; unbind reverses this. Each lookup is required, so a
 * missing id fails at construction with the quoted field name.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.GetLocationDescActivity;
import com.mm.michat.widget.ClearEditText;

public class LocationActivityBinder<T extends GetLocationDescActivity> implements Unbinder {
  protected T target;

  private View topBackView;

  public LocationActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.view_top = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.pbLading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLading'", ProgressBar.class);
    // Looked up as a plain View first so the same view can both be cast into ivTopback and receive
    // the click listener.
    View view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    // Kept so unbind can detach the listener after target.ivTopback has been nulled.
    topBackView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cetLocation = finder.findRequiredViewAsType(source, R.id.cet_location, "field 'cetLocation'", ClearEditText.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AppCompatTextView.class);
    target.rvLocationresult = finder.findRequiredViewAsType(source, R.id.rv_locationresult, "field 'rvLocationresult'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_top = null;
    target.pbLading = null;
    target.ivTopback = null;
    target.cetLocation = null;
    target.tvHint = null;
    target.rvLocationresult = null;

    topBackView.setOnClickListener(null);
    topBackView = null;

    this.target = null;
  }
}
