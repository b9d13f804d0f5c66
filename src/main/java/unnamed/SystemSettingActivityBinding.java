/*
 * Binds the recycler list, back image, title text and title layout of the settings item screen,
 * and routes clicks on the back image to the screen's no-argument onViewClicked. The clicked view
 * is kept in ivbackView so unbind can detach its listener after nulling the screen's fields.
 * unbind works once; a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;

public class SystemSettingActivityBinding<T extends SystemSettingItemActivity> implements Unbinder {

  protected T target;

  /**
   * Held apart from target.ivback so unbind can still reach the view to remove its listener.
   */
  private View ivbackView;

  public SystemSettingActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview,
        "field 'easyrectclerview'", EasyRecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivback' and method 'onViewClicked'");
    target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'", ImageView.class);
    ivbackView = view;
    // The debouncing listener drops rapid repeat taps; it captures target, so the view keeps the
    // screen reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvtitle = finder.findRequiredViewAsType(source, R.id.tvtitle,
        "field 'tvtitle'", TextView.class);
    target.rltitle = finder.findRequiredViewAsType(source, R.id.rltitle,
        "field 'rltitle'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerview = null;
    target.ivback = null;
    target.tvtitle = null;
    target.rltitle = null;

    ivbackView.setOnClickListener(null);
    ivbackView = null;

    this.target = null;
  }
}
