/*
 * Binds the mark-list holder's text view and row layout from the source at construction and drops
 * both references on unbind.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.SearchActivity;

public class MarkListViewHolderBinding<T extends SearchActivity.MarkListViewHolder> implements Unbinder {
  protected T target;

  public MarkListViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_tag = finder.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.layout_itme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layout_itme'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_tag = null;
    target.layout_itme = null;

    // Target is cleared last, so a repeat unbind hits the null check above rather than touching a
    // holder already released.
    this.target = null;
  }
}
