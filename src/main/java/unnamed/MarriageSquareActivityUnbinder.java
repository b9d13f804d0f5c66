package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.LinearLayout;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.activity.*;

/** Binds the views of MarriageSquareActivity that it marks with @BindView. */
public class MarriageSquareActivityUnbinder<T extends MarriageSquareActivity> implements Unbinder {
  protected T target;

  public MarriageSquareActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.ll_publish_blind = finder.findRequiredViewAsType(source, R.id.ll_publish_blind, "field 'll_publish_blind'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.ll_publish_blind = null;


    this.target = null;
  }
}
