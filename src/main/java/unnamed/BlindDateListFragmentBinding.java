package unnamed;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlindDateListFragment;

/**
 * Binds the fragment's list, its empty-state layout and the empty-state button.
 */
public class BlindDateListFragmentBinding<T extends BlindDateListFragment> implements Unbinder {
  protected T target;

  public BlindDateListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing view or wrong type makes binding throw, so the layout must keep these ids.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.rl_empty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.rb_empty = finder.findRequiredViewAsType(source, R.id.rb_empty, "field 'rb_empty'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.rl_empty = null;
    target.rb_empty = null;

    // Clearing the target marks the binding as spent.
    this.target = null;
  }
}
