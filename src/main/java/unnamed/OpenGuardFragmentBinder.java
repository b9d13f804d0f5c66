/*
 * Binds the scroll container, the price row and the privilege list of an OpenGuardFragment by id.
 * unbind nulls those three fields and then the target, so it works only once.
 */
package unnamed;

import android.support.v4.widget.NestedScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.OpenGuardFragment;

public class OpenGuardFragmentBinder<T extends OpenGuardFragment> implements Unbinder {
  protected T target;

  public OpenGuardFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // root_view must be a NestedScrollView in the layout, or the type-checked lookup throws.
    target.root_view = finder.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", NestedScrollView.class);
    target.ll_price = finder.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.recycler_view_privilege = finder.findRequiredViewAsType(source, R.id.recycler_view_privilege, "field 'recycler_view_privilege'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check fails on a second unbind because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root_view = null;
    target.ll_price = null;
    target.recycler_view_privilege = null;

    this.target = null;
  }
}
