/*
 * Wires views of a SetUserLikeLabelActivity layout into the activity's fields with Butter Knife,
 * and routes clicks on the commit and skip views to the activity's onViewClicked. The constructor
 * does all lookups at once and needs the layout to exist in source. unbind reverses this once: it
 * nulls the fields and detaches both listeners.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.ui.activity.SetUserLikeLabelActivity;

public class SetUserLikeLabelBinding<T extends SetUserLikeLabelActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.rbCommit so that unbind can still detach the listener after the
   * activity field has been cleared.
   */
  private View rbCommitView;

  private View tvSkipView;

  public SetUserLikeLabelBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.labelflowlayout = finder.findRequiredViewAsType(source, R.id.labelflowlayout, "field 'labelflowlayout'", FlowLayout.class);
    target.llTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // Looked up as a plain View first, so the same instance is cast into the field and also
    // receives the listener. A missing id makes the finder throw, and fields bound before it stay
    // set.
    view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", TextView.class);
    rbCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the view fields that the first call left
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.labelflowlayout = null;
    target.llTitle = null;
    target.rbCommit = null;
    target.tvSkip = null;
    target.rlContent = null;

    rbCommitView.setOnClickListener(null);
    rbCommitView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;

    this.target = null;
  }
}
