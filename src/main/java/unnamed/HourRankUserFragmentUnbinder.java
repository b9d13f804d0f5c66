package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.TextView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.*;

/** Binds the views of HourRankUserFragment that it marks with @BindView. */
public class HourRankUserFragmentUnbinder<T extends HourRankUserFragment> implements Unbinder {
  protected T target;

  public HourRankUserFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.tv_rank = finder.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_head = finder.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_contribution = finder.findRequiredViewAsType(source, R.id.tv_contribution, "field 'tv_contribution'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;
    target.tv_rank = null;
    target.tv_head = null;
    target.tv_nickname = null;
    target.tv_contribution = null;


    this.target = null;
  }
}
