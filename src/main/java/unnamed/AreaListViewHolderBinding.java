/*
 * Looks up the text view and row layout of one search-list holder by id in the given source,
 * stores them on the holder, and releases both on unbind.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.SearchActivity;

public class AreaListViewHolderBinding<T extends SearchActivity.AreaListViewHolder> implements Unbinder {
  protected T target;

  public AreaListViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_tag = finder.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.layout_itme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layout_itme'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_tag = null;
    target.layout_itme = null;

    this.target = null;
  }
}
