package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.*;

/** Binds the views of ChooseTopicActivity that it marks with @BindView. */
public class ChooseTopicActivityUnbinder<T extends ChooseTopicActivity> implements Unbinder {
  protected T target;

  public ChooseTopicActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;


    this.target = null;
  }
}
