/*
 * Binds three views of HeadPhoPreviewActivity: tvPager as a RoundButton, the ImageView ivTopback
 * and a HackyViewPager. Only ivTopback gets a debounced click listener, which calls
 * target.onViewClicked with no arguments. Its view is also stored privately so unbind can detach
 * the listener after the fields are nulled.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.ninegrid.preview.HackyViewPager;
import com.mm.michat.personal.ui.activity.HeadPhoPreviewActivity;

public class HeadPhoPreviewActivityBinding<T extends HeadPhoPreviewActivity> implements Unbinder {
  protected T target;

  private View ivTopbackView;

  public HeadPhoPreviewActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // tvPager is requested as a RoundButton; the cast is checked against that class, so any other
    // view class under tv_pager makes the constructor throw.
    target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
    View view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPager = null;
    target.ivTopback = null;
    target.viewPager = null;

    // This runs after the fields are nulled, which is why the view is reached through
    // ivTopbackView instead of target.ivTopback.
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;

    this.target = null;
  }
}
