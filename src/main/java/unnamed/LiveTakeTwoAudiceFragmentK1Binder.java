/*
 * Assigns the TagFlowLayout with id flow_layout under source to the fragment's flow_layout field,
 * and the lookup throws if that view is missing. unbind clears the field and nulls target, so
 * calling it twice throws IllegalStateException.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveTakeTwoAudiceFragmentK1;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LiveTakeTwoAudiceFragmentK1Binder<T extends LiveTakeTwoAudiceFragmentK1> implements Unbinder {
  protected T target;

  public LiveTakeTwoAudiceFragmentK1Binder(T target, Finder finder, Object source) {
    this.target = target;

    target.flow_layout = finder.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flow_layout = null;

    this.target = null;
  }
}
