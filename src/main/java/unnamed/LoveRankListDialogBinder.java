/*
 * Binds a title TextView, the txt_devote TextView and an EasyRecyclerView from source into the
 * dialog's fields. unbind nulls them and the target, and a second call throws
 * IllegalStateException.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.smssdk.gui.R;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.collect.dialog.LoveRankListDialog;

public class LoveRankListDialogBinder<T extends LoveRankListDialog> implements Unbinder {
  protected T target;

  public LoveRankListDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // tv_title's id comes from cn.smssdk.gui.R and the other two from com.mm.michat.R. A missing
    // id fails here, during construction.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.txt_devote = finder.findRequiredViewAsType(source, com.mm.michat.R.id.txt_devote, "field 'txt_devote'", TextView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, com.mm.michat.R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.txt_devote = null;
    target.recycler_view = null;

    this.target = null;
  }
}
