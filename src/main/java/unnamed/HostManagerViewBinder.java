package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import android.support.v4.view.ViewPager;
import android.view.View;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.liveroom.ui.*;

/** Binds the views of HostManagerActivity that it marks with @BindView. */
public class HostManagerViewBinder<T extends HostManagerActivity> implements Unbinder {
  protected T target;

  public HostManagerViewBinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.view_top = finder.findRequiredViewAsType(source, R.id.view_top, "field 'view_top'", View.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonTabLayout = null;
    target.viewPager = null;
    target.view_top = null;


    this.target = null;
  }
}
