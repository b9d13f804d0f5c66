/*
 * Fills eight view fields of a SetCoverPhoActivity from a layout source through ButterKnife's
 * Finder. Clicks on two of them, the reload button and the example image, go through debounced
 * listeners to the activity's onViewClicked. Those two views are kept in this binder so unbind can
 * detach their listeners after nulling the activity's fields. unbind releases the target last, and
 * a repeated unbind throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.personal.ui.activity.SetCoverPhoActivity;
import com.mm.michat.personal.ui.widget.NoScrollGridView;

public class SetCoverPhoBinder<T extends SetCoverPhoActivity> implements Unbinder {
  protected T target;

  /**
   * Mirrors target.rbReloading so the listener can still be removed after that field is set to
   * null.
   */
  private View reloadingView;

  private View exampleView;

  /**
   * Every lookup is required, so the first absent or mistyped view aborts construction with the
   * earlier fields already assigned.
   */
  public SetCoverPhoBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.llCoverphocontent = finder.findRequiredViewAsType(source, R.id.ll_coverphocontent, "field 'llCoverphocontent'", LinearLayout.class);
    target.viewError = finder.findRequiredViewAsType(source, R.id.errorview, "field 'viewError'", RelativeLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
    target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    reloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCovertitle = finder.findRequiredViewAsType(source, R.id.tv_covertitle, "field 'tvCovertitle'", TextView.class);
    // Typed as AlxUrlTextView; castView rejects a plain TextView under this id.
    target.tvCoverrequire = finder.findRequiredViewAsType(source, R.id.tv_coverrequire, "field 'tvCoverrequire'", AlxUrlTextView.class);
    view = finder.findRequiredView(source, R.id.iv_example, "field 'ivExample' and method 'onViewClicked'");
    target.ivExample = finder.castView(view, R.id.iv_example, "field 'ivExample'", ImageView.class);
    exampleView = view;
    // Debounced so a quick double tap on the example image reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCoverhint = finder.findRequiredViewAsType(source, R.id.tv_coverhint, "field 'tvCoverhint'", TextView.class);
    // Bound as NoScrollGridView, so the layout must use that class at this id or Finder throws.
    target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because this.target is nulled only after the cleanup below
    // completes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llCoverphocontent = null;
    target.viewError = null;
    target.rbReloading = null;
    target.tvCovertitle = null;
    target.tvCoverrequire = null;
    target.ivExample = null;
    target.tvCoverhint = null;
    target.gridview = null;

    // Removing the listeners drops the only hold these views have on the activity captured by the
    // anonymous callbacks.
    reloadingView.setOnClickListener(null);
    reloadingView = null;
    exampleView.setOnClickListener(null);
    exampleView = null;

    this.target = null;
  }
}
