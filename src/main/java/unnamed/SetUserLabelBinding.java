/*
 * Binds a label-selection screen's views onto an activity and routes clicks on two of them to the
 * activity's onViewClicked. The constructor assigns six view fields and attaches click listeners
 * to the back and right views, keeping its own references to those two. unbind nulls the fields,
 * detaches both listeners through the kept references and then clears the target, which makes a
 * second call throw.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;

public class SetUserLabelBinding<T extends SetUserLabelActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View topBackView;

  private View rightView;

  public SetUserLabelBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tcLabelcount = finder.findRequiredViewAsType(source, R.id.tc_labelcount, "field 'tcLabelcount'", TextView.class);
    target.labelflowlayout = finder.findRequiredViewAsType(source, R.id.labelflowlayout, "field 'labelflowlayout'", FlowLayout.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    View view;
    // Fetched untyped first so the same View can be both cast into the field and given a listener.
    // The description names both uses for the error message.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    topBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick. Both clickable
    // views share onViewClicked, so that method must tell them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id is taken from another package's R class, so the layout must contain a view with it.
    view = finder.findRequiredView(source, cn.smssdk.gui.R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, cn.smssdk.gui.R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tcLabelcount = null;
    target.labelflowlayout = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvRight = null;
    target.rlTitlebar = null;

    // The listeners capture the constructor's target parameter rather than this.target, so
    // removing them here is what stops clicks from reaching the activity after unbinding.
    topBackView.setOnClickListener(null);
    topBackView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    this.target = null;
  }
}
