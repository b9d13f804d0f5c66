/*
 * Binds the six row views of RequestLoveListFragment.RequestLoveViewHolder to its fields on
 * construction and nulls them in unbind. There are no click listeners, so unbinding is just
 * clearing the fields and then dropping the target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.RequestLoveListFragment;

public class RequestLoveViewHolderBinding<T extends RequestLoveListFragment.RequestLoveViewHolder> implements Unbinder {
  protected T target;

  /**
   * A missing id makes the required lookup fail, and the description string names the field in
   * that error.
   */
  public RequestLoveViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    // view_sex is fetched with findRequiredView, so it keeps the plain View type and gets no cast
    // check.
    target.view_sex = finder.findRequiredView(source, R.id.view_sex, "field 'view_sex'");
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_info = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.rb_request = finder.findRequiredViewAsType(source, R.id.rb_request, "field 'rb_request'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cir_head = null;
    target.view_sex = null;
    target.iv_sex = null;
    target.tv_name = null;
    target.tv_info = null;
    target.rb_request = null;

    this.target = null;
  }
}
