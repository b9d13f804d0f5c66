/*
 * Binds a tag TextView and its RelativeLayout row container into a list view holder. unbind nulls
 * both fields and the holder reference, and a second call throws IllegalStateException.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.dialog.ScreenDialog;

public class ScreenDialogMarkBinder<T extends ScreenDialog.MarkListViewHolder> implements Unbinder {
  protected T target;

  public ScreenDialogMarkBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Both are required lookups, so a row layout missing either id fails here.
    target.tv_tag = finder.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.layout_itme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layout_itme'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_tag = null;
    target.layout_itme = null;

    this.target = null;
  }
}
