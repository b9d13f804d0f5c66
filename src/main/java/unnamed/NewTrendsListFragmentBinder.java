/*
 * Binds a NewTrendsListFragment's go-to-top image and its EasyRecyclerView, and routes clicks on
 * the image to target.onViewClick(). The binder keeps its own reference to the clicked view, so
 * unbind can detach the listener after the fragment's fields are nulled.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.NewTrendsListFragment;

public class NewTrendsListFragmentBinder<T extends NewTrendsListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.iv_go_top so the listener can still be removed in unbind after that
   * field has been cleared.
   */
  private View goTopView;

  public NewTrendsListFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_go_top, "field 'iv_go_top' and method 'onViewClick'");
    target.iv_go_top = finder.castView(view, R.id.iv_go_top, "field 'iv_go_top'", ImageView.class);
    goTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_go_top = null;
    target.recyclerView = null;

    // The listener captures target, so detaching it stops the view from keeping the fragment
    // reachable after unbind.
    goTopView.setOnClickListener(null);
    goTopView = null;
    this.target = null;
  }
}
