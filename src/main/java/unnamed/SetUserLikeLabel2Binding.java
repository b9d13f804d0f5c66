/*
 * Attaches the views of a like-label selection screen to fields of the given activity and sends
 * clicks on its back and right views to onViewClicked. It keeps the two clickable views privately.
 * That way unbind can null the six fields, strip both listeners and finally drop the target, after
 * which another unbind call fails with an exception.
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
import com.mm.michat.personal.ui.activity.SetUserLikeLabelActivity2;

public class SetUserLikeLabel2Binding<T extends SetUserLikeLabelActivity2> implements Unbinder {
  protected T target;

  private View topBackView;

  /**
   * Holds the right-hand view only so its listener can be removed during unbind.
   */
  private View rightView;

  /**
   * The target parameter is final because the anonymous listeners below capture it.
   */
  public SetUserLikeLabel2Binding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tcLabelcount = finder.findRequiredViewAsType(source, R.id.tc_labelcount, "field 'tcLabelcount'", TextView.class);
    target.labelflowlayout = finder.findRequiredViewAsType(source, R.id.labelflowlayout, "field 'labelflowlayout'", FlowLayout.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    View view;
    // Looked up as a plain View, then cast separately, because the view is needed both for the
    // typed field and for attaching a listener.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    topBackView = view;
    // Both listeners forward to the same onViewClicked, and that method tells the back and right
    // views apart by the View passed in. Rapid repeat clicks are filtered by the debouncing base
    // class first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // The target is nulled at the end of the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tcLabelcount = null;
    target.labelflowlayout = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvRight = null;
    target.rlTitlebar = null;

    // Removing the listeners matters because they hold the constructor's target directly. Nulling
    // this.target alone would not stop clicks from calling into the activity.
    topBackView.setOnClickListener(null);
    topBackView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    this.target = null;
  }
}
