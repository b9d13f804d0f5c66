package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import android.support.v4.view.ViewPager;
import android.widget.TextView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.*;

/** Binds the views of ChooseFriendListActivity that it marks with @BindView and its @OnClick handlers. */
public class ChooseFriendListBinding<T extends ChooseFriendListActivity> implements Unbinder {
  protected T target;
  private View viewiv_title_goback;

  public ChooseFriendListBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_title_goback, "method 'onViewClick'");
    viewiv_title_goback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.commonTabLayout = null;
    target.tv_title = null;

    viewiv_title_goback.setOnClickListener(null);
    viewiv_title_goback = null;

    this.target = null;
  }
}
