package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.widget.ImageView;
import android.widget.TextView;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.*;

/** Binds the views of FragmentforUserGiftWallSmallHead that it marks with @BindView and its @OnClick handlers. */
public class FragmentforUserGiftWallSmallHeadUnbinder<T extends FragmentforUserGiftWallSmallHead> implements Unbinder {
  protected T target;
  private View viewiv_title_close;

  public FragmentforUserGiftWallSmallHeadUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycler_list = finder.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_title_close, "field 'iv_title_close' and method 'onViewClicked'");
    target.iv_title_close = finder.castView(view, R.id.iv_title_close, "field 'iv_title_close'", ImageView.class);
    viewiv_title_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.recycler_list = null;
    target.iv_title_close = null;

    viewiv_title_close.setOnClickListener(null);
    viewiv_title_close = null;

    this.target = null;
  }
}
