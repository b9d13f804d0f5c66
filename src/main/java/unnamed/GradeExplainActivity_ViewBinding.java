package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.ui.*;

/** Binds the views of GradeExplainActivity that it marks with @BindView. */
public class GradeExplainActivity_ViewBinding<T extends GradeExplainActivity> implements Unbinder {
  protected T target;

  public GradeExplainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;


    this.target = null;
  }
}
