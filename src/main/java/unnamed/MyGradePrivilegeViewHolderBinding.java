/*
 * Binds the image, privilege-name and guard-button views of a MyGradePrivilegeViewHolder from a
 * source via ButterKnife's Finder. unbind releases those references so the holder stops pointing
 * at the views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.MyGradePrivilegeViewHolder;

public class MyGradePrivilegeViewHolderBinding<T extends MyGradePrivilegeViewHolder> implements Unbinder {
  protected T target;

  public MyGradePrivilegeViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_privilege_name = finder.findRequiredViewAsType(source, R.id.tv_privilege_name, "field 'tv_privilege_name'", TextView.class);
    // The guard view must be a RoundButton; a view of another type fails the required lookup.
    target.rb_guard = finder.findRequiredViewAsType(source, R.id.rb_guard, "field 'rb_guard'", RoundButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against clearing twice: the target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_privilege_name = null;
    target.rb_guard = null;

    this.target = null;
  }
}
