/*
 * Binds eight home screen views into the activity. Clicks on three of them, rbReloading,
 * rbCloseyoungmode and cv_bindphonehint, go through debounced listeners to the activity's single
 * onViewClicked(View). Those three views are also kept in this binder so unbind can remove their
 * listeners after clearing the activity fields; the target reference is dropped last and guards
 * against a repeat call.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.NoScrollViewPager;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.CommonTabLayout.MyCommonTabLayout;
import com.mm.michat.home.ui.activity.HomeActivity;

public class HomeActivityBinder<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * There is one saved view per clickable widget. These are the only handles unbind has once the
   * activity's own fields are nulled.
   */
  private View viewRbReloading;

  private View viewRbCloseyoungmode;

  private View viewCvBindphonehint;

  public HomeActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fields are bound in the order written. If any id is missing, construction throws, and
    // listeners later in the sequence are never installed.
    target.viewPger = finder.findRequiredViewAsType(source, R.id.viewPger, "field 'viewPger'", NoScrollViewPager.class);
    target.bottomCommonTabsIndicator = finder.findRequiredViewAsType(source, R.id.bottomCommonTabsIndicator, "field 'bottomCommonTabsIndicator'", MyCommonTabLayout.class);
    target.rlErrorcontent = finder.findRequiredViewAsType(source, R.id.rl_errorcontent, "field 'rlErrorcontent'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
    target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    viewRbReloading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_closeyoungmode, "field 'rbCloseyoungmode' and method 'onViewClicked'");
    target.rbCloseyoungmode = finder.castView(view, R.id.rb_closeyoungmode, "field 'rbCloseyoungmode'", RoundButton.class);
    viewRbCloseyoungmode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // As with the buttons, the raw View from findRequiredView is what receives the listener, while
    // castView requires it to be a CardView before it is stored in the field.
    view = finder.findRequiredView(source, R.id.cv_bindphonehint, "field 'cv_bindphonehint' and method 'onViewClicked'");
    target.cv_bindphonehint = finder.castView(view, R.id.cv_bindphonehint, "field 'cv_bindphonehint'", CardView.class);
    viewCvBindphonehint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvhint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvhint'", AppCompatTextView.class);
    target.iv_red = finder.findRequiredViewAsType(source, R.id.iv_red, "field 'iv_red'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPger = null;
    target.bottomCommonTabsIndicator = null;
    target.rlErrorcontent = null;
    target.rbReloading = null;
    target.rbCloseyoungmode = null;
    target.cv_bindphonehint = null;
    target.tvhint = null;
    target.iv_red = null;

    // Listeners are removed only after the fields are nulled; the order does no harm because the
    // saved views, not the fields, are used here.
    viewRbReloading.setOnClickListener(null);
    viewRbReloading = null;
    viewRbCloseyoungmode.setOnClickListener(null);
    viewRbCloseyoungmode = null;
    viewCvBindphonehint.setOnClickListener(null);
    viewCvBindphonehint = null;

    this.target = null;
  }
}
