/*
 * Binds a GiftFragment's dot row, empty-state layout and gift list into its fields through the
 * Finder, which requires each view to exist with the expected type. unbind nulls the fields and
 * the target, and a second call throws IllegalStateException.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.fragment.GiftFragment;
import com.mm.michat.chat.ui.widget.GiftMsgRecycleView;

public class GiftFragmentBinding<T extends GiftFragment> implements Unbinder {
  protected T target;

  public GiftFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.llDot = finder.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    target.rl_empty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", GiftMsgRecycleView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llDot = null;
    target.rl_empty = null;
    target.recycler_view = null;

    // Clearing the target is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
