/*
 * Connects RoomFragmentK1's ll_single_list, pile_layout and tv_single_num fields to their views by
 * id and clears them in unbind. The binding holds the fragment in target until then.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.collect.widget.PileLayout;

public class RoomFragmentK1Binding<T extends RoomFragmentK1> implements Unbinder {
  protected T target;

  /**
   * All three lookups are required and typed, so a missing id or a view of another class makes
   * construction fail.
   */
  public RoomFragmentK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    target.ll_single_list = finder.findRequiredViewAsType(source, R.id.ll_single_list, "field 'll_single_list'", LinearLayout.class);
    target.pile_layout = finder.findRequiredViewAsType(source, R.id.pile_layout, "field 'pile_layout'", PileLayout.class);
    target.tv_single_num = finder.findRequiredViewAsType(source, R.id.tv_single_num, "field 'tv_single_num'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target also serves as the unbound marker: once it is null, further calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_single_list = null;
    target.pile_layout = null;
    target.tv_single_num = null;

    this.target = null;
  }
}
