package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.*;

/** Binds the views of TrendsListFragment that it marks with @BindView and its @OnClick handlers. */
public class TrendsListFragmentUnbinder<T extends TrendsListFragment> implements Unbinder {
  protected T target;
  private View viewiv_go_top;

  public TrendsListFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.rl_recordtime = finder.findRequiredViewAsType(source, R.id.rl_recordtime, "field 'rl_recordtime'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.iv_go_top, "field 'iv_go_top' and method 'onViewClick'");
    target.iv_go_top = finder.castView(view, R.id.iv_go_top, "field 'iv_go_top'", ImageView.class);
    viewiv_go_top = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.rl_recordtime = null;
    target.iv_go_top = null;

    viewiv_go_top.setOnClickListener(null);
    viewiv_go_top = null;

    this.target = null;
  }
}
