package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.*;

/** Binds the views of HonorsDetailByIdActivity that it marks with @BindView and its @OnClick handlers. */
public class HonorsDetailByIdBinding<T extends HonorsDetailByIdActivity> implements Unbinder {
  protected T target;
  private View viewiv_title_goback;

  public HonorsDetailByIdBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_goback, "method 'onViewClicked'");
    viewiv_title_goback = view;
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


    viewiv_title_goback.setOnClickListener(null);
    viewiv_title_goback = null;

    this.target = null;
  }
}
