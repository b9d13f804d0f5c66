/*
 * Butter Knife binder that fills an EnvelopesDetailViewHolder with its head image, name and money
 * views from source, and each lookup is required. unbind later nulls those fields and drops the
 * target, so a repeat unbind throws.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.EnvelopesDetailViewHolder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class EnvelopesDetailViewBinder<T extends EnvelopesDetailViewHolder> implements Unbinder {
  protected T target;

  public EnvelopesDetailViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    // This id comes from the cn.smssdk.gui R class rather than the app's R, so the inflated layout
    // must hold a view with that id.
    target.tv_name = finder.findRequiredViewAsType(source, cn.smssdk.gui.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cir_head = null;
    target.tv_name = null;
    target.tv_money = null;

    this.target = null;
  }
}
