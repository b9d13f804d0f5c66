/*
 * Butter Knife binder that attaches a GuardPrivilegeViewHolder to its privilege image, name and
 * remark texts and detail image in source. Each is a required lookup that fails on a missing or
 * mistyped view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.GuardPrivilegeViewHolder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class GuardPrivilegeViewBinder<T extends GuardPrivilegeViewHolder> implements Unbinder {
  protected T target;

  public GuardPrivilegeViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_privilege_name = finder.findRequiredViewAsType(source, R.id.tv_privilege_name, "field 'tv_privilege_name'", TextView.class);
    target.tv_privilege_remark = finder.findRequiredViewAsType(source, R.id.tv_privilege_remark, "field 'tv_privilege_remark'", TextView.class);
    target.iv_detail = finder.findRequiredViewAsType(source, R.id.iv_detail, "field 'iv_detail'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once: it nulls the four view fields and then target, so this check rejects
    // a second call with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_privilege_name = null;
    target.tv_privilege_remark = null;
    target.iv_detail = null;

    this.target = null;
  }
}
