package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.luckwheel.WheelSurfView;
import com.mm.michat.liveroom.turntable.*;

/** Binds the views of FragmentforTurntablePage that it marks with @BindView. */
public class TurntablePageViewBinder<T extends FragmentforTurntablePage> implements Unbinder {
  protected T target;

  public TurntablePageViewBinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.wheelSurfView = finder.findRequiredViewAsType(source, R.id.wheelSurfView, "field 'wheelSurfView'", WheelSurfView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wheelSurfView = null;


    this.target = null;
  }
}
