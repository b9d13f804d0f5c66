package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.*;

/** Binds the views of MountsFragment that it marks with @BindView. */
public class FragmentBinder<T extends MountsFragment> implements Unbinder {
  protected T target;

  public FragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    target.tv_jifen = finder.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_jifen_name = finder.findRequiredViewAsType(source, R.id.tv_jifen_name, "field 'tv_jifen_name'", TextView.class);
    target.rl_jifen = finder.findRequiredViewAsType(source, R.id.rl_jifen, "field 'rl_jifen'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_view = null;
    target.tv_jifen = null;
    target.tv_jifen_name = null;
    target.rl_jifen = null;


    this.target = null;
  }
}
