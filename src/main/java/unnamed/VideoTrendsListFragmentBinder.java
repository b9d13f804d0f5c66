/*
 * Binds the single EasyRecyclerView of a VideoTrendsListFragment by its id and clears it on
 * unbind. The lookup throws if the view is missing or of another type.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.VideoTrendsListFragment;

public class VideoTrendsListFragmentBinder<T extends VideoTrendsListFragment> implements Unbinder {
  protected T target;

  public VideoTrendsListFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind can run only once, because the target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
