package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.*;

/** Binds the views of HourUserMountViewHolder that it marks with @BindView. */
public class HourUserMountViewHolder_Unbinder<T extends HourUserMountViewHolder> implements Unbinder {
  protected T target;

  public HourUserMountViewHolder_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.iv_mount = finder.findRequiredViewAsType(source, R.id.iv_mount, "field 'iv_mount'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_isselected = finder.findRequiredViewAsType(source, R.id.iv_isselected, "field 'iv_isselected'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_mount = null;
    target.tv_name = null;
    target.iv_isselected = null;


    this.target = null;
  }
}
