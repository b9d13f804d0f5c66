/*
 * Binds a VIP list row holder's tag label and row container by id, and clears both fields in
 * unbind. The holder must exist first, and unbind may run only once.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.SearchActivity;

public class VipListViewHolderBinding<T extends SearchActivity.VipListViewHolder> implements Unbinder {
  protected T target;

  public VipListViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_tag = finder.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    // layout_itme is a required RelativeLayout. If the row layout lacks this id, the Finder throws
    // here, after tv_tag has already been set.
    target.layout_itme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layout_itme'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_tag = null;
    target.layout_itme = null;

    this.target = null;
  }
}
