package unnamed;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.MarriageSquareFragment;

/**
 * Binds the marriage list and its publish button; the layout must hold both ids with these types.
 */
public class MarriageSquareFragmentBinding<T extends MarriageSquareFragment> implements Unbinder {
  protected T target;

  public MarriageSquareFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.ll_publish_blind = finder.findRequiredViewAsType(source, R.id.ll_publish_blind, "field 'll_publish_blind'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.ll_publish_blind = null;

    this.target = null;
  }
}
