/*
 * Butter Knife binder that looks up four required views in source and stores them on a
 * GuardPeopleOutLineViewHolder: a CircleImageView head, a guard background ImageView, and
 * user-name and guard-time TextViews. A missing id or a view of the wrong class stops the
 * constructor.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.GuardPeopleOutLineViewHolder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class GuardOutLineViewBinder<T extends GuardPeopleOutLineViewHolder> implements Unbinder {
  protected T target;

  public GuardOutLineViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.iv_guard_bg = finder.findRequiredViewAsType(source, R.id.iv_guard_bg, "field 'iv_guard_bg'", ImageView.class);
    target.tv_user_name = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_guard_time = finder.findRequiredViewAsType(source, R.id.tv_guard_time, "field 'tv_guard_time'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local first. Once target has been nulled, a repeat unbind is refused
    // with IllegalStateException before any field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cir_head = null;
    target.iv_guard_bg = null;
    target.tv_user_name = null;
    target.tv_guard_time = null;

    this.target = null;
  }
}
