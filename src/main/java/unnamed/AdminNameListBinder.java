package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.view.View;
import android.widget.TextView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.ui.*;

/** Binds the views of AdminNameListActivity that it marks with @BindView. */
public class AdminNameListBinder<T extends AdminNameListActivity> implements Unbinder {
  protected T target;

  public AdminNameListBinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.divider_bottom = finder.findRequiredViewAsType(source, R.id.divider_bottom, "field 'divider_bottom'", View.class);
    target.tv_admin_count = finder.findRequiredViewAsType(source, R.id.tv_admin_count, "field 'tv_admin_count'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;
    target.divider_bottom = null;
    target.tv_admin_count = null;


    this.target = null;
  }
}
